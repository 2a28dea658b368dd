/*
 * Runs an interest-tag picker screen. onCreate inflates the layout, and initViews wires the OK
 * button and installs a BlockInterestListFragment whose item taps call back into onInterestClick.
 * That callback refreshes the button's selected state and label from the fragment's selection
 * count. Tapping OK with nothing selected shows a toast. Otherwise it logs a stat event, passes
 * the selected names to saveInterestKey, opens the main activity and finishes this screen 500 ms
 * later. saveInterestKey writes to preferences when logged out and posts to the server when logged
 * in.
 */
package com.lorbenix.block.list.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.block.R;
import com.lorbenix.block.list.fragment.BlockInterestListFragment;
import com.lorbenix.block.list.view.BlockInterestItemView;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class BlockInterestListActivity extends StatFragmentActivity  implements View.OnClickListener, BlockInterestItemView.OnInterestClickListener {
    private BlockInterestListFragment listFragment;
    private TextView okButton;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.block_interest_list);
        // 添加感兴趣界面
        initViews();
        StatHelper.onBlockLocationEvent("interestlabelpage", "pageshown", null, null, null, null);
    }

    private void initViews() {
        // 确定按钮
        okButton = (TextView) findViewById(R.id.tv_ok);
        // onClick tells this button apart by comparing the view reference with okButton.
        okButton.setOnClickListener(this);
        // 标签列表
        listFragment = new BlockInterestListFragment();
        listFragment.setItemListener(this);
        // commitAllowingStateLoss commits without throwing even if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_view, listFragment)
                .commitAllowingStateLoss();
        // 更新确定按钮
        updateOkButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // If listFragment is null the check fails and the else branch runs, so the user still
            // navigates on but nothing is saved.
            if (listFragment != null && listFragment.getSelectedCount() == 0) {
                ToastUtils.showShortRes(this, R.string.block_interest_ok_no);
            } else { // 保存选中记录
                // The finish call is posted with a delay and the router call comes after it, so
                // the main activity is launched before this screen closes.
                StatHelper.onBlockLocationEvent("interestlabelpage", "click", "submit", null, null, null);
                if (listFragment != null) {
                    saveInterestKey(listFragment.getSelectedNames());
                }

                // 延迟关闭页面
                okButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);

                // 跳转到首页
                ActivityRouter.openMainActivity(this, null);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void updateOkButton() {
        // A null fragment falls to the else branch, which shows the unselected "no" state.
        if (listFragment != null && listFragment.getSelectedCount() > 0) {
            okButton.setSelected(true);
            okButton.setText(R.string.block_interest_ok_yes);
        } else {
            okButton.setSelected(false);
            okButton.setText(R.string.block_interest_ok_no);
        }
    }

    /**
     * The empty body swallows the back key, so the only way out is OK with at least one tag
     * selected.
     */
    @SuppressWarnings("NullableProblems")
    @Override
    public void onBackPressed() {

    }

    /**
     * Called by the fragment on every tag tap; the selection itself lives in the fragment, and
     * this only refreshes the button.
     */
    @Override
    public void onInterestClick(BlockInterestItemView view, TagBean labelTag,
                                List<TagBean> tagList) {
        // 更新确定按钮
        updateOkButton();
    }

    /**
     * 保存选中记录
     */
    public static void saveInterestKey(String key) {
        // A logged-out user keeps the key in preferences under "S_K_B_I_data"; a logged-in user
        // sends it with type "98" to the save-collection URL.
        if (!LoginManager.getInstance().isLoggedIn()) {
            PrefUtils.putString(null, AppContext.getContext(), "S_K_B_I_data", key);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "98");
            params.put("key", key);
            // Both response handlers are empty, so success and failure lead to the same outcome.
            HttpClient.getInstance().post(null, ApiUrls.decorate(ApiUrls.saveCollectionUrl()),
                    params, new StringResponseHandler() {
                        @Override
                        public void onError(HttpError error, Exception exception) {
                            // 错误
                        }

                        @Override
                        public void onText(String text) {
                            // 成功
                        }
                    });
        }
    }
}
