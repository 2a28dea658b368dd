/*
 * Shows the images of one atlas under a header built from the atlas info. newInstance stores
 * feedtype "atlas" and the id. retryIfError reads the id, then runs the base setup. Every request
 * adds a JSON "condition" holding atlas_id. parseFeed keeps data.atlas_dat as gatherBean before
 * the base parsing runs. On the first data, initData builds the header, which also posts
 * gatherBean on EventBus and fades the activity's top bar in over the first 100dp of scroll.
 */
package com.lorbenix.image.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.activity.ImageGatherDetailActivity;
import com.lorbenix.image.adapter.TopicRecAdAdapter;
import com.lorbenix.productdatainfo.base.ImageGatherBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImageGatherDetailFragment extends ImageBaseListFragment {
    private ImageGatherBean gatherBean;
    private String atlasId;

    @Override
    protected Object parseResponse(JSONObject judgeResult) {
        return parseFeed(judgeResult);
    }

    public static ImageGatherDetailFragment newInstance(String id) {
        ImageGatherDetailFragment fragment = new ImageGatherDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("feedtype", "atlas");
        arguments.putString("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected boolean retryIfError() {
        if (getArguments() != null) {
            // The id is read before the base setup reads feedType and loads the ad config.
            atlasId = getArguments().getString("id");
        }
        return super.retryIfError();
    }

    @Override
    public void addRequestParams(Map map) {
        // The condition is added before the base paging fields. The base method does not set
        // "condition", so nothing overwrites it.
        map.put("condition", buildCondition());
        super.addRequestParams(map);
    }

    /**
     * Builds {"atlas_id": id}. With a null atlasId, org.json drops the key and the result is "{}".
     * It returns null only if building the JSON throws.
     */
    private String buildCondition() {
        String condition = null;
        try {
            JSONObject conditionObj = new JSONObject();
            conditionObj.put("atlas_id", atlasId);
            condition = conditionObj.toString();
        } catch (Exception e) {
        }
        return condition;
    }

    @Override
    protected List<TopicRecAdBean> parseFeed(JSONObject judgeResult) {
        // gatherBean is refreshed on every page that carries atlas_dat, but only the first
        // initData uses it.
        final JSONObject dataInfo = judgeResult.optJSONObject("data");
        if (dataInfo != null) {
            JSONObject atlas_dat = dataInfo.optJSONObject("atlas_dat");
            if (atlas_dat != null) {
                gatherBean = ImageGatherBean.fromJson(atlas_dat);
            }
        }
        return super.parseFeed(judgeResult);
    }

    @Override
    public String getPageTag() {
        return "atlasdetail";
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // The header is built only when the adapter is first created, so later pages never
                // add a second header.
                View headerView = createHeaderView(gatherBean);
                if (headerView != null) {
                    loadMoreRecyclerView.addHeaderView(headerView);
                }
                // The adapter also gets the atlas id and the same condition string the requests
                // send.
                adapter = new TopicRecAdAdapter(getActivity(), (List<TopicRecAdBean>) data, atlasId, getPageTag(), feedType, buildCondition(), null);
                loadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                loadMoreRecyclerView.setItemAnimator(null);
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<TopicRecAdBean>) data);
            }
        }
    }

    private View createHeaderView(ImageGatherBean gatherBean) {
        View headerView = null;
        if (gatherBean != null) {
            // Other EventBus subscribers get the atlas info each time this header is built.
            EventBus.getDefault().post(gatherBean);
            headerView = View.inflate(getContext(), R.layout.image_gather_detail_header, null);
            WebImageView bg = (WebImageView) headerView.findViewById(R.id.bg);
            TextView title = (TextView) headerView.findViewById(R.id.title);
            TextView desc = (TextView) headerView.findViewById(R.id.desc);

            bg.setImageUrl(gatherBean.bg);
            if (!TextUtils.isEmpty(gatherBean.title)) {
                title.setText(gatherBean.title);
            }
            if (!TextUtils.isEmpty(gatherBean.desc)) {
                desc.setText(gatherBean.desc);
            }

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Negative 5dp margins cancel the 5dp side padding the base class puts on the list, so
            // the header spans the full width.
            params.rightMargin = -DensityUtils.dp2px(5);
            params.leftMargin = -DensityUtils.dp2px(5);
            headerView.setLayoutParams(params);
            loadMoreRecyclerView.setScrollListener(new RecyclerView.OnScrollListener() {
                // scrollY adds up dy since this listener was attached and is clamped at 0. It
                // stands in for the list's scroll offset.
                int scrollY;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrollY += dy;
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    if (getActivity() != null && getActivity() instanceof ImageGatherDetailActivity) {
                        if (((ImageGatherDetailActivity) getActivity()).getTopBar() != null) {
                            // Alpha rises linearly up to 100dp of scroll: at 50dp it is 0.5, and
                            // past 100dp it stays at 1.
                            if (scrollY > DensityUtils.dp2px(100)) {
                                ((ImageGatherDetailActivity) getActivity()).getTopBar().background.setAlpha(1.0f);
                                ((ImageGatherDetailActivity) getActivity()).getTopBar().titleView.setAlpha(1.0f);
                            } else {
                                ((ImageGatherDetailActivity) getActivity()).getTopBar().background.setAlpha(scrollY / (float) DensityUtils.dp2px(100));
                                ((ImageGatherDetailActivity) getActivity()).getTopBar().titleView.setAlpha(scrollY / (float) DensityUtils.dp2px(100));
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        return headerView;
    }
}
