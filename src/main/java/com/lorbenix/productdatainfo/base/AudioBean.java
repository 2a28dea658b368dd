/*
 * Adds an in-memory Bitmap cover to VideoBean's fields through a plain getter and setter. The
 * cover is marked so that a Gson instance which honors @Expose neither writes nor reads it.
 */
package com.lorbenix.productdatainfo.base;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

/**
 * 音频bean
 */
public class AudioBean extends VideoBean {
    @Expose(serialize = false, deserialize = false)
    private static final long serialVersionUID = -5668611835623708143L;

    @Expose(serialize = false, deserialize = false)
    private Bitmap bitmapCover;

    public void setBitmapCover(Bitmap bitmapCover) {
        this.bitmapCover = bitmapCover;
    }

    public Bitmap getBitmapCover() {
        return bitmapCover;
    }

}
