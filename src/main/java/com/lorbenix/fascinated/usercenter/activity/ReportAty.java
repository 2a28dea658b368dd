/*
 * Lets the user pick one reason from a cloud-configured list and report an item identified by the
 * intent's type and key. onCreate reads the intent, binds the views, then fills the list from
 * CloudConfigManager's report config. Tapping a row keeps exactly one selection, stored in
 * selectedReport. The submit button posts type, key and the chosen option id. On errno 0 a success
 * toast is shown, an Intent with action ACTION_REPORT_SUCCESS is posted on the default EventBus,
 * and the screen closes.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norretro.imageview.Click2DarkButton;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.ReportAdapter;
import com.lorbenix.fascinated.usercenter.view.ReportListView;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.ReportBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportAty extends StatFragmentActivity implements View.OnClickListener {

	protected TopBar topBar;
	protected ReportListView reportList;
	protected Click2DarkButton reportButton;

	protected ReportAdapter adapter;
	protected List<ReportBean> reportItems;
	protected String reportType;
	protected String reportKey;

	/**
	 * Set by the list's item click and required before submitReport runs; it is the same bean
	 * object as the one in the adapter's list.
	 */
	protected ReportBean selectedReport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UserCenterResources.LayoutIds.report_activity);
		readIntent();
		initViews();
		loadReportOptions();
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			reportType = intent.getStringExtra("type");
			reportKey = intent.getStringExtra("key");
		}
	}

	private void loadReportOptions() {
		CloudConfigBean.ReportConfig reportConfig = CloudConfigManager.getInstance().getReportConfig();
		// Type "61" uses the people reasons; every other type, including "20", uses the content
		// reasons. "20" differs only in the page label sent to stats.
		if ("61".equals(reportType)) {
			reportItems = toReportBeans(reportConfig.people);
			StatHelper.onPageTypeEvent("reportpage", "pageshown", null, "personpage");
		} else if ("20".equals(reportType)){
			reportItems = toReportBeans(reportConfig.content);
			StatHelper.onPageTypeEvent("reportpage", "pageshown", null, "imagepage");
		} else {
			reportItems = toReportBeans(reportConfig.content);
			StatHelper.onPageTypeEvent("reportpage", "pageshown", null, "contentpage");
		}
		if(reportItems != null) {
			adapter = new ReportAdapter(this, reportItems);
			reportList.setAdapter(adapter);
			reportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Walks the adapter's list so the tapped row is the only one flagged
					// isSeleted; tapping the same row again keeps it selected.
					for (int i = 0; i < adapter.getReports().size(); i++) {
						if (i == position) {
							adapter.getReports().get(i).isSeleted = true;
							ReportAty.this.selectedReport = adapter.getReports().get(i);
						} else {
							adapter.getReports().get(i).isSeleted = false;
						}
					}
					// Redraws the rows so the changed flags show.
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	private List<ReportBean> toReportBeans(Map<Integer, String> items) {
		List<ReportBean> results = new ArrayList<ReportBean>();
		if(items != null) {
			// Options appear in the map's entry iteration order. Each map key becomes a string id,
			// so key 3 gives _id "3", which submitReport sends as option. A null map yields an
			// empty list, never null.
			for(Map.Entry<Integer, String> item : items.entrySet() ) {
				ReportBean bean = new ReportBean();
				bean._id = "" + item.getKey();
				bean.content = item.getValue();
				results.add(bean);
			}
		}

		return results;
	}

	private void initViews() {
		topBar = (TopBar) findViewById(UserCenterResources.ViewIds.common_toolbar);
		topBar.setTitle("举报原因");
		topBar.background.setImageResource(UserCenterResources.DrawableIds.common_toobar_white_bg);
		topBar.leftButton.setImageResource(UserCenterResources.DrawableIds.common_toobar_yellow_icon_back);
		topBar.rightButton.setVisibility(View.INVISIBLE);
		reportList = (ReportListView) findViewById(UserCenterResources.ViewIds.lv_report);
		reportButton = (Click2DarkButton) findViewById(UserCenterResources.ViewIds.btn_report);
		reportButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == topBar.leftButton) {
			finish();
		} else if (v == reportButton) {
			// Without a selection only a toast is shown and nothing is sent.
			if (selectedReport == null) {
				ToastUtils.showShort(this, "请选择一项进行举报");
			} else {
				submitReport();

				// The click stat is logged as soon as the request starts, before any response
				// arrives. Only "61" is labelled personpage, so "20" counts as contentpage here.
				if("61".equals(reportType)){
					StatHelper.onPageTypeEvent("reportpage", "click", "reportbutton", "personpage");
                } else {
					StatHelper.onPageTypeEvent("reportpage", "click", "reportbutton", "contentpage");
				}
			}
		}
	}

	private void submitReport() {
		String url = ApiUrls.decorate(ApiUrls.saveReportUrl());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", reportType);
		params.put("key", reportKey);
		params.put("option", selectedReport._id);
		HttpClient.getInstance().post(this, url, params, new BeanResponseHandler<String>() {
			@Override
			public void onSuccess(BaseResposeBean<String> bean) {
				// An errno other than 0 shows the server's errmsg, or the network error string if
				// that is empty.
				if(bean.errno == 0) {
					onReportSuccess(bean.errmsg);
				} else {
					showError(bean.errmsg);
				}
			}

			@Override
			public void onError(HttpError error, Exception exception) {
				showError(null);
			}
		});
	}

	private void onReportSuccess(String errmsg) {
		if("61".equals(reportType)){
			StatHelper.onPageTypeEvent("reportpage", "reportsuccess", "reportbutton", "personpage");
		} else {
			StatHelper.onPageTypeEvent("reportpage", "reportsuccess", "reportbutton", "contentpage");
		}

		// A non-empty errmsg from a successful response is shown as the success message in place
		// of the built-in text.
		if (TextUtils.isEmpty(errmsg)) {
			ToastUtils.showShort(AppContext.getContext(), "举报成功");
		} else {
			ToastUtils.showShort(AppContext.getContext(), errmsg);
		}

		// Subscribers receive a plain Intent carrying the action plus key and type, so they can
		// tell which item was reported; finish runs only after the post.
		Intent intent = new Intent();
		intent.setAction("ACTION_REPORT_SUCCESS");
		intent.putExtra("key", reportKey);
		intent.putExtra("type", reportType);
		EventBus.getDefault().post(intent);
		finish();
	}

	private void showError(String errmsg) {
		String message = TextUtils.isEmpty(errmsg) ? AppContext.getContext().getString(UserCenterResources.StringIds.Net_Error) : errmsg;
		ToastUtils.showShort(AppContext.getContext(), message);
	}
}
