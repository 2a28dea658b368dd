/*
 * A row in a ranked list that shows one EuropeanGasBean: avatar, name, a top-three icon or a rank
 * number, value, a colored title tag and a like button. bindData hides the whole row for a null
 * bean. Otherwise it sets the visibility of each optional part on every call, so a part hidden for
 * one bean is shown again for the next. The rank comes from the bean when positive and from the
 * list index otherwise. The refer, block, position and extra strings are only passed to stat
 * events.
 */
package com.lorbenix.europeangas.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;

public class EuropeanGasRankItemView extends RelativeLayout {

    private UserHeadView headView;
    private TextView nameView;
    private ImageView rankIconView;
    private TextView rankNumView;
    private TextView rankTagView;
    private EuropeanAgreeBtn agreeBtn;
    private TextView euroCountView;
    private View lineView;

    public EuropeanGasRankItemView(Context context) {
        this(context, null);
    }

    public EuropeanGasRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EuropeanGasRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.layout.european_gas_rank_item, this, true);
        headView = findViewById(AppResources.id.user_head);
        nameView = findViewById(AppResources.id.user_name);
        rankIconView = findViewById(AppResources.id.iv_rank);
        rankNumView = findViewById(AppResources.id.tv_rank_num);
        rankTagView = findViewById(AppResources.id.user_rank_tag);
        euroCountView = findViewById(AppResources.id.user_euro_count);
        agreeBtn = findViewById(AppResources.id.user_euro_agree_btn);
        lineView = findViewById(AppResources.id.line);
    }

    public void bindData(EuropeanGasBean ouqiBean, int index, final String refer, final String block, final String position, final String extra) {
        // Returns early, so a hidden row keeps its earlier content; a later non-null bind makes it
        // visible again.
        if (ouqiBean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        final QHUserInfo user = ouqiBean.user;
        // A missing user makes the avatar and name INVISIBLE rather than GONE, so the row keeps
        // their layout space.
        if (user != null) {
            headView.setVisibility(VISIBLE);
            nameView.setVisibility(VISIBLE);
            headView.setUserInfo(user, 12, 0f);
            // Names are cut by RichTextUtil to a limit of 10.
            nameView.setText(RichTextUtil.truncateText(user.nick_name,10));
            headView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPersonHomePage(getContext(), user.qid);
                    StatHelper.onCardEntranceEvent("ouqirank", "click", "portrait", refer, block, position, extra);
                }
            });
        } else {
            headView.setVisibility(INVISIBLE);
            nameView.setVisibility(INVISIBLE);
        }

        euroCountView.setText(ouqiBean.val);
        // The tag shows only when both a title and a color are present and is removed from the
        // layout otherwise; the color must be a string Color.parseColor accepts.
        if (!TextUtils.isEmpty(ouqiBean.title)
                && !TextUtils.isEmpty(ouqiBean.titleBackColor)) {
            rankTagView.setVisibility(VISIBLE);
            rankTagView.setText(ouqiBean.title);
            float cornerRadius = DensityUtils.dp2px(2f);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(cornerRadius);
            gd.setColor(Color.parseColor(ouqiBean.titleBackColor));
            rankTagView.setBackground(gd);
        } else {
            rankTagView.setVisibility(GONE);
        }
        // No type is passed, so likes go to ApiUrls.likeOuqiUrl; the listener reads isAgree before
        // the button flips it, so 1 means a cancel tap.
        agreeBtn.bindData(ouqiBean);
        agreeBtn.setOnBtnClickListener(new EuropeanAgreeBtn.OnAgreeBtnClickListener() {
            @Override
            public void onAgreeBtnClick(EuropeanAgreeBtn btn) {
                if (btn.getBean() != null) {
                    if (btn.getBean().isAgree == 1) {
                        StatHelper.onCardEntranceEvent("ouqirank", "click", "cancellike", refer, block, position, extra);
                    } else {
                        StatHelper.onCardEntranceEvent("ouqirank", "click", "like", refer, block, position, extra);
                    }
                }
            }
        });

        //分割线
        lineView.setVisibility(index == 0 ? GONE : VISIBLE);
        // A positive bean rank wins; otherwise the list position supplies it. Example: rank 0 at
        // index 4 gives 5, and rank 12 at index 0 gives 12.
        int rank;
        if (ouqiBean.rank > 0) {
            rank = ouqiBean.rank;
        } else {
            rank = index + 1;
        }
        //排名
        rankNumView.setText("");
        // The icon starts shown and the number hidden, with the number text already cleared, so
        // ranks 1 to 3 show only an icon and the default case reverses both.
        rankIconView.setVisibility(VISIBLE);
        rankNumView.setVisibility(GONE);
        switch (rank) {
            case 1:
                rankIconView.setBackgroundResource(AppResources.drawable.top1);
                break;
            case 2:
                rankIconView.setBackgroundResource(AppResources.drawable.top2);
                break;
            case 3:
                rankIconView.setBackgroundResource(AppResources.drawable.top3);
                break;
            default:
                rankIconView.setVisibility(GONE);
                rankNumView.setVisibility(VISIBLE);
                // Example: rank 7 hides the icon and shows "7".
                rankNumView.setText(String.valueOf(rank));
                break;
        }
    }
}
