/*
 * Bundles an id, a banner list, an image-group list and a count into one object whose fields are
 * all assigned by the constructor.
 */
package com.lorbenix.productdatainfo.base.event;

import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import java.util.List;

public class ImageRecommendEvent {

    public String id; // 图集的id

    public List<BannerBean> mBannerData; // banner 数据

    public List<ImageGatherBean> mImgGroupData; // 图集数据

    /**
     * Taken from the constructor's last argument as given; nothing checks it against the size of
     * either list.
     */
    public int atlas_cnt;

    public ImageRecommendEvent(String id, List<BannerBean> banner, List<ImageGatherBean> imgData,int cnt) {
        this.id = id;
        mBannerData = banner;
        mImgGroupData = imgData;
        atlas_cnt = cnt;
    }
}
