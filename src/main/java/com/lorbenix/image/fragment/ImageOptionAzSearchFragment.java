/*
 * Shows a wrapping, flexbox-laid-out list of options from the image tags URL, filtered by an
 * option passed in the launching intent and by the current picks in an A–Z layout and a length
 * layout. onCreate reads the intent and creates the shared optionList before createContentView
 * hands it to the adapter. Each request reads the live selections from both layouts, so
 * createContentView must have run first. A response is parsed into a list, stored into
 * optionList.list and pushed to the adapter by initData. Picking an az_az or az_len option reloads
 * the list through refresh2.
 */
package com.lorbenix.image.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.recyclerview.loadmore.OnListLoadNextPageListener;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.image.view.ImageAzLayout;
import com.lorbenix.image.view.ImageZlenLayout;
import com.lorbenix.image.view.TabOptionItemView;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImageOptionAzSearchFragment extends BaseListFragment implements OnListLoadNextPageListener, TabOptionItemView.OnTabListener {
    private HandBookOptionAdapter adapter;
    private ImageAzLayout azLayout;
    private ImageZlenLayout zlenLayout;
    private HandBookOptionBean selectedOption;
    private HandBookOptionListBean optionList;

    @Override
    protected void onDataLoaded(boolean from, boolean cancel, Object data) {
        // Routes the untyped callback to the List overload below with an unchecked cast.
        onDataLoaded(from, cancel, (List<HandBookOptionBean>) data);
    }

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseOptions(response);
    }

    /**
     * Stores the intent's "content" extra in selectedOption and replaces optionList with a fresh
     * bean whose max is 1; it always returns true.
     */
    protected boolean retryIfError() {
        Intent intent = getActivity().getIntent();
        selectedOption = intent.getParcelableExtra("content");
        optionList = new HandBookOptionListBean();
        optionList.max = 1;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before createContentView, so the adapter built there receives a non-null
        // optionList.
        retryIfError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ViewGroup.MarginLayoutParams) refreshRootView.getLayoutParams()).topMargin = DensityUtils.dip2px(100.0F);
        // Clears the refresh root's own background, leaving the themed colour set on the outer
        // view as the visible background.
        refreshRootView.setBackgroundResource(0);
        view.setBackgroundResource(R.color.themeWindowBackground);
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_az_search_frag, container, false);

        azLayout = view.findViewById(R.id.az_layout);
        zlenLayout = view.findViewById(R.id.zlen_layout);
        // Fills the base class's loadMoreRecyclerView field from this layout, so base paging logic
        // works on this list.
        loadMoreRecyclerView = view.findViewById(R.id.fl_list);

        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Next-page loading is on unless the base class reports it disabled.
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        azLayout.setListener(this);
        zlenLayout.setTabListener(this);

        FlexboxLayoutManager flm = new FlexboxLayoutManager(getActivity());
        // With this library, 0, 1 and 0 are row direction, wrapping onto new lines and
        // start-aligned items.
        flm.setFlexDirection(0);
        flm.setFlexWrap(1);
        flm.setJustifyContent(0);
        loadMoreRecyclerView.setLayoutManager(flm);

        FlexboxItemDecoration idd = new FlexboxItemDecoration(getActivity());
        idd.setDrawable(getResources().getDrawable(R.drawable.image_az_divide));
        loadMoreRecyclerView.addItemDecoration(idd);

        // The adapter holds the same optionList instance that onDataLoaded later fills and
        // initData passes to it again.
        adapter = new HandBookOptionAdapter(getContext(), optionList, this);
        loadMoreRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.imageMoreTagsUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        // Sends an empty tags_cate when the intent carried no option; otherwise the option's id or
        // name.
        params.put("tags_cate", selectedOption == null ? "" : selectedOption.getIdOrName());
        params.put("first", azLayout.getSelectedId());
        params.put("len", zlenLayout.getSelectedId());
        // Asks for up to 100 options per page.
        params.put("size", "100");
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    protected List<HandBookOptionBean> parseOptions(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // Only the parsed bean's list is kept; a response without "data" is still handed to the
        // parser as null.
        HandBookOptionListBean parseList = ImageParser.parseOptionList(data, "data", "", 1, 0, null);
        return parseList.list;
    }

    @Override
    protected void onDataLoaded(boolean page, boolean fromCache, List list) {
        super.onDataLoaded(page, fromCache, list);
        // Copies the base class's data field, set by the super call, into the shared bean, so
        // super must run first.
        optionList.list = (List) data;
    }

    @Override
    protected void initData() {
        adapter.updateData(optionList, this);
    }

    public HandBookOptionBean bindStubViews() {
        // Returns the first selected option, or null when optionList is missing or nothing is
        // selected.
        return optionList == null || optionList.getSelected().isEmpty() ? null : (HandBookOptionBean) optionList.getSelected().get(0);
    }

    public boolean isZlenSelected() {
        // Returns false before the view is created; otherwise the result of zlenLayout.collapse().
        return zlenLayout != null && zlenLayout.collapse();
    }

    @Override
    public void updateState(boolean emptyData) {
        super.updateState(emptyData);
        // Keeps contentView visible whatever emptyData is.
        setViewVisible(contentView, true);
    }

    @Override
    protected boolean isDataEmpty() {
        // A null bean and a bean of size 0 both count as empty.
        return optionList == null || optionList.getSize() == 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onOptionClick(TabOptionItemView tabView, HandBookOptionBean selected, HandBookOptionListBean list) {
        if (list != null) {
            // Called for its zlenLayout.collapse() call; the returned value is not used.
            isZlenSelected();
            // Only lists whose field is az_az or az_len trigger a reload; a null list or any other
            // field does nothing.
            if (TextUtils.equals("az_az", list.field)) {
                refresh2();
            } else if (TextUtils.equals("az_len", list.field)) {
                refresh2();
            }
        }
    }

}
