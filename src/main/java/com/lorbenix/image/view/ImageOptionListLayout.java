/*
 * Shows one titled group of selectable options as chips in a flow layout, plus a button that opens
 * a search screen for two particular field kinds. The adapter is built once in setupViews and used
 * only as a view factory: a data observer copies its items into the flow layout's children by
 * hand. bindOptions pushes new data into that adapter. setOnTabListener has to be called before
 * bindOptions for the listener to reach it, because the adapter is created while both fields are
 * still null.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.widget.FlowLayout;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;

public class ImageOptionListLayout extends RelativeLayout implements View.OnClickListener {
    private FlowLayout flowLayout;
    private TextView titleView;
    private TextView goButton;
    private HandBookOptionAdapter adapter;
    private HandBookOptionListBean optionList;
    private TabOptionItemView.OnTabListener tabListener;
    private ImageOptionBean imageOption;

    public ImageOptionListLayout(Context context) {
        super(context);
        setupViews(context);
    }

    public ImageOptionListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ImageOptionListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        inflate(context, R.layout.image_tab_option_layout, this);

        flowLayout = (FlowLayout) findViewById(R.id.fl_list);
        titleView = (TextView) findViewById(R.id.tv_title);
        goButton = (TextView) findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);

        // Both optionList and tabListener are still null here, since every constructor runs this
        // before any setter; the real values arrive through updateData in bindOptions.
        adapter = new HandBookOptionAdapter(getContext(), optionList, tabListener);
        // Only onChanged is overridden, so the flow layout is resynced only on a full data-set
        // change; range notifications leave it untouched.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter.getItemCount();
                if (count == 0) {
                    // Existing children are kept when the list is empty, so they are rebound if
                    // items come back.
                    flowLayout.setVisibility(GONE);
                } else {
                    flowLayout.setVisibility(VISIBLE);
                    int childCount = flowLayout.getChildCount();
                    //remove views
                    for (int i = 0; i < childCount - count; i++) {
                        // Trims surplus children from the end. For example, with 5 children and 3
                        // items it removes index 4, then index 3; with fewer children than items
                        // the loop does not run.
                        flowLayout.removeViewAt(childCount - 1 - i);
                    }
                    //add views
                    for (int j = 0; j < count; j++) {
                        // Existing children are reused and rebound in place; a new view is created
                        // from the adapter only where index j has no child yet.
                        View tabView = flowLayout.getChildAt(j);
                        if (tabView == null) {
                            tabView = adapter.createItemView(flowLayout,
                                    adapter.getItemViewType(j));
                            flowLayout.addView(tabView);
                        }
                        adapter.bindView(tabView, j);
                    }
                }
            }

        });
    }

    public void setOnTabListener(TabOptionItemView.OnTabListener onTabListener) {
        this.tabListener = onTabListener;
    }

    public void bindOptions(HandBookOptionListBean options, ImageOptionBean optionBean) {
        imageOption = optionBean;
        optionList = options;

        // A null options argument clears the stored list but leaves the title, chips and button as
        // they were.
        if (optionList != null) {
            titleView.setText(optionList.title);
            adapter.updateData(optionList, tabListener);

            if (TextUtils.equals("tags_cate", optionList.field) || TextUtils.equals("tags_role",
                    optionList.field)) {
                goButton.setVisibility(VISIBLE);
            } else {
                goButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == goButton) {
            HandBookOptionBean cate = null;
            // The test holds only when field is tags_role; then the first selected option of the
            // image's tags_cate list is passed on, otherwise cate stays null.
            if (!TextUtils.equals(optionList.field, "tags_cate")
                    && TextUtils.equals(optionList.field, "tags_role")) {
                ImageOptionBean imageOption = this.imageOption;
                HandBookOptionListBean cateList = imageOption.getListByField("tags_cate");
                if (cateList != null && !cateList.getSelected().isEmpty()) {
                    cate = cateList.getSelected().get(0);
                }
            }

            ActivityRouter.openImageOptionAzSearch(getContext(), cate, 2222);
        }
    }
}
