/*
 * Cell for one option of an image vote: image, title, vote count with progress bar, and a select
 * icon. bindItem copies the vote, the option and the host context, sizes the cell for a two-column
 * layout, and decides from expire and voteKeys whether results and the select icon show. Tapping
 * the image opens the image detail screen at this option's position. Tapping the icon toggles the
 * option in both ContentBean.isVoted and the shared voteBean.voteKeys; for single-choice votes it
 * also clears the other options and repaints their cells through the parent VoteListView.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.activity.ImageDetailActivity;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.productdatainfo.base.VoteBean;
import com.lorbenix.utils.DensityUtils;

/**
 * 图片投票。
 */
public class VotePicView extends LinearLayout {

    VoteBean.ContentBean contentBean;
    Object bindData;
    VoteBean voteBean;
    Context hostContext;

    RelativeLayout bgLayout;
    RelativeLayout progressLayout;
    WebImageView leftImage;
    ProgressBar progressBar;
    TextView voteCountView;
    TextView titleView;
    ImageView selectIcon;
    LinearLayout rootLayout;

    /**
     * Computed once in initViews from the display metrics.
     */
    protected int itemWidth;
    protected int itemHeight;
    protected int screenWidth;
    protected int screenHeight;
    protected float density;

    public VotePicView(Context context) {
        this(context, null);
    }

    public VotePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, ResourceIds.ArticleLayout.topic_detail_votepic_item, this);
        setClipChildren(false);
        setClipToPadding(false);
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
        // Half the screen width after 40dp of margins: 1080px at density 3 gives (1080 - 120) / 2
        // = 480px per cell.
        itemWidth = (screenWidth - DensityUtils.dp2px(20 * 2)) / 2;
        itemHeight = DensityUtils.dp2px(124);
        density = DensityUtils.getDisplayMetrics().density;

        bgLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.rl_bg);
        progressLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.rl_progress);
        leftImage = (WebImageView) findViewById(ResourceIds.ViewIds.iv_left);
        progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.layout_progress_left);
        voteCountView = (TextView) findViewById(ResourceIds.ViewIds.tv_votecount_left);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.tv_title_left);
        selectIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_vote_left);
        rootLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_root);
    }

    public void bindItem(Context context, Object bindData, VoteBean voteBean, VoteBean.ContentBean contentBean, int position, VoteListView rootView) {
        // 绑定数据
        this.bindData = bindData;
        this.voteBean = voteBean;
        this.contentBean = contentBean;
        this.hostContext = context;

        // With expire 1, results show only once some vote key exists; with any other expire value,
        // results always show.
        if (this.voteBean.expire == 1) { // 可以投票
            if (this.voteBean.voteKeys != null && this.voteBean.voteKeys.size() > 0) { // 显示投票结果
                progressLayout.setVisibility(View.VISIBLE);
            } else { // 隐藏投票结果
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // The cast requires rootLayout to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
        params.width = itemWidth;
        // Odd positions are the right column and get a 9dp left gap above density 2, otherwise
        // 10dp; positions 2 and up get a 13dp top gap, so the first row (positions 0 and 1) has
        // none.
        if (position % 2 == 1) {
            if (density > 2) {
                params.leftMargin = DensityUtils.dp2px(9f);
            } else {
                params.leftMargin = DensityUtils.dp2px(10f);
            }
        }
        if (position > 1) {
            params.topMargin = DensityUtils.dp2px(13f);
        }
        rootLayout.setLayoutParams(params);

        // 绑定数据
        voteCountView.setText(this.contentBean.count + "票");
        titleView.setText(this.contentBean.describe);
        // Progress is the option's count out of the vote's total: 10 of 40 votes fills a quarter
        // of the bar.
        progressBar.setMax((int) this.voteBean.voteSum);
        progressBar.setProgress((int) this.contentBean.count);

        String image = this.contentBean.image;
        // The default drawable is set before the URL so it shows while the image loads.
        leftImage.setImageResource(ResourceIds.Drawable2.icon_img_default);
        leftImage.setImageUrl(image, true);
        // The position is stored as a tag and read back on click to choose the starting image in
        // the vote's image list.
        leftImage.setTag(ResourceIds.ViewIds.tag_first, position);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag(ResourceIds.ViewIds.tag_first);
                ImageDetailBean imgBean = new ImageDetailBean(VotePicView.this.bindData, VotePicView.this.voteBean.getImageList());
                ImageDetailActivity.startImgDetail(VotePicView.this.hostContext, imgBean, tag, VotePicView.this, (ViewGroup)(VotePicView.this.getParent()));
            }
        });

        // The select icon shows only when expire is 1, highlighted when voteKeys contains this
        // option's key.
        if (this.voteBean.expire == 1) { // 未到截至日期
            if (this.voteBean.voteKeys != null && this.voteBean.voteKeys.contains(this.contentBean.key)) {
                // 选中
                // 选中圆标，红色背景
                selectIcon.setImageResource(ResourceIds.Drawable2.votepic_selected_icon);
                bgLayout.setBackgroundResource(ResourceIds.Drawable2.topic_detail_votepic_selected);
            } else {
                // 未选中
                selectIcon.setImageResource(ResourceIds.Drawable2.votepic_unselect_icon);
                bgLayout.setBackgroundResource(ResourceIds.Drawable2.topic_detail_votepic_null);
            }
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        // The background layout and the option are stored on the icon, so the listener reads them
        // from the tapped view.
        selectIcon.setTag(ResourceIds.ViewIds.tag_first, bgLayout);
        selectIcon.setTag(ResourceIds.ViewIds.tag_second, this.contentBean);
        selectIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the vote is marked as voted, taps on the icon do nothing.
                if (VotePicView.this.voteBean.isVoted == 1) {
                    return;
                }
                ImageView icon = (ImageView) view;
                VoteBean.ContentBean newContent = (VoteBean.ContentBean) view.getTag(ResourceIds.ViewIds.tag_second);
                RelativeLayout item = (RelativeLayout) view.getTag(ResourceIds.ViewIds.tag_first);
                // Index of the tapped option in contents, used to skip it in the single-choice
                // loop below.
                int viewPosition = VotePicView.this.voteBean.contents.indexOf(newContent);
                if (VotePicView.this.voteBean.voteKeys == null) {
                    // voteKeys is created on the first tap if the bean has none.
                    VotePicView.this.voteBean.voteKeys = new ArrayList<>();
                }
                // Toggles selection: a selected option loses its key and highlight; an unselected
                // one gains both, and the contains checks keep keys from being duplicated.
                if (newContent.isVoted) {
                    if (VotePicView.this.voteBean.voteKeys.contains(newContent.key)) {
                        VotePicView.this.voteBean.voteKeys.remove(newContent.key);
                    }
                    // 取消选中
                    newContent.isVoted = false;
                    icon.setImageResource(ResourceIds.Drawable2.votepic_unselect_icon);
                    item.setBackgroundResource(ResourceIds.Drawable2.topic_detail_votepic_null);
                } else {
                    // 选中
                    if (!VotePicView.this.voteBean.voteKeys.contains(newContent.key)) {
                        VotePicView.this.voteBean.voteKeys.add(newContent.key);
                    }
                    newContent.isVoted = true;
                    icon.setImageResource(ResourceIds.Drawable2.votepic_selected_icon);
                    item.setBackgroundResource(ResourceIds.Drawable2.topic_detail_votepic_selected);
                }
                // 遍历其他位置的view
                if (VotePicView.this.voteBean.optionCnt == 1) {
                    // 单选
                    for (int i = 0; i < VotePicView.this.voteBean.contents.size(); i++) {
                        // With optionCnt 1, every other option is cleared in data and view: with 4
                        // options, tapping index 2 clears 0, 1 and 3.
                        if (viewPosition != i) { // 不是选中的项去刷新
                            VotePicView.this.voteBean.contents.get(i).isVoted = false;
                            if (VotePicView.this.voteBean.voteKeys.contains(VotePicView.this.voteBean.contents.get(i).key)) {
                                VotePicView.this.voteBean.voteKeys.remove(VotePicView.this.voteBean.contents.get(i).key);
                            }
                            // Relies on child i of the parent layout showing option i, which
                            // bindVotes sets up by binding children in order.
                            RelativeLayout otherItem = (RelativeLayout) (rootView.getChildAt(i).findViewById(ResourceIds.ViewIds.rl_bg));
                            ImageView otherIcon = (ImageView) (rootView.getChildAt(i).findViewById(ResourceIds.ViewIds.iv_vote_left));
                            otherItem.setBackgroundResource(ResourceIds.Drawable2.topic_detail_votepic_null);
                            otherIcon.setImageResource(ResourceIds.Drawable2.votepic_unselect_icon);
                        }
                    }
                }
            }
        });
    }
}
