/*
 * Receives the video picked in LocalVideoGridAty, or null if nothing was selected.
 */
package com.lorbetia.localvideo;

import com.lorbenix.productdatainfo.base.VideoBean;

public interface VideoChooseListener {
    public void onVideoChosen(VideoBean videoBean);
}
