/*
 * Builds the header of a topic detail screen and fills it from a TopicBean. The constructors
 * inflate the layout and cache the child views. bindTopic must run before the click handlers,
 * refreshTitle or setRecommendList, because they read the stored topicBean. bindTopic shows one
 * content section chosen by topic type (images, vote, audio or rich text), then fills user info,
 * title, body, like and share counters and tags. Vote row taps change the bean's vote keys in
 * place and the vote button sends them, while likes update the bean and counter before their
 * request; both broadcast Intents on the default EventBus.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.norretro.text.LinkTextView;
import com.norretro.text.touch.TouchableSpan;
import com.norretro.text.image.CenteredImageSpan;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.res.CommonResourceIds;
import com.lorbenix.fascinated.audiolib.LorbenixAudioPlayer;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.VoteBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 描述：帖子详情header
 */
public class TopicHeaderView extends FrameLayout implements View.OnClickListener {
    // 帖子
    TopicBean topicBean;
    /**
     * Pixel sizes set once in initViews from the display width at construction time; nothing in
     * this class recomputes them later.
     */
    public int screenWidth;
    public int fullImgWidth;
    public int imgWidth; //三图的每张图的宽度
    public int smallImgWidth;
    public  int maxImgHeight;

    public LinearLayout headerLayout;//头部layout
    public RelativeLayout rootLayout;

    // 替代视频用的播放器
    public LorbenixVideoPlayer videoPlayer;
    // userinfoview
    public TopicUserInfoView userInfoView;
    // 标题
    public TextView titleText;
    // 内容
    public LorbenixLinkTextView contentText;
    /**
     * Created lazily by setContent, only for type 7 topics, and added to contentLayout; it stays
     * null until then, which is why setRichContent checks it.
     */
    public LorbenixRichTextView richTextView;
    // 帖子tag
    public TagListViews tagListViews;
    // 图片
    public ArticleImgView imgView;
    // 投票
    public RelativeLayout voteLayout;
    public RelativeLayout qaLayout;
    public RelativeLayout audioLayout;
    public LorbenixAudioPlayer audioPlayer;
    /**
     * Action bar click targets; zan, share and ouqi get this view as their listener in
     * setZanAndComment, and onClick tells them apart by id.
     */
    public RelativeLayout hotLayout, zanLayout, shareLayout, ouqiLayout;
    public TextView optionSumText;
    public LinearLayout voteGridLayout;
    public LinearLayout voteWordLayout;
    public LinearLayout actionLayout;
    // icon图标
    public ImageView hotIcon;
    public ImageView zanIcon;
    public ImageView shareIcon;
    public ImageView ouqiIcon;
    public ImageView voteIcon;
    public ImageView copyrightIcon;
    /**
     * Its click listener is attached in setVoteContent and submits the keys gathered from the
     * option rows.
     */
    public RelativeLayout voteButton;
    // 投票人数
    public TextView voteNumText;
    // 欧气
    public TextView ouqiText;
    /**
     * Shown for every topic type except 3; bindTopic hands it the topic after the other sections
     * are filled.
     */
    public TopicMagicView magicView;
    public RelativeLayout lookDescLayout;

    // 热度布局
    public TextView hotText;
    public TextView zanText;
    public TextView shareText;
    public TextView copyrightText;

    // 投票图片列表
    public VoteListView voteListView;
    /**
     * Body text last given to contentText, rebuilt by setContent from typePrefix plus the summary.
     */
    String contentSummary = "";
    /**
     * Written by setTitleAndContent before setContent reads it; null when the title already
     * carries the type prefix.
     */
    String typePrefix = "";
    /**
     * Guards the vote button against repeated taps: a tap sets it, and each path that ends without
     * a submit, plus a failed submit, clears it. After a successful vote it stays true, so later
     * taps are ignored.
     */
    boolean isVoting = false; // 投票中

    public LinearLayout qaImgLayout;//问答的图片区域
    public LottieImageView animationView;//点赞动画imageview

    public RelativeLayout contentLayout;//帖子正文布局
    public ImageView lineupIcon;//阵容攻略按钮
    public GuessYouLikeView guessYouLikeView;//猜你喜欢组件
    public  TopicCommentListView commentListView;

    String fromPage;

    /**
     * Both constructors inflate and look up the child views first, then attach listeners, because
     * initListeners needs contentText to be found already.
     */
    public TopicHeaderView(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    /**
     * Stores the topic and source page, then drives every section of the header in turn.
     */
    public void bindTopic(TopicBean topicBean, String fromPage) {
        this.topicBean = topicBean;
        this.fromPage = fromPage;
        // absorb 1 shows the ouqi button and logs its exposure, 0 hides it, 2 shows it without
        // logging; any other value leaves its visibility as it was.
        if (topicBean.absorb == 1) {
            ouqiLayout.setVisibility(VISIBLE);
            StatHelper.onTopicCardEvent("topicdetail", "ouqibuttonshow", "" + this.topicBean.type, this.topicBean.topicKey, null, this.topicBean.reqid);
        } else if (topicBean.absorb == 0) {
            ouqiLayout.setVisibility(GONE);
        } else if (topicBean.absorb == 2) {
            ouqiLayout.setVisibility(VISIBLE);//欧气布局
        }

        // The type picks the content section: 3 shows the vote layout with magicView hidden, 5 the
        // audio player, 7 hides every media section for rich text, and 4 or any other type uses
        // the image view.
        switch (topicBean.type) {
            case 4:
                magicView.setVisibility(View.VISIBLE);
                setNormalImgs(topicBean);//设置普通图片
                break;
            case 3:
                magicView.setVisibility(View.GONE);
                setVoteContent(topicBean);//设置投票内容
                break;
            case 5:
                magicView.setVisibility(View.VISIBLE);
                setAudioData(topicBean);//设置音频内容
                break;
            // No media block for rich text; setContent, reached through setTitleAndContent, builds
            // the rich text view instead.
            case 7:

                magicView.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(VISIBLE);
                imgView.setVisibility(View.GONE);
                voteLayout.setVisibility(View.GONE);
                qaLayout.setVisibility(View.GONE);
                voteButton.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);

                break;
            default:
                magicView.setVisibility(View.VISIBLE);
                setNormalImgs(topicBean);
                break;
        }

        userInfoView.setUserInfo(topicBean);//设置用户信息

        // Runs after the type switch, so the vote data used for the title and body prefix belongs
        // to the topic just stored.
        setTitleAndContent(topicBean);//设置标题和内容

        setZanAndComment(topicBean);//设置点赞和评论


        tagListViews.bindTopic(topicBean, null, "topicdetail", null);

        magicView.setTopic(topicBean);

        headerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * 设置点赞和评论
     */
    public void setZanAndComment(TopicBean topicBean) {
        // Counts go through CountFormatter for display, and the like, share and ouqi listeners are
        // attached again on each call.
        String zanNum = CountFormatter.formatCount(topicBean.likes);
        zanText.setText(zanNum);

        shareText.setText("" + CountFormatter.formatCount(topicBean.shares));

        zanLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        ouqiLayout.setOnClickListener(this);

        // isAgree 1 means the user already liked the topic; toggleLike flips the same flag and
        // swaps the same two icons.
        if (topicBean.isAgree == 1) {
            zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);

        } else {
            zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
        }

        ouqiText.setText(CountFormatter.formatCount(topicBean.ouqiNum));
        // absorb 2 gets the selected bottle icon, matching the branch of onClick that opens the
        // rank screen.
        if (topicBean.absorb == 2) {
            ouqiIcon.setBackgroundResource(ResourceIds.Drawable2.european_gas_bottle_select);
        } else {
            ouqiIcon.setBackgroundResource(ResourceIds.Drawable2.european_gas_bottle_unselect);

        }

        // The hot label style comes from cloud config as three ranges, def, pop and hot, each
        // written as a min~max string. A missing config or any empty range falls back to the plain
        // icon and the fixed hot text.
        CloudConfigBean.TopicHotStyleConfig hotStyleConfig = CloudConfigManager.getInstance().getTopicHotStyleConfig();

        if (hotStyleConfig == null || TextUtils.isEmpty(hotStyleConfig.def) || TextUtils.isEmpty(hotStyleConfig.pop) || TextUtils.isEmpty(hotStyleConfig.hot)) {
            hotIcon.setImageResource(CommonResourceIds.DrawableRes.hot_null);
            hotText.setText(getResources().getString(CommonResourceIds.StringRes.hot_text));
        } else {
            // Ranges are tested in the order def, pop, hot, inclusive at both ends. With pop
            // "100~999" and hot "1000~99999", hot 500 shows its count with the plain icon and 5000
            // shows it with the red icon. A range that splits into fewer than two parts is
            // skipped, and a value in no range gets the plain label.
            String[] hotS = hotStyleConfig.def.split("~");
            String[] popS = hotStyleConfig.pop.split("~");
            String[] hotHighS = hotStyleConfig.hot.split("~");
            if (hotS.length > 1 && topicBean.hot >= Integer.valueOf(hotS[0]) && topicBean.hot <=
                    Integer.valueOf(hotS[1])) {
                //默认显示
                hotIcon.setImageResource(CommonResourceIds.DrawableRes.hot_null);
                hotText.setText(getResources().getString(CommonResourceIds.StringRes.hot_text));
            } else if (popS.length > 1 && topicBean.hot >= Integer.valueOf(popS[0]) && topicBean.hot <=
                    Integer.valueOf(popS[1])) {

                hotIcon.setImageResource(CommonResourceIds.DrawableRes.hot_null);
                hotText.setText(CountFormatter.formatCount(topicBean.hot));
            } else if (hotHighS.length > 1 && topicBean.hot >= Integer.valueOf(hotHighS[0]) && topicBean.hot <=
                    Integer.valueOf(hotHighS[1])) {
                hotIcon.setImageResource(CommonResourceIds.DrawableRes.hot_red);
                hotText.setText(CountFormatter.formatCount(topicBean.hot));
            } else {
                hotIcon.setImageResource(CommonResourceIds.DrawableRes.hot_null);
                hotText.setText(getResources().getString(CommonResourceIds.StringRes.hot_text));
            }
        }
    }

    /**
     * 设置标题和内容
     *
     * @param topic
     */
    private void setTitleAndContent(final TopicBean topic) {
        String cpy = topic.copyright;
        if (!TextUtils.isEmpty(cpy)) {
            copyrightIcon.setVisibility(View.VISIBLE);
            copyrightText.setVisibility(View.VISIBLE);
            if (cpy.contains("1") && cpy.contains("2") && cpy.contains("4")) {
                copyrightText.setText(getResources().getString(ResourceIds.StringIds.articledetail_copyright_124,
                        topic.userNick));
            } else if (cpy.contains("1") && cpy.contains("2")) {
                copyrightText.setText(getResources().getString(ResourceIds.StringIds.articledetail_copyright_12,
                        topic.userNick));
            } else if (cpy.contains("1") && cpy.contains("4")) {
                copyrightText.setText(getResources().getString(ResourceIds.StringIds.articledetail_copyright_14,
                        topic.userNick));
            } else {
                copyrightIcon.setVisibility(View.GONE);
                copyrightText.setVisibility(View.GONE);
            }
        } else {
            copyrightIcon.setVisibility(View.GONE);
            copyrightText.setVisibility(View.GONE);
        }

        // With a title, refreshTitle puts the type prefix and the ouqi badge into the title line,
        // so the body gets no prefix.
        if (!TextUtils.isEmpty(topic.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            refreshTitle();
            typePrefix = null;//前缀已在标题中显示，正文不再添加
            setContent(topic);
        } else {
            // Without a title the prefix moves to the body: type 2 gets the question label, and
            // type 3 gets the single-choice label when optionCnt is 1 or the multi-choice label
            // otherwise.
            typePrefix = "";
            if (topic.type == 1) {
                typePrefix = "";
            } else if (topic.type == 2) {
                typePrefix = "【问答】";
            } else if (topic.type == 3) {
                if (topic.vote != null) {
                    if (topic.vote.optionCnt == 1) {
                        typePrefix = "【投票-单选】";
                    } else {
                        typePrefix = "【投票-多选】";
                    }
                } else {
                    typePrefix = "";
                }
            }

            titleText.setText("");
            // 欧气值
            String ouqiStr = "欧气值:" + topic.ouqi;
            // Here the title line holds only the ouqi badge, and only when absorb is nonzero and
            // ouqi is positive; otherwise the title is hidden.
            if (topic.absorb != 0 && topic.ouqi > 0) {

                titleText.setVisibility(View.VISIBLE);
                // Four leading and two trailing spaces pad the label, so the badge span covers two
                // of the leading spaces, the label and both trailing spaces.
                String textStr = "    " + ouqiStr + "  ";
                // The plain text is set first; on the next pre-draw the listener removes itself,
                // so it runs once, swaps in the badge span and returns false so the frame is
                // redrawn with the span.
                titleText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Rebuilds the label from the stored bean; its length fixes where the span
                        // starts in the text set below, so both must describe the same ouqi value.
                        String ouqiStr = "欧气值:" + topicBean.ouqi;

                        titleText.getViewTreeObserver().removeOnPreDrawListener(this);
                        titleText.setText(buildOuqiSpan(titleText, ouqiStr));
                        return false;
                    }
                });
                titleText.setText(textStr);
            } else {
                titleText.setVisibility(View.GONE);
            }

            setContent(topic);
        }

        // 阵容攻略
        if (topic.type == 8 && !TextUtils.isEmpty(topic.game_team_link)) {
            lineupIcon.setVisibility(View.VISIBLE);
            lineupIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDispatcher.dispatchUrl(getContext(), topic.game_team_link);
                    StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "lineuptoolentry", topicBean.reqid);
                }
            });
        } else {
            lineupIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置正文
     *
     * @param topic
     */
    private void setContent(TopicBean topic) {
        // Type 7 hides contentText and uses the rich text view, which is created once, added full
        // width to contentLayout and reused on later binds.
        if (topic.type == 7) {
            contentText.setVisibility(View.GONE);
            if (richTextView == null) {
                richTextView = new LorbenixRichTextView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentLayout.addView(richTextView, layoutParams);
            }

            richTextView.setVisibility(VISIBLE);
            setRichContent(topic);
        } else {
            // A null or empty typePrefix leaves the summary unchanged; a titleless type 2 topic
            // with summary "abc" shows "【问答】abc".
            if (!TextUtils.isEmpty(typePrefix)) {
                contentSummary = typePrefix + topic.summary;
            } else {
                contentSummary = topic.summary;
            }

            if (!TextUtils.isEmpty(contentSummary)) {
                contentText.setVisibility(View.VISIBLE);

                // The mention list goes along with the text; span taps whose data is a QHUserInfo
                // are logged by the listener set in initListeners.
                contentText.setAtText(contentSummary, topic.atUserList);
            } else {
                contentText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until setContent has created the rich text view for a type 7 topic.
     */
    public void setRichContent(TopicBean topic) {
        if (richTextView != null) {
            richTextView.setContent(topic);
        }
    }

    /**
     * 刷新title
     */
    public void refreshTitle() {

        // 设置标题
        String titlePrefix = "";
        // Same prefix rules as the titleless branch of setTitleAndContent, applied to the stored
        // topicBean, which bindTopic must have set.
        if (topicBean.type == 1) {
            titlePrefix = "";
        } else if (topicBean.type == 2) {
            titlePrefix = "【问答】";
        } else if (topicBean.type == 3) {
            if (topicBean.vote != null) {
                if (topicBean.vote.optionCnt == 1) {
                    titlePrefix = "【投票-单选】";
                } else {
                    titlePrefix = "【投票-多选】";
                }
            } else {
                titlePrefix = "";
            }
        }

        String textStr;
        String ouqiStr = "欧气值:" + topicBean.ouqi;
        // With a badge the title becomes prefix, title, four spaces, label and two spaces. For a
        // type 2 topic titled "Hi" with ouqi 30 the text ends in "  欧气值:30  ", and the badge
        // replaces the last 4 + 6 characters.
        if (topicBean.absorb != 0 && topicBean.ouqi > 0) {

            textStr = titlePrefix + topicBean.title + "    " + ouqiStr + "  ";
            titleText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    String ouqiStr = "欧气值:" + topicBean.ouqi;

                    titleText.getViewTreeObserver().removeOnPreDrawListener(this);
                    titleText.setText(buildOuqiSpan(titleText, ouqiStr));
                    return false;
                }
            });


        } else {
            textStr = titlePrefix + topicBean.title;
        }
        // Plain text is set now; when a badge applies, the pre-draw listener swaps in the span
        // before the title is first drawn.
        titleText.setText(textStr);
    }

    /**
     * Draws the badge background and the label into a 60 by 23 dp bitmap, then returns the view's
     * current text with that bitmap as an image span over its tail.
     */
    private SpannableStringBuilder buildOuqiSpan(TextView textView,String ouqi){
        Drawable drawable = getContext().getResources().getDrawable(ResourceIds.Drawable2.topic_detail_title_ouqibg);
        Bitmap textBitmap = Bitmap.createBitmap((int) DensityUtils.dip2px(60f), (int) DensityUtils.dip2px(23f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        drawable.setBounds(0, 0, textBitmap.getWidth(), textBitmap
                .getHeight());
        drawable.draw(canvas);
        Paint textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF404040);
        textPaint.setTextSize(DensityUtils.dip2px(11f));
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically: top is negative and bottom positive, so (height - bottom -
        // top) / 2 puts the middle of the glyph box at the middle of the bitmap.
        int baseline =( textBitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;

        textPaint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment the x coordinate is the middle of the text, so half the bitmap
        // width centres it horizontally.
        canvas.drawText(ouqi, textBitmap.getWidth()/ 2, baseline, textPaint);

        //构造CenteredImageSpan
        Drawable textDrawable = new BitmapDrawable(textBitmap);
        textDrawable.setBounds(0, 0, textBitmap.getWidth(), textBitmap.getHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(textDrawable, 1);

        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        // The span runs from length - 4 - label length to the end. It lines up only when the text
        // ends with the label followed by two spaces, as refreshTitle and setTitleAndContent build
        // it.
        builder.setSpan(centeredImageSpan, textView.length() - 4 - ouqi.length(), textView.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 设置投票内容
     *
     * @param topic
     */
    private void setVoteContent(final TopicBean topic) {
        // Shows the vote section and button and hides the image, question and audio sections.
        actionLayout.setVisibility(VISIBLE);
        imgView.setVisibility(View.GONE);
        voteLayout.setVisibility(View.VISIBLE);
        qaLayout.setVisibility(View.GONE);
        voteButton.setVisibility(View.VISIBLE);
        audioLayout.setVisibility(View.GONE);
        if (topic.vote != null) {
            int optionCnt = topic.vote.optionCnt;

            String optionSumStr = "";
            // An optionCnt of 0 or below means no limit. optionCnt 3 with expire 1 and distDay 2
            // gives "最多投3项 (距离投票截止还有2天)".
            if (optionCnt >= 1) {
                optionSumStr = "最多投" + optionCnt + "项";
            } else {
                optionSumStr = "投票项目不限";
            }

            String expireStr;
            // expire 1 means the vote is still open; any other value is treated as ended.
            if (topic.vote.expire == 1) {
                expireStr = "距离投票截止还有" + topic.vote.distDay + "天";
            } else {
                expireStr = "投票已结束";
            }

            optionSumStr = optionSumStr + " (" + expireStr + ")";

            optionSumText.setText(optionSumStr);

            // Vote type 2 uses the image grid view; every other type builds one inflated row per
            // text option.
            if (topic.vote.type == 2) {
                voteWordLayout.setVisibility(View.GONE);
                voteGridLayout.setVisibility(View.VISIBLE);
                voteListView.bindVotes(getContext(), topic.vote, topic);

            } else {
                voteGridLayout.setVisibility(View.GONE);
                voteWordLayout.setVisibility(View.VISIBLE);
                // Rows are cleared first so a rebind does not duplicate them. Row i must match
                // contents index i, because the single-choice handler maps child j to contents j.
                voteWordLayout.removeAllViews();
                if (topic.vote.contents != null && topic.vote.contents.size() > 0) {
                    for (int i = 0; i < topic.vote.contents.size(); i++) {
                        final VoteBean.ContentBean vote = topic.vote.contents.get(i);

                        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.ArticleLayout.topic_detail_voteword_item, null);

                        RelativeLayout progressLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.rl_progress);

                        // While the vote is open, result bars appear only once the user has picked
                        // keys; after it ends they are always shown.
                        if (topic.vote.expire == 1) {
                            if (topic.vote.voteKeys != null && (topic.vote.voteKeys.size() > 0)) {
                                progressLayout.setVisibility(View.VISIBLE);
                            } else {
                                progressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            progressLayout.setVisibility(View.VISIBLE);
                        }

                        final TextView tvContent = (TextView) view.findViewById(ResourceIds.ViewIds.tv_content);

                        final ImageView ivVote = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_vote);
                        // A row starts selected when its key is already in voteKeys.
                        if (topic.vote.voteKeys != null && topic.vote.voteKeys.contains(vote.key)) {
                            ivVote.setBackgroundResource(ResourceIds.Drawable2.vote_selected_icon);
                        } else {
                            ivVote.setBackgroundResource(ResourceIds.Drawable2.vote_unselect_icon);
                        }

                        // The option bean is stored as the tag so the click handler can find it
                        // and its index in contents.
                        view.setTag(vote);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Options can be toggled only while vote.isVoted is not 1.
                                boolean isAllowVote = topicBean.vote.isVoted != 1 ? true : false;
                                if (isAllowVote) {
                                    // voteKeys is created lazily, and taps edit it in place; the
                                    // vote button later sends this same list.
                                    if (topicBean.vote.voteKeys == null) {
                                        topicBean.vote.voteKeys = new ArrayList<>();
                                    }
                                    VoteBean.ContentBean bean = (VoteBean.ContentBean) view.getTag();
                                    int idx = topicBean.vote.contents.indexOf(bean);
                                    // Toggles on bean.isVoted, updating voteKeys and the row icon
                                    // to match the new state.
                                    if (bean.isVoted) {
                                        //非选中状态
                                        if (topicBean.vote.voteKeys.contains(bean.key)) {
                                            topicBean.vote.voteKeys.remove(bean.key);
                                        }
                                        bean.isVoted = false;
                                        ImageView innerIv = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_vote);
                                        innerIv.setBackgroundResource(ResourceIds.Drawable2.vote_unselect_icon);

                                    } else {
                                        //选中状态
                                        if (!topicBean.vote.voteKeys.contains(bean.key)) {
                                            topicBean.vote.voteKeys.add(bean.key);
                                        }
                                        bean.isVoted = true;
                                        ImageView innerIv = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_vote);
                                        innerIv.setBackgroundResource(ResourceIds.Drawable2.vote_selected_icon);

                                        //如果是单选，把其他选中的取消
                                        if (optionCnt == 1) {
                                            for (int j = 0; j < voteWordLayout.getChildCount(); j++) {
                                                if (idx != j) {
                                                    VoteBean.ContentBean contentBean = topicBean.vote.contents.get(j);
                                                    contentBean.isVoted = false;
                                                    if (topicBean.vote.voteKeys.contains(topicBean.vote.contents.get(j).key)) {
                                                        topicBean.vote.voteKeys.remove(topicBean.vote.contents.get(j).key);
                                                    }
                                                    voteWordLayout.getChildAt(j).findViewById(ResourceIds.ViewIds.iv_vote).setBackgroundResource(ResourceIds.Drawable2.vote_unselect_icon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        //票数
                        TextView tvVotecount = (TextView) view.findViewById(ResourceIds.ViewIds.tv_votecount);
                        tvVotecount.setText(topic.vote.contents.get(i).count + "票");
                        //内容
                        tvContent.setText(" " + (i + 1) + "、" + topic.vote.contents.get(i).describe);
                        //进度条
                        ProgressBar proBar = (ProgressBar) view.findViewById(ResourceIds.ViewIds.layout_progress);
                        // The bar's maximum is the total vote count and its progress is this
                        // option's count, so an option with 30 of 120 votes fills a quarter.
                        proBar.setMax(Integer.parseInt(topic.vote.voteSum + ""));
                        proBar.setProgress(Integer.parseInt(topic.vote.contents.get(i).count + ""));

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Rows after the first get a 2 dp top gap.
                        if (i > 0) {
                            layoutParams.topMargin = DensityUtils.dip2px(2f);
                        }

                        view.setLayoutParams(layoutParams);

                        voteWordLayout.addView(view);
                    }
                    voteWordLayout.setVisibility(VISIBLE);
                } else {
                    voteWordLayout.setVisibility(GONE);
                }
            }

            voteButton.setTag(topic);
            // Initial lock state: an open vote with picked keys shows the voted icon and locks the
            // button, an open vote without keys allows voting, and an ended vote shows the end
            // icon and locks it.
            if (topic.vote.expire == 1) {

                if (topic.vote.voteKeys != null && (topic.vote.voteKeys.size() > 0)) {
                    voteIcon.setBackgroundResource(ResourceIds.Drawable2.voted_icon);
                    isVoting = true;
                } else {
                    voteIcon.setBackgroundResource(ResourceIds.Drawable2.unvote_icon);
                    isVoting = false;
                }
            } else {
                voteIcon.setBackgroundResource(ResourceIds.Drawable2.vote_end_icon);
                isVoting = true;
            }

            String voteNum = "已有" + topicBean.vote.peopleSum + "人参与投票";
            voteNumText.setText(voteNum);

            voteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!isVoting) {//当前没有进行中的投票

                        isVoting = true;
                        // A user who is not logged in gets the prompt logged, the login screen
                        // opened and the lock released.
                        if (!LoginManager.getInstance().isLoggedIn()) {
                            LoginManager.getInstance().onTurnLoginClick("votebutton", "topicdetail");
                            ActivityRouter.openLoginOrProfile(getContext(), null);
                            isVoting = false;

                        } else {

                            // active_status "1" rejects the vote with a toast and releases the
                            // lock.
                            if ("1".equals(topicBean.active_status)) {
                                ToastUtils.showShort(getContext(), "该帖子已关闭投票功能");
                                isVoting = false;
                            } else {
                                TopicBean voteTopic = topicBean;
                                StatHelper.onTopicCardEvent("topicdetail", "click", "" + voteTopic.type, voteTopic.topicKey, "votebutton", voteTopic.reqid);
                                // Taps on a topic the user already voted on, or on an expired
                                // vote, are logged and then dropped without a message.
                                if (voteTopic.vote.isVoted == 1) {
                                    isVoting = false;

                                } else {
                                    if (voteTopic.vote.expire != 1) {
                                        isVoting = false;
                                    } else {
                                        // Rejects more picks than the limit when one is set;
                                        // optionCnt 2 with three keys shows the limit toast.
                                        if (topicBean.vote.voteKeys != null && topicBean.vote.optionCnt > 0 && topicBean.vote.voteKeys.size() > topicBean
                                                .vote.optionCnt) {
                                            ToastUtils.showShort(getContext(), "最多投" + topicBean.vote.optionCnt + "项");
                                            isVoting = false;
                                        } else {
                                            // The keys are sent as a JSON array string; an empty
                                            // array asks the user to pick an option first.
                                            JSONArray jsonArray = new JSONArray(topicBean.vote.voteKeys);
                                            if (jsonArray == null || jsonArray.length() == 0) {
                                                ToastUtils.showShort(getContext(), "请选择选项再投票！");
                                                isVoting = false;

                                            } else {
                                                String contentKey = jsonArray.toString();
                                                submitVote(contentKey);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts topic_key and the JSON key list to the vote endpoint. errno 0 counts as success; a
     * network error or a nonzero errno releases the lock and shows a toast.
     */
    private void submitVote(String contentKey) {
        //vote
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic_key", topicBean.topicKey);
        params.put("option_key", contentKey);

        HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.voteUrl()), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                isVoting = false;
                showToast("网络异常");
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if (response.errno == 0) {
                    onVoteSuccess();
                } else {
                    isVoting = false;
                    showToast("网络异常");
                }
            }

        });
    }

    /**
     * Marks the button as voted and broadcasts ACTION_TOPIC_VOTE_SUCCESS with the topic key on
     * EventBus; isVoting is left set.
     */
    private void onVoteSuccess() {
        ToastUtils.showShort(getContext(), "投票成功！");
        voteIcon.setBackgroundResource(ResourceIds.Drawable2.voted_icon);

        Intent intent = new Intent();
        intent.setAction("ACTION_TOPIC_VOTE_SUCCESS");
        intent.putExtra("topickey", topicBean.topicKey);
        EventBus.getDefault().post(intent);

    }


    /**
     * A null or empty message falls back to the network error string, and the toast is shown
     * through the application context.
     */
    protected void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.getContext().getString(ResourceIds.StringIds.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), msg);
    }

    /**
     * 设置普通图片内容
     *
     * @param topicBean
     */
    private void setNormalImgs(TopicBean topicBean) {

        // Layout for type 4 and the default types: only the image section is shown, and imgView
        // receives the image list and the topic.
        actionLayout.setVisibility(VISIBLE);
        imgView.setVisibility(View.VISIBLE);
        voteLayout.setVisibility(View.GONE);
        qaLayout.setVisibility(View.GONE);
        voteButton.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);
        imgView.setData(0, topicBean.imgs, topicBean);

    }

    /**
     * 设置音频内容
     *
     * @param topic
     */
    private void setAudioData(final TopicBean topic) {
        // Shows only the audio section; without an audioBean the section is hidden again.
        actionLayout.setVisibility(VISIBLE);
        imgView.setVisibility(View.GONE);
        voteLayout.setVisibility(View.GONE);
        qaLayout.setVisibility(View.GONE);
        voteButton.setVisibility(View.GONE);
        audioLayout.setVisibility(View.VISIBLE);
        if (topic.audioBean != null) {
            // The play and pause listeners set here only log stats events keyed by the topic's
            // type and key.
            audioPlayer.updateAudio(topic.audioBean, 1);
            audioPlayer.setAudioProgress(false);
            audioPlayer.setOnPauseViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.onTopicCardEvent("topicdetail", "click", StatHelper.getPageKey(topic.type), topic.topicKey, "stopplayvoice", topic.reqid);
                }
            });
            audioPlayer.setOnPlayViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.onTopicCardEvent("topicdetail", "click", StatHelper.getPageKey(topic.type), topic.topicKey, "playvoice", topic.reqid);
                }
            });
        } else {
            audioLayout.setVisibility(GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Inflates the layout into this view, derives image sizes from the screen width, then
        // caches the child views that bindTopic and the handlers use.
        inflate(getContext(), ResourceIds.ArticleLayout.topic_detail_content, this);

        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        // smallImgWidth leaves 50 dp of margin across three columns and imgWidth 30 dp. A 1080 px
        // wide screen at density 3 gives (1080 - 150) / 3 = 310 and (1080 - 90) / 3 = 330.
        smallImgWidth = (screenWidth - DensityUtils.dip2px(50f)) / 3;
        imgWidth = (screenWidth - DensityUtils.dip2px(30f)) / 3;
        fullImgWidth = screenWidth - DensityUtils.dip2px(30f);
        maxImgHeight = DensityUtils.dip2px(185f);

        videoPlayer = (LorbenixVideoPlayer) findViewById(ResourceIds.ViewIds.v_video_substitute);
        userInfoView = (TopicUserInfoView) findViewById(ResourceIds.ViewIds.userinfo_layout);
        titleText = (TextView) findViewById(ResourceIds.ViewIds.title);
        contentText = (LorbenixLinkTextView) findViewById(ResourceIds.ViewIds.content);

        hotText = (TextView) findViewById(ResourceIds.ViewIds.tv_hot);

        zanText = (TextView) findViewById(ResourceIds.ViewIds.tv_zan);
        shareText = (TextView) findViewById(ResourceIds.ViewIds.tv_share);

        tagListViews = (TagListViews) findViewById(ResourceIds.ViewIds.tags_layout);

        imgView = (ArticleImgView) findViewById(ResourceIds.ViewIds.img_layout);
        voteLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.vote_layout);

        qaLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.qa_layout);
        audioLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.audio_layout);
        audioPlayer = (LorbenixAudioPlayer) findViewById(ResourceIds.ViewIds.lorbenix_audio_player);

        optionSumText = (TextView) findViewById(ResourceIds.ViewIds.tv_option_sum);
        voteGridLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_vote);
        voteWordLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_vote_word);

        actionLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.zanAcomment_layout);
        hotLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.hot_layout);
        zanLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.zan_layout);
        voteButton = (RelativeLayout) findViewById(ResourceIds.ViewIds.btn_vote);

        hotIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_hot);
        zanIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_zan);
        shareIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_share);
        voteIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_vote);

        voteNumText = (TextView) findViewById(ResourceIds.ViewIds.tv_votenum);
        voteListView = (VoteListView) findViewById(ResourceIds.ViewIds.grid_vote);
        qaImgLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.qa_img_layout);
        lookDescLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.rl_lookdesc);

        shareLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.share_layout);

        copyrightIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_copyright);
        copyrightText = (TextView) findViewById(ResourceIds.ViewIds.tv_copyright);

        magicView = (TopicMagicView) findViewById(ResourceIds.ViewIds.layout_magic);

        ouqiLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.ouqi_layout);
        ouqiIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_ouqi);
        ouqiText = (TextView) findViewById(ResourceIds.ViewIds.tv_ouqi);

        rootLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.layout_root);

        headerLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.topic_detal_header);

        // The like animation view loads its images and animation data from the zan_starfish asset
        // folder.
        animationView = (LottieImageView) findViewById(ResourceIds.ViewIds.animation_view);
        animationView.setImageAssetsFolder("zan_starfish/images");
        animationView.setAnimation("zan_starfish/data.json");

        contentLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.content_layout);

        lineupIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_mylineup);

        guessYouLikeView = (GuessYouLikeView) findViewById(ResourceIds.ViewIds.layout_guessyoulike);

        commentListView = (TopicCommentListView) findViewById(ResourceIds.ViewIds.topic_comment_list);
    }

    /**
     * 监听器
     */
    private void initListeners() {
        // Logs a topic_at stats event when a tapped span carries a QHUserInfo, and returns false
        // for every span.
        if (contentText != null) {
            contentText.setOnSpanTextListener(new LinkTextView.SpanTextListener() {

                @Override
                public boolean onSpanClick(Context context, View widget, TouchableSpan span) {
                    if (span.data instanceof QHUserInfo) {
                        StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "topic_at", topicBean.reqid);
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Liking needs a login and an active topic; active_status "1" blocks it with a toast.
        if (v.getId() == zanLayout.getId()) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().onTurnLoginClick("like", "topicdetail");
                ActivityRouter.openLoginOrProfile(getContext(), null);
            } else {
                if ("1".equals(topicBean.active_status)) {
                    ToastUtils.showShort(getContext(), "该帖子已关闭点赞功能");
                } else {
                    toggleLike(v, "top");
                }
            }

        } else if (v.getId() == shareLayout.getId()) {
            // Sharing hands type "2" to the hosting activity, then logs the click.
            shareTopic("2");
            StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "sharebutton", topicBean.reqid);
        } else if (v.getId() == ouqiLayout.getId()) {
            //欧气值
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().onTurnLoginClick("ouqibottle", "topicdetail");
                ActivityRouter.openLoginOrProfile(getContext(), null);

            } else {
                StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "ouqiicon", topicBean.reqid);

                // absorb 0 refuses with a toast, 1 opens the absorb screen, and 2 opens the rank
                // screen with the current user's qid; any other value does nothing after the log.
                if (topicBean.absorb == 0) {
                    ToastUtils.showShort(getContext(), "该帖还不能抽欧气哦～");
                } else if (topicBean.absorb == 1) {
                    absorbOuqi();
                } else if (topicBean.absorb == 2) {
                    String userQid = LoginManager.getInstance().getQid();
                    ActivityRouter.openEuropeanGasRank(getContext(), topicBean.topicKey, userQid, topicBean.reqid,
                            topicBean.type, "topicdetailpage");
                }
            }
        }

    }

    public void absorbOuqi() {
        openAbsorb(topicBean.topicKey);
    }

    private void openAbsorb(String topicKey) {
        ActivityRouter.openEuropeanGasProcess(getContext(), topicKey, topicBean.reqid, topicBean.type);
    }


    /**
     * Casts the view's context to TopicDetailActivity, so the view's context must be that activity
     * for sharing to work.
     */
    public void shareTopic(String type) {
        TopicDetailActivity articleDetailActivity = (TopicDetailActivity) getContext();
        articleDetailActivity.shareTopic(type);
    }

    /**
     * The flag, count and icon change before the request is sent; a failed request only shows a
     * toast.
     */
    public void toggleLike(View v, String type) {
        if (topicBean.isAgree == 1) {

            topicBean.isAgree = 0;
            topicBean.likes--;
            zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_unselected);
            zanText.setText("" + CountFormatter.formatCount(topicBean.likes));
            requestLike(0);

            StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "cancellike", topicBean.reqid);

        } else {
            // Liking also posts an ACTION_TOPIC_ZAN_ANIMATION Intent carrying the topic key before
            // the state changes.
            Intent intent = new Intent();
            intent.setAction("ACTION_TOPIC_ZAN_ANIMATION");
            intent.putExtra("topickey", topicBean.topicKey);
            EventBus.getDefault().post(intent);

            topicBean.isAgree = 1;
            topicBean.likes++;
            zanIcon.setBackgroundResource(ResourceIds.Drawable2.common_zan_selected);
            zanText.setText("" + CountFormatter.formatCount(topicBean.likes));

            requestLike(1);

            StatHelper.onTopicCardEvent("topicdetail", "click", "" + topicBean.type, topicBean.topicKey, "like", topicBean.reqid);
        }
    }

    /**
     * zanSuccess 1 posts to the like endpoint and 0 to the unlike endpoint, sending the topic key,
     * type and author qid. An error shows the default network text through showToast(null); a
     * nonzero errno shows the server's errmsg.
     */
    private void requestLike(final int zanSuccess) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("topic_key", topicBean.topicKey);
        map.put("type", "" + topicBean.type);
        map.put("auth_qid", "" + topicBean.userQid);

        HttpClient.getInstance().post(getContext(),
                ApiUrls.decorate(zanSuccess == 1 ? ApiUrls.topicLikeUrl() : ApiUrls.topicUnlikeUrl()), map, new
                        BeanResponseHandler<String>() {

                            @Override
                            public void onError(HttpError error, Exception e) {
                                showToast(null);
                            }

                            @Override
                            public void onSuccess(BaseResposeBean<String> response) {
                                if (response.errno == 0) {
                                    onLikeResult(zanSuccess);
                                } else {
                                    showToast(response.errmsg);
                                }
                            }

                        });
    }

    /**
     * Broadcasts ACTION_TOPIC_ZAN with topickey and zan_success, then shows a toast for like or
     * unlike according to zanSuccess.
     */
    private void onLikeResult(int zanSuccess) {
        Intent intent = new Intent();
        intent.setAction("ACTION_TOPIC_ZAN");
        intent.putExtra("topickey", topicBean.topicKey);
        intent.putExtra("zan_success", zanSuccess);
        EventBus.getDefault().post(intent);

        ToastUtils.showShort(getContext(), zanSuccess == 1 ? "点赞成功" : "取消点赞");
    }

    /**
     * Delegates to magicView and skips the call when no magic view was found.
     */
    public void getUserMagicRank() {
        if (magicView != null) {
            magicView.getUserMagicRank();
        }
    }

    /**
     * Calls stopPlayback on the audio player when one was found.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }
    }



    /**
     * Passes the list to the guess-you-like view together with the bound topic's key, type and
     * reqid, so bindTopic must have run first.
     */
    public void setRecommendList(List<TopicBean> list){
       guessYouLikeView.show(topicBean.topicKey,topicBean.type,topicBean.reqid,list);
    }
}
