/*
 * Renders one question card: its title, a count of answering users, a "more" control and a flow of
 * answer chips whose first slot is the add-answer entry. bind stores the image and question, then
 * updateAnswers reuses the chip views already present, removing extras from the end and creating
 * any that are missing. Taps on a chip or on the add entry go to the ItemClickListener set by the
 * parent. The "more" control is given answerCallback, which appends the fetched answers to the
 * question and redraws the chips.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.widget.FlowLayout;
import com.http.BaseResposeBean;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.utils.CountFormatter;

import java.util.ArrayList;

public class ThemeImageQaItemView extends RelativeLayout implements View.OnClickListener {
	
	private TextView questionView;	
	private FlowLayout answerLayout;
	private ThemeImageAnsMoreLayout moreLayout;
	private TextView userCountView;
	private ImageFullBean imageBean;
	/**
	 * May be null; clicks are then ignored.
	 */
	private ItemClickListener listener;
	private QuestionBean question;
	
	public ThemeImageQaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();
		bindViews();
	}
	
	public ThemeImageQaItemView(Context context) {
		this(context, null);
	}

	public ThemeImageQaItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void inflateLayout(){
		inflate(getContext(), R.layout.image_theme_detail_qa_item, this);
	}
	
	public void bindViews(){
		questionView = (TextView) findViewById(R.id.tv_question);
		answerLayout = (FlowLayout) findViewById(R.id.fl_answer);
		moreLayout = (ThemeImageAnsMoreLayout) findViewById(R.id.tv_more);
		userCountView = (TextView) findViewById(R.id.tv_ucount);
	}
	
	public void bind(ImageFullBean imageBean, QuestionBean question){
		this.imageBean = imageBean;
		this.question = question;
		// A null question leaves the card showing its previous contents.
		if(this.question != null){
			questionView.setText(this.question.title);
			userCountView.setText(getResources().getString(R.string.image_q_ucount, CountFormatter.formatCount(this.question.ucount)));
			moreLayout.setData(this.imageBean, this.question, answerCallback);
			updateAnswers(this.question.answerList);
		}
	}

	public void updateAnswers(ArrayList<AnswerBean> answerList) {
		// For example, 3 answers give a count of 4: slot 0 is the add entry and slots 1 to 3 hold
		// answers 0 to 2.
		int count = (answerList == null ? 0 : answerList.size()) + 1;//加上添加回答的入口
		int childCount = answerLayout.getChildCount();
		// For example, with 6 children and a count of 4, this removes the views at indices 5 and
		// then 4.
		for(int i = 0; i < childCount - count; i ++){
			answerLayout.removeViewAt(childCount - 1 - i);//倒序删除
		}
		
		for(int i = 0; i < count; i ++){
			View view = answerLayout.getChildAt(i);
			if(view == null){//这里没有缓存到，需要重新创建
				view = createAnswerView(view, i);
				answerLayout.addView(view);
			}else{//这里已经创建了view，可以根据实际情况设置是否显示&更新数据
				view.setVisibility(View.VISIBLE);
				createAnswerView(view, i);
			}
		}
		
		if(count == 0){
			answerLayout.setVisibility(View.GONE);
		}else{
			answerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Slot 0 reuses an existing add view as it is, because it carries no data. Other slots bind
	 * the answer at i - 1 and tag the view with it for onClick. Reused views keep their type
	 * because children are only added or removed at the end.
	 */
	private View createAnswerView(View view, int i) {
		if(i == 0){
			if(view == null){
				view = new ThemeImageAnswerAddView(getContext());
				view.setOnClickListener(this);
			}
		}else{
			AnswerBean ansanswer = question.answerList.get(i - 1);
			if(view == null){
				view = new ThemeImageAnswerItemView(getContext());
				view.setOnClickListener(this);
			}
			view.setTag(ansanswer);
			((ThemeImageAnswerItemView)view).bind(ansanswer);
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		if(view instanceof ThemeImageAnswerItemView){
			AnswerBean answer = (AnswerBean) view.getTag();
			if(listener != null){
				listener.onAnswerItemClick(this, (ThemeImageAnswerItemView) view, question, answer);
			}
		}else if(view instanceof ThemeImageAnswerAddView){
			if(listener != null){
				listener.onAddAnswerClick(this, view, question, null);
			}
		}
		
	}

	public void setOnItemListener(ItemClickListener l){
		this.listener = l;
	}
	
	/**
	 * Fetched answers are appended only when the response has data and the question already has a
	 * list; otherwise they are dropped.
	 */
	private BeanResponseHandler<ArrayList<AnswerBean>> answerCallback = new BeanResponseHandler<ArrayList<AnswerBean>>() {
		
		@Override
		public void onSuccess(BaseResposeBean<ArrayList<AnswerBean>> response) {
			if(response.data != null && !response.data.isEmpty()){
				if(question.answerList != null){
					question.answerList.addAll(response.data);
					updateAnswers(question.answerList);
				}
			}
		}
	}; 
	
	interface ItemClickListener{
		public void onAnswerItemClick(ThemeImageQaItemView qaView, ThemeImageAnswerItemView answerView, QuestionBean q, AnswerBean answer);
		public void onAddAnswerClick(ThemeImageQaItemView qaView, View addView, QuestionBean q, AnswerBean answer);
	}
}
