/*
 * Shows a ranked weapon row with an icon, a title, a 1-based rank and an attribute value. A click
 * logs a stat event and opens the detail page. Subclasses can change the layout through
 * getLayoutResId and the padding through applyPadding. Both are called from init inside the
 * constructor, so overrides run before any subclass field initializers.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.DensityUtils;

public class GPWeaponItemView extends RelativeLayout implements View.OnClickListener {

    protected WebImageView iconView;
    protected TextView titleView;
    protected TextView positionView;
    protected TextView attrView;

    protected HandBookBean bean;

    public GPWeaponItemView(Context context) {
        super(context);
        init(context);
    }

    public GPWeaponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GPWeaponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This runs during the superclass constructor, so an overriding getLayoutResId must not
        // read subclass fields, which are still unset.
        inflate(context, getLayoutResId(), this);
        setBackgroundResource(R.drawable.btn_selector_white);
        // Gives 8dp top and bottom padding with no horizontal padding; subclasses may replace it.
        applyPadding();

        titleView = (TextView)findViewById(R.id.tv_name);
        iconView = (WebImageView)findViewById(R.id.img);
        positionView = (TextView)findViewById(R.id.tv_position);
        attrView = (TextView)findViewById(R.id.tv_attr_value);
        setOnClickListener(this);
    }

    protected void applyPadding() {
        int padding = DensityUtils.dpToPx(8);
        setPadding(0, padding, 0, padding);
    }

    protected int getLayoutResId(){
        return R.layout.gpbweapon_list_item;
    }

    /**
     * position is 0-based and shown as position + 1, so 0 displays as "1". A missing attr displays
     * as "-". A null item leaves the previous texts and image in place.
     */
    public void bind(HandBookBean item, int position) {
        this.bean = item;

        if (this.bean != null) {
            this.iconView.setImageUrl(this.bean.pic);
            this.titleView.setText(this.bean.title);
            this.positionView.setText(String.valueOf(position + 1));
            this.attrView.setText(TextUtils.isEmpty(bean.attr) ? "-" : bean.attr);
        }
    }

    @Override
    public void onClick(View v) {
        // Needs a non-null bean and a context that is both GPHandBookListActivity and
        // StatPageProvider.
        StatHelper.onRecommendEvent(((GPHandBookListActivity) getContext()).getFilterName(), "click", "handbook", bean.title,
                String.valueOf(bean.type), ((StatPageProvider)getContext()).getPageInfo());
        ActivityRouter.openGPHandBookDetail(getContext(), ((GPHandBookListActivity)getContext()).attachBlockName(bean), null);
    }
}
