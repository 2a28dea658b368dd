/*
 * EditText that measures its text with ASCII counted as half a unit, finds where the weighted
 * length reaches maxLength, and colors text past that point with overLimitColor. Each text change
 * runs measureLength and then applyLengthColor, which calls applySpans and setSpanSafe. When
 * coloring has to call setText, suppressTextChange makes the resulting change skip one measuring
 * pass. A maxLength of 0 turns coloring off.
 */
package com.norretro.text;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

public class LengthEditText extends EditText {

    protected int maxLength;
    /**
     * Weighted length, rounded to an int.
     */
    protected int realLength;
    /**
     * Index just past the char where the rounded length first equals maxLength; 0 while that
     * hasn't happened.
     */
    protected int cutIndex;

    protected int normalColor;
    protected int overLimitColor;

    //suppress on text change once.
    protected boolean suppressTextChange = false;

    private void init() {

    }

    public LengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getRealLength() {
        return realLength;
    }

    /**
     * Whitespace-only text reports 0; otherwise this returns realLength, which still counts
     * surrounding spaces.
     */
    public int getRealLengthIgnore(){
        String text = getText().toString().trim();
        boolean isEmpty = text.length() == 0;
        return isEmpty ? 0 : realLength;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The flag is cleared here, so only the one change caused by setText is skipped.
        if (!suppressTextChange) {
            Editable editable = getText();
            measureLength(editable);
            applyLengthColor(editable);
        } else {
            suppressTextChange = false;
        }
    }

    public void applyLengthColor(Editable editable) {

        if (maxLength != 0) {

            // The cursor is saved because setText resets it, and it is restored after the spans
            // are set.
            int index = getSelectionStart();
            SpannableStringBuilder spannableStringBuilder;

            // Reuse the editable directly when it already is a SpannableStringBuilder
            if (editable instanceof SpannableStringBuilder) {
                spannableStringBuilder = (SpannableStringBuilder) editable;
            } else {
                spannableStringBuilder = new SpannableStringBuilder(editable);
            }

            applySpans(editable, spannableStringBuilder, 0);

            // Spans placed on the editable itself only need a redraw; a copy has to be set back as
            // the text.
            if (editable instanceof SpannableStringBuilder) {
                invalidate();
            } else {
                suppressTextChange = true;
                setText(spannableStringBuilder);
            }

            setSelection(index);
        }
    }

    public void applySpans(Editable editable, SpannableStringBuilder spannableStringBuilder, int start) {
        if (realLength > maxLength) {
            // Clamped to the text length so that both spans stay in range.
            cutIndex = Math.min(cutIndex, editable.length());
            if (start < cutIndex) {
                setSpanSafe(spannableStringBuilder, new ForegroundColorSpan(normalColor), start, cutIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setSpanSafe(spannableStringBuilder, new ForegroundColorSpan(overLimitColor), Math.max(start, cutIndex), editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (start < spannableStringBuilder.length()) {
            setSpanSafe(spannableStringBuilder, new ForegroundColorSpan(normalColor), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void measureLength(CharSequence text) {
        realLength = 0;
        cutIndex = 0;
        if (!TextUtils.isEmpty(text)) {
            float length = 0;
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // ASCII characters count as half width
                if (ch > 0 && ch < 0x7f) {
                    length += 0.5f;
                } else {
                    length += 1F;
                }
                // Example with "abcde" and maxLength 2: at i=2 the length 1.5 rounds to 2, so
                // cutIndex is 3. Since 1.5 isn't 2, the next char is nonzero and the current one
                // is below 0x7f, cutIndex moves to 4. The final 2.5 rounds to 3, so "abcd" stays
                // normal and "e" gets overLimitColor.
                if (cutIndex == 0 && Math.round(length) == maxLength) {
                    cutIndex = i + 1;

                    if (length != maxLength && i + 1 < text.length() && text.charAt(i + 1) > 0 && ch < 0x7f) {
                        cutIndex = i + 2;
                    }
                }
            }
            realLength = Math.round(length);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        // Negative or reversed ranges are dropped instead of being passed to the base.
        if (start < 0 || stop < start) {
            return;
        }
        super.setSelection(start, stop);
    }

    @Override
    public void setSelection(int index) {
        if (index < 0) {
            return;
        }
        super.setSelection(index);
    }

    public void setSpanSafe(Spannable spannable, Object span, int start, int end,
                            int flags) {
        // Null arguments or a range outside the text are skipped instead of throwing.
        if (spannable != null && span != null && start >= 0 && end >= start && end <= spannable.length()) {
            spannable.setSpan(span, start, end, flags);
        }
    }
}
