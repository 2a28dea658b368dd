/*
 * Vertical ticker that cycles through notice items using two stacked copies of one row layout. A
 * Handler runs a two-message loop: message 10 slides the shown row up and out while the hidden row
 * slides in, and message 1, sent 600 ms later, swaps the two references, advances the index and
 * rebinds both rows. start and stop follow window attach, window focus and the base item view's
 * bind and release hooks. The running flag keeps repeated starts from queueing extra loops.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.Res;
import com.lorbenix.fascinated.base.view.BaseFrameItemView;
import com.lorbenix.productdatainfo.base.NoticeBean;

import java.util.List;

public class LooperLayout extends BaseFrameItemView {


    private List<NoticeBean.ScrollNoticeBean> tips;
    /**
     * The row on screen; it trades roles with hiddenView after each slide.
     */
    private View shownView;
    private View hiddenView;

    private Animation outAnim;
    private Animation inAnim;
    /**
     * Grows without limit; the current tip is tipIndex modulo the list size.
     */
    private int tipIndex = 0;

    /**
     * Pause between slides in milliseconds. Each slide takes a further 600 ms, so with the default
     * one step lasts 3600 ms.
     */
    private long delayTime = 3000;
    /**
     * Makes start return early while the loop runs, so no second chain of messages is queued.
     */
    private boolean running = false;

    private NoticeBean.ScrollNoticeBean currentTip;

    public LooperLayout(Context context) {
        super(context);
        initViews();
        initAnimations();
    }

    public LooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public LooperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initAnimations();
    }

    private void initViews() {
        shownView = createItemView();
        hiddenView = createItemView();
        // The hidden row is added first, so the shown row is drawn on top.
        addView(hiddenView);
        addView(shownView);

        hiddenView.setAlpha(0);
        shownView.setAlpha(1);
    }

    private View createItemView() {
        return LayoutInflater.from(getContext()).inflate(Res.layout.looper_layout, null);
    }


    private void initAnimations() {

        // Offsets are fractions of the row's own height: the outgoing row moves from 0 to -1 (up
        // one row), and the incoming row moves from 1 to 0 (up from one row below).
        outAnim = createAnimation(0, -1);
        inAnim = createAnimation(1, 0);

    }

    private Animation createAnimation(float fromYValue, float toYValue) {
        Animation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        inAnim.setDuration(600);
        inAnim.setInterpolator(new DecelerateInterpolator());
        return inAnim;
    }


    public void setDelayTime(long delayTime){
        this.delayTime = delayTime;
    }


    private void refreshTips() {
        // An animation does not keep its end position, so after a slide both rows are back in
        // place; alpha alone hides the row that slid out.
        hiddenView.setAlpha(0);
        shownView.setAlpha(1);

        if (!isEmpty(tips)) {
            // With 3 tips and tipIndex 4, the shown row gets tip 1 (4 % 3) and the hidden row gets
            // tip 2 (5 % 3), ready for the next slide.
            currentTip = tips.get(tipIndex % tips.size());
            NoticeBean.ScrollNoticeBean nextTip = tips.get((tipIndex + 1) % tips.size());
            bindItem(currentTip, shownView);
            bindItem(nextTip, hiddenView);
        }
    }

    private void bindItem(NoticeBean.ScrollNoticeBean bean, View itemView) {
        if (bean != null) {
            TextView titleView = (TextView) itemView.findViewById(Res.id.tv_title);
            WebImageView iconView = (WebImageView) itemView.findViewById(Res.id.iv_icon);
            titleView.setText(bean.name);
            iconView.setImageUrl(bean.icon);
        }
    }

    public void setTipList(List<NoticeBean.ScrollNoticeBean> tipList) {
        this.tips = tipList;
        this.tipIndex = 0;
        // If the loop is already running, start returns early, and the new list appears only when
        // the next message 1 rebinds the rows.
        start();
    }

    public NoticeBean.ScrollNoticeBean getCurBean(){
        return currentTip;
    }


    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Swapping the references makes the row that slid in the new shown row without
                // moving any view.
                tipIndex++;
                View tempView = shownView;
                shownView = hiddenView;
                hiddenView = tempView;
                refreshTips();
                handler.sendEmptyMessageDelayed(10, delayTime);
            } else if (msg.what == 10) {
                // Both rows must be visible while they cross.
                shownView.setAlpha(1);
                hiddenView.setAlpha(1);
                shownView.startAnimation(outAnim);
                hiddenView.startAnimation(inAnim);
                // 600 ms equals the animation duration, so the swap follows the end of the slide.
                handler.sendEmptyMessageDelayed(1, 600);
            }
        }
    };


    public void stop() {
        if (running) {
            running = false;
            hiddenView.clearAnimation();
            shownView.clearAnimation();
            // Rebinds both rows at the current index and resets alpha, so stopping mid-slide
            // leaves the current tip showing.
            refreshTips();
        }
        // Runs even when not running, so any pending message is dropped.
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        if (tips != null && tips.size() > 0 && !running) {
            running = true;
            refreshTips();
            handler.sendEmptyMessageDelayed(10, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void bindItemData() {
        super.bindItemData();
        start();
    }

    @Override
    public void releaseItemData() {
        super.releaseItemData();
        stop();
    }
}
