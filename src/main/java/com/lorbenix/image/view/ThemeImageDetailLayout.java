/*
 * Shows one image in a full-screen detail page, with an overlay of author head, follow button,
 * tags, download button, like button and a comment count with an animated rarity icon. setData
 * pushes the bean into each child view, and the bean is kept so that click handlers can read it
 * later. Clicks go through onClick to a download, the comment list, the author's page or the like
 * stats. A tap on the image toggles the overlay together with the host activity's top bar. A
 * download chains two async callbacks: the image loader fetches the file, then ImagePicker copies
 * it, and only then is the count reported and the button updated. The context is cast to
 * ThemeImageDetailActivity, BaseFragmentActivity, Activity and StatPageProvider, so the host must
 * be all of these.
 */
package com.lorbenix.image.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.http.HttpClient;
import com.http.callback.StringResponseHandler;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.fascinated.widget.CommonLikeView;
import com.lorbenix.fascinated.widget.RelationshipBtn;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.image.activity.ThemeImageDetailActivity;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbetia.browerimg.view.ScreenImageLayout;
import com.lorbetia.camera.ImagePicker;

import java.util.HashMap;

/**
 * Acts as the click listener for its own buttons and as the tap listener for the image view.
 */
public class ThemeImageDetailLayout extends FrameLayout implements View.OnClickListener, OnViewTapListener {
	private UserHeadView userHeadView;
	private ScreenImageLayout imageLayout;
	private UserRelationBtn relationBtn;
	private FirstPrprTipLayout firstPrprTipLayout;
	private FirstRiratyTipLayout firstRarityTipLayout;
	private TextView downloadBtn;
	private LottieImageView commentIcon;
	private ThemeImageTagsLayout tagsLayout;
	private View bottomLayout;
	private View rightLayout;
	private ImageView backgroundView;
	private TextView commentCountView;
	private ImagePrprBtn likeBtn;
	/**
	 * The bean currently shown; the follow callback and the stats calls read its id, so setData
	 * must have run before they fire.
	 */
	private ImageFullBean imageBean;
	private LottieImageView likeIcon;
	
	public ThemeImageDetailLayout(Context context) {
		this(context, null);
	}
	
	public ThemeImageDetailLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeImageDetailLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The layout has to be inflated before initViews, because every findViewById there
		// searches the inflated children.
		initLayout();
		initViews();
	}

	public void initLayout() {
		inflate(getContext(), R.layout.image_theme_detail_item, this);
	}
	
	public void initViews(){
		
		downloadBtn = (TextView) findViewById(R.id.btn_download);
		tagsLayout = (ThemeImageTagsLayout) findViewById(R.id.tv_tag);
		bottomLayout = findViewById(R.id.layout_bottom);
		rightLayout = findViewById(R.id.layout_right);
		backgroundView = (ImageView) findViewById(R.id.mc_view);
		likeBtn = (ImagePrprBtn) findViewById(R.id.tv_like);
		commentCountView = (TextView) findViewById(R.id.tv_comment);
		userHeadView = (UserHeadView) findViewById(R.id.uhv_user);
		commentIcon = (LottieImageView) findViewById(R.id.liv_comment);
		relationBtn = (UserRelationBtn) findViewById(R.id.iv_relation);
		firstPrprTipLayout = (FirstPrprTipLayout) findViewById(R.id.layout_fist_prpr_tip);
		firstRarityTipLayout = (FirstRiratyTipLayout) findViewById(R.id.layout_fist_rarity_tip);
		likeIcon = (LottieImageView) findViewById(R.id.liv_like);
		// Hands the like icon to the like button, which needs both lookups above to have run
		// first.
		likeBtn.setLivLikeBtn(likeIcon);
		
		// The background is decoded once at construction with a requested size of 720 by 1280, not
		// again for each bean.
		backgroundView.setImageBitmap(BitmapUtils.decodeResource(getResources(), R.drawable.image_detail_bg, 720, 1280));
		
		
		downloadBtn.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		userHeadView.setOnClickListener(this);
		// The like button takes this listener through setListener, not setOnClickListener; the
		// likeBtn branch of onClick depends on it.
		likeBtn.setListener(this);
		relationBtn.setListener(new RelationshipBtn.OnRelationChangeListener() {
			
			@Override
			public void onRelationChanged(RelationshipBtn btn) {
				// Logs the follow event against the current bean's id, using the page info of the
				// context cast to StatPageProvider.
				StatHelper.onLabelCallbackEvent("picturethemedetail", "click", "follow", imageBean.id, ((StatPageProvider)getContext()).getPageInfo());
			}
		});
	}
	
	public void setImageLoadListener(ImageLoadCallback l){
		imageLayout.setImageLoadListener(l);
	}
	
	public View getCurrentImgView(){
		return imageLayout;
	}

	public ImageFullBean getCurrentImageBean() {
		return imageBean;
	}

	
	public void setData(ImageFullBean imageBean){
		this.imageBean = imageBean;
		// A null bean is stored, but the views keep what they showed before; showControls runs
		// first so that the overlay is visible for the new image.
		if(imageBean != null){
			showControls();
			firstPrprTipLayout.showTip();
			userHeadView.setUserInfo(imageBean.user, 12, 1.0F, 40);
			relationBtn.updateState(imageBean.user);
			updateImage(imageBean);			
			updateTags(imageBean);
			// Passes the bean's own download_state back in, so this only refreshes the button
			// text.
			updateDownloadState(imageBean, imageBean.download_state);
			likeBtn.bind(likeBtn, imageBean, CommonLikeView.TYPE_LIKE);
			updateCommentView(imageBean);
		}
	}
	

	public void updateCommentView(ImageFullBean imageBean){
		// The count shown is ratecnt, not a comment count.
		commentCountView.setText(CountFormatter.formatCount(imageBean.ratecnt));
		// While the rarity tip should show, the animated icon is stopped and hidden. Otherwise the
		// animation loads from folders named after the lowercased rarity answer; for example, an
		// answer of "Gold" loads image_gold/images and image_gold/data.json.
		if(firstRarityTipLayout.shouldShowTip()){
			firstRarityTipLayout.showTip();
			commentCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		    commentIcon.cancelAnimation();
		    commentIcon.setVisibility(View.GONE);
		}else{
			firstRarityTipLayout.dismissTip();
			commentCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			commentIcon.setVisibility(View.VISIBLE);
			// A repeat count of -1 makes the Lottie animation loop without end; setFrame(0) below
			// restarts it from the first frame each time.
			commentIcon.setRepeatCount(-1);
			commentIcon.setImageAssetsFolder(String.format("image_%s/images", imageBean.getRarityAnswer().toLowerCase()));
			commentIcon.setAnimation(String.format("image_%s/data.json", imageBean.getRarityAnswer().toLowerCase()));
			commentIcon.setFrame(0);
			commentIcon.playAnimation();
		}
	}
	
	public void updateImage(ImageFullBean imageBean){
		// Loading is skipped while imageLayout is null.
		if(imageLayout != null){
			imageLayout.loadImage(imageBean.url, true);
		}
	}
	
	public void updateTags(ImageFullBean imageBean){
		tagsLayout.setData(imageBean);
	}
	
	public void updateDownloadState(ImageFullBean imageBean, int downloadState){
		// States 0 and 2 show the download count, and state 1 shows a fixed string; any other
		// value keeps the previous text. downloadImage sets 1 when a fetch starts, then 2 after a
		// copy result of 0 and 0 otherwise.
		imageBean.download_state = downloadState;
		downloadBtn.setVisibility(View.VISIBLE);
		if(imageBean.download_state == 0){
			downloadBtn.setText(CountFormatter.formatCount(imageBean.downs));
		}else if(imageBean.download_state == 1){
			downloadBtn.setText(R.string.img_detail_ding);
		}else if(imageBean.download_state == 2){
			downloadBtn.setText(CountFormatter.formatCount(imageBean.downs));
		}
	}

	@Override
	public void onClick(View v) {
		
		ImageFullBean imageBean = getCurrentImageBean();
		
		if(imageBean != null){
			if(v == downloadBtn){
				downloadImage(imageBean);
			}else if(v == commentCountView){
				// While the rarity tip is visible, taps on the comment count are ignored; the like
				// button opens the list instead (see the branch below).
				if(firstRarityTipLayout.getVisibility() == View.GONE){
					openComments(imageBean, true);
				}
			}else if (v == userHeadView) {
				StatHelper.onLabelCallbackEvent("picturethemedetail", "click", "portrait", this.imageBean.id, ((StatPageProvider)getContext()).getPageInfo());
				ActivityRouter.openPersonHomePage(getContext(), imageBean.user.qid);
			} else if(v == likeBtn){
		        // When the rarity tip is showing, a like also opens the comment list, but without
		        // the "grade" event.
		        if(firstRarityTipLayout.getVisibility() == View.VISIBLE){
		        	openComments(imageBean, false);
		        } 
				firstPrprTipLayout.hideTip();
				StatHelper.onLabelCallbackEvent("picturethemedetail", "click", "prpr", this.imageBean.id, ((StatPageProvider)getContext()).getPageInfo());
			}
		}
	}

	/**
	 * Dismisses the tip and refreshes the comment view before routing to the list. The stat uses
	 * the id of the stored bean, while routing uses the parameter.
	 */
	public void openComments(ImageFullBean imageBean, boolean hasEvent) {
		if(hasEvent){
			StatHelper.onLabelCallbackEvent("picturethemedetail", "click", "grade", this.imageBean.id, ((StatPageProvider)getContext()).getPageInfo());
		}
		firstRarityTipLayout.dismissTip();
		updateCommentView(imageBean);
		ActivityRouter.openImageCommentList(getContext(), imageBean);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// The visibility of bottomLayout is the single toggle state for the whole overlay.
		if(bottomLayout.getVisibility() == View.GONE){
			showControls();
		}else{
			hideControls();
		}
	}

	public void showControls() {
		// The guard makes repeated calls do nothing; the top bar belongs to the host activity,
		// which is reached through a cast of the context.
		if(bottomLayout.getVisibility() == View.GONE){
			((ThemeImageDetailActivity)getContext()).topBar.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			backgroundView.setVisibility(View.VISIBLE);
			firstPrprTipLayout.showTip();//显示
		}
	}
	
	public void hideControls(){
		if(bottomLayout.getVisibility() == View.VISIBLE){
			((ThemeImageDetailActivity)getContext()).topBar.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			backgroundView.setVisibility(View.GONE);
			// Hiding sets the prpr tip GONE directly, while showControls brings it back through
			// showTip.
			firstPrprTipLayout.setVisibility(View.GONE);
		}
	}
	
	public void downloadImage(final ImageFullBean imageBean){
		// With an empty url or a nonzero state, the method only shows a toast: state 1 shows the
		// downloading text, and any other case, including an empty url with state 0, shows the
		// downloaded text.
		if(TextUtils.isEmpty(imageBean.url) || imageBean.download_state != 0){
			ToastUtils.showShortRes(getContext(), imageBean.download_state == 1 ? R.string.image_downloading : R.string.image_downloaded);
			return;
		}
		
		if(imageBean.isPassed()){
			ToastUtils.showShortRes(getContext(), R.string.img_detail_deled);
			return;
		}
		
		if(DebugLog.isDebug()){
			DebugLog.log("ThemeImageDetailActivity", "saveImageToLocal " + imageBean.url);
		}
		
		StatHelper.onEventWithRefer("android", "savepic", null, StatHelper.getPrePageId());
		StatHelper.onLabelCallbackEvent("picturethemedetail", "click", "download", imageBean.id, ((StatPageProvider)getContext()).getPageInfo());
		
		// The network check runs after both stats are logged, so the "savepic" event counts
		// attempts made offline too; an offline attempt logs the result -10.
		if(!NetworkUtils2.isConnected(true))
        {
            StatHelper.onEventWithRefer("android", "savepicresult", String.valueOf(-10), StatHelper.getPrePageId());
            ToastUtils.showShortRes(getContext(),R.string.Net_Error);
            return;
        }
		
		// The state is set to 1 before the async fetch, so further taps hit the guard at the top
		// instead of starting another download.
		updateDownloadState(imageBean, 1);
		
		ImageLoaderImpl.getInstance().loadImageWithListener(getContext(), imageBean.url, new ImageLoadCallback() {
			
			@Override
			public void onLoadResult(int loadCode, String imageUrl, Object imageFile) {
				((BaseFragmentActivity)getContext()).hideLoading();
				// Copies the fetched file, whose path comes from imageFile.toString(), under a
				// name built from the url.
				ImagePicker.copyImageAs((Activity)getContext(), imageFile.toString(), ImageUtils.getImageFileName(imageUrl), imageUrl, new ImageLoadCallback() {
					
					@Override
					public void onLoadResult(int code, String url, Object path) {
						HashMap<String, String> params = new HashMap<>();
						params.put("id", imageBean.id);
						params.put("field", "downs");
						// Asks the server to raise the image's "downs" field; the plain
						// StringResponseHandler means the reply is not checked.
						HttpClient.getInstance().post(getContext(), ApiUrls.decorate(ApiUrls.imageIncrUrl()), params, new StringResponseHandler());
						// The local count rises whatever the copy code was. Only code 0 marks the
						// image as downloaded; any other code resets the state to 0 so the user
						// can retry.
						imageBean.downs++;
						updateDownloadState(imageBean, code == 0 ? 2 : 0);
						StatHelper.onEventWithRefer("android", "savepicresult", String.valueOf(code), StatHelper.getPrePageId());
					}
				});
			}
		});
	}
}
