/*
 * Lists atlases from the atlas URL in a vertical list with pull-to-refresh. parseGatherList turns
 * each entry of the response's data.data array into an ImageGatherBean. initData creates the
 * adapter on the first data and afterwards only replaces its items.
 */
package com.lorbenix.image.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.image.adapter.ImageGatherAdapter;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageGatherListFragment extends BaseListFragment {
    private ImageGatherAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject judgeResult) {
        return parseGatherList(judgeResult);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }


    @Override
    protected String enterPage() {
        return ApiUrls.imageAtlasUrl();
    }

    protected List<ImageGatherBean> parseGatherList(JSONObject result) {
        final List<ImageGatherBean> items = new ArrayList<>();

        final JSONObject dataInfo = result.optJSONObject("data");
        // The array is nested as data.data. If either level is missing, the result is an empty
        // list, not null.
        JSONArray atlasArray = dataInfo == null ? null : dataInfo.optJSONArray("data");
        ImageGatherBean bean = null;
        if (atlasArray != null) {
            for (int i = 0; i < atlasArray.length(); i++) {
                bean = ImageGatherBean.fromJson(atlasArray.optJSONObject(i));
                items.add(bean);
            }
        }
        return items;
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new ImageGatherAdapter(getActivity(), (List<ImageGatherBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<ImageGatherBean>) data);
            }
        }
    }
}
