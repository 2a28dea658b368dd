/*
 * EditText that measures its text with ASCII characters counting half a unit and all other
 * characters one unit. It colours the part past maxLength with overflowColor and the rest with
 * normalColor. Each text change runs measureLength to set realLength and limitIndex, then
 * applyLengthColor, which calls applySpans and then restores the cursor. skipNextChange is shared
 * state that makes the onTextChanged caused by applyLengthColor's own setText be ignored.
 * maxLength and both colours are protected fields that are not set in this class, and with
 * maxLength 0 no colouring happens.
 */
package com.norretro.edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 超过长度变色
 */

public class LengthEditText extends EditText{
    protected int maxLength;

    // 文字颜色
    protected int overflowColor;
    protected int normalColor;
    /**
     * Rounded length from measureLength, in units where two ASCII characters make one.
     */
    protected int realLength;
    /**
     * Index just past the part that fits within maxLength, and 0 when the rounded total never
     * equalled maxLength.
     */
    protected int limitIndex;
    /**
     * Set right before setText so that the single onTextChanged it triggers is skipped.
     */
    protected boolean skipNextChange=false;

    public LengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }




    /**
     * 获取真实长度
     */
    public int getRealLength() {
        return realLength;
    }


    /**
     * 获取真实长度,只有空白字符时返回0
     */
    public int getRealLengthIgnore() {
        // Whitespace-only text reports 0 even though each space adds half a unit: three spaces
        // give realLength 2 but this returns 0.
        String textTrimmed = getText().toString().trim();
        if (textTrimmed.length() == 0) { // empty bar text
            return 0;
        }
        return realLength;

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The flag is cleared here, so only one change is skipped per setText.
        if(skipNextChange){
            skipNextChange=false;
            return;
        }
        Editable editable = getText();
        measureLength(editable);
        applyLengthColor(editable);
    }

    @Override
    public void setSelection(int index) {
        // Negative indexes are dropped, which matters because getSelectionStart returns -1 when
        // there is no cursor and applyLengthColor passes that value here.
        if(index>=0){
            super.setSelection(index);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        // Negative or reversed ranges are ignored instead of being passed to TextView.
        if(start>=0&&stop>=start){
            super.setSelection(start, stop);
        }
    }

    public void applyLengthColor(Editable editable) {
        if (maxLength == 0) {
            return;
        }
        int selectionStart = getSelectionStart();

        SpannableStringBuilder ssb;
        // EditText normally holds a SpannableStringBuilder, so spans go straight onto the live
        // text; any other Editable is copied first.
        if(editable instanceof SpannableStringBuilder){
            ssb = (SpannableStringBuilder) editable;
        }else{
            ssb=new SpannableStringBuilder(editable);
        }


        applySpans(editable, ssb, 0);

        if(editable instanceof SpannableStringBuilder){
            // The live text already carries the new spans, so only a redraw is needed.
            invalidate();
        }else{
            // 引起getText监听回调，需要跳过此次
            skipNextChange=true;
            setText(ssb);
        }

        // The cursor position read before the update is put back, because setText would otherwise
        // move it.
        setSelection(selectionStart);
    }

    public void applySpans(Editable editable, SpannableStringBuilder ssb, int startAt){
        // When over the limit, characters from startAt up to limitIndex get the normal colour and
        // characters from limitIndex to the end get the overflow colour.
        if (realLength > maxLength) { // exceed the maximum
            // limitIndex is clamped to the text length so that no span end passes the text.
            limitIndex = Math.min(limitIndex, editable.length());

            if(startAt < limitIndex) {
                setSpanSafely(ssb, new ForegroundColorSpan(normalColor), startAt, limitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // normal color
            }

            // Math.max keeps the overflow span from starting before startAt.
            setSpanSafely(ssb, new ForegroundColorSpan(overflowColor), Math.max(startAt, limitIndex), editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // overflow color
        } else if (startAt < ssb.length()) {
            setSpanSafely(ssb,new ForegroundColorSpan(normalColor), startAt, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // normal color
        }
    }

    /**
     * 计算该字符串的长度,并得到达到最大长度的位置
     * @param str
     */
    public void measureLength(CharSequence str) {
        // Both results are reset first, so null or empty text leaves them at 0.
        realLength = 0;
        limitIndex = 0;
        if (!TextUtils.isEmpty(str)) {
            float realLengthFloat = 0;

            for (int index = 0; index < str.length(); index++) {
                char ch = str.charAt(index);
                // Characters 1 to 126 add half a unit and all others add one, so "ab中" totals 2.0.
                if (ch > 0 && ch < 127) {//英文
                    realLengthFloat += 0.5f;
                } else {//英文按半个长度计算，其它按一个长度计算
                    realLengthFloat += 1;
                }
                // limitIndex is set only at the first character whose rounded running total equals
                // maxLength. Math.round rounds .5 up, so with maxLength 3 the text "abcde" reaches
                // 3 at 'e' (2.5) and limitIndex becomes 5.
                if (limitIndex == 0 && Math
                        .round(realLengthFloat) == maxLength) {
                    limitIndex = index + 1;
                    // When the total only rounded up to maxLength and another character follows,
                    // the limit moves one more character if the next test passes. In "abcdefg"
                    // with maxLength 3, limitIndex becomes 6, and since 3.5 rounds to realLength
                    // 4, only 'g' gets the overflow colour.
                    if (realLengthFloat != maxLength && index + 1 < str.length()) { // handle 1.5
                        char next = str.charAt(index + 1);
                        if (next > 0 && ch < 127) {
                            limitIndex = index + 2; // leave more space
                        }
                    }
                }
            }

            realLength = Math.round(realLengthFloat);
        }
    }

    public void setSpanSafely(Spannable ssb, Object what, int start, int end, int flags) {
        // Null arguments or bad ranges return quietly, because Spannable.setSpan throws on an
        // out-of-range span.
        if (ssb == null || what == null || (start < 0) ||
                end < start || end > ssb.length()) {
            return;
        }
        ssb.setSpan(what, start, end, flags);
    }
}
