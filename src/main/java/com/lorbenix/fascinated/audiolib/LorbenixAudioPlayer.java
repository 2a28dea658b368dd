/*
 * Custom view that shows one AudioBean with play, pause, loading and delete controls and drives
 * playback through the IAudioService from AudioServiceManager. Commands go out by URL. State comes
 * back as broadcasts, received only while the view is attached and only for this view's URL, and
 * the receiver updates buttons and progress on the view's handler. updateAudio() must run before
 * play can work, since it sets the URL, the audio type and the click listeners. Type 1 shows a
 * seek bar and total time, while any other type shows an animated track and the remaining time.
 */
package com.lorbenix.fascinated.audiolib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbenix.fascinated.audiolib.progress.AudioProgressStore;
import com.lorbenix.fascinated.audiolib.view.DynamicTrackView;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.qihoovideolib.view.ColorLoadingProgressView;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.net.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

public class LorbenixAudioPlayer extends FrameLayout implements View.OnClickListener{
    private RelativeLayout playLayout;

    private ImageView playButton, pauseButton, deleteButton;
    private ColorLoadingProgressView loadingView;

    private DynamicTrackView trackView;
    private TextView playTimeView, totalTimeView, nameView;
    private SeekBar progressBar;
    private LinearLayout nameLayout;

    private AudioBean audioBean;
    private String url;

    private Handler handler = new Handler();

    /**
     * 记录当前音频进度
     */
    private int currProgress = 0;

    /**
     * 是否可编辑（是否显示删除按钮和音频名称）
     */
    private boolean editable = false;

    /**
     * 是否可以播放
     */
    private boolean canPlay = true;

    /**
     * 音频类型（1：一般普通音频，2：语音）
     */
    private int audioType;

    public LorbenixAudioPlayer(Context context) {
        this(context, null, 0);
    }

    public LorbenixAudioPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LorbenixAudioPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout, so the lookups below search its new children.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.audiolib_player, this, true);

        playLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.play_lay);
        playButton = (ImageView) findViewById(ResourceIds.ViewIds.play_btn);
        pauseButton = (ImageView) findViewById(ResourceIds.ViewIds.payse_btn);
        loadingView = (ColorLoadingProgressView) findViewById(ResourceIds.ViewIds.wait_pro);

        deleteButton = (ImageView) findViewById(ResourceIds.ViewIds.delete_btn);

        trackView = (DynamicTrackView) findViewById(ResourceIds.ViewIds.play_icon);
        playTimeView = (TextView) findViewById(ResourceIds.ViewIds.play_time);
        totalTimeView = (TextView) findViewById(ResourceIds.ViewIds.all_time);
        nameView = (TextView) findViewById(ResourceIds.ViewIds.play_name);
        progressBar = (SeekBar) findViewById(ResourceIds.ViewIds.play_progress);
        nameLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.play_name_lay);

        // Play and pause get their listener only in updateAudio, and only while canPlay is true.
        deleteButton.setOnClickListener(this);
    }

    public void setIsEdit(boolean isEdit) {
        editable = isEdit;
    }

    public void updateAudio(AudioBean audioBean, int audioType) {
        // A null bean hides the view and leaves the previous URL and state in place.
        if (audioBean == null) {
            setVisibility(GONE);
            return;
        }

        //设置事件
        if (canPlay) {
            // These listeners stay attached if setCanPlay(false) comes later; onPlayClick and
            // pausePlayback check canPlay again.
            playButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
        }

        setVisibility(VISIBLE);

        this.audioType = audioType;

        this.audioBean = audioBean;
        // Falls back to the local path when the bean has no URL; this string is what every service
        // call and broadcast filter uses.
        url = audioBean.getUrl();
        if (TextUtils.isEmpty(url))
            url = audioBean.getLocalPath();

        //音频和语音界面做一定的区分
        if (audioType == 1) { //audio
            deleteButton.setVisibility(GONE);
            nameLayout.setVisibility(GONE);
            trackView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            totalTimeView.setVisibility(VISIBLE);

            // Shows the bean's stored time until the first broadcast replaces it with the player's
            // duration.
            totalTimeView.setText(CountFormatter.formatDuration((int) audioBean.getTime()));

            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks only when the user lets go; updateProgress sets the bar's max to the
                    // player's duration, so its progress is a position in the same units.
                    try {
                        if (AudioServiceManager.getInstance().getService() != null) {
                            AudioServiceManager.getInstance().getService().seekToPosition(url, seekBar.getProgress());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else { //voice
            // Any type other than 1 is treated as voice; delete button and name appear only if
            // editable was set before this call.
            deleteButton.setVisibility(editable ? VISIBLE : GONE);
            nameLayout.setVisibility(editable ? VISIBLE : GONE);
            trackView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            totalTimeView.setVisibility(GONE);

            if (editable) {
                String audioName = audioBean.getTitle();
                if (TextUtils.isEmpty(audioName)) {
                    audioName = audioBean.getOldname();
                }

                int lPadding = 0;
                if (!TextUtils.isEmpty(audioName)) {
                    nameView.setText(audioName);
                    lPadding = (int)nameView.getPaint().measureText(nameView.getText().toString());
                    // Caps the measured text width at 104 dp, so a long name scrolls instead of
                    // widening the layout further.
                    if (lPadding > DensityUtils.dpToPx(104.0F)) {
                        lPadding = DensityUtils.dpToPx(104.0F);
                    }

                    nameView.setSelected(true);//自动滚动显示未完整文字
                }

                // Adds the 151 dp of the plain layout; with a capped name the play area is 255 dp
                // wide and the whole view 263 dp, up to pixel rounding.
                lPadding += DensityUtils.dpToPx(151.0F); //原始小布局所使用的空间
                playLayout.getLayoutParams().width = lPadding;
                getLayoutParams().width = lPadding + DensityUtils.dpToPx(8.0F);

                if (audioBean.getTime() > 0) {
                    playTimeView.setText(CountFormatter.formatDuration((int) audioBean.getTime()));
                }
            } else {
                if (audioBean.getTime() > 0) {
                    playTimeView.setText(CountFormatter.formatDuration((int) audioBean.getTime()));
                }
            }
        }

        // Resets the buttons to the stopped look for this URL until a broadcast switches them.
        updatePlayButtons(url, false);
    }

    public void updateProgress(int total, int progress) {
        // Kept so setAudioProgress(false) can save where playback had reached.
        currProgress = progress;

        if (audioType == 1) {
            totalTimeView.setText(CountFormatter.formatDuration(total));
            playTimeView.setText(CountFormatter.formatDuration(progress));

            progressBar.setMax(total);
            progressBar.setProgress(progress);
        } else {
            // Voice items count down: total 60000 and progress 15000 pass 45000 to the formatter.
            playTimeView.setText(CountFormatter.formatDuration(total - progress));
        }
    }

    /**
     * 播放按钮事件
     */
    public void onPlayClick() {
        //禁止播放
        if (!canPlay) return;

        //不幸阵亡
        if (audioBean != null && audioBean.getStatus() == 3) {
            Toast.makeText(getContext(), "该音频不幸阵亡，请换个试试", Toast.LENGTH_SHORT).show();
            return;
        }

        //检测网络状态，无网络提示用户
        if (!NetworkUtils2.isNetworkAvailable()) {
            Toast.makeText(getContext(), "网络连接异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no service yet nothing plays, but the play listener below is still notified.
        if (AudioServiceManager.getInstance().getService() != null) {
            // Wi-Fi, or a URL equal to the local path, plays at once; otherwise a stored
            // mobile-data permission plays, and without one the dialog asks.
            if (NetworkUtils2.isWifi(true) || TextUtils.equals(url, audioBean.getLocalPath())) {
                startPlayback();
            } else {
                if (AudioProgressStore.isMobilePlayAllowed(getContext())) {
                    startPlayback();
                } else {
                    showMobileDataDialog();
                }
            }
        }

        if (playListener != null) {
            playListener.onClick(this);
        }
    }

    /**
     * Confirming stores the mobile-data permission so later plays skip this dialog, then plays;
     * cancel closes it with no action.
     */
    private void showMobileDataDialog() {
        BaseDialog noteDialog = new BaseDialog(getContext());
        noteDialog.setTitle(getContext().getString(ResourceIds.StringIds.audiolib_4G_play_dialog));
        noteDialog.setPositiveButton(getContext().getString(ResourceIds.StringIds.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioProgressStore.setMobilePlayAllowed(getContext(), true);
                startPlayback();
            }
        });
        noteDialog.setNegativeButton(getContext().getString(ResourceIds.StringIds.Cancel), null);
        noteDialog.show();
    }

    private void startPlayback() {
        //语音播放时需要停止其他正在播放的视频
        if (audioType == 2) {
            // Only voice items post this; the Intent carries nothing beyond its action.
            Intent intent = new Intent();
            intent.setAction("ACTION_VIDEO_STOP");
            EventBus.getDefault().post(intent);
        }

        try {
            if (AudioServiceManager.getInstance().getService() != null) {
                // The service decides between loading, resuming and restarting for this URL.
                AudioServiceManager.getInstance().getService().play(url);
            }
        } catch (Exception e) {
        }
    }

    public void stopPlayback() {
        if (canPlay) {
            try {
                if (AudioServiceManager.getInstance().getService() != null) {
                    // Stops only when this view's URL is the one loaded in the player.
                    AudioServiceManager.getInstance().getService().stopIfCurrent(url);
                }
            } catch (Exception e) {
            }
        }
    }

    public void pausePlayback() {
        if (canPlay) {
            try {
                if (AudioServiceManager.getInstance().getService() != null) {
                    AudioServiceManager.getInstance().getService().pauseIfCurrent(url);
                }

                // The pause listener runs whether or not a service was available.
                if (pauseListener != null) {
                    pauseListener.onClick(this);
                }
            } catch (Exception e) {
            }
        }
    }

    private void updatePlayButtons(String u, boolean isPlaying) {
        // Ignores calls for another URL or when either URL is empty.
        if ((TextUtils.isEmpty(u) || TextUtils.isEmpty(url) || !TextUtils.equals(url, u))) return;

        if (isPlaying) { //进行播放状态
            // Switching only on a visibility change keeps the 500 ms ticks from restarting the
            // track animation each time.
            if (pauseButton.getVisibility() == GONE) {
                pauseButton.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);

                if (audioType == 2)
                    trackView.startAnimation();
            }
        } else {
            if (playButton.getVisibility() == GONE) {
                pauseButton.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);

                if (audioType == 2)
                    trackView.stopAnimation();
            }
        }
    }

    public boolean isPlaying() { // true is pause.
        try {
            if (AudioServiceManager.getInstance().getService() != null) {
                // The service's isPaused() is true whenever a player exists and is not playing,
                // including while it is still preparing; false comes back without a service or on
                // a remote error.
                return AudioServiceManager.getInstance().getService().isPaused();
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setAudioProgress(boolean reset) {
        if (TextUtils.isEmpty(url)) return;

        // AudioPlayerCore restores a saved position above 10 on the next prepare; reset writes 0,
        // which it skips.
        if (reset) {
            AudioProgressStore.saveProgress(getContext(), url, 0);
        } else {
            AudioProgressStore.saveProgress(getContext(), url, currProgress);
        }
    }

    public void setOnDeleteViewClickListener(View.OnClickListener listener) {
        deleteListener = listener;
    }

    public void setOnPlayViewClickListener(View.OnClickListener listener) {
        playListener = listener;
    }

    public void setOnPauseViewClickListener(View.OnClickListener listener) {
        pauseListener = listener;
    }

    private View.OnClickListener deleteListener;
    private View.OnClickListener playListener;
    private View.OnClickListener pauseListener;

    @Override
    public void onClick(View view) {
        if (view.getId() == playButton.getId()) {
            onPlayClick();
        } else if (view.getId() == pauseButton.getId()) {
            pausePlayback();
        } else if (view.getId() == deleteButton.getId()) {
            // Delete stops this URL's playback before notifying the listener.
            stopPlayback();
            if (deleteListener != null) {
                deleteListener.onClick(view);
            }
        }
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public int getCurrProgress() {
        return currProgress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached and unregistered on detach, so a detached view gets no
        // updates.
        AudioBroadcaster.register(getContext(), receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioBroadcaster.unregister(getContext(), receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //界面被禁止播放时，也不允许接受广播
            if (!canPlay) return;

            if (intent == null) return;

            try {
                final String u = intent.getStringExtra("url");
                // A missing type defaults to 2, which the code below treats as not playing.
                final int state = intent.getIntExtra("type", 2);
                final int duration = intent.getIntExtra("duration", 0);
                final int position = intent.getIntExtra("currentPosition", 0);

                // Only broadcasts for this view's URL pass; all others are ignored.
                if (TextUtils.isEmpty(u) || TextUtils.isEmpty(url) || !TextUtils.equals(url, u)) return;

                // Widget updates are posted to the handler created with this view, so they run on
                // that thread's looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state == 3) { //正在缓存
                            // Hiding both buttons makes the GONE check in updatePlayButtons pass
                            // for whichever state arrives next.
                            pauseButton.setVisibility(GONE);
                            playButton.setVisibility(GONE);
                            loadingView.startLoading();
                        } else {
                            loadingView.stopLoading();
                            // Any type other than 2, such as 1, counts as playing.
                            final boolean isPlaying = (state != 2);
                            updatePlayButtons(u, isPlaying);
                            updateProgress(duration, position);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    };
}
