/*
 * Footer view for a paged list that shows one of three child views: a progress indicator while the
 * next page loads, an end marker when no more pages exist, and a retry view after an error. A
 * load-more container drives it through the LoadMoreUIHandler callbacks, and the callbacks that
 * show a view hide the other views first. Each child view is looked up by id on first use and
 * cached in its field, so the inflated layout must contain all three ids.
 */
package com.lorbenix.fascinated.recyclerview.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.recyclerview.loadmore.LoadMoreContainer;
import com.lorbenix.fascinated.recyclerview.loadmore.LoadMoreUIHandler;

public class SimpleLoadingFooter extends FrameLayout
        implements LoadMoreUIHandler {

    private View progressView;
    private View endView;
    private View retryView;

    public SimpleLoadingFooter(Context context) {
        this(context, null);
    }

    public SimpleLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), AppResources.LayoutRes.common_list_foot_refresh, this);
        // Flexbox layout params make the footer span the full width of a flexbox-laid-out list,
        // with its height following its content.
        this.setLayoutParams(new FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onLoadNextPage(LoadMoreContainer container) {
        if (endView != null) {
            endView.setVisibility(View.GONE);
        }
        if(retryView!=null)
            retryView.setVisibility(View.GONE);
        // Lazy lookup: findViewById returns null if the layout lacks this id, and the next line
        // would then throw.
        if (progressView == null) {
            progressView = findViewById(AppResources.IdRes.RefreshProgress);
        }
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadComplete(LoadMoreContainer container, boolean hasMore, boolean success) {
        // Removes any click listener on the footer whenever a load finishes, whatever the outcome.
        this.setOnClickListener(null);
        if (retryView != null) {
            retryView.setVisibility(GONE);
        }
        if (success) {
            // More pages remain, so only the end view is hidden; the progress view is left as it
            // was.
            if (hasMore) {
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
            } else {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                if (endView == null) {
                    endView = findViewById(AppResources.IdRes.EndFooter);
                }
                endView.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (endView != null) {
                endView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadEnd(LoadMoreContainer container) {

    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
        if (endView != null) {
            endView.setVisibility(View.GONE);
        }

        if (retryView == null) {
            retryView = findViewById(AppResources.IdRes.RefreshRetry);
        }

        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadEndText(String text) {
        if (endView == null) {
            endView = findViewById(AppResources.IdRes.EndFooter);
        }

        // Skips the text when the layout has no end footer; when the footer exists, it must also
        // hold the EndText label.
        if (endView != null) {
            TextView label = (TextView) endView.findViewById(AppResources.IdRes.EndText);
            label.setText(text);
        }
    }

    public void showEndFooter(){
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (endView == null) {
            endView = findViewById(AppResources.IdRes.EndFooter);
        }
        endView.setVisibility(View.VISIBLE);
    }

}
