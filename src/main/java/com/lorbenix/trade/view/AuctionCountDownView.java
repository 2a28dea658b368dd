/*
 * Shows a live countdown for one auction and keeps a separate status label in step with it. bind
 * estimates the current server time as auction.systime plus the seconds elapsed since baseTime.
 * refresh then picks the phase: hidden when status is 3, ended when status is 4 or 5 or both stime
 * and etime have passed, otherwise a countdown to stime (astatus 1) or to etime (astatus 2). A
 * CountDownTimer redraws the digits each second through setTime; when it finishes, it moves
 * systime to the boundary it reached and rebinds, so the next phase starts. The astatus written
 * here is read back by updateStatusView and by item views that share the same AuctionBean.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 竞拍倒计时
 */

public class AuctionCountDownView extends LinearLayout{
    /**
     * Shared with the caller; refresh and showEnded write astatus into it (1 before start, 2
     * running, 3 ended).
     */
    protected AuctionBean auction;
    protected TextView dayView;
    protected TextView hourView;
    protected TextView minuteView;
    protected TextView secondView;
    protected TextView statusView;
    protected TextView labelView;
    /**
     * elapsedRealtime reading at which auction.systime was valid; it is kept so a reattach can
     * rebind and still count the time that passed in between.
     */
    protected long baseTime;
    /**
     * At most one timer runs, because startCountDown and showEnded cancel the previous one first.
     */
    protected CountDownTimer countDownTimer;

    public AuctionCountDownView(Context context) {
        this(context, null);
    }

    public AuctionCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Overridable so a subclass can inflate another layout; it runs from the constructor, before
     * any subclass constructor body.
     */
    protected void initViews(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, AppResources.layout.auction_cd_detail_layout, this);
        labelView = (TextView) findViewById(AppResources.id.tv_lable);
        dayView = (TextView) findViewById(AppResources.id.tv_d);
        hourView = (TextView) findViewById(AppResources.id.tv_h);
        minuteView = (TextView) findViewById(AppResources.id.tv_m);
        secondView = (TextView) findViewById(AppResources.id.tv_s);
    }

    /**
     * Example: with systime 900 and a baseTime taken ten seconds earlier, seconds is 10, so
     * refresh compares stime and etime against 910. Passing the same nonzero baseTime to several
     * views measures all of them from one reference point.
     */
    public void bind(TextView statusView, AuctionBean auction, long baseTime) {
        // baseTime为0时以当前时刻为起点
        if(baseTime == 0){
            baseTime = SystemClock.elapsedRealtime();
        }
        this.baseTime = baseTime;
        this.statusView = statusView;
        this.auction = auction;
        // Integer division drops partial seconds, so up to 999 ms of elapsed time is ignored.
        long seconds = (SystemClock.elapsedRealtime() - baseTime)/1000;
        refresh(statusView, auction, seconds);
    }

    protected void refresh(TextView statusView, AuctionBean auction, long seconds) {
        this.statusView = statusView;
        this.auction = auction;

        if (this.auction != null) {
            // Status 3 hides the countdown but keeps its space (INVISIBLE, not GONE);
            // updateStatusView still runs below.
            if (auction.status == 3) {
                setVisibility(INVISIBLE);
            } else {
                if (auction.status == 4 || auction.status == 5) {
                    setVisibility(VISIBLE);
                    showEnded();
                } else {
                    setVisibility(VISIBLE);
                    setBackgroundResource(countdownBackground(0));
                    labelView.setTextColor(getResources().getColor(textColor(0)));

                    // These timestamps are in seconds: the differences below go to startCountDown,
                    // which multiplies them by 1000.
                    long stime = auction.stime;
                    long etime = auction.etime;
                    long systime = auction.systime;
                    systime += seconds;
                    // Worked case with stime 1000 and etime 4600: systime 950 gives 50 seconds to
                    // start (astatus 1); systime 2000 fails the first two tests and gives 2600
                    // seconds to end (astatus 2); at systime 4600 both differences are 0, so the
                    // view shows ended.
                    if (stime - systime <= 0 && etime - systime <= 0) {
                        showEnded();
                    } else if (stime - systime > 0) {
                        auction.astatus = 1;
                        labelView.setText(AppResources.string.auction_cd_stime);
                        startCountDown(stime - systime);
                    } else if (etime - systime > 0) {
                        auction.astatus = 2;
                        labelView.setText(AppResources.string.auction_cd_etime);
                        startCountDown(etime - systime);
                    }
                }
            }
            // Runs for every non-null auction, so the status label follows the astatus just set.
            updateStatusView();
        }
    }

    /**
     * Marks the shared bean ended, switches to the grey look (index 1), replaces the label with
     * the end date, stops the timer and hides every digit view through setTime(0).
     */
    protected void showEnded() {
        auction.astatus = 3;
        setBackgroundResource(countdownBackground(1));
        labelView.setTextColor(getResources().getColor(textColor(1)));
        labelView.setText(CountFormatter.formatChineseDate(auction.etime));
        cancelCountDown();
        setTime(0);
    }

    /**
     * The three resource helpers return the grey variant for 1 and the normal one for any other
     * value; subclasses override them to restyle without changing the logic.
     */
    protected int statusBackground(int astatus) {
        return astatus == 1? AppResources.drawable.auction_detail_status_bg_gray : AppResources.drawable.auction_detail_status_bg;
    }

    protected int countdownBackground(int astatus) {
        return astatus == 1 ? AppResources.drawable.auction_detail_cd_bg_gray : AppResources.drawable.auction_detail_cd_bg;
    }

    protected int textColor(int astatus){
        return astatus == 1 ? AppResources.color.color_999 : AppResources.color.color_FFE444;
    }

    /**
     * Status 3 takes priority over astatus. Otherwise astatus 3 shows the ended text on grey, and
     * any other astatus, including 2 or an unset value, shows the running text.
     */
    protected void updateStatusView() {
        if (auction != null && statusView != null) {
            if (auction.status == 3) {
                statusView.setBackgroundResource(statusBackground(1));
                statusView.setText(AppResources.string.auction_status_del);
            } else {
                if (auction.astatus == 3) {
                    statusView.setBackgroundResource(statusBackground(1));
                    statusView.setText(AppResources.string.auction_end);
                } else if (auction.astatus == 1) {
                    statusView.setBackgroundResource(statusBackground(0));
                    statusView.setText(AppResources.string.auction_pre);
                } else {
                    statusView.setBackgroundResource(statusBackground(0));
                    statusView.setText(AppResources.string.auction_ing);
                }
            }
        }
    }

    /**
     * Example: 90061000 ms gives t 90061, h 25, d 1, m 1, s 1, after which h becomes 1, showing
     * 1天1时1分1秒. Units equal to zero are hidden, so 86401000 ms shows only 1天 and 1秒; the seconds
     * view stays visible while any time remains.
     */
    protected void setTime(long millisecond) {
        int t = (int) (millisecond / 1000);
        int h = t / 3600;
        int d = h / 24;
        int m = (t - h * 3600) / 60;
        int s = (t - h * 3600 - m * 60);
        h = h - d * 24;
        if (d > 0) {
            dayView.setVisibility(View.VISIBLE);
            dayView.setText("" + d + "天");
        } else {
            dayView.setVisibility(View.GONE);
        }
        if (h > 0) {
            hourView.setVisibility(View.VISIBLE);
            hourView.setText("" + h + "时");
        } else {
            hourView.setVisibility(View.GONE);
        }

        if (m > 0) {
            minuteView.setVisibility(View.VISIBLE);
            minuteView.setText("" + m + "分");
        } else {
            minuteView.setVisibility(View.GONE);
        }

        if (t > 0) {
            secondView.setVisibility(View.VISIBLE);
            secondView.setText("" + s + "秒");
        } else {
            secondView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes seconds, not milliseconds, and ticks every 1000 ms; any running timer is cancelled
     * first so two timers never write the same views.
     */
    protected void startCountDown(long seconds) {
        cancelCountDown();

        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                setTime(millisUntilFinished);
            }

            // Sets systime exactly onto the boundary just reached and rebinds with a fresh
            // baseTime, so seconds is 0. From astatus 1 this lands in the running phase when etime
            // is after stime; from astatus 2 both differences are 0 and showEnded runs.
            public void onFinish() {
                if (auction.astatus == 1) {
                    auction.systime = auction.stime;
                    baseTime = SystemClock.elapsedRealtime();
                    bind(statusView, auction, baseTime);
                }else if (auction.astatus == 2) {
                    auction.systime = auction.etime;
                    baseTime = SystemClock.elapsedRealtime();
                    bind(statusView, auction, baseTime);
                }
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists; clearing the field lets a later startCountDown begin from
     * scratch.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off screen; onAttachedToWindow restarts from the stored baseTime.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Recomputes elapsed time from the stored baseTime so the countdown resumes at the right
        // value; before any bind, auction is null and refresh draws nothing.
        bind(statusView, auction, baseTime);
        super.onAttachedToWindow();
    }
}
