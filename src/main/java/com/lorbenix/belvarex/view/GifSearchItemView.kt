/*
 * Shows one search result in the grid, loading the GIF from the bean's URL. A tap while a preview
 * is open only closes the preview. Otherwise the tap posts an ACTION_GIF_ADD intent that carries
 * an ImageBean built from the URL and size, then finishes the host activity. A long press opens
 * the preview through the host BelvarexSearchAty, which must be this view's context.
 */
package com.lorbenix.belvarex.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.norretro.imageview.WebImageView
import com.lorbenix.productdatainfo.base.ImageBean
import com.lorbenix.belvarex.activity.BelvarexSearchAty
import com.lorbenix.utils.DensityUtils
import com.belvarex.Resources2
import com.belvarex.bean.GifSearchBean
import org.greenrobot.eventbus.EventBus

class GifSearchItemView: FrameLayout, View.OnClickListener, View.OnLongClickListener {

    private var bean: GifSearchBean? = null
    private var imageView: WebImageView? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        View.inflate(context, Resources2.LayoutIds.belvarex_search_item, this)
        val margin = DensityUtils.dpToPx(6f)
        // The 6dp padding on every side forms the gap between grid cells.
        setPadding(margin, margin, margin, margin)

        imageView = findViewById(Resources2.ViewIds.image)
        setOnClickListener(this)
        setOnLongClickListener(this)
    }

    fun bind(bean: GifSearchBean?) {
        this.bean = bean
        imageView!!.setImageUrl(bean?.url)

        // The URL is also kept as a view tag under tag_first.
        this.setTag(Resources2.ViewIds.tag_first, bean?.url)
    }

    override fun onClick(v: View?) {
        // The cast throws unless the view lives in a BelvarexSearchAty.
        val searchAty = context as BelvarexSearchAty
        // A tap that closes a preview is used up and does not add the GIF.
        if(searchAty.isPreviewShowing()) {
            searchAty.dismissPreview()
            return
        }

        // A view that has never been bound does nothing on tap.
        if(bean == null)
            return
        val imageBean = ImageBean(bean!!.url, bean!!.width, bean!!.height)

        val intent = Intent()
        intent.action = "ACTION_GIF_ADD"

        // The cast chooses the Parcelable overload of putExtra.
        intent.putExtra("bean", imageBean as Parcelable)
        EventBus.getDefault().post(intent)
        (context as Activity).finish()
    }

    override fun onLongClick(v: View?): Boolean {
        var searchAty = context as BelvarexSearchAty
        searchAty.showPreviewPop(v)
        // Returning false reports the long press as not handled.
        return false
    }
}
