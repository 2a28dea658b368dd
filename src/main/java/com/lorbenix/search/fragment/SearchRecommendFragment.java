/*
 * Shows search history and recommended words before a search is run. onActivityCreated reads the
 * blockBean extra and calls loadData, which creates the presenter through enterPage and asks it
 * for remote and local history. The presenter answers through onRemoteHistory and onLocalHistory,
 * each of which shows or hides its view. Subclasses override enterPage to use a different history
 * source.
 */
package com.lorbenix.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.KeywordListener;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.suggest.SearchHistory;
import com.lorbenix.search.view.SearchRecommendHistoryView;
import com.lorbenix.search.view.SearchRecommendView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment implements KeywordListener.Callback {
    private SearchRecommendHistoryView historyView;
    private SearchRecommendView recommendView;
    protected SearchHistory presenter;
    /**
     * Read from the launching intent and may be null; every history load receives it.
     */
    private TagBean blockBean;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), SearchResources.layout.search_recommend, null);
        historyView = (SearchRecommendHistoryView) view.findViewById(SearchResources.id.search_recom_history);
        recommendView = (SearchRecommendView) view.findViewById(SearchResources.id.search_recom_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        blockBean = getActivity().getIntent().getParcelableExtra("blockBean");
        loadData(blockBean);
    }

    public void loadData(TagBean blockBean) {
        // enterPage must run first because both loads call the presenter it creates; calling
        // loadData again replaces the presenter.
        enterPage();
        presenter.loadRemoteHistory(blockBean);
        presenter.loadLocalHistory(blockBean);
    }

    protected void enterPage(){
        presenter = new SearchHistory(this);
    }

    /**
     * Needs loadData to have run so that presenter exists.
     */
    public void search(String keyword, TagBean tagBean) {
        presenter.saveHistory(keyword, tagBean);
    }

    @Override
    public void onLocalHistory(String[] result) {
        if (historyView != null) {
            // A null or empty result hides the view instead of showing an empty list.
            if (result != null && result.length > 0) {
                historyView.setVisibility(View.VISIBLE);
                historyView.setHistory(result);
            } else {
                historyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRemoteHistory(String[] result) {
        if (recommendView != null) {
            if (result != null && result.length > 0) {
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setWords(result);
            } else {
                recommendView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSearchHistory(Intent intent) {
        // Only the history-clear broadcast triggers a reload, delivered on the main thread, and
        // only local history is reloaded.
        if (intent != null && TextUtils.equals(intent.getAction(), "ACTION_SEARCH_HISTORY_CLEAR")) {
            presenter.loadLocalHistory(blockBean);
        }
    }
}
