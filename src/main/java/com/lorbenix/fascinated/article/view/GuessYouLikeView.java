/*
 * Wrapper that stays hidden until show gets a non-empty topic list. It then becomes visible and
 * passes the topic key, ad type, request id and topics to the nested GuessLikeListLayout.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.article.R;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

public class GuessYouLikeView extends FrameLayout {

  GuessLikeListLayout likeList;

    public GuessYouLikeView(Context context) {
        super(context);
        initViews();
    }

    public GuessYouLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(),  R.layout.guess_you_like_view, this);
        likeList = (GuessLikeListLayout) findViewById(R.id.layout_guesslike);
        setVisibility(GONE);
    }

    /**
     * Null or empty data changes neither visibility nor the list, so an earlier result stays on
     * screen.
     */
    public void show(String topicKey,int addType,String reqid,List<TopicBean> datas){
        if(datas!=null && datas.size()>0){
            setVisibility(VISIBLE);
            likeList.showTopics(topicKey,addType,reqid,datas);

        }
    }


}
