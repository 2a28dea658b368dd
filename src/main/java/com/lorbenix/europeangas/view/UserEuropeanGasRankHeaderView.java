/*
 * Fills a header with the first three entries of a ranking list, one column per place, each with
 * an avatar, a name, a count text and a like button. initViews inflates the layout and gives each
 * like button its own drawable and count color before switching it to horizontal. bindRanks then
 * binds list positions 0, 1 and 2 to the first, second and third columns. Every bind sets or
 * clears each click handler, so the view can be rebound with new data without old handlers
 * lingering.
 */
package com.lorbenix.europeangas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.List;

/**
 * 欧气Rank排名的头部
 * 头部显示1，2，3名
 */
public class UserEuropeanGasRankHeaderView extends RelativeLayout {

    /**
     * One set of views per place; index 0 of the bound list goes to the first set.
     */
    private UserHeadView firstUserHead;
    private TextView firstNameText;
    private TextView firstNumText;
    private EuropeanAgreeBtn firstAgreeBtn;
    private UserHeadView secondUserHead;
    private TextView secondNameText;
    private TextView secondNumText;
    private EuropeanAgreeBtn secondAgreeBtn;
    private UserHeadView thirdUserHead;
    private TextView thirdNameText;
    private TextView thirdNumText;
    private EuropeanAgreeBtn thirdAgreeBtn;

    /**
     * Wrappers around each like button; a tap anywhere in one is forwarded to its button.
     */
    private LinearLayout firstAgreeLayout;
    private LinearLayout secondAgreeLayout;
    private LinearLayout thirdAgreeLayout;

    public UserEuropeanGasRankHeaderView(Context context) {
        this(context, null);
    }

    public UserEuropeanGasRankHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEuropeanGasRankHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is attached to this view itself, so findViewById finds the children right after
     * inflating.
     */
    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(AppResources.layout.user_european_gas_rank_header, this, true);

        firstUserHead = findViewById(AppResources.id.user_image_no1);
        firstNameText = findViewById(AppResources.id.euro_name_no1);
        firstNumText = findViewById(AppResources.id.euro_num_no1);
        firstAgreeLayout = findViewById(AppResources.id.euro_agree_lay1);
        firstAgreeBtn = findViewById(AppResources.id.euro_agree_no1);
        secondUserHead = findViewById(AppResources.id.user_image_no2);
        secondNameText = findViewById(AppResources.id.euro_name_no2);
        secondNumText = findViewById(AppResources.id.euro_num_no2);
        secondAgreeLayout = findViewById(AppResources.id.euro_agree_lay2);
        secondAgreeBtn = findViewById(AppResources.id.euro_agree_no2);
        thirdUserHead = findViewById(AppResources.id.user_image_no3);
        thirdNameText = findViewById(AppResources.id.euro_name_no3);
        thirdNumText = findViewById(AppResources.id.euro_num_no3);
        thirdAgreeLayout = findViewById(AppResources.id.euro_agree_lay3);
        thirdAgreeBtn = findViewById(AppResources.id.euro_agree_no3);

        // Each place gets its own icon drawable and like-count color.
        firstAgreeBtn.setDefautHaixing1(AppResources.drawable.haixing_top1);
        firstAgreeBtn.setTvLikeCountColor(AppResources.color.color_ff8289);
        firstAgreeBtn.switchToHorizontal();
        secondAgreeBtn.setDefautHaixing1(AppResources.drawable.haixing_top2);
        secondAgreeBtn.setTvLikeCountColor(AppResources.color.color_92a3e8);
        secondAgreeBtn.switchToHorizontal();
        thirdAgreeBtn.setDefautHaixing1(AppResources.drawable.haixing_top3);
        thirdAgreeBtn.setTvLikeCountColor(AppResources.color.color_d8a658);
        thirdAgreeBtn.switchToHorizontal();
    }

    /**
     * A null or empty list hides the whole header and returns. Otherwise the header is shown
     * again, which undoes an earlier bind that hid it. A list of one or two entries fills the
     * remaining columns with a placeholder: the default head, the no-name string, a count of 0 and
     * a like button bound to null.
     */
    public void bindRanks(List<EuropeanGasBean> beanList) {
        if(beanList == null || beanList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        if(beanList.size() > 0) {
            // The bean is final so the click handler reads its user's qid when tapped.
            final EuropeanGasBean bean = beanList.get(0);
            // A ranked entry without a user keeps its count and like button but shows the default
            // head, an empty name and no head click.
            if(bean.user != null) {
                firstUserHead.setUserInfo(bean.user, 12, 0);
                firstNameText.setText(bean.user.nick_name);
                firstUserHead.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openPersonHomePage(getContext(), bean.user.qid);
                    }
                });
            } else {
                firstUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
                firstNameText.setText("");
                // Removing the listener stops a tap on the default head from opening the page of
                // whoever was bound before.
                firstUserHead.setOnClickListener(null);
            }
            // The european_gas_num string formats val into the count text.
            firstNumText.setText(getResources().getString(AppResources.string.european_gas_num, bean.val));
            firstAgreeBtn.bindData(bean, 2);
            // Forwards taps on the surrounding layout to the like button, so the button's own
            // click handling runs either way.
            firstAgreeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstAgreeBtn.performClick();
                }
            });
        } else {
            firstUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
            firstNameText.setText(getResources().getString(AppResources.string.european_gas_user_no_name));
            firstNumText.setText(getResources().getString(AppResources.string.european_gas_num, "0"));
            firstAgreeBtn.bindData(null, 2);
            firstAgreeLayout.setOnClickListener(null);
        }
        // Second place exists only when the list has at least two entries. For example, a list of
        // one leaves this column and the third on their placeholders.
        if(beanList.size() > 1) {
            final EuropeanGasBean bean = beanList.get(1);
            if(bean.user != null) {
                secondUserHead.setUserInfo(bean.user, 12, 0);
                secondNameText.setText(bean.user.nick_name);
                secondUserHead.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openPersonHomePage(getContext(), bean.user.qid);
                    }
                });
            } else {
                secondUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
                secondNameText.setText("");
                secondUserHead.setOnClickListener(null);
            }
            secondNumText.setText(getResources().getString(AppResources.string.european_gas_num, bean.val));
            secondAgreeBtn.bindData(bean, 2);
            secondAgreeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondAgreeBtn.performClick();
                }
            });
        } else {
            // Clearing the layout click stops a rebind with a shorter list from leaving a handler
            // tied to an earlier bean.
            secondUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
            secondNameText.setText(getResources().getString(AppResources.string.european_gas_user_no_name));
            secondNumText.setText(getResources().getString(AppResources.string.european_gas_num, "0"));
            secondAgreeBtn.bindData(null, 2);
            secondAgreeLayout.setOnClickListener(null);
        }
        // Same binding for third place; entries past index 2 are never shown in this header.
        if(beanList.size() > 2) {
            final EuropeanGasBean bean = beanList.get(2);
            if(bean.user != null) {
                thirdUserHead.setUserInfo(bean.user, 12, 0);
                thirdNameText.setText(bean.user.nick_name);
                thirdUserHead.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openPersonHomePage(getContext(), bean.user.qid);
                    }
                });
            } else {
                thirdUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
                thirdNameText.setText("");
                thirdUserHead.setOnClickListener(null);
            }
            thirdNumText.setText(getResources().getString(AppResources.string.european_gas_num, bean.val));
            thirdAgreeBtn.bindData(bean, 2);
            thirdAgreeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdAgreeBtn.performClick();
                }
            });
        } else {
            thirdUserHead.setImageResource(AppResources.drawable.user_euro_rank_no_head);
            thirdNameText.setText(getResources().getString(AppResources.string.european_gas_user_no_name));
            thirdNumText.setText(getResources().getString(AppResources.string.european_gas_num, "0"));
            thirdAgreeBtn.bindData(null, 2);
            thirdAgreeLayout.setOnClickListener(null);
        }
    }
}
