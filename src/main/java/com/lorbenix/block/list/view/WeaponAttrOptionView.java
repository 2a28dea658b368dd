/*
 * Variant of the filter option chip with its own item layout, full-width layout params, a white
 * background for the selected state and a different stat label. The click and selection logic is
 * inherited unchanged.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

public class WeaponAttrOptionView extends HandBookOptionView {
    public WeaponAttrOptionView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        // Replaces the parent init entirely, so the parent's 10dp right padding is not applied.
        // Because it runs from the superclass constructor, it must assign nameView and the click
        // listener itself.
        inflate(context, R.layout.gpbweapon_attr_option_item, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = (TextView) findViewById(R.id.name);
        nameView.setOnClickListener(this);
    }

    @Override
    public void bind(HandBookOptionBean option, HandBookOptionListBean optionList, HandBookOptionAdapter adapter) {
        this.selectedOption = option;
        this.optionList = optionList;
        this.adapter = adapter;

        if (this.selectedOption != null) {
            nameView.setText(option.name);
            if (option.isSelected) {
                nameView.setBackgroundResource(R.color.white);
                nameView.setTextColor(0xff404040);
            } else {
                nameView.setBackgroundResource(0);
                nameView.setTextColor(0xff81889a);
            }
        }
    }

    @Override
    public String getStatLabel() {
        // Read by the inherited onClick as the label of the click stat event.
        return "datacatalog";
    }

}
