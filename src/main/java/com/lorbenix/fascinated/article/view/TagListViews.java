/*
 * Lays out a post's tags as a flow of TagView children and reuses those children across binds.
 * bindTopic records the stats context and passes the topic's tag list to setData, which hides
 * surplus children, rebinds the rest and appends new TagViews as needed. Each TagView reports its
 * clicks back here, where a stats event is sent and the tag page is opened.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.widget.FlowLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

public class TagListViews extends FlowLayout implements TagView.OnTagClickListener {
    private List<TagBean> tags;
    private String statSource;
    private String fromModule;
    private String pageName;
    private TopicBean topic;//所属的帖子

    public TagListViews(Context context) {
        super(context);
    }

    public TagListViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagListViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the stats fields before binding so onTagClick can read them later.
     */
    public void bindTopic(TopicBean topic, String fromSource, String pageName, String fromModule) {
        this.topic = topic;
        this.statSource = fromSource;
        this.pageName = pageName;
        this.fromModule = fromModule;
        if (topic != null) {
            setData(topic.tagList);
        } else {
            // A null topic hides the whole flow; the stored fields still change.
            setVisibility(View.GONE);
        }
    }

    private void setData(List<TagBean> tags) {
        this.tags = tags;
        // A null or empty tag list hides the flow and leaves existing children as they are.
        if (this.tags == null || this.tags.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        int tagCount = tags.size();
        int childCount = getChildCount();
        // Hides trailing children beyond the tag count without removing them; with 5 children and
        // 3 tags it hides indices 4 and 3. When tags outnumber children the loop does not run.
        for (int i = 0; i < childCount - tagCount; i++) {
            getChildAt(childCount - i - 1).setVisibility(View.GONE);
        }

        for (int i = 0; i < tagCount; i++) {
            View tagView = getChildAt(i);
            // getChildAt returns null past the last child, so a new TagView is created and
            // appended; because i rises in order, each append lands at index i.
            if (tagView == null) {
                tagView = bindTagView((TagView) tagView, tags.get(i));
                this.addView(tagView);
            } else {
                tagView.setVisibility(View.VISIBLE);
                // The cast requires every child of this layout to be a TagView.
                bindTagView((TagView) tagView, tags.get(i));
            }
        }
    }

    private TagView bindTagView(TagView tagView, TagBean bean) {
        if (tagView == null) {
            tagView = new TagView(getContext());
        }

        tagView.bindTag(bean, this);

        return tagView;
    }

    @Override
    public void onTagClick(TagBean tag, View v) {
        // On the search result page the host activity must implement StatPageProvider; elsewhere
        // the topic fields are read, so a non-null topic must have been bound.
        if (TextUtils.equals(pageName, "searchresultpage")) {
            StatHelper.onSearchResultEvent(pageName, "click",
                    "brand", "", "", "", "",
                    true,
                    ((StatPageProvider) getContext()).getPageInfo());
        } else {
            StatHelper.onCardEvent(pageName, "click", StatHelper.getPageKey(topic.type), topic.topicKey,
                    this.fromModule,
                    "brand",
                    topic.reqid,
                    statSource);
        }
        // The tag page opens after either stat branch.
        ActivityRouter.openTagPage(getContext(), tag);
    }
}
