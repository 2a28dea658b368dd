/*
 * Loads the image filter conditions, parses them into an ImageOptionBean, and shows each active
 * option list as an ImageOptionListLayout in a vertical LinearLayout inside a ScrollView. onCreate
 * reads the launching intent's option, whose selected tags_cate entries go out as a request
 * parameter. While parsing, recent searches from the SearchHistoryCache singleton are moved to the
 * front of the category and role lists and the lists are trimmed. Choosing a category clears the
 * role selection and reloads. A result from another screen moves the chosen option to the front of
 * its list. The singleton cache is cleared in onDestroy.
 */
package com.lorbenix.image.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.search.SearchHistoryCache;
import com.lorbenix.image.view.ImageOptionListLayout;
import com.lorbenix.image.view.TabOptionItemView;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImageOptionChooseFragment extends BaseRequestFragment implements TabOptionItemView.OnTabListener {
    private ImageOptionBean option;
    private LinearLayout container;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseOptionBean(response);
    }

    /**
     * Reads the intent's "content" extra into option and always returns true; onCreate calls it so
     * option is set before the first request.
     */
    protected boolean shouldLoadFromCache() {
        Intent intent = getActivity().getIntent();
        option = intent.getParcelableExtra("content");
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldLoadFromCache();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setScrollbarFadingEnabled(false);

        // The field is qualified with this because the method parameter has the same name.
        this.container = new LinearLayout(getActivity());
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Children are full width and wrap their height, so the ScrollView scrolls once all option
        // groups exceed the screen.
        scrollView.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.imageConditionUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        HandBookOptionListBean roleList;
        // Sends tags_cate only when option exists and has a tags_cate list; otherwise the request
        // carries no parameters from here.
        if (option != null && (roleList = option.getListByField("tags_cate")) != null) {
            params.put("tags_cate", ImageOptionBean.joinSelected(roleList));
        }
    }

    @Override
    protected int onDataUpdated() {
        return 1;
    }

    protected ImageOptionBean parseOptionBean(JSONObject response) {
        ImageOptionBean parseOptionBean = new ImageOptionBean();
        JSONObject data = response.optJSONObject("data");
        // A response without "data" yields an empty bean rather than null.
        if (data == null) {
            return parseOptionBean;
        }
        JSONObject optionsJson = data.optJSONObject("options");
        parseOptionBean = ImageParser.parseOptions(optionsJson, parseOptionBean, option);
        // Category history is looked up under an empty key; role history is keyed by the joined
        // selected categories and applied only when the role list has entries. onActivityResult
        // stores recent searches under the same keys.
        loadOptionList("", parseOptionBean.tags_cate);
        if (parseOptionBean.tags_role != null && parseOptionBean.tags_role.getSize() != 0) {
            loadOptionList(ImageOptionBean.joinSelected(parseOptionBean.tags_cate), parseOptionBean.tags_role);
        }
        return parseOptionBean;
    }

    public void loadOptionList(String searchKey, final HandBookOptionListBean optionList) {
        final SearchHistoryCache searchHistoryCache = SearchHistoryCache.getInstance();
        searchHistoryCache.loadSearchOptions(searchKey, new SearchHistoryCache.SearchResultListener() {
            @Override
            public boolean onSearchResult(String searchKey, List<HandBookOptionBean> result) {
                // A null result or null list leaves the options unchanged; otherwise the list is
                // edited in place.
                if (result != null && optionList != null) {
                    // 让新加入的options置顶。
                    for (int j = result.size() - 1; j >= 0; j--) {
                        // The matching existing option is looked up before the move, so its
                        // earlier selected state can be carried onto the moved item.
                        HandBookOptionBean selectInfo = optionList.findOption(result.get(j));
                        HandBookOptionBean item = result.get(j);
                        // Walking the result from its end and inserting each at index 0 keeps the
                        // result's order on top: for a result [A, B], B goes in first, then A,
                        // giving [A, B, ...].
                        optionList.list.remove(item);
                        optionList.list.add(0, item);
                        // The moved item is marked selected only if the option it replaced was
                        // selected.
                        optionList.select(item, selectInfo != null && selectInfo.isSelected);
                    }

                    // 超过10项时删除未选的options，最多删除10项。
                    for (int index = 0; optionList.getSize() > 10 && index < 10; ) {
                        // 取出所有未选的最后一项。倒叙，以方便移除。
                        for (int tmp = optionList.list.size() - 1; tmp >= 0; tmp--) {
                            // Each pass removes the last unselected option; a pass that finds none
                            // removes nothing. For example, 15 options shrink to 10 after five
                            // passes, while 25 options stop at 15 after ten passes.
                            HandBookOptionBean item = optionList.list.get(tmp);
                            if (!item.isSelected) {
                                optionList.list.remove(item);
                                break;
                            }
                        }

                        index++;
                    }
                }

                // The listener always returns true.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // With no parsed data nothing is rendered and the container keeps its current state.
        if (this.data == null) {
        } else {
            renderOptionGroups(container, ((ImageOptionBean) this.data).getActiveLists());
        }
    }

    public void renderOptionGroups(ViewGroup container, List<HandBookOptionListBean> displayList) {
        // Hides the whole container when there is no active list.
        if (displayList == null || displayList.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        int activeSize = displayList.size();
        int childCount = container.getChildCount();
        // Removes surplus children from the end: 5 children and 3 lists remove indices 4 and then
        // 3.
        for (int k = 0; k < childCount - activeSize; k++) {
            container.removeViewAt(childCount - 1 - k);
        }
        for (int index = 0; index < activeSize; index++) {
            // Existing children are reused and rebound. A missing child gets a new view appended,
            // which lands at this index because every earlier index is already filled.
            View optionView = container.getChildAt(index);
            if (optionView == null) {
                container.addView(bindOptionView(optionView, displayList.get(index)));
            } else {
                optionView.setVisibility(View.VISIBLE);
                bindOptionView(optionView, displayList.get(index));
            }
        }
    }

    /**
     * A new ImageOptionListLayout is created, and the fragment registered as its tab listener,
     * only when no view exists yet; binding happens on every call.
     */
    private View bindOptionView(View tabLayout, HandBookOptionListBean selectedList) {
        if (tabLayout == null) {
            tabLayout = new ImageOptionListLayout(getContext());
            tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ImageOptionListLayout) tabLayout).setOnTabListener(ImageOptionChooseFragment.this);
        }

        ((ImageOptionListLayout) tabLayout).bindOptions(selectedList, (ImageOptionBean) data);
        return tabLayout;
    }

    public ImageOptionBean retryIfError() {
        // Returns the data only when it has at least one active list; otherwise null.
        if (data != null && !((ImageOptionBean) data).getActiveLists().isEmpty()) {
            return (ImageOptionBean) data;
        }

        return null;
    }

    public void bindStubViews() {
        // Resets all selections and re-renders; does nothing before data has loaded.
        if (data != null) {
            ((ImageOptionBean) data).resetSelection();
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // The cache is a shared singleton, so clearing it here drops the search history loaded for
        // this screen.
        SearchHistoryCache.getInstance().clearCache();

        super.onDestroy();
    }

    public String getPageName12() {
        return "picturearea";
    }

    @Override
    public void onOptionClick(TabOptionItemView tabView, HandBookOptionBean selected, HandBookOptionListBean optionList) {
        if (optionList != null && !TextUtils.isEmpty(optionList.field)) {
            // The host context must implement StatPageProvider, or this cast throws.
            StatHelper.onEventWithRefer(getPageName12(), "click", optionList.field, ((StatPageProvider) getContext()).getPageInfo());
        }

        // Points option at the current data, so the next addRequestParams sends the selections
        // made on screen.
        this.option = ((ImageOptionBean) this.data);
        // Only category clicks reload; other fields stop after the stat event.
        if (optionList == null || !TextUtils.equals(optionList.field, "tags_cate")) {
            return;
        }

        if (this.option != null) {
            // 选中后清空游戏角色。
            HandBookOptionListBean role = option.getListByField("tags_role");
            if (role != null) {
                role.clearSelection();
            }
        }
        refresh2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2222 that end with RESULT_OK are handled.
        if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            HandBookOptionBean listBean = data.getParcelableExtra("content");
            HandBookOptionBean resultBean = data.getParcelableExtra("result");
            // The returned "content" option decides the target list: no option gives an empty key
            // and the tags_cate list, otherwise its id or name is the key and tags_role is used.
            String searchKey = listBean == null ? "" : listBean.getIdOrName();
            ImageOptionBean optionBean;
            // Without loaded data or a returned "result" option there is nothing to update.
            if (this.data == null || resultBean == null || (optionBean = ((ImageOptionBean) this.data)) == null) {
                return;
            }

            // Stored under the same key that loadOptionList reads, so the pick shows at the top on
            // the next parse.
            SearchHistoryCache.getInstance().addRecentSearch(searchKey, resultBean);
            // 移除相同项并放在最前面

            HandBookOptionListBean specList = optionBean.getListByField(TextUtils.isEmpty(searchKey) ? "tags_cate" : "tags_role");
            if (specList != null) {
                // Removes any equal entry first so the chosen option appears once, then puts it at
                // the front and selects it.
                specList.list.remove(resultBean);
                specList.list.add(0, resultBean);
                specList.select(resultBean, true);
                // A new category goes through onOptionClick to clear roles and reload; a role pick
                // only re-renders.
                if (TextUtils.equals(specList.field, "tags_cate")) {
                    // 游戏分类，需要刷一遍数据。
                    onOptionClick(null, null, specList);
                } else {
                    initData();
                }
            }
        }
    }
}
