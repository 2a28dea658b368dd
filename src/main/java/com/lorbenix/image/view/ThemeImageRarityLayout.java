/*
 * Shows one image's rarity answers as reusable chips in a flow layout and lets a logged-in user
 * vote for one. setData renders the answers already held in the bean and can also fetch fresh data
 * through a lazily built PagedLoader that parses straight into that same bean. Each delivery,
 * cached or not, re-renders the chips and forwards the bean to the hosting activity's top layout.
 * A vote flips like states locally first, then posts it; the loader is reset on success, or the
 * clicked answer is flipped back on failure.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norretro.widget.FlowLayout;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.activity.ImageCommentListActivity;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThemeImageRarityLayout extends FrameLayout implements View.OnClickListener {
	private FlowLayout rarityLayout;
	private ImageFullBean imageBean;
	private PagedLoader<ImageFullBean> loader;
	/**
	 * Set once a result has been delivered for the current load, which stops a later cached copy
	 * from replacing it.
	 */
	private boolean loaded = false;

	public ThemeImageRarityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateView();
		bindViews();
	}

	public ThemeImageRarityLayout(Context context) {
		this(context, null);
	}

	public ThemeImageRarityLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void inflateView() {
		inflate(getContext(), R.layout.image_theme_detail_rarity_choose, this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void bindViews() {
		rarityLayout = (FlowLayout) findViewById(R.id.fl_rarity);
	}

	public void setData(ImageFullBean bean, boolean loadNetwork) {
		this.imageBean = bean;
		if (this.imageBean != null && this.imageBean.rarity != null) {
			// The request starts before rendering, so the bean's current answers appear at once
			// and are redrawn when data arrives.
			if (loadNetwork) {
				loadRarity();
			}
			updateAnswers(this.imageBean.rarity.answerList);
		}
	}

	private void loadRarity() {
		loaded = false;
		// Built once and reused. Its callbacks read the outer imageBean field at request time, so
		// a later setData changes which id is requested.
		if (loader == null) {
			loader = new PagedLoader(ApiUrls.imageOtherUrl(), true, true) {
				@Override
				public void onData(Object data) {
					onLoaded((ImageFullBean) data);
				}

				@Override
				public void deliver(boolean cached, boolean success, Object data) {
					deliverBean(cached, success, (ImageFullBean) data);
				}

				@Override
				public Object parse(JSONObject jsonObject) {
					return parseInto(jsonObject);
				}

				@Override
				protected void addPageParam(Map m) {
					super.addPageParam(m);
					m.put("type", "2");
					m.put("id", imageBean.id);
				}

				@Override
				public String getUrl() {
					// Returns a hash of the base url, "1" and the image id rather than the plain
					// url.
					return HashUtils.hash(url + "1" + imageBean.id);
				}

				public ImageFullBean parseInto(JSONObject jsonObject) {
					// Parses into the bean already shown rather than a new one, so the returned
					// object is the layout's own imageBean.
					ImageFullBean imageBean = ThemeImageRarityLayout.this.imageBean;//直接改
					JSONObject jsonData = jsonObject.optJSONObject("data");
					ImageParser.parseImageFull(jsonData, imageBean);
					ImageParser.parseScores(jsonData, imageBean);
					return imageBean;
				}

				public void deliverBean(boolean cached, boolean success, ImageFullBean data) {
					super.deliver(cached, success, data);
					// Re-rendering with false keeps this callback from starting another load. The
					// loader's data is then passed to the host ImageCommentListActivity's top
					// layout, with reload true only for non-cached deliveries.
					loaded = true;
					//这里data是每次请求的ID对应的大图详情
					setData(data, false);//一定要false，否则就套娃了
					//传递给上面的image
					((ImageCommentListActivity) getContext()).rarityTopLayout.setData((ImageFullBean) this.data, !cached);
				}

				public void onLoaded(final ImageFullBean data) {
					super.onData(data);
					// A cached copy is posted and delivered only if no result has arrived yet.
					// loaded is checked again inside the post because a result may land in
					// between.
					if (data != null && !loaded) {
						ThreadUtils.post(new Runnable() {
							@Override
							public void run() {
								if (!loaded) {
									//尚未收到结果时，直接下发这份数据
									deliverBean(true, true, data);
								}
							}
						});
					}
				}
			};
		}
		loader.loadCache();
		loader.load();
	}

	private void updateAnswers(ArrayList<AnswerBean> answers) {
		int answer_count = answers == null ? 0 : answers.size();
		// Surplus chips are trimmed from the end: with 5 children and 3 answers, i = 0 and 1
		// remove indices 4 and 3.
		int size = rarityLayout.getChildCount();
		//不够的话删除多余的
		for (int i = 0; i < size - answer_count; i++) {
			rarityLayout.removeViewAt(size - 1 - i);
		}
		for (int i = 0; i < answer_count; i++) {
			View oldView = rarityLayout.getChildAt(i);
			if (oldView == null) {
				ThemeImageRarityItemView child = bindItem(
						(ThemeImageRarityItemView) oldView,
						answers.get(i)
				);
				rarityLayout.addView(child);
			} else {
				oldView.setVisibility(VISIBLE);//有缓存的View需要取消隐藏
				bindItem((ThemeImageRarityItemView) oldView, answers.get(i));
			}
		}
		if (answers == null || answers.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	private ThemeImageRarityItemView bindItem(ThemeImageRarityItemView child, AnswerBean answerBean) {
		if (child == null) {
			child = new ThemeImageRarityItemView(getContext());
			child.setOnClickListener(this);
		}
		child.setTag(answerBean);
		child.setAnswer(answerBean);
		return child;
	}

	public String getStatLabel() {
		return "picturegrade";
	}


	@Override
	public void onClick(View view) {
		//view就是item，tag里面是answer
		if (view instanceof ThemeImageRarityItemView) {
			// Users who are not logged in go to the login page and no vote is recorded.
			if (!LoginManager.getInstance2().isLoggedIn()) {
				ActivityRouter.openLoginOrProfile(getContext(), null);
			} else {
				final QuestionBean question = imageBean.rarity;
				final AnswerBean answer = (AnswerBean) view.getTag();
				//统计一下
				StatHelper.onEventWithRefer(getStatLabel(), "click", answer.content, ((StatPageProvider) getContext()).getPageInfo());
				//点击本来没有点亮的
				if (!answer.isLiked()) {
					// Only runs when the clicked answer is not yet liked. It unlikes whichever
					// answer was liked and likes the clicked one: with A liked at 5 and B clicked
					// at 3, A becomes 4 unliked and B becomes 4 liked.
					for (AnswerBean bean : question.answerList) {
						if (bean.isLiked()) {
							bean.setLikeCount(bean.getLikeCount() + (bean.isLiked() ? -1 : 1));
							bean.setLiked(!bean.isLiked());
						}
						if (bean == answer) {
							bean.setLikeCount(bean.getLikeCount() + (bean.isLiked() ? -1 : 1));
							bean.setLiked(!bean.isLiked());
						}
					}
					updateAnswers(question.answerList);

					//score是评分的那个ID
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", imageBean.id);
					params.put("score", answer.id);
					// The chips already show the new vote; this request sends the image id with
					// score set to the chosen answer's id.
					HttpClient.getInstance().request(getContext(), ApiUrls.decorate(ApiUrls.imageRateUrl()), params, new BeanResponseHandler<String>() {
						@Override
						public void onError(HttpError error, Exception exception) {
							showError(null);
						}

						@Override
						public void onSuccess(BaseResposeBean<String> bean) {
							if (bean.errno == 0) {
								loader.reset();
							} else {
								showError(bean.errmsg);
							}
						}

						protected void showError(String error) {
							String message = TextUtils.isEmpty(error) ? AppContext.get().getString(R.string.Net_Error) : error;
							ToastUtils.showShort(AppContext.get(), message);
							// Flips only the clicked answer's like state and count back, then
							// redraws.
							answer.setLikeCount(answer.getLikeCount() + (answer.isLiked() ? -1 : 1));
							answer.setLiked(!answer.isLiked());
							updateAnswers(question.answerList);
						}
					});
				}
			}
		}
	}
}
