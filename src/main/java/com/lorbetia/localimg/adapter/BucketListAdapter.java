/*
 * Supplies the rows of the folder list. Each row shows a bucket's name, its image count, a check
 * icon when the bucket is selected, and a thumbnail of the bucket's first image. A row view is
 * inflated once and then reused through a holder kept in its tag, so getView only rebinds data on
 * recycled rows.
 */
package com.lorbetia.localimg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.ImageLoaderImpl;
import com.lorbetia.localimg.bean.ImageBucket;
import com.yalantis.ucrop.R;

import java.util.List;

public class BucketListAdapter extends BaseAdapter{
	Activity activity;
	List<ImageBucket> buckets;
	
	public BucketListAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketHolder holder = null;
		// Child lookups happen only on first inflation; recycled rows get their holder back from
		// the tag set below.
		if(convertView == null){
			holder = new BucketHolder();
			convertView = View.inflate(activity, R.layout.local_bucket_item, null);
			holder.thumbnailView = (ImageView)convertView.findViewById(R.id.image);
			holder.selectIconView = (ImageView)convertView.findViewById(R.id.isselected);
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			holder.countText = (TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		}else{
			holder = (BucketHolder) convertView.getTag();
		}
		
		ImageBucket bucket = buckets.get(position);
		// The label comes from bucket.count rather than imageList.size(); queryImageBuckets
		// increments both together, so they match.
		holder.countText.setText(activity.getString(R.string.local_image_pic_count, bucket.count));
		holder.nameText.setText(bucket.bucketName);
		setSelectIcon(bucket.isSelected, holder);
		// Clearing the drawable for an empty bucket keeps a recycled row from showing the previous
		// bucket's thumbnail.
		if(bucket.imageList != null && bucket.imageList.size() > 0){
			String imagePath = bucket.imageList.get(0).imagePath;
			ImageLoaderImpl.getInstance().loadWithPlaceholder(holder.thumbnailView, imagePath, 150, 150);
		}else{
			holder.thumbnailView.setImageDrawable(null);
		}
		return convertView;
	}
	
	public void setSelectIcon(boolean isSelected, BucketHolder holder){
		if(isSelected)
			holder.selectIconView.setImageResource(R.drawable.local_icon_data_select);
		else
			holder.selectIconView.setImageResource(-1);
	}
	
	/**
	 * Caches one row's child views so binding skips findViewById.
	 */
	class BucketHolder{
		private ImageView thumbnailView;
		private ImageView selectIconView;
		private TextView nameText;
		private TextView countText;
	}
}
