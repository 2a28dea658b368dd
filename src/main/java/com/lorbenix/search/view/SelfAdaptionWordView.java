/*
 * Lays out a list of words as wrapping rows of tappable labels. setWordsAndRebuild stores the
 * words, reads the screen width and calls layoutWords, which builds each row as a horizontal
 * LinearLayout inside this vertical one. A row breaks when a label's measured text width plus a
 * fixed gap no longer fits in the width left on that row. The first word can be made a plain
 * title. One shared listener receives taps on all the other labels, and each label carries its
 * word and index as tags. hasMultipleLines reports whether the words needed more than two rows.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.search.SearchResources;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;


public class SelfAdaptionWordView extends LinearLayout {

    private String[] words;
    private int wordRightMargin = DensityUtils.dpToPx(20);
    private int leftAndRightPadding = DensityUtils.dpToPx(20);

    private int screenWidth;
    /**
     * Number of rows started by the last layout; setWordsAndRebuild resets it to 1.
     */
    private int lineCount = 1;
    private OnClickListener workClickListener;
    /**
     * Upper bound on how many words are laid out; any words beyond it are skipped.
     */
    private int maxWord = 20;

    private boolean isFirstTitle = false;

    public SelfAdaptionWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelfAdaptionWordView(Context context) {
        this(context, null, 0);
    }

    public SelfAdaptionWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaxWord(int maxWord) {
        this.maxWord = maxWord;
    }

    public void setIsFirstTitle(boolean isFirstTitle) {
        this.isFirstTitle = isFirstTitle;
    }

    public void setLeftAndRight(int leftAndRight) {
        this.leftAndRightPadding = leftAndRight;
    }

    /**
     * A null or empty array is ignored and the current rows stay. Otherwise the old rows are
     * removed before the new layout is built.
     */
    public void setWordsAndRebuild(String[] words, boolean showAll) {
        if (words != null && words.length > 0) {
            lineCount = 1;
            this.words = words;
            screenWidth = StatusBarUtils.getScreenWidth(getContext());
            setOrientation(LinearLayout.VERTICAL);
            removeAllViews();
            layoutWords(showAll);
        }
    }


    /**
     * Lays the words out in rows, wrapping when a row runs out of width.
     * Unless showAll is set, at most two rows are added.
     */
    public void layoutWords(boolean showAll) {

        if (words == null)
            return;
        if (words.length <= 0)
            return;


        LinearLayout lineLayoutParent = new LinearLayout(getContext());
        LayoutParams paramsParent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lineLayoutParent.setOrientation(LinearLayout.HORIZONTAL);
        lineLayoutParent.setLayoutParams(paramsParent);
        lineLayoutParent.setPadding(leftAndRightPadding, 0, 0, DensityUtils.dpToPx(15));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(24));
        params.rightMargin = wordRightMargin;

        // Only the left padding is subtracted from the width, because rows are padded on the left
        // side only.
        float remindWidth = screenWidth - leftAndRightPadding;
        int line = 0;
        for (int i = 0; i < words.length; i++) {
            if(i>=maxWord)break;

            // Each styled label costs 41 dp on top of its text width, while the title costs its
            // text width alone.
            int interval = DensityUtils.dpToPx(41);
            String word = words[i];
            TextView tv = new TextView(getContext());
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(word);
            tv.setTextColor(getResources().getColor(SearchResources.ColorRes.color_40));
            // The word and its index are stored on the label under two tag keys. The click handler
            // passes the label itself to workClickListener.
            tv.setTag(SearchResources.IdRes.tv_tag, word);
            tv.setTag(SearchResources.IdRes.tag_position, i);

            if (isFirstTitle && i == 0) {
                tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(24)));
                tv.setTextSize(14);
                interval = 0;
            } else {
                tv.setLayoutParams(params);
                tv.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
                tv.setBackgroundResource(SearchResources.BannerIndicatorRes.self_adaption_back);
                tv.setTextSize(13);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (workClickListener != null) workClickListener.onClick(view);
                    }
                });
            }

            // The text is measured after setTextSize, so the width reflects 13 or 14 sp text.
            float textLength = interval + tv.getPaint().measureText(word);


            remindWidth -= textLength;

            // Example: with a 1080 px screen, 60 px padding and a 123 px gap, words measuring 300
            // px cost 423 each. The row starts at 1020 and falls to 597, then 174. The third word
            // takes it to -249, so that word opens a new row that starts at 597. The check i > 0
            // keeps a too-wide first word on the first row instead of leaving an empty row.
            if (remindWidth < 0 && i > 0) {
                addView(lineLayoutParent);
                line++;
                lineCount++;
                lineLayoutParent = new LinearLayout(getContext());
                lineLayoutParent.setOrientation(LinearLayout.HORIZONTAL);
                lineLayoutParent.setLayoutParams(paramsParent);
                lineLayoutParent.setPadding(leftAndRightPadding, 0, 0, DensityUtils.dpToPx(15));
                lineLayoutParent.addView(tv);
                remindWidth = screenWidth - leftAndRightPadding - textLength;
            } else {
                lineLayoutParent.addView(tv);
            }

            // Without showAll, the loop stops as soon as a third row is started, and that row is
            // never added, so at most two rows show. lineCount is then 3, which makes
            // hasMultipleLines return true.
            if (!showAll && line >= 2) {
                break;
            }
        }
        if(showAll){
            addView(lineLayoutParent);
        }else if(line<2){
            addView(lineLayoutParent);
        }

    }

    public boolean hasMultipleLines() {
        return lineCount > 2;
    }

    public void setWorkClickListener(OnClickListener listener) {
        workClickListener = listener;
    }
}
