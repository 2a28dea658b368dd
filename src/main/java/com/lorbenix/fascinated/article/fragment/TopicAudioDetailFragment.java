/*
 * Adds header-audio handling to the topic detail page, playing or pausing the player on lifecycle
 * changes and on bus events for this topic. The autoPlay field marks that this page paused the
 * audio itself: pauseAudioIfPlaying sets it, playAudioIfReady acts only while it is set, onResume
 * clears it after trying to play, and onPause pauses only when it is clear. Events for other
 * topics are dropped here and never reach the parent handler.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import org.greenrobot.eventbus.Subscribe;

public class TopicAudioDetailFragment extends TopicDetailFragment {

    private boolean autoPlay = false;

    @Override
    @Subscribe
    public void getEventBus(Intent intent) {
        if (null != intent) {
            String topicKey = intent.getStringExtra("topickey");
            // An event with a different topickey returns early and skips super as well, while an
            // event with no topickey goes through.
            if (topicKey != null && !TextUtils.equals(topicKey,this.topicKey)) {
                return;
            }

            if ("ACTION_DETAIL_PLAY".equals(intent.getAction())) {
                CommentCreateBean commentBean = intent.getParcelableExtra("comment");
                // This local flag only picks play or pause; it does not set the autoPlay field.
                boolean autoPlay = intent.getBooleanExtra("can_play", false);
                // The comment's key must also equal this topic's key before the event can play or
                // pause.
                if (commentBean != null && TextUtils.equals(this.topicKey,commentBean.key)) {
                    if (autoPlay) {
                        playAudioIfReady();
                    } else {
                        pauseAudioIfPlaying();
                    }
                }
            }
        }
        super.getEventBus(intent);
    }

    @Override
    public void bindHeader() {
        super.bindHeader();

        if (getActivity() != null && topicBean!= null && headerView != null) {
            updateBottomBar(topicBean);
        }
    }


    private void updateBottomBar(TopicBean topicBean) {
        // Hides the bottom bar only when the topic has audio and the host is a
        // TopicDetailActivity.
        if (topicBean.audioBean !=null && getActivity() != null && getActivity() instanceof TopicDetailActivity) {
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onResume() {
        super.onResume();
        playAudioIfReady();
        // Cleared after the play attempt so that the next onPause pauses the player again.
        autoPlay = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!autoPlay) {
            pauseAudioIfPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the player before the parent tears down, while headerView is still reachable.
        if (headerView != null && headerView.audioPlayer != null) {
            headerView.audioPlayer.setAudioProgress(true);
            headerView.audioPlayer.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * 播放音频
     */
    private void playAudioIfReady() {
        // Calls onPlayClick only when audio is present, the player reports isPlaying as true and
        // this page set autoPlay earlier.
        if (hasAudio() && headerView.audioPlayer.isPlaying() == true && autoPlay) {
            headerView.audioPlayer.onPlayClick();
        }
    }

    /**
     * 暂停音频播放
     */
    private void pauseAudioIfPlaying() {
        if (hasAudio() && headerView.audioPlayer.isPlaying() == false) {
            headerView.audioPlayer.pausePlayback();
            // setAudioProgress(false) runs only on a repeat pause, once autoPlay is already set.
            if (autoPlay) {
                headerView.audioPlayer.setAudioProgress(false);
            }
            // What this page paused, onResume or a can_play event plays again.
            autoPlay = true;
        }
    }

    private boolean hasAudio() {
        // Audio is present only when the header, its player, the loaded data and that data's
        // audioBean all exist; data is cast to TopicBean.
        return headerView != null && headerView.audioPlayer != null && data != null && ((TopicBean) data).audioBean != null;
    }
}
