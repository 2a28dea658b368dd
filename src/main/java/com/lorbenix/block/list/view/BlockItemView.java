/*
 * Provides a grid cell for one tag. It shows the tag's icon and name, a "new" badge looked up by
 * tag_flag in cloud config, and a level icon with border when the level config resolves an icon
 * for the tag's level. A tap logs a stat and opens the tag's block page. The views and the tag are
 * public fields, and layout inflation, view lookup and click setup are public methods that the
 * constructor calls in that order and that subclasses may override.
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
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

public class BlockItemView extends RelativeLayout implements View.OnClickListener {

    public TextView nameView;
    public TagRecIconView iconView;
    public WebImageView levelIcon;
    public WebImageView levelBorder;
    public WebImageView newIcon;

    public TagBean tag;

    public BlockItemView(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation, view lookup and
        // click setup run exactly once.
        this(context, null);
    }

    public BlockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
        initViews(context);
        setClickListener();
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.block_list_item, this);
    }

    public void initViews(Context context) {
        setClipToPadding(false);
        int padding  = DensityUtils.dpToPx(10.0F);
        // The bottom padding is twice the side padding, and there is no top padding.
        setPadding(padding, 0, padding, padding * 2);
        nameView = (TextView) findViewById(R.id.name);
        iconView = (TagRecIconView) findViewById(R.id.img);
        levelBorder = (WebImageView) findViewById(R.id.level_border);
        levelIcon = (WebImageView) findViewById(R.id.level);
        newIcon = (WebImageView) findViewById(R.id.iv_new);
    }

    public void setClickListener() {
        setOnClickListener(this);
    }

    public void bind(TagBean tag, int position) {
        this.tag = tag;
        if (this.tag != null) {
            iconView.bind(tag, position);
            // tag_flag is looked up in the cloud-config tag flag map to get the badge image URL.
            newIcon.setImageUrl((String) CloudConfigManager.getInstance().getTagFlag().get(tag.tag_flag));
            nameView.setText(this.tag.name);
            if(tag.levelBean != null){
                // The level border and icon show only when the tag has a levelBean and the config
                // returns a non-empty icon for its bkey and level. Every other case hides both,
                // which clears a level left over from an earlier bind.
                String iconLevel = LevelConfigManager.getInstance().getIcon(tag.levelBean.bkey,tag.levelBean.level);
                if(!TextUtils.isEmpty(iconLevel)){
                    levelBorder.setImageUrl(LevelConfigManager.getInstance().getLevelStrokeBackground());
                    levelIcon.setImageUrl(iconLevel);
                    levelBorder.setVisibility(VISIBLE);
                    levelIcon.setVisibility(VISIBLE);
                }else{
                    levelBorder.setVisibility(GONE);
                    levelIcon.setVisibility(GONE);
                }

            }else{
                levelBorder.setVisibility(GONE);
                levelIcon.setVisibility(GONE);
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Reads tag, so bind must have set a non-null tag before the view can be tapped.
        StatHelper.onBlockListEvent("blockpage", "click", "recommendblock", tag.name,null,String.valueOf(tag.tag_flag),"recommendblock");
        ActivityRouter.openBlockPage(getContext(), tag, tag.id);
    }
}
