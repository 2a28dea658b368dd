/*
 * Shows a horizontal strip of recently viewed handbook entries and hides itself while the list is
 * empty. Construction inflates the layout and starts the view hidden. setItems copies the given
 * entries into the view's own list. On the first call it creates the adapter and a horizontal
 * layout manager; on later calls it hands the same list to the existing adapter. updateVisibility
 * then sets the height and visibility, and it needs a context that is both a
 * GPHandBookListActivity and a StatPageProvider because it casts the context to both.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.adapter.LastBrowseHandBookAdapter;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览的图鉴
 */
public class GPHandBookLastBrowseLayout extends FrameLayout {
    /**
     * The adapter gets this one list instance, and replaceItems refills it in place, so the view
     * and the adapter share the same list object.
     */
    private List<HandBookBean> items = new ArrayList<>();

    private RecyclerView browseList;
    private LastBrowseHandBookAdapter adapter;

    public GPHandBookLastBrowseLayout(Context context) {
        super(context);
        init(context);
    }

    public GPHandBookLastBrowseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GPHandBookLastBrowseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.block_last_browse_handbook_layout, this);
        browseList = (RecyclerView) findViewById(R.id.block_last_list);
        // Starting hidden keeps the strip invisible until entries arrive, and it makes the first
        // non-empty setItems count as a change to visible, which fires the show event.
        setVisibility(GONE);
    }

    public void setItems(List<HandBookBean> items) {
        replaceItems(items);
        if (adapter == null) {
            adapter = new LastBrowseHandBookAdapter(getContext(), this.items);
            browseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            browseList.setAdapter(adapter);
        } else {
            adapter.setItems(this.items);
        }
        updateVisibility();
    }


    /**
     * An empty list collapses the strip to 1 px and GONE; otherwise it gets 93dp and VISIBLE. The
     * show event is sent only when the view was not already visible, so repeated non-empty updates
     * report it once.
     */
    private void updateVisibility() {
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        if (items == null || items.isEmpty()) {
            getLayoutParams().height = 1;
            setVisibility(GONE);
        } else {
            if(getVisibility()!=VISIBLE){
                StatHelper.onRecommendEvent(((GPHandBookListActivity) getContext()).getFilterName(), "lastviewpicshow", "lastviewpic",
                        null, null, ((StatPageProvider) getContext()).getPageInfo());
            }
            getLayoutParams().height = DensityUtils.dpToPx(93);
            setVisibility(VISIBLE);
        }

        // Setting the same params object again makes the parent lay the view out with the changed
        // height.
        setLayoutParams(getLayoutParams());
    }

    /**
     * A null argument leaves the list empty, which updateVisibility then treats as nothing to
     * show.
     */
    private void replaceItems(List<HandBookBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
