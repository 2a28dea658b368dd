/*
 * Groups the presenter-side interface, which adds setUrl, with the view-side listener interface
 * for creating web articles.
 */
package com.lorbenix.creator.web;

import com.lorbenix.creator.normal.CreatorContract;

public class WebCreatorContract {
    public interface WebCreatorView extends CreatorContract.Presenter {
        public void setUrl(String url);
    }

    public interface WebCreatorListener extends CreatorContract.View2 {

    }
}
