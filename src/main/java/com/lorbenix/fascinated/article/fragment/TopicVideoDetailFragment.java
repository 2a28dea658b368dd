/*
 * Video topic detail page that swaps the base list for a TopicDetailPullRefreshLayout wrapping a
 * TopicDetailVideoWithRecycler. retryIfError builds that wrapper and takes the player, toolbar,
 * video layout and inner recycler from it. bindHeader then calls updateBottomBar. For a topic with
 * a video URL it hides the header's own player, binds topic and user info into the wrapper, wires
 * the toolbar, loads the video and schedules playback 500 ms later. Once the player reports a
 * portrait or square size, vertical pulls resize it between a 16:9 height and about full screen.
 * Pulls also fade an overlay user layout and toggle comments and the bottom bar.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.article.view.TopicDetailPullRefreshLayout;
import com.lorbenix.fascinated.article.view.TopicDetailVideoWithRecycler;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.qihoovideolib.listener.BooleanListener;
import com.lorbenix.fascinated.qihoovideolib.listener.PlayerStateListener;
import com.lorbenix.fascinated.qihoovideolib.listener.SizeChangeListener;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

public class TopicVideoDetailFragment extends TopicDetailFragment {
    /**
     * Created in retryIfError. initData and updateBottomBar dereference it, so it must exist
     * before either runs.
     */
    private TopicDetailPullRefreshLayout pullRefreshLayout;
    private LorbenixVideoPlayer videoPlayer;
    private RelativeLayout videoPlayerLayout;
    private TopBar topBar;

    /**
     * Cleared on every resume; while true, onPause leaves the video playing.
     */
    private boolean suppressAutoPause = false;


    @Subscribe
    @Override
    public void getEventBus(Intent intent) {
        if (intent != null) {
            String key = intent.getStringExtra("topickey");
            // An intent with a "topickey" extra for a different topic returns here and also skips
            // super.getEventBus; intents without that extra go on.
            if (key != null && !TextUtils.equals(key, topicKey)) {    //主题id不符合 不处理
                return;
            }
            if ("ACTION_DETAIL_PLAY".equals(intent.getAction())) {
                CommentCreateBean comment = intent.getParcelableExtra("comment");
                // can_play defaults to false, so a matching comment with no flag pauses the video.
                boolean can_play = intent.getBooleanExtra("can_play", false);
                if (comment != null) {
                    if (TextUtils.equals(topicKey, comment.key)) {
                        if (can_play) {
                            autoPlayVideo();
                        } else {
                            autoPauseVideo();
                        }
                    }
                }
            }
        }
        super.getEventBus(intent);
    }

    @Override
    protected void initData() {
        // Stops any running refresh indicator before the base reloads.
        pullRefreshLayout.setRefreshing(false);
        super.initData();
    }

    @Override
    public void bindHeader() {
        // Without an activity it returns before the base binds, so nothing in the header is set up
        // while detached.
        if (getActivity() == null) {
            return;
        }
        super.bindHeader();

        if (topicBean == null || headerView == null) {
            return;
        }

        updateBottomBar(topicBean);
    }

    private void updateBottomBar(final TopicBean data) {
        if (data.videoBean != null && !TextUtils.isEmpty(data.videoBean.getUrl())) {
            // The header's own player is hidden; the wrapper's player taken in retryIfError is the
            // one loaded below.
            headerView.videoPlayer.setVisibility(View.GONE);
            StatusBarUtil.clearLightStatusBar(getActivity());

            if (videoPlayerLayout != null) {
                videoPlayerLayout.setVisibility(View.VISIBLE);
            }

            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).bindData(data, pageName, topicKey, reqId, isOwnTopic());

            // Only vertical videos also get the user info bound into the player itself.
            if (data.videoBean.isVertical()) {
                ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getPlayer().bindUserInfo(data, pageName, topicKey, reqId, isOwnTopic());
            }

            if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                ((TopicDetailActivity) getActivity()).getTopBar().setVisibility(View.GONE);
            }

            // Unlike userTopBar pages, this fragment has a single video toolbar, taken from the
            // wrapper.
            topBar.rightButton.setVisibility(View.VISIBLE);
            topBar.leftButton.setVisibility(View.VISIBLE);
            topBar.line.setVisibility(View.INVISIBLE);

            topBar.setRightImgWithListener(R.drawable.topic_detail_more_white_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).onMoreClick(topBar);
                    }
                }
            });

            topBar.setLeftImgWithListener(R.drawable.common_toobar_white_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isVideoFloating()) {
                        stopVideo();
                    } else {
                        getActivity().finish();
                    }
                }
            });

            topBar.background.setImageDrawable(null);
            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).topStatusImage.setPadding(0, DensityUtils.dp(5.0F), 0, 0);

            if (pullRefreshLayout != null) {//视频详情不得下拉刷新
                pullRefreshLayout.setLoadingHeaderEnable(false);
            }

            videoPlayer.setIsShowDownloadPluginDialog(true);
            videoPlayer.release();
            videoPlayer.setVideo(data.videoBean, 0, "detail", "topicdetail", data.topicKey);
            videoPlayer.reportPlayBoxShown("topicdetail");
            // setLoading hides comments, the bottom bar and the list's user layout, and shows the
            // overlay user layout only for vertical video. setCompleted reverses this and always
            // hides the overlay layout.
            videoPlayer.setOnScreenChangeListener(new BooleanListener() {
                @Override
                public void setLoading(boolean show) {
                    if (commentLayout != null && bottomView != null) {
                        commentLayout.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                    }
                    if (pullRefreshLayout != null && ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()) != null) {
                        if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay() != null) {
                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay().setVisibility(View.INVISIBLE);
                        }
                        if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay() != null && data.videoBean.isVertical()) {
                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void setCompleted(boolean show) {
                    if (commentLayout != null && bottomView != null) {
                        commentLayout.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                    if (pullRefreshLayout != null && ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()) != null) {
                        if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay() != null) {
                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay().setVisibility(View.VISIBLE);
                        }
                        if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay() != null) {
                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Example on a 1080x1920 screen where dp(n) gives 3n px: expandedHeight = 1080*9/16 =
            // 607, dispatchledHeight = 1920+9 = 1929, minPullUpHeight = 1929-270 = 1659,
            // changeBottomTopPullUpHeight = 1929-150 = 1779.
            final int expandedHeight = (((DensityUtils.getScreenMetrics()).widthPixels) * 9) / 16;
            final int dispatchledHeight = DensityUtils.getScreenMetrics().heightPixels + DensityUtils.dp(3.0F);
            final int minPullUpHeight = dispatchledHeight - DensityUtils.dp(90.0F);
            final int changeBottomTopPullUpHeight = dispatchledHeight - DensityUtils.dp(50.0F);
            videoPlayer.setOnVideoSizeChangedListener(new SizeChangeListener() {
                //播放时回调
                @Override
                public void onSizeChanged(int width, int height) {
                    // Only a portrait or square size (width <= height) installs pull handling, and
                    // each such call replaces the previous dispatch listener; landscape sizes
                    // install nothing.
                    if (width <= height) {
                        pullRefreshLayout.setOnDispatchListener(new TopicDetailPullRefreshLayout.OnDispatchListener() {
                            @Override
                            public void onPullUp(float offset) {
                                int width = videoPlayer.getDefaultWidth();
                                // The float offset is truncated before doubling: offset 100.7
                                // becomes 100, so the height is the default minus 200.
                                int height = videoPlayer.getDefaultHeight() - (int) offset * 2;
                                // The player shrinks only while above the 16:9 height; at or below
                                // it, the size is kept and the wrapper stops dispatching pulls.
                                if (height > expandedHeight) {
                                    videoPlayer.setSize(width, height);
                                } else {
                                    pullRefreshLayout.setCanDispatch(false);
                                }
                                if (commentLayout != null && bottomView != null) {
                                    // Comments and the bottom bar stay visible while height <=
                                    // changeBottomTopPullUpHeight; with the example numbers, 1800
                                    // > 1779 hides them.
                                    commentLayout.setVisibility((height > changeBottomTopPullUpHeight) ? View.GONE : View.VISIBLE);
                                    bottomView.setVisibility((height > changeBottomTopPullUpHeight) ? View.GONE : View.VISIBLE);
                                }
                                if (pullRefreshLayout != null && ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()) != null) {
                                    if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay() != null) {
                                        ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay().setVisibility((height > minPullUpHeight) ? View.INVISIBLE : View.VISIBLE);
                                    }
                                    if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay() != null) {
                                        // Alpha is the height's share of dispatchledHeight.
                                        // 1200/1929 ≈ 0.62 is above 0.5, so the overlay shows for
                                        // vertical video. 900/1929 ≈ 0.47 hides it.
                                        float p = (float) height / dispatchledHeight;
                                        ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setAlpha(p);
                                        if (p > 0.5f) {
                                            if (data.videoBean.isVertical()) {
                                                ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onPullDown(float offset) {
                                int width = videoPlayer.getDefaultWidth();
                                // Pulling down grows the height by twice the truncated offset.
                                int height = videoPlayer.getDefaultHeight() + (int) offset * 2;

                                // The size is applied only below dispatchledHeight, but the
                                // visibility updates below run whatever the height.
                                if (height < dispatchledHeight) {
                                    videoPlayer.setSize(width, height);
                                }
                                if (commentLayout != null && bottomView != null) {
                                    commentLayout.setVisibility((height > changeBottomTopPullUpHeight) ? View.GONE : View.VISIBLE);
                                    bottomView.setVisibility((height > changeBottomTopPullUpHeight) ? View.GONE : View.VISIBLE);
                                }
                                if (pullRefreshLayout != null && ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()) != null) {
                                    if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay() != null) {
                                        ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getUserLay().setVisibility((height > minPullUpHeight) ? View.INVISIBLE : View.VISIBLE);
                                    }
                                    if (((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay() != null) {
                                        float p = (float) height / dispatchledHeight;
                                        ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setAlpha(p);
                                        if (p > 0.5f) {
                                            if (data.videoBean.isVertical()) {
                                                ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            ((TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView()).getVideoUserLay().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });

            // While playing, swipe-back on the activity is off and the wrapper is told a progress
            // scroll is active; both are reset on stop.
            videoPlayer.setOnSeekBarChangeListener(new PlayerStateListener() {
                @Override
                public void onPlayerStart(LorbenixVideoPlayer player) {
                    if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).setScrollbackEnabled(false);
                    }
                    if (pullRefreshLayout != null) {
                        pullRefreshLayout.setIsScrollProgress(true);
                    }
                }

                @Override
                public void onPlayerStop(LorbenixVideoPlayer player) {
                    if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).setScrollbackEnabled(true);
                    }
                    if (pullRefreshLayout != null) {
                        pullRefreshLayout.setIsScrollProgress(false);
                    }
                }
            });

            // Playback is only attempted 500 ms after binding, on the main handler.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.tryPlay();
                }
            }, 500);
        } else {
            // Without a video URL only the video layout is hidden; the toolbar and pull handling
            // are left as they were.
            if (videoPlayerLayout != null) {
                videoPlayerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the pull wrapper in place of the base list. It wires refresh, takes the player,
     * toolbar, video layout and inner recycler from the wrapper, and adds the wrapper to
     * recyclerContainer.
     */
    @Override
    protected void retryIfError() {
        pullRefreshLayout = new TopicDetailPullRefreshLayout(getActivity());
        pullRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPulling(float persontage) {

            }

            @Override
            public void onRefresh() {
                // Clears from before refresh2 reloads the topic.
                from = "";
                refresh2();
            }

            @Override
            public void onRefreshFinished(Object ret) {

            }
        });

        TopicDetailVideoWithRecycler recyclerView = (TopicDetailVideoWithRecycler) pullRefreshLayout.getRefreshView();
        this.videoPlayerLayout = recyclerView.getVideoPlayerLayout();
        this.videoPlayer = recyclerView.getPlayer();
        this.topBar = recyclerView.getVideoToolbar();
        // Points the base's recyclerView field at the wrapper's inner list, so base code that uses
        // recyclerView works on it.
        this.recyclerView = recyclerView.getRecycler();

        recyclerContainer.addView(pullRefreshLayout);
    }

    /**
     * Full screen is inferred from commentLayout being hidden, which setLoading does.
     */
    public boolean isVideoFloating() {
        return videoPlayer != null && commentLayout.getVisibility() != View.VISIBLE;
    }

    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.exitFullScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is tried before the flag is cleared; autoPlayVideo's own checks decide whether
        // anything happens.
        autoPlayVideo();
        suppressAutoPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause pauses the video unless suppressAutoPause is set.
        if (!suppressAutoPause) {
            autoPauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before base teardown.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Resumes whenever a video is present and paused; no scroll-offset or manual-pause check
     * applies here.
     */
    private void autoPlayVideo() {
        if (hasVideo() && videoPlayer.isPaused()) {
            videoPlayer.resume();
        }
    }

    private void autoPauseVideo() {
        if (hasVideo() && !videoPlayer.isPaused()) {
            videoPlayer.pause();
        }
    }

    /**
     * Checks only that a video bean exists on the base's data, cast to TopicBean, not its URL.
     */
    private boolean hasVideo() {
        return videoPlayer != null && this.data != null && ((TopicBean) this.data).videoBean != null;
    }
}
