/*
 * A header block that shows one ranked entry from a EuropeanGasBean: avatar, name, rank text,
 * value, a colored title tag and a like button. bindData hides the block and its divider when
 * given null and fills them otherwise. The refer, block, position and extra strings are only
 * passed on to stat events for avatar and like taps. The like button is bound without a type, so
 * its taps use the plain like endpoint.
 */
package com.lorbenix.europeangas.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;

public class EuropeanGasRankHeaderView extends RelativeLayout {

    private RelativeLayout myRankLayout;
    private UserHeadView myHeadView;
    private TextView myNameView;
    private TextView myRankNumView;
    private TextView myRankTagView;
    private TextView myEuroCountView;
    private EuropeanAgreeBtn myAgreeBtn;
    private View rankLine;

    public EuropeanGasRankHeaderView(Context context) {
        this(context,null);
    }

    public EuropeanGasRankHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EuropeanGasRankHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.layout.european_gas_rank_header, this, true);
        myRankLayout = findViewById(AppResources.id.rl_my_rank);
        myHeadView = findViewById(AppResources.id.my_head);
        myNameView = findViewById(AppResources.id.my_name);
        myRankNumView = findViewById(AppResources.id.my_rank_num);
        myRankTagView = findViewById(AppResources.id.my_rank_tag);
        myEuroCountView = findViewById(AppResources.id.my_euro_count);
        rankLine = findViewById(AppResources.id.rank_line);
        myAgreeBtn = findViewById(AppResources.id.my_euro_agree_btn);
    }

    public void  bindData(EuropeanGasBean ouqiBean, final String refer, final String block, final String position, final String extra){
        // A null bean hides both the block and the divider under it, and leaves the other views as
        // they were.
        if (ouqiBean==null){
            myRankLayout.setVisibility(GONE);
            rankLine.setVisibility(GONE);
        }else{
            myRankLayout.setVisibility(VISIBLE);
            rankLine.setVisibility(VISIBLE);
            final QHUserInfo user = ouqiBean.user;
            // Without a user, the avatar, the name and the avatar click listener are not touched.
            if(user != null) {
                myHeadView.setUserInfo(user, 12, 0.0f);
                myNameView.setText(user.nick_name);
                myHeadView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the profile by qid, then logs the portrait click.
                        ActivityRouter.openPersonHomePage(getContext(),user.qid);
                        StatHelper.onCardEntranceEvent("ouqirank","click","portrait",refer,block,position,extra);
                    }
                });

            }

            // The rank number is formatted into the european_gas_rank_num string resource.
            myRankNumView.setText(getResources().getString(AppResources.string.european_gas_rank_num,ouqiBean.rank));
            myEuroCountView.setText(ouqiBean.val);
            // The tag is set only when both a title and a color are present; otherwise it keeps
            // its earlier text and background.
            if(!TextUtils.isEmpty(ouqiBean.title)
                    && !TextUtils.isEmpty(ouqiBean.titleBackColor)) {
                myRankTagView.setText(ouqiBean.title);
                // 2dp is converted to pixels for the rounded corners; titleBackColor goes through
                // Color.parseColor, so it must be a color string that method accepts, such as
                // #RRGGBB.
                float cornerRadius = DensityUtils.dp2px(2f);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(cornerRadius);
                gd.setColor(Color.parseColor(ouqiBean.titleBackColor));
                myRankTagView.setBackground(gd);
            }
            // No type is passed, so the button uses ApiUrls.likeOuqiUrl.
            myAgreeBtn.bindData(ouqiBean);
            myAgreeBtn.setOnBtnClickListener(new EuropeanAgreeBtn.OnAgreeBtnClickListener() {
                @Override
                public void onAgreeBtnClick(EuropeanAgreeBtn btn) {
                    if(btn.getBean() != null) {
                        // The button calls this before it flips isAgree, so a value of 1 here
                        // means the tap is a cancel.
                        if(btn.getBean().isAgree == 1) {
                            StatHelper.onCardEntranceEvent("ouqirank","click","cancellike",refer,block,position,extra);
                        } else {
                            StatHelper.onCardEntranceEvent("ouqirank","click","like",refer,block,position,extra);
                        }
                    }
                }
            });
        }
    }
}
