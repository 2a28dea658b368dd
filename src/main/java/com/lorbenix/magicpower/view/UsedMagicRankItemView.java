/*
 * A row in the ranking of magic given. bindData shows the user's avatar and name and the first
 * goods entry's size and unit. It also picks dividers by list position. The rank comes from
 * bean.rank when positive, otherwise from position + 1. Ranks 1 to 3 show a rank image and any
 * other rank shows its number as text. Clicking the avatar opens the user's home page and logs a
 * "rewardrank" stat with the topic key.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.productdatainfo.base.GoodsBean;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

/**
 * 已送魔力列表项
 */

public class UsedMagicRankItemView extends RelativeLayout
{
    /** 第一个的头部 */
    private View topDivider;
    /** 线 */
    private View dividerLine;
    /** top图片 */
    private ImageView rankImage;
    /** 序号 */
    private TextView rankText;
    /** 用户头像 */
    private UserHeadView headView;
    /** 用户名字 */
    private TextView nameText;
    /** 活动的魔力值 */
    private TextView countText;
    /** 魔力值的单位 */
    private TextView unitText;

    public UsedMagicRankItemView(Context context)
    {
        this(context, null, 0);
    }

    public UsedMagicRankItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UsedMagicRankItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(MagicPowerRes.LayoutRes.magicpower_used_magic_rank_item, this, true);
        topDivider = findViewById(MagicPowerRes.IdRes.top);
        dividerLine = findViewById(MagicPowerRes.IdRes.v_line);
        rankImage = (ImageView) findViewById(MagicPowerRes.IdRes.iv_rank);
        rankText = (TextView) findViewById(MagicPowerRes.IdRes.tv_rank_num);
        headView = (UserHeadView) findViewById(MagicPowerRes.IdRes.wiv_user_head);
        nameText = (TextView) findViewById(MagicPowerRes.IdRes.tv_user_name);
        countText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_count);
        unitText = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_unit);
    }

    public void bindData(MagicBean bean,int position)
    {
        final QHUserInfo user = bean.user;
        final TopicBean topic = bean.topic;

        // A null user leaves the previous avatar, name and avatar click listener in place.
        if (user != null)
        {
            headView.setUserInfo(user, 12, 3.0F);
            nameText.setText(user.nick_name);
            headView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ActivityRouter.openPersonHomePage(getContext(),user.qid);
                    // The topic is used only for the stat key, which is null when there is no
                    // topic.
                    StatHelper.onCardClickEvent("rewardrank", "click",
                            "ranklist", topic == null?null:topic.topicKey);
                }
            });
        }

        List<GoodsBean> toGoods = bean.toGoods;
        if (toGoods != null && !toGoods.isEmpty() && toGoods.get(0) != null)
        {
            unitText.setText(toGoods.get(0).unit);
            // Unlike the record row, the size is shown without a leading "+".
            countText.setText(String.valueOf(toGoods.get(0).size));
        }
        else
        {
            unitText.setText("");
            countText.setText("");
        }
        // The first row shows the top divider and hides the line; every other row does the
        // reverse.
        topDivider.setVisibility(position == 0?VISIBLE:GONE);
        dividerLine.setVisibility(position==0?GONE:VISIBLE);
        int rank = 0;
        // A rank of zero or below falls back to position: position 4 gives rank 5, and bean.rank 2
        // at position 7 stays 2.
        if(bean.rank > 0)
        {
            rank = bean.rank;
        }
        else
        {
            rank = position + 1;
        }
        // Both views are reset on each bind, so the switch only has to change the one it uses.
        // Ranks 1 to 3 keep the image and the others switch to text.
        rankText.setText("");
        rankImage.setVisibility(VISIBLE);
        rankText.setVisibility(GONE);
        switch (rank)
        {
            case 1:
                // The rank image is set as the view's background, not its image content.
                rankImage.setBackgroundResource(MagicPowerRes.DrawableRes.top1);
                break;
            case 2:
                rankImage.setBackgroundResource(MagicPowerRes.DrawableRes.top2);
                break;
            case 3:
                rankImage.setBackgroundResource(MagicPowerRes.DrawableRes.top3);
                break;
            default:
                rankImage.setVisibility(GONE);
                rankText.setVisibility(VISIBLE);
                // For example, rank 5 hides the image and shows "5".
                rankText.setText(String.valueOf(rank));
                break;
        }
    }
}
