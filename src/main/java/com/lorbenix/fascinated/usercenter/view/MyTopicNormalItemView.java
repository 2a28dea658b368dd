/*
 * Renders one topic card for a list of the user's own topics, a list of liked topics, or a
 * homepage, and handles taps on that card. The two mode flags given to the constructor choose
 * which layout is inflated and which controls exist. initViews then caches the child views and the
 * image sizes, and bindListeners sends every click to this one handler. bindData stores the topic
 * and fills the card through one content setter per topic type, plus shared setters for title,
 * counters and tags. onClick reads that stored topic to open the detail screen or the editor, to
 * toggle the like through requestZan, or to confirm and run requestDelete, whose success is posted
 * on the default EventBus together with the card's list position.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.http.BaseResposeBean;
import com.http.HttpError;
import com.http.HttpClient;
import com.http.callback.ResponseCallback;
import com.bratenix.ImageLoader;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.api.ApiConfig;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, so the card, the like area and the modify and delete views all
 * share onClick, which tells them apart by identity or by view id.
 */
public class MyTopicNormalItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Pixel sizes are computed once in initViews from the display width, not from this view's
     * measured width, and every later bind reuses them.
     */
    protected int screenWidth;
    protected int thirdImgWidth;
    protected int thirdImgHeight;
    protected int fullImgWidth;
    protected int fullImgHeight;
    protected int halfImgWidth;
    protected int halfImgHeight;
    /**
     * Index of the card in its list, as passed to bindData; besides the action string, it is the
     * only value carried by the delete event.
     */
    protected int listPosition;
    // view from xml
    protected LinearLayout tagsLayout;
    protected TextView commentCountTv;
    protected TextView zanCountTv;
    protected TextView titleTv;
    protected TextView contentTv;
    protected LinearLayout imgLayout;
    protected RelativeLayout voteLayout;
    protected RelativeLayout qaLayout;
    protected TextView optionSumTv;
    protected RelativeLayout zanLayout;
    protected LinearLayout voteImgLayout;
    protected LinearLayout voteWordLayout;
    protected TextView qaCountTv;
    /**
     * Holds the topic from the last non-null bindData call; the click handlers and both requests
     * read it, and the like toggle changes its likes and isAgree fields in place.
     */
    protected TopicBean topic;
    protected ImageView zanIcon;
    protected LinearLayout zanCommentLayout;
    protected TextView timeTv;
    /**
     * These two views are looked up only outside homepage mode; in homepage mode they stay null
     * and never get a listener.
     */
    protected TextView modifyTv;
    protected TextView deleteTv;
    /**
     * Boxed flags that are unboxed in initViews and bindListeners, so passing null to the
     * constructor throws a NullPointerException; bindData later overwrites isLikeMode.
     */
    private Boolean isLikeMode;
    private Boolean isHomepageMode;

    /**
     * Both flags are assigned before initViews runs, because inflation, view lookup and listener
     * wiring all branch on them.
     */
    public MyTopicNormalItemView(Context context, Boolean isLikeMode, Boolean isHomepageMode) {
        super(context);
        this.isLikeMode = isLikeMode;
        this.isHomepageMode = isHomepageMode;
        initViews();
        bindListeners();
    }

    /**
     * Path used when inflating from XML: both modes are fixed to false, so this form always uses
     * the mytopic_item layout, wires modify and delete, and hides the like/comment row.
     */
    public MyTopicNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isLikeMode = false;
        this.isHomepageMode = false;
        initViews();
        bindListeners();
    }

    protected void initViews() {
        if (isHomepageMode) {
            inflate(getContext(), UserCenterResources.layout.mytopic_homepage_item, this);
        } else {
            inflate(getContext(), UserCenterResources.layout.mytopic_item, this);
        }

        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;

        // Worked example with screenWidth 1080, dp2px(50)=150 and dp2px(30)=90: thirdImgWidth =
        // 930/3 = 310 and thirdImgHeight = 990/3 = 330, so third tiles are taller than wide;
        // integer division drops any remainder.
        thirdImgWidth = (screenWidth - DensityUtils.dp2px(50)) / 3;
        thirdImgHeight = (screenWidth - DensityUtils.dp2px(30)) / 3;

        // In the same example fullImgWidth is 990; it also serves as the width budget for the tag
        // row in setTags.
        fullImgWidth = screenWidth - DensityUtils.dp2px(30);
        fullImgHeight = DensityUtils.dp2px(185);

        // Same example: halfImgWidth = 990/2 = 495, with a fixed height of 160 dp.
        halfImgWidth = (screenWidth - DensityUtils.dp2px(30)) / 2;
        halfImgHeight = DensityUtils.dp2px(160);

        titleTv = (TextView) findViewById(UserCenterResources.id.title);
        contentTv = (TextView) findViewById(UserCenterResources.id.content);
        zanCountTv = (TextView) findViewById(UserCenterResources.id.tv_zan);
        commentCountTv = (TextView) findViewById(UserCenterResources.id.tv_comment);
        tagsLayout = (LinearLayout) findViewById(UserCenterResources.id.tags_layout);
        imgLayout = (LinearLayout) findViewById(UserCenterResources.id.img_layout);
        voteLayout = (RelativeLayout) findViewById(UserCenterResources.id.vote_layout);
        qaLayout = (RelativeLayout) findViewById(UserCenterResources.id.qa_layout);
        optionSumTv = (TextView) findViewById(UserCenterResources.id.tv_option_sum);
        voteImgLayout = (LinearLayout) findViewById(UserCenterResources.id.ll_vote);
        voteWordLayout = (LinearLayout) findViewById(UserCenterResources.id.ll_vote_word);
        qaCountTv = (TextView) findViewById(UserCenterResources.id.tv_qa);
        zanCommentLayout = (LinearLayout) findViewById(UserCenterResources.id.zanAcomment_layout);
        zanLayout = (RelativeLayout) findViewById(UserCenterResources.id.zan_layout);
        zanIcon = (ImageView) findViewById(UserCenterResources.id.iv_zan);
        timeTv = (TextView) findViewById(UserCenterResources.id.topic_time_tv);
        // The homepage layout is never searched for the modify and delete ids.
        if (!isHomepageMode) {
            modifyTv = (TextView) findViewById(UserCenterResources.id.topic_modify_tv);
            deleteTv = (TextView) findViewById(UserCenterResources.id.topic_del_tv);
        }
        // Like mode hides op_layout and keeps the like/comment row; the other modes hide that row,
        // and setImageContent and setVoteContent show it again only when isLikeMode is true.
        if (!isLikeMode) {
            zanCommentLayout.setVisibility(GONE);
        } else {
            findViewById(UserCenterResources.id.op_layout).setVisibility(GONE);
        }
    }

    /**
     * The whole card and the like area are always wired; modify and delete are wired only under
     * the same condition that looked them up in initViews.
     */
    protected void bindListeners() {
        setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        if (!isHomepageMode) {
            deleteTv.setOnClickListener(this);
            modifyTv.setOnClickListener(this);
        }
    }

    /**
     * A null topic leaves the card, the stored topic and the position unchanged. Type 1 is filled
     * as images, 2 as Q&A and 3 as a vote; any other type skips the content setter, so its
     * sections keep whatever the previous bind left. The content setters read isLikeMode before it
     * is replaced by isLikeList at the end, so a new value first affects click handling and the
     * next bind.
     */
    public void bindData(TopicBean topic, Boolean hasBookmark, int position, final Boolean isLikeList) {
        if (topic != null) {
            this.topic = topic;
            switch (topic.type) {
                case 1:
                    setImageContent(topic, hasBookmark);
                    break;
                case 2:
                    setQaContent(topic, hasBookmark);
                    break;
                case 3:
                    setVoteContent(topic, hasBookmark);
                    break;
            }
            // These shared setters run for every type, after the content setter.
            setTitleAndContent(topic);
            setZanAndComment(topic);
            setTags(topic);
            this.listPosition = position;
            this.isLikeMode = isLikeList;
        }
    }

    private void setTags(TopicBean topicBean) {
        if (!TextUtils.isEmpty(topicBean.tags)) {
            // Tags arrive as one string; the regex "\\n" splits it at line-feed characters. Old
            // tag views are removed first because the same view is rebound across list items.
            String[] tags = topicBean.tags.split("\\n");
            tagsLayout.removeAllViews();

            int viewMarginRight = DensityUtils.dp2px(8);
            // Each tag is measured with an unspecified spec to find its natural width before
            // deciding whether it fits within fullImgWidth.
            int maxWidth = fullImgWidth;
            int curWidth = 0;
            for (int i = 0; i < tags.length; i++) {
                TextView tagItem = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    layoutParams.leftMargin = viewMarginRight;
                }
                tagItem.setLayoutParams(layoutParams);

                tagItem.setText(tags[i]);
                tagItem.setTextColor(0xffe67373);
                tagItem.setTextSize(11);
                tagItem.setBackgroundResource(UserCenterResources.drawable.topic_tags_bg);

                int leftRightPadding = DensityUtils.dp2px(6);
                int topBottomPadding = DensityUtils.dp2px(2);
                tagItem.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

                int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                tagItem.measure(w, w);//将tagItem以非精准模式进行测量，width为wrap_content 的另一种测量
                int width = tagItem.getMeasuredWidth();
                // The running total adds the width plus the 8 dp margin for every tag, including
                // the first, which has no left margin. Example with maxWidth 990, margin 24 and
                // tags 300 wide: totals 324, 648, 972, then 1296 >= 990, so the fourth tag and
                // every later one are dropped.
                curWidth += width + viewMarginRight;
                if (curWidth >= maxWidth) {
                    break;
                }
                tagsLayout.addView(tagItem);
            }
            // The row is made visible even when the first tag alone reached the limit and nothing
            // was added.
            tagsLayout.setVisibility(VISIBLE);
        } else {
            tagsLayout.setVisibility(GONE);
        }
    }

    private void setZanAndComment(TopicBean topic) {
        // Concatenating with "" turns the numeric counts into text.
        zanCountTv.setText(topic.likes + "");
        commentCountTv.setText(topic.comments + "");
        // Only 0 gets the plain icon; every other isAgree value gets the selected one.
        if (topic.isAgree == 0) {
            zanIcon.setBackgroundResource(UserCenterResources.drawable.zan_icon);
        } else {
            zanIcon.setBackgroundResource(UserCenterResources.drawable.zan_selected_icon);
        }
    }

    private void setTitleAndContent(TopicBean topic) {
        // The prefix depends on the type: a fixed bracketed label for 1 and for 2; for 3, the
        // single-choice label when optionCnt is 1 and the multi-choice label otherwise. Unknown
        // types, and vote topics without vote data, get no prefix.
        String titlePrev = "";
        if (topic.type == 1) {
            titlePrev = "【日常】";
        } else if (topic.type == 2) {
            titlePrev = "【问答】";
        } else if (topic.type == 3 && topic.vote != null) {
            if (topic.vote.optionCnt == 1) {
                titlePrev = "【投票-单选】";
            } else {
                titlePrev = "【投票-多选】";
            }
        }
        // With a title, the prefix goes before the title and the summary stands alone; without
        // one, the title view is hidden and the prefix moves onto the summary, so the label still
        // shows.
        if (!TextUtils.isEmpty(topic.title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titlePrev + topic.title);
            contentTv.setText(topic.summary);
        } else {
            titleTv.setVisibility(View.GONE);
            contentTv.setText(titlePrev + topic.summary);
        }
    }

    private void setVoteContent(TopicBean topic, final Boolean hasBookmark) {

        // This undoes the hiding done in initViews, but only in like mode; in the other modes the
        // row stays hidden.
        if (isLikeMode) {
            zanCommentLayout.setVisibility(VISIBLE);
        }

        imgLayout.setVisibility(View.GONE);
        voteLayout.setVisibility(View.VISIBLE);
        qaLayout.setVisibility(View.GONE);

        // When vote is null, the option text, the vote image and word lists, and the time keep
        // their values from the previous bind.
        if (topic.vote != null) {
            String optionsStr = "共有" + topic.vote.optionSum + "个选项";
            // expire 1 produces the countdown text with distDay; any other value produces the
            // expired text. Example: optionSum 4, expire 1, distDay 3 gives the four-option text
            // followed by the three-day remainder in parentheses.
            String expireStr = " (" + (topic.vote.expire == 1 ? ("距离投票截止还有" + topic.vote.distDay + "天") : "已过期") + ")";
            optionSumTv.setText(optionsStr + expireStr);


            // vote.type 2 shows image options; every other vote type shows the text list.
            if (topic.vote.type == 2) {
                //投票图片
                voteWordLayout.setVisibility(GONE);
                voteImgLayout.setVisibility(VISIBLE);
                voteImgLayout.removeAllViews();
                // The tile rule is one option full width, two options as half-width tiles with a 5
                // dp gap, and three or more as the first three options at third width.
                if (topic.vote.contents != null && topic.vote.contents.size() > 0) {
                    if (topic.vote.contents.size() == 1) {
                        WebImageView imgView = new WebImageView(getContext());
                        imgView.setLayoutParams(new LinearLayout.LayoutParams(fullImgWidth, fullImgHeight));
                        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgView.setRadius(DensityUtils.dp2px(3));
                        voteImgLayout.addView(imgView);
                        ImageLoader.getInstance().displayImage(imgView, topic.vote.contents.get(0).image);
                    } else if (topic.vote.contents.size() == 2) {
                        WebImageView imgLeftView = new WebImageView(getContext());
                        imgLeftView.setLayoutParams(new LinearLayout.LayoutParams(halfImgWidth, halfImgHeight));
                        imgLeftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgLeftView.setRadius(DensityUtils.dp2px(3));
                        voteImgLayout.addView(imgLeftView);
                        ImageLoader.getInstance().displayImage(imgLeftView, topic.vote.contents.get(0).image);

                        WebImageView imgRightView = new WebImageView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(halfImgWidth, halfImgHeight);
                        params.leftMargin = DensityUtils.dp2px(5);
                        imgRightView.setLayoutParams(params);
                        imgRightView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgRightView.setRadius(DensityUtils.dp2px(3));
                        voteImgLayout.addView(imgRightView);
                        ImageLoader.getInstance().displayImage(imgRightView, topic.vote.contents.get(1).image);
                    } else {
                        // The index <= 2 bound stops at three tiles; for example, five options
                        // give three 310 px tiles in the example sizes.
                        for (int index = 0; index < topic.vote.contents.size() && index <= 2; ++index) {
                            String imgUrl = topic.vote.contents.get(index).image;

                            WebImageView imgView = new WebImageView(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thirdImgWidth, thirdImgHeight);
                            if (index > 0) {
                                params.leftMargin = DensityUtils.dp2px(5);
                            }
                            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgView.setLayoutParams(params);
                            imgView.setRadius(DensityUtils.dp2px(3));
                            voteImgLayout.addView(imgView);
                            ImageLoader.getInstance().displayImage(imgView, imgUrl);
                        }
                    }
                    voteImgLayout.setVisibility(VISIBLE);
                } else {
                    voteImgLayout.setVisibility(GONE);
                }
            } else {
                voteImgLayout.setVisibility(GONE);
                voteWordLayout.setVisibility(VISIBLE);
                voteWordLayout.removeAllViews();
                if (topic.vote.listShow != null && topic.vote.listShow.size() > 0) {
                    // Each listShow entry gets a row numbered from 1, so a second entry "b" shows
                    // as " 2.b"; rows after the first get a 2 dp top margin. The row is inflated
                    // without a parent, so its layout params are set explicitly before adding.
                    for (int index = 0; index < topic.vote.listShow.size(); ++index) {
                        View view = LayoutInflater.from(getContext()).inflate(UserCenterResources.layout.vote_word_item, null);
                        TextView textView = (TextView) view.findViewById(UserCenterResources.id.tv_vote_word);
                        textView.setText(" " + (index + 1) + "." + topic.vote.listShow.get(index));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        if (index > 0) {
                            params.topMargin = DensityUtils.dp2px(2);
                        }
                        view.setLayoutParams(params);
                        voteWordLayout.addView(view);
                    }
                    voteWordLayout.setVisibility(VISIBLE);
                } else {
                    voteWordLayout.setVisibility(GONE);
                }
            }

            // In like mode timeTv is left untouched.
            if (!isLikeMode) {
                timeTv.setText(CountFormatter.formatPostTime(topic.ctime));
            }
        }

    }

    /**
     * Q&A cards always hide the like/comment row, even in like mode, and show neither images nor
     * vote options.
     */
    private void setQaContent(TopicBean topic, final Boolean hasBookmark) {

        zanCommentLayout.setVisibility(GONE);

        imgLayout.setVisibility(GONE);
        voteLayout.setVisibility(GONE);
        qaLayout.setVisibility(View.VISIBLE);

        // The answer count shown here is the topic's comment count.
        qaCountTv.setText(topic.comments + "人回答");

        if (!isLikeMode) {
            timeTv.setText(CountFormatter.formatPostTime(topic.ctime));
        }

    }

    /**
     * Image topics follow the same tile rule as vote images, taking URLs from imgs.
     */
    private void setImageContent(final TopicBean topic, final Boolean hasBookmark) {

        if (isLikeMode) {
            zanCommentLayout.setVisibility(VISIBLE);
        }
        imgLayout.setVisibility(View.VISIBLE);
        voteLayout.setVisibility(View.GONE);
        qaLayout.setVisibility(View.GONE);

        imgLayout.removeAllViews();
        // A null or empty imgs list hides imgLayout again, even though it was set visible above.
        if (topic.imgs != null && topic.imgs.size() > 0) {
            if (topic.imgs.size() == 1) {
                WebImageView imgView = new WebImageView(getContext());
                imgView.setLayoutParams(new LinearLayout.LayoutParams(fullImgWidth, fullImgHeight));
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.setRadius(DensityUtils.dp2px(3));
                imgLayout.addView(imgView);
                ImageLoader.getInstance().displayImage(imgView, topic.imgs.get(0).url);
            } else if (topic.imgs.size() == 2) {
                WebImageView imgLeftView = new WebImageView(getContext());
                imgLeftView.setLayoutParams(new LinearLayout.LayoutParams(halfImgWidth, halfImgHeight));
                imgLeftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgLeftView.setRadius(DensityUtils.dp2px(3));
                imgLayout.addView(imgLeftView);
                ImageLoader.getInstance().displayImage(imgLeftView, topic.imgs.get(0).url);

                WebImageView imgRightView = new WebImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(halfImgWidth, halfImgHeight);
                params.leftMargin = DensityUtils.dp2px(5);
                imgRightView.setLayoutParams(params);
                imgRightView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgRightView.setRadius(DensityUtils.dp2px(3));
                imgLayout.addView(imgRightView);
                ImageLoader.getInstance().displayImage(imgRightView, topic.imgs.get(1).url);
            } else {
                for (int index = 0; index < topic.imgs.size() && index <= 2; ++index) {

                    String imgUrl = topic.imgs.get(index).url;

                    WebImageView imgView = new WebImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thirdImgWidth, thirdImgHeight);
                    if (index > 0) {
                        params.leftMargin = DensityUtils.dp2px(5);
                    }
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgView.setLayoutParams(params);
                    imgView.setRadius(DensityUtils.dp2px(3));
                    imgLayout.addView(imgView);
                    ImageLoader.getInstance().displayImage(imgView, imgUrl);
                }
            }
            imgLayout.setVisibility(VISIBLE);
        } else {
            imgLayout.setVisibility(GONE);
        }
        if (!isLikeMode) {
            timeTv.setText(CountFormatter.formatPostTime(topic.ctime));
        }

    }


    @Override
    public void onClick(View view) {
        // A tap on the card opens the detail screen by key and type, then sends both a click event
        // and a cardshow event, tagged mytopic or mylike by isLikeMode as of the last bind.
        // onClick relies on bindData having stored a topic first.
        if (view == this) {
            ActivityRouter.openTopicDetail(getContext(), topic.topicKey, topic.type);
            if (!isLikeMode) {
                StatHelper.onCardIdEvent("mytopic", "click", "content", topic.topicKey);
                StatHelper.onCardIdEvent("mytopic", "cardshow", "content", topic.topicKey);
            } else {
                //我赞过card竟然多加了一次埋点
                StatHelper.onCardIdEvent("mylike", "click", "content", topic.topicKey);
                StatHelper.onCardIdEvent("mylike", "cardshow", "content", topic.topicKey);
            }
        } else if (view.getId() == zanLayout.getId()) {
            // Optimistic toggle: the icon and count change before the request is sent, and the
            // callbacks only show toasts, so topic keeps the new values whatever the server
            // answers. Example: likes 5 with isAgree 1 becomes likes 4 with isAgree 0 and sends
            // requestZan(0).
            if (topic.isAgree == 1) {
                //当前已经赞过,取消赞
                topic.isAgree = 0;
                topic.likes = topic.likes - 1;
                zanIcon.setBackgroundResource(UserCenterResources.drawable.zan_icon);
                zanCountTv.setText(topic.likes + "");
                requestZan(0);
                StatHelper.onCardIdEvent("mylike", "click", "cancellike", topic.topicKey);
            } else {
                topic.isAgree = 1;
                topic.likes = topic.likes + 1;
                zanIcon.setBackgroundResource(UserCenterResources.drawable.zan_selected_icon);
                zanCountTv.setText(topic.likes + ""); //动态改变点赞数
                requestZan(1);  //接口点赞
                StatHelper.onCardIdEvent("mylike", "click", "like", topic.topicKey);
            }
        } else if (view.getId() == modifyTv.getId()) {
            StatHelper.onCardIdEvent("mytopic", "click", "modifybutton", topic.topicKey);
            // Opens the creator with a bean built from the topic's key and type, passing an empty
            // string as the last argument.
            ActivityRouter.openCreator(getContext(), topic.type, new ArticleCreateBean(topic.topicKey, topic.type), "");
        } else if (view.getId() == deleteTv.getId()) {
            StatHelper.onCardIdEvent("mytopic", "click", "deletebutton", topic.topicKey);
            // Deletion runs only from the positive button; the negative button's listener does
            // nothing.
            BaseDialog confirmDialog = new BaseDialog(getContext());
            confirmDialog.setMessage(getContext().getString(UserCenterResources.string.motopic_del_msg));
            confirmDialog.setPositiveButton(getContext().getString(UserCenterResources.string.picker_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //删除话题
                    requestDelete();
                }
            });
            confirmDialog.setNegativeButton(getContext().getString(UserCenterResources.string.picker_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            confirmDialog.show();
        }
    }

    /**
     * which 1 posts to the like URL and any other value to the cancel URL, both passed through
     * ApiConfig.buildUrl. The body carries the topic key, the type and userQid as auth_qid.
     */
    private void requestZan(final int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", topic.topicKey);
        params.put("type", "" + topic.type);
        params.put("auth_qid", "" + topic.userQid);

        HttpClient.getInstance().post(this,
                ApiConfig.buildUrl(which == 1 ? ApiConfig.likeTopicUrl() : ApiConfig.cancelLikeTopicUrl()),
                params,
                new ResponseCallback<String>() {
                    @Override
                    public void onFailure(HttpError error, Exception e) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        // errno 0 counts as success; any other errno shows the server's errmsg,
                        // and a transport failure shows a fixed network-error text.
                        if (response.errno == 0) {
                            showZanResult(which);
                        } else {
                            showToast(response.errmsg);
                        }
                    }
                });
    }

    /**
     * Picks the toast text from which: 1 gives the like-success text, and any other value gives
     * the cancel text.
     */
    private void showZanResult(int which) {
        Intent it = new Intent();
        it.setAction("ACTION_TOPIC_ZAN");
        it.putExtra("topickey", topic.topicKey);
        it.putExtra("zan_success", which);
        ToastUtils.showShort(getContext(), which == 1 ? "点赞成功" : "取消点赞");
    }

    private void showToast(String text) {
        ToastUtils.showShort(getContext(), text);
    }

    /**
     * Deletion is sent as a GET to deleteTopicUrl without buildUrl, unlike the like request. On
     * errno 0 an Intent with the list-changed action and listPosition is posted to the default
     * EventBus and a deletesuccess stat is sent; the card itself is not changed here.
     */
    private void requestDelete() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic_key", topic.topicKey);
        params.put("type", String.valueOf(topic.type));

        HttpClient.getInstance().get(this, ApiConfig.deleteTopicUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(HttpError error, Exception e) {
                showToast("网络异常,删除失败!");
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_MYTOPICLIST_CHANGED");
                    intent.putExtra("MYTOPICLIST", listPosition);
                    EventBus.getDefault().post(intent);
                    StatHelper.onCardIdEvent("mytopic", "deletesuccess", "deletebutton", topic.topicKey);
                } else {
                    showToast(response.errmsg);
                }
            }
        });
    }

}
