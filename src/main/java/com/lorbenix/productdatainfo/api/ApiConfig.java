/*
 * Older method names kept as thin delegates to ApiUrls. Each call forwards straight through, so
 * any URL change belongs in ApiUrls and nothing is cached here.
 */
package com.lorbenix.productdatainfo.api;

/**
 * 旧版接口名，对应 ApiUrls 中的同一接口
 */
public class ApiConfig {

    public static String buildUrl(String path) {
        return ApiUrls.buildUrl(path);
    }

    public static String getTopicListUrl() {
        return ApiUrls.recommendTopicUrl();
    }

    public static String getMyLikeListUrl() {
        return ApiUrls.userLikesUrl();
    }

    public static String likeTopicUrl() {
        return ApiUrls.topicLikeUrl();
    }

    public static String cancelLikeTopicUrl() {
        return ApiUrls.topicUnlikeUrl();
    }

    public static String deleteTopicUrl() {
        return ApiUrls.deleteTopicUrl();
    }
}
