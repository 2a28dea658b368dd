/*
 * Lists system messages read from the local PushDataRepository rather than from a request.
 * createDataLoader supplies a PagedLoader whose loadPageData queries up to 20 messages by a cursor
 * id, then sets the load state and page. It passes the batch on to this fragment's onDataLoaded
 * and updateState, and initData binds the fragment's data to a PushAdapter. Paging relies on data
 * already holding the earlier pages, since the cursor comes from its last item.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.dataloader.LoaderState;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.PushAdapter;
import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.push.PushDataRepository;

import java.util.List;

/**
 * 系统消息页
 */

public class SysMsgListFrag extends BaseListFragment<PushDataInfo> {

    private PushAdapter adapter;

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public void onEnterPage() {
        // The stat fires only while the base's entered flag is unset, so the check runs ahead of
        // super.onEnterPage.
        if(!entered){
            StatHelper.onEventWithLabel("systemmsg", "pageshown", null);
        }
        super.onEnterPage();
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.string.nocontent_msg4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StatHelper.onEventWithLabel("systemmsg", "click", "goback");
    }

    @Override
    public LoaderState createDataLoader() {
        return new PagedLoader<List<PushDataInfo>>(getApiUrl(), null, isLoadMoreDisabled(), false) {
            @Override
            protected void loadPageData() {
                // Page 1 or lower counts as the first page and queries with cursor 0.
                firstPage = page <= 1;
                // id of the last loaded message, 0 for the first page
                long maxId = 0;
                // Later pages use the id of the last message currently held as the cursor.
                if (!firstPage && SysMsgListFrag.this.data != null && !((List<PushDataInfo>) SysMsgListFrag.this.data).isEmpty()) {
                    PushDataInfo msgInfo = ((List<PushDataInfo>) SysMsgListFrag.this.data).get(((List<PushDataInfo>) SysMsgListFrag.this.data).size() - 1);
                    maxId = msgInfo.id;
                }

                List<PushDataInfo> data = PushDataRepository.getInstance().queryMessages(maxId, 20);
                // have more
                if (!loadMoreDisabled && data.size() >= 20) {
                    setLoadState(1);
                    page++;
                } else {
                    setLoadState(4);
                    page = 1;
                }

                onDataLoaded(firstPage, data);
            }

            @Override
            public void onDataLoaded(boolean isFirstPage, List<PushDataInfo> data) {
                super.onDataLoaded(isFirstPage, data);
                SysMsgListFrag.this.onDataLoaded(false, isFirstPage, data);
                SysMsgListFrag.this.updateState(true);
            }
        };
    }

    @Override
    protected void initData() {
        if (data != null) {
            // The adapter and layout manager are created on the first call with data; later calls
            // pass the new list to the same adapter.
            if (adapter == null) {
                adapter = new PushAdapter(getActivity(), (List<PushDataInfo>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData((List<PushDataInfo>) data);
            }
        }
    }
}
