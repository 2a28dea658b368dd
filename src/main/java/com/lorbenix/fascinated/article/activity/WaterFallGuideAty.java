/*
 * Shows a tap-through guide overlay built from two images. The "type" and "pointy" intent extras
 * decide how many steps there are and where the first image sits. The first image is hidden, then
 * shown after 300 ms at a height derived from pointy. A tap on the root advances from the first
 * image to the second when type is 1; otherwise a tap finishes.
 */
package com.lorbenix.fascinated.article.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.thread.ThreadUtils;

public class WaterFallGuideAty extends StatFragmentActivity implements View.OnClickListener {
    ImageView picOne;
    ImageView picTwo;
    RelativeLayout rootLayout;
    int guideType;
    int pointY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        StatusBarUtil.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setContentView(ResourceIds.ArticleLayout.waterfall_guide_layout);
        initViews();
        bindClickListener();

        // The shown-event is logged with the page name from getPageName, which is null in this
        // class.
        StatHelper.onCardEvent(getPageName(), "shieldwinshow", null, null, null, null, null, null);
    }

    private void bindClickListener() {
        rootLayout.setOnClickListener(this);
    }

    protected String getPageName() {
        return null;
    }

    private void initViews(){
        picOne = (ImageView)findViewById(ResourceIds.ViewIds.iv_pic1);
        picTwo = (ImageView)findViewById(ResourceIds.ViewIds.iv_pic2);
        rootLayout = (RelativeLayout)findViewById(ResourceIds.ViewIds.root_layout);
        picOne.setVisibility(View.GONE);

        ThreadUtils.runOnUiDelayed(new Runnable() {
            @Override
            public void run() {
                // With pointY 0 the image sits at 126 dp.
                if(pointY == 0){
                    picOne.setY(DensityUtils.dpToPx(126));
                }else{
                    // 126dp base, moved down 40dp for every two steps of pointY
                    int pontDiffY=pointY+1;
                    // Uses integer division, so the offset grows 40 dp per pair of pointY values.
                    // pointY 1 or 2 gives 126 + 1*40 = 166 dp, and pointY 3 gives 4/2*40 + 126 =
                    // 206 dp.
                    picOne.setY(DensityUtils.dpToPx(pontDiffY/2*40+126));
                }

                picOne.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            guideType = intent.getIntExtra("type",0);
            pointY = intent.getIntExtra("pointy",0);
        }
    }

    @Override
    public void onClick(View v) {
        if(rootLayout.getId() == v.getId()){
            // Second image showing finishes the guide. First image showing advances to the second
            // for type 1 and finishes for any other type. Other visibility states ignore the tap.
            if(picOne.getVisibility() == View.GONE
                    && picTwo.getVisibility() == View.VISIBLE){
                finish();
            }else if(picOne.getVisibility() == View.VISIBLE
                    && picTwo.getVisibility() == View.GONE){
                if(guideType == 1){
                    picOne.setVisibility(View.GONE);
                    picTwo.setVisibility(View.VISIBLE);
                }else{
                    finish();
                }
            }
        }
    }
}
