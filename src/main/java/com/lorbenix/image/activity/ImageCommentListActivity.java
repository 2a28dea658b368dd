/*
 * Shows the image grading comment list as a full-width window anchored to the bottom of the
 * screen. onCreate reads the ImageFullBean from the intent and fills in defaults. It then inflates
 * the layout, places an ImageCommentListFragment and logs a page-shown event tagged with the
 * picture id. The rarity header is filled 350 ms later from the same image object. Tapping the
 * backdrop or pressing back calls finish, which posts the image on the EventBus. The comment
 * button opens the image comment creation screen.
 */
package com.lorbenix.image.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.fragment.ImageCommentListFragment;
import com.lorbenix.image.view.ThemeImageRarityTopLayout;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.DensityUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 图集分级评级 列表页
 */
public class ImageCommentListActivity extends StatFragmentActivity implements
        View.OnClickListener {

    /**
     * Never null once readIntent has run, and by then its rarity is non-null too.
     */
    public ImageFullBean image;
    public ImageCommentListFragment listFragment;
    public ThemeImageRarityTopLayout rarityTopLayout;

    /**
     * Reads image.id on each event, so image must be set before the first event; onCreate logs
     * only after readIntent.
     */
    private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            params.put("pictureid", image.id);
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is in place while the base class creates
        // itself.
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        // Bottom gravity here, combined with the full display width set in initViews, pins the
        // window to the bottom edge at screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.image_comment_list_aty);
        initViews();
        StatHelper.onEvent(getStatPage(), "pageshown", null, getPageInfo());

    }

    public String getStatPage() {
        return "picturegrade";
    }

    public void readIntent(Intent intent) {
        // A missing extra is replaced by an empty bean rather than left null.
        image = intent.getParcelableExtra("content");
        if (image == null) {
            image = new ImageFullBean();
        }
        // Supplies a default rarity with max_user_liked 1, so code reading image.rarity never sees
        // null.
        if (image.rarity == null) {
            image.rarity = new QuestionBean();
            image.rarity.max_user_liked = 1;
        }
    }

    public void initViews() {
        int width = DensityUtils.getDisplayMetrics().widthPixels;
        // Forces the root to the display width in pixels by editing its params in place before the
        // first layout.
        findViewById(R.id.root_layout).getLayoutParams().width = width;
        rarityTopLayout = findViewById(R.id.fl_rarity_top);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.cnt_layout, listFragment = new ImageCommentListFragment()).commitAllowingStateLoss();
        // The root closes the screen. cnt_layout also gets this listener so taps inside the
        // content are consumed instead of reaching the root; onClick ignores its id.
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.cnt_layout).setOnClickListener(this);
        findViewById(R.id.rl_commentbtn).setOnClickListener(this);

        // Fills the header after 350 ms, using the image as it is at that moment.
        rarityTopLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                rarityTopLayout.setData(image, true);
            }
        }, 350);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Posted before super.finish, so every close through finish sends this same image object
        // to ImageFullBean subscribers.
        EventBus.getDefault().post(image);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            finish();
        } else if (v.getId() == R.id.rl_commentbtn) {
            StatHelper.onEvent(getStatPage(), "click", "comment", getPageInfo());
            // Opens the creation screen with picturethemedetail as the source while this screen
            // stays open underneath.
            ActivityRouter.openImageCommentCreate(this, CommentCreateBean.fromTarget(image), "picturethemedetail");
        }
    }
}
