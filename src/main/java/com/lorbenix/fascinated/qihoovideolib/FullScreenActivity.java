/*
 * Plays one VideoBean full screen. The video arrives as the serializable "video" extra, and the
 * activity closes itself when it is missing. Otherwise the player is put in full-screen mode and
 * started after a short delay. The player follows the activity lifecycle, resuming, pausing and
 * being released with it.
 */
package com.lorbenix.fascinated.qihoovideolib;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.VideoBean;

public class FullScreenActivity extends StatFragmentActivity {
    
    private LorbenixVideoPlayer player;
    private VideoBean video;
    
    private TopBar topBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qihoovideolib_full_screen);
        bindViews();
        initPlayer();
    }

    private void bindViews(){
        topBar=(TopBar) findViewById(R.id.top_bar);
        player=(LorbenixVideoPlayer) findViewById(R.id.lorbenix_player);
    }

    private void initPlayer(){
        if(getIntent()==null){
            finish();
            return;
        }
        video=(VideoBean) getIntent().getSerializableExtra("video");
        if(video==null){
            finish();
            return;
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the full-screen and no-limits flags, so the window keeps the status bar and lays
        // out within the system bars.
        attrs.flags&=~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Starts at position 0 with the mark "detail", the same string LiveCloudManager stores as
        // a preference key and PersistentFlag reads.
        player.setVideo(video,0, "detail", "", "");
        player.enterFullScreen();
        player.hideZoomButton();
        // tryPlay runs 500 ms after setup through the player's message queue, not synchronously
        // inside onCreate.
        player.postDelayed(new Runnable() {
            @Override
            public void run() {
                player.tryPlay();
            }
        }, 500);

        // The top bar keeps only a white back button over a cleared background.
        topBar.rightButton.setVisibility(View.INVISIBLE);
        topBar.leftButton.setVisibility(View.VISIBLE);
        topBar.line.setVisibility(View.INVISIBLE);
        topBar.leftButton.setImageResource(R.drawable.common_toobar_white_icon_back);
        topBar.background.setImageDrawable(null);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(player!=null){
            player.resume();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(player!=null){
            player.pause();
        }
    }
    
    @Override
    protected void onDestroy() {
        if(player!=null){
            player.release();
        }
        super.onDestroy();
    }

}
