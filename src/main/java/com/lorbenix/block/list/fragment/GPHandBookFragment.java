/*
 * Drives the handbook screen for one game. It requests the game's detail by id, fills the host
 * activity's GameWikiBean from it, shows tag options and a recently-browsed strip, and embeds a
 * GPHandBookListFragment that lists matching items. gameWiki is read from GPHandBookListActivity
 * in createContentView, so this fragment needs that host and the wiki set before its view is
 * built; addRequestParams, parseOptions and onDestroy all depend on it. The recent items arrive
 * from the HandBookListCache singleton through onListChanged. Choosing an option passes the
 * selected ids to the child list, which fetches again.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.cache.HandBookListCache;
import com.lorbenix.block.list.bean.GPWeaponTabBean;
import com.lorbenix.block.list.view.GPHandBookLastBrowseLayout;
import com.lorbenix.block.list.view.GPHandBookOptionListLayout;
import com.lorbenix.block.list.view.HandBookOptionView;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的：图鉴模块
 */
public class GPHandBookFragment extends BaseRequestFragment implements HandBookListCache.CacheListener, HandBookOptionView.OptionSelectListener {
    private GPHandBookOptionListLayout optionList;
    /** 选项的标题 */
    private TextView selectedOptionText;
    /** 可折叠的列表 */
    private ScrollableLayout scrollLayout;
    /** 图鉴wiki，即游戏信息 */
    private GameWikiBean gameWiki;
    /** 列表页面 */
    private GPHandBookListFragment listFragment;
    /** 最近访问的布局 */
    private GPHandBookLastBrowseLayout lastBrowseLayout;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseOptions(response);
    }

    /**
     * Copies the activity's gameWiki reference into this fragment. Parsing later changes that same
     * object. It returns true in every case and the caller ignores the result.
     */
    private boolean shouldLoadFromCache() {
        gameWiki = ((GPHandBookListActivity)getActivity()).gameWiki;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the shared cache and drops the cached list for this game's id.
        HandBookListCache.getInstance().removeListener(this);
        HandBookListCache.getInstance().clearList(gameWiki.id);
        super.onDestroy();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initViews, because loadList there reads gameWiki.id.
        shouldLoadFromCache();

        View rootView = inflater.inflate(R.layout.gpbhandbook_list_frag,container,false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        //滚动布局
        scrollLayout = (ScrollableLayout) rootView.findViewById(R.id.scroll_layout);
        //最近访问的布局
        lastBrowseLayout = (GPHandBookLastBrowseLayout)rootView.findViewById(R.id.last_browse_layout);
        //选项布局
        optionList = (GPHandBookOptionListLayout) rootView.findViewById(R.id.option_list);
        //选中的标题
        selectedOptionText = (TextView) rootView.findViewById(R.id.option_list_selected_tv);
        // Taps are handled in onClick below, which scrolls the layout back to the top.
        selectedOptionText.setOnClickListener(this);
        //设置监听
        optionList.setOnGPHandBookListener(this);

        scrollLayout.setExtralY(DensityUtils.dp2px(36.0F));
        //监听事件
        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The selected-option text shows only once the layout has scrolled to its limit
                // (currentY >= maxY), so it stays reachable when the option list has scrolled
                // away.
                selectedOptionText.setVisibility(currentY>=maxY?View.VISIBLE:View.GONE);
            }
        });

        //加载缓存
        HandBookListCache.getInstance().loadList(gameWiki.id,this);
    }

    /**
     * Hands the child list fragment to the layout's scroll helper, which uses its
     * getScrollableView (the RecyclerView). Does nothing before the view exists.
     */
    public void bindListScroll(){
        if(scrollLayout != null){
            scrollLayout.getHelper().setCurrentScrollableContainer(listFragment);
        }
    }

    /**
     * 请求url
     */
    @Override
    protected String getApiUrl() {
        return ApiUrls.heroDetailGameUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        // gameWiki must already be set from the activity; see createContentView.
        params.put("id",gameWiki.id);
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected void initData() {

        // Options go in first, because the selected text below is read from the option list.
        optionList.setOptions((List) data);
        //选项
        selectedOptionText.setText(optionList.getSelectedText());

        if(getActivity() instanceof GPHandBookListActivity){
            ((GPHandBookListActivity)getActivity()).onWikiLoaded(gameWiki);
        }

        // The child list is attached only on the first load; later loads leave it in place.
        if(listFragment == null) {
            //挂可滑动fragment
            getChildFragmentManager().beginTransaction().replace(R.id.gphandbook_list, listFragment = new GPHandBookListFragment()).commitAllowingStateLoss();
            // A fragment transaction commit runs asynchronously, so binding waits 100 ms for the
            // child to come up.
            scrollLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindListScroll();
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == selectedOptionText){
            // Scrolling to 0,0 brings the option list back into view.
            scrollLayout.scrollTo(0,0);
        }
    }

    protected List<HandBookOptionListBean> parseOptions(JSONObject json) {
        List<HandBookOptionListBean> datas = new ArrayList<>();
        try {
            JSONObject data = json.optJSONObject("data");
            if(data != null){
                JSONObject game = data.optJSONObject("detail");
                if(game != null){
                    // Fills the wiki object shared with the activity in place, before initData
                    // passes it to onWikiLoaded.
                    gameWiki.parseJson(game);
                    // "tags" holds a JSON string that is parsed a second time. If it is malformed,
                    // the JSONException skips both the tag map and block_info, and an empty list
                    // is returned.
                    JSONObject tags = new JSONObject(game.optString("tags"));
                    datas = GPWeaponTabBean.parseTagMap(tags);
                }
                JSONObject block = data.optJSONObject("block_info");
                if(block != null){
                    // The block info replaces any earlier block on the wiki with a fresh TagBean.
                    gameWiki.block = new TagBean();
                    gameWiki.block.fillFromBlockJson(block);
                }
            }
        }catch (JSONException e){
            ThrowableExtension.printStackTrace(e);
        }
        return datas;
    }


    @Override
    public void onListChanged(String wikiId, List<HandBookBean> children) {
        // The cache is a shared singleton, so updates for other wiki ids are ignored.
        if(gameWiki != null && TextUtils.equals(gameWiki.id, wikiId)){
            if(lastBrowseLayout != null){
                lastBrowseLayout.setItems(children);
            }
        }
    }

    @Override
    public void onOptionSelected(HandBookOptionView optionView, HandBookOptionBean option, HandBookOptionListBean optionList) {
        selectedOptionText.setText(this.optionList.getSelectedText());
        // The child list stores the ids and fetches again with them.
        listFragment.setTags(this.optionList.getSelectedIds());
    }
}
