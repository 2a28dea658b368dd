package com.lorbetia.localvideo.bean;

import com.lorbenix.productdatainfo.base.VideoBean;

/**
 * 描述：视频实体
 */

public class VideoItem {
    /** 视频信息 */
    public VideoBean videoBean;
    /** 是否选中 */
    public boolean isSelected = false;
}
