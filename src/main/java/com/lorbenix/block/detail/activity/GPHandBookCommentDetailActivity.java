/*
 * Comment detail screen for handbook and topic comments: it shows the comment in a
 * GPHandBookCommentDetailFragment and adds a top-bar link back to the source post. Whether the
 * comment's topicKey is empty decides the page name, the link's target and the stat parameters. A
 * comment with a topicKey is handled as a topic comment, and one without as a handbook comment.
 */
package com.lorbenix.block.detail.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.block.detail.fragment.GPHandBookCommentDetailFragment;
import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.HashMap;

public class GPHandBookCommentDetailActivity extends CommonCommentDetailActivity {

    @Override
    public void updateComment(CommentBean comment, boolean deleteMe) {
        super.updateComment(comment, deleteMe);

        if(comment != null) {

            // For a deleted comment the right-hand text and its listener are cleared, so no link
            // to the source post is offered.
            if(deleteMe) {
                topBar.setRightText(null, null);
            } else {

                topBar.setRightText("查看原贴", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StatHelper.onEventWithRefer("commentdetail","click","backtotopic",(((StatPageProvider)getHostActivity()).getPageInfo()));
                        // A comment with a topicKey opens its topic detail page; otherwise the
                        // handbook detail page is opened by the comment's only_id.
                        if(!TextUtils.isEmpty(comment.topicKey)) {
                            ActivityRouter.openTopicDetail(GPHandBookCommentDetailActivity.this, comment.topicKey, comment.topicType);
                        } else {
                            ActivityRouter.openGPHandBookDetail(GPHandBookCommentDetailActivity.this, null, comment.only_id);
                        }
                    }
                });
            }

        }
    }

    @Override
    protected Fragment createContentFragment() {
        return new GPHandBookCommentDetailFragment();
    }

    @Override
    public String getPageName3() {

        // This reads the inherited comment field, so that field must be set before the call; an
        // empty topicKey yields "wikipiccommentdetail".
        if(!TextUtils.isEmpty(comment.topicKey)) {
            return "commentdetail";
        }

        return "wikipiccommentdetail";
    }

    public String wikiEntry() {

        if(!TextUtils.isEmpty(comment.topicKey)) {
            return "topicdetail";
        }
        return "handbookcomlist";
    }

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statParams;
    }
    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            // Applied each time a stat event is sent, so it reads the comment as it is at that
            // moment.
            params.put("handbookname",PipeUtils.afterPipe(comment.only_id));
            if(!TextUtils.isEmpty(comment.topicKey)) {
                params.put("topictype",StatHelper.getPageKey(comment.topicType));
                params.put("wikientry","topicdetail");
            } else {
                // For handbook comments, wikientry follows the inherited fromSource flag: true
                // gives "handbookcomlist" and false gives "otherpage".
                params.put("wikientry",fromSource?"handbookcomlist":"otherpage");
                params.put("topictype","wiki");
            }
        }
    };
}
