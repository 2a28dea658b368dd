/*
 * Binds a list of GifSearchBean items into a recycler. Each row is a GifSearchItemView built in
 * code rather than inflated, so the layout id 0 given to the base adapter is not used by these
 * overrides.
 */
package com.lorbenix.belvarex.adapter

import android.content.Context
import android.view.ViewGroup
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter
import com.lorbenix.belvarex.view.GifSearchItemView
import com.belvarex.bean.GifSearchBean

class GifSearchAdapter(context: Context?, list: List<GifSearchBean>?) : BaseRecyclerAdapter<GifSearchBean>(context, list, 0) {

    override fun bindItem(holder: ViewHolder?, bean: GifSearchBean?, position: Int) {
        // The cast holds because createItemHolder always builds a GifSearchItemView; a null holder
        // throws here.
        val itemView = holder!!.rootView as GifSearchItemView
        itemView.bind(bean)
    }

    override fun createItemHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // The view type argument is ignored, so every row gets the same kind of view.
        val itemView = GifSearchItemView(context)
        return ViewHolder(itemView)
    }

}
