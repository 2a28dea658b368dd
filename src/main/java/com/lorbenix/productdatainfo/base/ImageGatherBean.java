/*
 * Builds an image collection summary from JSON, mapping the keys cover to bg, count to picCount
 * and text to desc.
 */
package com.lorbenix.productdatainfo.base;

import org.json.JSONObject;

public class ImageGatherBean {
    public String title;
    public String bg;
    public String desc;
    public String picCount;
    public String id;

    /**
     * A null json yields an instance with every field null; missing keys become empty strings
     * through optString.
     */
    public static ImageGatherBean fromJson(JSONObject json) {
        ImageGatherBean imageGatherBean = new ImageGatherBean();
        if (json != null) {
            imageGatherBean.id = json.optString("id");
            imageGatherBean.bg = json.optString("cover");
            imageGatherBean.title = json.optString("title");
            imageGatherBean.picCount = json.optString("count");
            imageGatherBean.desc = json.optString("text");
        }
        return imageGatherBean;
    }
}
