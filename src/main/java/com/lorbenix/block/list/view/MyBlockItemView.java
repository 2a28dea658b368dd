/*
 * Row for one of the user's own blocks: any click logs a my-block stat event with the tag's name,
 * type and flag, then opens that tag's page.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;

public class MyBlockItemView extends BlockItemView {
	public MyBlockItemView(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		/*
		 * 打开板块
		 */
		StatHelper.onBlockListEvent("myblockpage", "click", "myblock", tag.name, String.valueOf(tag.type),
				String.valueOf(tag.tag_flag), null);
		ActivityRouter.openTagPage(this.getContext(), tag);
	}

}
