/*
 * Pull-to-refresh list of admin groups with load-more turned off. The base list fragment fetches
 * the user-operation URL and passes the JSON to parseResponse, which builds AdminGroupBean objects
 * from data.groups. initData then shows the result. The first call adds a header and creates the
 * adapter, and later calls only replace the items.
 */
package com.lorbenix.admin.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.lorbenix.admin.adapter.AdminUserGroupAdapter;
import com.lorbenix.admin.view.NormalLoginItemView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AdminGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
管理员分组列表fragment
 */
public class AdminUserGroupListFragment extends BaseListFragment {
    /**
     * Stays null until the first non-null data arrives, and initData uses that null as its
     * first-load test.
     */
    private AdminUserGroupAdapter adapter = null;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseGroups(response);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.userOperationUrl();
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected void initData() {
        if(data != null){
            if (adapter == null){
                // The header is added only while the adapter is still null, so repeated refreshes
                // do not stack extra headers.
                loadMoreRecyclerView.addHeaderView(new NormalLoginItemView(getActivity()));
                adapter = new AdminUserGroupAdapter(getActivity(), (List<AdminGroupBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);

            }else{
                // A refresh reuses the existing adapter and just swaps in the new group list.
                adapter.setItems((List<Object>) data);
            }
        }
    }
    protected List<AdminGroupBean> parseGroups(JSONObject detailsJson)
    {
        List<AdminGroupBean> groups = new ArrayList<AdminGroupBean>();
        // A missing data object, or a missing or empty groups array, gives an empty list rather
        // than null.
        JSONObject dObj = detailsJson.optJSONObject("data");
        if(dObj != null){

            JSONArray groupJson = dObj.optJSONArray("groups");
            if(groupJson != null && groupJson.length() > 0){
                for (int i = 0;i< groupJson.length();i++)
                {
                    AdminGroupBean group = new AdminGroupBean();
                    group.readFromJson(groupJson.optJSONObject(i));
                    groups.add(group);
                }
            }
        }
        return groups;
    }
    @Override
    protected boolean isDataEmpty() {
        // Only a null result counts as empty. A parsed but empty group list still reaches initData
        // and shows only the header.
        return data==null;
    }
}
