/*
 * Shows a term entry cell in a two-column grid. It displays the title and picks which of four
 * divider lines to show from the cell's position. A click logs a "termcontent" event and opens the
 * detail page. Subclasses can swap the layout through getLayoutResId and add setup through the
 * setupExtras hook.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookBean;

public class GPWordItemView extends FrameLayout implements View.OnClickListener {

    protected TextView titleView;
    protected View divider1;
    protected View divider2;
    protected View divider3;
    protected View divider4;

    protected HandBookBean bean;

    public GPWordItemView(Context context) {
        super(context);
        init(context);
    }

    public GPWordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GPWordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, getLayoutResId(), this);
        setBackgroundResource(R.drawable.btn_selector_white);

        // setupExtras runs before titleView and the dividers are looked up, so an override cannot
        // use those fields yet.
        setupExtras();

        titleView = (TextView) findViewById(R.id.tv_name);
        divider1=findViewById(R.id.line1);
        divider2=findViewById(R.id.line2);
        divider3=findViewById(R.id.line3);
        divider4=findViewById(R.id.line4);
        setOnClickListener(this);
    }

    /**
     * Empty by default; a hook for subclasses, called once during construction.
     */
    protected void setupExtras(){

    }

    protected int getLayoutResId() {
        return R.layout.gpbword_list_item;
    }

    public void bind(HandBookBean item, int position) {
        this.bean = item;

        if (this.bean != null) {
            titleView.setText(this.bean.title);
            // 两列布局，按位置决定显示哪些分割线
            if(position == 0){
                divider1.setVisibility(VISIBLE);
                divider2.setVisibility(VISIBLE);
                divider3.setVisibility(VISIBLE);
                divider4.setVisibility(VISIBLE);
            }else if(position == 1){
                divider1.setVisibility(GONE);
                divider2.setVisibility(VISIBLE);
                divider3.setVisibility(VISIBLE);
                divider4.setVisibility(VISIBLE);
            }else {
                if(position%2==0){
                    divider1.setVisibility(VISIBLE);
                    divider2.setVisibility(GONE);
                    divider3.setVisibility(VISIBLE);
                    divider4.setVisibility(VISIBLE);
                }else{
                    divider1.setVisibility(GONE);
                    divider2.setVisibility(GONE);
                    divider3.setVisibility(VISIBLE);
                    divider4.setVisibility(VISIBLE);
                }

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Needs a bound, non-null bean and a context that is both GPHandBookListActivity and
        // StatPageProvider.
        StatHelper.onRecommendEvent(((GPHandBookListActivity) getContext()).getFilterName(), "click", "termcontent", bean.title,
                String.valueOf(bean.type), ((StatPageProvider)getContext()).getPageInfo());
        ActivityRouter.openGPHandBookDetail(getContext(), ((GPHandBookListActivity)getContext()).attachBlockName(bean), null);
    }
}
