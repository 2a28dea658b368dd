/*
 * Shows a user leaderboard for one date range and type in three parts: a header with the first
 * three places, the remaining places in the list, and a bottom bar with the signed-in user's own
 * standing. setDateType sets the date code and its rangeKey, onCreate reads type and entrance from
 * the intent, and addRequestParams sends date and type. parseRankList moves the top three into
 * topRankBeans, returns the rest, and reads the user's own entry into myUser once. initData then
 * builds the header, the adapter and, for a signed-in user with such an entry, the bottom bar
 * through retryIfError. Afterwards the scroll listener slides the bar in or out, and headerVisible
 * tracks which state it is in.
 */
package com.lorbenix.europeangas.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.adapter.UserEuropeanGasRankAdapter;
import com.lorbenix.europeangas.view.EuropeanAgreeBtn;
import com.lorbenix.europeangas.view.UserEuropeanGasRankHeaderView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欧气榜
 */
public class UserEuropeanGasRankFragment extends BaseListFragment{
    private String date;//统计日期 1:今天 2:昨天 99:历史最多
    private String type;//类别
    /**
     * Holds the mtime of the last rank-1 entry seen; a later rank-1 entry with the same mtime
     * means the ranking has not changed since the previous load.
     */
    private String lastMtime;//上一个首条的mtime
    private String entrance;
    private String rangeKey;//统计日期key today:今天 yestoday:昨天 total:历史最多

    private UserEuropeanGasRankAdapter rankAdapter;//列表
    /**
     * Cleared and refilled by parseRankList and handed to the header view; the field is never
     * null.
     */
    private List<EuropeanGasBean> topRankBeans = new ArrayList<>();//前三名的

    private RelativeLayout myRankLayout;//我的排名布局
    private UserHeadView myHeadView;
    private TextView myNameView;
    private TextView myRankTagView;
    private TextView myRankView;
    private TextView myCountView;
    private EuropeanAgreeBtn agreeButton;
    private TranslateAnimation slideInAnimation;//我的排行榜出现的动画
    private TranslateAnimation slideOutAnimation;//我的排行榜消失的动画
    private UserEuropeanGasRankHeaderView headerView;
    /**
     * Parsed from the first reply that carries a user object and kept from then on; later replies
     * do not replace it.
     */
    private EuropeanGasBean myUser;//本人的排行榜
    /**
     * True while the bottom bar is meant to be slid in; it changes even when the animations have
     * not been created yet.
     */
    private boolean headerVisible = false;

    @Override
    protected Object parseResponse(JSONObject object) {
        return parseList(object);
    }

    /**
     * Maps the date code to the rangeKey passed to the adapter and logs the tab as shown: "1"
     * gives today, "2" gives yestoday and "99" gives total. Any other code leaves rangeKey
     * unchanged and logs nothing. The event carries entrance as it stands at call time, and
     * onCreate is what fills entrance in.
     */
    public void setDateType(String date) {
        this.date = date;
        if(TextUtils.equals("1", this.date)) {
            rangeKey = "today";
            StatHelper.onTabEntranceEvent("userouqirank", "pageshown", null, "today", entrance);
        } else if(TextUtils.equals("2", this.date)) {
            rangeKey = "yestoday";
            StatHelper.onTabEntranceEvent("userouqirank", "pageshown", null, "yestoday", entrance);
        } else if(TextUtils.equals("99", this.date)) {
            rangeKey = "total";
            StatHelper.onTabEntranceEvent("userouqirank", "pageshown", null, "total", entrance);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null && getActivity().getIntent() != null) {
            // Extras win. The URI query values are read only when the extra is empty and the
            // intent carries data, and entrance finally defaults to "otherpage".
            type = getActivity().getIntent().getStringExtra("type");
            if(this.getActivity().getIntent().getData() != null && TextUtils.isEmpty(type)) {
                type = this.getActivity().getIntent().getData().getQueryParameter("type");
            }
            entrance = getActivity().getIntent().getStringExtra("entrance");
            if(this.getActivity().getIntent().getData() != null&& TextUtils.isEmpty(entrance)) {
                entrance = this.getActivity().getIntent().getData().getQueryParameter("entrance");
            }
            if(TextUtils.isEmpty(entrance)) {
                entrance = "otherpage";
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.layout.user_european_gas_rank_layout, null);
        // Always true here, so loadMoreRecyclerView, which is assigned only inside this branch, is
        // always wired.
        if (this.isPullRefreshEnabled()) {
            this.refreshLayout = (CommonPullRefreshLayout) root.findViewById(AppResources.id.pull_game_list);
            this.loadMoreRecyclerView = (RecyclerViewWithLoadingMore) this.refreshLayout.getRefreshView();
            this.loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            this.loadMoreRecyclerView.setEnableLoadMore(!this.isLoadMoreDisabled());
            this.loadMoreRecyclerView.setClipToPadding(false);
            this.refreshLayout.setOnRefreshListener(this);
            loadMoreRecyclerView.setScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A negative dy, scrolling back toward the start of the list, slides the bar
                    // in; a positive dy slides it out; zero changes nothing.
                    if(dy < 0) {
                        onScrollUp();
                    } else if(dy > 0) {
                        onScrollDown();
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        myRankLayout = (RelativeLayout) root.findViewById(AppResources.id.my_user_layout);
        myHeadView = (UserHeadView) root.findViewById(AppResources.id.my_head);
        myNameView = (TextView) root.findViewById(AppResources.id.my_name);
        myRankTagView = (TextView) root.findViewById(AppResources.id.my_rank_tag);
        myRankView = (TextView) root.findViewById(AppResources.id.my_euro_rank);
        myCountView = (TextView) root.findViewById(AppResources.id.my_euro_count);
        agreeButton = (EuropeanAgreeBtn) root.findViewById(AppResources.id.my_euro_agree_btn);

        return root;
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.ouqiTopUrl();
    }

    @Override
    protected boolean isDataEmpty() {
        // The page counts as empty only when both the list and the top three are empty. A reply
        // holding only ranks 1 to 3 leaves data empty but puts three entries in topRankBeans, so
        // it is not empty.
        return (this.data == null || ((List) this.data).size() == 0) && (topRankBeans == null || topRankBeans.size() == 0);
    }

    @Override
    public void addRequestParams(Map args) {
        // Only date and type are sent; this method adds no page or position value itself.
        args.put("date", date);
        args.put("type", type);
    }


    protected List<EuropeanGasBean> parseList(JSONObject root){
        // A missing errno reads as 0 and counts as success; any other errno returns null.
        int errno = root.optInt("errno");
        if(errno == 0) {
            return parseRankList(root);
        }

        return null;
    }

    /**
     * 处理原始数据
     */
    private List<EuropeanGasBean> parseRankList(JSONObject root) {
        JSONObject data = root.optJSONObject("data");
        List<EuropeanGasBean> ranks = new ArrayList<>();

        if(data != null && data.has("list")) {
            JSONArray jsonArray = data.optJSONArray("list");
            if(jsonArray != null) {
                for(int i=0;i<jsonArray.length();i++) {
                    EuropeanGasBean EuropeanGasBean = new EuropeanGasBean();
                    EuropeanGasBean.parseJson(jsonArray.optJSONObject(i));

                    // A rank-1 entry marks a fresh first page, and its mtime is compared with
                    // lastMtime. When they match and a context is present, a toast reports no
                    // update; otherwise the new mtime is stored. In either case the previous top
                    // three are cleared.
                    if(EuropeanGasBean.rank == 1) {
                        if(getContext() != null && !TextUtils.isEmpty(lastMtime) && TextUtils.equals(lastMtime, EuropeanGasBean.mtime)) {
                            //mtime没有变化，首条记录是旧的
                            ToastUtils.showShort(getContext(), getContext().getResources().getString(AppResources.string.european_gas_user_no_update));
                        } else {
                            lastMtime = EuropeanGasBean.mtime;
                        }
                        topRankBeans.clear();
                    }

                    // An entry goes to the header only if its rank is below 4 and it is among the
                    // first three of the reply. For ranks 1, 2, 3, 4, 5, the header gets 1 to 3
                    // and the list gets 4 and 5. A later page starting at rank 21 puts every entry
                    // in the list and leaves topRankBeans untouched.
                    if(EuropeanGasBean.rank < 4 && i < 3) {
                        topRankBeans.add(EuropeanGasBean);
                    } else {
                        ranks.add(EuropeanGasBean);
                    }
                }
            }
        }
        // The user's own entry is parsed only while myUser is still null.
        if(data != null && data.has("user") && myUser == null) {
            JSONObject userJson = data.optJSONObject("user");
            myUser = new EuropeanGasBean();
            myUser.parseJson(userJson);
        }

        return ranks;
    }

    @Override
    protected void initData() {
        if(data != null) {
            // Header, adapter and bottom bar are set up only on the first call with data; later
            // loads only replace the adapter items, leaving the header and bar as already bound.
            if(rankAdapter == null) {
                headerView = new UserEuropeanGasRankHeaderView(getActivity());
                headerView.bindRanks(topRankBeans);

                loadMoreRecyclerView.addHeaderView(headerView);

                rankAdapter = new UserEuropeanGasRankAdapter(getActivity(), (List<EuropeanGasBean>)data, rangeKey, entrance);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(rankAdapter);

                // An empty qid from LoginManager, or no own entry with user info, hides the bottom
                // bar and skips its binding.
                if(TextUtils.isEmpty(LoginManager.getInstance2().getQid()) || myUser == null || myUser.user == null) {
                    //没有登陆、没有我的数据
                    this.myRankLayout.setVisibility(View.GONE);
                    return;
                }

                retryIfError();
            } else {
                rankAdapter.setItems((List<EuropeanGasBean>)data);
            }
        }
    }

    private void retryIfError(){
        // Requires myUser and its user to be non-null, which initData checks before calling.
        final QHUserInfo userInfo = myUser.user;

        myHeadView.setVisibility(View.VISIBLE);
        myNameView.setVisibility(View.VISIBLE);
        myHeadView.setUserInfo(userInfo, 12, 1.0f);
        myNameView.setText(userInfo.nick_name);
        myHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens that user's home page by their qid.
                ActivityRouter.openPersonHomePage(getContext(), userInfo.qid);
            }
        });

        myCountView.setText(myUser.val);

        // The title tag is shown only when both its text and its background color are set. The
        // color must be a string Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException. The background is a rectangle with 2dp rounded corners.
        if(!TextUtils.isEmpty(myUser.title) && !TextUtils.isEmpty(myUser.titleBackColor)) {
            myRankTagView.setVisibility(View.VISIBLE);
            myRankTagView.setText(myUser.title);
            float r = DensityUtils.dp2px(2);
            GradientDrawable gg = new GradientDrawable();
            gg.setCornerRadius(r);
            gg.setColor(Color.parseColor(myUser.titleBackColor));
            myRankTagView.setBackground(gg);
        } else {
            myRankTagView.setVisibility(View.GONE);
        }

        // The white icon and white count color are set before bindData binds myUser to the button.
        agreeButton.setDefautHaixing1(AppResources.drawable.haixing_white);
        agreeButton.setTvLikeCountColor(AppResources.color.color_ffffff);
        agreeButton.bindData(myUser, 2);
        agreeButton.setOnBtnClickListener(new EuropeanAgreeBtn.OnAgreeBtnClickListener() {
            @Override
            public void onAgreeBtnClick(EuropeanAgreeBtn likeBtn) {
                if(likeBtn.getBean() != null && likeBtn.getBean().isAgree == 1) {
                }
            }
        });

        //排名
        if(!TextUtils.isEmpty(myUser.rankstr)) {
            myRankView.setText(myUser.rankstr);
        } else {
            // An empty rankstr sets empty text, so no earlier value stays on screen.
            myRankView.setText("");
        }
        this.myRankLayout.setVisibility(View.VISIBLE);

        // Slide-in moves the bar from 65dp below its place up to its place over 300ms, and
        // slide-out does the reverse. fillAfter keeps the bar at the end position once each
        // animation finishes.
        slideInAnimation = new TranslateAnimation(0f, 0, DensityUtils.dp2px(65), 0);
        slideInAnimation.setDuration(300);
        slideInAnimation.setFillAfter(true);

        slideOutAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.dp2px(65));
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);

        // The bar slides in right away, and headerVisible becomes true.
        bindStubViews();
    }

    private void bindStubViews(){
        headerVisible = true;
        // Until retryIfError has created the animations, only the flag changes.
        if(this.myRankLayout != null && this.slideInAnimation != null) {
            this.myRankLayout.startAnimation(this.slideInAnimation);
        }
    }

    private void slideMyInfoOut() {
        headerVisible = false;
        if(this.myRankLayout != null && this.slideOutAnimation != null) {
            this.myRankLayout.startAnimation(this.slideOutAnimation);
        }
    }

    private void onScrollUp() {
        // Only a change of state starts an animation, so steady scrolling in one direction does
        // not restart it.
        if(!headerVisible) {
            bindStubViews();
        }
    }

    private void onScrollDown() {
        if(headerVisible) {
            slideMyInfoOut();
        }
    }

    @Override
    public void onDestroy() {
        // Any running slide animation on the bar is cleared before the base class tears the
        // fragment down.
        if(this.myRankLayout != null) {
            myRankLayout.clearAnimation();
        }
        super.onDestroy();
    }
}
