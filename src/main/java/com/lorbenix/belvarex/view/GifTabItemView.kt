/*
 * Shows a single tab chip: a text label plus a red dot whose visibility comes from an int
 * preference keyed by "mj_emoji_t" plus the label. bind sets the label, the click listener and the
 * dot, and a click on the label clears that preference, hides the dot and forwards the click with
 * this item as the source view.
 */
package com.lorbenix.belvarex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lorbenix.utils.AppContext
import com.lorbenix.utils.PrefUtils
import com.belvarex.R

class GifTabItemView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {
    protected var mTabTv: TextView? = null
    protected var mRedIv: View? = null
    protected var mListener: View.OnClickListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.belvarex_search_tab_item, this)
        clipChildren = false
        clipToPadding = false
        mTabTv = findViewById<View>(R.id.tv_tab) as TextView
        mRedIv = findViewById(R.id.red_iv)
        // Only the label receives clicks; onClick then forwards them.
        mTabTv!!.setOnClickListener(this)
    }

    fun getData(): String {
        // The returned text is trimmed, while the preference key in onClick uses the untrimmed
        // label.
        return mTabTv!!.text.toString().trim()
    }

    fun bind(model: String, clickListener: View.OnClickListener?, index:Int) {
        mListener = clickListener
        mTabTv!!.text = model
        // A stored 1 shows the dot, and any other value, including the default 0, hides it. For
        // the first tab the flag is reset as soon as it is shown, so the dot appears only on that
        // bind.
        if (PrefUtils.getInt(null, AppContext.getContext(), "mj_emoji_t" + model, 0) == 1) {
            mRedIv!!.visibility = View.VISIBLE
            if(index == 0){
                //第一个标签的红点只显示一次
                PrefUtils.putInt(null, AppContext.getContext(), "mj_emoji_t" + model, 0)
            }
        } else {
            mRedIv!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (mRedIv!!.visibility == View.VISIBLE) {
            PrefUtils.putInt(null, AppContext.getContext(), "mj_emoji_t" + mTabTv!!.text.toString(), 0)
            mRedIv!!.visibility = View.GONE
        }
        // Passes this item view, not the TextView, so the listener can match it by type.
        mListener?.onClick(this)
    }
}
