/*
 * Holds an image address and its pixel size, and converts between that pair and a URL carrying the
 * size as w and h query parameters: buildUrl writes the size into the URL, and fromUrl reads it
 * back. Equality is by url, against either another image or a plain string, and the three fields
 * are parceled in a fixed order.
 */
package com.lorbenix.productdatainfo.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbenix.productdatainfo.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class ImageBean implements Parcelable {
    // download states
    public static final int DS_ED = 2;
    public static final int DS_ING = 1;
    public static final int DS_NONE = 0;
    public String url;
    public int width;
    public int height;

    public ImageBean(String url) {
        this.url = url;
    }

    public ImageBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns a new list of each image's url in input order, or an empty list for null or empty
     * input; null url values are copied as they are.
     */
    public static ArrayList<String> getUrls(List<? extends ImageBean> list) {
        ArrayList<String> res = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return res;
        }
        for (ImageBean imageBean : list) {
            res.add(imageBean.url);
        }
        return res;
    }


    /**
     * 构建包含尺寸 url
     */
    public static String buildUrl(ImageBean imageBean) {
        // Returns "" for a null image or url, and returns the url unchanged when either dimension
        // is not positive.
        if (imageBean == null || imageBean.url == null) return "";
        if (imageBean.width <= 0 || imageBean.height <= 0) return imageBean.url;
        // Mutates the passed bean and returns the rebuilt url: existing w and h are handed to
        // removeParams before the current width and height are appended as w and h, so width 300
        // and height 200 yield w=300 and h=200.
        imageBean.url = ApiUrls.removeParams(imageBean.url, new String[]{"w", "h"});
        imageBean.url = ApiUrls.appendParam(imageBean.url, "w", String.valueOf(imageBean.width));
        imageBean.url = ApiUrls.appendParam(imageBean.url, "h", String.valueOf(imageBean.height));
        return imageBean.url;
    }

    /**
     * Returns null for a null or empty url.
     */
    public static ImageBean fromUrl(String url) {
        ImageBean imageBean = null;
        if (!TextUtils.isEmpty(url)) {
            imageBean = new ImageBean();
            imageBean.url = url;
            try {
                Uri uri = Uri.parse(url);
                // A missing or non-numeric w or h makes parseInt throw; the catch leaves that
                // dimension at 0, while any value parsed earlier is kept.
                imageBean.width = Integer.parseInt(uri.getQueryParameter("w"));
                imageBean.height = Integer.parseInt(uri.getQueryParameter("h"));
            } catch (Exception e) {
                // missing or invalid size parameters
            }
            // Only width decides the fallback: when it is not positive, both dimensions become
            // 500, but a valid width with a bad h keeps height at 0.
            if (imageBean.width <= 0) {
                imageBean.width = 500;
                imageBean.height = 500;
            }
        }
        return imageBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageBean) {
            // 通过url判断相同
            if (TextUtils.equals(url, ((ImageBean) obj).url))
                return true;
        } else if (obj instanceof String) {
            if (TextUtils.equals(url, (String) obj))
                return true;
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order url, width, height must match the Parcel constructor, which
        // ImageFullBean also calls through super before reading its own fields.
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
