/*
 * Provides one handbook grid cell. bind shows the cover and title, plus a type badge when cloud
 * config has an icon for the handbook type. A tap on the cell or the cover logs a recommend stat,
 * records the handbook as recently viewed in HandBookListCache, and opens its detail page. The
 * context must be a GPHandBookListActivity that also implements StatPageProvider, because onClick
 * casts it to both. Subclasses change layout and padding through getLayoutId and setItemPadding,
 * which initView calls from the constructor.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.cache.HandBookListCache;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.DensityUtils;

public class GPHandBookItemView extends LinearLayout implements View.OnClickListener {

    protected TextView titleView;
    protected WebImageView coverImage;
    protected WebImageView typeImage;

    protected HandBookBean handBook;

    public GPHandBookItemView(Context context) {
        super(context);
        initView(context);
    }

    public GPHandBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GPHandBookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context) {
        // getLayoutId and setItemPadding run during the superclass constructor, so overrides must
        // not rely on subclass fields, which are not yet assigned.
        inflate(context, getLayoutId(), this);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.btn_selector_white);
        setItemPadding();
        titleView = (TextView)findViewById(R.id.name);
        coverImage = (WebImageView)findViewById(R.id.img);
        typeImage = (WebImageView)findViewById(R.id.type_img);
        coverImage.setOnClickListener(this);
        setOnClickListener(this);
    }

    protected void setItemPadding() {
        int padding = DensityUtils.dpToPx(5.0F);
        // 5 dp on the sides, 16 dp on top, and no bottom padding.
        setPadding(padding, DensityUtils.dpToPx(16.0F), padding, 0);
    }

    protected int getLayoutId() {
        return R.layout.gpbhandbook_list_item;
    }

    public void bind(HandBookBean handBook, int position) {
        this.handBook = handBook;
        if (this.handBook != null) {
            coverImage.setImageUrl(handBook.pic);
            titleView.setText(handBook.title);
            // typeImage is null-checked so a subclass layout can leave it out; the cover and title
            // views are expected in every layout.
            if(typeImage != null){
                // The badge URL is looked up by handBook.type in the cloud-config game icon map,
                // and an empty or missing URL hides the badge.
                String iconUrl = (String) CloudConfigManager.getInstance().getGameIcon().get(handBook.type);
                if(!TextUtils.isEmpty(iconUrl)){
                    typeImage.setVisibility(VISIBLE);
                    typeImage.setImageUrl(iconUrl);
                }else{
                    typeImage.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The filter name and page info both come from the hosting activity.
        StatHelper.onRecommendEvent(((GPHandBookListActivity)getContext()).getFilterName(),"click", "handbook", handBook.title,String.valueOf(handBook.type), ((StatPageProvider)getContext()).getPageInfo());
        // The handbook is recorded as recent under its gid before the detail page opens.
        HandBookListCache.getInstance().addRecent(handBook.gid, handBook);
        ActivityRouter.openGPHandBookDetail(getContext(), ((GPHandBookListActivity)getContext()).attachBlockName(handBook), null);
    }

}
