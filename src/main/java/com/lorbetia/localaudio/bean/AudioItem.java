/*
 * Pairs an audio bean with a selection flag that starts unselected.
 */
package com.lorbetia.localaudio.bean;

import com.lorbenix.productdatainfo.base.AudioBean;

public class AudioItem {
    public AudioBean audioBean;
    public boolean isSelected = false;
}
