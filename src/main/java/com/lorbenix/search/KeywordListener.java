/*
 * Groups a callback interface for local and remote keyword history, each delivered as a string
 * array.
 */
package com.lorbenix.search;

/**
 * 关键词的相关监听事件
 */

public class KeywordListener {

    public interface Callback {

        /**
         * 关键词变化
         */
        void onLocalHistory(String[] keywords);

        /**
         * 关键词加载
         * @param keywords 关键词
         */
        void onRemoteHistory(String[] keywords);

    }
}
