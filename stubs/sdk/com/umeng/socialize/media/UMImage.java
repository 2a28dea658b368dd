// Stand-in for the UMeng share SDK (com.umeng.socialize.media): an image to share (url, file path or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String urlOrPath) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
