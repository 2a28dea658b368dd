/*
 * Share sheet for a topic detail page that adds topic-specific action buttons to the base share
 * dialog's extra row. setTopic stores the topic and rebuilds the buttons. The negative type codes
 * then drive the choice of view type, the binding and the click dispatch, with -103 rendered as a
 * collection view. The topic's owner gets edit (except for type 7) and delete; other users get
 * report and block. The context is cast to Activity, BaseFragmentActivity and StatPageProvider.
 */
package com.lorbenix.fascinated.article.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.activity.ArticleFilterAty;
import com.lorbenix.fascinated.article.res.ArticleResIds;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.share.ShareDialog;
import com.lorbenix.fascinated.share.bean.ShareBtnBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情页分享对话框
 *
 */
public class TopicShareDialog extends ShareDialog {

    /**
     * Set through setTopic. The action methods and onClick read its fields, so it must be set
     * before any button is tapped.
     */
    protected TopicBean topic;
    /**
     * Assigned when the -103 button is bound, so onClick can tell taps on it apart from other
     * views.
     */
    private CommonCollectionView collectionView;

    public TopicShareDialog(Context context) {
        super(context);
    }

    public void setTopic(TopicBean topic){
        this.topic = topic;
        // Rebuilding after the assignment lets the owner and block-state checks in
        // fillExtraButtons see this topic.
        fillExtraButtons();
    }

    @Override
    protected void fillExtraButtons() {
        List<ShareBtnBean> list = new ArrayList<ShareBtnBean>();

        //收藏
        ShareBtnBean item = new ShareBtnBean();
        // -103 marks the collect button. It gets its own view type, and onShareItemClick ignores
        // it, because its taps arrive through the collection view's listener instead.
        item.type = -103;
        item.icon = ArticleResIds.DrawableRes.pop_icon_collect_no;
        item.titile = context.getString(ArticleResIds.StringIds.share_pop_collect_no);
        list.add(item);

        // The owner check compares the topic's userQid with the logged-in qid. A null topic falls
        // to the non-owner branch.
        if(topic != null && TextUtils.equals(topic.userQid,(LoginManager.getInstance2().getQid()))) {
            //本人
            //编辑
            if(topic.type != 7){
                item = new ShareBtnBean();
                item.type = -100;
                item.icon = ArticleResIds.DrawableRes.pop_icon_edit;
                item.titile = context.getString(ArticleResIds.StringIds.share_pop_edit);
                list.add(item);
            }
            item = new ShareBtnBean();
            item.type = -102;
            item.icon = ArticleResIds.DrawableRes.pop_icon_delete;
            item.titile = context.getString(ArticleResIds.StringIds.share_pop_delete);
            list.add(item);
        }else{
            //举报
            item = new ShareBtnBean();
            item.type = -101;
            item.icon = ArticleResIds.DrawableRes.pop_icon_report;
            item.titile = context.getString(ArticleResIds.StringIds.share_pop_report);
            list.add(item);

            //屏蔽
            item = new ShareBtnBean();
            item.type = -104;
            // The icon is the same in both states; only the title shows whether a tap will block
            // or unblock.
            if(topic != null && topic.is_black == 1){
                item.icon = ArticleResIds.DrawableRes.pop_icon_black;
                item.titile = context.getString(ArticleResIds.StringIds.share_pop_black_cancel);
            }else{
                item.icon = ArticleResIds.DrawableRes.pop_icon_black;
                item.titile = context.getString(ArticleResIds.StringIds.share_pop_black);
            }
            list.add(item);
        }

        // The button made by the base dialog's createButton(9) is appended last, after the topic
        // actions.
        item = createButton(9);
        list.add(item);

        // Assumes extraList already holds a ShareAdapter, so the base dialog must have built it
        // before this runs.
        ShareAdapter adapter = (ShareAdapter)extraList.getAdapter();
        adapter.setItems(list);
    }

    @Override
    public void onShareItemClick(View v, ShareBtnBean shareBean) {
        // Topic-specific codes are handled here. Any other type, including the base share
        // channels, goes to the parent.
        if(shareBean.type == -100){
            edit();
        }else if(shareBean.type == -102){
            confirmDelete();
        }else if(shareBean.type == -101){
            report();
        }else if(shareBean.type == -104){
            toggleBlock();
        }else if(shareBean.type == -103){
            // do nothing
        }else{
            super.onShareItemClick(v, shareBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the collect view is intercepted. The stat action reflects the collected state at
        // the moment of the tap, then the sheet closes.
        if(v == collectionView){
            String action = topic.isCollected()?"cancelcollect":"collect";
            StatHelper.onEventWithRefer("topicdetail","click",action,((StatPageProvider)context).getPageInfo());
            dismiss();
        }else{
            super.onClick(v);
        }
    }

    @Override
    public int resolveViewType(List<ShareBtnBean> list, int position) {
        ShareBtnBean shareBtnBean = list.get(position);
        // -103 doubles as a view type so createItemHolder can inflate the collect layout for it.
        if(shareBtnBean.type == -103){
            return -103;
        }else{
            return super.resolveViewType(list, position);
        }
    }

    @Override
    public void bindShareButton(BaseRecyclerAdapter.ViewHolder holder, final ShareBtnBean item, int position) {
        if(item.type == -103){
            collectionView = (CommonCollectionView)holder.getView(ArticleResIds.IdRes.btn_share);
            // Binds in share-collect mode and routes clicks back to this dialog's onClick.
            collectionView.bind(topic, CommonCollectionView.TYPE_SHARE_COLLECT);
            collectionView.setListener(this);
        }else{
            super.bindShareButton(holder, item, position);
        }
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder holder;
        if(viewType == -103){
            View view = View.inflate(context, ArticleResIds.LayoutRes.topic_share_dialog_item_collect, null);
            holder = new BaseRecyclerAdapter.ViewHolder(view);
        }else{
            holder = super.createItemHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * 屏蔽/解除屏蔽
     */
    public void toggleBlock(){
        // Guests are sent to login and nothing else runs, including the stat event below.
        if(!LoginManager.getInstance2().isLoggedIn()){
            ActivityRouter.openLoginOrProfile(getActivity(), null);
            return;
        }
        // An already blocked topic is unblocked without confirmation, and the local flag is
        // cleared when the request returns text. Otherwise a confirmation dialog comes first, and
        // the flag is set when that request returns.
        if(topic.is_black == 1){
            ArticleFilterAty.submitBlacklist(getActivity(), topic.topicKey, 61, topic.userQid, true, new StringResponseHandler() {
                @Override
                public void onText(String s) {
                    topic.is_black = 0;
                    ToastUtils.showShortRes(getActivity(), ArticleResIds.StringIds.filter_black_cancel_ok);
                }
            });
        }else{
            BaseDialog dialog = new BaseDialog(getActivity());
            dialog.setTitle(getActivity().getString(ArticleResIds.StringIds.filter_black_dialog_msg));
            dialog.setPositiveButton(getActivity().getString(ArticleResIds.StringIds.picker_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ArticleFilterAty.submitBlacklist(getActivity(), topic.topicKey, 61, topic.userQid, false, new StringResponseHandler() {
                        @Override
                        public void onText(String s) {
                            topic.is_black = 1;
                            ToastUtils.showShortRes(getActivity(), ArticleResIds.StringIds.filter_black_ok);
                        }
                    });
                }
            });
            dialog.setNegativeButton(getActivity().getString(ArticleResIds.StringIds.picker_cancel), null);
            dialog.show();
        }

        // The stat event fires on every logged-in tap, before any confirmation or request has
        // finished.
        String tag = topic.type + "";
        StatHelper.onTopicCardEvent("topicdetail","click",tag,topic.topicKey,"shielduser",topic.reqid);
    }

    public void report(){
        if(!LoginManager.getInstance2().isLoggedIn()){
            ActivityRouter.openLoginOrProfile(getActivity(), null);
            return;
        }
        // Opens the report screen for this topic key, then logs the tap; guests are sent to login
        // first.
        ActivityRouter.openReport(getActivity(), topic.topicKey, "11");
        String tag = topic.type + "";
        StatHelper.onTopicCardEvent("topicdetail","click",tag,topic.topicKey,"reporttopic",topic.reqid);
    }

    public void edit(){
        // Reopens the creator with the topic's type and key so the existing post is edited. No
        // login check is made here.
        ActivityRouter.openCreator(getActivity(), topic.type, new ArticleCreateBean(topic.topicKey, topic.type), "");
    }

    public void confirmDelete(){
        // Deletion only starts from the positive button; cancelling leaves the topic untouched.
        BaseDialog dialog = new BaseDialog(getActivity());
        dialog.setTitle("删除后，该帖子将无法找回，是否确认删除？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTopic();
            }
        });
        dialog.show();
    }

    private void deleteTopic(){
        // Sends topic_key and type. errno 0 counts as success, and any other errno shows the
        // server's errmsg.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic_key", topic.topicKey);
        params.put("type", topic.type+"");
        HttpClient.getInstance().request(context, ApiUrls.decorate(ApiUrls.deleteTopicUrl()), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError httpError, Exception e) {
                // A network failure passes null so showError falls back to the generic network
                // error text.
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                if(response.errno == 0){
                    onDeleteSuccess();
                }else {
                    showError(response.errmsg);
                }
            }
        });

    }

    /**
     * Hides the activity's loading indicator, then shows msg, using the network error string when
     * msg is null or empty.
     */
    protected void showError(String msg){
        ((BaseFragmentActivity)context).hideLoading();
        msg = TextUtils.isEmpty(msg)?AppContext.getContext().getString(ArticleResIds.StringIds.Net_Error):msg;
        ToastUtils.showShort(AppContext.getContext(),msg);
    }

    public Activity getActivity(){
        // The cast assumes the dialog was created with an Activity context.
        return (Activity)context;
    }

    /**
     * Posts an Intent with action ACTION_TOPIC_DELETE and extra topickey on the default EventBus,
     * so subscribers can drop the topic. It then finishes the hosting activity.
     */
    private void onDeleteSuccess() {
        ToastUtils.showShort(getActivity(),"删除成功");
        Intent intent = new Intent();
        intent.setAction("ACTION_TOPIC_DELETE");
        intent.putExtra("topickey", topic.topicKey);
        EventBus.getDefault().post(intent);
        getActivity().finish();
    }
}
