/*
 * Fetches the same game detail as the weapon screen, but reads its wiki array as a single list of
 * attribute options shown above a GPWordListFragment. parseWordOptions fills the shared
 * GameWikiBean and returns the option list as data. initData binds the option row, tells the
 * activity the wiki is loaded, and adds the child list once, seeded with the default selected ids.
 * Later option taps reach the child through updateAttr.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.bean.GPWeaponTabBean;
import com.lorbenix.block.list.view.GPWeaponAttrListLayout;
import com.lorbenix.block.list.view.HandBookOptionView;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GPWordFragment extends BaseRequestFragment{
    private GPWeaponAttrListLayout attrListLayout;

    private GPWordListFragment wordListFragment;

    private GameWikiBean wikiBean;

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseWordOptions(jsonObject);
    }

    /**
     * Runs in createContentView because addRequestParams and parseWordOptions use wikiBean; the
     * cast needs a GPHandBookListActivity host.
     */
    private boolean initWikiBean() {
        wikiBean = ((GPHandBookListActivity)getActivity()).gameWiki;
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initWikiBean();
        View contentView = inflater.inflate(R.layout.gpbword_list_frag, container, false);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View rootView){
        attrListLayout = (GPWeaponAttrListLayout) rootView.findViewById(R.id.attr_list);
    }


    @Override
    protected String getApiUrl() {
        return ApiUrls.heroDetailGameUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("id", wikiBean.id);
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected void initData() {
        if (data != null) {
            // The row is shown only when there is more than one option. It is bound either way, so
            // getSelectedIds still returns the default selection.
            if (((HandBookOptionListBean) data).getSize() > 1){
                attrListLayout.setVisibility(View.VISIBLE);
            }else{
                attrListLayout.setVisibility(View.GONE);
            }
            attrListLayout.bindOption((HandBookOptionListBean) data, attrListener);

            if (getActivity() instanceof GPHandBookListActivity){
                ((GPHandBookListActivity)getActivity()).onWikiLoaded(wikiBean);
            }

            // The null check stops a repeated initData from adding a second child list.
            if (wordListFragment == null) {
                getChildFragmentManager().beginTransaction().replace(R.id.gphandbook_list, wordListFragment = GPWordListFragment.newInstance(attrListLayout.getSelectedIds()))
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The child list is created in the same initData call that binds this listener, and each tap
     * passes it the full set of selected ids.
     */
    private HandBookOptionView.OptionSelectListener attrListener = new HandBookOptionView.OptionSelectListener() {
        @Override
        public void onOptionSelected(HandBookOptionView optionView, HandBookOptionBean selectedOption, HandBookOptionListBean options) {
            wordListFragment.updateAttr(attrListLayout.getSelectedIds());
        }
    };

    /**
     * Returns null when data, detail or the wiki text is missing, and initData then does nothing.
     * The wiki value is JSON array text parsed with new JSONArray. A JSONException also skips the
     * block_info step.
     */
    protected HandBookOptionListBean parseWordOptions(JSONObject jsonObject) {
        HandBookOptionListBean wordOptions = null;
        try{
            JSONObject jsonData = jsonObject.optJSONObject("data");
            if (jsonData != null){
                JSONObject jsonWiki = jsonData.optJSONObject("detail");
                if (jsonWiki != null){
                    wikiBean.parseJson(jsonWiki);

                    JSONArray jsonWord = new JSONArray(jsonWiki.optString("wiki"));
                    wordOptions = GPWeaponTabBean.parseAttrList(jsonWord);
                }

                JSONObject jsonBlockInfo = jsonData.optJSONObject("block_info");
                if (jsonBlockInfo != null){
                    wikiBean.block = new TagBean();
                    wikiBean.block.fillFromBlockJson(jsonBlockInfo);
                }
            }
        }catch (JSONException e){
            ThrowableExtension.printStackTrace(e);
        }

        return wordOptions;
    }
}
