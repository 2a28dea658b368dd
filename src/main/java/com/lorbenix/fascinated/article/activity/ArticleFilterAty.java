/*
 * A popup menu for blocking an item, its tags or its author, or for reporting it, anchored at a
 * screen point passed in the intent. onCreate reads the extras through parseIntent, picks a layout
 * by target_id, then initViews places the panel above or below the point and setClickListeners
 * wires the taps into onClick. Every blocking action needs a logged-in user; otherwise
 * showLoginDialog runs. submitBlacklist posts the change to the server and, on success, publishes
 * ACTION_MYBLACKLIST_CHANGED and ACTION_TOPIC_DELETE intents on the default EventBus.
 * showShieldResult then closes the screen, first showing a success dialog on the first non-content
 * block.
 */
package com.lorbenix.fascinated.article.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.adapter.TagAdapter;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.article.view.DoubleChooseDialog;
import com.lorbenix.fascinated.article.view.SingleChooseDialog;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that shows the block menu; all of its state is filled once in onCreate and read by the
 * click handlers afterwards.
 */
public class ArticleFilterAty  extends StatFragmentActivity implements View.OnClickListener{
    /**
     * Selects the layout, the positioning offsets and which rows are shown; onCreate turns null
     * into "", so later equals calls are made on a non-null string.
     */
    String targetId;
    RelativeLayout rootLayout;
    RelativeLayout shieldContentLayout;
    RelativeLayout shieldTagsLayout;
    RelativeLayout shieldAuthorLayout;
    FrameLayout bgLayout;
    FrameLayout contentLayout;
    LinearLayout tagsPage;
    LinearLayout firstPage;
    ListView tagsList;
    TextView tagsText;
    TextView authorText;
    ImageView backIcon;
    RelativeLayout shieldReportLayout;
    ImageView circleIcon;
    ImageView upArrow;
    ImageView downArrow;
    String userName;
    /**
     * Key of the tapped item, passed to the report screen, to the blacklist request and to the
     * topic-delete event.
     */
    String topicKey;
    /**
     * Sent as the value when blocking the author (type 61); a null qid with leadnewslist or
     * findpagead makes a content block a local delete only.
     */
    String qid;
    /**
     * Tap coordinates in pixels from the intent, 0 when the extra is missing; every position in
     * initViews is derived from them.
     */
    float pointY;
    float pointX;
    /**
     * Computed panel position; contentX is only set when a waterfall, imagefull or findpagead tap
     * lies in the left half of the screen.
     */
    float contentX;
    float contentY;
    TagAdapter tagAdapter;
    /**
     * Replaced in parseIntent by the "tag" extra, or by an empty list when that extra is absent,
     * so it is non-null when initViews and the adapter use it.
     */
    List<TagBean> tags = new ArrayList<>();
    /**
     * 250dp in pixels; a tap above this height opens the panel below the point, otherwise above
     * it.
     */
    float thresholdHeight;
    View reportView;
    /**
     * When positive, added in pixels to the 10dp right margin of the background and the content.
     */
    int type = 0;

    /**
     * Page name sent with every StatHelper event from this screen.
     */
    public String getPageName() {
        return "findpage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        StatusBarUtil.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        // An empty targetId matches none of the branches and gets the default layout; each layout
        // must contain the ids that initViews looks up.
        if(targetId == null) targetId = "";
        if(targetId != null && targetId.equals("blockdetail")){
            setContentView(ResourceIds.LayoutRes.article_filter_block_layout);
        }else if(targetId != null && targetId.equals("leadnewslist")){
            setContentView(ResourceIds.LayoutRes.article_filter_news_layout);
        }else if(targetId != null && targetId.equals("waterfall")){
            setContentView(ResourceIds.LayoutRes.article_filter_waterfall_layout);
        }else if(targetId != null && targetId.equals("imagefull")){
            setContentView(ResourceIds.LayoutRes.article_filter_imagefull_layout);
        }else if(targetId != null && targetId.equals("findpagead")){
            setContentView(ResourceIds.LayoutRes.article_filter_findpagead_layout);
        }else {
            setContentView(ResourceIds.LayoutRes.article_filter_layout);
        }
        // initViews must run before setClickListeners, because the latter calls methods on the
        // views that initViews fills.
        initViews();
        setClickListeners();
        // Logged once per creation, before any user action.
        StatHelper.onCardEvent(getPageName(),"shieldwinshow",null,null,null,null,null,null);
    }

    /**
     * With a null intent every field keeps its default; otherwise missing extras give 0, null or 0
     * floats, and a missing "tag" list is replaced by an empty one.
     */
    private void parseIntent(Intent intent){
        if(intent != null){
            pointY = intent.getFloatExtra("pointy", 0);
            pointX = intent.getFloatExtra("pointx", 0);
            topicKey = intent.getStringExtra("topickey");
            userName = intent.getStringExtra("user");
            qid = intent.getStringExtra("qid");
            tags = intent.getParcelableArrayListExtra("tag");
            if(tags == null) tags = new ArrayList<>();
            targetId = intent.getStringExtra("target_id");
            type = intent.getIntExtra("type",0);
        }
    }

    /**
     * All taps go to onClick, which dispatches by view id. tagsPage is made clickable so that taps
     * on it are consumed and do not reach rootLayout, whose click closes the screen.
     */
    private void setClickListeners(){
        rootLayout.setOnClickListener(this);
        shieldContentLayout.setOnClickListener(this);
        shieldTagsLayout.setOnClickListener(this);
        shieldAuthorLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        tagsPage.setOnClickListener(this);
    }

    /**
     * Looks up the views, fills the labels, then positions the arrow, background and content from
     * pointX/pointY and decides whether the tag row is shown.
     */
    private void initViews(){
        thresholdHeight = DensityUtils.dpToPx(250);
        rootLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.root_layout);
        contentLayout = (FrameLayout)findViewById(ResourceIds.IdRes.content_layout);
        bgLayout = (FrameLayout)findViewById(ResourceIds.IdRes.bg_layout);
        shieldContentLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.sheild_content);
        shieldTagsLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.sheild_tags);
        shieldAuthorLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.sheild_author);
        firstPage = (LinearLayout)findViewById(ResourceIds.IdRes.first_page);
        tagsPage = (LinearLayout)findViewById(ResourceIds.IdRes.tags_page);
        backIcon = (ImageView)findViewById(ResourceIds.IdRes.iv_back);
        tagsList = (ListView)findViewById(ResourceIds.IdRes.lv_tags);
        tagsText = (TextView)findViewById(ResourceIds.IdRes.tv_tags);
        authorText = (TextView)findViewById(ResourceIds.IdRes.tv_author);
        // Shows the first tag's name as a sample when there is at least one tag.
        if(tags != null && tags.size() > 0)
            tagsText.setText("[可屏蔽："+tags.get(0).name+"等]");
        else
            tagsText.setText("[可屏蔽]");

        authorText.setText("拉黑作者："+userName);
        firstPage.setVisibility(View.VISIBLE);
        tagsPage.setVisibility(View.GONE);
        // Only these three target ids look up circleIcon and the arrows; the later code that moves
        // them runs only under the same ids, so the fields stay null otherwise.
        if(targetId.equals("waterfall")){
            bgLayout.setVisibility(View.GONE);
            circleIcon = (ImageView)findViewById(ResourceIds.IdRes.iv_circle_icon);
            circleIcon.setVisibility(View.VISIBLE);
            reportView = findViewById(ResourceIds.IdRes.v_report);
            reportView.setVisibility(View.VISIBLE);
            shieldReportLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.sheild_report);
            shieldReportLayout.setVisibility(View.VISIBLE);
            // Report opens the report screen for topicKey with the value "11" and closes this
            // menu.
            shieldReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityRouter.openReport(ArticleFilterAty.this,topicKey,"11");
                    finish();
                }
            });

            upArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_up);
            downArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_down);
        }else if (targetId.equals("imagefull")){
            bgLayout.setVisibility(View.GONE);
            circleIcon = (ImageView)findViewById(ResourceIds.IdRes.iv_circle_icon);
            circleIcon.setVisibility(View.VISIBLE);
            reportView = findViewById(ResourceIds.IdRes.v_report);
            reportView.setVisibility(View.VISIBLE);
            shieldReportLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.sheild_report);
            shieldReportLayout.setVisibility(View.VISIBLE);
            shieldReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityRouter.openReport(ArticleFilterAty.this,topicKey,"11");
                    finish();
                }
            });

            upArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_up);
            downArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_down);
        }else if (targetId.equals("findpagead")){
            bgLayout.setVisibility(View.GONE);
            circleIcon = (ImageView)findViewById(ResourceIds.IdRes.iv_circle_icon);
            circleIcon.setVisibility(View.VISIBLE);
            upArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_up);
            downArrow = (ImageView) findViewById(ResourceIds.IdRes.iv_down);
        }

        // Made visible again after the branches above; the waterfall, imagefull and findpagead
        // blocks below hide it once more.
        bgLayout.setVisibility(View.VISIBLE);

        // Example with dpToPx scaling by 2: the threshold is 500px, and a tap at pointY 300 on the
        // default layout gives contentY = 300 + 70 = 370, with the content placed at 386. A tap at
        // pointY 900 gives contentY = 900 − 330 = 570.
        if(pointY < thresholdHeight){
            if(targetId.equals("leadnewslist")) {
                contentY = pointY + DensityUtils.dpToPx(15);
            }else if(targetId.equals("waterfall")) {
                contentY = pointY + DensityUtils.dpToPx(30);
                // The arrow sits 5dp right of the tap and 30dp below it, pointing up at the tapped
                // spot.
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);

                upArrow.setX(pointX + DensityUtils.dpToPx(5));
                upArrow.setY(pointY + DensityUtils.dpToPx(30));
            }else if(targetId.equals("imagefull")) {
                contentY = pointY + DensityUtils.dpToPx(30);
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);

                upArrow.setX(pointX + DensityUtils.dpToPx(5));
                upArrow.setY(pointY + DensityUtils.dpToPx(30));
            }else if(targetId.equals("findpagead")) {
                contentY = pointY + DensityUtils.dpToPx(30);
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);

                upArrow.setX(pointX + DensityUtils.dpToPx(5));
                upArrow.setY(pointY + DensityUtils.dpToPx(30));
            } else {
                // blockdetail has no case of its own here, so below the point it uses this 35dp
                // default.
                contentY = pointY + DensityUtils.dpToPx(35);
            }
            bgLayout.setBackgroundResource(ResourceIds.DrawableRes.article_blacklist_up_bg);
            contentLayout.setY(contentY + DensityUtils.dpToPx(8));
        }else{
            if(targetId.equals("blockdetail")) {
                contentY = pointY - DensityUtils.dpToPx(105);
            }else if(targetId.equals("leadnewslist")) {
                contentY = pointY - DensityUtils.dpToPx(75);
            }else if(targetId.equals("waterfall")) {
                contentY = pointY - DensityUtils.dpToPx(225);
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);

                downArrow.setX(pointX + DensityUtils.dpToPx(5));
                // The down arrow goes 27dp above the tap, just over the point, while the panel
                // ends higher up.
                downArrow.setY(pointY - DensityUtils.dpToPx(27));
            }else if(targetId.equals("imagefull")) {
                contentY = pointY - DensityUtils.dpToPx(175);
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);

                downArrow.setX(pointX + DensityUtils.dpToPx(5));
                downArrow.setY(pointY - DensityUtils.dpToPx(27));
            }else if(targetId.equals("findpagead")) {
                contentY = pointY - DensityUtils.dpToPx(85);
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);

                downArrow.setX(pointX + DensityUtils.dpToPx(5));
                downArrow.setY(pointY - DensityUtils.dpToPx(27));
            } else {
                contentY = pointY - DensityUtils.dpToPx(165);
            }
            bgLayout.setBackgroundResource(ResourceIds.DrawableRes.article_blacklist_bg);
            // Above the point, the content and the background share the same Y.
            contentLayout.setY(contentY);
        }

        // Example with a 1080px screen and dpToPx scaling by 2: contentWidth = (1080 − 44) / 2 =
        // 518. A tap at pointX 300 is in the left half, so the panel is centred on the tap at
        // contentX = 300 − 259 = 41. A tap in the right half keeps the right alignment from the
        // layout.
        if(targetId.equals("waterfall")) {
            bgLayout.setVisibility(View.GONE);
            int screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
            int contentWidth = (screenWidth - DensityUtils.dpToPx(22))/2;
            Boolean flag = pointX < (screenWidth / 2) ?true:false;
            if(flag) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                // removeRule exists only from API 17, so below that the right-align rule stays in
                // place while setX is still applied.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);//水平居右
                }
                contentLayout.setLayoutParams(layoutParams);
                contentX = pointX - contentWidth/2;
                contentLayout.setX(contentX);
            }
            
            // The circle marks the tap point, drawn 10dp above it.
            circleIcon.setX(pointX);
            circleIcon.setY(pointY - DensityUtils.dpToPx(10));
        }else if(targetId.equals("imagefull")) {
            bgLayout.setVisibility(View.GONE);
            int screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
            int contentWidth = (screenWidth - DensityUtils.dpToPx(22))/2;
            Boolean flag = pointX < (screenWidth / 2) ?true:false;
            if(flag) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);//水平居右
                }
                contentLayout.setLayoutParams(layoutParams);
                contentX = pointX - contentWidth/2;
                contentLayout.setX(contentX);
            }

            circleIcon.setX(pointX);
            circleIcon.setY(pointY - DensityUtils.dpToPx(10));
        }else if(targetId.equals("findpagead")) {
            bgLayout.setVisibility(View.GONE);
            int screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
            int contentWidth = (screenWidth - DensityUtils.dpToPx(22))/2;
            Boolean flag = pointX < (screenWidth / 2) ?true:false;
            if(flag) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);//水平居右
                }
                contentLayout.setLayoutParams(layoutParams);
                contentX = pointX - contentWidth/2;
                contentLayout.setX(contentX);
            }

            circleIcon.setX(pointX);
            circleIcon.setY(pointY - DensityUtils.dpToPx(10));
        }

        // Example with dpToPx scaling by 2 and type 20: both right margins become 20 + 20 = 40px.
        if(type > 0){
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)bgLayout.getLayoutParams();
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
            bgParams.rightMargin = DensityUtils.dpToPx(10) + type;
            contentParams.rightMargin = DensityUtils.dpToPx(10) + type;
            bgLayout.setLayoutParams(bgParams);
            contentLayout.setLayoutParams(contentParams);
        }

        // Set after the branches so the background always starts at contentY, including the
        // below-point case where the content is 8dp lower.
        bgLayout.setY(contentY);
        // The adapter is always created but only attached when the tag row is shown.
        tagAdapter = new TagAdapter(this,tags);
        // The tag row is hidden for blockdetail, imagefull, leadnewslist and findpagead; it is
        // shown for waterfall and for the default layout.
        if(targetId.equals("blockdetail") || targetId.equals("imagefull")){
            shieldTagsLayout.setVisibility(View.GONE);
        }else if(targetId.equals("leadnewslist") || targetId.equals("findpagead")){
            shieldTagsLayout.setVisibility(View.GONE);
        }else{
            shieldTagsLayout.setVisibility(View.VISIBLE);
            tagsList.setAdapter(tagAdapter);
            tagsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When logged out, the panel is hidden and the login dialog takes over;
                    // dismissing that dialog finishes the activity.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        rootLayout.setVisibility(View.GONE);
                        showLoginDialog();
                    } else {
                        // The tapped tag's name is submitted with type 98; the success callback
                        // shows the one-time dialog, because 98 is not 11.
                        String key = tags.get(position).name;
                        submitBlacklist(ArticleFilterAty.this, topicKey, 98, key,false, new StringResponseHandler() {
                            @Override
                            public void onText(String txt) {
                                showShieldResult(98);
                            }
                        });
                        StatHelper.onCardEvent(getPageName(),"click",null,null,null,"shieldtag",null,null);
                    }
                }
            });
        }

    }

    /**
     * Handles each tap by comparing view ids; the same ids dispatch the same way whichever layout
     * was loaded.
     */
    @Override
    public void onClick(View v) {
        // A tap on the root area outside the panel closes the menu.
        if(v.getId() == rootLayout.getId()) {
            rootLayout.setVisibility(View.GONE);
            finish();
        }
        else if(v.getId() == shieldContentLayout.getId()) {
            if(!LoginManager.getInstance().isLoggedIn()) {
                rootLayout.setVisibility(View.GONE);
                showLoginDialog();
            }else {
                StatHelper.onCardEvent(getPageName(),"click",null,null,null,"shieldcontent",null,null);
                // With no qid on leadnewslist or findpagead, no request is made: only the
                // topic-delete event is posted and the screen closes at once.
                if (qid == null && targetId.equals("leadnewslist")) {
                    postTopicDelete(topicKey);
                    finish();
                }else if (qid == null && targetId.equals("findpagead")) {
                    postTopicDelete(topicKey);
                    finish();
                }else {
                    // Content blocks send type 11, or 20 for imagefull; either way the callback
                    // passes 11, so the screen closes without the success dialog.
                    int sharetype = 11;

                    if (targetId != null && targetId.equals("imagefull")) {
                        sharetype = 20;
                    }
                    submitBlacklist(this, topicKey, sharetype, topicKey,false, new StringResponseHandler() {
                        @Override
                        public void onText(String txt) {
                            showShieldResult(11);
                        }
                    });
                }
            }
        }
        else if(v.getId() == shieldTagsLayout.getId()) {
            // Switches to the tag list page; the back icon switches back without closing the menu.
            firstPage.setVisibility(View.GONE);
            tagsPage.setVisibility(View.VISIBLE);
            StatHelper.onCardEvent(getPageName(),"click",null,null,null,"shieldtagentry",null,null);
            StatHelper.onCardEvent(getPageName(),"shieldtagwinshow",null,null,null,null,null,null);

        }
        else if(v.getId() == shieldAuthorLayout.getId()) {
            if(!LoginManager.getInstance().isLoggedIn()) {
                rootLayout.setVisibility(View.GONE);
                showLoginDialog();
            }else {
                // The author is blocked by sending qid as the value with type 61.
                submitBlacklist(this, topicKey, 61, qid,false, new StringResponseHandler() {
                    @Override
                    public void onText(String txt) {
                        showShieldResult(61);
                    }
                });
                StatHelper.onCardEvent(getPageName(),"click",null,null,null,"shielduser",null,null);
            }
        }
        else if(v.getId() == backIcon.getId()) {
                // Restores the first page and hides the tag list.
                firstPage.setVisibility(View.VISIBLE);
                tagsPage.setVisibility(View.GONE);
        }
        else if(v.getId() == tagsPage.getId()) {
        }
    }

    /**
     * Shows the login prompt. "Go login" records the stats and opens the login or profile screen;
     * "later" does nothing itself. Once the dialog is dismissed, the dismiss listener hides the
     * panel and finishes this activity.
     */
    private void showLoginDialog() {
        DoubleChooseDialog dialog = new DoubleChooseDialog(this);
        dialog.setTitleText(AppContext.getContext().getString(ResourceIds.StringRes.unlogin_dialog_tips));
        dialog.setNegativeButton(AppContext.getContext().getString(ResourceIds.StringRes.lateron), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setPositiveButton(AppContext.getContext().getString(ResourceIds.StringRes.gologin), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginManager.getInstance().onTurnLoginClick("shieldcontent", "findpage");
                StatHelper.onCardEvent(getPageName(),"click",null,null,null,"loginbutton",null,null);
                ActivityRouter.openLoginOrProfile(ArticleFilterAty.this, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rootLayout.setVisibility(View.GONE);
                finish();
            }
        });
        dialog.show();
        // Logged right after the dialog is shown.
        StatHelper.onCardEvent(getPageName(),"shieldloginwin",null,null,null,null,null,null);
    }

    /**
     * Adds the value to the blacklist (or removes it when isLikeDelete is set) and posts the change.
     */
    public static void submitBlacklist(final Context context, final String topictKey, final int type, final String value, final boolean isLikeDelete, final StringResponseHandler callback){

        // isLikeDelete chooses the delete URL with the value sent as "qid", or the save URL with
        // the value sent as "key"; type is sent in both cases. The response is parsed as a bean
        // whose errno decides success.
        HashMap<String,String> params = new HashMap<>();
        String url = "";
        if (isLikeDelete){
            url = ApiUrls.decorate(ApiUrls.deleteBlacklistUrl());
            params.put("qid", value);
        }else {
            url = ApiUrls.decorate(ApiUrls.saveBlacklistUrl());
            params.put("key", value);
        }
        params.put("type",String.valueOf(type));
        HttpClient.getInstance().post(context, url, params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError her, Exception e) {
                // Transport errors pass a null message, so onFailure falls back to the network
                // error text.
                onFailure(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> responseBody) {
                // Only errno 0 counts as success: the callback runs first, then the EventBus
                // notifications are posted.
                if(responseBody.errno == 0) {
                    if(callback != null) {
                        callback.onText(responseBody.data);
                    }
                    Intent intentEvent = new Intent();
                    intentEvent.setAction("ACTION_MYBLACKLIST_CHANGED");
                    // The event carries flag 1 for a save and 0 for a delete, along with the same
                    // key and type that were sent to the server.
                    int flag =0;
                    if (isLikeDelete){
                        flag =0;
                    }else {
                        flag =1;
                    }
                    intentEvent.putExtra("flag",flag);
                    intentEvent.putExtra("key",value);
                    intentEvent.putExtra("type",type);
                    org.greenrobot.eventbus.EventBus.getDefault().post(intentEvent);
                    // Only saves post topic removal; postTopicDelete itself skips a null or empty
                    // topic key.
                    if (!isLikeDelete){
                        postTopicDelete(topictKey);
                    }
                }else {
                    onFailure(responseBody.errmsg);
                }
            }
            // Shared by transport errors and non-zero errno: it calls callback.onError with nulls,
            // then toasts the server message or the network error fallback.
            public void onFailure(String errMsg) {
                if(callback != null) {
                    callback.onError(null,null);
                }
                if(TextUtils.isEmpty(errMsg)){
                    errMsg = AppContext.getContext().getString(ResourceIds.StringRes.Net_Error);
                }
                ToastUtils.showShort(AppContext.getContext(), errMsg);
            }
        });
    }
    /**
     * Posts ACTION_TOPIC_DELETE with the key on the default EventBus; a null or empty key posts
     * nothing.
     */
    public static void postTopicDelete(String topictKey){
        if (!TextUtils.isEmpty(topictKey)){
            Intent intentEvent = new Intent();
            intentEvent.setAction("ACTION_TOPIC_DELETE");
            intentEvent.putExtra("topickey",topictKey);
            org.greenrobot.eventbus.EventBus.getDefault().post(intentEvent);
        }
    }

    /**
     * Type 11 closes the screen directly. For other types, the "blacklist" preference, true by
     * default, makes the success dialog appear once; it is set to false right after show, so later
     * blocks just finish. The dialog's dismiss listener finishes the activity.
     */
    private void showShieldResult(int type) {
        rootLayout.setVisibility(View.GONE);

        if(type == 11) {
            finish();
        }
        else {
            boolean flag = PrefUtils.getBoolean(null, AppContext.getContext(), "blacklist", true);
            if (flag) {
                SingleChooseDialog dialog1 = new SingleChooseDialog(this);
                dialog1.setTitleText(AppContext.getContext().getString(ResourceIds.StringRes.shield_success_dialog));
                dialog1.setConfirmButton(AppContext.getContext().getString(ResourceIds.StringRes.iknow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rootLayout.setVisibility(View.GONE);
                        finish();
                    }
                });
                dialog1.show();
                PrefUtils.putBoolean(null, AppContext.getContext(), "blacklist", false);
            } else {
                finish();
            }
        }
        // Runs on every path, because finish() does not return from this method; each call
        // therefore logs one success event.
        StatHelper.onCardEvent(getPageName(),"shieldsuccess",null,null,null,null,null,null);
    }
}
