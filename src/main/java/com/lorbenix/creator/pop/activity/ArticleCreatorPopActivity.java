/*
 * Shows a full-screen chooser of post types over a mask image, then opens the creator for the
 * chosen type. onCreate reads the article to prefill, merging JSON from the data URI's "extra"
 * query parameter. It then builds the views and calls showPop. showPop sends users who are not
 * logged in to login and finishes; otherwise refreshItems binds the six slots from the user's
 * publish permissions or a default list, and the slots are animated in one after another. Tapping
 * a slot dismisses the chooser and opens the creator with that slot's type tag and the article.
 * Tapping the mask or pressing back only dismisses it.
 */
package com.lorbenix.creator.pop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.anim.TensionInterpolator;
import com.google.gson.reflect.TypeToken;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbetia.json.GsonUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCreatorPopActivity extends StatFragmentActivity implements View.OnClickListener {

    /**
     * Its visibility serves as the shown flag: showPop animates only while it is not visible, and
     * dismissPop acts only while it is.
     */
    protected ImageView maskView;
    protected View popLayout;

    protected View closeButton;

    /**
     * Null when the intent has neither a "content" extra nor a non-empty "extra" query parameter;
     * it is passed unchanged to the creator on click.
     */
    protected ArticleCreateBean articleBean;

    // 按顺序，每项为 {类型, 图标, 标题, 副标题}
    public static final int[] videoItem = {4, R.drawable.creator_pop_icon_video,
            R.string.creator_video, R.string.creator_video_lable};

    public static final int[] audioItem = {5, R.drawable.creator_pop_icon_audio,
            R.string.creator_audio, R.string.creator_audio_lable};

    public static final int[] voteItem = {3, R.drawable.creator_pop_icon_vote,
            R.string.creator_vote, R.string.creator_vote_lable};

    public static final int[] qaItem = {2, R.drawable.creator_pop_icon_qa,
            R.string.creator_qa, R.string.creator_qa_lable};

    public static final int[] normalItem = {1, R.drawable.creator_pop_icon_normal,
            R.string.creator_normal, R.string.creator_normal_lable};

    public static final int[] webItem = {6, R.drawable.creator_pop_icon_web,
            R.string.creator_web, R.string.creator_web_lable};

    /**
     * This order is only the lookup order and the order of the default list; slot order comes from
     * the permission list in refreshItems.
     */
    public static final int[][] itemConfigs = {videoItem, audioItem, voteItem, qaItem, normalItem, webItem};

    /**
     * Six entries, filled by initViews from the six layout slot ids.
     */
    protected View[] itemViews = new View[itemConfigs.length];

    /**
     * The list last bound to the slots; it is null until the first refreshItems.
     */
    protected ArrayList<String> shownTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_no, 0);
        parseIntent(getIntent());
        // Must run before showPop, which reads maskView, popLayout, closeButton and itemViews.
        initViews();
        showPop();
    }

    public void parseIntent(Intent i) {
        articleBean = i.getParcelableExtra("content");
        // A non-empty "extra" query parameter on the data URI is merged over the parcelled bean.
        if (i.getData() != null) {
            String extra = i.getData().getQueryParameter("extra");
            if (!TextUtils.isEmpty(extra)) {
                articleBean = mergeExtra(articleBean, extra);
            }
        }
    }

    /**
     * Creates the bean if it is null and gives it non-null imgs and tags lists before parsing.
     * Because optString returns "" for a missing key, title and content are always overwritten. If
     * extra is not a JSON object, the JSONException is printed and the bean comes back with only
     * its missing lists filled in.
     */
    public static ArticleCreateBean mergeExtra(ArticleCreateBean bean, String extra) {
        if (!TextUtils.isEmpty(extra)) {
            try {
                if (bean == null) {
                    bean = new ArticleCreateBean();
                }
                if (bean.imgs == null) {
                    bean.imgs = new ArrayList<ImageBean>();
                }
                if(bean.tags == null){
                    bean.tags = new ArrayList<TagBean>();
                }
                JSONObject jsonObject = new JSONObject(extra);
                bean.title = jsonObject.optString("title");
                bean.content = jsonObject.optString("desc");
                String image = jsonObject.optString("image", "");
                if (!TextUtils.isEmpty(image)) {
                    // A fresh single-image list replaces any images carried in the parcel.
                    bean.imgs = new ArrayList<ImageBean>();
                    bean.imgs.add(new ImageBean(image));
                }

                String tag = jsonObject.optString("tag", "");
                if(!TextUtils.isEmpty(tag)){
                    TagBean tagBean = GsonUtils.fromJson(tag, TagBean.class);
                    if(tagBean != null){
                        // A single "tag" replaces existing tags; "tags" below is then appended, so
                        // {"tag":A,"tags":[B,C]} yields [A, B, C].
                        bean.tags = new ArrayList<>();
                        bean.tags.add(tagBean);
                    }
                }
                
                String tags = jsonObject.optString("tags", "");
                if(!TextUtils.isEmpty(tags)){
                    // A TypeToken is needed so Gson builds a list of TagBean from the JSON array.
                    ArrayList<TagBean> tagBeanList = (ArrayList<TagBean>) GsonUtils.fromJson2(tags, new TypeToken<ArrayList<TagBean>>(){}.getType());
                    if(tagBeanList != null){
                        bean.tags.addAll(tagBeanList);
                    }
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return bean;
    }

    public void initViews() {
        setContentView(R.layout.creator_pop_aty);

        itemViews[0] = findViewById(R.id.layout_col_item1);
        itemViews[1] = findViewById(R.id.layout_col_item2);
        itemViews[2] = findViewById(R.id.layout_col_item3);
        itemViews[3] = findViewById(R.id.layout_col_item4);
        itemViews[4] = findViewById(R.id.layout_col_item5);
        itemViews[5] = findViewById(R.id.layout_col_item6);

        closeButton = findViewById(R.id.btn_close);
        maskView = (ImageView) findViewById(R.id.mc_view);
        popLayout = findViewById(R.id.layout_pop);

        for (int i = 0; i < itemViews.length; i++) {
            // All six slots get the listener, including ones that will stay hidden; their type tag
            // is only set in refreshItems.
            itemViews[i].setOnClickListener(this);
        }

        maskView.setOnClickListener(this);

        // The mask background is decoded through BitmapUtils with a 720x1280 target size.
        maskView.setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), R.drawable.creator_pop_bg, 720, 1280));
    }

    /**
     * Slot i shows the config whose type code equals showItems.get(i). With the default list
     * ["4","5","3","2","1"], slot 0 becomes video and slot 5 stays invisible. With permissions
     * ["6","1"], slots 0 and 1 become web and normal and slots 2 to 5 stay invisible. A code that
     * matches no config leaves its slot invisible.
     */
    public void refreshItems() {
        ArrayList<String> showItems = null;
        if (LoginManager.getInstance().getUserInfo() != null) {
            showItems = LoginManager.getInstance().getUserInfo().topicPublishPermission;
        }
        if (showItems == null || showItems.isEmpty()) {
            showItems = new ArrayList<String>();
            for (int i = 0; i < itemConfigs.length; i++) {
                if (itemConfigs[i][0] != 6) {// 默认去掉Wiki按钮
                    showItems.add(String.valueOf(itemConfigs[i][0]));
                }
            }
        }
        // List equality compares contents, so an unchanged list skips rebinding and keeps the
        // current tags.
        if (!showItems.equals(shownTypes)) {
            shownTypes = showItems;
            for (int i = 0; i < itemConfigs.length; i++) {
                itemViews[i].setVisibility(View.INVISIBLE);
                for (int j = 0; j < itemConfigs.length; j++) {
                    int itemTag = itemConfigs[j][0];
                    // The size check keeps get(i) in range when fewer types than slots are
                    // allowed.
                    if (i < showItems.size() && TextUtils.equals(showItems.get(i), String.valueOf(itemTag))) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        // The type code is stored as an Integer tag and read back through toString
                        // by showPop and onClick.
                        itemViews[i].setTag(itemTag);
                        ImageView img_item = (ImageView) itemViews[i].findViewById(R.id.img_item);
                        img_item.setImageResource(itemConfigs[j][1]);
                        TextView tv_title_item = (TextView) itemViews[i].findViewById(R.id.tv_title_item);
                        tv_title_item.setText(itemConfigs[j][2]);
                        TextView tv_subtitle_item = (TextView) itemViews[i].findViewById(R.id.tv_subtitle_item);
                        tv_subtitle_item.setText(itemConfigs[j][3]);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns false when it finishes for login or when the chooser is already shown. The second
     * branch covers a user who counts as logged in but fails ensureLoggedIn, and sends them to
     * account login instead.
     */
    public boolean showPop() {
        boolean shouldShow = true;
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().onTurnLoginClick("topicbutton", getSourcePage());
            ActivityRouter.openLoginOrProfile(this, null);
            finish();
            shouldShow = false;
        } else if (!ActivityRouter.ensureLoggedIn(this, false)) {
            ActivityRouter.loginWithAccount(this, "topicbutton", getSourcePage());
            finish();
            shouldShow = false;
        } else {
            refreshItems();
            // An already visible mask means the chooser is on screen, so only the item binding
            // above is refreshed.
            if (maskView.getVisibility() != View.VISIBLE) {
                StatHelper.onEvent("choosetopic", "pageshown", null, getSourcePage());
                closeButton.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
                popLayout.setVisibility(View.VISIBLE);
                // Each visible slot gets a delay 50 ms later than the one before, so three visible
                // slots appear at 50, 100 and 150 ms.
                int delay = 50;

                for (int i = 0; i < itemViews.length; i++) {
                    if (itemViews[i].getVisibility() == View.VISIBLE) {
                        if (StringUtils.parseIntOrDefault(itemViews[i].getTag().toString(), 1) == 6) {

                            StatHelper.onEvent("choosetopic", "wikitabshown", null, getSourcePage());
                        }
                        // Hidden now and made visible again in the posted runnable, so each slot
                        // pops in with its own animation in turn.
                        itemViews[i].setVisibility(View.INVISIBLE);
                        final int position = i;
                        popLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                itemViews[position].setVisibility(View.VISIBLE);
                                itemViews[position].startAnimation(createItemAnimation(itemViews[position]));
                            }
                        }, delay);
                        delay = delay + 50;
                    }
                }
            } else {
                shouldShow = false;
            }
        }
        return shouldShow;
    }

    /**
     * Reuses an animation already attached to the view; otherwise it loads creator_bottom_in with
     * a TensionInterpolator of tension 1.5.
     */
    protected Animation createItemAnimation(View item) {
        Animation translateAnimation = null;
        if (item.getAnimation() != null) {
            translateAnimation = item.getAnimation();
        } else {
            translateAnimation = AnimationUtils.loadAnimation(this, R.anim.creator_bottom_in);
            translateAnimation.setInterpolator(new TensionInterpolator(1.5f));
        }
        return translateAnimation;
    }

    /**
     * Hides the chooser and finishes only while the mask is visible, and returns whether it did
     * so.
     */
    public boolean dismissPop() {
        boolean shouldDismiss = false;
        if (maskView.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            popLayout.setVisibility(View.GONE);
            finish();
            shouldDismiss = true;
        }
        return shouldDismiss;
    }

    /**
     * When the stats helper's current page is this chooser, it reports the previous page instead,
     * so events name the page that opened the chooser.
     */
    public String getSourcePage() {
        return TextUtils.equals(StatHelper.getCurrentPageName(), getPageName()) ? StatHelper.getPrePageId() : StatHelper.getCurrentPageName();
    }

    @Override
    public void onBackPressed() {
        StatHelper.onEvent("choosetopic", "click", "close", getSourcePage());
        // super.onBackPressed is not called, so back closes the activity only through dismissPop,
        // and only while the mask is visible.
        dismissPop();
    }

    @Override
    public void onClick(View v) {
        if (v == maskView) {
            // 点击蒙板
            StatHelper.onEvent("choosetopic", "click", "close", getSourcePage());
            dismissPop();
        } else {
            // Every non-mask click dismisses; a view without a tag, such as a slot never bound,
            // only closes the chooser.
            dismissPop();
            if (v.getTag() != null) {
                // An unparsable tag falls back to type 1, the normal item.
                int type = StringUtils.parseIntOrDefault(v.getTag().toString(), 1);
                StatHelper.onEvent("choosetopic", "click", StatHelper.getPageKey(type), getSourcePage());
                ActivityRouter.openCreator(this, type, articleBean, getSourcePage());
            }
        }
    }
}
