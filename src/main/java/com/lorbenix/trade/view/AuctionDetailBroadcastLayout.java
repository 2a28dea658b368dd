/*
 * Polls a broadcast endpoint and scrolls each new announcement once across a marquee line, and
 * hides itself otherwise. startPolling schedules a java.util.Timer whose task runs off the main
 * thread and issues the request. A successful response (errno 0) is handed to the UI thread, where
 * showBroadcast parses the first entry of hits. An MD5 of that text is checked against a
 * comma-separated list in CacheFiles, which isBroadcastShown also updates, so a text already
 * listed is skipped. When the marquee reports scrolling state 0, the text view and the whole
 * layout are hidden again.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionDetailBroadcastLayout extends FrameLayout{

    private MarqueeTextView marqueeView;
    private ImageView broadcastIcon;
    int screenWidth;
    /**
     * Non-null exactly while polling; startPolling and stopPolling both test it.
     */
    private Timer timer;
    private BroadcastTask task;
    public AuctionDetailBroadcastLayout(Context context) {
        this(context, null);
    }

    public AuctionDetailBroadcastLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionDetailBroadcastLayout(Context context, AttributeSet attrs,  int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void init(){
        // Starts GONE so nothing shows until a broadcast arrives.
        setVisibility(View.GONE);
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        LayoutInflater.from(getContext()).inflate(AppResources.layout.auction_detail_broadcast, this, true);

        marqueeView = (MarqueeTextView) findViewById(AppResources.id.tv_broadcast);
        broadcastIcon = (ImageView) findViewById(AppResources.id.iv_broadcast);
        marqueeView.setVisibility(View.GONE);
    }

    public void startPolling(){
        if(timer == null){
            // First fetch after 1 second, then every 25 seconds; the null check keeps repeated
            // calls from creating a second timer.
            timer = new Timer();
            task = new BroadcastTask();
            timer.schedule(task,  1000, 25000);
        }
    }

    private class BroadcastTask extends TimerTask{
        @Override
        public void run() {
            getAuctionBroadcastData();
        }
    }

    public void stopPolling(){
        if(timer != null){
            // Timer.cancel also drops the scheduled task; a cancelled Timer cannot be reused, so a
            // later startPolling builds a fresh Timer and task.
            timer.cancel();
            timer = null;
        }
    }

    private void getAuctionBroadcastData() {
        HashMap<String, String> params = new HashMap<>();
        // Requests a single broadcast; only the first hit is read in any case.
        params.put("size", "1");

        HttpClient.getInstance().request(getContext(), ApiUrls.buildUrl(ApiUrls.getAuctionBroadcastPath()), params, new BeanResponseHandler<String>() {
            @Override
            public void onSuccess(BaseResposeBean<String> data) {
                if (data.errno == 0) {
                    final String data1 = data.data;
                    // showBroadcast touches views, so it is posted to the UI thread rather than
                    // run in the network callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBroadcast(data1);
                        }
                    });

                }
            }

            // Failures are dropped; the next timer tick simply requests again.
            @Override
            public void onError(HttpError msg, Exception ex) {
            }

        });
    }

    private void showBroadcast(final String data) {
        try {
            JSONObject data1 = new JSONObject(data);
            // A parse error or a missing or empty hits array leaves the view as it is.
            if (data1.has("hits")) {
                final JSONArray array = data1.optJSONArray("hits");
                if (array != null && array.length() > 0) {
                    // The MD5 key is recorded at check time, before display, so a title counts as
                    // shown even if it never finishes scrolling.
                    final String title = array.optString(0);

                    // 同一条播报只展示一次
                    if (!isBroadcastShown(HashUtils.md5(title))) {
                        // Waits 500 ms before showing; an empty title hides the layout instead.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(title)) {
                                    setVisibility(VISIBLE);
                                    // The marquee starts with ellipsize null, so the text is first
                                    // laid out static; the MARQUEE ellipsize set 800 ms later,
                                    // with the view selected, starts the scroll.
                                    marqueeView.setText(title + "                     ");
                                    marqueeView.setEllipsize(null);
                                    marqueeView.setSelected(true);
                                    marqueeView.setVisibility(View.VISIBLE);
                                    marqueeView.setOnScrollingStateChangedListener(new MarqueeTextView.OnScrollingStateChangedListener() {
                                        @Override
                                        public void onScrollingStateChanged(byte scrollingType) {
                                            // State 0 is handled as the end of scrolling: the
                                            // layout stays hidden until the next new broadcast.
                                            switch (scrollingType) {
                                                case 0:
                                                    marqueeView.setEllipsize(null);
                                                    marqueeView.setVisibility(View.GONE);
                                                    setVisibility(GONE);
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }
                                    });
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            marqueeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                            marqueeView.setSelected(true);
                                        }
                                    }, 800);
                                } else {
                                    setVisibility(GONE);
                                }
                            }
                        }, 500);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Returns false and appends md5Key plus a comma when the key is new, so the check is also the
     * write; for example, a stored "a1,b2," with key c3 becomes "a1,b2,c3,". The match is a
     * substring test on the joined string. A null or empty key returns true and stores nothing.
     */
    private boolean isBroadcastShown(String md5Key){
        boolean shown = true;
        String keys = CacheFiles.get("a_b_k").getString("AUCTION_BROADCAST_KEY", null);
        if(!TextUtils.isEmpty(md5Key)){
            if(TextUtils.isEmpty(keys)){
                CacheFiles.get("a_b_k").putString("AUCTION_BROADCAST_KEY", md5Key + ",");
                shown = false;
            }else{
                if(!keys.contains(md5Key)){
                    CacheFiles.get("a_b_k")
                            .putString("AUCTION_BROADCAST_KEY", keys + md5Key + ",");
                    shown = false;
                }else{
                    shown = true;
                }
            }
        }
        return shown;
    }
}
