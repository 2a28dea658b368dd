/*
 * A TextView that runs its text through TextLinkifier and rebuilds the result so that each URL
 * span becomes a ColoredLinkSpan showing the URL itself, then routes touches on those spans.
 * applyText stores the shown text in linkText, sets bufferType from it, and keeps a
 * SpanTouchMovementMethod only while that text is spannable. onTouchEvent offers each event to
 * that handler first, then falls back to TextView handling and to a click it times itself from
 * ACTION_DOWN to ACTION_UP. A long press on a link copies its URL to the clipboard, and a tap goes
 * to the SpanTextListener. ellipsize cuts linkText down to maxLines once layout has run.
 */
package com.norretro.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norretro.text.action.TextSelectionCallback;
import com.norretro.text.linkify.TextLinkifier;
import com.norretro.text.touch.SpanTouchMovementMethod;
import com.norretro.text.touch.TouchableSpan;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 自动转化包含http信息的https信息的TextView
 */
public class LinkTextView extends TextView implements View.OnLongClickListener {

    /**
     * Text last handed to super.setText by applyText; truncateToMaxLines shortens it in place.
     */
    protected CharSequence linkText;
    /**
     * applyText resets this to SPANNABLE exactly when linkText is Spannable, and onTouchEvent
     * flips it between NORMAL and SPANNABLE for selectable text.
     */
    protected BufferType bufferType;
    protected TextSelectionCallback selectionCallback;
    /**
     * Set once truncateToMaxLines has cut the text, after which ellipsize truncates at once
     * instead of waiting for a layout pass.
     */
    protected boolean truncated;
    /**
     * Decides whether TextView's own touch handling runs; set by both listener setters and by
     * turning selection on.
     */
    protected boolean hasListener;
    /**
     * Non-null only while the shown text is spannable.
     */
    protected SpanTouchMovementMethod touchHandler;
    protected SpanTextListener spanTextListener;

    /**
     * Kept here instead of being passed to super, so onTouchEvent fires it itself.
     */
    protected View.OnClickListener clickListener;
    protected long touchDownTime;

    public LinkTextView(Context context) {
        super(context);
        init();
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setLinkText(CharSequence text) {
        applyText(text, BufferType.NORMAL);
    }

    public void applyText(CharSequence text, BufferType tt) {
        CharSequence result = TextLinkifier.linkify(transformText(text));
        SpannableStringBuilder builder = null;
        boolean link = false;
        if (result instanceof Spannable) {
            int len = result.length();
            Spannable temp = (Spannable) result;

            CharacterStyle[] spans = temp.getSpans(0, len, CharacterStyle.class);

            if (spans != null && spans.length != 0) {
                final Spannable sp = temp;
                // Ordering by start lets the loop walk the text left to right with lastSpanIndex.
                Arrays.sort(spans, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareStarts((CharacterStyle) o1, (CharacterStyle) o2);
                    }

                    public int compareStarts(CharacterStyle o1, CharacterStyle o2) {
                        return sp.getSpanStart(o1) - sp.getSpanStart(o2);
                    }
                });
                builder = new SpannableStringBuilder();
                int lastSpanIndex = 0;

                for (int i = 0; i < spans.length; ++i) {
                    CharacterStyle span = spans[i];
                    int spanStart = temp.getSpanStart(span);
                    int spanEnd = temp.getSpanEnd(span);
                    // Clipping keeps overlapping spans from copying the same characters twice:
                    // spans 0–10 and 5–8 become 0–5 and 5–8.
                    if (i + 1 < spans.length) {
                        int tempStart = temp.getSpanStart(spans[i + 1]);
                        if (tempStart < spanEnd) {
                            spanEnd = tempStart;
                        }
                    }

                    if (lastSpanIndex <= spanStart && spanStart <= spanEnd) {
                        builder.append(temp.subSequence(lastSpanIndex, spanStart));
                        if (span instanceof URLSpan) {
                            link = true;
                            // The URL string is appended in place of the span's own characters,
                            // and lastSpanIndex still moves to spanEnd, so the link shows its URL.
                            appendLinkSpan(builder, (URLSpan) span, temp);
                        } else {
                            builder.append(temp.subSequence(spanStart, spanEnd));
                            // The span is placed over the characters just appended; 33 is
                            // SPAN_EXCLUSIVE_EXCLUSIVE.
                            builder.setSpan(span, builder.length() - (spanEnd - spanStart),
                                    builder.length(), 33);
                        }
                    }

                    lastSpanIndex = spanEnd;
                }

                // Copies whatever follows the last span.
                if (lastSpanIndex < temp.length()) {
                    builder.append(temp.subSequence(lastSpanIndex, temp.length()));
                }
            }
        }
        // builder is still null when the linkified text had no spans, and subclasses receive that
        // null.
        builder = transformBuilder(builder);
        // Only when a URLSpan was found is the rebuilt text shown; otherwise the caller's
        // untransformed text is shown and any other spans from linkify are dropped.
        if (link) {
            linkText = (CharSequence) (builder);
            this.bufferType = tt;
        } else {
            linkText = text;
            this.bufferType = tt;
        }
        // This overrides tt in both branches: the buffer type always follows whether linkText is
        // Spannable.
        this.bufferType = linkText instanceof Spannable ? BufferType.SPANNABLE
                : BufferType.NORMAL;
        // Clearing the mask stops TextView from adding its own link spans on top of the ones built
        // here.
        setAutoLinkMask(0);
        super.setText(linkText, bufferType);
        if (bufferType == BufferType.SPANNABLE) {
            if (touchHandler == null) {
                touchHandler = SpanTouchMovementMethod.create();
            }
        } else {
            touchHandler = null;
        }
    }

    protected CharSequence transformText(CharSequence text) {
        return text;
    }

    protected SpannableStringBuilder transformBuilder(SpannableStringBuilder builder) {
        return builder;
    }

    /**
     * The URL becomes the span's data, which onUrlClick copies on a long press and which
     * TextSelectionCallback copies in place of the span's text.
     */
    protected void appendLinkSpan(SpannableStringBuilder builder, URLSpan span, Spannable text) {
        ColoredLinkSpan span1 = new ColoredLinkSpan(span.getURL()) {
            @Override
            public boolean onLongPress(TextView widget, TouchableSpan span, Object data) {
                return LinkTextView.this.onUrlClick(widget, span, data);
            }

            @Override
            public void onTap(TextView widget, TouchableSpan span, Object data) {
                LinkTextView.this.dispatchSpanClick(widget, span, data);
            }

        };
        builder.append(span.getURL());
        builder.setSpan(span1, builder.length() - span.getURL().length(), builder.length(), 33);
    }

    /**
     * Copies the span's data, which is its URL, and consumes the long press.
     */
    public boolean onUrlClick(TextView widget, TouchableSpan span, Object data) {
        copyToClipboard(data.toString());
        return true;
    }

    /**
     * The listener's boolean result is ignored.
     */
    public void dispatchSpanClick(TextView widget, TouchableSpan span, Object data) {
        if (spanTextListener != null) {
            spanTextListener.onSpanClick(getContext(), widget, span);
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        hasListener = l != null;
        super.setOnLongClickListener(l);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        hasListener = l != null;
        clickListener = l;
    }

    /**
     * Turning selection off does not clear hasListener. The selection callback is created and
     * installed only on the first call.
     */
    @Override
    public void setTextIsSelectable(boolean selectable) {
        if (!hasListener && selectable) {
            hasListener = selectable;
        }
        super.setTextIsSelectable(selectable);
        if (null == selectionCallback) {
            selectionCallback = new TextSelectionCallback(this);
            setCustomSelectionActionModeCallback(selectionCallback);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // whether the span movement method consumed the event
        boolean sret = false;
        if (touchHandler != null && getText() instanceof Spannable) {
            ret = touchHandler.onTouchEvent(this, (Spannable) getText(), event);
            sret = ret;
            if (!ret) {
                if (hasListener) {
                    // When selectable text is touched outside a span, it is re-set as NORMAL so
                    // TextView can handle selection; a consumed span touch re-sets it as
                    // SPANNABLE.
                    if(isTextSelectable() && bufferType != BufferType.NORMAL){
                        super.setText(getText(), bufferType = BufferType.NORMAL);
                    }
                    ret = super.onTouchEvent(event);
                }
            } else if (isTextSelectable()) {
                super.setText(getText(), bufferType = BufferType.SPANNABLE);
            }
        } else if (hasListener) {
            ret = super.onTouchEvent(event);
        }
        // ACTION_DOWN records the time and claims the event so ACTION_UP follows. An up within 500
        // ms fires the click, so down at t and up at t+300 clicks, while up at t+600 does not.
        if (!sret && clickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownTime = System.currentTimeMillis();
                ret = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - touchDownTime < 500) {
                    clickListener.onClick(this);
                    ret = true;
                }
            }
        }
        if (DebugLog.isEnabled()) {
            DebugLog.info("LinkTextView", "onTouchEvent " + ret + "   " + event.getAction());
        }
        return ret;
    }


    /**
     * Every scroll request is ignored, so the text stays at its origin.
     */
    @Override
    public void scrollTo(int x, int y) {
    }

    /**
     * The first call adds a layout listener that truncates while the line count exceeds maxLines
     * and removes itself once the text fits.
     */
    public void ellipsize() {
        if (!truncated) {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (getLineCount() > getMaxLines()) {
                                truncateToMaxLines();
                            } else {
                                removeLayoutListener(getViewTreeObserver(), this);
                            }
                        }
                    });
        } else {
            truncateToMaxLines();
        }

    }

    private void truncateToMaxLines() {
        if (linkText != null) {
            if (getLineCount() > getMaxLines()) {
                int maxLineEnd = getLayout().getLineEnd(getMaxLines() - 1);
                if (linkText.length() > maxLineEnd - 2) {
                    linkText = linkText.subSequence(0, maxLineEnd - 2);
                    if (linkText instanceof SpannableStringBuilder) {
                        ((SpannableStringBuilder) linkText).append("...");
                    } else {
                        linkText += "...";
                    }
                    setText(linkText);
                }

                truncated = true;
            }
        }
    }

    /**
     * removeGlobalOnLayoutListener is used below API 16, where the newer name does not exist.
     */
    @SuppressLint("NewApi")
    private void removeLayoutListener(ViewTreeObserver observer,
                                      ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer != null) {
            if (Build.VERSION.SDK_INT < 16) {
                observer.removeGlobalOnLayoutListener(listener);
            } else {
                observer.removeOnGlobalLayoutListener(listener);
            }
        }
    }

    /**
     * Copies all shown text; the return value follows isClickable.
     */
    @Override
    public boolean onLongClick(View v) {
        copyToClipboard(getText());
        return isClickable();
    }

    /**
     * getContext() must be an Activity, because the toast call casts it to one.
     */
    private void copyToClipboard(CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text.toString());
        cmb.setPrimaryClip(clip);
        ToastUtils.showShort((Activity) getContext(), "复制成功");
    }

    public void setOnSpanTextListener(SpanTextListener listener) {
        spanTextListener = listener;
    }


    /**
     * The URL passed in becomes the span's data.
     */
    public static class ColoredLinkSpan extends TouchableSpan {
        public ColoredLinkSpan(Object data) {
            super(data, Color.rgb(83, 128, 167), Color.rgb(255, 113, 66), 0);
        }
    }

    public interface SpanTextListener {
        /**
         * 处理自定义文本点击事件
         * @param context 上下文
         * @param widget    父容器
         * @param span  被点击的范型（此处为一段文本）
         */
        boolean onSpanClick(Context context, View widget, TouchableSpan span);
    }
}
