/*
 * Shows one record of a magic the user used, in three lines. The content line names a user and a
 * size taken from the first target goods entry; the other two are the truncated topic title and
 * the elapsed time. bindData fills the texts and stores the MagicBean. A click on the row logs an
 * event and opens the used-magic ranking for that topic.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 描述：我使用过的魔法
 * 工程：Fascinated.
 */

public class MyUsedMagicItemView extends LinearLayout  implements View.OnClickListener{

    protected TextView contentText;
    protected TextView sourceText;
    protected TextView timeText;
    protected MagicBean magic;
    protected BaseRecyclerAdapter adapter;


    public MyUsedMagicItemView(Context context, BaseRecyclerAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initViews();
        setListeners();
    }


    protected void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), UserCenterResources.LayoutIds.my_used_magic_item, this);
        contentText = (TextView) findViewById(UserCenterResources.ViewIds.tv_content);
        sourceText = (TextView) findViewById(UserCenterResources.ViewIds.tv_source);
        timeText = (TextView) findViewById(UserCenterResources.ViewIds.tv_time);
    }


    protected void setListeners() {
        setOnClickListener(this);
    }

    /**
     * magic is stored even when data is null, and a later click reads magic.topic. toGoods must be
     * non-null; when it is empty, the content line is cleared. data.topic must be
     * non-null.
     */
    public void bindData(MagicBean data, int position){
        magic = data;
        if (data != null){
            if (!data.toGoods.isEmpty()){
                // The nick is limited to 10 with truncateText. It is inserted, together with the
                // first toGoods entry's size, into the myfillmagic_cnt_lable format; entries after
                // the first are ignored.
                CharSequence nick = RichTextUtil.truncateText(data.user.nick_name, 10);
                contentText.setText(
                        getContext().getResources().getString(
                                UserCenterResources.StringIds.myfillmagic_cnt_lable,
                                nick, data.toGoods.get(0).size));
            } else {
                contentText.setText("");
            }
            // The topic title uses a limit of 18, wider than the nick's limit of 10.
            sourceText.setText(RichTextUtil.truncateText(data.topic.title, 18));
            timeText.setText(CountFormatter.formatElapsedTime(data.ctime));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the row itself is registered, so only row clicks reach this branch. The ranking is
        // opened by topic key, with null as the third argument.
        if (v == this ){
            StatHelper.onCardViewEvent("myreward", "click", "myrecord", magic.topic.topicKey);
            ActivityRouter.openUsedMagicRank(getContext(), magic.topic.topicKey, null);
        }
    }
}
