/*
 * Hosts a handbook list for one game wiki on top of CommonFragmentActivity. onCreate parses the
 * intent into gameWiki before the base onCreate runs. Subclasses swap the stat filter name and the
 * content fragment. statListener and attachBlockName both tag data with the wiki's block name.
 * onWikiLoaded is the callback for loaded wiki data: it fires the pageshown stat and sets the top
 * bar title.
 */
package com.lorbenix.block.list.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorbenix.block.list.fragment.GPHandBookFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookBean;

import java.util.HashMap;

public class GPHandBookListActivity extends CommonFragmentActivity {
    public GameWikiBean gameWiki;

    // 统计
    private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            // gameWiki is never null after parseIntent, but its block can be null, and then
            // blockname is null.
            params.put("blockname", gameWiki.block != null ? gameWiki.block.name : null);
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The boolean from parseIntent is ignored, so an empty id does not stop the activity.
        parseIntent();
        super.onCreate(savedInstanceState);

    }

    public String getFilterName() {
        return "handbookfilter";
    }

    /**
     * 为手册条目设置模块名称
     */
    public HandBookBean attachBlockName(HandBookBean handBook){
        handBook.extra_stat = gameWiki.block != null ? gameWiki.block.name : null;
        return handBook;
    }

    /**
     * 解析Intent
     */
    private boolean parseIntent() {
        // 百科实体
        gameWiki = getActivity().getIntent().getParcelableExtra("content");
        if (gameWiki == null) {
            // 百科实体
            gameWiki = new GameWikiBean();
            // With no parcelable extra, the id comes from the "target_id" extra.
            gameWiki.id = getActivity().getIntent().getStringExtra("target_id");

            // scheme
            if(getActivity().getIntent().getData() != null) {
                // When the intent carries a URI, its target_id query parameter replaces the extra,
                // even if the parameter is absent and gives null.
                gameWiki.id = getActivity().getIntent().getData().getQueryParameter("target_id");
            }
        }
        // True only when an id was found, whether from the extra, the URI, or the parcelable.
        return !TextUtils.isEmpty(gameWiki.id);
    }

    /**
     * GameWiki加载完毕
     */
    public void onWikiLoaded(GameWikiBean gameWiki) {
        // 页面显示
        StatHelper.onActionCallbackEvent(getFilterName(),
                "pageshown", null, getPageInfo());
        // 设置标题
        if (gameWiki != null) {
            topBar.setTitle(gameWiki.name);
        }
    }

    @Override
    protected Fragment createContentFragment() {
        return new GPHandBookFragment();
    }

    @Override
    protected String getTopTitle() {
        return gameWiki != null ? gameWiki.name : null;
    }

    /**
     * Returns this, so parseIntent reads this activity's own intent.
     */
    public Activity getActivity() {
        return this;
    }
}
