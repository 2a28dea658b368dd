package com.lorbenix.search;

import java.util.List;

/**
 * 搜索建议监听
 */
public class SuggestListener {

    /**
     * The outer class only holds this callback interface.
     */
    public interface Callback {
        /**
         * 联想词返回
         *
         * @param keyword
         * @param suggests
         */
        void onSuggestResult(String keyword, List<String> suggests);
    }

}
