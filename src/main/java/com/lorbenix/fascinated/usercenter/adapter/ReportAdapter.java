/*
 * ListView adapter that shows each ReportBean as a numbered line with a selected or unselected
 * icon. Recycled rows are reused through a view holder kept in the row's tag. The icon follows
 * bean.isSeleted each time getView runs, so a change to that flag on an item from getReports
 * appears only when the list redraws.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理举报消息Adapter
 */

public class ReportAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the given list, kept by reference. It must not be null,
     * since getCount calls size on it.
     */
    private List<ReportBean> reports = new ArrayList<>();

    public ReportAdapter(Context context, List<ReportBean> list) {
        this.context = context;
        this.reports = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder;
        final ReportBean bean = reports.get(position);

        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are stored in a holder on the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(UserCenterResources.LayoutIds.report_item, parent, false);
            holder = new ReportViewHolder();

            holder.text = (TextView) convertView.findViewById(UserCenterResources.ViewIds.tv_content);
            holder.icon = (ImageView) convertView.findViewById(UserCenterResources.ViewIds.iv_select);
            convertView.setTag(holder);
        }else {
            holder = (ReportViewHolder) convertView.getTag();
        }


        // Numbering starts at 1, so position 0 with content "Spam" shows "1.Spam".
        holder.text.setText((position + 1) + "." + bean.content);
        // Both branches set the background, so a recycled row never keeps the icon of the item it
        // showed before.
        if (bean.isSeleted) {
            holder.icon.setBackgroundResource(UserCenterResources.DrawableIds.report_selected_icon);
        } else {
            holder.icon.setBackgroundResource(UserCenterResources.DrawableIds.report_unselected_icon);
        }

        return convertView;
    }

    /**
     * Returns the list the adapter draws from, not a copy.
     */
    public List<ReportBean> getReports() {
        return reports;
    }

    private class ReportViewHolder {
        TextView text;
        ImageView icon;
    }
}
