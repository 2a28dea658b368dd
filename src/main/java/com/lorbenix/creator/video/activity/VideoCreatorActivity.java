/*
 * Hosts the video variant of the article creator: it extends the normal creator screen with a
 * video slot and a cover slot, both AddFileView tiles, and routes every user action to a
 * VideoArticleCreator presenter. The presenter reports back through the View2 callbacks, with
 * onArticleLoaded fanning out to showArticle, onArticleSaved, onArticleUpdated and
 * onExtraDataLoaded. The article's videoBean and imgs list are shared state: the cover tile reads
 * imgs[0], and removing the cover also clears the videoBean cover. initPresenter must run before
 * bindListeners, because every listener dereferences videoPresenter. Upload progress goes to one
 * UploadProgressDialog built in bindListeners.
 */
package com.lorbenix.creator.video.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.video.VideoCreatorContract;
import com.lorbenix.creator.video.upload.VideoArticleCreator;
import com.lorbenix.creator.video.view.AddFileView;
import com.lorbenix.creator.video.view.UploadProgressDialog;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;

public class VideoCreatorActivity extends NormalCreatorActivity implements View.OnClickListener, View.OnTouchListener, VideoCreatorContract.View2 {

    protected LinearLayout addVideoLayout;
    protected AddFileView videoAddView;
    protected LinearLayout coverLayout;
    protected AddFileView coverAddView;

    protected VideoCreatorContract.Presenter videoPresenter;
    private UploadProgressDialog uploadDialog;

    @Override
    public void initPresenter() {
        // presenter and videoPresenter hold the same VideoArticleCreator, so calls from the base class
        // and from this class reach one object.
        videoPresenter = new VideoArticleCreator(this);
        presenter = videoPresenter;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.creator_activity_video);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        findViewById(R.id.img_add).setVisibility(View.GONE);
        // The two slots are found after super.bindViews(), so the base class's views, such as
        // topBar, are already bound when the title is set below.
        addVideoLayout = (LinearLayout) findViewById(R.id.add_video_lay);
        videoAddView = (AddFileView) findViewById(R.id.add_video_view);
        coverLayout = (LinearLayout) findViewById(R.id.add_cover_lay);
        coverAddView = (AddFileView) findViewById(R.id.add_cover_view);

        videoAddView.getAddView().setScaleType(ImageView.ScaleType.CENTER);
        coverAddView.getAddView().setScaleType(ImageView.ScaleType.CENTER);
        videoAddView.getAddView().setImageResource(R.drawable.creator_add_icon_video);
        coverAddView.getAddView().setImageResource(R.drawable.creator_add_icon_img);
        videoAddView.getAddView().setBackgroundResource(R.drawable.creator_color_f2f2f2_round);
        coverAddView.getAddView().setBackgroundResource(R.drawable.creator_color_f2f2f2_round);
        // Three tiles fit one row: the screen width less both side margins and a 10dp gap, divided
        // by 3. For example, with 1080px width, 30px margins and 30px for 10dp, (1080 - 60 - 30) /
        // 3 = 330px per tile.
        int width = (DensityUtils.getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.creator_create_margin) * 2 - DensityUtils.dp2px(10.0F)) / 3;
        videoAddView.getLayoutParams().width = width;
        coverAddView.getLayoutParams().width = width;

        topBar.setTitle(getString(R.string.creator_video));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // The onSelect callback fires from the add icon or the thumbnail, and onRemove from the
        // delete button. For the video slot, delete opens the recorder, not a removal call.
        videoAddView.setListener(new AddFileView.FileActionListener() {
            @Override
            public void onSelect(AddFileView view) {
                videoPresenter.openVideoPicker(VideoCreatorActivity.this, -1);
            }

            @Override
            public void onRemove(AddFileView view) {
                videoPresenter.openVideoRecorder(VideoCreatorActivity.this, 0);
            }
        });

        coverAddView.setListener(new AddFileView.FileActionListener() {
            @Override
            public void onSelect(AddFileView view) {
                videoPresenter.openImagePicker(VideoCreatorActivity.this, -1);
            }

            @Override
            public void onRemove(AddFileView view) {
                // The videoBean is checked for null before its cover is cleared, because
                // showArticle only creates it when an article passes through there.
                if (videoPresenter.getArticle().videoBean != null) {
                    videoPresenter.getArticle().videoBean.setCover("");
                }
                videoPresenter.removeImage(VideoCreatorActivity.this, 0);
            }
        });

        // The dialog is created here rather than in bindViews, so showLoading, hideLoading3 and
        // showUploadProgress do nothing until bindListeners has run.
        uploadDialog = new UploadProgressDialog(getActivity());
        uploadDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's cancel text calls videoPresenter.start().
                videoPresenter.start();
            }
        });
    }

    @Override
    public void onArticleLoaded(ArticleCreateBean article) {
        // The text fields are filled before showArticle, which may call submit on the presenter
        // with this same article.
        hideLoading();
        titleEdit.setText(article.title);
        contentEdit.setContent(article.content, article.atUserList);

        showArticle(article);
        onArticleSaved(article);
        onArticleUpdated(article);
        onExtraDataLoaded(article);
    }

    @Override
    public void onArticleSaved(ArticleCreateBean article) {
        // After this block article.imgs is never null, so the size check below is safe. An empty
        // list gets one ImageBean from the video cover only when topic_key and that cover are both
        // non-empty. Otherwise it stays empty and the cover tile falls back to its add state.
        if (article != null) {
            if (article.imgs == null || article.imgs.size() == 0) {
                article.imgs = new ArrayList<ImageBean>();
                if (!TextUtils.isEmpty(article.topic_key) && article.videoBean != null && !TextUtils.isEmpty(article.videoBean.getCover())) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.url = article.videoBean.getCover();
                    article.imgs.add(imageBean);
                }
            }
            if (article.imgs.size() > 0) {
                ImageBean img = article.imgs.get(0);
                if (img != null && !TextUtils.isEmpty(img.url)) {
                    // An empty URL on the first image also falls back to the add state, so a
                    // placeholder entry does not show a blank thumbnail.
                    coverAddView.loadImage(img.url);
                } else {
                    coverAddView.loadImage("");
                }

            } else {
                coverAddView.loadImage("");
            }
        }
    }

    @Override
    public void showArticle(ArticleCreateBean article) {
        if (article != null) {
            // A missing videoBean is replaced with an empty one, so later code, such as cover
            // removal, can write to it. The tile stays in its add state with the play tip hidden.
            if (article.videoBean == null) {
                article.videoBean = new VideoBean();
                videoAddView.loadImage("");
                videoAddView.getTipView().setVisibility(View.GONE);
            } else {
                // The string "null" is non-empty, so AddFileView switches to its image state with
                // the thumbnail and delete button visible. The play tip then marks the slot as
                // holding a video.
                videoAddView.loadImage("null");
                videoAddView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                videoAddView.getTipView().setVisibility(View.VISIBLE);
                videoPresenter.submit(article);
            }
        }
    }


    @Override
    public void showVideo(int requestCode, String path, VideoBean videoBean) {
        // Only requestCode -109 produces UI here, a long toast. Every other code leaves the video
        // tile unchanged.
        if(requestCode == -109){
            ToastUtils.showLongRes(this, R.string.creator_video_choose_error_109);
        }
    }

    @Override
    public void showCover(final Bitmap cover) {
        if (videoAddView != null) {
            // post queues the update on the view's UI thread, so a caller on a worker thread can
            // deliver the cover. Both branches show the play tip. A null bitmap falls back to the
            // same "null" image state that showArticle uses.
            videoAddView.post(new Runnable() {
                @Override
                public void run() {
                    if (cover != null) {
                        videoAddView.setBitmap(cover);
                        videoAddView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                        videoAddView.getTipView().setVisibility(View.VISIBLE);
                    } else {
                        videoAddView.loadImage("null");
                        videoAddView.getTipView().setImageResource(R.drawable.creator_create_icon_play);
                        videoAddView.getTipView().setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // This call dismisses the upload dialog before the base teardown runs.
        showLoading();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void showUploadProgress(long uploaded, long total) {
        if (uploadDialog != null) {
            // For example, a total of 100 reaches the ring as 99, and 50 reaches it as 50.
            if (total == 100) {//保证到99%不动
                total = 99;
            }
            uploadDialog.updateProgress((int) (total));
        }
    }

    @Override
    public void hideLoading3() {
        if (uploadDialog != null) {
            uploadDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
