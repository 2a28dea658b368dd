/*
 * Builds display CharSequences: plain text with a tappable "查看图片" link that opens an image
 * browser, text truncated and flattened to one line, and icon or link spans appended to a
 * SpannableStringBuilder. buildImageLinkText relies on appendSpan to place its link span over the
 * appended label.
 */
package com.lorbenix.fascinated.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.norretro.text.LinkTextView;
import com.norretro.text.image.CenteredImageSpan;
import com.norretro.text.touch.TouchableSpan;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.ImageBean;

import java.util.List;

/**
 * 富文本生产工具类
 *
 */
public class RichTextUtil {

    public static CharSequence buildImageLinkText(final Context context, String text, List<ImageBean> images) {
        CharSequence ret = text;
        // A null or empty image list returns the plain text unchanged.
        if (images != null && !images.isEmpty()) {
            LinkTextView.ColoredLinkSpan imageLink = new LinkTextView.ColoredLinkSpan(images) {
                @Override
                public void onTap(TextView tv, TouchableSpan touchableSpan, Object extra) {
                    // The tap casts the extra passed to onTap to the image list and opens the
                    // browser at the first image.
                    ActivityRouter.startImageBrowser(context, ImageBean.getUrls((List<ImageBean>) extra), 0, null, null);
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Passing resId 0 means no icon is inserted, only the label with the link span.
            appendSpan(context, builder, " 查看图片", 0, imageLink);
            ret = builder;
        }
        return ret;
    }


    public static CharSequence truncateText(String text, int length) {

        CharSequence ret = text;
        if (!TextUtils.isEmpty(text)) {
            // 超过最大长度时截断并加省略号
            if (text.length() > length) {
                text = text.substring(0, length) + "...";
            }
            // Each CR or LF becomes a single space, which keeps the text on one line without
            // changing its length.
            text = text.replace('\n', ' ').replace('\r', ' ');
            ret = text;
        }
        return ret;
    }

    /**
     * 构建跟文本拼接的span
     */
    public static void appendSpan(Context context, SpannableStringBuilder builder, String text, int resId, TouchableSpan link) {
        if (builder != null) {
            // resId 0 skips the icon. Otherwise the drawable is sized to its intrinsic bounds so
            // that the image span has a non-empty size.
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

                builder.append(" ");
                // The image span covers the single appended space, which serves as its placeholder
                // character.
                builder.setSpan(imageSpan, builder.length() - " ".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
                // Offsets are computed after appending, so the span covers exactly the new text.
                // EXCLUSIVE_EXCLUSIVE stops later appends from extending it.
                builder.setSpan(link, builder.length() - text.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
