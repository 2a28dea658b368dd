/*
 * Text view built on LinkTextView whose @nickname mentions and URLs become tappable spans.
 * setAtText wraps the first occurrence of each user's "@nickname" in a ColoredLinkSpan and passes
 * the text to setLinkText; tapping a mention opens that user's home page. appendLinkSpan replaces
 * each URLSpan with a span appended through RichTextUtil with an empty label and the link icon.
 * Tapping that span dispatches the URL, and a long press goes to onUrlClick. For taps on either
 * kind, a non-null spanTextListener is asked first, and returning true skips the default action.
 */
package com.norretro.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norretro.text.touch.TouchableSpan;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.res.AppResources;

import java.util.Iterator;
import java.util.List;

public class LorbenixLinkTextView extends LinkTextView {
	
	public LorbenixLinkTextView(Context context) {
		this(context, null);
	}
	
	public LorbenixLinkTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
 
	public LorbenixLinkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setAtText(CharSequence text, List<QHUserInfo> userList) {
		super.setLinkText(buildAtLinks(text, userList));
	}
	
	protected CharSequence buildAtLinks(CharSequence source, List<QHUserInfo> userList) {
		// Empty text or an empty or null user list returns the source without any mention spans.
		if (TextUtils.isEmpty(source) || userList == null || userList.isEmpty()) {
			return source;
		}
		String text = source.toString();
		SpannableString spannableString = new SpannableString(source);
		Iterator<QHUserInfo> iterator = userList.iterator();
		while (iterator.hasNext()) {
			QHUserInfo info = iterator.next();
			String key = "@" + info.nick_name;
			// Only the first occurrence of each "@nick" becomes a link.
			int index = text.indexOf(key);
			if (index != -1) {
				ColoredLinkSpan span = new ColoredLinkSpan(info) {
					@Override
					public boolean onLongPress(TextView textview, TouchableSpan touchspan, Object data) {
						// Returning false leaves long presses on mentions unhandled.
						return false;
					}
					@Override
					public void onTap(TextView textview, TouchableSpan touchspan, Object data) {
						if (LorbenixLinkTextView.this.spanTextListener == null
								|| !LorbenixLinkTextView.this.spanTextListener.onSpanClick(LorbenixLinkTextView.this.getContext(), textview, touchspan)) {
							// The span data is cast to QHUserInfo and its qid selects the page;
							// any other data type would throw ClassCastException.
							ActivityRouter.openPersonHomePage(LorbenixLinkTextView.this.getContext(), ((QHUserInfo)data).qid);
						}
					}
				};
				// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is
				// inserted at either edge.
				spannableString.setSpan(span, index, index + key.length(), 33);
			}
		}
		return spannableString;
	}

	@Override
	public void dispatchSpanClick(TextView textview, TouchableSpan touchspan, Object data) {
		if (spanTextListener == null || !spanTextListener.onSpanClick(getContext(), textview, touchspan)) {
			// The default action treats the span data's string form as a URL for
			// ActivityDispatcher.
			ActivityDispatcher.dispatchUrl(getContext(), data.toString());
		}
	}
	
	@Override
	protected void appendLinkSpan(SpannableStringBuilder spannableBuilder, URLSpan span, Spannable obj) {
		ColoredLinkSpan other = new ColoredLinkSpan(span.getURL()) {
			@Override
			public boolean onLongPress(TextView textview, TouchableSpan touchspan, Object data) {
				return LorbenixLinkTextView.this.onUrlClick(textview, touchspan, data);
			}
			@Override
			public void onTap(TextView textview, TouchableSpan touchspan, Object data) {
				LorbenixLinkTextView.this.dispatchSpanClick(textview, touchspan, data);
			}
		};
		RichTextUtil.appendSpan(getContext(), spannableBuilder, "", AppResources.DrawableRes.common_icon_link_left, other);
	}
	
}
