/*
 * List of the user accounts in one admin group. onCreate reads the group from the activity's
 * "content" extra. addRequestParams sends that group's key and password with the user-operation
 * request, and parseUsers turns data.operate into QHUserInfo rows. initData builds the adapter
 * with a header on first load and replaces the items after that. Any non-empty result stores the
 * group in RangoSettings.
 */
package com.lorbenix.admin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

import com.lorbenix.admin.adapter.AdminUserAdapter;
import com.lorbenix.admin.view.NormalLoginItemView;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AdminGroupBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
管理员列表fragment
 */
public class AdminUserListFragment extends BaseListFragment {

    /**
     * Never null once loadGroupFromIntent has run; getPageParam and addRequestParams both
     * dereference it.
     */
    private AdminGroupBean group = null;
    private AdminUserAdapter adapter = null;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseUsers(response);
    }

    protected boolean loadGroupFromIntent() {
        Intent intent = getActivity().getIntent();
        Parcelable content = intent.getParcelableExtra("content");
        // The cast expects the extra to be an AdminGroupBean when present. A missing extra gives
        // null and falls back to a new empty bean.
        group = (AdminGroupBean) content;
        if (group == null){
            group = new AdminGroupBean();
        }
        // Always returns true, and onCreate ignores the result.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // group has to be set here, before any request is built, because the page parameter and
        // request parameters read its fields.
        loadGroupFromIntent();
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
    protected String getPageParam() {
        return group.key;
    }

    @Override
    public void addRequestParams(Map params) {
        // Both the group key and its password travel with every list request for this group.
        params.put("group", group.key);
        params.put("passwd", group.password);
    }

    @Override
    protected void initData() {
        if(data != null){
            if (adapter == null){
                // The header is added only on first load, while no adapter exists yet.
                loadMoreRecyclerView.addHeaderView(new NormalLoginItemView(getActivity()));
                adapter = new AdminUserAdapter(getActivity(), (List<QHUserInfo>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);

            }else{
                adapter.setItems((List<Object>) data);
            }
            // Only a group that returned at least one user is saved through setAdminGroup, so an
            // empty result leaves the stored group unchanged.
            if(((List) data).size()>0){
                RangoSettings.getInstance().setAdminGroup(group);
            }

        }
    }
    protected List<QHUserInfo> parseUsers(JSONObject detailsJson)
    {
        List<QHUserInfo> users = new ArrayList<QHUserInfo>();
        // A missing data object, or a missing or empty operate array, gives an empty list instead
        // of null.
        JSONObject dObj = detailsJson.optJSONObject("data");
        if(dObj != null){

            JSONArray operate = dObj.optJSONArray("operate");
            if(operate != null && operate.length() > 0){
                for (int i = 0;i< operate.length();i++)
                {
                    QHUserInfo user = new QHUserInfo();
                    user.fromJson(operate.optJSONObject(i));
                    users.add(user);
                }
            }
        }
        return users;
    }
    @Override
    protected boolean isDataEmpty() {
        // Only null counts as empty, so an empty user list still shows the header.
        return data==null;
    }
}
