/*
 * Shows a full-screen pager of images that opens with a shared-element transition from the tapped
 * view and closes back into it. The static start methods build the intent and record the start
 * index in TransitionHelper.currentPosition. When the tapped view is showing a picture, they
 * launch with a scene transition named "share"; otherwise they go through the throttled router.
 * onCreate reads the intent, sets up views and pager, then postpones the enter transition. The
 * page at the current index starts that transition on its next pre-draw after its image load
 * reports, and the pager keeps currentPosition in step so the exit mapping finds the right view.
 */
package com.lorbetia.browerimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.norretro.imageview.FixWidthHeightImageView;
import com.norretro.imageview.WebImageView;
import com.norretro.widget.CustomViewPager;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.bratenix.ImageLoadCallback;
import com.lorbenix.fascinated.adapter.BaseCachePagerAdapter;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.utils.DebugLog;
import com.lorbetia.browerimg.view.ScreenImageLayout;
import com.lorbetia.browerimg.view.ScrollDownLayout;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowerActivity extends StatFragmentActivity {


    //adapter of the image pager
    protected ImagePagerAdapter pagerAdapter;
    protected CustomViewPager imagePager;

    //list of images
    protected List<String> imagePaths;

    //root layout
    protected ScrollDownLayout scrollDownLayout;

    //whether the postponed enter transition has started
    protected boolean transitionStarted = false;

    //whether the view is currently showing a picture
    public static boolean isPicShow(View view){
        if(view instanceof WebImageView){
            return ((WebImageView) view).shouldBlockTouch();
        }
        else if(view instanceof FixWidthHeightImageView){
            return ((FixWidthHeightImageView) view).isShowingImage();
        }
        return false;
    }

    public static void startImgBrower(Context context, List<String> imgDatas, int position, View view, ViewGroup rootLayout) {
        Intent intent = new Intent(context, ImageBrowerActivity.class);
        // The cast requires the caller's list to be an ArrayList; readIntent reads back both
        // "image_paths" and "img_pos".
        intent.putStringArrayListExtra("image_paths", (ArrayList<String>) imgDatas);
        intent.putExtra("img_pos", position);

        // Set before launching so the pager's start page and the exit callback in TransitionHelper
        // agree on the same index.
        TransitionHelper.currentPosition = position;

        if (view != null && context instanceof Activity && isPicShow(view)) {
            // When the click counts as rapid, nothing is launched at all, not even without
            // animation.
            if (!ActivityRouter.isRapidClick(ActivityRouter.clickIntervalMillis)) {
                // Registers the exit mapping on the launching activity before the scene transition
                // is started.
                TransitionHelper.setupSharedElementTransition((Activity) context, view, rootLayout);
                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "share").toBundle());
            }
        } else {
            ActivityRouter.launchActivityMaybeThrottled(context, intent, false);
        }
    }

    public static void startImgDetail(Context context, ImageDetailBean imgDatas, int position, View view, ViewGroup rootLayout) {
        Intent intent = new Intent();
        // The target is named by a string in this package, so this class needs no compile-time
        // reference to it; "image_datas" carries the ImageDetailBean.
        intent.setClassName(context.getPackageName(), "com.lorbenix.fascinated.article.activity.ImageDetailActivity");
        intent.putExtra("image_datas", imgDatas);
        intent.putExtra("img_pos", position);

        TransitionHelper.currentPosition = position;

        if (view != null && context instanceof Activity && isPicShow(view)) {
            if (!ActivityRouter.isRapidClick(ActivityRouter.clickIntervalMillis)) {
                TransitionHelper.setupSharedElementTransition((Activity) context, view, rootLayout);
                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "share").toBundle());
            }
        } else {
            ActivityRouter.launchActivityMaybeThrottled(context, intent, false);
        }
    }

    public static void startImgThemeDetail(Context context, ImageDetailBean imgDatas, View view) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.image.activity.ThemeImageDetailActivity");
        intent.putExtra("image_datas", imgDatas);

        if (view != null && context instanceof Activity && isPicShow(view)) {
            if (!ActivityRouter.isRapidClick(ActivityRouter.clickIntervalMillis)) {
                // No root layout is passed, so only the tapped view is made a transition group and
                // no exit callback is registered.
                TransitionHelper.setupSharedElementTransition((Activity) context, view, null);
                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "share").toBundle());
            }
        } else {
            ActivityRouter.launchActivityMaybeThrottled(context, intent, false);
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which initContentView does
        // later, so this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

        setScrollbackEnabled(false);

        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.enter_image, R.anim.anim_no);

        setTranslucent(true);

        readIntent(getIntent());

        initContentView();

        initViews();

        setupPager();

        // Stays postponed until a page's image load leads to scheduleStartPostponedTransitionImp
        // calling startPostponedEnterTransition.
        ActivityCompat.postponeEnterTransition(this);
    }

    public void initContentView() {
        setContentView(R.layout.brower_image_activity);
    }

    public void initViews() {
        scrollDownLayout = (ScrollDownLayout) findViewById(R.id.root_layout);
        imagePager = (CustomViewPager) findViewById(R.id.image_page);
        positionText = (TextView) findViewById(R.id.tv_pos);
    }

    public void readIntent(Intent intent) {
        imagePaths = intent.getStringArrayListExtra("image_paths");
        // Defaults to 0 when the intent carries no index.
        TransitionHelper.currentPosition = intent.getIntExtra("img_pos", 0);
        //容错
        if(imagePaths == null){
            imagePaths = new ArrayList<String>();
        }
    }

    //shows the current position out of the image count
    protected TextView positionText;

    public void setupPager() {
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);

        imagePager.setAdapter(pagerAdapter);
        // The start page is set before the listener is attached, so it does not trigger
        // onPageSelected; the indicator is first filled in by scheduleStartPostponedTransitionImp.
        imagePager.setCurrentItem(TransitionHelper.currentPosition);
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TransitionHelper.currentPosition = position;
                updateIndicator();
            }
        });
    }

    public void updateIndicator() {
        // Shows a 1-based index: currentPosition 2 with 5 images gives "3/5". The cast relies on
        // createPageView always building ScreenImageLayout pages.
        positionText.setText((TransitionHelper.currentPosition + 1) + "/" + imagePaths.size());

        scrollDownLayout.setTargetViews((ScreenImageLayout) getCurrentView(), null);
    }

    public void scheduleStartPostponedTransition(final View view) {
        if (!transitionStarted) {
            // The listener removes itself on its first call, so each registration fires once, at
            // the view's next pre-draw; returning true lets that draw go ahead.
            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            view.getViewTreeObserver().removeOnPreDrawListener(this);
                            scheduleStartPostponedTransitionImp(view);
                            return true;
                        }
                    });
        }
    }

    public void scheduleStartPostponedTransitionImp(final View view) {
        // Checked again here because several pre-draw listeners can be pending; only the first one
        // to run starts the transition, and none does once the activity is finishing.
        if (!isFinishing() && !transitionStarted) {
            transitionStarted = true;
            updateIndicator();

            ActivityCompat.startPostponedEnterTransition(this);
        }
    }

    public void finishWithTransition() {
        View view = getCurrentView();
        if (view != null) {
            // Names the page the user is on now "share", so the return transition leaves from
            // whichever page was swiped to, not only the starting one.
            ViewCompat.setTransitionName(view, "share");
        }
        ActivityCompat.finishAfterTransition(this);
        overridePendingTransition(R.anim.anim_no, R.anim.exit_image);
    }

    public View getCurrentView() {
        // Null before setupPager has created the adapter.
        return pagerAdapter == null ? null : pagerAdapter.getCachedView(imagePager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }


    public class ImagePagerAdapter extends BaseCachePagerAdapter implements OnViewTapListener {
        private Context context;

        public ImagePagerAdapter(Context ctx, List lst) {
            this.context = ctx;
            // items, inherited from BaseCachePagerAdapter, receives the same list instance that
            // getImagePath indexes.
            items = lst;
        }

        @Override
        public View bindView(ViewGroup parent, View convertView, int position) {
            return createPageView(context, convertView, this, position);
        }

        @Override
        public void onViewTap(View view, float v, float v1) {
            // Any tap on an image closes the browser through the return transition.
            finishWithTransition();
        }
    }

    public String getImagePath(int position){
        // List.get throws IndexOutOfBoundsException for a position outside imagePaths.
        return imagePaths.get(position);
    }

    public View createPageView(Context context, View convertView, ImagePagerAdapter adapter, int position) {
        // A recycled page is reused when given and must be a ScreenImageLayout.
        final ScreenImageLayout layout = convertView == null ? new ScreenImageLayout(context) : (ScreenImageLayout) convertView;

        String path = getImagePath(position);

        // Exact class match: only this activity itself, not a subclass, uses the adapter as tap
        // listener; a subclass that implements OnViewTapListener handles taps itself, and any
        // other context sets no listener here.
        if (context.getClass() == ImageBrowerActivity.class) {
            layout.setImageListeners(adapter, layout);
        } else if (context instanceof OnViewTapListener) {
            layout.setImageListeners((OnViewTapListener) context, null);
        }
        layout.setTag(R.id.tag_position, position);
        // Only the page at the current index, and only before the transition has started, takes
        // the "share" name and the load callback; other pages load without affecting the
        // transition.
        if (TransitionHelper.currentPosition == position) {
            if (!transitionStarted) {
                ViewCompat.setTransitionName(layout, "share");
                layout.setImageLoadListener(new ImageLoadCallback() {
                    @Override
                    public void onLoadResult(int i, String s, Object o) {
                        if(DebugLog.isDebug())
                        DebugLog.log("ImageUtils","scheduleStartPostponedTransition  " + s);
                        // The result arguments are not inspected, so whatever result is reported
                        // schedules the transition start.
                        scheduleStartPostponedTransition(layout);
                    }
                });
            }
        }
        // The load listener was attached above, before this call, so it is in place when the load
        // reports its result.
        layout.loadImage(path, true);
        return layout;
    }


}
