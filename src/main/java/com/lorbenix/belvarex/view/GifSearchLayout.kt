/*
 * Builds a GIF search panel made of a text field, a row of tab chips and a fragment that shows the
 * results. The tabs come from cloud config, or from three string resources when that is empty,
 * with emoticon-config keys put in front; the first tab seeds the list fragment. Submitting typed
 * text and tapping a tab both go through searchTask, which switches keyboard and list visibility
 * and passes the query to the fragment. A global-layout listener on the activity's decor view
 * infers the keyboard state from the visible window height. The host context must be a
 * FragmentActivity.
 */
package com.lorbenix.belvarex.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.lorbenix.fascinated.config.CloudConfigManager
import com.lorbenix.fascinated.dataloader.ArgRunnable
import com.lorbenix.belvarex.fragment.GifSearchListFragment
import com.lorbenix.utils.DebugLog
import com.lorbenix.utils.DensityUtils
import com.lorbenix.utils.KeyboardUtils
import com.lorbenix.utils.StatusBarUtils
import com.lorbenix.utils.thread.ThreadUtils
import com.belvarex.R
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the click listener for its own child views and for every tab item, and as the layout
 * listener that tracks the soft keyboard.
 */
class GifSearchLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var searchEditText: EditText
    private lateinit var clearButton: ImageView
    private lateinit var gifCloseView: ImageView
    private lateinit var tabListView: GifTabListView
    private lateinit var listFrame: FrameLayout
    private lateinit var listFragment: GifSearchListFragment

    /**
     * The ordered tab labels; index 0 is the default query for the fragment and resetSearch, so
     * the list must be non-empty before the fragment is created.
     */
    private var tabDatas: ArrayList<String> = arrayListOf()

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.belvarex_layout_search, this)
        searchEditText = findViewById(R.id.search_et)!!
        tabListView = findViewById(R.id.tab_list)!!
        clearButton = findViewById(R.id.et_iv_close)!!
        gifCloseView = findViewById(R.id.gif_close)!!
        listFrame = findViewById(R.id.list_frag)!!
        val config = CloudConfigManager.getInstance().gifConfig
        // A non-empty cloud tab string is split on commas, so "a,b" gives two tabs; otherwise the
        // three built-in labels are used.
        if (!TextUtils.isEmpty(config?.tabs)) {
            tabDatas = ArrayList(config.tabs.split(","))
        }else{
            tabDatas.add(resources.getString(R.string.belvarex_tab1))
            tabDatas.add(resources.getString(R.string.belvarex_tab2))
            tabDatas.add(resources.getString(R.string.belvarex_tab3))
        }
        // Runs before bindTabs and newInstance, so the prepended keys appear as chips and can
        // become the first tab.
        addCloudTabs()
        tabListView.bindTabs(tabDatas,this)

        // The fragment replaces whatever is in list_frag; commitAllowingStateLoss does not throw
        // if the activity's state was already saved.
        listFragment = GifSearchListFragment.newInstance(tabDatas[0])
        (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(R.id.list_frag, listFragment).commitAllowingStateLoss()

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    clearButton.visibility = View.INVISIBLE
                } else {
                    clearButton.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Any of these IME actions, or a hardware Enter key-down, counts as a submit;
                // returning true consumes the event.
                return if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)) {
                    // The single searchTask instance is reused, so each submit overwrites the
                    // argument it will run with.
                    var text = searchEditText.text.toString().trim()
                    searchTask.setArgument(text)
                    ThreadUtils.post(searchTask)
                    true
                } else {
                    false
                }
            }
        })
        searchEditText.setOnClickListener(this)
        gifCloseView.setOnClickListener(this)
        clearButton.setOnClickListener(this)
        setOnClickListener(this)
        // Registering the input container and the tab list makes them consume their own clicks;
        // onClick takes no action for them, so they don't fall through to the layout, whose click
        // closes the screen.
        findViewById<View>(R.id.layout_search_input)!!.setOnClickListener(this)
        tabListView.setOnClickListener(this)

        // Reset before the listener is registered, because the first layout pass compares against
        // this value.
        keyboardVisible = false
        val activityDecor = (context as Activity).window.decorView
        activityDecor.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Loads the first tab into the fragment and hides the keyboard at startup.
        resetSearch()
    }

    /**
     * Each emoticon-config key not already a tab is inserted at index 0, so the keys end up in
     * reverse iteration order; tabs [x, y] with keys k1, k2 become [k2, k1, x, y]. Keys already
     * present are skipped on repeat calls.
     */
    fun addCloudTabs() {
        val cloudEmoMap = CloudConfigManager.getInstance().emoticonConfig
        for (key in cloudEmoMap.keys) {
            if (!tabDatas.contains(key)) {
                tabDatas.add(0, key)
            }
        }
    }

    /**
     * Clearing the field also hides the clear button through the text watcher.
     */
    fun resetSearch() {
        this@GifSearchLayout.visibility = View.VISIBLE
        tabListView.visibility = View.VISIBLE
        listFrame.visibility = View.VISIBLE
        searchEditText.setText(null)
        listFragment.updateSearchText(tabDatas[0], true)

        KeyboardUtils.hideKeyboard(context, searchEditText)
    }

    override fun onClick(v: View?) {
        if (v == searchEditText) {
            KeyboardUtils.showKeyboard(context, searchEditText)
            // The result list is hidden while the user is typing.
            listFrame.visibility = View.INVISIBLE
        } else if (v == clearButton) {
            searchEditText.setText(null)
        } else if (v == gifCloseView || v == this) {
            //通知界面关闭
            val intent = Intent()
            // Subscribers on the default EventBus get an Intent with this action before the
            // activity finishes.
            intent.action = "ACTION_GIF_ADD"
            EventBus.getDefault().post(intent)
            (context as Activity).finish()
        } else if (v is GifTabItemView) {
            // Fills the field with the tab text, puts the cursor at its end and runs the same
            // search as a submit.
            val tab = v.getData()
            searchEditText.setText(tab)
            searchEditText.setSelection(tab.length)
            searchTask.setArgument(tab)
            ThreadUtils.post(searchTask)
        }
    }

    /**
     * keyboardVisible holds the last inferred keyboard state; layoutAdjust makes the list-height
     * change happen once.
     */
    private var keyboardVisible = false
    private var layoutAdjust = false
    override fun onGlobalLayout() {
        val r = Rect()
        val activityDecor = (context as Activity).window.decorView
        activityDecor.getWindowVisibleDisplayFrame(r)

        // Screen height minus visible frame height: a 1920 px screen with a visible frame of 1000
        // px gives 920, which is above the 640 threshold, so the keyboard counts as shown.
        val heightDiff: Int =
                DensityUtils.getDisplayMetrics().heightPixels - (r.bottom - r.top)
        val isKeyboardShown = (heightDiff
                > DensityUtils.getDisplayMetrics().heightPixels / 3) //键盘显示的阀值
        if (DebugLog.isDebug()) {
            DebugLog.log("GifSearchLayout", "onGlobalLayout " + heightDiff + "  " + isKeyboardShown + "  " + keyboardVisible)
        }

        if (!layoutAdjust && isKeyboardShown) {
            layoutAdjust = true
            val fl = listFrame
            val layoutParams = fl.layoutParams
            // With heightDiff 920 and a 60 px status bar the list becomes 860 px tall; this is set
            // from the first shown-keyboard layout and never recomputed.
            layoutParams.height = heightDiff - StatusBarUtils.getStatusBarHeight(context)
            listFrame.layoutParams = layoutParams
        }



        // Only state changes act; repeated layouts in the same state fall through and change
        // nothing.
        if (keyboardVisible && !isKeyboardShown) {
            //键盘是显示状态，下一次是关闭状态
            keyboardVisible = isKeyboardShown
            listFrame.visibility = View.VISIBLE
            return
        }
        if (!keyboardVisible && isKeyboardShown) {
            //键盘是关闭状态，下一次是显示状态
            keyboardVisible = isKeyboardShown
            //隐藏列表
            listFrame.visibility = View.INVISIBLE
            return
        }
    }

    /**
     * An empty query brings the keyboard back, shows the tabs and hides the list; a non-empty one
     * hides the keyboard and shows the list. In both cases the fragment receives the query, empty
     * string included.
     */
    private val searchTask = object: ArgRunnable(){
        override fun execute(){
            val query = argument as String
            if(TextUtils.isEmpty(query)){
                KeyboardUtils.showKeyboard(context,searchEditText)
                tabListView.visibility = View.VISIBLE
                listFrame.visibility = View.INVISIBLE
            }else{
                KeyboardUtils.hideKeyboard(context,searchEditText)
                listFrame.visibility = View.VISIBLE
            }
            listFragment.updateSearchText(query, true)
        }
    }

    /**
     * Cancels a pending search and unregisters the layout listener so that neither touches these
     * views after detach.
     */
    override fun onDetachedFromWindow() {
        ThreadUtils.removeCallbacks(searchTask)
        val activityDecor = (context as Activity).window.decorView
        activityDecor.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }
}
