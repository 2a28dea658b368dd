/*
 * Builds the audio variant of the article creator screen on top of the normal creator, with one
 * AudioCreatorPresenterImpl serving as both the generic and the audio presenter. Views and
 * listeners are added after the base class binds its own. The add tile opens the presenter's
 * picker. updateArticle switches between the empty add tile and the editable player, depending on
 * whether the article's audio has a local path or a URL. Send progress goes to a dialog that
 * showLoading opens and resetProgress dismisses. Playback is paused or stopped when the screen is
 * left.
 */
package com.lorbenix.creator.audio.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbenix.creator.audio.AudioCreatorContracts;
import com.lorbenix.creator.audio.presenter.AudioCreatorPresenterImpl;
import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.video.view.AddFileView;
import com.lorbenix.creator.video.view.UploadProgressDialog;
import com.lorbenix.fascinated.audiolib.LorbenixAudioPlayer;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

public class AudioCreatorActivity extends NormalCreatorActivity implements AudioCreatorContracts.AudioCreatorView{
    protected AudioCreatorContracts.AudioCreatorPresenter audioPresenter;
    protected LinearLayout audioLayout;
    protected AddFileView addFileView;
    protected LorbenixAudioPlayer audioPlayer;
    /**
     * Created in bindListeners, so it is null before then; each method that touches it checks for
     * null first.
     */
    private UploadProgressDialog sendDialog;

    @Override
    public void initPresenter() {
        // The presenter is kept under both fields. audioPresenter gives typed access to the audio
        // calls, and presenter makes the base class talk to the same instance.
        audioPresenter = new AudioCreatorPresenterImpl(this);
        presenter = audioPresenter;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.creator_activity_audio);
    }

    @Override
    public void bindViews(){
        super.bindViews();

        findViewById(R.id.img_add).setVisibility(View.GONE);

        audioLayout = findViewById(R.id.add_audio_lay);
        addFileView = findViewById(R.id.add_audio_view);
        audioPlayer = findViewById(R.id.lorbenix_audio_player);

        addFileView.getAddView().setScaleType(ImageView.ScaleType.CENTER);
        addFileView.getAddView().setImageResource(R.drawable.creator_add_icon_audio);
        addFileView.getAddView().setBackgroundResource(R.drawable.creator_color_f2f2f2_round);

        // Fits three tiles per row: the screen width, minus the margin on both sides and 10dp, is
        // split in three with integer division. For example, a 1080px screen with a 48px margin
        // and 10dp = 30px gives (1080 - 96 - 30) / 3 = 318px.
        int width = (DensityUtils.getScreenSize().widthPixels - 2* getResources().getDimensionPixelSize(R.dimen.creator_create_margin) - DensityUtils.dpToPxInt(10))/3;
        addFileView.getLayoutParams().width = width;


        topBar.setTitle(getString(R.string.creator_audio));
    }

    @Override
    public void bindListeners(){
        super.bindListeners();

        topBar.setLeftButton(getString(R.string.Cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stop any playing audio first, then let the base class handle the click
                        // as usual.
                        if(audioPlayer != null){
                            audioPlayer.stopPlayback();
                        }
                        AudioCreatorActivity.super.onClick(view);
                    }
                });

        topBar.setRightButton(getString(R.string.creator_create),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same as the cancel button: playback stops before the create click goes
                        // to the base class.
                        if(audioPlayer != null){
                            audioPlayer.stopPlayback();
                        }
                        AudioCreatorActivity.super.onClick(view);
                    }
                });

        addFileView.setListener(new AddFileView.FileActionListener() {
            @Override
            public void onSelect(AddFileView addFileView) {
                audioPresenter.openPicker(AudioCreatorActivity.this, -1);
            }

            @Override
            public void onRemove(AddFileView view) {
                audioPresenter.clearAudio(AudioCreatorActivity.this, 0);
            }
        });

        sendDialog = new UploadProgressDialog(getActivity());
        sendDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel in the dialog asks the presenter to cancel the running send.
                audioPresenter.cancel();
            }
        });
        sendDialog.updateTitle(getResources().getString(R.string.creator_audio_send_dialog));

    }


    /**
     * 加载数据完成
     */
    @Override
    public void onArticleLoaded(ArticleCreateBean articleCreateBean){
        // Title and content are filled first. Then updateArticle sets up the audio area, before
        // the base update and extra-data hooks run with the same bean.
        hideLoading();
        titleEdit.setText(articleCreateBean.title);
        contentEdit.setContent(articleCreateBean.content, articleCreateBean.atUserList);
        updateArticle(articleCreateBean);
        onArticleUpdated(articleCreateBean);
        onExtraDataLoaded(articleCreateBean);
    }

    /**
     * 配置发布页面
     * @param articleCreateBean
     */
    @Override
    public void updateArticle(ArticleCreateBean articleCreateBean){
        if(articleCreateBean != null){
            // An empty AudioBean is attached when missing, so the checks below and later reads of
            // audioBean do not see null.
            if (articleCreateBean.audioBean == null){
                articleCreateBean.audioBean = new AudioBean();
            }
            AudioBean audioBean = articleCreateBean.audioBean;
            // No local file and no URL means nothing is attached yet, so the add tile is shown and
            // the player hidden.
            if(TextUtils.isEmpty(audioBean.getLocalPath()) && TextUtils.isEmpty(audioBean.getUrl())){
                audioLayout.setVisibility(View.VISIBLE);
                audioPlayer.setVisibility(View.GONE);
                addFileView.loadImage("");
                addFileView.getTipView().setVisibility(View.GONE);
            }else {
                audioLayout.setVisibility(View.GONE);
                audioPlayer.setIsEdit(true);
                audioPlayer.updateAudio(audioBean, 2);
                // Deleting clears the audio on the presenter's article, not necessarily the bean
                // passed in, and re-runs this method so the empty add tile is shown again.
                audioPlayer.setOnDeleteViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除音乐
                        audioPresenter.getArticle().audioBean = null;
                        updateArticle(audioPresenter.getArticle());
                    }
                });
                audioPlayer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 音频上传失败
     */
    @Override
    public void onUploadFinished(int code, String err, VideoBean videoBean){
        // Only error code -109 is reported to the user; any other code is ignored here.
        if(code == -109){
            ToastUtils.showLongRes(this, R.string.creator_video_choose_error_109);
        }
    }


    @Override
    public void resetProgress() {
        if(sendDialog != null){
            sendDialog.dismiss();
        }
    }

    @Override
    public void updateProgress(long total, long progress) {
        if(sendDialog != null){
            // A value of exactly 100 is shown as 99, so this path never fills the dialog; for
            // example 50 stays 50 and 100 becomes 99.
            if(progress == 100l){
                progress = 99l;
            }
            sendDialog.updateProgress((int) progress);
        }

    }

    @Override
    public void showLoading(){
        if(sendDialog != null){
            sendDialog.show();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pause rather than stop while the screen is in the background; onDestroy stops playback
        // fully.
        if(audioPlayer != null){
            audioPlayer.pausePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(audioPlayer != null){
            audioPlayer.stopPlayback();
        }
        super.onDestroy();
    }


}
