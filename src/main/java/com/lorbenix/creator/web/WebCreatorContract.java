package com.lorbenix.creator.web;

import com.lorbenix.creator.normal.ArticleCreateContract;

public class WebCreatorContract {
    public interface WebCreatorView extends ArticleCreateContract.ArticleCreateView {
        /**
         * Stores the web page address for the article being created.
         */
        public void setUrl(String url);
    }

    public interface WebCreatorListener extends ArticleCreateContract.ArticleCreateListener {

    }
}
