/*
 * Hosts the comment reply detail fragment and builds its comment from the intent. It gives the top
 * bar a link back to the source topic unless the comment was deleted, and supplies page name and
 * statistics parameters. loadIntentData fills comment, reqId and fromSource, which the statistics
 * modifier reads later.
 */
package com.lorbenix.fascinated.article.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.article.fragment.TopicCommentDetailFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.utils.StringUtils;

import java.util.HashMap;

public class ReplyListActivity extends CommonCommentDetailActivity {

    public String reqId;

    /**
     * The entrance value is "topicdetailpage" when the "source" extra was true, and "otherpage"
     * otherwise.
     */
    private StatHelper.ParamsModifier paramsModifier = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            map.put("entrance", fromSource ? "topicdetailpage" : "otherpage"); //入口
            map.put("topictype", StatHelper.getPageKey(comment.topicType));
            map.put("cardid", comment.topicKey);
            map.put("reqid", reqId);
        }
    };

    @Override
    protected boolean loadIntentData() {
        comment = getHostActivity().getIntent().getParcelableExtra("content");
        // With no parcelable comment, a bare bean is built from extras. If the intent has a data
        // URI, its query parameters replace the extras.
        if (comment == null) {
            comment = new CommentBean();
            comment._id = getHostActivity().getIntent().getStringExtra("target_id");
            comment.topicType = getHostActivity().getIntent().getIntExtra("type", 1);
            comment.topicKey = getHostActivity().getIntent().getStringExtra("key");

            if (getHostActivity().getIntent().getData() != null) {
                comment._id = getHostActivity().getIntent().getData().getQueryParameter("target_id");
                comment.topicKey = getIntent().getData().getQueryParameter("key");
                // The type falls back to the extra's value, which defaults to 1, when the URI's
                // "type" is missing or not a number.
                comment.topicType = StringUtils.parseIntOrDefault(getIntent().getData().getQueryParameter("type"), comment.topicType);
            }
        }


        reqId = getHostActivity().getIntent().getStringExtra("reqid");
        fromSource = getHostActivity().getIntent().getBooleanExtra("source", false);

        // Always reports success, so a comment with null fields is still passed on to the
        // fragment.
        return true;
    }

    @Override
    public void updateComment(final CommentBean comment, boolean delete) {
        super.updateComment(comment, delete);

        if (comment != null) {
            // A deleted comment clears the right action. Otherwise it links to the topic using the
            // key and type of the comment passed in.
            if (delete) {
                topBar.setRightTextWithListener(null, null);
            } else {
                topBar.setRightTextWithListener("查看原贴", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.onActionCallbackEvent("commentdetail", "click", "backtotopic", ((StatPageProvider) getHostActivity()).getPageInfo());
                        // 回源贴
                        ActivityRouter.openTopicDetail(ReplyListActivity.this, comment.topicKey, comment.topicType);
                    }
                });
            }
        }
    }

    @Override
    protected Fragment createContentFragment() {
        return new TopicCommentDetailFragment();
    }


    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return paramsModifier;
    }


    @Override
    public String getPageName3() {
        return "commentdetail";
    }

}
