/*
 * One answer chip in the image rarity poll. It shows the answer's text, formatted vote count and
 * description, with highlighted backgrounds and colours when the answer is liked and muted ones
 * otherwise. ThemeImageRarityLayout stores the answer as this view's tag and handles its clicks.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.utils.CountFormatter;

public class ThemeImageRarityItemView extends FrameLayout implements View.OnClickListener {

	private TextView countText;
	private TextView contentText;
	private TextView descText;
	private AnswerBean answer;

	public ThemeImageRarityItemView(Context context) {
		this(context, null);
	}

	public ThemeImageRarityItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All constructors end here, and the layout must be inflated before bindViews looks up its
	 * children.
	 */
	public ThemeImageRarityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateView();
		bindViews();
	}

	public void inflateView() {
		inflate(getContext(), R.layout.image_theme_detail_rarity_item, this);
	}

	public void bindViews() {
		contentText = (TextView) findViewById(R.id.tv_text);
		countText = (TextView) findViewById(R.id.tv_count);
		descText = (TextView) findViewById(R.id.tv_desc);
	}

	public void setAnswer(AnswerBean answer) {
		this.answer = answer;
		// A null answer leaves the previous text and styling in place.
		if (this.answer != null) {
			contentText.setText(this.answer.content);
			descText.setText(this.answer.desc);
			countText.setText(CountFormatter.formatCount(this.answer.count));
			if (answer.isLiked()) {
				contentText.setBackgroundResource(R.drawable.image_sr_yes);
				contentText.setTextColor(getResources().getColor(R.color.image_rarity_yes));

				countText.setBackgroundResource(R.drawable.image_rarity_count_bg_yes);
				countText.setTextColor(getResources().getColor(R.color.image_rarity_yes));

				descText.setTextColor(getResources().getColor(R.color.white));
			} else {
				contentText.setBackgroundResource(R.drawable.image_sr_no);
				contentText.setTextColor(getResources().getColor(R.color.image_rarity_no));

				// Resource id 0 removes the count background, which only liked answers get.
				countText.setBackgroundResource(0);
				countText.setTextColor(getResources().getColor(R.color.image_rarity_no));

				descText.setTextColor(0x66ffffff);
			}
		}
	}

	@Override
	public void onClick(View view) {
	}
}
