/*
 * Centred dialog for picking a gender: 0 unset, 1 male, 2 female. It starts from the "which" extra
 * and returns the choice under the same key. Tapping an option only updates selectedSex and the
 * highlight; confirm sends RESULT_OK with the value and cancel closes with no result.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkButton;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources;

/**性别修改界面
 */
public class PersonSexEditAty extends StatFragmentActivity implements View.OnClickListener {

    private TextView maleView;
    private TextView femaleView;
    private TextView unknownView;
    private Click2DarkButton confirmButton;// 确定按钮
    private Click2DarkButton cancelButton;// 取消按钮
    /**
     * Current choice, read from "which" (default 0) and changed by each option tap.
     */
    private int selectedSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        selectedSex = getIntent().getIntExtra("which", 0);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(UserCenterResources.LayoutIds.dialog_sex_layout);
        initViews();
        updateSexSelection(selectedSex);
    }

    private void initViews() {
        maleView = (TextView) findViewById(UserCenterResources.ViewIds.sex_m_tv);
        femaleView = (TextView) findViewById(UserCenterResources.ViewIds.sex_fm_tv);
        unknownView = (TextView) findViewById(UserCenterResources.ViewIds.sex_unknown_tv);
        confirmButton = (Click2DarkButton) findViewById(UserCenterResources.ViewIds.top_right_text);
        cancelButton = (Click2DarkButton) findViewById(UserCenterResources.ViewIds.top_left_text);
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        unknownView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by comparing view ids with the ids of the fields found in initViews.
        if (v.getId() == maleView.getId()) {
            selectedSex = 1;
            updateSexSelection(selectedSex);
        } else if (v.getId() == femaleView.getId()) {
            selectedSex = 2;
            updateSexSelection(selectedSex);
        } else if ( v.getId() == unknownView.getId()) {
            selectedSex = 0;
            updateSexSelection(selectedSex);
        } else if (v.getId() == confirmButton.getId()) {
            Intent intent = new Intent();
            // Returned under the same "which" key the dialog was opened with, so the caller reads
            // one key both ways.
            intent.putExtra("which", selectedSex);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == cancelButton.getId()) {
            finish();
        }
    }

    /**
     * Gives the chosen view the selected background and the other two the unselected one. Values
     * other than 0, 1 or 2 leave all backgrounds unchanged.
     */
    private void updateSexSelection(int which) {
        if (which == 0 ) {
            unknownView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_sel_sex_bg);
            femaleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
            maleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
        } else if (which == 1) {
            maleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_sel_sex_bg);
            femaleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
            unknownView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
        } else if (which == 2) {
            femaleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_sel_sex_bg);
            maleView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
            unknownView.setBackgroundResource(UserCenterResources.DrawableIds.dialog_unsel_sex_bg);
        }
    }
}
