/*
 * An overlay holding three sort choices. Tapping a choice sends a "field,direction" string to the
 * registered SortListener and then hides the overlay. Tapping the surrounding root layout only
 * hides it. Visibility alone tracks whether the overlay is open.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.AppResources;

public class AuctionSortDefaultLayout extends RelativeLayout implements View.OnClickListener {
    LinearLayout rootLayout;
    TextView defaultView;
    TextView upView;
    TextView downView;
    SortListener listener;

    public interface SortListener{
        //参数格式：排序字段,方向
        void onSortSelected(String sort);
    }

    public AuctionSortDefaultLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so initViews runs exactly
        // once.
        this(context,null);
    }

    public AuctionSortDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionSortDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        inflate(getContext(), AppResources.layout.auction_sort_default, this);
        rootLayout = (LinearLayout) findViewById(AppResources.id.root_layout);
        defaultView = (TextView) findViewById(AppResources.id.tv_default);
        upView = (TextView) findViewById(AppResources.id.tv_up);
        downView = (TextView) findViewById(AppResources.id.tv_down);
        defaultView.setOnClickListener(this);
        upView.setOnClickListener(this);
        downView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matching is by view id, so the four ids in the layout must be distinct.
        if(v.getId() == defaultView.getId()){
            // Sends the "sort" field with direction -1; the other two choices send "price_org"
            // with -1 and 1.
            listener.onSortSelected("sort,-1");
            hide();
        }else if(v.getId() == upView.getId()){
            listener.onSortSelected("price_org,-1");
            hide();
        }else if(v.getId() == downView.getId()){
            listener.onSortSelected("price_org,1");
            hide();
        }else if(v.getId() == rootLayout.getId()){
            // A tap outside the options dismisses the overlay without calling the listener.
            hide();
        }
    }

    /**
     * This must be set before any option is tapped, because onClick calls the listener directly.
     */
    public void setClickListner(SortListener listner){
        this.listener = listner;
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    public void hide(){
        this.setVisibility(GONE);
    }

    /**
     * Only VISIBLE counts as showing, so INVISIBLE also reads as hidden.
     */
    public boolean isShowing(){
        return this.getVisibility() == VISIBLE;
    }
}
