/*
 * Shows keyword suggestions in a vertical list. onActivityCreated creates the presenter through
 * enterPage. loadSuggest clears the current list and asks the presenter to fetch, and the
 * presenter calls back onSuggestResult, which fills the list and forwards the result to the
 * optional listener. SearchImageSuggestFragment overrides enterPage to fetch tags instead.
 */
package com.lorbenix.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.SuggestListener;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.adapter.SearchSuggestAdapter;
import com.lorbenix.search.suggest.SuggestFetcher;

import java.util.List;

/**
 * 搜索联想页面
 */
public class SearchSuggestFragment extends BaseFragment implements SuggestListener.Callback {
    private RecyclerView recyclerView;
    private SearchSuggestAdapter adapter;
    private SuggestResultListener listener;

    public void setListener(SuggestResultListener listener) {
        this.listener = listener;
    }

    /**
     * Null until onActivityCreated; loadSuggest skips the fetch while it is null.
     */
    protected SuggestFetcher presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(SearchResources.layout.search_suggest_layout, null);
        recyclerView = (RecyclerView) view.findViewById(SearchResources.id.data_recycler);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enterPage();
    }

    public void enterPage() {
        presenter = new SuggestFetcher(this);
    }

    public void loadSuggest(String keyword, TagBean blockBean) {
        // Old suggestions are cleared and the keyword updated at once so stale rows do not show
        // while the fetch runs; with no adapter yet there is nothing to clear.
        if (adapter == null || adapter.getItems() == null) {
        } else {
            adapter.setKeyword(keyword);
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        if (presenter != null) {
            presenter.fetchSuggestions(keyword, blockBean);
        }
    }

    @Override
    public void onSuggestResult(String keyword, List<String> suggests) {
        if (suggests != null && suggests.size() > 0) {
            // The adapter and layout manager are created on the first non-empty result, and later
            // results only replace the items. The activity is passed only when it is a
            // SearchActivity, otherwise null.
            if (adapter == null) {
                adapter = new SearchSuggestAdapter(getContext(), suggests,
                        getActivity() != null && getActivity() instanceof SearchActivity ? (SearchActivity) getActivity() : null);
                adapter.setKeyword(keyword);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(suggests);
            }
        } else {
            // A null or empty result clears the list and the adapter's keyword.
            if (adapter == null || adapter.getItems() == null) {
            } else {
                adapter.setKeyword(null);
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
        }
        // The listener hears every result, empty and null ones included.
        if (listener != null) {
            listener.onSuggestResult(keyword, suggests);
        }
    }

    public interface SuggestResultListener {
        void onSuggestResult(String keyword, List<String> suggests);
    }
}
