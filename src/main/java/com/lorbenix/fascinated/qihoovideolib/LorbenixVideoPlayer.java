/*
 * Wraps a QHVC player in a FrameLayout that shows a cover image, a loading spinner, overlay layers
 * and a cellular-data prompt for one VideoBean. setVideo must run first: it hashes the remote URL
 * or local path into a cache key, builds the proxied play URL, sizes the layers to a 16:9 box and
 * wires click listeners depending on whether mark is "detail". Playback goes through tryPlay,
 * which checks the network before startOrResume or startPlayback build the player and register its
 * callbacks. Those callbacks and the click handlers drive the overlays through setPlayLayer.
 * release, pausePlayback and the completion callback share the player field and save or reset the
 * stored position under cacheKey.
 */
package com.lorbenix.fascinated.qihoovideolib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.qihoovideolib.listener.BooleanListener;
import com.lorbenix.fascinated.qihoovideolib.listener.PlayerCallback;
import com.lorbenix.fascinated.qihoovideolib.listener.PlayerStateListener;
import com.lorbenix.fascinated.qihoovideolib.listener.SizeChangeListener;
import com.lorbenix.fascinated.qihoovideolib.view.ColorLoadingProgressView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.HashUtils;
import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.IQHVCPlayerAdvanced;
import com.qihoo.videocloud.QHVCPlayerBuilder;
import com.qihoo.videocloud.QHVCPlayerPlugin;
import com.qihoo.videocloud.api.QHVCNet;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, so every overlay view routes into onClick, which dispatches by
 * view id; getMark exposes the mark string given to setVideo.
 */
public class LorbenixVideoPlayer extends FrameLayout implements OnClickListener, PlayerMarks.MarkSource {
    private static final String TAG = LorbenixVideoPlayer.class.getSimpleName();

    /**
     * Width passed to setVideo; zero or below makes the 16:9 box use the display width instead.
     */
    private int requestedWidth = 0;
    /**
     * When true, playback proceeds off Wi-Fi without showing the cellular prompt; any play click,
     * the cellular play button or a video with only a local path sets it.
     */
    private boolean cellularAllowed = false;
    /**
     * Toggled by enterFullScreen and exitFullScreen, read by the zoom click and sent with every
     * stat event.
     */
    private boolean fullScreen = false;
    /**
     * Set by the completion callback and cleared in onPrepared; a play click uses it to report
     * "replay" instead of "play".
     */
    private boolean completed = false;
    /**
     * Set by the error callback only when the network is up; it blocks seek-bar seeks until the
     * next successful prepare clears it.
     */
    private boolean errored = false;
    /**
     * When set, a system-player error off Wi-Fi shows the plugin download dialog instead of
     * starting the plugin install directly.
     */
    private boolean showDownloadPluginDialog = false;

    private PlayerCallback videoClickListener;
    private BooleanListener screenChangeListener;
    private SizeChangeListener videoSizeListener;
    private PlayerStateListener seekTouchListener;

    /**
     * Created on the constructing thread; it runs hideLayerTask and the delayed full-screen
     * resizes there.
     */
    private Handler handler = new Handler();

    private VideoBean video;

    private RelativeLayout videoLayout;
    private QHVCTextureView textureView;

    private RelativeLayout coverBg;
    private ImageView coverVerPage;
    private ImageView coverPage;
    private ImageView coverBlur;

    private RelativeLayout playLayer;
    private ImageView playIcon;
    private View noneView;
    private TextView statusView;

    private RelativeLayout audioLayer;
    private TextView playTimeView;
    private ImageView audioIcon;
    private SeekBar progressBar;
    private TextView durationView;

    private RelativeLayout playingLayer;
    private ColorLoadingProgressView loadingView;
    private ImageView pauseButton;
    private ImageView zoomButton;
    private ImageView whiteAudioIcon;

    private RelativeLayout fourGLayer;
    private TextView fourGText;
    private Button fourGPlayBtn;

    private BaseDialog downloadDialog;
    private Toast toast;

    private LinearLayout userInfoLayout;
    private RelativeLayout headerLayout;
    private WebImageView userHeadView;
    private ImageView headerVipIcon;
    private TextView userNameView;
    private RelationshipBtn relationBtn;

    /**
     * Null until startPlayback builds it, and set back to null by release and by the completion
     * callback; every callback rechecks it because an event can arrive after teardown.
     */
    private IQHVCPlayerAdvanced player;

    /**
     * Size of the box that applyLayoutSizes gives to this view and its main layers; recomputed by
     * setVideo, the full-screen methods and setSize.
     */
    private int defaultWidth;
    private int defaultHeight;
    /**
     * Pixel size reported by the size-changed callback, zero until the first report; it picks the
     * orientation request and the aspect ratio that setPlayLayer reapplies.
     */
    private int videoWidth;
    private int videoHeight;

    private String mark;
    private String sourceRef;
    private String sourceExtra;

    /**
     * Hash of the source address; the same key is used for precaching, for the proxied URL and for
     * the saved play position, so a replay of the same source finds its position.
     */
    private String cacheKey;
    /**
     * Proxied address built by QHVCNet from cacheKey; this, not the raw source, is what the player
     * opens.
     */
    private String playUrl;

    private PlaybackListener playbackListener;

    /**
     * Its isEnabled value decides in onPrepared whether a new player starts muted; toggleMute
     * writes it, so the choice carries over to the next player.
     */
    private PersistentFlag soundController;

    /**
     * Seek-bar progress in percent, kept current while dragging and turned into a position when
     * the drag ends.
     */
    private int seekPercent;

    /**
     * Notified only from the pause-button branch of onClick, with onPlay or onPause matching what
     * the click did.
     */
    public static interface PlaybackListener{
        void onPlay();
        void onPause();
    }

    public LorbenixVideoPlayer(Context context) {
        this(context, null);
    }

    public LorbenixVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every construction path inflates the layout.
     */
    public LorbenixVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnBtnClickListener(PlaybackListener playbackListener){
        this.playbackListener = playbackListener;
    }

    /**
     * Assigns every view field from the inflated layout; all other methods assume these fields are
     * set, so this must stay in the constructor.
     */
    private void initViews() {
        soundController = new PersistentFlag(this);

        // Attaches the inflated layout directly to this FrameLayout, so findViewById below
        // searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.qihoovideolib_video_player_view, this, true);

        videoLayout = (RelativeLayout) findViewById(R.id.gvideo_lay);

        textureView = (QHVCTextureView) findViewById(R.id.playView);

        coverBg = (RelativeLayout) findViewById(R.id.gvideo_cover_page_bg);
        coverVerPage = (ImageView) findViewById(R.id.gvideo_cover_ver_page);
        coverPage = (ImageView) findViewById(R.id.gvideo_cover_page);
        coverBlur = (ImageView) findViewById(R.id.gvideo_cover_mo);

        playingLayer = (RelativeLayout) findViewById(R.id.gvideo_layer_playing);
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        playTimeView = (TextView) findViewById(R.id.tv_play_time);
        progressBar = (SeekBar) findViewById(R.id.sb_progress);
        durationView = (TextView) findViewById(R.id.tv_duration);
        whiteAudioIcon = (ImageView) findViewById(R.id.iv_white_audio);
        zoomButton = (ImageView) findViewById(R.id.iv_zoom);

        playLayer = (RelativeLayout) findViewById(R.id.gvideo_layer_play);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        noneView = findViewById(R.id.v_none);
        statusView = (TextView) findViewById(R.id.tv_status);

        audioLayer = (RelativeLayout) findViewById(R.id.gvideo_layer_audio);
        audioIcon = (ImageView) findViewById(R.id.iv_audio);

        loadingView = (ColorLoadingProgressView) findViewById(R.id.gvideo_refreshbar);

        fourGLayer = (RelativeLayout) findViewById(R.id.gvideo_layer_4G);
        fourGText = (TextView) findViewById(R.id.tv_4G_text);
        fourGPlayBtn = (Button) findViewById(R.id.btn_4G_play);

        fourGText.setText(getResources().getString(R.string.qihoovideolib_use_4G_consumes_traffic));

        userInfoLayout = (LinearLayout) findViewById(R.id.video_user_info);
        headerLayout = (RelativeLayout) findViewById(R.id.video_rl_header);
        userHeadView = (WebImageView) findViewById(R.id.video_user_head);
        headerVipIcon = (ImageView) findViewById(R.id.video_iv_header_v);
        userNameView = (TextView) findViewById(R.id.video_user_name);
        relationBtn = (RelationshipBtn) findViewById(R.id.video_relation_btn);
    }

    /**
     * Posted 3000 ms after state 10 so the control bar falls back to state 15; every state except
     * 13 and 14 removes it first, which stops an old timer from hiding newer controls.
     */
    private Runnable hideLayerTask = new Runnable() {
        @Override
        public void run() {
            setPlayLayer(15);
        }
    };

    /**
     * 设置基本数据
     *
     * @param video          视频基本数据
     * @param requestedWidth 视频宽度，default为0（使用全屏宽度）
     * @param mark           视频标记
     */
    public void setVideo(VideoBean video, int requestedWidth, String mark, String sourceRef, String sourceExtra) {
        this.video = video;
        this.mark = mark;
        this.sourceRef = sourceRef;
        this.sourceExtra = sourceExtra;
        this.requestedWidth = requestedWidth;

        // A remote URL wins over the local path.
        String playUrl = "";

        if (!TextUtils.isEmpty(video.getUrl())) {
            playUrl = video.getUrl();
        } else {
            playUrl = video.getLocalPath();
        }

        // Hashes the raw source, then asks QHVCNet for the address to play under that key; the
        // local variable here is the raw source and the field gets the proxied one.
        cacheKey = HashUtils.hash(playUrl);
        this.playUrl = QHVCNet.getPlayUrl(cacheKey, playUrl);

        // A video with only a local path needs no network data, so it skips the cellular prompt.
        if (TextUtils.isEmpty(video.getUrl()) && !TextUtils.isEmpty(video.getLocalPath())) {
            cellularAllowed = true;
        }

        fullScreen = false;

        // Example: requestedWidth 0 on a 1080 px wide display gives 1080 by 1080*9/16 = 607 after
        // integer division.
        defaultWidth = (this.requestedWidth > 0) ? this.requestedWidth : DensityUtils.getDisplayMetrics().widthPixels;
        defaultHeight = defaultWidth * 9 / 16;

        applyLayoutSizes();

        //视频过期的情况，显示提示内容，只模拟视频封面
        if (video.getStatus() == 3) {
            // Shows only the status text over the play layer with the play icon hidden; tryPlay,
            // pausePlayback and release all do nothing for status 3, so this cover stays as set.
            statusView.setVisibility(View.VISIBLE);
            noneView.setVisibility(View.GONE);
            playLayer.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);

            statusView.setText(R.string.qihoovideolib_video_out_text);

            // Only the "discovery" mark gets a layout click here, which reaches videoClickListener
            // through onClick.
            if (TextUtils.equals("discovery", this.mark)) {
                videoLayout.setOnClickListener(this);
            }
        //视频正在显示
        }else{
            if (!TextUtils.isEmpty(video.getCover())) {
                // Cleared first so a recycled view does not show the previous video's cover while
                // the new one loads.
                coverPage.setImageDrawable(null);

                // Addresses starting with "http" go through loadInto; anything else loads with a
                // placeholder sized to the 16:9 box.
                if (video.getCover().startsWith("http") || video.getCover().startsWith("https")) {
                    ImageLoaderImpl.getInstance().loadInto(coverPage, video.getCover());
                } else {
                    ImageLoaderImpl.getInstance().loadWithPlaceholder(coverPage, video.getCover(), defaultWidth, defaultHeight);
                }
            }

            // The blur cover fills both the blurred background and the vertical cover page;
            // without one both are cleared.
            if (!TextUtils.isEmpty(video.getBlurCover())) {
                ImageLoaderImpl.getInstance().loadInto(coverBlur, video.getBlurCover());
                ImageLoaderImpl.getInstance().loadInto(coverVerPage, video.getBlurCover());
            } else {
                coverBlur.setImageDrawable(null);
                coverVerPage.setImageDrawable(null);
            }

            // Starts precaching under cacheKey with the raw source (the local variable, not the
            // proxied field) before any play request.
            QHVCNet.doPrecache(cacheKey, playUrl, 800);

            // Resets overlays a previous expired video or cellular prompt may have left visible.
            fourGLayer.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            noneView.setVisibility(View.GONE);
            statusView.setText("");

            // The "detail" mark wires the full control set; every other mark only gets the layout
            // tap and the audio icon.
            if (TextUtils.equals("detail",  this.mark)) {
                audioIcon.setVisibility(View.GONE);
                videoLayout.setOnClickListener(this);
                whiteAudioIcon.setOnClickListener(this);
                playLayer.setOnClickListener(this);
                playIcon.setOnClickListener(this);
                pauseButton.setOnClickListener(this);
                zoomButton.setOnClickListener(this);
                fourGPlayBtn.setOnClickListener(this);
                playingLayer.setOnClickListener(this);
                // Forwards finger down and up on the seek bar to seekTouchListener; returning
                // false keeps the SeekBar's own drag handling.
                progressBar.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            if(seekTouchListener != null){
                                seekTouchListener.onPlayerStart(LorbenixVideoPlayer.this);
                            }
                        }else if(event.getAction() == MotionEvent.ACTION_UP){
                            if(seekTouchListener != null){
                                seekTouchListener.onPlayerStop(LorbenixVideoPlayer.this);
                            }
                        }
                        return false;
                    }
                });

                progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Tracks every change, including programmatic ones from the progress
                        // callback, so seekPercent always holds the bar's last value.
                        seekPercent = i;
                    }


                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        Log.v(TAG, "onStartTrackingTouch");
                        seekPercent = seekBar.getProgress();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Log.v(TAG, "onStopTrackingTouch");
                        // Seeks only on release of the drag. Example: duration 60000 with
                        // seekPercent 25 gives 60000*25/100 = 15000; multiplying before dividing
                        // keeps precision, and any exception from the player is ignored.
                        try {
                            if (player != null && !errored) {
                                player.seekTo(player.getDuration() * seekPercent / 100, true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                // Non-detail views show the audio icon as the only in-video control.
                audioIcon.setVisibility(View.VISIBLE);
                videoLayout.setOnClickListener(this);
                audioIcon.setOnClickListener(this);
            }
        }
    }

    /**
     * Reuses the view's existing params object and overwrites only width and height, so the view
     * must already have layout params.
     */
    private void applyLayoutSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = defaultWidth;
        params.height = defaultHeight;
        view.setLayoutParams(params);
    }

    /**
     * Releases any previous player first, which also saves its position under cacheKey, before
     * building a new one.
     */
    private void startPlayback() {
        release();

        // State 13 zeroes the progress display, hides cover and controls and starts the spinner
        // until the first-frame info event.
        setPlayLayer(13);

        // Called before getPlayer, in the same order initPlugin uses.
        QHVCPlayerPlugin.getInstance().setDefaultPluginInstalled(false);
        player = QHVCPlayerBuilder.getInstance().getPlayer(getContext());

        Log.v(TAG, "isSystemMediaPlayer = " + player.isSystemMediaPlayer());

        // Binds texture view and player in both directions and sets the viewport to the texture's
        // current size.
        textureView.onPlay();
        textureView.setPlayer(player);
        player.setDisplay(textureView);
        player.setSurfaceViewport(0, 0, textureView.getWidth(), textureView.getHeight());

        try {
            Map<String, Object> headers = new HashMap<>();
            // A saved position above 10 is passed as the "position" header and then reset to 0, so
            // it is used only once; 10 or less starts from the beginning.
            int position = VideoProgressStore.getProgress(getContext(), cacheKey);
            if(position > 10){
                headers.put("position", position);
                VideoProgressStore.setProgress(getContext(), cacheKey, 0);
            }

            // If setting the source throws, the method returns before any listener is registered
            // or prepareAsync is called.
            player.setDataSource(1, playUrl, "lorbenix", headers);
        } catch (Exception e) {
            return;
        }

        // On prepare the flags are cleared, playback starts, mute follows soundController with the
        // icon chosen by mark, and a play event is reported.
        player.setOnPreparedListener(new IQHVCPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.d(TAG, "onPrepared");
                completed = false;
                errored = false;

                if (player != null) {
                    player.start();
                    playIcon.setImageResource(R.drawable.qihoovideolib_video_run);
                    statusView.setVisibility(View.GONE);
                    noneView.setVisibility(View.GONE);

                    if (soundController.isEnabled()) {
                        player.setMute(false);
                        if (TextUtils.equals("detail", mark)) {
                            whiteAudioIcon.setImageResource(R.drawable.qihoovideolib_sound_on_white);
                        } else {
                            audioIcon.setImageResource(R.drawable.qihoovideolib_sound_on);
                        }
                    } else {
                        player.setMute(true);
                        if (TextUtils.equals("detail", mark)) {
                            whiteAudioIcon.setImageResource(R.drawable.qihoovideolib_sound_off_white);
                        } else {
                            audioIcon.setImageResource(R.drawable.qihoovideolib_sound_off);
                        }
                    }

                    reportPlay(sourceRef, sourceExtra);
                }
            }
        });

        // Only the event codes below change anything; every other code is just logged.
        player.setOnInfoListener(new IQHVCPlayer.OnInfoListener() {
            @Override
            public void onInfo(int handle, int what, int extra) {
                Log.d(TAG, "onInfo handle: " + handle + " what : " + what + " extra : " + extra);
                // Code 2001 switches to state 14; in "detail" mode state 10 follows at once, so
                // the controls show and then hide after 3 seconds.
                if (what == 2001) {
                    if (player != null) {
                        setPlayLayer(14);
                        if (TextUtils.equals("detail", mark)) {
                            setPlayLayer(10);
                        } 
                    }
                } else if (what == 2007) {
                    Log.d(TAG, "播放H265");
                } else if( what == 2013){
                    Log.e(TAG, "dvrender err");
                } else if( what == 2010){
                    // Code 2010 asks the texture view to render only while a player exists and is
                    // not paused.
                    if(textureView!= null && player != null && !player.isPaused()){
                        textureView.render_proc(1L, 0L);
                    }
                } else if(what == 2014){
                    if(textureView!= null){
                        textureView.pauseSurface();
                    }
                }
            }
        });

        // Reports the failure first, then picks one path: no network shows a toast only and leaves
        // errored false; a system player either shows the download dialog and releases, or starts
        // the plugin install; any other player shows a toast and releases.
        player.setOnErrorListener(new IQHVCPlayer.OnErrorListener() {
            @Override
            public boolean onError(int handle, int what, int extra) {
                Log.v(TAG, "onError what = " + what + " ,extra = " + extra);
                reportPlayFail(sourceRef, sourceExtra, what + "-" + extra);
                if (!NetUtil.isConnected(getContext())) {
                    showToast("网络异常\n请检查网络");
                    Log.v(TAG, "onError 网络异常");
                } else {
                    if (player != null && player.isSystemMediaPlayer()) {
                        if (showDownloadPluginDialog && !NetUtil.isConnectedWifi(getContext())) {
                            Log.v(TAG, "onError showDownloadPluginDialog");
                            showDownloadDialog();
                            release();
                        }else{
                            Log.v(TAG, "onError initPlugin");
                            initPlugin(true);
                        }
                    } else {
                        Log.v(TAG, "onError 播放失败");
                        // A remote URL without the "q=origin" marker gets the toast saying the
                        // video is still being transcoded; all other cases get a plain
                        // playback-failed toast.
                        if(video != null && !TextUtils.isEmpty(video.getUrl()) && !video.getUrl().contains("q=origin")){
                            showToast("视频正在转码中\n请稍候再试");
                        }else{
                            showToast("播放失败");
                        }

                        release();
                    }
                    errored = true;
                }
                return false;
            }
        });

        player.setOnProgressChangeListener(new IQHVCPlayer.onProgressChangeListener() {
            @Override
            public void onProgressChange(int i, int duration, int progress) {
                if (player != null) {
                    // Converts position to percent for the bar. Example: progress 30000 of
                    // duration 120000 gives 25; a zero duration shows 0 instead of dividing by
                    // zero.
                    progressBar.setProgress(duration > 0 ? progress * 100 / duration : 0);
                    playTimeView.setText(CountFormatter.formatDuration(progress));
                    durationView.setText(CountFormatter.formatDuration(duration));
                }

                //只要不是wifi并且流量播放，流量缓存完后必须要手动点击才能继续播放
                if (!NetUtil.isConnectedWifi(getContext()) && !cellularAllowed) {
                    pausePlayback();
                    playLayer.setVisibility(View.GONE);
                    audioLayer.setVisibility(View.GONE);
                    fourGLayer.setVisibility(View.VISIBLE);
                }
            }
        });

        player.setOnBufferingEventListener(new IQHVCPlayer.OnBufferingEventListener() {
            @Override
            public void onBufferingStart(int i) {
                // The spinner is shown while buffering and hidden again when buffering stops.
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading();
                }
            }

            @Override
            public void onBufferingProgress(int i, int i2) {
            }

            @Override
            public void onBufferingStop(int i) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                }
            }
        });

        player.setOnCompletionListener(new IQHVCPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(int i) {
                // The saved position is reset to 0 so the next play starts from the beginning.
                completed = true;
                VideoProgressStore.setProgress(getContext(), cacheKey, 0);
                if (player != null) {
                    coverPage.setVisibility(View.VISIBLE);
                    coverBg.setVisibility(View.VISIBLE);

                    playIcon.setImageResource(R.drawable.qihoovideolib_video_reload);
                    statusView.setVisibility(View.VISIBLE);
                    noneView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.qihoovideolib_video_reload_text);
                    // Tears the player down here instead of calling release, which would save the
                    // end position again over the reset above.
                    if (textureView != null) {
                        textureView.stopRender();
                        textureView.setPlayer(null);
                    }
                    player.stop();
                    player.release();
                    player = null;
                }
                // State 16 shows the play layer, whose icon and text were just set to the reload
                // look.
                setPlayLayer(16);
            }
        });

        player.setOnVideoSizeChangedListener(new IQHVCPlayer.OnVideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(int i, int width, int height) {
                if (player != null && textureView != null) {
                    videoWidth = width;
                    videoHeight = height;
                    // Portrait or square video shows the blurred cover behind it. Example: 720 by
                    // 1280 shows it and sets a ratio of 0.5625; 1280 by 720 sets 1.777 and leaves
                    // it as is.
                    if (width <= height) {
                        coverBlur.setVisibility(View.VISIBLE);
                    }
                    textureView.setVideoRatio((float) width / (float) height);
                    if (videoSizeListener != null) {
                        videoSizeListener.onSizeChanged(width, height);
                    }
                }
            }
        });

        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            Toast.makeText(getContext(), "prepareAsync 异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDownloadDialog() {
        // Builds a new dialog only when none is showing, so repeated errors do not stack dialogs.
        if (downloadDialog == null || !downloadDialog.isShowing()) {
            long size = QHVCPlayerPlugin.getInstance().getPluginSize();
            Log.v(TAG, "QHVCPlayerPlugin.getInstance().getPluginSize() = " +size);
            downloadDialog = new BaseDialog(getContext());

            downloadDialog.setMessage(getContext().getString(R.string.qihoovideolib_dialog_content, CountFormatter.formatSize(getContext(), size)));

            // The negative button is the download choice and starts the plugin install if the
            // network is up; the positive button only dismisses.
            downloadDialog.setNegativeButton(getContext().getString(R.string.qihoovideolib_4g_download),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!NetUtil.isConnected(getContext())) {
                                showToast("网络异常\n请检查网络");
                                Log.v(TAG, "onError 网络异常");
                            } else {
                                initPlugin(true);
                            }
                        }
                    });

            downloadDialog.setPositiveButton(getContext().getString(R.string.qihoovideolib_cancel_download), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadDialog.dismiss();
                }
            });

            downloadDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Audio icons from both modes share one mute toggle.
        if (view.getId() == audioIcon.getId() || view.getId() == whiteAudioIcon.getId()) {
            toggleMute();
        } else if (view.getId() == pauseButton.getId()) {
            // The pause button toggles: a playing player pauses, anything else plays with cellular
            // use allowed.
            if (player != null && player.isPlaying()) {
                pausePlayback();
                reportClick(sourceRef, sourceExtra, "suspend");
                if(playbackListener != null ){
                    playbackListener.onPause();
                }
            } else {
                // An explicit play tap counts as consent to cellular data, so tryPlay skips the
                // prompt.
                cellularAllowed = true;
                tryPlay();
                reportClick(sourceRef, sourceExtra, "play");
                if(TextUtils.equals("detail",  this.mark)) {
                    setPlayLayer(10);
                }
                if(playbackListener != null ){
                    playbackListener.onPlay();
                }
            }
        } else if (view.getId() == videoLayout.getId()) {
            // In "detail" mode a tap shows the controls for 3 seconds; other modes hand the tap to
            // videoClickListener.
            if (TextUtils.equals("detail", this.mark)){
                setPlayLayer(10);
            }else {
                if (videoClickListener != null) {
                    videoClickListener.onPlayerEvent(LorbenixVideoPlayer.this);
                }
            }
        } else if (view.getId() == fourGPlayBtn.getId()) {
            // Hides the prompt and allows cellular data before retrying, so the progress check
            // does not pause again.
            fourGLayer.setVisibility(View.GONE);
            cellularAllowed = true;
            tryPlay();
        } else if (view.getId() == playIcon.getId() || view.getId() == playLayer.getId()) {
            cellularAllowed = true;
            tryPlay();
            // completed is still true here because onPrepared clears it only once the new player
            // is ready, so the check tells a replay from a first play.
            if (completed) {
                reportClick(sourceRef, sourceExtra, "replay");
            } else {
                reportClick(sourceRef, sourceExtra, "play");
                if (TextUtils.equals("detail", this.mark)) {
                    setPlayLayer(10);
                }
            }
        } else if (view.getId() == zoomButton.getId()) {
            // Zoom toggles between full-screen and the normal box.
            if (fullScreen) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        } else if (view.getId() == playingLayer.getId()) {
        }
    }

    /**
     * Does nothing unless a player is playing; each toggle updates the player, the mode's icon and
     * soundController, and reports the new state.
     */
    private void toggleMute() {
        if (player != null && player.isPlaying()) {
            if (player.isMute()) {
                player.setMute(false);
                if (TextUtils.equals("detail", mark)) {
                    whiteAudioIcon.setImageResource(R.drawable.qihoovideolib_sound_on_white);
                } else {
                    audioIcon.setImageResource(R.drawable.qihoovideolib_sound_on);
                }
                soundController.setEnabled(true);
                reportClick(sourceRef, sourceExtra, "closesilent");
            } else {
                player.setMute(true);
                if (TextUtils.equals("detail", mark)) {
                    whiteAudioIcon.setImageResource(R.drawable.qihoovideolib_sound_off_white);
                } else {
                    audioIcon.setImageResource(R.drawable.qihoovideolib_sound_off);
                }
                soundController.setEnabled(false);
                reportClick(sourceRef, sourceExtra, "silent");
            }
        }
    }

    /**
     * Returns at once when already playing or for an expired video, and shows a toast when there
     * is no network. Off Wi-Fi it plays only if cellularAllowed, otherwise it shows the prompt. On
     * Wi-Fi it plays and then calls initPlugin(false), which installs silently only when the
     * builder gives a system player.
     */
    public void tryPlay() {
        if ((player != null && player.isPlaying()) || (video != null && video.getStatus() == 3)) {
            return;
        }

        if (!NetUtil.isConnected(getContext())) {
            showToast("网络连接异常");
            return;
        }

        if (!NetUtil.isConnectedWifi(getContext())) {
            if (cellularAllowed) {
                startOrResume();
            } else {
                playLayer.setVisibility(View.GONE);
                audioLayer.setVisibility(View.GONE);
                fourGLayer.setVisibility(VISIBLE);
            }
        } else {
            startOrResume();
        }
        if (NetUtil.isConnectedWifi(getContext())) {
            initPlugin(false);
        }
    }

    /**
     * Resumes a paused player with state 15, otherwise builds a fresh one; any exception is
     * ignored and leaves the current overlays as they are.
     */
    private void startOrResume() {
        fourGLayer.setVisibility(View.GONE);
        try {
            if (player != null && player.isPaused()) {
                player.start();
                setPlayLayer(15);
            } else {
                startPlayback();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Saves the current position first; a playing player pauses into state 11, while one that is
     * not playing is released, which saves the position again.
     */
    private void pausePlayback() {
        if (video == null || video.getStatus() != 3) {
            if (player != null) {
                VideoProgressStore.setProgress(getContext(), cacheKey, player.getCurrentPosition());
            }

            if (player != null && player.isPlaying()) {
                player.pause();
                setPlayLayer(11);
            } else {
                release();
            }
        }
    }

    public void pause() {
        pausePlayback();
    }

    public void resume(){
        resumeIfPaused();
    }

    /**
     * Only a paused player resumes; any other case releases, leaving the play layer showing.
     */
    private void resumeIfPaused() {
        if (player != null && player.isPaused()) {
            player.start();
            setPlayLayer(15);
        } else {
            release();
        }
    }

    /**
     * Does nothing for an expired video. Otherwise it saves the position, brings the cover back,
     * stops the spinner, detaches the texture view and stops and frees the player.
     */
    public void release() {
        if (video == null || video.getStatus() != 3) {
            if (player != null) {
                VideoProgressStore.setProgress(getContext(), cacheKey, player.getCurrentPosition());
            }
            if (player != null) {
                coverPage.setVisibility(View.VISIBLE);
                coverBg.setVisibility(View.VISIBLE);

                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
                if (textureView != null) {
                    textureView.stopRender();
                    textureView.setPlayer(null);
                }
                player.stop();
                player.release();
                player = null;
            }
            // State 16 is skipped while the cellular prompt is visible, so the prompt is not
            // covered by the play layer.
            if (fourGLayer != null && fourGLayer.getVisibility() != VISIBLE) {
                setPlayLayer(16);
            }
        } 
    }

    /**
     * Switches the overlays for a state code, with the meaning given by each branch's note; codes
     * that match no branch only hide the audio layer.
     */
    private void setPlayLayer(int type) {
        if (type == 11) {
            //暂停播放 （区分是详情/发现）
            if (TextUtils.equals("detail", mark)) {
                playLayer.setVisibility(View.GONE);
                playingLayer.setVisibility(View.VISIBLE);
            } else {
                playLayer.setVisibility(View.VISIBLE);
                playingLayer.setVisibility(View.GONE);
            }
            pauseButton.setImageResource(R.drawable.qihoovideolib_video_little_run);
            audioLayer.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLayerTask);
        } else if(type == 10){
            //详情中点击播放按钮后（显示播放控制按钮，3秒后自动隐藏）
            playLayer.setVisibility(View.GONE);
            // Shows the control bar with a pause icon and restarts the 3-second hide timer, so
            // repeated taps keep the controls visible.
            playingLayer.setVisibility(View.VISIBLE);
            pauseButton.setImageResource(R.drawable.qihoovideolib_video_pause);
            audioLayer.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLayerTask);
            handler.postDelayed(hideLayerTask, 3000);
        }else if (type == 13) {
            //开始加载时
            progressBar.setProgress(0);
            // Secondary progress is reset together with progress so the bar starts empty for the
            // new load.
            progressBar.setSecondaryProgress(0);
            playTimeView.setText("00:00");
            durationView.setText("00:00");

            coverBlur.setVisibility(View.GONE);
            coverBg.setVisibility(View.GONE);

            playingLayer.setVisibility(View.GONE);
            playLayer.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            audioLayer.setVisibility(View.GONE);
            loadingView.startLoading();
        } else if(type == 14) {
            //首帧渲染完成后（隐藏进度条，不显示控制按钮, 静音按钮显示）
            loadingView.stopLoading();
            // Hides the cover and spinner and leaves only the audio layer over the video.
            loadingView.setVisibility(View.GONE);
            coverPage.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            playLayer.setVisibility(View.GONE);

            playingLayer.setVisibility(View.GONE);
            audioLayer.setVisibility(View.VISIBLE);
        } else if(type == 15) {
            //播放中（隐藏播放控制按钮，静音按钮显示）
            playLayer.setVisibility(View.GONE);

            // Used when playback resumes and when hideLayerTask fires after state 10.
            playingLayer.setVisibility(View.GONE);
            audioLayer.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLayerTask);
        } else if(type == 16) {
            //停止播放后（显示播放按钮，静音按钮隐藏）
            playLayer.setVisibility(View.VISIBLE);

            // The pause button image is reset to the play icon for the next time the control bar
            // shows.
            playingLayer.setVisibility(View.GONE);
            pauseButton.setImageResource(R.drawable.qihoovideolib_video_little_run);
            audioLayer.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideLayerTask);
        } else{
            audioLayer.setVisibility(View.GONE);
            handler.removeCallbacks(hideLayerTask);
        }

        // Every state change reapplies the known aspect ratio, skipped while either dimension is
        // still zero.
        if(videoWidth != 0 && videoHeight != 0) {
            textureView.setVideoRatio((float) videoWidth / (float) videoHeight);
        }
    }

    /**
     * Asks for portrait only when the video is wider than tall and the context is an Activity. The
     * resize runs 200 ms later on the handler, notifies screenChangeListener with the same
     * wider-than-tall flag and recomputes the 16:9 box as setVideo does.
     */
    public void exitFullScreen() {
        fullScreen = false;

        if (videoWidth > videoHeight && (getContext() instanceof Activity)) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (screenChangeListener != null) {
                    screenChangeListener.setCompleted(videoWidth > videoHeight);
                }
                defaultWidth = (requestedWidth > 0) ? requestedWidth : DensityUtils.getDisplayMetrics().widthPixels;
                defaultHeight = defaultWidth * 9 / 16;
                applyLayoutSizes();
            }
        }, 200);
    }

    /**
     * Asks for landscape only for a video wider than tall in an Activity; after 200 ms the box
     * takes the full display width and height as read at that moment.
     */
    public void enterFullScreen() {
        fullScreen = true;

        if (videoWidth > videoHeight && (getContext() instanceof Activity)) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (screenChangeListener != null) {
                    screenChangeListener.setLoading(videoWidth > videoHeight);
                }
                defaultWidth = DensityUtils.getDisplayMetrics().widthPixels;
                defaultHeight = DensityUtils.getDisplayMetrics().heightPixels;
                applyLayoutSizes();
            }
        }, 200);
    }

    /**
     * Gives the same box to this view and five inner views; views not listed keep their own sizes.
     */
    private void applyLayoutSizes() {
        applyLayoutSize(this);
        applyLayoutSize(coverPage);
        applyLayoutSize(videoLayout);
        applyLayoutSize(textureView);
        applyLayoutSize(coverBlur);
        applyLayoutSize(playLayer);
    }

    /**
     * A zero in either dimension ignores the call and keeps the current box.
     */
    public void setSize(int width, int height) {
        if (width != 0 && height != 0) {
            defaultWidth = width;
            defaultHeight = height;
            applyLayoutSizes();
        }
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public void hideZoomButton() {
        if (zoomButton != null) {
            zoomButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getMark() {
        return mark;
    }

    public void setOnVideoSizeChangedListener(SizeChangeListener listener) {
        this.videoSizeListener = listener;
    }

    public void setOnVideoClickListener(PlayerCallback listener) {
        this.videoClickListener = listener;
    }

    public void setOnScreenChangeListener(BooleanListener listener) {
        this.screenChangeListener = listener;
    }

    public void setOnSeekBarChangeListener(PlayerStateListener listener) {
        this.seekTouchListener = listener;
    }

    /**
     * Both getters report false when no player exists.
     */
    public boolean isPlaying() {
        return (player != null) ? player.isPlaying() : false;
    }

    public boolean isPaused() {
        return (player != null) ? player.isPaused() : false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing on detach frees the player and saves its position before the view leaves the
        // window.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Fills the overlay header from a topic: avatar, name, a click that opens the user's home page
     * by qid, and the relation button. identity 1 shows headerVipIcon.
     */
    public void bindUserInfo(final TopicBean topic, String mark, String sourceRef, String sourceExtra, boolean hideRelationBtn) {
        userHeadView.setVisibility(VISIBLE);
        headerLayout.setVisibility(VISIBLE);

        if (topic.identity == 1) {
            headerVipIcon.setVisibility(VISIBLE);
        } else {
            headerVipIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(topic.userHead)) {
            // The avatar is drawn as a circle with a 1.5 white stroke; without a URL a default
            // avatar background is used instead.
            userHeadView.setStrokeCircleImageByUrl(topic.userHead, 1.5f, getResources().getColor(R.color.qihoovideolib_color_ffffff));
        } else {
            userHeadView.setBackgroundResource(R.drawable.icon_avatar_default);
        }

        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonHomePage(getContext(), topic.userQid);
            }
        });

        if (!TextUtils.isEmpty(topic.userNick)) {
            userNameView.setText(topic.userNick);
        } else {
            // With no nickname the name shows the text for "anonymous user".
            userNameView.setText("匿名用户");
        }

        // Copies the topic's user fields into a QHUserInfo because the relation button takes its
        // state from that type.
        QHUserInfo qHUserInfo = new QHUserInfo();
        qHUserInfo.qid = topic.userQid;
        qHUserInfo.isCare = topic.isCare;
        qHUserInfo.nick_name = topic.userNick;
        qHUserInfo.avator = topic.userHead;
        qHUserInfo.identity = topic.identity;

        // With an empty qid the relation button's visibility is left as it was.
        if (!TextUtils.isEmpty(qHUserInfo.qid)) {
            if (hideRelationBtn) {
                relationBtn.setVisibility(View.GONE);
            } else {
                relationBtn.setIsShowWhite(true);
                relationBtn.updateState(qHUserInfo);
                relationBtn.setVisibility(VISIBLE);
            }
        }

        // Sets the control bar to 80 dp whenever a user header is shown.
        int playingHeight = DensityUtils.dpToPx(80.0F);
        playingLayer.getLayoutParams().height = playingHeight;
    }

    public View getVideoUserLay() {
        return userInfoLayout;
    }

    public void setIsShowDownloadPluginDialog(boolean isShow){
        showDownloadPluginDialog = isShow;
    }

    /**
     * Builds a throwaway player only to learn whether the builder gives the system player, then
     * releases it; only in that case does the plugin install start.
     */
    public void initPlugin(final boolean showError){
        Log.v(TAG, "initPlugin " + showError);

        final QHVCPlayerPlugin listener = QHVCPlayerPlugin.getInstance();
        listener.setDefaultPluginInstalled(false);

        // This local player shadows the field, so the playing instance is not touched here.
        IQHVCPlayerAdvanced player = QHVCPlayerBuilder.getInstance().getPlayer(getContext());
        boolean systemPlayer = player != null && player.isSystemMediaPlayer();
        if (player != null) {
            player.release();
        }
        if (systemPlayer) {
            long size = QHVCPlayerPlugin.getInstance().getPluginSize();
            Log.v(TAG, "QHVCPlayerPlugin.getInstance().getPluginSize() = " +size);
            LiveCloudManager.getInstance().installPlugins(getContext(), new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    Log.v(TAG, "QHVCPlayerPlugin onStart");
                }

                @Override
                public void onProgress(Context context, int progress) {
                    Log.v(TAG, "QHVCPlayerPlugin onProgress " + progress);
                }

                @Override
                public void onComplete(Context context, boolean success, int code) {
                    Log.v(TAG, "QHVCPlayerPlugin onComplete " + code);
                    try {
                        if (showError) {
                            // With showError set, result 0 and a successful loadPlugin release the
                            // current player and call tryPlay, so playback restarts on the plugin
                            // player; other results show toasts for low storage, download trouble
                            // or a general failure.
                            if (code == 0) {
                                if (listener.loadPlugin() == 0) {
                                    release();
                                    tryPlay();
                                }
                            } else if (code == 3) {
                                showToast("当前设备存储不足\n请整理后重试");
                            } else if (code == -1
                                    || code == 4
                                    || code == 6) {
                                showToast("当前播放插件下载遇到问题\n请检查网络后尝试重新下载");
                            } else {
                                showToast("加载失败\n请稍后重试");
                            }
                        }
                        // The result code is reported whether or not a toast was shown; any
                        // exception in this callback is ignored.
                        reportPluginResult(String.valueOf(code));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancel(Context context) {
                    Log.v(TAG, "QHVCPlayerPlugin onCancel");
                }
            });
        }
    }

    private void showToast(String text) {
        // Cancels the previous toast so quick repeated messages replace each other instead of
        // queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(getContext());
        View content = LayoutInflater.from(getContext()).inflate(R.layout.qihoovideolib_toast_center, null);
        TextView textView = (TextView) content.findViewById(R.id.tv_toast);
        textView.setText(text);
        toast.setView(content);
        // Gravity FILL with a custom layout lets the inflated toast view cover the whole screen
        // area.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void reportPlayBoxShown(String mark){
        // Each report is skipped for an empty first argument and sends the network type,
        // full-screen flag, player kind, plugin state and whether the URL lacks the "q=origin"
        // marker.
        if(!TextUtils.isEmpty(mark)) {
            if (player != null) {
                StatHelper.onVideoPlayEvent("videoplay", "playboxshown", null, null, NetUtil.isConnectedWifi(getContext()),  fullScreen, mark, null, player.isSystemMediaPlayer() ? "system" : "plugin", QHVCPlayerPlugin.getInstance().isPluginInstalled(), QHVCPlayerPlugin.getInstance().isPluginInstalled(), null, (!TextUtils.isEmpty(video.getUrl()) && !video.getUrl().contains("q=origin")));
            }
        }
    }

    public void reportClick(String mark, String sourceRef, String sourceExtra){
        if(!TextUtils.isEmpty(mark)) {
            // Click reports are sent only while a player exists, since the player kind is read
            // from it.
            if (player != null) {
                StatHelper.onVideoPlayEvent("videoplay", "click", sourceRef, sourceExtra, NetUtil.isConnectedWifi(getContext()),  fullScreen, mark, null, player.isSystemMediaPlayer() ? "system" : "plugin", QHVCPlayerPlugin.getInstance().isPluginInstalled(), QHVCPlayerPlugin.getInstance().isPluginInstalled(), null, (!TextUtils.isEmpty(video.getUrl()) && !video.getUrl().contains("q=origin")));
            }
        }
    }

    public void reportPlay(String mark, String sourceRef){
        if(!TextUtils.isEmpty(mark)) {
            // Called from onPrepared, where the player has just been checked.
            StatHelper.onVideoPlayEvent("videoplay", "play", sourceRef, null, NetUtil.isConnectedWifi(getContext()), fullScreen, mark, null, player.isSystemMediaPlayer() ? "system" : "plugin", QHVCPlayerPlugin.getInstance().isPluginInstalled(), QHVCPlayerPlugin.getInstance().isPluginInstalled(), null, (!TextUtils.isEmpty(video.getUrl()) && !video.getUrl().contains("q=origin")));
        }
    }

    public void reportPlayFail(String mark, String sourceRef, String errorcode) {
        if(!TextUtils.isEmpty(mark)) {
            // Needs video set because the URL check reads it.
            if (video != null) {
                StatHelper.onVideoPlayEvent("videoplay", "playfail", sourceRef, null, NetUtil.isConnectedWifi(getContext()),  fullScreen, mark, errorcode, player.isSystemMediaPlayer() ? "system" : "plugin", QHVCPlayerPlugin.getInstance().isPluginInstalled(), QHVCPlayerPlugin.getInstance().isPluginInstalled(), null, (!TextUtils.isEmpty(video.getUrl()) && !video.getUrl().contains("q=origin")));
            }
        }
    }

    /**
     * Sends the plugin install result with the current Wi-Fi state.
     */
    public void reportPluginResult(String result){
        StatHelper.onDownloadEvent("videoplay", NetUtil.isConnectedWifi(getContext()), result);
    }
}
