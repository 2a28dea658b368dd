/*
 * A floating overlay window, attached through the activity's WindowManager, shows either a bottle
 * or a person Lottie animation and can be dragged to either screen edge. initWindow places the
 * window at the start point or at the right edge, inflates the layout and attaches it hidden; show
 * then reveals the bottle for a positive time, or the person otherwise. Two handler runnables
 * drive the timed flow: after 4000 ms the bottle dims to alpha 100, and the person view swaps back
 * to the bottle. Touches move the window, snap it to the nearer edge on release and report the
 * side through Callback, while clicks swap the views, log stats and route to login or
 * onPersonClicked.
 */
package com.lorbenix.europeangas.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norretro.imageview.LottieImageView;
import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;

import java.util.Map;

public class FloatBottleView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Position and size of the overlay window; x and y change while dragging and are pushed to the
     * window with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * Display size in pixels, read once when the view is built; half of the width decides which
     * edge the window snaps to.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True when the window sits on the right half; it picks the left or right bottle asset and is
     * the value given to onSideChanged.
     */
    private boolean rightSide;

    /**
     * Set once a move passes the 10px threshold and cleared only on the next ACTION_DOWN, so the
     * click that follows a drag is ignored by onClick.
     */
    private boolean dragging;
    /**
     * Touch offset inside the touched view at ACTION_DOWN, subtracted from the raw screen position
     * so the window's corner keeps the same distance from the finger.
     */
    private float downX;
    private float downY;
    LottieImageView bottleView;
    LottieImageView personView;
    private Activity activity;
    /**
     * Stat fields filled by setStatHelperMap and sent with every StatHelper event.
     */
    private String reqId;
    private int topicType;
    private String topicKey;
    Callback listener;

    /**
     * Optional first window position, used only when its y is above 0.
     */
    Point startPoint;


    public FloatBottleView(Activity activity, Point startPoint) {
        super(activity);
        // startPoint is stored before initWindow because initWindow reads it to place the window.
        this.startPoint = startPoint;
        initWindow(activity);
    }

    private void initWindow(final Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // A start point with y > 0 places the window there and picks its side from x: on a
        // 1080px-wide screen, x = 400 is below 540, so rightSide is false.
        if (startPoint != null && startPoint.y > 0) {
            layoutParams.x = startPoint.x;
            layoutParams.y = startPoint.y;
            if (startPoint.x < screenWidth / 2) {
                rightSide = false;
            } else {
                rightSide = true;
            }
        } else {
            // Without a usable start point the window goes to x = screenWidth, the right edge,
            // 80dp below the vertical centre.
            layoutParams.x = screenWidth;
            rightSide = true;
            layoutParams.y = screenHeight / 2 + DensityUtils.dpToPx(80f);
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The content is added before the window is attached, and the window is attached only
        // while the activity is not finishing.
        this.addView(createView(activity));
        if (this.activity != null && !this.activity.isFinishing()) {
            windowManager.addView(this, layoutParams);
        }
        // The window starts hidden; listener is still null here, so hide makes no callback.
        hide();
    }

    /**
     * Loads both Lottie animations, with the bottle on its right-edge asset by default, and sends
     * clicks and touches of both views and of the root to this class. Measuring with UNSPECIFIED
     * specs gives the view its natural size before it is in a window.
     */
    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(AppResources.layout.european_gas_float_view,
                null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottleView = (LottieImageView) view.findViewById(AppResources.id.animation_view1);
        personView = (LottieImageView) view.findViewById(AppResources.id.animation_view2);
        bottleView.setImageAssetsFolder("epg_bottle_right/images");
        bottleView.setAnimation("epg_bottle_right/data.json");
        personView.setImageAssetsFolder("epg_person/images");
        personView.setAnimation("epg_person/data.json");
        bottleView.setOnClickListener(this);
        personView.setOnClickListener(this);
        bottleView.setOnTouchListener(this);
        personView.setOnTouchListener(this);
        view.setOnTouchListener(this);

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    public void show(int time) {
        // Does nothing if the view is already visible. Pending runnables are removed first so an
        // earlier timer cannot fire into the new state; time matters only by its sign.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            handler.removeCallbacks(showPersonRunnable);
            handler.removeCallbacks(fadeBottleRunnable);
            // A positive time shows the bottle with the asset for the current side, logs a show
            // event and dims it after 4000 ms; zero or less shows the person and swaps back to the
            // bottle after 4000 ms.
            if (time > 0) {
                bottleView.setVisibility(VISIBLE);
                personView.setVisibility(GONE);
                if (rightSide) {
                    bottleView.setImageAssetsFolder("epg_bottle_right/images");
                    bottleView.setAnimation("epg_bottle_right/data.json");
                } else {
                    bottleView.setImageAssetsFolder("epg_bottle_left/images");
                    bottleView.setAnimation("epg_bottle_left/data.json");
                }
                playBottleAnimation();
                StatHelper.onTopicCardEvent("topicdetail", "ouqibottleshow", topicType + "", topicKey, null, reqId);
                handler.postDelayed(fadeBottleRunnable, 4000);
            } else {
                personView.setVisibility(VISIBLE);
                bottleView.setVisibility(GONE);
                playPersonAnimation();
                handler.postDelayed(showPersonRunnable, 4000);
            }
        }
    }

    public void savePosition() {
        // Stores the position as "x,y" text, e.g. "0,1240", under the floatpoint preference, then
        // detaches the window.
        String position = layoutParams.x + "," + layoutParams.y;
        PrefUtils.putString(null, AppContext.getContext(), "floatpoint", position);
        removeView();
    }

    public void hide() {
        // Stops both animations and timers before hiding so no runnable makes a view visible
        // behind the hidden window; it reports true to the listener whatever rightSide holds.
        stopBottleAnimation();
        stopPersonAnimation();
        handler.removeCallbacks(fadeBottleRunnable);
        handler.removeCallbacks(showPersonRunnable);
        setVisibility(GONE);
        if (listener != null) {
            listener.onSideChanged(true);
        }
    }


    /**
     * The play and stop helpers check isAnimating first, so a repeated call neither restarts nor
     * re-stops an animation, and they skip a view that has not been created.
     */
    private void stopBottleAnimation() {
        if (bottleView != null) {
            if (bottleView.isAnimating()) {
                bottleView.stopAnimation();
            }
        }
    }

    private void stopPersonAnimation() {
        if (personView != null) {
            if (personView.isAnimating()) {
                personView.stopAnimation();
            }
        }
    }

    private void playBottleAnimation() {
        if (bottleView != null) {
            if (!bottleView.isAnimating()) {
                bottleView.playAnimation();
            }
        }
    }

    private void playPersonAnimation() {
        if (personView != null) {
            if (!personView.isAnimating()) {
                personView.playAnimation();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen positions, while getX and getY are relative to the touched
        // view.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            // A new touch cancels both timers, stops the animations and restores full bottle
            // opacity so the view is not dim while it is handled.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handler.removeCallbacks(showPersonRunnable);
                handler.removeCallbacks(fadeBottleRunnable);
                stopBottleAnimation();
                stopPersonAnimation();
                if (bottleView != null) {
                    bottleView.setImageAlpha(255);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // While dragging, the window's top-left follows the raw finger position minus the
                // down offset: raw (900, 1200) with offset (30, 40) moves it to (870, 1160).
                if (dragging) {
                    if (rightSide) {
                        layoutParams.x = (int) (x - downX);
                    } else {
                        layoutParams.x = (int) (x - downX);
                    }
                    layoutParams.y = (int) (y - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                } else {
                    // Dragging starts when either axis moves more than 10px. Moving from (50,50)
                    // to (65,55) gives dx 15, dy 5 and starts a drag.
                    if (Math.abs(downX - currentX) > 10 || Math.abs(downY - currentY) > 10) {
                        dragging = true;
                        if (rightSide) {
                            layoutParams.x = (int) (x - downX);
                        } else {
                            layoutParams.x = (int) (x - downX);
                        }
                        layoutParams.y = (int) (y - downY);
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the window snaps to the nearer edge: on a 1080px screen, x = 600 is
                // at least 540 and snaps to 1080 on the right, while x = 300 snaps to 0 on the
                // left.
                if (layoutParams.x >= screenWidth / 2) {
                    layoutParams.x = screenWidth;
                    rightSide = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    rightSide = false;
                    layoutParams.x = 0;
                }
                windowManager.updateViewLayout(this, layoutParams);
                downX = 0;
                downY = 0;
                // The bottle asset is reloaded for the new side, and the visible view restarts its
                // animation and its 4000 ms timer, both of which ACTION_DOWN cancelled.
                if (rightSide) {
                    bottleView.setImageAssetsFolder("epg_bottle_right/images");
                    bottleView.setAnimation("epg_bottle_right/data.json");
                } else {
                    bottleView.setImageAssetsFolder("epg_bottle_left/images");
                    bottleView.setAnimation("epg_bottle_left/data.json");
                }
                if (bottleView.getVisibility() == View.VISIBLE) {
                    playBottleAnimation();
                    handler.postDelayed(fadeBottleRunnable, 4000);
                } else {
                    playPersonAnimation();
                    handler.postDelayed(showPersonRunnable, 4000);
                }
                // listener is called here without a null check, so it must be set before the first
                // touch ends.
                listener.onSideChanged(rightSide);
                break;
        }
        // Returning false leaves the event unconsumed, so the child's click handling still runs
        // after a tap.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == bottleView.getId()) {
            if (!dragging) {
                StatHelper.onTopicCardEvent("topicdetail", "click", topicType + "", topicKey, "ouqibottle", reqId);
                // A bottle tap swaps to the person view with full bottle opacity restored, and
                // schedules the return to the bottle after 4000 ms.
                if (bottleView.getVisibility() == VISIBLE) {
                    bottleView.stopAnimation();
                    bottleView.setVisibility(GONE);
                    if (bottleView != null) {
                        bottleView.setImageAlpha(255);
                    }
                    personView.playAnimation();
                    personView.setVisibility(VISIBLE);
                    handler.postDelayed(showPersonRunnable, 4000);
                }
            }
        } else if (v.getId() == personView.getId()) {
            if (!dragging) {
                StatHelper.onTopicCardEvent("topicdetail", "click", topicType + "", topicKey, "ouqibutton", reqId);
                //点击后主动关闭动画
                if (personView.getVisibility() == VISIBLE) {
                    personView.stopAnimation();
                    personView.setVisibility(GONE);
                    bottleView.playAnimation();
                    bottleView.setVisibility(VISIBLE);
                    // A person tap swaps back to the bottle; a logged-out user is sent to login,
                    // and a logged-in one triggers onPersonClicked.
                    if (!LoginManager.getInstance2().isLoggedIn()) {
                        LoginManager.getInstance2().onTurnLoginClick("ouqibutton", "topicdetail");
                        ActivityRouter.openLoginOrProfile(getContext(), null);
                    } else {
                        listener.onPersonClicked();
                    }
                }
            }
        }
    }

    /**
     * Created on the constructing thread's looper, so both runnables run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Dims the bottle to alpha 100 of 255 after it has been shown for 4000 ms; ACTION_DOWN and
     * bottle taps restore 255.
     */
    Runnable fadeBottleRunnable = new Runnable() {
        @Override
        public void run() {
            if (bottleView != null) {
                bottleView.setImageAlpha(100);
            }
        }
    };

    /**
     * Ends the person display: hides the person, reloads the bottle for the current side, shows
     * and animates it, logs a show event and schedules the dimming 4000 ms later.
     */
    Runnable showPersonRunnable = new Runnable() {
        @Override
        public void run() {
            stopPersonAnimation();
            personView.setVisibility(GONE);
            if (rightSide) {
                bottleView.setImageAssetsFolder("epg_bottle_right/images");
                bottleView.setAnimation("epg_bottle_right/data.json");
            } else {
                bottleView.setImageAssetsFolder("epg_bottle_left/images");
                bottleView.setAnimation("epg_bottle_left/data.json");
            }
            bottleView.setVisibility(VISIBLE);

            playBottleAnimation();
            StatHelper.onTopicCardEvent("topicdetail", "ouqibottleshow", topicType + "", topicKey, null, reqId);
            handler.postDelayed(fadeBottleRunnable, 4000);
        }
    };

    public void setEPlistener(Callback listener) {
        this.listener = listener;
        // The current side is reported at once so the caller starts in step with the view.
        this.listener.onSideChanged(rightSide);
    }

    public void pauseAnimations() {
        stopPersonAnimation();
        stopBottleAnimation();
    }

    public void resumeAnimations() {
        playBottleAnimation();
        playPersonAnimation();
    }

    /**
     * topickey and reqid must be Strings and topictype an Integer; a missing topictype unboxes
     * null and throws NullPointerException.
     */
    public void setStatHelperMap(Map<String, Object> map) {
        topicKey = (String) map.get("topickey");
        reqId = (String) map.get("reqid");
        topicType = (int) map.get("topictype");
    }

    /**
     * Detaches the window; any exception, such as the one for a window that is not attached, is
     * printed and not rethrown.
     */
    public void removeView() {
        if (activity != null) {
            try {
                windowManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onPersonClicked runs when a logged-in user taps the person; onSideChanged gets true for the
     * right edge and false for the left.
     */
    public interface Callback {
        public void onPersonClicked();

        public void onSideChanged(boolean rightSide);
    }
}
