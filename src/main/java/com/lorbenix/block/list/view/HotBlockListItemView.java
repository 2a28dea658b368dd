/*
 * List row for a recommended block with a follow toggle. It inflates its own row layout and finds
 * the collection button after the parent's view setup. It binds that button to the tag in
 * care-toggle mode with this view as listener. Clicks on the follow button only log a follow
 * event; any other click logs a recommend event and opens the tag page.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.view.View;

import com.lorbenix.block.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.base.TagBean;

public class HotBlockListItemView extends BlockItemView {

	private CommonCollectionView collectionView;

	public HotBlockListItemView(Context context) {
		super(context);
	}
	
	@Override
	public void inflateLayout(Context context) {
		inflate(context, R.layout.block_hot_list_item, this);
	}
	
	@Override
	public void initViews(Context context) {
		super.initViews(context);
		collectionView = (CommonCollectionView) findViewById(R.id.btn_collection);
	}
	

	@Override
	public void bind(TagBean tag, int position) {
		super.bind(tag, position);

		// this.tag is the parent's field after super.bind; when it is null the toggle is left
		// unbound.
		if (this.tag != null) {
			collectionView.bind(tag, CommonCollectionView.TYPE_CARE_TOGGLE);
			collectionView.setListener(this);
		}
	}

	@Override
	public void onClick(View v) {
	     /*
         * 推荐屏切换关注
         */
		if (v == collectionView) {
			StatHelper.onBlockListEvent("myblockpage", "click", "follow", tag.name, String.valueOf(tag.type),
					String.valueOf(tag.tag_flag), null);
		}else {
			/*
	         * 打开板块
	         */
			StatHelper.onBlockListEvent("myblockpage", "click", "recommendblock", tag.name, String.valueOf(tag.type),
					String.valueOf(tag.tag_flag), null);
			
			ActivityRouter.openTagPage(getContext(), tag);
		}
	}
}
