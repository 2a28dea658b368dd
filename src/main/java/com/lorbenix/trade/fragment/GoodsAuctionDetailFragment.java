/*
 * Shows the detail page of one auction item and lets the user bid, open the rules and toggle a
 * start reminder. onCreate reads the item id from the launching Intent. enterPage and
 * addRequestParams supply the detail URL and that id, and parseResponse turns the reply into an
 * AuctionBean held in the inherited data field. initData then copies that bean into the views
 * after each load, and pull-to-refresh reloads it through refresh2. onClick and requestRemind read
 * and change the same bean. A reminder change is posted on EventBus as an Intent, and
 * onEventIntent applies such Intents, along with bid-success events, to the item on screen.
 */
package com.lorbenix.trade.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norretro.anim.AnimationEndListener;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.ScrollPullRefreshLayout;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.webview.HtmlTextWebView;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.parser.AuctionJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.trade.view.AuctionCountDownView;
import com.lorbenix.trade.view.AuctionDetailBroadcastLayout;
import com.lorbenix.trade.view.AuctionImagesLayout;
import com.lorbenix.trade.view.AuctionUsersLayout;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.NetUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the refresh listener of the pull layout and as the click listener of the bid button, the
 * rule view and the reminder text; onClick tells these apart by comparing view identity.
 */
public class GoodsAuctionDetailFragment extends BaseRequestFragment implements RefreshLayout.OnRefreshListener {
    private ScrollPullRefreshLayout refreshLayout;
    private ScrollView scrollView;

    private AuctionImagesLayout imagesLayout;

    private AuctionCountDownView countDownView;
    private TextView statusText;

    private View ruleView;//拍卖规则

    private TextView titleText;
    private TextView cPriceText;
    private TextView sPriceText;
    private TextView browsesText;
    private TextView auctionCountText;

    private TopBar topBar;
    private AuctionUsersLayout usersLayout;

    private TextView infoSPriceText;
    private TextView infoIPriceText;
    private TextView infoStartTimeText;
    private TextView infoEndTimeText;
    private HtmlTextWebView descWebView;

    private View auctionButton;//参拍的button
    private TextView remindText;
    private TextView lookText;
    private AuctionDetailBroadcastLayout broadcastLayout;

    /**
     * Filled in onCreate from the launching Intent and sent as the "id" request parameter.
     */
    private String targetId;
    /**
     * Makes the "pageshown" stat and the astatus 3 toast run once per fragment instance, even
     * though initData runs again after every refresh.
     */
    private boolean pageShownReported;

    /**
     * Built lazily by bindStubViews and reused for every later load that has a non-empty look
     * text.
     */
    private Animation lookAnimation;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auction_detail_frag, parent, false);
        initViews(view);
        return view;
    }

    private void initViews(View vt){
        refreshLayout = vt.findViewById(R.id.scroll_layout);
        // The refresh layout's inner view must be a ScrollView, or this cast throws.
        scrollView = (ScrollView) refreshLayout.getRefreshView();

        topBar = vt.findViewById(R.id.top_bar);
        imagesLayout = vt.findViewById(R.id.images_layout);
        statusText = vt.findViewById(R.id.tv_status);
        countDownView = vt.findViewById(R.id.tv_cdtime);
        ruleView = vt.findViewById(R.id.tv_rule);
        titleText = vt.findViewById(R.id.tv_title);
        cPriceText = vt.findViewById(R.id.tv_cprice);
        sPriceText = vt.findViewById(R.id.tv_sprice);
        browsesText = vt.findViewById(R.id.tv_browses);
        auctionCountText = vt.findViewById(R.id.tv_acount);

        usersLayout = (AuctionUsersLayout) vt.findViewById(R.id.tv_pricelist);

        infoSPriceText = vt.findViewById(R.id.tv_info_sprice);
        infoIPriceText = vt.findViewById(R.id.tv_info_iprice);
        infoStartTimeText = vt.findViewById(R.id.tv_info_stime);
        infoEndTimeText = vt.findViewById(R.id.tv_info_etime);

        descWebView = vt.findViewById(R.id.tv_desc);

        auctionButton = vt.findViewById(R.id.btn_auction);
        remindText = vt.findViewById(R.id.tv_remind);
        lookText = vt.findViewById(R.id.tv_look);
        broadcastLayout = vt.findViewById(R.id.broadcast_layout);


        //bg alpha
        topBar.setBg(R.drawable.common_toobar_white_bg);
        // Makes the top bar background partly see-through, so the content scrolling under it still
        // shows.
        topBar.background.setAlpha(0.8f);

        topBar.setTitle(getString(R.string.goods_detail_top));

        sPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        vt.findViewById(R.id.rl_cdtime).setAlpha(0.9f);

        refreshLayout.setOnRefreshListener(this);

        // All three listeners are this fragment, so every tap goes through onClick below.
        auctionButton.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        remindText.setOnClickListener(this);
    }

    @Override
    protected String enterPage() {
        return ApiUrls.auctionDetailUrl();
    }

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseAuction(response);
    }

    @Override
    public void addRequestParams(Map params) {
        // targetId is set in onCreate, so it must be read before the request parameters are built.
        params.put("id", targetId);
    }

    // 从启动 Intent 或其 Uri 中读取拍品 id
    protected boolean shouldLoadFromCache() {
        // With no attached activity, targetId keeps its previous value.
        if(getActivity() != null){
            targetId = getActivity().getIntent().getStringExtra("target_id");
            // When the Intent carries a Uri, its query parameter replaces the extra; if the Uri
            // has no "target_id" parameter, getQueryParameter returns null and targetId becomes
            // null.
            if(getActivity().getIntent().getData()!=null){
                targetId = getActivity().getIntent().getData().getQueryParameter("target_id");
            }
        }
        // Returns true in every case, whatever was read.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so targetId is set before the views and the first request
        // exist.
        shouldLoadFromCache();
    }

    protected AuctionBean parseAuction(JSONObject response){
        // optJSONObject returns null when "data" is missing or is not an object; the empty bean
        // created below is then returned instead of null.
        JSONObject jsonData = response.optJSONObject("data");

        AuctionBean auctionBean = new AuctionBean();
        if(jsonData!=null) {
            auctionBean = AuctionJsonParser.parseAuction(jsonData, auctionBean);
            // The server time comes from the top-level "time" field, not from "data"; optLong
            // gives 0 when it is absent.
            auctionBean.systime = response.optLong("time");
             // optString gives an empty string when "look" is absent, and initData then hides
             // lookText.
             auctionBean.look = jsonData.optString("look");

        }
        return auctionBean;
    }

    public void onDataReceived(Object data) {
    }

    private Animation bindStubViews(){
        if(lookAnimation == null){
            // The animation loads once, and fillAfter keeps the view on its last frame until the
            // delayed hide runs.
            lookAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.anim_auction_look);
            lookAnimation.setFillAfter(true);
            lookAnimation.setAnimationListener(new AnimationEndListener(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Three seconds after the animation ends, the text is hidden and its animation
                    // cleared, so the next load can show it again.
                    lookText.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            lookText.setVisibility(View.GONE);
                            lookText.setAnimation(null);
                        }
                    }, 3000) ;
                }
            });
        }
        return lookAnimation;
    }

    @Override
    protected void initData() {
        // Runs after every successful load, refreshes included, so each view is overwritten with
        // the latest bean.
        if(this.data != null){
            countDownView.bind(statusText, (AuctionBean)data, 0L);
            imagesLayout.setImages(((AuctionBean)data).images);

            titleText.setText(((AuctionBean)data).name);
            // Prices are shown as plain String.valueOf output with no extra formatting.
            cPriceText.setText(String.valueOf(((AuctionBean)data).cprice));

            sPriceText.setText(String.valueOf(((AuctionBean)data).sprice));

            usersLayout.bind((AuctionBean)data);

            browsesText.setText(getResources().getString(R.string.auction_look_count, CountFormatter.formatCount(((AuctionBean)data).browses)));

            auctionCountText.setText(getResources().getString(R.string.auction_a_count, CountFormatter.formatCount(((AuctionBean)data).acount)));

            // Each info row is a grey label followed by the value in the view's own color; see
            // buildLabel.
            infoSPriceText.setText(buildLabel(getResources().getString(R.string.auction_info_sprice), String.valueOf(((AuctionBean)data).sprice)));
            infoIPriceText.setText(buildLabel(getResources().getString(R.string.auction_info_iprice), String.valueOf(((AuctionBean)data).iprice)));
            infoStartTimeText.setText(buildLabel(getResources().getString(R.string.auction_info_stime), CountFormatter.formatChineseDate(((AuctionBean)data).stime)));
            infoEndTimeText.setText(buildLabel(getResources().getString(R.string.auction_info_etime), CountFormatter.formatChineseDate(((AuctionBean)data).etime)));
            descWebView.loadHtmlContent(((AuctionBean)data).desc);
            updateRemindButton(); //针对提醒button初始化的

            if(!pageShownReported) {
                pageShownReported = true;
                // The hosting activity must implement StatPageProvider, or this cast throws; the
                // same holds for every stat call in onClick.
                StatHelper.onEventWithRefer(retryIfError(), "pageshown", null, ((StatPageProvider)getActivity()).getPageInfo());
                if(((AuctionBean)data).astatus == 3){
                    ToastUtils.showShortRes(getActivity(), R.string.auction_ok_post);
                }
            }

            // A non-empty look text is shown and animated again on each load; an empty one hides
            // the view.
            if(!TextUtils.isEmpty(((AuctionBean)data).look)) {
                lookText.setVisibility(View.VISIBLE);
                lookText.setText(((AuctionBean) data).look);
                lookText.startAnimation(bindStubViews());
            }else{
                lookText.setVisibility(View.GONE);
            }

            // Polling is stopped in onDestroy.
            broadcastLayout.startPolling();//拍卖广播
        }
    }

    /**
     * An is_remind of 1 shows the cancel style, and any other value shows the add style with its
     * left icon; data must already be loaded.
     */
    private void updateRemindButton(){
        if(((AuctionBean)data).is_remind == 1){
            remindText.setText(R.string.auction_remind_cancel);
            remindText.setTextColor(getResources().getColor(R.color.color_666));
            remindText.setBackgroundResource(R.drawable.auction_detail_remind_bg_cancel);
            remindText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else{
            remindText.setText(R.string.auction_remind);
            remindText.setTextColor(getResources().getColor(R.color.white));
            remindText.setBackgroundResource(R.drawable.auction_detail_remind_bg);
            remindText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auction_remind_1, 0, 0, 0);
        }
    }

    /**
     * For label "Start: " (7 chars) and value "100", chars 0 to 6 are coloured 0xFF999999 and
     * "100" keeps the default color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the value appended next from
     * taking on the span.
     */
    public CharSequence buildLabel(String label, String value){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(label);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF999999), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(value);
        return spannableStringBuilder;
    }

    @Override
    public void onPullProgress(float progOffset) {

    }

    @Override
    public void onRefresh() {
        // Reloads the detail; updateState then stops the pull spinner.
        refresh2();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void updateState(boolean success) {
        super.updateState(success);
        // Runs on success and on failure, so the pull spinner stops either way.
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroy() {
        // Releases the WebView and stops the broadcast polling before the base class tears down.
        descWebView.destroy();
        broadcastLayout.stopPolling();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the fragment's resume and pause on to the WebView so its content follows the
        // fragment lifecycle.
        descWebView.onResume();
    }

    @Override
    public void onPause() {
        descWebView.onPause();
        super.onPause();
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected boolean usesEventBus() {
        // Opts into EventBus delivery so that onEventIntent receives posted Intents.
        return true;
    }

    /**
     * Set before a reminder request and cleared in onSuccess and in showError, so taps while a
     * request runs are ignored.
     */
    private boolean remindRequesting = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks run in order. For example, status 4 with astatus 1 shows the auction_ok_post
        // toast, because that branch is tested before the astatus 1 one. Only a bean that passes
        // every check opens the bid popup.
        if(v == auctionButton){
            //加一个进入的参拍埋点
            StatHelper.onEventWithRefer(retryIfError(), "click",
                    "auction", ((StatPageProvider)getActivity()).getPageInfo());
            if(((AuctionBean)data).status == 3){
                //已删除
                ToastUtils.showShortRes(getActivity(), R.string.auction_ok_del);
            }else if(((AuctionBean)data).status == 4 || ((AuctionBean)data).status == 5 || ((AuctionBean)data).astatus == 3){
                ToastUtils.showShortRes(getActivity(), R.string.auction_ok_post);
            }else if(((AuctionBean)data).astatus == 1){
                //未开始
                ToastUtils.showShortRes(getActivity(), R.string.auction_ok_pre);
            }else{
                ActivityRouter.openAuctionPop(getActivity(), ((AuctionBean)data));
            }

        }else if(v == ruleView){
            StatHelper.onEventWithRefer(retryIfError(), "click",
                    "rules", ((StatPageProvider)getActivity()).getPageInfo());
            // Opens the bean's rule value through the app's URL dispatcher.
            ActivityDispatcher.dispatchUrl(getActivity(), ((AuctionBean)data).rule);
        }else if(v == remindText){
            // The login check comes first, so a logged-out user is sent to login even for an item
            // that would otherwise get a toast.
            if(!LoginManager.getInstance2().isLoggedIn()){
                ActivityRouter.openLoginOrProfile(getActivity(), null);
            }else if(((AuctionBean)data).status == 3){
                //已删除
                ToastUtils.showShortRes(getActivity(), R.string.auction_ok_del);
            }else if(((AuctionBean)data).status == 4 || ((AuctionBean)data).status == 5 || ((AuctionBean)data).astatus == 3){
                ToastUtils.showShortRes(getActivity(), R.string.auction_ok_post);
            }else {
                // The stat label is chosen from is_remind before the toggle, so a set reminder
                // logs "cancelremind".
                StatHelper.onEventWithRefer(retryIfError(), "click",
                        ((AuctionBean) data).is_remind == 1 ? "cancelremind" : "remind", ((StatPageProvider) getActivity()).getPageInfo());
                //判断有没有开启push
                if (((AuctionBean) data).is_remind == 0 && !NetUtils.isPushEnabled()) {
                    BaseDialog baseDialog = new BaseDialog(getActivity());
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.setTitle(getContext().getString(R.string.auction_remind_push_tip));
                    baseDialog.setPositiveButton(getContext().getString(R.string.push_tip_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetUtils.openPushSettings(getActivity());
                        }
                    });

                    baseDialog.setNegativeButton(getContext().getString(R.string.push_tip_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    baseDialog.show();
                    return;
                }
                //通知服务器
                requestRemind(((AuctionBean) data).is_remind == 1);
            }
        }
    }

    private void requestRemind(final boolean cancel){
        if(!remindRequesting){
            remindRequesting = true;
            ((BaseFragmentActivity)getActivity()).showLoadingTask(getString(R.string.auction_remind_doing), 500);
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("id", ((AuctionBean)data).id);

            // The server expects "1" to cancel and "0" to add.
            params.put("cancel", cancel?"1":"0");//0:添加提醒，1取消提醒

            HttpClient.getInstance().request(getActivity(),
                    ApiUrls.decorate(ApiUrls.sellMindUrl()), params,
                    new BeanResponseHandler<String>() {
                        @Override
                        public void onSuccess(BaseResposeBean<String> response) {
                            remindRequesting = false;
                            // Only errno 0 counts as success; any other value shows the server's
                            // errmsg, or the generic network error when it is empty.
                            if(response.errno == 0){
                                ((BaseFragmentActivity)getActivity()).hideLoading();
                                ((AuctionBean)data).is_remind = cancel ? 0 : 1;
                                updateRemindButton(); //针对提醒button初始化的
                                //这里要发一个Event
                                Intent intent = new Intent("ACTION_AUCTION_REMIND");
                                intent.putExtra("target_id", ((AuctionBean)data).id);
                                intent.putExtra("result", ((AuctionBean)data).is_remind);
                                // Other subscribers showing the same item can update their
                                // reminder state from this Intent; onEventIntent handles this
                                // action too and writes the same value again here.
                                EventBus.getDefault().post(intent);

                                ToastUtils.showShortRes(AppContext.getInstance(), cancel?R.string.auction_remind_cancel_tip:R.string.auction_remind_tip);
                            }else{
                                showError(response.errmsg);
                            }
                        }

                        @Override
                        public void onError(HttpError status, Exception error) {
                            // Passing null makes showError fall back to the generic network-error
                            // string.
                            showError(null);
                        }

                        private void showError(String text){
                            // Clears the request guard and the loading view on every failure path,
                            // so the user can try again.
                            remindRequesting = false;
                            ((BaseFragmentActivity)getActivity()).hideLoading();
                            if(TextUtils.isEmpty(text)){
                                text = AppContext.getInstance().getString(R.string.Net_Error);
                            }
                            ToastUtils.showShort(AppContext.getInstance(), text);
                        }

                    });
        }
    }

    @Subscribe
    public void onEventIntent(Intent intent){
        // Reloads only when a bean is loaded and its id matches the event's target_id.
        if("ACTION_AUCTION_SUC".equals(intent.getAction())){
            //拍卖数据刷新
            String targetId = intent.getStringExtra("target_id");
            if(data!=null && TextUtils.equals(targetId, ((AuctionBean)data).id)){
                refresh2();
            }
        }else if("ACTION_AUCTION_REMIND".equals(intent.getAction())){
            //针对列表上有提醒的
            String targetId = intent.getStringExtra("target_id");
            // A missing "result" extra reads as 0, the not-reminded state.
            int result = intent.getIntExtra("result", 0);
            if(data!=null && TextUtils.equals(targetId, ((AuctionBean)data).id)){
                ((AuctionBean)data).is_remind = result;
                updateRemindButton();
            }
        }
    }

    /**
     * Returns a fixed string that every StatHelper.onEventWithRefer call here passes as its first
     * argument.
     */
    public String retryIfError() {
        return "auctiondetail";
    }
}
