/*
 * Shows a topic's comments as item views stacked in a LinearLayout, loading them page by page over
 * HTTP and keeping them in step with event-bus messages. loadComments asks for page pageNum. Its
 * callback hands the parsed beans to renderComments, which appends them to comments and builds one
 * TopicCommentItemView per bean, keyed by comment _id in itemViews. Later like, reply, delete,
 * report and new-comment events either change beans in place and rebind their views through that
 * map, or reset pageNum to 1 and reload. Count changes and render completion are reported through
 * CommentListener.
 */
package com.lorbenix.fascinated.article.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.HttpError;
import com.http.HttpClient;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.article.view.TopicCommentItemView;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.fascinated.userlogin.LoginManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a click on the see-more text loads the next page.
 */
public class TopicCommentListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Beans in display order. Their positions are passed to bindData, and their _id values key
     * itemViews.
     */
    protected List<CommentBean> comments = new ArrayList<>();
    public RelativeLayout noDataLayout;
    public TextView noDataText;
    public TextView commentNumView;
    public RelativeLayout sortLayout;
    public ImageView sortIcon;
    public TextView sortText;
    /**
     * Next page to request. A value of 1 means a fresh load that clears both the list and the
     * container. It is only incremented after a response whose data array is non-empty, so an
     * empty page leaves it unchanged.
     */
    protected int pageNum = 1;
    public RelativeLayout seeMoreLayout;
    public TextView seeMoreText;
    /**
     * renderComments drops this bean and its view before it appends a later page, so the locally
     * inserted copy does not stay alongside the server's list.
     */
    public CommentBean pendingComment;   // 本地插入到列表中的新评论
    public RelativeLayout landlordLayout;
    public View landlordLine;
    public ImageView landlordIcon;
    /**
     * When non-empty, it is sent as the owner request parameter and switches the empty-state text
     * to the owner message.
     */
    public String ownerId;
    /**
     * Bound to the thread that creates the fragment. It delays the onCommentsRendered callback.
     */
    Handler handler = new Handler();
    private String topicKey;
    private String contentType;
    private String tag;
    private TopicBean topic;
    /**
     * Sent as the sort parameter. refreshCommentData compares it with "1" to choose between
     * inserting a new comment locally and reloading.
     */
    private String sortOrder = "3";
    private LinearLayout listContainer;
    private LinearLayout progressLayout;
    /**
     * View of the last comment once a response reports no further page. Its divider is hidden, and
     * it is shown again if a later render reports more pages.
     */
    private TopicCommentItemView lastItemView;

    /**
     * Lookup used by updateItemView and removeItemView to find the view for a bean by its _id.
     */
    private Map<String, TopicCommentItemView> itemViews = new HashMap<>();
    public CommentListener listener;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is looked up once here. Later callbacks test several of them for null because
        // the network response can arrive at any time. Only the see-more text gets a click
        // listener.
        View view = inflater.inflate(R.layout.topic_comment_list_frag, container, false);
        commentNumView = (TextView) view.findViewById(R.id.tv_comment_num);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        noDataText = (TextView) view.findViewById(R.id.tv_nodata);
        sortLayout = (RelativeLayout) view.findViewById(R.id.rl_sort);
        sortIcon = (ImageView) view.findViewById(R.id.iv_sort);
        sortText = (TextView) view.findViewById(R.id.tv_sort);
        landlordLayout = (RelativeLayout) view.findViewById(R.id.layout_landlord);
        landlordLine = view.findViewById(R.id.v_landlord_line);
        landlordIcon = (ImageView) view.findViewById(R.id.iv_landlord);
        listContainer = (LinearLayout) view.findViewById(R.id.pull_list);
        progressLayout = (LinearLayout) view.findViewById(R.id.refresh_progress);
        seeMoreLayout = (RelativeLayout) view.findViewById(R.id.see_more_lay);
        seeMoreText = (TextView) view.findViewById(R.id.see_more_comment);
        seeMoreText.setOnClickListener(this);
        return view;
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (null != intent) {
            String topickey = intent.getStringExtra("topickey");
            if (null != topickey && !TextUtils.equals(topickey, topicKey)) {
                return;
            }

            if ("ACTION_COMMENT_ZAN".equals(intent.getAction())) {
                // A zan_success of 1 means the like was applied. Any other value, including the
                // default 0 when the extra is missing, is treated as a withdrawal and decrements
                // agree.
                int result = intent.getIntExtra("zan_success", 0);
                String _id = intent.getStringExtra("comment");
                if (null != comments) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (_id.equals(comments.get(i)._id)) {
                            if (result == 1) {
                                comments.get(i).is_agree = 1;
                                comments.get(i).agree++;
                            } else {
                                comments.get(i).is_agree = 0;
                                comments.get(i).agree--;
                            }
                            // Rebinding the existing view keeps its place in the container instead
                            // of rebuilding the list.
                            updateItemView(comments.get(i));
                            break;
                        }
                    }
                }
            } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if ("11".equals(type)) {
                    Activity activity = getActivity();
                    // If the fragment is already detached there is no activity to finish, so
                    // nothing happens.
                    if (activity == null) {
                        return;
                    }

                    activity.finish();
                } else if ("4".equals(type)) {
                    String _id = intent.getStringExtra("key");
                    if (null != comments) {
                        for (int i = 0; i < comments.size(); i++) {
                            if (_id.equals(comments.get(i)._id)) {
                                // The view is looked up by _id before the bean is removed by
                                // index. The loop breaks at the first match because removing by
                                // index shifts the entries after it.
                                removeItemView(comments.get(i));
                                comments.remove(i);
                                break;
                            }
                        }
                    }
                    // Even after the local removal, the list is reloaded from page 1. That
                    // response clears comments and the container and replaces them with the
                    // server's copy.
                    pageNum = 1;
                    loadComments();
                }
            } else if ("ACTION_COMMENT_DELETE".equals(intent.getAction())) {
                String _id = intent.getStringExtra("key");
                if (null != comments) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (_id.equals(comments.get(i)._id)) {
                            removeItemView(comments.get(i));
                            comments.remove(i);
                            break;
                        }
                    }
                }
                pageNum = 1;
                loadComments();
            }
        }
    }

    /**
     * Requests one page of comments with a progress indicator. Page 1 asks for 5 items and later
     * pages for 10, while offset is always 5. For example, the first call sends page=1 and size=5;
     * after a non-empty reply pageNum becomes 2, so the see-more click sends page=2 and size=10.
     * Network failures, a non-zero errno and exceptions while handling the reply all end in a
     * toast.
     */
    protected void loadComments() {
        if (null != progressLayout) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic_key", topicKey);
        params.put("type", contentType);
        params.put("page", pageNum + "");
        params.put("offset", "5");
        params.put("size", pageNum == 1 ? "5" : "10");
        params.put("sort", sortOrder);
        // tag and owner are only sent when they are non-empty, so the server sees no empty filter
        // values.
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("owner", ownerId);
        }

        HttpClient.getInstance().get(this, ApiUrls.decorate(ApiUrls.commentFetchUrl()), params, new StringResponseHandler() {
            @Override
            public void onError(HttpError httpError, Exception exception) {
                showError(null);
            }

            @Override
            public void onText(String response) {
                try {
                    if (null != progressLayout) {
                        progressLayout.setVisibility(View.GONE);
                    }
                    JSONObject jsonObj = new JSONObject(response);
                    int errno = jsonObj.optInt("errno");
                    String errmsg = jsonObj.optString("errmsg");
                    if (0 == errno) {
                        // On page 1, both the beans and every child view are cleared, so the
                        // response replaces the list rather than adding to it.
                        if (null != comments && pageNum == 1) {
                            comments.clear();
                            listContainer.removeAllViews();
                        }

                        int totalCount = 0;
                        int hasSeeMore = 0;
                        // From extra, partake becomes topic.comments, count becomes totalCount,
                        // and next becomes hasSeeMore, where 1 shows the see-more row.
                        if (jsonObj.has("extra")) {
                            JSONObject obj = jsonObj.optJSONObject("extra");
                            topic.comments = obj.optInt("partake");
                            totalCount = obj.optInt("count");
                            hasSeeMore = obj.optInt("next");
                            if (null != listener) {
                                listener.onCommentCountChanged(topic.comments);
                            }

                            if (null != commentNumView) {
                                // Topics of type 2 use the answer strings filled with count. All
                                // other topics use the comment strings filled with partake.
                                if (topic.type == 2) {
                                    commentNumView.setText(getResources().getString(R.string.answer_num_text,
                                            totalCount));
                                    seeMoreText.setText(getResources().getString(R.string.show_all_answer_num_text,
                                            totalCount));
                                } else {
                                    commentNumView.setText(getResources().getString(R.string.comment_num_text,
                                            topic.comments));
                                    seeMoreText.setText(getResources().getString(R.string.show_all_comment_num_text,
                                            topic.comments));
                                }
                            }
                        }
                        JSONArray warray = jsonObj.optJSONArray("data");
                        // An empty or missing data array keeps the empty state hidden if earlier
                        // pages are already shown. Otherwise it shows the no-comment text, or the
                        // owner message when ownerId is set.
                        if (null == warray || warray.length() <= 0) {
                            if (null != comments && comments.size() != 0) {
                                if (null != noDataLayout) {
                                    noDataLayout.setVisibility(View.GONE);
                                }
                            } else if (null != noDataText) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(ownerId)) {
                                    noDataText.setText(getResources().getString(R.string.no_comment_text));
                                } else {
                                    noDataText.setText(getResources().getString(R.string.owner_too_lazy_text));
                                }
                            }
                        } else {
                            List<CommentBean> tmpComments = CommentJsonParser.parseTopicComments(warray.toString(), topic);
                            renderComments(tmpComments, hasSeeMore);
                            // The page number only advances after a page that has data, so the
                            // next see-more click requests the page that follows.
                            pageNum ++;
                        }
                    } else {
                        showError(errmsg);
                    }
                } catch (Exception e) {
                    showError(null);
                }
            }
        });
    }

    /**
     * A null or empty message is replaced by the Net_Error string. The toast uses the application
     * context rather than the fragment's own.
     */
    protected void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            error = AppContext.getInstance().getString(R.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), error);
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean bean) {
        if (TextUtils.isEmpty(bean.key) || !TextUtils.equals(bean.key, topicKey)) {
            return;
        }

        if (sortOrder == "1") {
            if (comments != null) {
                CommentBean commentBean = new CommentBean();
                pendingComment = commentBean;
                commentBean._id = bean.id;
                commentBean.images = bean.imgs;
                commentBean.content = bean.content;
                commentBean.face_url = LoginManager.getInstance2().getUserInfo().mAvatorUrl;
                commentBean.qid = LoginManager.getInstance2().getQid();
                commentBean.identity = LoginManager.getInstance2().getUserInfo().identity;
                // The creation time is the device's current time, formatted, because the server's
                // value is not available here.
                commentBean.ctime = CountFormatter.formatDate(new Date());
                commentBean.nick_name = LoginManager.getInstance2().getUserInfo().mNickname;
                commentBean.topicKey = topicKey;
                commentBean.topicType = topic.type;

                comments.add(commentBean);
                addItemView(commentBean, comments.indexOf(commentBean));

                topic.comments ++;
                if (null != listener) {
                    listener.onCommentCountChanged(topic.comments);
                }
                // Here the label style follows the event's type, whereas loadComments uses
                // topic.type.
                if (bean.type == 2) {
                    commentNumView.setText(getResources().getString(R.string.answer_num_text,
                            topic.comments));
                    seeMoreText.setText(getResources().getString(R.string.show_all_answer_num_text,
                            topic.comments));
                } else {
                    commentNumView.setText(getResources().getString(R.string.comment_num_text,
                            topic.comments));
                    seeMoreText.setText(getResources().getString(R.string.show_all_comment_num_text,
                            topic.comments));
                }
            } else {
                pageNum = 1;
                if (null != listener) {
                    listener.onCommentChanged("comment");
                }
                loadComments();
            }
        } else {
            pageNum = 1;
            if (null != listener) {
                listener.onCommentChanged("comment");
            }
            loadComments();
        }
    }

    @Subscribe
    public void refreshReplyData(ReplyCreateBean bean) {
        if (bean != null) {
            // 回复评论热评刷新
            if (null != comments) {
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i)._id.equals(bean.fcomment_id)) {
                        CommentBean.ReplyBean replyBean = new CommentBean.ReplyBean();
                        replyBean.nick_name = LoginManager.getInstance2().getUserInfo().getDisplayName();
                        // 如果只是回复评论，则不显示回复谁，回复回复才显示
                        if (!bean.tnick_name.equals(comments.get(i).nick_name)) {
                            replyBean.reply_nick = bean.tnick_name;
                        }
                        replyBean.content = bean.content;

                        if (comments.get(i).replys != null) {
                            // The reply is put at index 0 so it comes first in replys. Item views
                            // are built with a reply item count of 1.
                            comments.get(i).replys.add(0, replyBean);
                        } else {
                            comments.get(i).replys = new ArrayList<CommentBean.ReplyBean>();
                            comments.get(i).replys.add(replyBean);
                        }
                        comments.get(i).reply ++;

                        updateItemView(comments.get(i));
                        break;
                    }
                }
            }

            // 评论总数更新
            if (null != topic) {
                // Replies count toward the topic total, so the total and both labels change even
                // when the parent comment is not in the loaded pages.
                topic.comments ++;
                if (null != listener) {
                    listener.onCommentCountChanged(topic.comments);
                }
                if (topic.type == 2) {
                    commentNumView.setText(getResources().getString(R.string.answer_num_text, topic.comments));
                    seeMoreText.setText(getResources().getString(R.string.show_all_answer_num_text, topic.comments));
                } else {
                    commentNumView.setText(getResources().getString(R.string.comment_num_text, topic.comments));
                    seeMoreText.setText(getResources().getString(R.string.show_all_comment_num_text, topic.comments));
                }
            }
        } else {
            pageNum = 1;
            loadComments();
        }
    }


    /**
     * Appends one parsed page. Page 1 clears the beans; the views were already cleared in onText.
     * The see-more row appears when hasSeeMore is 1. Otherwise the last comment's divider is
     * hidden. The listener hears about the finished render 200 ms later, and the empty state is
     * hidden whenever a list was parsed.
     */
    private void renderComments(List<CommentBean> tmpComments, int hasSeeMore) {
        if (null != tmpComments) {
            if (null == comments) {
                comments = new ArrayList<CommentBean>();
            }
            if (pageNum == 1) {
                comments.clear();
            } else if (null != pendingComment && comments.contains(pendingComment)) {
                comments.remove(pendingComment);
                removeItemView(pendingComment);
            }
            if (comments != null) {
                comments.addAll(tmpComments);
            }
            // Only the new page gets views, appended after the existing ones. The index each view
            // receives is its position within this page, not within the whole list.
            addItemViews(tmpComments);
            if (1 == hasSeeMore) {
                seeMoreLayout.setVisibility(View.VISIBLE);
                if (null != lastItemView) {
                    lastItemView.showDivider();
                }
            } else {
                seeMoreLayout.setVisibility(View.GONE);

                // The divider is only hidden when more than one comment is shown. The view is
                // found through the _id of the last bean.
                if (null != itemViews && comments.size() > 1) {
                    lastItemView = itemViews.get(comments.get(comments.size() - 1)._id);
                    lastItemView.hideDivider();
                }
            }

            // The listener is checked when the delayed runnable runs, not when it is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onCommentsRendered();
                    }
                }
            }, 200);

            if (null != noDataLayout) {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    private void addItemViews(List<CommentBean> tmpComments) {
        for (int i = 0; i < tmpComments.size(); i++) {
            addItemView(tmpComments.get(i), i);
        }
    }

    /**
     * Does nothing if the container is gone or the fragment is detached. Otherwise it builds the
     * view with tag, binds the bean at the given index, appends the view at the bottom and records
     * it under the bean's _id.
     */
    private void addItemView(CommentBean bean, int index) {
        if (listContainer == null || getContext() == null) {
            return;
        }

        TopicCommentItemView itemView = new TopicCommentItemView(getContext(), tag);
        itemView.setReplyItemCount(1);
        itemView.bindData(bean, index);
        listContainer.addView(itemView);
        itemViews.put(bean._id, itemView);
    }

    /**
     * A bean with no recorded view is ignored, so removing an unknown or already-removed comment
     * does nothing.
     */
    private void removeItemView(CommentBean bean) {
        if (listContainer == null) {
            return ;
        }

        TopicCommentItemView itemView = itemViews.get(bean._id);
        if (itemView != null) {
            listContainer.removeView(itemView);
            itemViews.remove(bean._id);
        }
    }

    /**
     * Rebinds the recorded view with the bean's current position in comments. A bean with no
     * recorded view is skipped.
     */
    private void updateItemView(CommentBean bean) {
        TopicCommentItemView itemView = itemViews.get(bean._id);
        if (itemView != null) {
            itemView.bindData(bean, comments.indexOf(bean));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // After a first load with data, pageNum is already 2 or more, so this click fetches the
        // next page rather than reloading.
        if (viewId == R.id.see_more_comment) {
            loadComments();
        }
    }

    /**
     * onCommentCountChanged receives topic.comments after each change. onCommentsRendered fires
     * 200 ms after a page is rendered. onCommentChanged receives "comment" just before a reload
     * caused by a new comment.
     */
    public interface CommentListener {
        void onCommentCountChanged(int commentCount);

        void onCommentsRendered();

        void onCommentChanged(String postId);
    }
}
