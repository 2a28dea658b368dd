/*
 * Hosts a tag or block page: it reads a TagBean from the intent, picks the fragment by the tag's
 * type and reports the tag's name and type as stat parameters. In onCreate, parseIntent must set
 * tag2 before showTag and the stat event use it. showTag can also be called later to switch to
 * another tag.
 */
package com.lorbenix.block.detail.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorbenix.block.R;
import com.lorbenix.block.detail.fragment.BlockPageFragment;
import com.lorbenix.block.detail.fragment.TagPageFragment;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.StringUtils;

import java.util.HashMap;

public class TagPageActivity extends BaseShareActivity {

    public TagBean tag2;
    public TagPageFragment fragment;
    /**
     * Set only from the data URI's showCreatePop query parameter, and false by default.
     */
    public boolean showCreatePop = false;
    public boolean isReady = false;
    public boolean isDirty = false;
    public boolean growingUpDialogShown = false;
    public boolean oldGrowingUpDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent();

        setContentView(R.layout.common_frag_aty);

        showTag(tag2);

        StatHelper.onBlockListEvent("blockdetail","searchiconshow",null,tag2.name,String.valueOf(tag2.type),null,null);
    }

    protected boolean parseIntent() {

        tag2 = getActivity().getIntent().getParcelableExtra("content");

        // With no "content" parcel, id and name come from the "target_id" and "name" extras. A
        // data URI, when present, replaces both with its query parameters even if they are missing
        // there.
        if(tag2==null) {
            tag2 = new TagBean();
            tag2.id = getActivity().getIntent().getStringExtra("target_id");
            tag2.name = getActivity().getIntent().getStringExtra("name");

            if (getActivity().getIntent().getData() != null) {
                tag2.id = getActivity().getIntent().getData().getQueryParameter("target_id");
                tag2.name = getActivity().getIntent().getData().getQueryParameter("name");
                showCreatePop = StringUtils.parseBooleanOrDefault(getActivity().getIntent().getData().getQueryParameter("showCreatePop"), false);
            }
        }

        return true;
    }

    public void showTag(TagBean tag) {
        if(tag!=null) {
            tag2 = tag;
            // type 1 is a block page, everything else is a plain tag page
            if(tag.type == 1) {
                fragment = new BlockPageFragment();
                StatusBarUtil.clearLightStatusBar(this);
            } else {
                fragment = new TagPageFragment();
                StatusBarUtil.setLightStatusBar(this, 0);
            }

            // commitAllowingStateLoss lets showTag run after the activity state is saved without
            // throwing. Each call replaces the previous fragment in root_layout.
            getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment).commitAllowingStateLoss();
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back reaches the base only when there is no fragment or its create popup is not showing.
        if(fragment == null || !fragment.isCreatePopShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public StatHelper.ParamsModifier getPageInfo(){
        return statParams;
    }
    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            // Applied per stat event, so it reports the tag most recently set by parseIntent or
            // showTag.
            params.put("blockname",tag2.name);
            params.put("blocktype", String.valueOf(tag2.type));
        }
    };
}
