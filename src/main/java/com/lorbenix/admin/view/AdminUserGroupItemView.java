/*
 * Shows one admin group as a numbered list row and, on tap, switches the app's admin session to
 * that group. bindData fills in the name and position. onClick either re-enters the current group
 * at once or asks for a password, and both paths end in enterGroup, which closes the hosting
 * activity and hands the group to RangoSettings. The view must be created with an Activity
 * context, because enterGroup casts getContext() to Activity.
 */
package com.lorbenix.admin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.session.R;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.productdatainfo.base.AdminGroupBean;

public class AdminUserGroupItemView extends RelativeLayout implements View.OnClickListener{

    private TextView nameView;
    private TextView positionView;
    private WebImageView avatarView;

    /**
     * The group last passed to bindData; the password dialog writes the typed password into this
     * same object before the switch.
     */
    private AdminGroupBean group;
    public AdminUserGroupItemView(Context context) {
        super(context);
        initView(context);
    }

    public AdminUserGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdminUserGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void bindData(AdminGroupBean user, int pos) {
        this.group = user;
        if(group != null) {
            nameView.setText(group.name);
            // The position shown is one-based, so pos 0 displays "1".
            positionView.setText(String.valueOf(pos+1));
        }
    }

    /**
     * The host activity is closed first; finish() only requests the close, so getContext() still
     * works for the switch call that follows.
     */
    public void enterGroup(AdminGroupBean bean) {
        ((Activity)getContext()).finish();
        RangoSettings.getInstance().switchAdminGroup(getContext(), bean);
    }

    @Override
    public void onClick(View v) {


        AdminGroupBean bean = RangoSettings.getInstance().getCurrentAdminGroup();

        // the current group already has a password, so no need to ask again
        if(bean!=null && !TextUtils.isEmpty(bean.password)) {
            // Groups are matched by key, and the current group object is the one entered, so its
            // stored password is kept. For example, current key "a" with this row's key "a" enters
            // at once, while this row's key "b" goes on to the dialog.
            if(bean.key != null && bean.key.equals(group.key)) {
                enterGroup(bean);
                return;
            }
        }

        final EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setTitle("请输入密码")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed and stored even when it is empty, and the row's
                        // group, now carrying it, is what enterGroup switches to. Cancel closes
                        // the dialog without switching.
                        String inputStr = input.getText().toString().trim();

                        group.password = inputStr;
                        enterGroup(group);

                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
