/*
 * One answer chip showing the answer text and a formatted count, styled as liked or not liked. The
 * constructor inflates the layout and looks up its views, and bind fills them from an answer.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.DensityUtils;

public class ThemeImageAnswerItemView extends LinearLayout implements View.OnClickListener{
    private TextView contentView;
    private TextView countView;
    private AnswerBean answer;
    public ThemeImageAnswerItemView(Context context) {
        this(context, null);
    }

    public ThemeImageAnswerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
        findViews();
    }

    public void inflateView(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.image_theme_detail_answer_item, this);
        // Sets a fixed 56 dp height with wrapped width; a parent that adds this view without its
        // own layout params uses these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dipToPx(56f)));
        setGravity(Gravity.CENTER);
    }

    public void findViews(){
        contentView = (TextView) findViewById(R.id.tv_text);
        countView = (TextView) findViewById(R.id.tv_count);
    }

    public void bind(AnswerBean answer){
        this.answer = answer;

        // A null answer is stored but leaves the previous text, count and styling on screen.
        if(this.answer != null){
            contentView.setText(this.answer.content);
            countView.setText(CountFormatter.formatCount(this.answer.count));

            // The liked flag picks both the chip background and the like icon left of the count,
            // so the two always change together.
            if(answer.isLiked()){
                setBackgroundResource(R.drawable.image_a_bg_yes);
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_a_like_yes, 0, 0, 0);
            }else{
                setBackgroundResource(R.drawable.image_a_bg_no);
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_a_like_no, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
