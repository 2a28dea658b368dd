/*
 * Shows a list of TopicBean as ArticleNormalItemView rows and reports a card impression each time
 * a row is bound. The source, pageFrom and listId strings given at construction go both to every
 * row view and into the stats calls. All binding happens in bindHolder. It binds the topic, sends
 * the card-show event with the position as text, reports the video player box for type 4 topics,
 * and on the search result page sends an extra event for editor-inserted items.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

public class TopicAdapter extends BaseRecyclerAdapter<TopicBean> {
    public String source;
    public String listId;
    public String pageFrom;
    public TopicAdapter(Context context, List<TopicBean> items, String source, String pageFrom, String listId) {
        super(context, items, 0);
        this.source = source;
        this.pageFrom = pageFrom;
        this.listId = listId;
    }

    /**
     * Left empty because bindHolder is overridden in full.
     */
    @Override
    public void bindItem(ViewHolder viewHolder, TopicBean topicBean, int position) {

    }

    @Override
    public void bindHolder(ViewHolder holder, final int position) {

        // Events fire on every bind, so a row scrolled back into view is reported again.
        final TopicBean bean = items.get(position);
        ArticleNormalItemView item = (ArticleNormalItemView) holder.getRootView();
        item.bindTopic(bean, position);

        //卡片曝光埋点
        StatHelper.onCardEvent(pageFrom,"cardshow",StatHelper.getPageKey(bean.type),bean.topicKey,""+position,null,bean.reqid,source);
        // A type 4 row may have no player, hence the null check before reporting.
        if (bean.type == 4 && item.videoPlayer != null) {
            item.videoPlayer.reportPlayBoxShown(pageFrom);
        }
        //搜索结果页编辑插入的运营稿件曝光统计
        if("searchresultpage".equals(pageFrom)){
            if(bean.isOpe  == 1){
                // The context must implement StatPageProvider here, or the cast throws
                // ClassCastException.
                StatPageProvider provider = (StatPageProvider) context;
                // The reported position is 1-based (position + 1), unlike the 0-based text sent in
                // the card event.
                StatHelper.onSearchResultEvent("searchresultpage",
                        "editaddshown",
                        "editadd",
                        "",
                        "",
                        "",
                        source,
                        true,
                        provider.getPageInfo(),
                        position + 1);
            }

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Every view type gets the same item view.
        ViewHolder holder = new ViewHolder(new ArticleNormalItemView(context,source,pageFrom,listId));
        return holder;
    }


}
