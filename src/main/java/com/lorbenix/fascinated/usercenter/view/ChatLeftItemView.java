/*
 * Binds one private-chat message into a row with an avatar, an optional timestamp, a text bubble
 * and at most one picture. The constructor inflates whatever layout getLayoutId returns;
 * ChatRightItemView overrides it, so both rows share this binding logic. Callers must pass the
 * conversation's picture list with setPictureList before calling bind. bind picks the sender's
 * avatar, decides from the previous message's date whether to show the time, and sizes the picture
 * from its stored dimensions. It then hands that final size to ChatImageCover so the bubble mask
 * matches.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.lorbenix.fascinated.base.view.BaseRelativeItemView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.ChatBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;

public class ChatLeftItemView extends BaseRelativeItemView {
    private UserHeadView headView;
    private TextView timeView;
    private LorbenixLinkTextView contentView;
    private WebImageView pictureView;
    private ChatImageCover pictureCover;
    private RelativeLayout picLayout;
    /**
     * All picture URLs of the conversation. The image browser opens on this list, and a picture is
     * shown only while the list is non-empty.
     */
    private ArrayList<String> pictureUrls;

    public ChatLeftItemView(Context context) {
        this(context, null);
    }

    public ChatLeftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLeftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), getLayoutId(), this);
        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.user_head);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.time);
        contentView = (LorbenixLinkTextView) findViewById(UserCenterResources.ViewIds.content);
        picLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.pic_lay);
        pictureView = (WebImageView) findViewById(UserCenterResources.ViewIds.picture);
        pictureCover = (ChatImageCover) findViewById(UserCenterResources.ViewIds.picture_cover);
    }

    public void setPictureList(ArrayList<String> picUrls) {
        this.pictureUrls = picUrls;
    }

    /**
     * preDate is the date of the preceding message, or empty for the first one; it decides whether
     * the timestamp is repeated.
     */
    public void bind(final ChatBean chat, final QHUserInfo other, final QHUserInfo self, String preDate) {
        if (isSelfMessage(chat, self)) {
            headView.setUserInfo(self, 12, 0, 29);
        } else {
            headView.setUserInfo(other, 12, 0, 29);
        }
        // The head frame and the avatar click target follow the same sender check as the avatar.
        // self is read on every call, through isSelfMessage.
        headView.setHeadFrameUrl(isSelfMessage(chat, self) ? self.headbd : other.headbd, 35);
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(), isSelfMessage(chat, self) ? self.qid : other.qid);
                StatHelper.onEventWithLabel("private", "click", "portrait");
            }
        });
        if (TextUtils.isEmpty(preDate)) {
            timeView.setText(CountFormatter.formatPostTime(chat.date));
            timeView.setVisibility(VISIBLE);
        } else {
            long pre = CountFormatter.parseDateTime(preDate);
            long cur = CountFormatter.parseDateTime(chat.date);
            // The time is repeated only when the two parsed dates are more than 300000 (5 * 60 *
            // 1000) apart. A closer message hides it, and so does one that parses earlier than its
            // predecessor.
            if (cur - pre > 5 * 60 * 1000) {
                timeView.setText(CountFormatter.formatPostTime(chat.date));
                timeView.setVisibility(VISIBLE);
            } else {
                timeView.setVisibility(GONE);
            }
        }
        if (!TextUtils.isEmpty(chat.content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setAtText(chat.content, null);
            contentView.setBackgroundResource(isSelfMessage(chat, self) ? UserCenterResources.DrawableIds.chat_mine_msg_bg : UserCenterResources.DrawableIds.chat_other_msg_bg);
        } else {
            contentView.setVisibility(GONE);
        }
        // Only the first image is shown, and only when the shared URL list has entries, because
        // the click handler looks the image up in that list.
        if (chat.imgs != null && chat.imgs.size() > 0 && chat.imgs.get(0) != null && pictureUrls != null && pictureUrls.size() > 0) {
            picLayout.setVisibility(VISIBLE);
            ImageBean img = chat.imgs.get(0);
            // Scale starts at 1, so an image already inside the limits keeps its size before the
            // minimums are applied.
            float scale = 1;
            int defaultMinWidth = DensityUtils.dp(77);
            int defaultMinHeight = DensityUtils.dp(77);
            int defaultMaxSize = DensityUtils.dp(135);
            // Landscape images shrink to the 135dp maximum width if wider than it, otherwise
            // toward the 77dp minimum height; the result is then raised to at least that width and
            // height. Taking dp(n) as n pixels, 270x180 gets scale 0.5 and becomes 135x90, while
            // 100x60 keeps scale 1 and is raised to 135x77.
            if (img.width > img.height) {
                if (img.width > defaultMaxSize) {
                    scale = (float) (defaultMaxSize) / img.width;
                } else if (img.height > defaultMinHeight) {
                    scale = (float) (defaultMinHeight) / img.height;
                }
                int imageWidth = (int) (img.width * scale);
                int imageHeight = (int) (img.height * scale);
                pictureView.getLayoutParams().width = imageWidth > defaultMaxSize ? imageWidth : defaultMaxSize;
                pictureView.getLayoutParams().height = imageHeight > defaultMinHeight ? imageHeight : defaultMinHeight;
                picLayout.getLayoutParams().width = imageWidth > defaultMaxSize ? imageWidth : defaultMaxSize;
                picLayout.getLayoutParams().height = imageHeight > defaultMinHeight ? imageHeight : defaultMinHeight;
            } else if (img.width == img.height) {
                pictureView.getLayoutParams().width = DensityUtils.dp(105);
                pictureView.getLayoutParams().height = DensityUtils.dp(105);
                picLayout.getLayoutParams().width = DensityUtils.dp(105);
                picLayout.getLayoutParams().height = DensityUtils.dp(105);
            } else {
                if (img.height > defaultMaxSize) {
                    scale = (float) (defaultMaxSize) / img.height;
                } else if (img.width > defaultMinWidth) {
                    scale = (float) (defaultMinWidth) / img.width;
                }
                int imageWidth = (int) (img.width * scale);
                int imageHeight = (int) (img.height * scale);
                pictureView.getLayoutParams().width = imageWidth > defaultMinWidth ? imageWidth : defaultMinWidth;
                pictureView.getLayoutParams().height = imageHeight > defaultMaxSize ? imageHeight : defaultMaxSize;
                picLayout.getLayoutParams().width = imageWidth > defaultMinWidth ? imageWidth : defaultMinWidth;
                picLayout.getLayoutParams().height = imageHeight > defaultMaxSize ? imageHeight : defaultMaxSize;
            }
            // CENTER_CROP fills the clamped box, cropping whatever the minimums pushed beyond the
            // image's aspect ratio.
            pictureView.setImageUrl2(img.url, true);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser opens on the whole list, positioned at this message's first
                    // image URL.
                    ActivityRouter.startImageBrowser(getContext(), pictureUrls, pictureUrls.indexOf(chat.getImageUrls().get(0)), null, null);
                }
            });
            // The cover gets the final picture size so its bubble shape matches, with the arrow on
            // this row's side.
            pictureCover.setup(isLeftAligned(), pictureView.getLayoutParams().width, pictureView.getLayoutParams().height);
        } else {
            picLayout.setVisibility(GONE);
        }
    }

    /**
     * Compares the sender qid with self's qid; TextUtils.equals also counts two nulls as equal.
     */
    private boolean isSelfMessage(ChatBean chat, QHUserInfo self) {
        return TextUtils.equals(chat.senderQid, self.qid);
    }

    /**
     * Called from the constructor, so a subclass override decides which layout is inflated.
     */
    public int getLayoutId() {
        return UserCenterResources.LayoutIds.chat_left_item;
    }

    public boolean isLeftAligned() {
        return true;
    }
}
