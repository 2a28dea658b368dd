/*
 * Shows a topic detail page whose header may hold a video player, on top of the base topic detail
 * fragment. After the base binds the header, updateBottomBar picks a mode by whether the topic's
 * video has a non-empty URL. In video mode it hides the activity's top bar, turns off
 * pull-to-refresh, wires two toolbars, loads the video, schedules playback 500 ms later and adds a
 * scroll listener. Otherwise it restores the activity bar and refresh, and removes the listener.
 * Scrolling, lifecycle callbacks and event-bus messages all go through autoPlayVideo and
 * autoPauseVideo. These share scrollOffset2 and isButtonPressed, so a video that was scrolled away
 * or paused by hand is not resumed automatically.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.article.view.TopicUserTopBar;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.qihoovideolib.listener.BooleanListener;
import com.lorbenix.fascinated.qihoovideolib.listener.PlayerStateListener;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import org.greenrobot.eventbus.Subscribe;

public class TopicGameToolDetailFragment extends TopicDetailFragment {
    /**
     * Toolbar from the content layout that fades in over the list; scrollListener sets its alpha
     * from scrollOffset2.
     */
    private TopicUserTopBar userTopBar;

    private LorbenixVideoPlayer videoPlayer;
    public RelativeLayout videoPlayerLayout;
    private TopBar topBar;

    /**
     * Set when the comment button is clicked, so the next onPause leaves the video playing;
     * onResume clears it.
     */
    private boolean clickedOwnButton = false;
    /**
     * Set by the player's pause button and cleared by its play button; autoPlayVideo will not
     * resume while it is true.
     */
    private boolean isButtonPressed = false;//判断是否是手动点击了暂停

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.article_topic_game_tool_detail, null);
        // Must be assigned here, because updateBottomBar dereferences userTopBar while it wires
        // the toolbars.
        userTopBar = (TopicUserTopBar) contentView.findViewById(R.id.temp_toolbar);
        super.shouldLoadFromCache();
        super.initViews(contentView);

        return contentView;
    }

    @Override
    public void bindHeader() {
        // The base binds the header first; only after that are the player, its layout and the
        // video toolbar read from headerView.
        super.bindHeader();
        if (headerView != null) {
            videoPlayer = headerView.videoPlayer;
            videoPlayerLayout = (RelativeLayout) headerView.findViewById(R.id.video_player_layout);

            topBar = (TopBar) headerView.findViewById(R.id.video_toolbar);
            updateBottomBar(topicBean);
        }
    }

    /**
     * Video mode needs a videoBean whose URL is non-empty; a bean with a null or empty URL takes
     * the plain branch, the same as no bean.
     */
    private void updateBottomBar(final TopicBean data) {
        if (data.videoBean != null && !TextUtils.isEmpty(data.videoBean.getUrl())) {
            StatusBarUtil.clearLightStatusBar(getActivity());
            if (videoPlayerLayout != null) {
                videoPlayerLayout.setVisibility(View.VISIBLE);
            }

            // The activity's own top bar is hidden because the video toolbar in the header takes
            // its place.
            if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                ((TopicDetailActivity) getActivity()).getTopBar().setVisibility(View.GONE);
            }

            if (refreshLayout != null) {//视频详情不得下拉刷新
                refreshLayout.setLoadingHeaderEnable(false);
            }
            // Both toolbars send More to the activity and handle Back in the same way; topBar sits
            // over the video with white icons, and userTopBar appears once the list is scrolled
            // and uses yellow icons.
            if (topBar != null) {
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
                        // When the player is floating (comment layout hidden), Back only leaves
                        // full screen instead of closing the activity.
                        if (isVideoFloating()) {
                            stopVideo();
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                });

                topBar.background.setImageDrawable(null);

                userTopBar.barBg.setImageResource(R.drawable.common_toobar_white_bg);
                userTopBar.rightBtn.setVisibility(View.VISIBLE);
                userTopBar.leftBtn.setVisibility(View.VISIBLE);
                userTopBar.lineView.setVisibility(View.INVISIBLE);
                userTopBar.setRightBtn(R.drawable.common_toobar_icon_yellow_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                            ((TopicDetailActivity) getActivity()).onMoreClick(userTopBar);
                        }
                    }
                });
                userTopBar.setLeftBtn(R.drawable.common_toobar_yellow_icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isVideoFloating()) {
                            stopVideo();
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                });

                // The last argument tells the bar whether the topic author's qid equals the
                // logged-in user's qid.
                userTopBar.bindUser(data, StatHelper.getPageKey(data.type), data.topicKey, data.reqid, TextUtils.equals(data.userQid, LoginManager.getInstance2().getQid()));
                userTopBar.showUserViews();
			}

            videoPlayer.setIsShowDownloadPluginDialog(true);
            // Release runs before setVideo, so a repeated bindHeader resets the player before it
            // loads the bean again.
            videoPlayer.release();
            videoPlayer.setVideo(data.videoBean, 0, "detail", "topicdetail", data.topicKey);
            videoPlayer.reportPlayBoxShown("topicdetail");
            // The fullScreen argument is ignored. setLoading hides comments and the bottom bar and
            // freezes list scrolling, and setCompleted undoes this. The hidden commentLayout is
            // also what isVideoFloating checks.
            videoPlayer.setOnScreenChangeListener(new BooleanListener() {
                @Override
                public void setLoading(boolean fullScreen) {
                    if (commentLayout != null && bottomView != null) {
                        commentLayout.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                        layoutManager.setScrollEnabled(false);
                    }
                }

                @Override
                public void setCompleted(boolean fullScreen) {
                    if (commentLayout != null && bottomView != null) {
                        commentLayout.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                        layoutManager.setScrollEnabled(true);
                    }
                }
            });

            // Swipe-back on the activity is switched off while the player reports it has started,
            // and back on when it stops.
            videoPlayer.setOnSeekBarChangeListener(new PlayerStateListener() {
                @Override
                public void onPlayerStart(LorbenixVideoPlayer player) {
                    if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).setScrollbackEnabled(false);
                    }
                }

                @Override
                public void onPlayerStop(LorbenixVideoPlayer player) {
                    if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).setScrollbackEnabled(true);
                    }
                }
            });

            videoPlayer.setOnBtnClickListener(new LorbenixVideoPlayer.PlaybackListener() {
                @Override
                public void onPause() {
                    isButtonPressed = true;
                }

                @Override
                public void onPlay() {
                    isButtonPressed = false;
                }
            });

            // Playback is only attempted on the main handler 500 ms after binding, not right away.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.tryPlay();
                }
            }, 500);

            // The listener is added only in video mode and removed in the plain branch, so
            // rebinding switches fading and auto-pause on or off.
            recyclerView.addOnScrollListener(scrollListener);
        } else {
            if (videoPlayerLayout != null) {
                videoPlayerLayout.setVisibility(View.GONE);
            }

            if (getActivity() != null && getActivity() instanceof TopicDetailActivity) {
                ((TopicDetailActivity) getActivity()).getTopBar().setVisibility(View.VISIBLE);
            }

            if (refreshLayout != null) {
                refreshLayout.setLoadingHeaderEnable(true);
            }
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }


    /**
     * Uses a 200 px threshold on the list's vertical offset. At 250 the video pauses if playing
     * and the bar is fully shown. At 150 the bar's alpha is 0.75 and autoPlayVideo is tried. At 0
     * the bar is hidden.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Reads the absolute offset from the RecyclerView on each call instead of adding up
            // dy, so the value stays right after jumps.
            scrollOffset2 = recyclerView.computeVerticalScrollOffset();
            if(scrollOffset2 > 200){
                if(hasVideo() && videoPlayer.isPlaying()){
                    autoPauseVideo();
                }
                if(userTopBar.getAlpha() <= 1){
                    userTopBar.setAlpha(1);
                    userTopBar.setVisibility(View.VISIBLE);
                }
            }else {
                autoPlayVideo();
                if(scrollOffset2 <= 0){
                    userTopBar.setAlpha(0);
                    userTopBar.setVisibility(View.GONE);
                }else {
                    userTopBar.setAlpha((float) (scrollOffset2 / 200.0));
                    userTopBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Last vertical list offset in pixels; it starts at 0, so autoPlayVideo treats a page that was
     * never scrolled as within range.
     */
    private float scrollOffset2 = 0;


    /**
     * Full screen is inferred from commentLayout being hidden, which the screen-change listener
     * does in setLoading.
     */
    public boolean isVideoFloating() {
        return videoPlayer != null && commentLayout.getVisibility() != View.VISIBLE;
    }

    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.exitFullScreen();
        }
    }

    /**
     * Acts on "ACTION_DETAIL_PLAY" only when the comment's key matches this topic. can_play
     * defaults to false, so a missing extra pauses. Every intent, of any action, is then passed to
     * the base.
     */
    @Subscribe
    @Override
    public void getEventBus(Intent intent) {
        if ("ACTION_DETAIL_PLAY".equals(intent.getAction())) {
            CommentCreateBean comment = intent.getParcelableExtra("comment");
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
        super.getEventBus(intent);
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the base handles the click, so it is already true when the
        // resulting onPause runs.
        if (v.getId() == commentButton.getId()) {
            clickedOwnButton = true;
        }
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is tried before the flag is cleared, so both ways of returning reach
        // autoPlayVideo, whose own checks decide.
        autoPlayVideo();
        clickedOwnButton = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving through the comment button keeps the video playing; any other pause stops it.
        if (!clickedOwnButton) {
            autoPauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before base teardown; it is null only if bindHeader never had a
        // header.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Resumes only when all four hold: a video is present, it is paused, the list offset is under
     * 200, and the user did not pause it. For example, after a manual pause, returning from the
     * background leaves it paused.
     */
    private void autoPlayVideo() {
        if (hasVideo() && videoPlayer.isPaused() && scrollOffset2 < 200 && !isButtonPressed) {
            videoPlayer.resume();
        }
    }

    private void autoPauseVideo() {
        if (hasVideo() && !videoPlayer.isPaused()) {
            videoPlayer.pause();
        }
    }

    /**
     * Checks only that a video bean exists on the bound data, not its URL, and casts the base's
     * data field to TopicBean.
     */
    private boolean hasVideo() {
        return videoPlayer != null && this.data != null && ((TopicBean) this.data).videoBean != null;
    }
}
