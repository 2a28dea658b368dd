/*
 * Frame that inflates a layout holding three WaterWaveView children, turns their animation on or
 * off together, and stops it when the frame leaves the window.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norretro.wave.WaterWaveView;
import com.lorbenix.fascinated.usercenter.UserCenterResources;

public class MineWaveView extends FrameLayout {
    private WaterWaveView waveOne;
    private WaterWaveView waveTwo;
    private WaterWaveView waveThree;


    public MineWaveView(Context context) {
        this(context, null);
    }

    public MineWaveView(Context context, AttributeSet attr) {
        super(context, attr);
        // Inflation happens in the constructor, so setAnim can be called right after construction.
        // Calling findWaves again would inflate a second copy of the layout.
        findWaves();

    }

    public void findWaves() {
        inflate(getContext(), UserCenterResources.LayoutIds.usercenter_mine_wave, this);
        waveOne = (WaterWaveView) findViewById(UserCenterResources.ViewIds.wave_1);
        waveTwo = (WaterWaveView) findViewById(UserCenterResources.ViewIds.wave_2);
        waveThree = (WaterWaveView) findViewById(UserCenterResources.ViewIds.wave_3);
    }

    /**
     * The same flag goes to all three waves, so they always run or stop as a set.
     */
    public void setAnim(boolean isAnim) {
        waveOne.setAnim(isAnim);
        waveTwo.setAnim(isAnim);
        waveThree.setAnim(isAnim);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Animation is stopped before the base detach runs, so the waves do not keep animating
        // off-screen.
        setAnim(false);

        super.onDetachedFromWindow();
    }


}
