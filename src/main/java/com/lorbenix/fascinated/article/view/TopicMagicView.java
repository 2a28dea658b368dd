/*
 * Shows how many times a topic has received magic, a button for giving magic and a row of up to
 * ten overlapping avatars of recent givers. setTopic must be called before any click or before
 * getUserMagicRank, because both read fields of the stored topic. getUserMagicRank requests the
 * first page of records, and handleRankResponse turns a successful reply into MagicBean entries.
 * Along the way it sets the count label from the reply's stat block and then rebuilds the avatar
 * row. Clicks either send a logged-out user to login, open the reward page, or open the full list
 * of magic users.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 魔法处理view
 */
public class TopicMagicView extends FrameLayout implements View.OnClickListener{

    /**
     * Pixel sizes converted from 20dp and 16dp; a spacing smaller than the avatar makes
     * neighbouring avatars overlap by 4dp.
     */
    protected int avatarSize;
    protected int avatarMargin;
    public RelativeLayout magicRankLayout;
    public RelativeLayout rankLayout;
    public TextView tvMagicCount;
    public ImageView magicButton;
    /**
     * Set only through setTopic; null until then.
     */
    TopicBean topic;
    /**
     * Replaced on each successful rank reply and read by refreshRankView.
     */
    List<MagicBean> magicList;
    public TopicMagicView(Context context) {
        super(context);
        this.initViews();
        this.initListeners();
    }

    public TopicMagicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
        this.initListeners();
    }

    /**
     * Inflates into this FrameLayout itself, so every findViewById below searches the inflated
     * layout.
     */
    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(ResourceIds.ArticleLayout.topic_magic_view, this);
        avatarSize = DensityUtils.dp2px(20f);
        avatarMargin = DensityUtils.dp2px(16f);
        rankLayout = (RelativeLayout) this.findViewById(ResourceIds.ViewIds.layout_rank);
        magicRankLayout = (RelativeLayout) this.findViewById(ResourceIds.ViewIds.layout_magic_rank);
        tvMagicCount = (TextView)this.findViewById(ResourceIds.ViewIds.tv_magic_cout);
        magicButton = this.findViewById(ResourceIds.ViewIds.imgbtn_magic);
        magicButton.setVisibility(VISIBLE);
    }

    private void initListeners() {
        magicButton.setOnClickListener(this);
        magicRankLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == magicButton.getId()){
            // Logged-out users are sent to login instead of the reward flow, and no topic-card
            // event is logged for them.
            if(!LoginManager.getInstance2().isLoggedIn()){
                LoginManager.getInstance2().onTurnLoginClick("reward","topicdetail");
                ActivityRouter.openLoginOrProfile(getContext(), null);
            }else{
                // The author cannot give magic to their own topic and gets a short toast instead,
                // but the click event below is still logged in both cases.
                if(isSelf()){
                    ToastUtils.showShort(getContext(), "不能给自己补魔哦～");
                }else {
                    ActivityRouter.openRewardTopic(getContext(), topic.topicKey, topic.type);
                }
                StatHelper.onTopicCardEvent("topicdetail", "click", "" + topic.type, topic.topicKey, "reward", null);
            }
        }else if(v.getId() == magicRankLayout.getId()){
            //使用魔法列表
            ActivityRouter.openUsedMagicRank(getContext(),topic.topicKey,null);
            StatHelper.onTopicCardEvent("topicdetail","click",""+topic.type,topic.topicKey,"rewardlist",null);
        }
    }
    public void setTopic(TopicBean data){
        topic = data;
    }
    /**
     * Returns false when there is no topic, no logged-in user info or no author qid, so the reward
     * button treats those cases as someone else's topic.
     */
    public boolean isSelf() {
        return topic != null && LoginManager.getInstance2().getUserInfo() != null
                && topic.userQid != null && topic.userQid.equals(LoginManager.getInstance2().getQid());
    }
    /**
     * Always asks for page 1 with order "ctime,-1", so repeated calls refresh the same first page
     * rather than paging.
     */
    public void getUserMagicRank(){
        HashMap<String,String> record = new HashMap<>();
        record.put("topic_key",topic.topicKey);
        record.put("page","1");
        record.put("order","ctime,-1");
        // The endpoint comes from ApiUrls.decorate, and a failed request leaves the label and
        // avatars as they were.
        HttpClient.getInstance().request(this.getContext(), ApiUrls.decorate(ApiUrls.topicMagicUrl()), record, new StringResponseHandler() {
            @Override
            public void onError(HttpError httpError, Exception e) {

            }

            @Override
            public void onText(String s) {
                handleRankResponse(s);
            }
        });
    }

    /**
     * Any JSON parsing exception is caught here, so a malformed reply leaves the views unchanged;
     * a non-zero errno also changes nothing.
     */
    private void handleRankResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            int errno = object.optInt("errno");
            if(errno == 0){//获取积分使用列表
                magicList = parseMagicList(object);
                refreshRankView();
            }
        }catch (Exception e){

        }
    }

    /**
     * 刷新排行榜
     */
    private void refreshRankView() {
        // An empty or missing list returns before removeAllViews, so avatars from an earlier reply
        // stay on screen.
        if(magicList != null && magicList.size() > 0){
            rankLayout.removeAllViews();
            for (int i = 0; i < magicList.size(); i++){
                // At most ten entries, index 0 to 9, are drawn.
                if(i==10){
                    break;
                }
                MagicBean bean = magicList.get(i);
                // Entries without a user or avatar URL add no view, but their index still counts
                // toward the ten-entry limit.
                if(bean.user != null && !TextUtils.isEmpty(bean.user.avator)){
                    WebImageView avatarView = new WebImageView(getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize,avatarSize);
                    // The offset follows the list index, not the number of avatars drawn, so a
                    // skipped entry leaves an empty slot; for example, index 3 sits at 3 × 16dp =
                    // 48dp.
                    params.leftMargin = i*avatarMargin;
                    avatarView.setLayoutParams(params);
                    avatarView.loadImage(bean.user.avator,10);
                    rankLayout.addView(avatarView);
                }
            }
        }
    }

    /**
     * Builds a new list each time, which shadows the field, and as a side effect updates the count
     * label when stat.times is present.
     */
    private List<MagicBean> parseMagicList(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        List<MagicBean> magicList = new ArrayList<>();

        // A missing data object or list yields an empty list, which refreshRankView then ignores.
        if (data != null && data.has("list")) {
            JSONArray array = data.optJSONArray("list");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    MagicBean magicBean = new MagicBean();
                    magicBean.fromJson(array.optJSONObject(i));
                    magicList.add(magicBean);
                }
            }
        }
        // The count label is updated independently of the list, so a reply carrying only stat
        // still changes the text.
        if (data != null && data.has("stat")) {
            JSONObject stat = data.optJSONObject("stat");
            if (stat != null && stat.has("times")) {
                setTopicMagicTimes(stat.optInt("times"));
            }
        }
        return magicList;
    }
    private void setTopicMagicTimes(int times) {
        tvMagicCount.setText("收到" + times + "次补魔");
    }
}
