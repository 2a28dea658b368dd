/*
 * Shows a horizontal strip of recently browsed blocks under a header name. bind merges the
 * header's tags with the recent tags into the view's own list and sets the name. It then creates
 * the adapter with that shared list, or refreshes the existing one, and finally sets the height
 * and visibility. pageName defaults to "blockpage", can be replaced through a constructor, and
 * reaches the adapter only when the adapter is created.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.LastBrowseBlockAdapter;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览的板块
 */
public class LastBrowseBlockLayout extends FrameLayout {
    /**
     * The adapter gets this one list instance, and mergeTags refills it in place.
     */
    private List<TagBean> tags = new ArrayList<>();

    private RecyclerView list;
    private LastBrowseBlockAdapter adapter;

    TextView blockNameView;

    /**
     * Passed to the adapter once when the adapter is created; it is not passed on again later.
     */
    private String pageName = "blockpage";

    public LastBrowseBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LastBrowseBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public LastBrowseBlockLayout(Context context,String pageName) {
        super(context);
        this.pageName=pageName;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.block_last_browse_layout, this);
        list = (RecyclerView) findViewById(R.id.block_last_list);
        blockNameView = (TextView) findViewById(R.id.tv_block_name);
    }


    /**
     * recBean must be non-null, since its fields are read directly.
     */
    public void bind(RecHeaderBean recBean, List<TagBean> recentTags) {
        mergeTags(recBean.tagBeans, recentTags);
        this.blockNameView.setText(recBean.blockName);

        if (adapter == null) {
            adapter = new LastBrowseBlockAdapter(getContext(), this.tags);
            adapter.setPageName(pageName);
            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
        } else {
            adapter.setItems(this.tags);
        }
        updateVisibility();
    }


    /**
     * An empty list collapses the strip to 1 px and GONE; otherwise it gets 90dp and VISIBLE.
     * Unlike the handbook strip, the view does not start out hidden.
     */
    private void updateVisibility() {
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (tags == null || tags.isEmpty()) {
            getLayoutParams().height = 1;
            setVisibility(GONE);
        } else {
            getLayoutParams().height = DensityUtils.dpToPx(90);
            setVisibility(VISIBLE);
        }

        setLayoutParams(getLayoutParams());
    }

    //只保留最近已浏览板块，只如果最近已浏览板块为空才显示头部已浏览板块
    private void mergeTags(List<TagBean> recBeans, List<TagBean> tags) {
        // Without recent tags, all header tags are used. Otherwise only the header tags that equal
        // some recent tag are kept, in header order, and each is updated through copyFrom with its
        // match. For example, header [A, B, C] and recent [C, A] give [A, C]. Recent tags that are
        // not in the header are dropped.
        this.tags.clear();
        if (tags == null || tags.isEmpty()) {
            if (recBeans != null)
                this.tags.addAll(recBeans);
            return;
        }

        if (recBeans != null && !recBeans.isEmpty()) {
            for (TagBean bean : recBeans) {
                for (TagBean recentTag : tags) {
                    if (bean.equals(recentTag)) {
                        bean.copyFrom(recentTag);
                        this.tags.add(bean);
                        break;
                    }
                }
            }
        }
    }
}
