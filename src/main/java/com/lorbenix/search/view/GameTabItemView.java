/*
 * Shows one tool tab as a clickable label in the horizontal tab list. bindTab stores the tab and
 * the isResult flag and sets the label text. A click on the label reads them back, sends a
 * "tooltab" click event built from SearchActivity's static search fields, then opens the tab's url
 * through ActivityDispatcher. bindTab must run before a click for the event and the navigation to
 * carry tab data.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.utils.DensityUtils;

import java.util.HashMap;

public class GameTabItemView extends FrameLayout implements View.OnClickListener {

    private TextView nameView;

    private GameTabBern tab;
    private boolean isResult;

    public GameTabItemView(Context context) {
        super(context);
        initView(context);
    }

    public GameTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, SearchResources.LayoutRes.search_game_tab_list_item, this);
        // A 12dp right padding leaves a gap after each tab in the list.
        this.setPadding(0, 0, DensityUtils.dp2px(12.0F), 0);
        nameView = (TextView) findViewById(SearchResources.IdRes.tv_name);
        // Only the name label takes clicks, not the whole padded frame.
        nameView.setOnClickListener(this);
    }

    public void bindTab(GameTabBern tab, int position, boolean isResult) {
        this.isResult = isResult;
        this.tab = tab;
        if (this.tab != null) {
            nameView.setText(this.tab.title);

        }

    }

    @Override
    public void onClick(View view) {
        // Any exception while building or sending the stat event is caught and dropped, so the
        // navigation below still runs.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "click");
            map.put("label", "tooltab");
            map.put("searchword", SearchActivity.searchWord);
            map.put("searchfrom", SearchActivity.searchFrom);
            map.put("wordlocation", SearchActivity.wordLocation);
            map.put("toolname", tab.title);
            map.put("isresult", String.valueOf(isResult));

            // The context is cast to StatPageProvider; when it has page info, that info adds its
            // own fields to the map before the event is sent.
            if (((StatPageProvider) getContext()).getPageInfo() != null) {
                ((StatPageProvider) getContext()).getPageInfo().apply(map);
            }
            StatHelper.onEventWithMap("searchresultpage", map);
        } catch (Exception e) {

        }

        // With no bound tab there is no url, so nothing opens.
        if (tab != null) {
            ActivityDispatcher.dispatchUrl(getContext(), tab.url);
        }
    }
}
