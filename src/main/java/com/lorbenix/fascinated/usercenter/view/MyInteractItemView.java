/*
 * Renders one comment row of an interaction list and handles the actions on it. A row shows the
 * avatar, nickname, landlord badge, verified icon, text with @-mentions, elapsed time, like count,
 * inline replies and images laid out in rows of three. The constructors inflate the layout and
 * make the whole row clickable. bindComment must then run before any click, because every listener
 * reads the activity, comment and ownerQid fields it depends on. Likes change the bound
 * CommentBean at once and then send a request. Deleting goes through a confirm dialog and a GET
 * request, then posts an Intent on EventBus. The single popupWindow field holds the
 * edit/delete/report menu and is reset to null on dismiss or after a delete.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretro.imageview.FixWidthHeightImageView;
import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.view.CommonCommentItemView;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.R;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class MyInteractItemView extends LinearLayout implements View.OnClickListener {

    public WebImageView userHead;
    public ImageView editButton, vIcon;
    public ImageView zanIcon;
    public ImageView replyIcon;
    public TextView nickText;
    public TextView timeText;
    public LorbenixLinkTextView contentText;
    public TextView zanText;
    public TextView replyText;
    public LinearLayout replyLayout, commentLayout;
    public LinearLayout imagesLayout;
    public TextView moreText, contentMoreText, landlordText;
    /**
     * Row index from bindComment; it is written into the image tags as position-1 and sent as the
     * extra of the delete event.
     */
    protected int position;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Width of a lone comment image; its height is scaled from this to keep the image's aspect
     * ratio.
     */
    private int halfScreenWidth;
    private ForegroundColorSpan darkSpan, grayBlueSpan;
    private Boolean isOwnerView;
    /**
     * Qid of the user whose list this is; it is compared with the logged-in qid to pick stat
     * labels and menu options, and with the comment's qid for the landlord badge.
     */
    private String ownerQid;
    private Activity activity;
    /**
     * Fixed at 89dp in initView and used as the width of every grid thumbnail.
     */
    private int thumbWidth;
    /**
     * Set to thumbWidth plus 5dp only when the current image reports a positive width; otherwise
     * it keeps its earlier value, which is 0 before any set.
     */
    private int thumbHeight;
    /**
     * Computed only when the single image has a positive width; otherwise the value from an
     * earlier bind (0 at first) is used.
     */
    private int singleImageHeight;
    /**
     * Menu currently built for this row; non-null means the edit button shows it again instead of
     * building a new one.
     */
    PopupWindow popupWindow;
    private int thumbSize;
    /**
     * Comment from the latest bindComment; the row click and the image clicks read this field, not
     * the value captured when the listener was made.
     */
    CommentBean comment;
    private int type;

    /**
     * The fields are assigned before initView because initView reads isOwnerView.
     */
    public MyInteractItemView(Context context, Boolean isOwnerView, String ownerQid) {
        super(context);
        this.isOwnerView = isOwnerView;
        this.ownerQid = ownerQid;
        initView();
        setListeners();
    }

    /**
     * Used for inflation from XML; isOwnerView and ownerQid stay null on this path.
     */
    public MyInteractItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setListeners();
    }

    /**
     * Reads display metrics once per view and converts the fixed dp sizes to pixels for the bind
     * step.
     */
    protected void initView() {
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
        halfScreenWidth = screenWidth/2;
        thumbWidth = DensityUtils.dp2px(89f);
        thumbSize = DensityUtils.dp2px(89f);
        darkSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_1C1C1C));
        grayBlueSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_81879B));
        if(Boolean.TRUE.equals(isOwnerView)) {
            inflate(getContext(), R.layout.myinteract_item, this);
        } else {
            inflate(getContext(), R.layout.myinteract_item, this);
        }
        // These lookups must follow the inflate above, since findViewById only searches children
        // already attached to this layout.
        userHead = (WebImageView) findViewById(R.id.iv_user_head);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        zanIcon = (ImageView) findViewById(R.id.iv_comment_zan);
        replyIcon = (ImageView) findViewById(R.id.iv_reply);
        nickText = (TextView) findViewById(R.id.tv_user_nick);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (LorbenixLinkTextView) findViewById(R.id.tv_content);
        zanText = (TextView) findViewById(R.id.tv_zan);
        replyText = (TextView) findViewById(R.id.tv_reply);
        moreText = (TextView) findViewById(R.id.tv_more);
        replyLayout = (LinearLayout) findViewById(R.id.layout_reply);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        imagesLayout = (LinearLayout) findViewById(R.id.layout_imgs);
        contentMoreText = (TextView) findViewById(R.id.tv_content_more);
        landlordText = (TextView) findViewById(R.id.tv_landlord);
        vIcon = (ImageView) findViewById(R.id.iv_header_v);
    }

    /**
     * Registers the whole row; onClick reacts only when the clicked view is the row itself.
     */
    protected void setListeners() {
        setOnClickListener(this);
    }

    /**
     * Stores position, type, activity and comment before the null check, so a null comment still
     * replaces the stored fields while the child views keep whatever the previous bind showed.
     */
    public void bindComment(final Activity activity, final CommentBean comment, Boolean isOwner, int position, int type){
        this.position = position;
        this.type = type;
        this.activity = activity;
        this.comment = comment;
        if (null == comment) {
            return;
        }
        // The comment travels in the view tag, and the listener reads it back from v.getTag().
        commentLayout.setTag(comment);
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean comment = (CommentBean)v.getTag();
                ActivityRouter.openInteractReply(MyInteractItemView.this.activity, ownerQid, comment._id, true);
            }
        });
        // Stored under the keyed tag R.id.tag_first, which the avatar listener reads back to get
        // the author's qid.
        userHead.setTag(R.id.tag_first, comment);
        userHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = (CommentBean)v.getTag(R.id.tag_first);
                ActivityRouter.openPersonHomePage(MyInteractItemView.this.activity, commentBean.qid);
                // The stat label is "isee" when the logged-in user owns this list and "othersee"
                // otherwise; the like handlers below use the same split.
                if(ownerQid.equals(LoginManager.getInstance2().getQid()))
                    StatHelper.onTabPageEvent("homepage", "click", "portrait", null, "isee");
                else
                    StatHelper.onTabPageEvent("homepage", "click", "portrait", null, "othersee");
            }
        });
        userHead.setCircleImageByUrl(comment.face_url);
        // The landlord badge appears only when the comment's author is the owner of this list.
        if(comment.qid.equals(ownerQid)){
            landlordText.setVisibility(VISIBLE);
        }else{
            landlordText.setVisibility(GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one gets the anonymous fallback
        // name.
        if (!TextUtils.isEmpty(comment.nick_name)) {
            nickText.setText(comment.nick_name);
        } else {
            nickText.setText("匿名用户");
        }
        // 是否v认证
        if(comment.identity == 1){
            vIcon.setVisibility(VISIBLE);
        }else{
            vIcon.setVisibility(GONE);
        }
        contentText.setAtText(comment.content, comment.atUserList);
        // The "more" hint appears past 150 characters; for example, a 151-character comment shows
        // it and a 150-character one does not.
        if (comment.content.length() > 150) {
            contentMoreText.setVisibility(VISIBLE);
        } else {
            contentMoreText.setVisibility(GONE);
        }
        timeText.setText(CountFormatter.formatElapsedTime(comment.ctime));

        // Prefixing "" turns the formatted count into a String for setText.
        zanText.setText("" + CountFormatter.formatCount(comment.agree));
        if(comment.is_agree == 1) {
            zanIcon.setBackgroundResource(R.drawable.common_zan_selected);
        }else{
            zanIcon.setBackgroundResource(R.drawable.common_zan_unselected);
        }
        zanIcon.setTag(comment);
        zanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to login and the login source is recorded; the like state is
                // left untouched.
                if(!LoginManager.getInstance2().isLoggedIn()){
                    LoginManager.getInstance2().onTurnLoginClick("likecomment", "topicdetail");
                    ActivityRouter.openLoginOrProfile(MyInteractItemView.this.activity,null);
                }else {
                    CommentBean comment = (CommentBean) v.getTag();
                    // Liking one's own comment is refused with a toast, and no request is sent.
                    if (comment.qid.equals(LoginManager.getInstance2().getQid())) {
                        ToastUtils.showShort(MyInteractItemView.this.activity, "不能给自己点赞哦");
                    } else {
                        // Toggles in place on the shared bean, so a later bind of the same bean
                        // shows the new state. For example, agree 10 with is_agree 1 becomes agree
                        // 9 with is_agree 0, the unselected icon appears, and sendLikeRequest gets
                        // 0.
                        if (comment.is_agree == 1) {
                            comment.is_agree = 0;
                            comment.agree--;
                            zanIcon.setBackgroundResource(R.drawable.common_zan_unselected);
                            zanText.setText("" + CountFormatter.formatCount(comment.agree));
                            sendLikeRequest(comment, 0);
                            if(ownerQid.equals(LoginManager.getInstance2().getQid()))
                                StatHelper.onTabPageEvent("homepage", "click", "cancellikemoxi",null, "isee");
                            else
                                StatHelper.onTabPageEvent("homepage", "click", "cancellikemoxi",null, "othersee");
                        } else {
                            // The reverse case: agree 10 with is_agree 0 becomes 11 with is_agree
                            // 1, and sendLikeRequest gets 1.
                            comment.is_agree = 1;
                            comment.agree++;
                            zanIcon.setBackgroundResource(R.drawable.common_zan_selected);
                            zanText.setText("" + CountFormatter.formatCount(comment.agree));
                            sendLikeRequest(comment, 1);
                            if(ownerQid.equals(LoginManager.getInstance2().getQid()))
                                StatHelper.onTabPageEvent("homepage", "click", "likemoxi", null,  "isee");
                            else
                                StatHelper.onTabPageEvent("homepage", "click", "likemoxi", null,  "othersee");
                        }
                    }
                }
            }
        });
        // The reply count text is set whether or not any reply entries came with the comment.
        replyText.setText(comment.reply + "");
        // Cleared first so that binding this view to another comment does not stack new reply rows
        // on top of old ones.
        replyLayout.removeAllViews();
        if (comment.replys != null && comment.replys.size() > 0) {
            replyLayout.setVisibility(VISIBLE);
            // The "view all" link depends on the total reply count, not on the list size; for
            // example, reply 7 shows "查看全部7条>". Every entry in replys is drawn either way.
            if (comment.reply > 3) {
                moreText.setVisibility(VISIBLE);
                moreText.setText("查看全部" + comment.reply + "条>");
            } else {
                moreText.setVisibility(GONE);
            }
            for (int i = 0; i < comment.replys.size(); i++) {
                CommentBean.ReplyBean replyOne = comment.replys.get(i);
                // Inflated with no parent, so the layout params are supplied in addView below.
                View view = LayoutInflater.from(activity).inflate(R.layout.myinteract_tab_reply_item, null);
                LorbenixLinkTextView tvContent = (LorbenixLinkTextView) view.findViewById(R.id.tv_user);
                // The reply text is built by CommonCommentItemView.buildReplyText from the reply,
                // ownerQid and the landlord icon resource, then given the reply's @-user list.
                tvContent.setAtText(CommonCommentItemView.buildReplyText(getContext(), R.drawable.interact_landlord_icon,
                        ownerQid, replyOne), replyOne.atUserList);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adds a 4dp gap above every reply except the first.
                if (i > 0) {
                    layoutParams.topMargin = DensityUtils.dp2px(4f);
                }
                replyLayout.addView(view, layoutParams);
            }
        } else {
            moreText.setVisibility(GONE);
            replyLayout.setVisibility(GONE);
        }
        //处理编辑菜单逻辑
        editButton.setVisibility(VISIBLE);
        // The edit button is shown for every comment; which actions the menu offers is decided in
        // showActionMenu.
        editButton.setTag(comment);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean comment = (CommentBean) v.getTag();
                // The dismiss listener clears popupWindow, so in most cases a click reaches
                // showActionMenu and builds a new menu.
                if (popupWindow!=null) {
                    popupWindow.showAsDropDown(v);
                } else {
                    showActionMenu(comment, v);
                }
            }
        });
        //处理图片
        imagesLayout.removeAllViews();
        // The image area is rebuilt on each bind after being cleared above; an empty or null list
        // hides it.
        if(comment.images!=null && comment.images.size()>0) {
            // A single image uses halfScreenWidth and an aspect-scaled height. For example, screen
            // width 1080 gives 540, and an 800x600 image gets 540*600/800 = 405 with integer
            // division.
            if (comment.images.size() ==1) {
                FixWidthHeightImageView view = new FixWidthHeightImageView(this.activity);
                if (comment.images.get(0).width > 0)
                    singleImageHeight = halfScreenWidth*comment.images.get(0).height/comment.images.get(0).width ;
                view.setLayoutParams(new LayoutParams(halfScreenWidth, singleImageHeight));
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setRadius(DensityUtils.dp2px(3f));
                view.setImageResource(R.drawable.icon_img_default);
                imagesLayout.addView(view);
                view.setTag(R.id.tag_second, imagesLayout);
                view.setTag(R.id.tag_position, position-1);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int toPosition = (int) v.getTag(R.id.tag_position);
                        LinearLayout imgsLayout = (LinearLayout) v.getTag(R.id.tag_second);
                        // Opens the browser at index 0 with every URL of the bound comment's
                        // images, passing the view and its container.
                        ImageBrowerActivity.startImgBrower(MyInteractItemView.this.activity, ImageBean.getUrls(MyInteractItemView.this.comment.images), 0, v, imgsLayout);
                    }
                });
                view.loadImage(comment.images.get(0).url, comment.images.get(0).width, comment.images.get(0).height, true);
            } else if (comment.images.size() > 1) {
                // A row is inflated only when i%3==0 and holds images i, i+1 and i+2. For example,
                // 5 images give rows at i=0 (images 0, 1, 2) and i=3 (images 3, 4), and the third
                // slot of the second row keeps its inflated state.
                for (int i = 0; i < comment.images.size(); i++) {
                    if (i % 3 == 0) {
                        ImageBean imageBean = comment.images.get(i);
                        View view = LayoutInflater.from(this.activity).inflate(R.layout.topic_detail_interact_imgs, null);
                        final LinearLayout imgsLayout = (LinearLayout) view.findViewById(R.id.ll_root);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i > 0) {
                            // Adds a 5dp gap above every row except the first.
                            layoutParams.topMargin = DensityUtils.dp2px(5f);
                        }
                        WebImageView oneImg = (WebImageView) view.findViewById(R.id.iv_one);
                        // The slot is sized 89dp wide and thumbHeight high, so a 0-width image
                        // reuses the height from an earlier image.
                        if (imageBean.width > 0)
                            thumbHeight = thumbWidth + DensityUtils.dp2px(5f);
                        LinearLayout.LayoutParams oneLayoutParams = (LinearLayout.LayoutParams)oneImg.getLayoutParams();
                        oneLayoutParams.width = thumbWidth;
                        oneLayoutParams.height = thumbHeight;
                        oneImg.setLayoutParams(oneLayoutParams);
                        oneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        oneImg.setRadius(DensityUtils.dp2px(3f));
                        oneImg.setTag(R.id.tag_position, position-1);
                        // tag_first holds the image's index in the full list, and the click
                        // handler passes it so the browser opens at the tapped image.
                        oneImg.setTag(R.id.tag_first, i);
                        oneImg.setTag(R.id.tag_second, imgsLayout);
                        oneImg.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = (int) v.getTag(R.id.tag_position);
                                int index = (int) v.getTag(R.id.tag_first);
                                LinearLayout imgsLayout = (LinearLayout) v.getTag(R.id.tag_second);
                                ImageBrowerActivity.startImgBrower(MyInteractItemView.this.activity, ImageBean.getUrls(MyInteractItemView.this.comment.images), index, v, imgsLayout);
                            }
                        });
                        oneImg.setImageResource(R.drawable.icon_img_default);
                        oneImg.setImageUrl2(imageBean.url, true);
                        // The second slot is filled only when image i+1 exists.
                        if (i + 1 < comment.images.size()) {
                            imageBean = comment.images.get(i + 1);
                            WebImageView twoImg = (WebImageView) view.findViewById(R.id.iv_two);
                            if (imageBean.width > 0)
                                thumbHeight = thumbWidth + DensityUtils.dp2px(5f);
                            LinearLayout.LayoutParams twoLayoutParams = (LinearLayout.LayoutParams)twoImg.getLayoutParams();
                            twoLayoutParams.width = thumbWidth;
                            twoLayoutParams.height = thumbHeight;
                            twoImg.setLayoutParams(twoLayoutParams);
                            twoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            twoImg.setRadius(DensityUtils.dp2px(3f));
                            twoImg.setTag(R.id.tag_position, position-1);
                            twoImg.setTag(R.id.tag_first, i + 1);
                            twoImg.setTag(R.id.tag_second, imgsLayout);
                            twoImg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) v.getTag(R.id.tag_position);
                                    int index = (int) v.getTag(R.id.tag_first);
                                    LinearLayout imgsLayout = (LinearLayout) v.getTag(R.id.tag_second);
                                    ImageBrowerActivity.startImgBrower(MyInteractItemView.this.activity, ImageBean.getUrls(MyInteractItemView.this.comment.images), index, v, imgsLayout);
                                }
                            });
                            twoImg.setImageResource(R.drawable.icon_img_default);
                            twoImg.setImageUrl2(imageBean.url, true);
                        }
                        // Likewise, the third slot is filled only when image i+2 exists.
                        if (i + 2 < comment.images.size()) {
                            imageBean = comment.images.get(i + 2);
                            WebImageView twoImg = (WebImageView) view.findViewById(R.id.iv_three);
                            if (imageBean.width > 0)
                                thumbHeight = thumbWidth + DensityUtils.dp2px(5f);
                            LinearLayout.LayoutParams twoLayoutParams = (LinearLayout.LayoutParams)twoImg.getLayoutParams();
                            twoLayoutParams.width = thumbWidth;
                            twoLayoutParams.height = thumbHeight;
                            twoImg.setLayoutParams(twoLayoutParams);
                            twoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            twoImg.setRadius(DensityUtils.dp2px(3f));
                            twoImg.setTag(R.id.tag_position, position-1);
                            twoImg.setTag(R.id.tag_first, i + 2);
                            twoImg.setTag(R.id.tag_second, imgsLayout);
                            twoImg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) v.getTag(R.id.tag_position);
                                    int index = (int) v.getTag(R.id.tag_first);
                                    LinearLayout imgsLayout = (LinearLayout) v.getTag(R.id.tag_second);
                                    ImageBrowerActivity.startImgBrower(MyInteractItemView.this.activity, ImageBean.getUrls(MyInteractItemView.this.comment.images), index, v, imgsLayout);
                                }
                            });
                            twoImg.setImageResource(R.drawable.icon_img_default);
                            twoImg.setImageUrl2(imageBean.url, true);
                        }
                        // The row spacing params are applied just before the row is added to the
                        // container.
                        view.setLayoutParams(layoutParams);
                        imagesLayout.addView(view);
                    }
                }
            }
            // The container is shown for any non-empty image list, one image or a grid.
            imagesLayout.setVisibility(VISIBLE);
        } else {
            imagesLayout.setVisibility(GONE);
        }
    }

    /**
     * Builds the row menu and decides which of delete, edit and report to show. The owner of the
     * list or the author of the comment gets delete; everyone else gets report only.
     */
    private void showActionMenu(final CommentBean comment, View v) {
        View contentView =LayoutInflater.from(activity).inflate(R.layout.interact_edit_delete_view, null);
        LinearLayout deleteLayout = (LinearLayout) contentView.findViewById(R.id.layout_delete);
        LinearLayout editLayout = (LinearLayout) contentView.findViewById(R.id.layout_edit);
        LinearLayout reportLayout = (LinearLayout) contentView.findViewById(R.id.layout_report);
        //是自己的卡片或评论
        if ((LoginManager.getInstance2().getUserInfo() != null && ownerQid.equals(LoginManager.getInstance2().getQid()))
                || (comment.qid != null && LoginManager.getInstance2().getUserInfo() != null && comment.qid.equals(LoginManager.getInstance2().getQid()))) {

            // Inside the owner/author branch, report stays hidden when the viewer wrote the
            // comment. So the list owner looking at someone else's comment gets both delete and
            // report.
            if (comment.qid == null || LoginManager.getInstance2().getUserInfo() == null || comment.qid.equals(LoginManager.getInstance2().getQid())) {
                reportLayout.setVisibility(GONE);
            } else {
                reportLayout.setVisibility(VISIBLE);
                reportLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is closed and its reference cleared before going to the login
                        // or report screen.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        //未登录,先登录
                        if(!LoginManager.getInstance2().isLoggedIn()){
                            ActivityRouter.openLoginOrProfile(getContext(), null);
                        }else{
                            ActivityRouter.openReport(getContext(), comment._id, "9");
                        }
                    }
                });
            }
            //编辑先不做
            editLayout.setVisibility(GONE);
            // The tag carries the comment into the click handler, which hands it to deleteComment.
            deleteLayout.setVisibility(VISIBLE);
            deleteLayout.setTag(comment);
            deleteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentBean tag = (CommentBean) v.getTag();
                    // deleteComment runs only from the confirm button; the cancel button has no
                    // listener and just closes the dialog.
                    BaseDialog dialog = new BaseDialog(activity);
                    dialog.setTitle("是否确认删除？");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteComment(tag);
                        }
                    });
                    dialog.show();
                    // The menu is closed right after the dialog opens, so only the dialog stays on
                    // screen.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        //不是自己的卡片或评论
        } else {
            // Someone who neither owns the list nor wrote the comment can only report it.
            deleteLayout.setVisibility(GONE);
            editLayout.setVisibility(GONE);
            reportLayout.setVisibility(VISIBLE);
            reportLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reference is not cleared here; the dismiss listener set below does that.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if(!LoginManager.getInstance2().isLoggedIn()){
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    }else{
                        ActivityRouter.openReport(getContext(), comment._id, "9");
                    }
                }
            });
        }

        // The menu wraps its content and is later shown anchored below the clicked edit button.
        popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here makes the next edit-button click build a fresh menu.
                popupWindow = null;
            }
        });

        // Focusable, touchable outside and a background drawable together let a tap outside close
        // the menu. The literal passed to ColorDrawable evaluates to 0, which is a fully
        // transparent color.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(00000000));
        // 显示PopupWindow
        popupWindow.showAsDropDown(v);
    }

    /**
     * Sends a GET request to the decorated delete URL with the comment id as both comment_id and
     * pcomment_id. comment_qid is the author's qid when the logged-in user owns the list, and "0"
     * otherwise.
     */
    private void deleteComment(final CommentBean comment) {
        HashMap<String, String> object = new HashMap<String, String>();
        object.put("class", "1");
        object.put("comment_id", comment._id);
        object.put("auth_qid", ownerQid);
        if (ownerQid.equals(LoginManager.getInstance2().getQid())) {
            object.put("comment_qid", comment.qid);
        } else {
            object.put("comment_qid", "0");
        }
        object.put("pcomment_id", comment._id);
        HttpClient.getInstance().get(getContext(), ApiUrls.decorate(ApiUrls.deleteBoardUrl()), object, new BeanResponseHandler<String>(){

            @Override
            public void onError(HttpError error, Exception e) {
                // A transport failure shows the generic Net_Error text, since showError falls back
                // to it for null.
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                // On errno 0 the row does not remove itself. It posts an Intent with action
                // ACTION_MYCOMMENTLIST_CHANGED and the row position, so a subscriber can update
                // the list.
                if (response.errno == 0) {
                    onDeleteSucceeded(comment._id);
                    Intent intent = new Intent();
                    intent.setAction("ACTION_MYCOMMENTLIST_CHANGED");
                    intent.putExtra("MYCOMMENTLIST", position);
                    EventBus.getDefault().post(intent);

                    if(ownerQid.equals(LoginManager.getInstance2().getQid()))
                        StatHelper.onTabPageEvent("homepage", "deletemoxi", null, null,  "isee");
                    else
                        StatHelper.onTabPageEvent("homepage", "deletemoxi", null, null, "othersee");
                } else {
                    // A non-zero errno shows the server's errmsg, or the generic text if that is
                    // empty.
                    showError(response.errmsg);
                }
            }
        });
    }

    /**
     * Shows the success toast and drops the menu reference; the id argument is not read.
     */
    private void onDeleteSucceeded(String id) {
        ToastUtils.showShort(activity, "删除成功");
        popupWindow = null;
    }

    /**
     * Called after the UI has already changed. isLike 1 posts to the like URL and any other value
     * posts to the unlike URL, with the same parameters as delete except that comment_qid is
     * always the author's qid.
     */
    private void sendLikeRequest(final CommentBean comment, final int isLike) {
        HashMap<String, String> object = new HashMap<String, String>();
        object.put("class", "1");
        object.put("comment_id", comment._id);
        object.put("auth_qid", ownerQid);
        object.put("pcomment_id", comment._id);
        object.put("comment_qid", comment.qid);
        String url = (isLike == 1) ? ApiUrls.decorate(ApiUrls.likeBoardUrl()) : ApiUrls.decorate(ApiUrls.unlikeBoardUrl());
        HttpClient.getInstance().post(getContext(), url, object, new BeanResponseHandler<String>(){

            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                // Only errno 0 counts as success; any other value shows the server message.
                if (response.errno == 0) {
                    showLikeToast(isLike);
                } else {
                    showError(response.errmsg);
                }

            }
        });
    }

    private void showLikeToast(int isLike) {
        // 1 shows the like-success text, and any other value shows the cancel text.
        ToastUtils.showShort(activity, isLike == 1 ? "点赞成功" : "取消点赞");
    }

    protected void showError(String errmsg) {
        // A null or empty errmsg falls back to the Net_Error string resource.
        String toastTxt = TextUtils.isEmpty(errmsg) ? AppContext.get().getString(R.string.Net_Error) : errmsg;
        ToastUtils.showShort(AppContext.get(), toastTxt);
    }

    @Override
    public void onClick(View v) {
        // Child views with their own listeners take their own taps, so this handles only taps on
        // the row itself. It opens the same reply page as commentLayout and needs bindComment to
        // have set activity and comment.
        if(v == this){
            ActivityRouter.openInteractReply(activity, ownerQid, comment._id, true);
        }
    }
}
