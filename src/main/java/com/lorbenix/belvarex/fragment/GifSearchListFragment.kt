/*
 * Shows GIF search results as pages in a four-column grid. The search text comes from the "text"
 * argument and can be replaced through updateSearchText. When the cloud emoticon config has an
 * entry keyed by that text, both parsing and cache checks use the config and ignore the response.
 * Otherwise images are read from data.images, and the cache is valid only when the response is on
 * its last page. initData posts a one-time EventBus intent, then creates the grid adapter or
 * refreshes its items.
 */
package com.lorbenix.belvarex.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lorbenix.fascinated.base.BaseListFragment
import com.lorbenix.fascinated.config.CloudConfigManager
import com.lorbenix.belvarex.adapter.GifSearchAdapter
import com.lorbenix.utils.DensityUtils
import com.lorbetia.json.GsonUtils
import com.belvarex.SignManager
import com.belvarex.bean.GifSearchBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList

class GifSearchListFragment : BaseListFragment<GifSearchBean>() {

    private var searchText: String? = null

    private var adapter: GifSearchAdapter? = null

    /**
     * Only ever true or false here; initData unwraps it with !!.
     */
    private var firstLoad: Boolean? = true

    override fun parseResponse(response: JSONObject?): List<GifSearchBean>? {
        return parseResponse3(response)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment was created without arguments; newInstance always sets this key.
        searchText = arguments?.getString("text")
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cntView = super.createContentView(inflater, container, savedInstanceState)
        val margin = DensityUtils.dpToPx(10f)
        // The 10dp padding, with clipping turned off, lets items draw into the padding area as
        // they scroll.
        loadMoreRecyclerView.setPadding(margin, margin, margin, margin)
        loadMoreRecyclerView.setClipChildren(false)
        loadMoreRecyclerView.setClipToPadding(false)
        return cntView
    }

    fun updateSearchText(text: String, isMedium: Boolean) {
        searchText = text

        // Without isMedium the new text is only stored and is used on the next request.
        if (isMedium) {
            refresh2()
        }
    }

    override fun enterPage(): String {
        return "http://api.belvarex.com/oapi/backend/image/search"
    }


    override fun onDataUpdated(): Int {
        return 3
    }

    override fun addRequestParams(params: MutableMap<String, String?>) {
        super.addRequestParams(params)

        // The same timestamp string is both sent and signed, so it is read once and reused.
        val currentTimeMillis = System.currentTimeMillis().toString()
        params.apply {
            put("text", searchText)
            put("type", "S_500K")
            put("pageNumber", dataLoader.page.toString())
            // pageSize is fixed at 16 per request; pageNumber follows the loader's current page.
            put("pageSize", "16")
            put("timestamp", currentTimeMillis)
            put("scope", "lorbenix")
            // The sign covers only the search text and the timestamp, not the other parameters.
            put("sign", SignManager.getInstance().sign(searchText, currentTimeMillis))
        }
    }


    override fun initData() {

        // The flag limits the post to the first initData call of this fragment instance, even if
        // later refreshes or page loads call initData again.
        if (firstLoad!!) {
            firstLoad = false
            val intent = Intent("ACTION_GIF_REQUEST_OK")
            EventBus.getDefault().post(intent)
        }

        val dataList = data
        // With no data the method stops before building the adapter, but the first-load post has
        // already been sent.
        dataList ?: return

        // The adapter and four-span grid are set up once; later calls only swap in the new list.
        if (adapter == null) {
            adapter = GifSearchAdapter(activity, dataList)
            loadMoreRecyclerView.layoutManager = GridLayoutManager(activity, 4)
            loadMoreRecyclerView.adapter = adapter
        } else {
            adapter!!.setItems(dataList)
        }
    }

    fun loadGifsFromConfig(tab: String): List<GifSearchBean> {
        val dataList = ArrayList<GifSearchBean>()
        val config = CloudConfigManager.getInstance()
        // Throws if tab has no entry in emoticonConfig. A missing field leaves that bean
        // property at its default.
        val jsonArray: JsonArray? = config.emoticonConfig[tab]!! as JsonArray?
        jsonArray?.apply {
            var obj: JsonElement?
            for (json in jsonArray) {
                val gifItem = GifSearchBean()
                obj = json.asJsonObject.get("icon")
                obj?.let {
                    gifItem.url = it.asString
                }

                obj = json.asJsonObject.get("text")
                obj?.let {
                    gifItem.title = it.asString
                }
                obj = json.asJsonObject.get("height")
                obj?.let {
                    gifItem.height = it.asInt
                }
                obj = json.asJsonObject.get("width")
                obj?.let {
                    gifItem.width = it.asInt
                }
                dataList.add(gifItem)
            }
        }
        return dataList
    }

    override fun isCacheValid(response: JSONObject?): Boolean {
        val config = CloudConfigManager.getInstance()
        if(config.emoticonConfig[searchText]!=null){
            return true
        }else{
            val pagination = response!!.optJSONObject("data")?.optJSONObject("pagination")
            // A missing data or pagination object makes these !! checks throw.
            val pageCount = pagination?.optInt("pageCount")!!
            val pageNumber = pagination?.optInt("pageNumber")!!
            // For example, pageCount 5 and pageNumber 5 returns true, while pageNumber 3 returns
            // false.
            return pageCount == pageNumber
        }
    }

    protected fun parseResponse3(response: JSONObject?): List<GifSearchBean>? {
        val dataList: List<GifSearchBean>?
        val config = CloudConfigManager.getInstance()
        if(config.emoticonConfig[searchText]!=null){
            // In this branch the response is not read at all.
            dataList = loadGifsFromConfig(searchText!!)
        }else{
            val data = response!!.optJSONObject("data")
            if (data != null) {
                // images is read as a JSON string and then deserialized into the bean list.
                val gifList = data.optString("images")
                dataList = GsonUtils.fromJson2(gifList, object : TypeToken<ArrayList<GifSearchBean>>() {}.type)
            } else {
                dataList = null
            }
        }
        return dataList
    }

    companion object {

        /**
         * Stores the text under "text", which onCreate reads back.
         */
        fun newInstance(text: String): GifSearchListFragment {
            val fragment = GifSearchListFragment()
            val arguments = Bundle()
            arguments.putString("text", text)
            fragment.arguments = arguments
            return fragment
        }
    }
}
