/*
 * Shows one admin user as a numbered row with a circular avatar and nickname. On tap it closes the
 * hosting activity and switches the admin session to that user through RangoSettings. bindData
 * must run before a tap so the switch gets the intended user, and the context must be an Activity
 * for the cast in onClick.
 */
package com.lorbenix.admin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.session.R;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.productdatainfo.base.QHUserInfo;

public class AdminUserItemView extends RelativeLayout implements View.OnClickListener{

    private TextView nameView;
    private TextView positionView;
    private WebImageView avatarView;

    private QHUserInfo user;
    public AdminUserItemView(Context context) {
        super(context);
        initView(context);
    }

    public AdminUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdminUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.admin_user_item, this);
        setBackgroundResource(R.drawable.btn_selector_white);
        nameView = (TextView)findViewById(R.id.name);
        positionView = (TextView)findViewById(R.id.tv_pos);
        avatarView = (WebImageView)findViewById(R.id.img);

        setOnClickListener(this);
    }

    public void bindData(QHUserInfo user, int pos) {
        this.user = user;
        // A null user leaves the views as they were, so a reused row keeps the previous avatar,
        // name and position.
        if(this.user!=null) {
            avatarView.setCircleImageByUrl(this.user.avator);
            nameView.setText(this.user.nick_name);
            // The position is one-based: pos 2 shows "3".
            positionView.setText(String.valueOf(pos+1));
        }
    }

    @Override
    public void onClick(View v) {
        ((Activity)getContext()).finish();
        RangoSettings.getInstance().switchAdminUser(user);
    }
}
