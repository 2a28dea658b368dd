/*
 * Shows a pull-to-refresh, paged list of comments fetched from the board endpoint, either for the
 * profile open in a PersonHomePageActivity or for the logged-in user. createContentView binds the
 * views and reads owner flags from the host activity. addRequestParams sends the profile id and
 * the current sort order, parseResponse turns the reply into CommentBean items, and initData feeds
 * them to a MyInteractAdapter. EventBus subscribers patch the loaded list in place for deletions,
 * likes, reports and new replies, or reload it for new comments. A popup opened from the sort row
 * changes sortOrder and reloads the list.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.usercenter.adapter.MyInteractAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MyInteractListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {
    private MyInteractAdapter commentAdapter;
    /**
     * Taken from the host's shouldShowToolbar() in createContentView, or false outside a
     * PersonHomePageActivity, and handed to the adapter, so createContentView must run before
     * initData builds the adapter.
     */
    private Boolean ownerFlag;
    // "1" = oldest first, "2" = newest first, "3" = hottest first
    private String sortOrder = "2";
    /**
     * Null whenever no sort popup exists. The dismiss listener and each option's click handler
     * reset it, so the next tap on the sort row builds a fresh popup whose highlight matches
     * sortOrder.
     */
    private PopupWindow sortPopup;
    View dividerLine;
    TextView settingText;
    RelativeLayout sortLayout;
    TextView sortText;
    /**
     * Set from the host's isHomeLoaded() in createContentView, and false outside a
     * PersonHomePageActivity. It decides which stat label (isee or othersee) is sent and whether
     * the popup is shifted left.
     */
    private boolean isOwner;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseComments(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(UserCenterResources.LayoutIds.myinteract_list_frag, null);
        // The recycler view comes from the pull-refresh layout, so it is only bound when pull
        // refresh is enabled, which this class always returns as true.
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) layout.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        dividerLine=layout.findViewById(UserCenterResources.ViewIds.v_line);
        settingText=(TextView) layout.findViewById(UserCenterResources.ViewIds.tv_setting);
        sortLayout=(RelativeLayout) layout.findViewById(UserCenterResources.ViewIds.rl_sort);
        sortText=(TextView) layout.findViewById(UserCenterResources.ViewIds.tv_sort);
        // The sort label starts from sortOrder, which defaults to "2", so a new fragment shows the
        // newest-first label; any other value leaves the layout's text.
        if("1".equals(sortOrder)){
            sortText.setText("时间正序");
        }else if("2".equals(sortOrder)){
            sortText.setText("时间倒序");
        }else if("3".equals(sortOrder)){
            sortText.setText("最热排序");
        }
        sortLayout.setOnClickListener(this);
        // The settings entry appears only inside a PersonHomePageActivity whose isHomeLoaded() is
        // true, and only then is its click listener attached.
        if(getActivity() instanceof PersonHomePageActivity) {
            ownerFlag = ((PersonHomePageActivity) getActivity()).shouldShowToolbar();
            if(((PersonHomePageActivity) getActivity()).isHomeLoaded()){
                dividerLine.setVisibility(View.VISIBLE);
                settingText.setVisibility(View.VISIBLE);
                settingText.setOnClickListener(this);
                isOwner=true;
            }else {
                dividerLine.setVisibility(View.GONE);
                settingText.setVisibility(View.GONE);
                isOwner=false;
            }
        }else{
            ownerFlag=false;
        }
        return layout;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.boardFetchUrl();
    }

    /**
     * Picks one of three empty-state texts: nocontent_msg3 for a PersonHomePageActivity host with
     * isHomeLoaded() true, nocontent_msg2 for that host otherwise, and nocontent_msg for any other
     * host.
     */
    @Override
    protected String getEmptyMessage() {
        if (getActivity() instanceof PersonHomePageActivity) {
            if (((PersonHomePageActivity) getActivity()).isHomeLoaded()) {
                return getString(UserCenterResources.StringIds.nocontent_msg3);
            } else {
                return getString(UserCenterResources.StringIds.nocontent_msg2);
            }
        }
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    /**
     * Adds the profile id from retryIfError() to the URL before hashing, so each profile's list
     * gets its own cache entry; two hosts with different getHomeTitle() values give two different
     * keys.
     */
    @Override
    public String getCacheKey() {
        return HashUtils.hash(getApiUrl() + retryIfError());
    }

    /**
     * Returns the id of the profile being shown: the host's getHomeTitle() inside a
     * PersonHomePageActivity, otherwise the logged-in user's qid. The cache key, the adapter and
     * the ACTION_COMMENT_DELETE check all use it.
     */
    public String retryIfError() {

        if (getActivity() instanceof PersonHomePageActivity) {
            return ((PersonHomePageActivity) getActivity()).getHomeTitle();
        }
        return LoginManager.getInstance2().getQid();
    }

    /**
     * auth_qid is sent only inside a PersonHomePageActivity, while sort is sent on every request;
     * after the hottest option is chosen, for example, the request carries sort=3.
     */
    @Override
    public void addRequestParams(Map requestParams) {
        if (getActivity() instanceof PersonHomePageActivity) {
            requestParams.put("auth_qid", ((PersonHomePageActivity) getActivity()).getHomeTitle());
        }
        requestParams.put("sort",sortOrder);
    }

    /**
     * Builds the adapter and layout manager on the first non-null data and afterwards only swaps
     * the items, so the recycler keeps one adapter. With null data nothing changes.
     */
    @Override
    protected void initData() {
        if (data != null) {
            if (commentAdapter == null) {
                commentAdapter = new MyInteractAdapter(getActivity(), (List<CommentBean>) data, ownerFlag, 0, retryIfError());
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(commentAdapter);
            } else {
                commentAdapter.setItems((List<CommentBean>) data);
            }
        }
    }

    /**
     * Any errno other than 0 yields an empty list rather than an exception. A missing errno reads
     * as 0 through optInt, so the data array is still parsed.
     */
    protected List<CommentBean> parseComments(JSONObject response) {
        int errno = response.optInt("errno");
        List<CommentBean> list = new ArrayList<>();
        if (errno == 0) {
            list = parseCommentList(response);
        }
        return list;
    }

    /**
     * optJSONArray gives null when "data" is absent or is not an array.
     */
    private List<CommentBean> parseCommentList(JSONObject array) {
        List<CommentBean> list = CommentJsonParser.parseComments(array.optJSONArray("data"));
        return list;
    }

    /**
     * Dispatches on the intent's action; a null intent or any other action is ignored.
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null) {
            if ("ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
                // Removes by position, not by id: the MYCOMMENTLIST extra, which defaults to 0,
                // must be a valid index into data. When the last item is removed,
                // updateState(true) is called.
                int location = intent.getIntExtra("MYCOMMENTLIST", 0);
                if (data != null && commentAdapter != null) {
                    ((List<CommentBean>) data).remove(location);
                    commentAdapter.notifyDataSetChanged();
                    if (((List<CommentBean>) data).size() == 0) {
                        updateState(true);
                    }
                }
            } else if ("ACTION_COMMENT_ZAN".equals(intent.getAction())) {
                // A zan_success of 1 marks the matching comment as liked and adds one to agree.
                // Any other value clears the mark and subtracts one, so an agree of 5 becomes 6 or
                // 4.
                int zanSuccess = intent.getIntExtra("zan_success", 0);
                String bean = intent.getStringExtra("comment");
                List<CommentBean> commentBeans = (List<CommentBean>) data;
                if (data != null) {
                    // Only the first comment whose _id equals the comment extra is changed. The
                    // adapter is notified even when nothing matches.
                    for (int i = 0; i < commentBeans.size(); i++) {
                        if (bean.equals(commentBeans.get(i)._id)) {
                            if (zanSuccess == 1) {
                                commentBeans.get(i).is_agree = 1;
                                commentBeans.get(i).agree += 1;
                            } else {
                                commentBeans.get(i).is_agree = 0;
                                commentBeans.get(i).agree -= 1;
                            }
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            } else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                // Only reports of type "9" are handled. The first item in the adapter's list whose
                // _id equals the key extra is removed.
                if ("9".equals(type) && commentAdapter != null) {
                    String key = intent.getStringExtra("key");
                    List<CommentBean> beans = commentAdapter.getItems();
                    if (beans != null) {
                        for (int i = 0; i < beans.size(); i++) {
                            if (key.equals(beans.get(i)._id)) {
                                beans.remove(i);
                                break;
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("ACTION_COMMENT_DELETE".equals(intent.getAction())) {
                String key = intent.getStringExtra("key");
                String targetID = intent.getStringExtra("target_id");
                // A delete is acted on only when its key equals the profile id from
                // retryIfError(); the list then reloads through refreshWithScroll(false).
                if (TextUtils.equals(key, retryIfError())) {
                    refreshWithScroll(false);
                }
            }
        }
    }

    /**
     * A created comment with a non-empty only_id triggers refresh2(); no other field of the bean
     * is read.
     */
    @Subscribe
    public void refreshCommentData(CommentCreateBean bean) {
        if (!TextUtils.isEmpty(bean.only_id)) {
            refresh2();
        }
    }

    /**
     * Adds a reply locally instead of reloading. The comment whose _id equals fcomment_id gets a
     * ReplyBean built from the bean and the logged-in user. A null bean falls back to refresh2().
     */
    @Subscribe
    public void refreshReplyData(ReplyCreateBean bean) {
        if (bean != null) {
            if (data != null) {
                for (int i = 0; i < ((List<CommentBean>) data).size(); i++) {
                    if (((List<CommentBean>) data).get(i)._id.equals(bean.fcomment_id)) {
                        CommentBean.ReplyBean replyBean = new CommentBean.ReplyBean();
                        replyBean.nick_name = LoginManager.getInstance2().getSecondaryId();
                        // reply_nick is set only when the reply targets someone other than the
                        // comment's own author, so a reply to the author carries no target
                        // nickname.
                        if (!bean.tnick_name.equals(((List<CommentBean>) data).get(i).nick_name)) {
                            replyBean.reply_nick = bean.tnick_name;
                        }
                        replyBean.content = bean.content;
                        replyBean.qid = LoginManager.getInstance2().getQid();
                        // The new reply goes to index 0 of an existing replys list, so it shows
                        // first. A comment with no replies gets a new list holding just this one.
                        if (((List<CommentBean>) data).get(i).replys != null) {
                            ((List<CommentBean>) data).get(i).replys.add(0, replyBean);
                        } else {
                            ((List<CommentBean>) data).get(i).replys = new ArrayList<>();
                            ((List<CommentBean>) data).get(i).replys.add(replyBean);
                        }
                        break;
                    }
                }
            }

            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            refresh2();
        }
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }

    /**
     * A tap on the settings entry opens the interaction settings screen and logs setmoxi, tagged
     * isee or othersee according to isOwner. A tap on the sort row goes to bindStubViews.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==settingText.getId()){
            ActivityRouter.openInteractSettings(getContext());
            if(isOwner){
                StatHelper.onTabPageEvent("homepage","click","setmoxi",null,"isee");
            }else {
                StatHelper.onTabPageEvent("homepage","click","setmoxi",null,"othersee");
            }
        }else if(v.getId()==sortLayout.getId()){
            bindStubViews();
        }
    }

    /**
     * Does nothing while the list is null or empty. An existing popup is shown again; otherwise
     * createSortPopup() builds one and shows it.
     */
    private void bindStubViews() {
        if(data!=null&&!((List<CommentBean>)data).isEmpty()) {
            if (sortPopup != null) {
                if (isOwner) {
                    // In the owner case the popup is shifted 45 dp to the left of the sort label;
                    // in the other case it lines up with the label's left edge.
                    sortPopup.showAsDropDown(sortText, -DensityUtils.dpToPx(45.0F), 0);
                } else {
                    sortPopup.showAsDropDown(sortText);
                }
            } else {
                createSortPopup();
            }
        }
    }

    /**
     * Inflates the three-option sort view and colors the option that matches sortOrder. Each
     * option gets a handler that stores its code, reloads, recolors the options, updates the sort
     * label, logs a stat event and closes the popup.
     */
    private void createSortPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(UserCenterResources.LayoutIds.topic_interact_sort_view, null);
        final LinearLayout defaultLayout=(LinearLayout) view.findViewById(UserCenterResources.ViewIds.layout_default);
        final LinearLayout newLayout=(LinearLayout) view.findViewById(UserCenterResources.ViewIds.layout_new);
        final LinearLayout hotLayout=(LinearLayout) view.findViewById(UserCenterResources.ViewIds.layout_hot);
        final TextView defaultText=(TextView) view.findViewById(UserCenterResources.ViewIds.tv_default);
        final TextView newText=(TextView) view.findViewById(UserCenterResources.ViewIds.tv_new);
        final TextView hotText=(TextView) view.findViewById(UserCenterResources.ViewIds.tv_hot);
        // The current order's label gets 0xffffda01 and the other two get 0xff404040. A sortOrder
        // outside 1 to 3 leaves the layout's colors.
        if("1".equals(sortOrder)){
            defaultText.setTextColor(0xffffda01);
            newText.setTextColor(0xff404040);
            hotText.setTextColor(0xff404040);
        }else if("2".equals(sortOrder)){
            defaultText.setTextColor(0xff404040);
            newText.setTextColor(0xffffda01);
            hotText.setTextColor(0xff404040);
        }else if("3".equals(sortOrder)){
            defaultText.setTextColor(0xff404040);
            newText.setTextColor(0xff404040);
            hotText.setTextColor(0xffffda01);
        }
        // Each row carries the popup's root view as its tag, so its handler can look up the three
        // labels again from the clicked view.
        defaultLayout.setTag(view);
        defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v1=(View)view.getTag();
                TextView defaultText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_default);
                TextView newText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_new);
                TextView hotText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_hot);
                // sortOrder is assigned before refreshList() so that addRequestParams, which reads
                // it, sends the new order.
                sortOrder="1";
                refreshList();
                defaultText.setTextColor(0xffffda01);
                newText.setTextColor(0xff404040);
                hotText.setTextColor(0xff404040);
                sortText.setText("时间正序");
                if(isOwner){
                    StatHelper.onTabPageEvent("homepage","click","oldtimesort",null,"isee");
                }else {
                    StatHelper.onTabPageEvent("homepage","click","oldtimesort",null,"othersee");
                }
                // The dismiss listener also clears sortPopup, so a later tap on the sort row
                // rebuilds the popup with the new highlight.
                if(sortPopup!=null&&sortPopup.isShowing()){
                    sortPopup.dismiss();
                    sortPopup=null;
                }
            }
        });
        newLayout.setTag(view);
        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View v1=(View)v.getTag();
                sortOrder="2";
                refreshList();
                TextView defaultText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_default);
                TextView newText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_new);
                TextView hotText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_hot);
                defaultText.setTextColor(0xff404040);
                newText.setTextColor(0xffffda01);
                hotText.setTextColor(0xff404040);
                sortText.setText("时间倒序");
                if(isOwner){
                    StatHelper.onTabPageEvent("homepage","click","newtimesort",null,"isee");
                }else {
                    StatHelper.onTabPageEvent("homepage","click","newtimesort",null,"othersee");
                }
                if(sortPopup!=null&&sortPopup.isShowing()){
                    sortPopup.dismiss();
                    sortPopup=null;
                }
            }
        });
        hotLayout.setTag(view);
        hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View v1=(View)v.getTag();
                sortOrder="3";
                refreshList();
                TextView defaultText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_default);
                TextView newText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_new);
                TextView hotText=(TextView) v1.findViewById(UserCenterResources.ViewIds.tv_hot);
                defaultText.setTextColor(0xff404040);
                newText.setTextColor(0xff404040);
                hotText.setTextColor(0xffffda01);
                sortText.setText("最热排序");
                if(isOwner){
                    StatHelper.onTabPageEvent("homepage","click","hotsort",null,"isee");
                }else {
                    StatHelper.onTabPageEvent("homepage","click","hotsort",null,"othersee");
                }
                if(sortPopup!=null&&sortPopup.isShowing()){
                    sortPopup.dismiss();
                    sortPopup=null;
                }
            }
        });
        // The row handlers above read this field when tapped, so they dismiss whichever popup is
        // current.
        sortPopup= new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopup=null;
            }
        });
        sortPopup.setFocusable(true);
        // Focusable and touchable outside, with a background drawable set, so a touch outside the
        // popup or the back key closes it and the dismiss listener clears the field.
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));
        if(isOwner){
            sortPopup.showAsDropDown(sortText,-DensityUtils.dpToPx(45.0F),0);
        }else {
            sortPopup.showAsDropDown(sortText);
        }
    }

    /**
     * Reloads through refresh2(); every sort option goes through here.
     */
    private void refreshList() {
        refresh2();
    }
}
