/*
 * Builds a reusable title bar by inflating a fixed layout into this FrameLayout and caching its
 * left image and text, right image and text, title, progress bar, bottom line and background
 * views. Both constructors run initViews, so every public setter can rely on those fields already
 * being filled. The left and right slots each show either an image or a text, and each setter that
 * shows one of a pair hides the other. By default the left image calls onBackPressed on the
 * hosting Activity, and two title taps less than 500 ms apart post an Intent on the default
 * EventBus.
 */
package com.lorbenix.fascinated.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.resources.AppResources.IdRes;
import com.lorbenix.resources.AppResources.LayoutRes;
import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class TopBar extends FrameLayout implements View.OnClickListener {

    public ImageView leftButton;
    protected TextView leftText;
    public ImageView rightButton;
    public ImageView background;
    public TextView rightText;
    public TextView titleView;
    protected ProgressBar progressBar;
    public View line;
    /**
     * Holds the last value applied through setTranslationYImp, so subclasses can read the offset
     * without asking the view.
     */
    protected float translationY;
    /**
     * Holds the time of the last single title tap in milliseconds. It is reset to 0 after a double
     * tap fires, so the next tap starts a fresh pair.
     */
    private long lastClickTime;//双击响应

    public TopBar(Context context) {
        super(context);
        initViews();
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        inflate(getContext(), LayoutRes.common_top_bar, this);

        leftButton = (ImageView) findViewById(IdRes.top_left_btn);
        leftText = (TextView) findViewById(IdRes.top_left_text);
        rightButton = (ImageView) findViewById(IdRes.top_right_btn);
        rightText = (TextView) findViewById(IdRes.top_right_text);
        titleView = (TextView) findViewById(IdRes.top_text);
        progressBar = (ProgressBar) findViewById(IdRes.top_progressbar);
        line = findViewById(IdRes.top_line);
        background = (ImageView) findViewById(IdRes.top_bar_bg);

        // Both views are routed to onClick below. The left image keeps this default back action
        // until a setter replaces its listener.
        leftButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

        // The bottom divider starts hidden; setViewLineVisible can turn it back on.
        line.setVisibility(GONE);

        //透明状态栏处理
        if (getContext() instanceof ThemeStatusBarFragmentActivity && ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight > 0) {
            // With a translucent status bar the background is drawn under it, so only the
            // background grows, by the status bar height: 48 px plus 24 px gives 72 px. The change
            // is made on the existing LayoutParams object and applies at the next layout pass.
            ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
            int height = layoutParams.height;
            layoutParams.height = height + ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight;
        }
    }

    /**
     * Stores the offset as well as moving the view, so code that needs the current value should
     * set it through this method rather than setTranslationY.
     */
    public void setTranslationYImp(float translationY) {
        this.translationY = translationY;
        setTranslationY(translationY);
    }

    /**
     * 设置背景
     */
    public void setBg(int drawable) {
        if(background!=null) {
            background.setImageResource(drawable);
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            // Any value below 100 shows the bar at that value; 100 or more hides it. For example,
            // 40 shows the bar at 40, and 100 removes it.
            if (progress < 100) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置绘制文字
     * */
    public void setTitle(String str){
        titleView.setVisibility(VISIBLE);
        titleView.setText(str);
    }

    /**
     * 设置绘制文字大小
     * */
    public void setTitleSize(int size){
        titleView.setTextSize(size);
    }

    /**
     * 设置绘制文字颜色
     * */
    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    /**
     * 左边图片+点击事件
     * */
    public void setLeftImgWithListener(int resid, View.OnClickListener clickListener) {
        // Replaces the default back listener, so the left image no longer calls onBackPressed
        // unless the given listener does.
        leftButton.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
        leftButton.setImageResource(resid);
        leftButton.setOnClickListener(clickListener);
    }

    /**
     * 左边图片
     * */
    public void setLeftImg(int resid) {
        leftButton.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
        leftButton.setImageResource(resid);
    }

    /**
     * 左边图片边距
     * */
    public void setLeftImgMargin(int margin) {
        if (leftButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) leftButton.getLayoutParams()).leftMargin = margin;
        }
    }

    /**
     * 后退按钮并finish
     * */
    public void setBackBtnFinish(final Activity activity) {
        // Leaves the left button's current image as it is and only swaps its listener for one that
        // calls onBackPressed on the given activity.
        leftButton.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
   }

    /**
     * 左边文字+点击事件
     * */
    public void setLeftTextWithListener(String text, View.OnClickListener clickListener) {
        leftText.setVisibility(VISIBLE);
        leftButton.setVisibility(GONE);
        leftText.setText(text);
        leftText.setOnClickListener(clickListener);
    }

    /**
     * 右边图片+点击事件
     * */
    public void setRightImgWithListener(int resid, View.OnClickListener clickListener) {
        // A resource id of 0 hides the image but does not touch the right text, so a text set
        // earlier stays as it was.
        if (resid != 0) {
            rightButton.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            rightButton.setImageResource(resid);
            rightButton.setOnClickListener(clickListener);
        } else {
            rightButton.setVisibility(GONE);
        }
    }

    /**
     * 右边图片
     * */
    public void setRightImage(int resid)
    {
        if (resid != 0) {
            rightButton.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            rightButton.setImageResource(resid);
        } else {
            rightButton.setVisibility(GONE);
        }
    }

    /**
     * 右边text
     * */
    public void setRightText(String txt) {
        rightText.setVisibility(VISIBLE);
        rightButton.setVisibility(GONE);
        rightText.setText(txt);
    }

    /**
     * 右边文字+点击事件
     * */
    public void setRightTextWithListener(String text, View.OnClickListener clickListener) {
        rightText.setVisibility(VISIBLE);
        rightButton.setVisibility(GONE);
        rightText.setText(text);
        rightText.setOnClickListener(clickListener);
    }

    // 调用方用过的其它名称
    public void setRightText(String text, View.OnClickListener clickListener) { setRightTextWithListener(text, clickListener); }
    /**
     * These aliases forward their arguments unchanged, so any change in behaviour belongs in the
     * WithListener methods they call.
     */
    public void setRightButton(String text, View.OnClickListener clickListener) { setRightTextWithListener(text, clickListener); }
    public void setLeftButton(String text, View.OnClickListener clickListener) { setLeftTextWithListener(text, clickListener); }
    public void setLeftIcon(int resid, View.OnClickListener clickListener) { setLeftImgWithListener(resid, clickListener); }
    public void setRightIcon(int resid, View.OnClickListener clickListener) { setRightImgWithListener(resid, clickListener); }

    /**
     * 底部线条颜色
     * **/
    public void setViewLineColor(int color) {
        line.setBackgroundColor(color);
    }

    /**
     * 底部线条显示隐藏
     */
    public void setViewLineVisible(int visibility) {
        line.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the bar to be hosted in an Activity context.
        if (leftButton == v) {//后退
            ((Activity) getContext()).onBackPressed();
        } else if (titleView == v) {//双击title
            // A first tap at t=1000 stores 1000. A second tap at t=1300 gives a gap of 300, which
            // is under 500, so the Intent is posted with the title text as its action and the time
            // is reset to 0. A third tap at t=1400 then gives a gap of 1400 and only records its
            // time.
            if (System.currentTimeMillis() - lastClickTime < 500) {//两次点击之间相差小于500ms
                Intent intent = new Intent();
                intent.setAction(titleView.getText().toString());
                EventBus.getDefault().post(intent);
                //清空时间
                lastClickTime = 0;
            } else {
                //记录时间
                lastClickTime = System.currentTimeMillis();
            }
        }
    }
}
