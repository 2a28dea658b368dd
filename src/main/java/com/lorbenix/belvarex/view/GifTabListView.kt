/*
 * Lays out GifTabItemView chips in a flow layout and reuses them across bindTabs calls. Children
 * beyond the tab count are hidden rather than removed, existing children are rebound and shown
 * again, and missing ones are created and appended. The whole view is hidden when the tab list is
 * empty.
 */
package com.lorbenix.belvarex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.norretro.widget.FlowLayout

class GifTabListView : FlowLayout {

    private var tabs: List<String>? = null
    private var listener: View.OnClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    fun bindTabs(mBase: List<String>, listener: View.OnClickListener) {
        tabs = mBase
        this.listener = listener

        //隐藏多余的
        val size = tabs?.size
        val childCount = childCount
        // With 5 children and 3 tabs, diff is 2 and children 4 and 3 are hidden; with more tabs
        // than children, diff is negative and the loop does not run.
        val diff = childCount - size!!
        for (index in 0 until diff) {
            val child = getChildAt(childCount - 1 - index)
            child.visibility = View.GONE
        }
        for (index in 0 until size) {
            var item = getChildAt(index)
            // getChildAt returns null past the last child, so the new views are appended in order
            // and each child's position matches its tab index.
            if (item == null) {
                addView(obtainItemView(item as GifTabItemView?, tabs!![index], index))
            } else {
                item.visibility = View.VISIBLE
                item = item as GifTabItemView?
                obtainItemView(item, tabs!![index], index)
            }
        }
        if (tabs!!.isNotEmpty()) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Reuses the given view or creates one, then binds it with the stored listener, which bindTabs
     * sets before the loop.
     */
    private fun obtainItemView(view: GifTabItemView?, s: String, index: Int): GifTabItemView? {

        val result = view ?: GifTabItemView(context)
        result.bind(s, listener, index)
        return result
    }
}
