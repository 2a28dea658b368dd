/*
 * Shows one wiki entry in search results. bind fills a type label, a title and a category tag, and
 * hides each one that has no text. It also sets a row click that opens the entry's link through
 * ActivityDispatcher, and tapping the tag opens a tag page. Statistics go to "searchresultpage"
 * only when an activity is given. Entries with isOpe equal to 1 log "editaddshown" on each bind
 * and "editadd" on click, both with the 1-based position.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.article.view.TagView;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.SearchWikiBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;


public class SearchWikiItemView extends RelativeLayout {

    private TagView wikiCateView;
    private TextView wikiTagView;
    private TextView wikiTitleView;

    public SearchWikiItemView(Context context) {
        this(context, null, 0);
    }

    public SearchWikiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWikiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_wiki_item, this, true);
        wikiTitleView = (TextView) findViewById(SearchResources.IdRes.wiki_title);
        wikiTagView = (TextView) findViewById(SearchResources.IdRes.wiki_tag);
        wikiCateView = (TagView) findViewById(SearchResources.IdRes.wiki_cate);
    }

    /**
     * A null wikiBean leaves the row unchanged. A non-null one must carry a non-null tagBean,
     * because its name is read directly.
     */
    public void bind(final SearchWikiBean wikiBean, final SearchActivity activity, final int position) {
        if (wikiBean != null) {
            if (!TextUtils.isEmpty(wikiBean.wikiType)) {
                wikiTagView.setText(wikiBean.wikiType);
                wikiTagView.setVisibility(VISIBLE);
            } else {
                wikiTagView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(wikiBean.title)) {
                wikiTitleView.setText(wikiBean.title);
                wikiTitleView.setVisibility(VISIBLE);
            } else {
                wikiTitleView.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(wikiBean.tagBean.name)){
                wikiCateView.setVisibility(VISIBLE);

                // The tag bean is changed in place. type is set to 1 before bindTag, and the bean
                // passed to onTagClick is set to 2 before openTagPage.
                wikiBean.tagBean.type = 1;
                wikiCateView.bindTag(wikiBean.tagBean, new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(TagBean tagBean, View tagView) {
                        tagBean.type = 2;
                        ActivityRouter.openTagPage(getContext(), tagBean);
                    }
                });
            }else{
                wikiCateView.setVisibility(GONE);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is dispatched before any statistics are logged, and whether or not
                    // an activity was given.
                    ActivityDispatcher.dispatchUrl(getContext(), wikiBean.link);

                    if (activity != null) {
                        StatHelper.onSearchResultEvent("searchresultpage", "click", "miniwikicontent", "", "", "", activity.getCurrentTabName(),activity.isCurrentTabRelated(), activity.getPageInfo());
                        if(wikiBean.isOpe == 1){
                            StatHelper.onSearchResultEvent("searchresultpage", "click", "editadd", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo(), position+1);
                        }
                    }
                }
            });

            if(wikiBean.isOpe == 1 && activity != null){
                StatHelper.onSearchResultEvent("searchresultpage", "editaddshown", "", "", "", "", activity.getCurrentTabName(), activity.isCurrentTabRelated(), activity.getPageInfo(), position+1);
            }
        }
    }
}
