/*
 * A full-width, 80dp tall text row that, when tapped, closes the hosting activity and starts a
 * login through LoginManager on the phone auth channel. All styling and the click listener are set
 * in code after the super constructor, so they override the same properties given as XML
 * attributes.
 */
package com.lorbenix.admin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.session.R;
import com.lorbenix.fascinated.userlogin.AuthLouginManager;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.utils.DensityUtils;

public class NormalLoginItemView extends TextView implements View.OnClickListener {

    public NormalLoginItemView(Context context) {
        super(context);
        initView(context);
    }

    public NormalLoginItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NormalLoginItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // These layout params are set here, but a parent that adds this view with its own params
        // replaces this height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80.0F)));
        setBackgroundResource(R.drawable.btn_selector_white);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        setTextColor(getResources().getColor(R.color.color_40));
        setText("360 SDK 登录");
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ((Activity)getContext()).finish();
        // The context is cast to Activity both for finish and for the login call, so this view
        // needs an Activity context.
        LoginManager.getInstance2().login2((Activity) getContext(), AuthLouginManager.AuthChannel.PHONE);
    }
}
