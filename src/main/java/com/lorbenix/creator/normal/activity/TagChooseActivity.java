/*
 * Lets the user build a list of tags, with a limit of 10 for tags added here, and return it to the
 * caller. The list can hold typed custom tags, recommended tags, most-used tags and type-1 block
 * tags picked in a separate block chooser. onCreate reads the incoming tags and starts
 * detailLoader. Its deliver stores the block list in serverTags and then calls loadRecommendTags,
 * which either fetches recommendations for the selected block ids or goes straight to TagCache.
 * TagCache answers through onTagsChanged, which filters the recommendations and redraws every
 * list; finish hands selectedTags back under the "tag" extra.
 */
package com.lorbenix.creator.normal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.creator.normal.cache.TagCache;
import com.lorbenix.creator.normal.view.TagListView;
import com.lorbenix.creator.normal.view.TagView;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagChooseActivity extends StatFragmentActivity implements View.OnClickListener,TagCache.TagsChangeListener,TagListView.TagListListener {

    protected TopBar topBar;
    protected EditText contentEdit;

    protected TagListView addedTagList; //已选中的tag
    protected TagListView recommendTagList; //推荐的
    protected TagListView blockTagList; //屏蔽的过滤tag选择
    protected TagListView usedTagList; //最常使用的tag列表


    protected View blockChooseView;
    protected View blockLayout;


    private ArrayList<TagBean> selectedTags; //选中的tag，屏蔽的block的type为1
    private ArrayList<TagBean> serverTags;  //进服务器后台获取的各类屏蔽列表
    private ArrayList<TagBean> blockTags; //已选择的block
    private List<TagBean> usedTags;
    private List<TagBean> recommendTags;

    private PagedLoader<ArrayList<TagBean>> detailLoader;
    private PagedLoader<ArrayList<TagBean>> recommendLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        // Runs before the views and loaders exist, so selectedTags and blockTags are non-null by
        // the time any callback or click reads them.
        loadIntentTags(getIntent());
        setContentView(R.layout.creator_activity_tag_choose);

        topBar = (TopBar) findViewById(R.id.topbar);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        addedTagList = (TagListView) findViewById(R.id.list_tag_added);
        recommendTagList = (TagListView) findViewById(R.id.list_tag_recommend);
        blockTagList = (TagListView) findViewById(R.id.list_tag_block);
        usedTagList = (TagListView) findViewById(R.id.list_tag_used);
        blockChooseView = findViewById(R.id.tv_block_choose_go);
        blockLayout = findViewById(R.id.block_layout);

        topBar.setRightTextWithListener(getString(R.string.creator_tag_choose_ok), this);



        blockChooseView.setOnClickListener(this);
        findViewById(R.id.tv_block_reset).setOnClickListener(this);

        usedTagList.setOnTagItemClickListener(this);
        recommendTagList.setOnTagItemClickListener(this);
        addedTagList.setOnTagItemClickListener(this);

        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these IME actions, or a hardware Enter key-down, submits the trimmed text
                // as a custom tag; an Enter key-up event matches none of them and falls through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER ==event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //自定义tag
                    TagBean tag = new TagBean(contentEdit.getText()
                            .toString().trim(), true);
                    // The field is cleared only when the tag was accepted, so rejected or empty
                    // text stays for the user to edit.
                    if (setTagSelected(tag, true)) {
                        contentEdit.setText(null);
                    }

                    // Returning true consumes the action, so the default IME behaviour for that
                    // action is not run.
                    return true;
                }

                return false;
            }
        });

        loadDetailTags();

    }

    public void loadIntentTags(Intent intent) {

        // "tag" is the same key written by finish and read back from the block chooser result.
        selectedTags = intent.getParcelableArrayListExtra("tag");
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }

        // blockTags is created only when still null, so a later call appends to the existing list
        // rather than replacing it.
        if (blockTags == null) {
            blockTags = new ArrayList<>();
        }

        if (selectedTags != null && !selectedTags.isEmpty()) {
            for (TagBean tagBean : selectedTags) {
                // Type 1 marks a block tag; such tags are copied into blockTags but also stay in
                // selectedTags.
                if (tagBean.type == 1) {
                    blockTags.add(tagBean);
                }
            }
        }

    }


    public void refreshTagLists() {
        refreshBlockArea();
        showTagList(usedTags,usedTagList);
        showTagList(recommendTags,recommendTagList);
        addedTagList.setTags(selectedTags,111);

    }

    public void refreshBlockArea() {
        // With no block tags, only the entry that opens the chooser is shown; with any, the block
        // layout replaces it.
        if (blockTags == null || blockTags.isEmpty()) {
            blockChooseView.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
        } else {
            blockChooseView.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);
        }
        showTagList(blockTags,blockTagList);
    }


    /**
     * An empty or null list hides the list's parent container instead of showing an empty view.
     */
    public void showTagList(List<TagBean> list,TagListView listView) {
        if (list == null || list.isEmpty()) {
            ((ViewGroup)listView.getParent()).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup)listView.getParent()).setVisibility(View.VISIBLE);
        }

        for (TagBean tag: list) {
            // The selected flag is recomputed from membership in selectedTags, which relies on
            // TagBean equality, so each list reflects the current selection.
            tag.isSeleted = selectedTags.contains(tag);
        }
        listView.setData(list);

    }


    /**
     * Joins the ids of the selected block tags with newline separators, for example ids 5
     * (selected), 7 (not selected) and 9 (selected) give "5\n9\n", trimmed to "5\n9"; no selected
     * block tags give an empty string.
     */
    public String getBlockIds() {
        StringBuilder blockId = new StringBuilder();
        if (blockTags != null && !blockTags.isEmpty()) {
            for (TagBean blockTag : blockTags) {
                if (blockTag.isSeleted) { //只获取选中的的
                    blockId.append(blockTag.id + "\n");
                }

            }
        }

        if (blockId.length() > 0) {
            blockId.delete(blockId.length() -1,blockId.length()); //最后一个\n;
        }

        return blockId.toString();
    }


    private void loadDetailTags() {
        if (detailLoader == null) {
            detailLoader = new PagedLoader<ArrayList<TagBean>>(ApiUrls.blockListUrl(),true,true) {

                @Override
                public ArrayList<TagBean> parse(JSONObject obj) {
                    return parseDetailTags(obj);
                }

                public ArrayList<TagBean> parseDetailTags(JSONObject obj) {
                    ArrayList<TagBean> tags = new ArrayList<TagBean>();
                    // Each element of data.detail becomes a TagBean filled from its block JSON,
                    // with type forced to 1 so it is handled as a block tag.
                    JSONArray arr = obj.optJSONObject("data").optJSONArray("detail");
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            TagBean tag = new TagBean();
                            tag.fillFromBlockJson(arr.optJSONObject(i));
                            tag.type = 1;
                            tags.add(tag);
                        }
                    }
                    return tags;
                }

                @Override
                public void deliver(boolean failed, boolean fromCache, ArrayList<TagBean> o) {
                    super.deliver(failed, fromCache, o);
                    // Recommendations are loaded only after the block list arrives, so serverTags
                    // is available when onTagsChanged filters against it.
                    TagChooseActivity.this.serverTags = o;
                    loadRecommendTags();
                }

                @Override
                public void onData(final ArrayList<TagBean> arrayList) {
                    super.onData(arrayList);
                    // Deliver the data early if nothing has been delivered yet.
                    if (arrayList == null || TagChooseActivity.this.isFinishing() || serverTags != null) return;
                    TagChooseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TagChooseActivity.this.serverTags == null) {
                                deliver(true, true, arrayList);
                            }
                        }
                    });
                }
            };
            // The cache is read only when the loader is first built, while load() runs on every
            // call.
            detailLoader.loadCache();
        }

        detailLoader.load();

    }



    private void loadRecommendTags() {

        // Recommendations are requested only when block tags are chosen; otherwise recommendTags
        // is left as it is and TagCache is queried directly.
        if (blockTags != null && !blockTags.isEmpty()) {
            if (recommendLoader == null) {
                recommendLoader = new PagedLoader<ArrayList<TagBean>>(ApiUrls.tagInfoUrl(), true, true) {

                    @Override
                    public ArrayList<TagBean> parse(JSONObject obj) {
                        return parseRecommendTags(obj);
                    }

                    @Override
                    protected void addPageParam(Map map) {
                        super.addPageParam(map);
                        // The request carries the selected block ids in the newline-joined form
                        // built by getBlockIds.
                        map.put("block", getBlockIds());
                    }

                    @Override
                    public String getUrl() {
                        // Appending the block ids makes the URL differ for each block selection,
                        // for example ids "5\n9" are added to the base URL before encoding.
                        return HashUtils.urlEncode(url + getBlockIds());
                    }

                    public ArrayList<TagBean> parseRecommendTags(JSONObject obj) {
                        ArrayList<TagBean> tags;
                        // data.tags holds a JSON array string, which Gson turns into an ArrayList
                        // of TagBean through the TypeToken.
                        tags = (ArrayList<TagBean>) GsonUtils.fromJson2(obj.optJSONObject("data").optString("tags"), new TypeToken<ArrayList<TagBean>>() {
                        }.getType());

                        return tags;
                    }


                    @Override
                    public void deliver(boolean failed, boolean fromCache, ArrayList<TagBean> o) {
                        super.deliver(failed, fromCache, o);
                        TagChooseActivity.this.recommendTags = o;
                        // Passing the activity makes TagCache report back through onTagsChanged,
                        // which draws the recommendations just stored.
                        TagCache.getInstance().loadTags(TagChooseActivity.this);
                    }


                    @Override
                    public void onData(final ArrayList<TagBean> arrayList) {
                        super.onData(arrayList);
                        // Deliver the data early if nothing has been delivered yet.
                        if (arrayList == null || TagChooseActivity.this.isFinishing() || recommendTags != null) return;
                        TagChooseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TagChooseActivity.this.recommendTags == null) {
                                    deliver(true, true, arrayList);
                                }
                            }
                        });
                    }
                };
            }
            recommendLoader.loadCache();
            // Unlike detailLoader, this loader reads its cache and resets on every call, including
            // after the block chooser returns with new ids.
            recommendLoader.reset();
        } else {
            TagCache.getInstance().loadTags(this);
        }

    }

    @Override
    public void onTagsChanged(List<TagBean> list) {
        // Recommendations drop any tag that is also a server block tag or already in the most-used
        // list, so a tag shows in only one section; for example, recommendations [A, B, C] with
        // used [B] leave [A, C].
        if (recommendTags == null) {
            recommendTags = new ArrayList<TagBean>();
        }
        if (serverTags != null && !serverTags.isEmpty()) {
            recommendTags.removeAll(serverTags);
        }

        if (list != null && !list.isEmpty()) {
            recommendTags.removeAll(list);
        }
        usedTags = list;
        refreshTagLists();

    }

    @Override
    protected void onDestroy() {
        if (detailLoader != null) {
            // Cancels both loaders so that their deliver callbacks do not chain further loads into
            // a destroyed activity.
            detailLoader.cancel();
        }
        if (recommendLoader != null) {
            recommendLoader.cancel();
        }
        // Removes this activity from TagCache's listeners, because loadTags was given this
        // activity.
        TagCache.getInstance().removeListener(this);
        super.onDestroy();
    }


    @Override
    public void onTagItemClick(TagListView belong, TagView view, List<TagBean> tags, TagBean tag) {
        // Only the recommended and most-used lists toggle a tag on click; clicks in the added list
        // are ignored, and the clicked view is rebound to show the new state.
        if (belong == recommendTagList || belong == usedTagList) { //推荐以及最常使用的
            setTagSelected(tag,!tag.isSeleted);
            view.setData(tag);
        }

    }

    @Override
    public void onTagItemDelete(TagListView belong, TagView view, List<TagBean> tags, TagBean tag) {
        // Deleting from the added list unselects the tag, which also clears its mark in the
        // recommended and most-used lists.
        if (belong == addedTagList) { //在已添加的缩小列表中删除才会这样，否则正常的删除
           setTagSelected(tag,false);
        }

    }


    /**
     * 选中标签
     * 点击可选tag
     * @return 是否成功添加上去
     */
    public boolean setTagSelected(TagBean tag,boolean selected) {
        // Checks run in order: display width over 20, already selected, 10 tags already chosen,
        // then presence among the server block tags. Only a tag that passes all four is added, and
        // only then does the method return true. Unselecting always returns false, and a null tag
        // or empty name does nothing.
        boolean isSelected = false;
        if (tag != null && !TextUtils.isEmpty(tag.name)) {
            if (selected) {

                if (StringUtils.getDisplayWidth((CharSequence) tag.name) > 20) {
                    ToastUtils.showShortRes(this,getResources().getString(R.string.creator_tag_add_length_max));
                } else if (selectedTags.contains(tag)) {
                    ToastUtils.showShortRes(this,getResources().getString(R.string.creator_tag_add_again));
                } else if (selectedTags.size() >= 10) {

                    ToastUtils.showShortRes(this,getResources().getString(R.string.creator_tag_add_max));
                } else if (serverTags != null && serverTags.contains(tag)) {
                    ToastUtils.showShortRes(this,getResources().getString(R.string.creator_tag_add_block_error)); //已被屏蔽
                } else {
                    tag.isSeleted = true;
                    addedTagList.addTag(tag);
                    recommendTagList.updateTag(tag);
                    usedTagList.updateTag(tag);
                    isSelected = true;
                }
            } else {
                tag.isSeleted = false;
                addedTagList.removeTag(tag);
                recommendTagList.updateTag(tag);
                usedTagList.updateTag(tag);
            }

        }
        return isSelected;
    }


    public boolean canAddMoreTags() {
        boolean can = true;
        // selectedTags can grow past 10 because the block chooser result is merged in without the
        // check in setTagSelected; for example, 8 tags plus 4 block tags gives 12 and blocks
        // finishing.
        if (selectedTags != null && selectedTags.size() > 10) {
            ToastUtils.showShortRes(AppContext.getApp(),R.string.creator_tag_add_max);
            can = false;
        }
        return can;
    }

    @Override
    public void finish() {
        // When the limit is exceeded the activity stays open with a toast, and any other close
        // that calls finish is held back the same way.
        if (canAddMoreTags()) {

            Intent intent = new Intent();
            // The returned list includes the type-1 block tags alongside the normal ones.
            intent.putParcelableArrayListExtra("tag",selectedTags);
            setResult(RESULT_OK,intent);
            super.finish();

        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_right_text) {
            finish();
        } else if (v == blockChooseView || v.getId() == R.id.tv_block_reset) {
            // Both the choose entry and the reset button open the chooser with the current block
            // tags; 1234 is the request code matched in onActivityResult.
            ActivityRouter.openBlockChooser(this,blockTags,1234);
        }
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideKeyboard(TagChooseActivity.this,contentEdit);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
            ArrayList<TagBean> list = data.getParcelableArrayListExtra("tag");
            if (list != null) {
                // The new block tags replace the previous block tags and go to the front, for
                // example selected [A, B1, C] with old blocks [B1] and new [B2, B3] becomes [B2,
                // B3, A, C].
                selectedTags.removeAll(blockTags);//删掉
                selectedTags.removeAll(list);
                selectedTags.addAll(0,list);//置顶
                blockTags = list;
                // The lists are redrawn at once with the new blocks, then recommendations are
                // fetched again for the new block ids.
                onTagsChanged(usedTags);
                loadRecommendTags();
            }

        }

    }
}
