/*
 * Bottom-anchored, full-width text entry for answering a question about an image. onCreate reads
 * the image, question and existing answer from the intent, substituting empty beans, and puts the
 * answer text in the editor. Submitting stores the trimmed text in answer.content, rejects it if
 * empty, and posts the image id, question id and content to the answer URL. On errno 0 the editor
 * is cleared, an ACTION_QA_RESULT intent is posted on the EventBus and the screen finishes.
 * Otherwise a toast shows the server message, or a network error if there is none.
 */
package com.lorbenix.image.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norretro.edit.ImsEditText;
import com.norretro.text.LorbenixAtEditView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.HttpResponse;
import com.http.callback.ResponseHandler;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImageQaTextAty extends StatFragmentActivity implements View.OnClickListener {

	protected ImageFullBean image;
	protected QuestionBean question;
	protected AnswerBean answer;

	protected LorbenixAtEditView editView;

	protected String entrance;
	/**
	 * Reads image.id and entrance on each event; image is non-null after parseIntent, while
	 * entrance is null if its extra was absent.
	 */
	private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
		@Override
		public void apply(HashMap<String, String> params) {
			params.put("pictureid", image.id);
			params.put("entrance", entrance);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are set before super.onCreate so the base class applies them while it creates the
		// activity.
		setScrollbackEnabled(false);
		setStatusBarEnabled(false);
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
		// Parsed before initViews and fillContent, because fillContent reads answer.
		parseIntent(getIntent());
		setContentView(R.layout.image_qa_text_aty);
		initViews();
		fillContent();
	}

	protected void initViews() {
		int width = DensityUtils.getDisplayMetrics().widthPixels;
		((ViewGroup) findViewById(R.id.root_layout)).getLayoutParams().width = width;

		editView = findViewById(R.id.edit_content);
		// Catches the back key before the input method handles it, so one release closes the
		// screen instead of first dismissing the keyboard; the down event is left unhandled.
		editView.setOnKeyPreImeListener(new ImsEditText.KeyPreImeListener() {
			@Override
			public boolean handleKeyPreIme(EditText editText, int keyCode, KeyEvent event) {
				boolean res = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						exit();
						res = true;
					}
				}
				return res;
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(this);

	}

	public void parseIntent(Intent intent) {
		image = intent.getParcelableExtra("image");
		question = intent.getParcelableExtra("bean");
		answer = intent.getParcelableExtra("content");
		// Each missing extra becomes an empty bean, so later code can use image, question and
		// answer without null checks.
		question = question == null ? new QuestionBean() : question;
		image = image == null ? new ImageFullBean() : image;
		answer = answer == null ? new AnswerBean() : answer;
		entrance = intent.getStringExtra("entrance");
	}

	protected void fillContent() {
		// answer is non-null after parseIntent; the cursor goes to the end of the text, or to 0
		// when content is null.
		if (answer != null) {
			editView.setText(answer.content);
			editView.setSelection(answer.content != null ? answer.content.length() : 0);
		}
	}

	@Override
	protected void onPause() {
		// Hides the keyboard every time the screen pauses, including when it finishes.
		KeyboardUtils.hideSoftInput(this, editView);//隐藏软键盘
		super.onPause();
	}

	protected boolean validateContent() {
		// Runs after onClick has trimmed the text, so input made only of whitespace is rejected.
		if (TextUtils.isEmpty(answer.content)) {
			ToastUtils.showShortRes(AppContext.getContext(), R.string.comment_complete_cnt_empty);
			return false;
		} else {
			return true;
		}
	}


	protected void submitAnswer() {
		if (!validateContent())
			return;
		// Called with the uploading string before the request; both result paths later call
		// hideLoading.
		onPathChosen(AppContext.getContext().getString(R.string.common_uploading));
		final HashMap<String, String> params = new HashMap<String, String>();
		fillRequestParams(params);
		// parseResponse returns the bean built by buildResponse, and onSuccess casts its value
		// back to that type.
		HttpClient.getInstance().post(this, getSubmitUrl(), params, new ResponseHandler() {
			@Override
			public void onSuccess(Object value) {
				handleResult((BaseResposeBean<AnswerBean>) value);
			}

			@Override
			public Object parseResponse(HttpResponse response) throws Exception {
				return buildResponse(response);
			}

			public BaseResposeBean<AnswerBean> buildResponse(HttpResponse response) throws Exception {
				JSONObject jso = new JSONObject(response.getBody());
				BaseResposeBean<AnswerBean> bean = new BaseResposeBean<AnswerBean>();
				// optInt yields 0 when errno is missing, which handleResult treats as success.
				bean.errno = jso.optInt("errno");
				bean.errmsg = jso.optString("errmsg");
				// parseAnswer is given the current answer object along with the data object.
				bean.data = ImageParser.parseAnswer(jso.optJSONObject("data"), answer);
				return bean;
			}

			@Override
			public void onError(HttpError httpError, Exception e) {
				// Any transport or parsing error passes null, so showError falls back to the
				// network error text.
				showError(null);
			}

			public void handleResult(BaseResposeBean<AnswerBean> value) {
				if (value.errno == 0) {
					// Passes the local answer field, not value.data.
					onSubmitSuccess(answer);
				} else {
					showError(value.errmsg);
				}
			}
		});
	}

	protected void fillRequestParams(Map<String, String> params) {
		// image.id and question.id come from the beans, so they are null when their extras were
		// missing.
		params.put("id", image.id);
		params.put("question", question.id);
		params.put("content", answer.content);
	}

	protected String getSubmitUrl() {
		return ApiUrls.decorate(ApiUrls.imageAnswerUrl());
	}

	protected void showError(String msg) {
		hideLoading();
		// A null or empty message, for example from a failed request, is replaced by the Net_Error
		// string.
		if (TextUtils.isEmpty(msg)) {
			msg = AppContext.getContext().getString(R.string.Net_Error);
		}
		ToastUtils.showShort(AppContext.getContext(), msg);
	}

	/**
	 * Becomes true only after a successful submit.
	 */
	protected boolean submitted;
	protected void onSubmitSuccess(AnswerBean bean) {
		submitted = true;
		hideLoading();
		ToastUtils.showShortRes(AppContext.getContext(), R.string.comment_complete_ok);
		editView.setText("");
		// Posted as an Intent object on the EventBus, not broadcast, so only Intent subscribers
		// receive it. It carries the image and question ids rather than their beans, plus the
		// answer bean.
		Intent intent = new Intent("ACTION_QA_RESULT");
		intent.putExtra("image", image.id);
		intent.putExtra("bean", question.id);
		intent.putExtra("content", bean);
		EventBus.getDefault().post(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (!submitted) {
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	/**
	 * Both onBackPressed and the back key caught before the input method end here.
	 */
	public void exit() {

		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_submit) {
			// The trimmed text is stored before validation, so validateContent and
			// fillRequestParams both see it.
			answer.content = editView.getText().toString().trim();
			submitAnswer();
		}
	}

}
