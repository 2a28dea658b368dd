/*
 * Supplies a looping list of notices to LooperTextView. setDatas replaces the list, resets the
 * index and starts the loop. getNextTip cycles through the notice names and records which notice
 * it returned, so getCurBean tells which notice is showing.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.productdatainfo.base.NoticeBean;

import java.util.List;

public class ScrollLoopTextView extends LooperTextView {
    private List<NoticeBean.ScrollNoticeBean> scrollNotices;

    private NoticeBean.ScrollNoticeBean curNotice;

    public ScrollLoopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLoopTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If the loop is already running, this only swaps the list and resets the index; start does
     * not restart it.
     */
    public void setDatas(List<NoticeBean.ScrollNoticeBean> list) {
        scrollNotices = list;
        tipIndex = 0;
        start();
    }

    @Override
    public String getNextTip() {
        if (isEmpty(scrollNotices)) {
            return null;
        } else {
            // tipIndex grows by one on each call and wraps with modulo. For example, with 3
            // notices the calls return indices 0, 1, 2 and then 0 again.
            int indx = (tipIndex++) % scrollNotices.size();
            curNotice = scrollNotices.get(indx);
            return curNotice.name;
        }
    }

    public NoticeBean.ScrollNoticeBean getCurBean() {
        return curNotice;
    }

    @Override
    public void start() {
        // Starts only when there is at least one notice and the loop is not already running, which
        // prevents a second cycle from being scheduled.
        if(scrollNotices != null && scrollNotices.size() > 0) {
            if(!running) {
                running = true;
                showNextTip(firstView);
                switchView();
            }
        }
    }
}
