/*
 * Binds one ranking entry into a row: the avatar and truncated name, the count, an optional
 * colored tag, a like button, and either a top-three icon or the rank number. bindItem sets every
 * part on each call and shows or hides views explicitly, so a reused row does not keep state from
 * the previous entry. Avatar taps and like-button taps also report stats events labelled with the
 * page refer and label passed in.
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

/**
 * 欧气显示Rank排名的item
 * 显示模式为：昵称，欧气个数，点赞数和icon，排名序号
 */
public class UserEuropeanGasRankItemView  extends RelativeLayout {

    private RelativeLayout contentLayout;
    private UserHeadView userHead;      //用户头像
    private TextView userNameText;      //用户名称
    private ImageView rankIcon;         //第一到第三名的时候显示的排名icon
    private TextView rankNumText;       //排名序号，第三名之后显示
    private TextView rankTagText;       //排名的tag，通过“title”和“titleBackColor”配置 。
    private TextView euroCountText;     //欧气个数
    private EuropeanAgreeBtn agreeButton;
    private View dividerLine;

    public UserEuropeanGasRankItemView(Context context) {
        this(context, null);
    }

    public UserEuropeanGasRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEuropeanGasRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(AppResources.layout.user_european_gas_rank_item, this, true);

        contentLayout = findViewById(AppResources.id.lay);
        userHead = findViewById(AppResources.id.user_head);
        userNameText = findViewById(AppResources.id.user_name);
        rankIcon = findViewById(AppResources.id.iv_rank);
        rankNumText = findViewById(AppResources.id.tv_rank_num);
        rankTagText = findViewById(AppResources.id.user_rank_tag);
        euroCountText = findViewById(AppResources.id.user_euro_count);
        agreeButton = findViewById(AppResources.id.user_euro_agree_btn);
        dividerLine = findViewById(AppResources.id.line);
    }

    /**
     * A null bean hides the row and returns. Index 0 is treated as the first row: its content is
     * pulled up by 10dp and its divider is hidden. Every other index resets the margin to 0 and
     * shows the divider, which a reused row needs.
     */
    public void bindItem(final EuropeanGasBean bean, int index, final String pageRefer, final String pageLabel) {
        if(bean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            if(index == 0) {
                ((RelativeLayout.LayoutParams)contentLayout.getLayoutParams()).setMargins(0, DensityUtils.dipToPx(-10.0F), 0, 0);
            } else {
                ((RelativeLayout.LayoutParams)contentLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }

        final QHUserInfo user = bean.user;
        // INVISIBLE rather than GONE keeps the space the head and name take in the layout when
        // there is no user.
        if(user != null) {
            userHead.setVisibility(VISIBLE);
            userNameText.setVisibility(VISIBLE);
            userHead.setUserInfo(user, 12, 0);
            // The name is cut by RichTextUtil.truncateText with a limit of 10.
            userNameText.setText(RichTextUtil.truncateText(
                    user.nick_name, 10
            ));
            userHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openPersonHomePage(getContext(), user.qid);
                    StatHelper.onTabEntranceEvent("userouqirank",
                            "click",
                            "portrait", pageRefer, pageLabel);
                }
            });
        } else {
            userHead.setVisibility(INVISIBLE);
            userNameText.setVisibility(INVISIBLE);
        }

        euroCountText.setText(bean.val);

        // The tag shows only when both title and titleBackColor are non-empty. The color goes
        // through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        if(!TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(bean.titleBackColor)) {
            rankTagText.setVisibility(VISIBLE);
            rankTagText.setText(bean.title);
            // A new drawable with 2dp rounded corners is built on each bind, so each row carries
            // its own color.
            float radius = DensityUtils.dipToPx(2.0F);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            drawable.setColor(Color.parseColor(bean.titleBackColor));
            rankTagText.setBackground(drawable);
        } else {
            rankTagText.setVisibility(GONE);
        }

        agreeButton.bindData(bean, 2);
        // The stat depends on isAgree as the button's bean holds it when the click is reported: 1
        // logs cancellike, and any other value logs like. Nothing is logged when the button has no
        // bean.
        agreeButton.setOnBtnClickListener(new EuropeanAgreeBtn.OnAgreeBtnClickListener() {
            @Override
            public void onAgreeBtnClick(EuropeanAgreeBtn btn) {
                if(btn.getBean() != null) {
                    if(btn.getBean().isAgree == 1) {
                        StatHelper.onTabEntranceEvent("ouqirank",
                                "click",
                                "cancellike", pageRefer, pageLabel);
                    }else{
                        StatHelper.onTabEntranceEvent("ouqirank",
                                "click",
                                "like", pageRefer, pageLabel);
                    }
                }
            }
        });

        if(index == 0) {
            dividerLine.setVisibility(GONE);
        } else {
            dividerLine.setVisibility(VISIBLE);
        }

        // Resets the rank views first, then the switch picks one. Ranks 1 to 3 show their icon
        // with the number hidden. Any other value, such as 7 or 0, hides the icon and shows the
        // number as text.
        rankNumText.setText("");
        rankIcon.setVisibility(VISIBLE);
        rankNumText.setVisibility(GONE);
        switch (bean.rank) {
            case 1:
                rankIcon.setBackgroundResource(AppResources.drawable.top1);
                break;
            case 2:
                rankIcon.setBackgroundResource(AppResources.drawable.top2);
                break;
            case 3:
                rankIcon.setBackgroundResource(AppResources.drawable.top3);
                break;
            default:
                rankIcon.setVisibility(GONE);
                rankNumText.setVisibility(VISIBLE);
                rankNumText.setText(String.valueOf(bean.rank));
                break;
        }
    }

}
