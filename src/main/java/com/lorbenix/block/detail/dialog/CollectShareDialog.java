/*
 * Extends the share dialog with a collect button for a tag, shown ahead of one extra share button.
 * setTag stores the tag and rebuilds the extra row. The adapter callbacks then send items of type
 * -103 to a custom layout, where a CommonCollectionView is bound to that tag and reports back
 * through this dialog. Taps on the collect item skip the normal share handling. A tap on the bound
 * collect view logs a collect or cancel stat and closes the dialog.
 */
package com.lorbenix.block.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.res.R;
import com.lorbenix.fascinated.share.ShareDialog;
import com.lorbenix.fascinated.share.bean.ShareBtnBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;
import java.util.List;

public class CollectShareDialog extends ShareDialog {

    /**
     * Call setTag before the collect item is bound or tapped, because bindShareButton and onClick
     * both read tagBean.
     */
    protected TagBean tagBean;
    /**
     * Holds the collect view bound most recently; onClick matches a tap to it by identity.
     */
    private CommonCollectionView collectionView;

    public CollectShareDialog(Context context) {
        super(context);
    }

    public void setTag(TagBean tagBean) {
        this.tagBean = tagBean;
        // Each call replaces the adapter's whole extra-button list, so the collect item is rebound
        // with the new tag.
        fillExtraButtons();
    }


    @Override
    protected void fillExtraButtons() {
        List<ShareBtnBean> extraBtnList = new ArrayList<>();
        ShareBtnBean extra = new ShareBtnBean();
        // -103 marks the collect entry. onShareItemClick, resolveViewType, bindShareButton and
        // createItemHolder test the same value, so all of them must change together.
        extra.type = -103;
        extra.titile = context.getString(R.string.share_pop_collect_no);
        extra.icon = R.drawable.pop_icon_collect_no;
        extraBtnList.add(extra);
        extraBtnList.add(createButton(9));
        ((ShareAdapter) extraList.getAdapter()).setItems(extraBtnList);
    }

    @Override
    public void onShareItemClick(View fromView, ShareBtnBean shareBtnBean) {
        // The collect item's own clicks are handled by the CommonCollectionView listener, so they
        // are not passed to share handling here.
        if (shareBtnBean.type != -103) {
            super.onShareItemClick(fromView, shareBtnBean);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == collectionView) {
            // The action is chosen from the tag's current state, for example "cancelcollect" when
            // it is already collected. The cast requires the context to implement
            // StatPageProvider.
            StatHelper.onEventWithRefer("blockdetail", "click", tagBean.isCollected() ? "cancelcollect" : "collect", ((StatPageProvider)context).getPageInfo());
            this.dismiss();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public int resolveViewType(List<ShareBtnBean> itemList, int position) {
        ShareBtnBean shareBtnBean = itemList.get(position);
        if (shareBtnBean.type == -103) {
            return -103;
        } else {
            return super.resolveViewType(itemList, position);
        }
    }

    @Override
    public void bindShareButton(BaseRecyclerAdapter.ViewHolder holder, ShareBtnBean panelBean, int position) {
        if (panelBean.type == -103) {
            collectionView = (CommonCollectionView) holder.getView(R.id.btn_share);
            collectionView.bind(tagBean, CommonCollectionView.TYPE_SHARE_RELATION);
            collectionView.setListener(this);
        } else {
            super.bindShareButton(holder, panelBean, position);
        }
    }


    @Override
    public BaseRecyclerAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder holder;
        if (viewType == -103) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            View view = View.inflate(context, R.layout.topic_share_dialog_item_collect, null);
            holder = new BaseRecyclerAdapter.ViewHolder(view);
        } else {
            holder = super.createItemHolder(parent, viewType);
        }
        return holder;
    }

}
