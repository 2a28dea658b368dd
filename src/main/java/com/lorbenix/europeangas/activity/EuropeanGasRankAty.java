/*
 * Shows an EuropeanGasRankFragment under the rank title. setTopicAndButton stores a topic and,
 * when btn is "otherpage", shows a right-hand top-bar link that opens that topic's detail page.
 */
package com.lorbenix.europeangas.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.fragment.EuropeanGasRankFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;

public class EuropeanGasRankAty extends CommonFragmentActivity {

    String topic;

    @Override
    protected Fragment createContentFragment() {
        return new EuropeanGasRankFragment();
    }

    @Override
    protected String getPageTitle() {
        return this.getResources().getString(AppResources.string.european_gas_rank_title);
    }

    public void setTopicAndButton(String topic, String btn) {
        this.topic = topic;

        // A null or empty btn leaves the right text as it was; any value other than "otherpage"
        // hides it.
        if (!TextUtils.isEmpty(btn)) {
            if ("otherpage".equals(btn)) {
                topBar.rightText.setVisibility(View.VISIBLE);
                topBar.rightText.setText("查看原帖");
                topBar.rightText.setOnClickListener(this);
            } else {
                topBar.rightText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's handling runs first; only the right text opens the topic detail for the
        // stored topic.
        super.onClick(v);
        if (v.getId() == topBar.rightText.getId()) {
            ActivityRouter.openTopicDetail(this, topic, 1);
        }
    }
}
