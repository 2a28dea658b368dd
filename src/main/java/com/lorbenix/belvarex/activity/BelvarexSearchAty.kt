/*
 * Runs the search screen as a window anchored to the bottom with a fade-in transition, and
 * stretches its root layout to the full screen width. It also owns one image preview popup that
 * item views open, check and close through its public methods. The popup is created on the first
 * preview, reused after that, and closed when the screen pauses.
 */
package com.lorbenix.belvarex.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lorbenix.fascinated.base.StatFragmentActivity
import com.lorbenix.belvarex.view.ImagePreviewPopup
import com.lorbenix.utils.DensityUtils
import com.belvarex.Resources2

class BelvarexSearchAty : StatFragmentActivity() {

    private var previewPopup: ImagePreviewPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setScrollbackEnabled(false)
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, 0)
        window.setGravity(Gravity.BOTTOM)

        val intent = intent
        checkIntent(intent)
        // The layout must be set before setRootWidth, because that method looks up the root view
        // and the cast to ViewGroup throws if it is not found.
        setContentView(Resources2.LayoutIds.belvarex_aty_search)
        setRootWidth()
    }

    override fun onPause() {
        overridePendingTransition(android.R.anim.fade_out, 0)
        // Closing the popup before super.onPause keeps it from staying open over a window that is
        // leaving.
        dismissPreview()
        super.onPause()
    }

    /**
     * 强制设置rootUI的宽度为屏幕宽度
     */
    protected fun setRootWidth() {
        val rootUi = findViewById<View>(Resources2.ViewIds.root_layout) as ViewGroup

        // The width is changed in place during onCreate, before the first layout pass, so the new
        // value is used when the view is first measured.
        rootUi.layoutParams.width = DensityUtils.getDisplayMetrics().widthPixels
    }

    fun checkIntent(intent: Intent) {

    }

    /**
     * 显示预览图
     */
    fun showPreviewPop(v: View?) {
        if (previewPopup == null) {
            previewPopup = ImagePreviewPopup(this)
        }
        // The popup gets the tapped view and its parent as anchors; a null view passes null for
        // both.
        previewPopup?.show(v?.parent as ViewGroup?, v)
    }

    fun isPreviewShowing(): Boolean {
        // Returns false when no preview has been opened yet.
        return previewPopup?.isShowing ?: false
    }

    fun dismissPreview() {
        previewPopup?.dismiss()
    }



}
