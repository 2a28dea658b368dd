/*
 * Search history that stores under "image_history_key" and loads its remote list from the image
 * URL prefix.
 */
package com.lorbenix.search.suggest;

import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.search.KeywordListener;

/**
 * 图片相关搜索历史记录
 */

public class ImageSearchHistory extends SearchHistory {

    public ImageSearchHistory(KeywordListener.Callback listener) {
        super(listener);
        // historyKey is static, so this key also applies to every other SearchHistory until
        // another constructor runs.
        historyKey  = "image_history_key";
    }

    @Override
    protected String getKeyPrefix() {
        return ApiUrls.imagePrevUrl();
    }
}
