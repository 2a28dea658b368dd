/*
 * A horizontally scrolling strip of tabs kept in step with a ViewPager. setViewPager adds a
 * page-change listener and builds one tab per page into tabsContainer. From then on, paging
 * updates currentPosition and currentPositionOffset, which drive the text styling in
 * updateTabStyles and the indicator drawn in onDraw. A tap goes first to the optional
 * OnTabClickListener and switches pages only if the listener does not claim it. Subclasses can
 * replace addTabForPosition to build other tab views, and can read the protected fields to draw
 * extras.
 */
package com.norretro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 与ViewPager联动的文字选项卡，选中项下方画指示条
 */
public class PagerSlidingTab extends HorizontalScrollView {

    public interface OnTabClickListener {
        /**
         * @return true表示已处理，不切换页面
         */
        boolean onTabClick(View view, int position);
    }

    /**
     * Holds the tabs in page order, and child index equals page position; onDraw, scrollToChild
     * and updateTabStyles all rely on this.
     */
    protected LinearLayout tabsContainer;
    /**
     * Templates copied for each new tab: wrap-content width, or zero width with weight 1 so
     * expanded tabs share the strip's width evenly.
     */
    protected LinearLayout.LayoutParams defaultTabLayoutParams;
    protected LinearLayout.LayoutParams expandedTabLayoutParams;
    protected ViewPager pager;
    protected int tabCount;
    /**
     * currentPosition is the page reported by onPageScrolled, and currentPositionOffset is the
     * fraction 0..1 of the way toward the next page.
     */
    protected int currentPosition;
    protected float currentPositionOffset;
    protected boolean shouldExpand;
    protected boolean textAllCaps;
    protected Locale locale;
    protected int tabTextSize;
    protected int tabTextColor = 0xff666666;
    protected int selectedTabTextColor = 0xff333333;
    /**
     * 0 means the selected tab keeps tabTextSize.
     */
    protected int selectedTabTextSize;
    protected boolean selectedTabTextBold;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xff333333;
    private int indicatorHeight;
    private int indicatorWidth;
    private int underlineColor = 0x1a000000;
    private int underlineHeight;
    private int tabPadding;
    private int tabMargin;
    private OnTabClickListener onTabClickListener;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets tabsContainer stretch to the full width when the tabs are narrower than the view,
        // which expanded tabs need in order to share that width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and clearing this flag lets onDraw paint the
        // underline and indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Pixel defaults from density: at density 2, the indicator is 4 px, the underline 2 px and
        // the padding 24 px. Text size uses scaledDensity, so it follows the font scale.
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) density;
        tabPadding = (int) (12 * density);
        tabTextSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        locale = getResources().getConfiguration().locale;
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * The pager's adapter must already be set, because notifyDataSetChanged reads its count and
     * titles at once. Each call adds one more listener to the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPositionOffset = positionOffset;
                // Styles are recomputed only when the reported page changes. Between such changes,
                // only the scroll and the indicator follow the offset.
                if (position != currentPosition) {
                    currentPosition = position;
                    updateTabStyles();
                }
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Resets the offset to 0 so the indicator snaps to the selected tab until the next
                // scroll callback.
                currentPosition = position;
                currentPositionOffset = 0;
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Removes every existing tab and rebuilds one per adapter page. currentPosition comes from the
     * pager, so styling starts on the right tab.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        currentPosition = pager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            addTabForPosition(pager, i);
        }
        updateTabStyles();
    }

    /** 默认每页一个文字tab，标题取adapter的getPageTitle */
    protected void addTabForPosition(ViewPager pager, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(pager.getAdapter().getPageTitle(position));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
    }

    /**
     * position is also the insertion index, so tabs must be added in ascending order from 0; an
     * index past the current child count is rejected by addView.
     */
    protected void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that returns true consumes the tap; with no listener every tap
                // switches pages.
                if (onTabClickListener == null || !onTabClickListener.onTabClick(v, position)) {
                    pager.setCurrentItem(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Copying the template keeps the margins set next out of the shared params. shouldExpand
        // is read only here, so setShouldExpand affects only tabs added afterwards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
        params.leftMargin = params.rightMargin = tabMargin;
        tabsContainer.addView(tab, position, params);
    }

    protected void updateTabStyles() {
        // Only TextView children are styled; other tab views from a subclass are left as built.
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == currentPosition;
                tab.setAllCaps(textAllCaps);
                tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
                // Sizes are in pixels, e.g. with selectedTabTextSize 0 the selected tab stays at
                // tabTextSize.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        selected && selectedTabTextSize != 0 ? selectedTabTextSize : tabTextSize);
                tab.setTypeface(null, selected && selectedTabTextBold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    /**
     * Centres the tab in the view at offset 0 and shifts right by offset times that tab's width.
     * E.g. with tab left 300, tab width 100, view width 400 and offset 0.5, scrollTo gets 350 -
     * 150 = 200, which puts x 400, the tab's right edge, at the centre. Near the ends the scroll
     * view limits this to its range.
     */
    private void scrollToChild(int position, float positionOffset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            scrollTo((int) (child.getLeft() + positionOffset * child.getWidth()) - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // Nothing is drawn before tabs exist or while currentPosition has no tab.
        if (isInEditMode() || tabCount == 0 || current == null) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        // The underline runs the full container width along the bottom edge.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Linear blend toward the next tab, e.g. current 100..200, next 200..350 and offset
            // 0.4 give left 140 and right 260.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        // A fixed width keeps the blended centre, e.g. 140..260 with width 40 becomes 180..220.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        // Drawn after the underline, so the indicator lies on top of it.
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** 指示条宽度，0表示与tab同宽 */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * The text setters restyle existing tabs at once through updateTabStyles.
     */
    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTabTextColor(int color) {
        selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTabTextSize(int textSizePx) {
        selectedTabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTabTextBold = bold;
        updateTabStyles();
    }

    /**
     * Neither this nor setTabMarginLeftRight re-lays out or restyles anything. Both values are
     * read only in addTab, so they affect only tabs built by a later setViewPager.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
    }

    public void setTabMarginLeftRight(int marginPx) {
        tabMargin = marginPx;
    }
}
