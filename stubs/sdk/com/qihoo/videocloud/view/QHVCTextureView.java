// Stand-in for the video cloud's render view: a TextureView that keeps the aspect ratio it is given;
// the stand-in player draws nothing into it.
package com.qihoo.videocloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.qihoo.videocloud.IQHVCPlayer;

public class QHVCTextureView extends TextureView {
    private IQHVCPlayer player;
    private float videoRatio;

    public QHVCTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPlay() {
    }

    public void setPlayer(IQHVCPlayer player) {
        this.player = player;
    }

    public void setVideoRatio(float ratio) {
        videoRatio = ratio;
        requestLayout();
    }

    public void render_proc(long a, long b) {
    }

    public void pauseSurface() {
    }

    public void stopRender() {
    }
}
