/*
 * Screen for creating a game tool post, built on the normal creator screen and driven by one
 * GameToolPublisher that serves as both the base presenter and the game tool presenter. Binding
 * sets up a background picker and a single video slot, and their taps are forwarded to the
 * presenter. The presenter calls back with the loaded article, a video cover, errors and upload
 * progress. When an article loads, the background is drawn from its game tool data and the video
 * slot from its video data. Tag selections arrive as event bus events and are applied through
 * applySelectedTags.
 */
package com.lorbenix.creator.gametool.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorbenix.creator.gametool.GameToolContract;
import com.lorbenix.creator.gametool.publish.GameToolPublisher;
import com.lorbenix.creator.gametool.view.AddBgView;
import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.video.view.AddFileView;
import com.lorbenix.creator.video.view.UploadProgressDialog;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * @组件功能: 游戏工具箱创建界面
 * @组件使用: 使用在游戏工具箱创建界面
 */
public class GameToolCreatorActivity extends NormalCreatorActivity implements View.OnClickListener, GameToolContract.GameToolView {
    protected AddBgView bgView;
    protected AddFileView videoView;

    protected GameToolContract.GameToolPresenter gameToolPresenter;
    private UploadProgressDialog progressDialog;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * The base handler runs first for every event. Only the tag result event is handled here, and
     * its value is cast unchecked to a list of TagBean.
     */
    @Override
    @Subscribe
    public void onEvent(FlutterEventBean event) {
        super.onEvent(event);
        if ("tagSelectedResult".equals(event.event_name)) {
            ArrayList<TagBean> tags = (ArrayList<TagBean>)event.event_value;
            applySelectedTags(tags);
        }
    }

    /**
     * A chosen path reaches the base handler only while the article has no video or its video has
     * no local path, so a path picked after a local video is set is ignored here.
     */
    @Override
    public void onPathChosen(String path) {
        if (gameToolPresenter.getArticle().videoBean==null||TextUtils.isEmpty(gameToolPresenter.getArticle().videoBean.getLocalPath())) {
            super.onPathChosen(path);
        }
    }

    @Override
    public void initPresenter() {
        // Both fields point at the same publisher, so calls the base class makes through presenter
        // and the game tool calls here reach one object and one article.
        presenter = gameToolPresenter = new GameToolPublisher(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.creator_activity_gametool);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        bgView = (AddBgView) findViewById(R.id.bg_layout);
        videoView = (AddFileView) findViewById(R.id.video_drag_view);

        // 视频框
        videoView.getAddView().setScaleType(ImageView.ScaleType.CENTER);
        videoView.getAddView().setImageResource(R.drawable.creator_add_icon_video);
        videoView.getAddView().setBackgroundResource(R.drawable.creator_color_f2f2f2_round);
        // Three slots share the screen width left after both side margins and 10dp of gaps; for
        // example 1080px wide, a 48px margin and 10dp as 30px give (1080 - 96 - 30) / 3 = 318px.
        int videoViewWidth = (DensityUtils.getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.creator_create_margin) * 2 - DensityUtils.dip2px(10.0F)) / 3;
        videoView.getLayoutParams().width = videoViewWidth;

        topBar.setTitle(getString(R.string.creator_gametool));

        progressDialog = new UploadProgressDialog(getActivity());
        // Cancelling the upload dialog cancels the presenter's work.
        progressDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameToolPresenter.cancel();
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // 游戏工具箱背景图片
        bgView.setListener(new AddBgView.Listener() {
            @Override
            public void onAddClick(AddBgView view) {
                gameToolPresenter.pickImage(GameToolCreatorActivity.this);
            }

            @Override
            public void onDeleteClick(AddBgView view) {
                gameToolPresenter.setBackgroundUrl(null);
            }
        });

        // 视频
        videoView.setListener(new AddFileView.FileActionListener() {
            @Override
            public void onSelect(AddFileView dragView) {
                gameToolPresenter.pickVideo(GameToolCreatorActivity.this, -1);
            }

            @Override
            public void onRemove(AddFileView dragView) {
                // The video view holds one file, so removal always targets index 0.
                gameToolPresenter.removeVideo(GameToolCreatorActivity.this, 0);
            }
        });
    }

    @Override
    public void onArticleLoaded(ArticleCreateBean article) {
        super.onArticleLoaded(article);
        // The background comes from the game tool data and the video slot from the video data;
        // showArticle needs both article and article.gameToolBean to be non-null.
        showArticle(article);
        fillArticle(article);
    }

    @Override
    public void showArticle(ArticleCreateBean article) {
        bgView.setData(article.gameToolBean.bgimg);
    }

    @Override
    public void fillArticle(ArticleCreateBean article) {
        if (article!=null) {
            if (article.videoBean==null) {//没有视频
                // Attaching an empty VideoBean means the article carries a video object after this
                // call even when none was chosen.
                article.videoBean=new VideoBean();

                videoView.loadImage("");
                videoView.getTipView().setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(article.videoBean.getCover())) {
                videoView.loadImage(article.videoBean.getCover());

                if (!TextUtils.isEmpty(article.videoBean.getCover())) {
                    videoView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                    videoView.getTipView().setVisibility(View.VISIBLE);
                } else {
                    videoView.getTipView().setVisibility(View.GONE);
                }
            } else {//显示视频封面
                // A video with no cover shows a placeholder with the play icon, and the article is
                // handed to the presenter.
                videoView.loadImage("null");
                videoView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                videoView.getTipView().setVisibility(View.VISIBLE);
                gameToolPresenter.bindArticle(article);
            }
        }
    }

    @Override
    public void showCover(final Bitmap coverBit) {
        if (videoView!=null) {
            // Posting to the view runs the update on the UI thread, so the presenter may deliver
            // the cover from another thread; a null bitmap falls back to the placeholder, still
            // with the play icon.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    if (coverBit!=null) {
                        videoView.setBitmap(coverBit);
                        videoView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                        videoView.getTipView().setVisibility(View.VISIBLE);
                    } else {
                        videoView.loadImage("null");
                        videoView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                        videoView.getTipView().setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onVideoError(final int errCode, final String errString, final VideoBean videoBean) {
        // Only error code -109 is shown to the user, as a long toast; other codes produce no
        // message here.
        if (errCode == -109) {
            ToastUtils.showLongRes(GameToolCreatorActivity.this, R.string.creator_video_choose_error_109);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onUploadProgress(long totalSize, long uploadedSize) {
        if (progressDialog!=null) {
            // The uploaded value is passed to the dialog as a whole number, and a value of 100 is
            // shown as 99.
            uploadedSize = uploadedSize==100 ? 99 : uploadedSize;
            progressDialog.updateProgress((int) uploadedSize);
        }
    }

    @Override
    public void hideLoading2() {
        if (progressDialog!=null) {
            progressDialog.show();
        }
    }

    @Override
    public void onArticleSaved(ArticleCreateBean article) {
        super.onArticleSaved(article);
    }

    @Override
    public void exitIfNeeded() {
        super.exitIfNeeded();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
