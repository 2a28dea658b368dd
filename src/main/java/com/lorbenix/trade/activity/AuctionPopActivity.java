/*
 * Bottom-docked screen where a logged-in user sets and submits a bid for one auction item.
 * readIntent takes the item from the intent, onCreate builds the views, shows the intent's values
 * at once and requests fresh item data. The response updates the item, delivery address, balance
 * (magicCount) and the amount already bid, then refreshPrices recomputes the starting bid and its
 * upper limit. The minus and plus buttons move bidPrice by iprice inside those limits, and
 * submitBid rechecks them, the agreement box and the address before posting the amount. A
 * successful bid posts an Intent on the event bus and closes the screen.
 */
package com.lorbenix.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretro.imageview.PressDownButton;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserInfoManager;
import com.lorbenix.parser.AuctionJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AddressBean;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.json.GsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 拍卖确认页面
 */
public class AuctionPopActivity extends StatFragmentActivity implements View.OnClickListener {
    private View rootLayout;
    private PressDownButton minusButton;
    private PressDownButton plusButton;
    private TextView myMagicText;//我的魔力

    private TextView currentPriceText;//当前拍卖价
    private TextView myPriceText;//我的出价
    private AuctionBean auction;
    private QHUserInfo userInfo;
    private int bidPrice;//我的拍卖价
    private int auctionedCount;//已出价的魔力
    private int maxPrice;//最高可以竞价的价格
    private CheckBox agreeCheck;
    private View confirmButton;
    private TextView nameText;
    private TextView phoneText;
    private TextView emptyAddressText;
    private AddressBean address;
    private TextView editText;//我已拍卖次数

    /**
     * Adds the item id and acount to each stat event once auction is set; before that the map is
     * left as it is.
     */
    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            if (auction != null) {
                map.put("goodsid", auction.id + "");
                map.put("bidsum", auction.acount + "");
            }
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statParams;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(FlutterEventBean eventBean) {
        // Only savedeliveryaddress events with a value are handled; the value is turned into a
        // string and parsed as JSON into a new address, replacing the old one.
        if ("savedeliveryaddress".equals(eventBean.event_name) && eventBean.event_value != null) {
            //地址更新
            address = GsonUtils.fromJson(eventBean.event_value.toString(), AddressBean.class);
            refreshAddress();
        }
    }

    public void readIntent(Intent intent) {
        // When not logged in, finish is called but auction stays null, which onCreate checks to
        // stop before building views.
        if (!LoginManager.getInstance().isLoggedIn()) {
            //没登录，回到上一页
            finish();
        } else {
            auction = (AuctionBean) intent.getParcelableExtra("content");
            if (auction == null) {
                // A missing extra becomes an empty bean, so later code always has an object; its
                // id is still sent by loadAuctionDetail.
                auction = new AuctionBean();
            }
            userInfo = LoginManager.getInstance().getUserInfo().toQHUserInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        readIntent(getIntent());
        // Null only when the user was not logged in.
        if (auction == null) {
            return;
        }
        initViews();
        // The request is asynchronous, so refreshPrices below first draws the intent's values and
        // runs again when the response arrives.
        loadAuctionDetail();//加载最新数据到页面

        refreshPrices();//更新出价相关的部分
        //统计
        StatHelper.onActionCallbackEvent(getStatPageName(), "pageshown", null, getPageInfo());
    }

    public void initViews() {
        setContentView(AppResources.layout.auction_pop_aty);
        rootLayout = findViewById(AppResources.id.root_layout);
        myMagicText = (TextView) findViewById(AppResources.id.tv_my);
        agreeCheck = (CheckBox) findViewById(AppResources.id.iv_agree);
        currentPriceText = (TextView) findViewById(AppResources.id.tv_cprice);
        myPriceText = (TextView) findViewById(AppResources.id.tv_mcprice);
        minusButton = (PressDownButton) findViewById(AppResources.id.btn_minus);
        plusButton = (PressDownButton) findViewById(AppResources.id.btn_plus);
        confirmButton = findViewById(AppResources.id.tv_ok);
        nameText = (TextView) findViewById(AppResources.id.tv_name);
        phoneText = (TextView) findViewById(AppResources.id.tv_phone);
        emptyAddressText = (TextView) findViewById(AppResources.id.tv_address_empty);
        editText = (TextView) findViewById(AppResources.id.tv_ed);

        // The root layout takes the full screen width.
        rootLayout.getLayoutParams().width = DensityUtils.getDisplayMetrics().widthPixels;
        findViewById(AppResources.id.tv_magic_get).setOnClickListener(this);
        findViewById(AppResources.id.tv_rule).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(AppResources.id.ll_address).setOnClickListener(this);

        // Both press callbacks go through onClick, which tells the buttons apart by identity.
        PressDownButton.PressListener pressListener = new PressDownButton.PressListener() {
            @Override
            public void onUp(View v) {
                AuctionPopActivity.this.onClick(v);
            }

            @Override
            public void onDown(View v) {
                AuctionPopActivity.this.onClick(v);
            }
        };
        minusButton.setListener(pressListener);
        plusButton.setListener(pressListener);
    }

    /**
     * 刷新
     */
    public void refreshPrices() {
        //当前可用的最低价格为 当前竞拍价+加价幅度
        bidPrice = auction.cprice + auction.iprice;
        //可以出到的最高价为 已出的价格+剩下的魔力
        maxPrice = (int) (userInfo.magicCount + auctionedCount);
        // Example for the two lines above: with cprice 100, iprice 10, magicCount 50 and
        // auctionedCount 80, bidPrice is 110 and maxPrice 130. Each call resets any bid already
        // moved with plus or minus.
        currentPriceText.setText(getResources().getString(AppResources.string.auction_do_cur, auction.cprice));
        myMagicText.setText(getResources().getString(AppResources.string.auction_do_my, userInfo.magicCount));
        // The already-bid line shows only when the amount is non-zero.
        if (auctionedCount != 0) {
            editText.setVisibility(View.VISIBLE);
            editText.setText(getResources().getString(AppResources.string.auction_do_auctioned, auctionedCount));
        } else {
            editText.setVisibility(View.GONE);
        }

        myPriceText.setText(String.valueOf(bidPrice));
        minusButton.setText("-" + auction.iprice);
        plusButton.setText("+" + auction.iprice);
        refreshAddress();
    }

    public void refreshAddress() {
        // A null address or one with an empty name shows the placeholder; submitBid refuses on the
        // same test.
        if (address == null || address.isNameEmpty()) {
            emptyAddressText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
        } else {
            emptyAddressText.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            nameText.setText(address.name);
            phoneText.setText(address.mobile);
        }
    }

    /**
     * 加载最新竞拍数据
     */
    public void loadAuctionDetail() {
        HashMap<String, String> auctParmas = new HashMap<>();
        auctParmas.put("id", auction.id);
        HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.sellPrevUrl()), auctParmas, new JsonResponseHandler() {
            @Override
            public void onError(HttpError error, Exception e) {
                // Passing null makes showError fall back to the network error text.
                showError(null);
            }

            @Override
            public void onSuccess(JSONObject data) {
                int errno = data.optInt("errno");
                if (errno == 0) {
                    JSONObject content = data.optJSONObject("data");
                    // A success reply without data leaves the intent's values on screen with no
                    // message.
                    if (content == null) {
                        return;
                    }
                    // The parser writes into the existing auction object, so statParams and later
                    // clicks see the new values.
                    AuctionJsonParser.parseAuction(content, auction);
                    address = GsonUtils.fromJson(content.optString("addr"), AddressBean.class);
                    // The server's "me" value replaces the logged-in user's balance for this
                    // screen.
                    userInfo.magicCount = content.optInt("me");
                    JSONObject history = content.optJSONObject("history");
                    if (history != null) {
                        // Without a history object the previous auctionedCount is kept, 0 on first
                        // load.
                        auctionedCount = history.optInt("total", 0);//当前用户已出价的魔力
                    }
                    refreshPrices();
                } else {
                    showError(data.optString("errmsg"));
                }
            }
        });
    }


    public String getStatPageName() {
        return "bidprice";//出价
    }

    @Override
    public void onClick(View v) {
        // Fields held as views are matched by identity; the other clickable views are matched by
        // id.
        if (v == confirmButton) {
            submitBid();
        } else if (v == minusButton) {
            // With cprice 100 and iprice 10, a bid of 110 gives 100, which is not above 100, so it
            // is refused; the lowest reachable bid is cprice plus iprice.
            if (bidPrice - auction.iprice <= auction.cprice) {
                //竞价必须高于当前竞拍价
                ToastUtils.showShortRes(this, AppResources.string.auction_minus_min);
            } else {
                StatHelper.onActionCallbackEvent(getStatPageName(), "click", "minus", getPageInfo());
                bidPrice -= auction.iprice;
                myPriceText.setText(String.valueOf(bidPrice));
            }
        } else if (v == plusButton) {
            // With maxPrice 130, a bid of 130 gives 140 and is refused, while 120 to 130 is
            // allowed, so maxPrice itself can be reached.
            if (bidPrice + auction.iprice > maxPrice) {
                //魔力不足以拍这么高价格了
                ToastUtils.showShortRes(this, AppResources.string.auction_plus_max);
            } else {
                StatHelper.onActionCallbackEvent(getStatPageName(), "click", "plus", getPageInfo());
                bidPrice += auction.iprice;
                myPriceText.setText(String.valueOf(bidPrice));
            }
        } else if (v.getId() == AppResources.id.tv_rule) {
            //拍卖规则
            StatHelper.onActionCallbackEvent(getStatPageName(), "click", "agreement", getPageInfo());
            ActivityDispatcher.dispatchUrl(this, auction.agreement);
        } else if (v.getId() == AppResources.id.ll_address) {
            //地址
            StatHelper.onActionCallbackEvent(getStatPageName(), "click", "address", getPageInfo());
            // The current address goes to the address screen as JSON; a null address serialises to
            // the JSON literal null.
            ActivityRouter.openDeliveryAddress(this, GsonUtils.getGson().toJson(address));
        } else if (v.getId() == AppResources.id.tv_magic_get) {
            StatHelper.onActionCallbackEvent(getStatPageName(), "click", "getmoli", getPageInfo());
            ActivityDispatcher.dispatchUrl(this, auction.how_get_magic);
        }
    }

    private void showError(String message) {
        // hideLoading runs on every error path, including the detail load, which shows no loading.
        hideLoading();
        // Null or empty messages fall back to the generic network error string.
        if (TextUtils.isEmpty(message)) {
            message = AppContext.getInstance().getString(ResourceIds.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), message);
    }

    /**
     * 上传自己所出的价
     */
    private void submitBid() {
        // The limits are checked again because a detail response can reset them after the buttons
        // were used; checks run price, limit, agreement, address, and the first failure shows its
        // message and stops.
        if (bidPrice <= auction.cprice) {
            //竞价必须高于当前竞拍价
            ToastUtils.showShortRes(this, AppResources.string.auction_minus_min);
            return;
        }
        if (bidPrice > maxPrice) {
            //魔力不足以拍这么高价格了
            ToastUtils.showShortRes(this, AppResources.string.auction_plus_max);
            return;
        }
        if (!agreeCheck.isChecked()) {
            //需要同意拍卖规则 没同意
            ToastUtils.showShortRes(this, AppResources.string.auction_agree_no);
            return;
        }

        if (address == null || address.isNameEmpty()) {
            //收货地址必须填写
            ToastUtils.showShortRes(this, AppResources.string.auction_address_empty);
            return;
        }
        // The loading indicator is started before the request; each outcome below hides it,
        // directly or through showError.
        showLoadingTask(getString(AppResources.string.auction_doing), 500);
        StatHelper.onActionCallbackEvent(getStatPageName(), "click", "submit", getPageInfo());
        HashMap<String, String> para = new HashMap<>();
        para.put("id", auction.id);
        para.put("amount", String.valueOf(bidPrice));
        // The bid is sent as the item id and the amount as a decimal string.
        HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.sellBuyUrl()), para, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                StatHelper.onActionCallbackEvent(getStatPageName(), "bidfail", null, getPageInfo());
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> data) {
                // errno 0 is success; any other value shows the server's errmsg, or the network
                // text when that is empty.
                if (data.errno == 0) {
                    hideLoading();
                    StatHelper.onActionCallbackEvent(getStatPageName(), "bidsuccess", null, getPageInfo());
                    //拍卖成功
                    UserInfoManager.getInstance().refreshUserInfo();//更新我的魔力
                    //发送全局拍卖广播
                    Intent intent = new Intent("ACTION_AUCTION_SUC");
                    intent.putExtra("target_id", auction.id);
                    // The Intent travels on the event bus, not as a system broadcast; subscribers
                    // read its action and target_id.
                    EventBus.getDefault().post(intent);
                    ToastUtils.showShortRes(AuctionPopActivity.this, AppResources.string.auction_ok_suc);
                    finish();
                } else {
                    StatHelper.onActionCallbackEvent(getStatPageName(), "bidfail", null, getPageInfo());
                    showError(data.errmsg);
                }
            }
        });
    }
}
