/*
 * Bottom-anchored dialog listing share targets in two horizontal rows: five fixed platform
 * buttons, and an extra row that ends with a copy-link button. Each button carries its
 * ShareBtnBean as its view tag. A tap passes that bean to onShareItemClick, which starts the share
 * through ShareManager, and then dismisses the dialog. Showing dispatches status 5000 through
 * ShareDispatcher, and dismissing hands the bean to ShareDispatcher. The context must be an
 * Activity, because it is cast for sharing and stored as the bean tag that BaseShareActivity
 * compares with itself.
 */
package com.lorbenix.fascinated.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.share.bean.ShareBtnBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的分享管理对话框 Dialog
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	protected Context context;
	protected ShareBean shareBean;

	protected View cancelButton;
	protected RecyclerView shareList;
    protected RecyclerView extraList;
    /**
     * Optional hook for extra buttons and clicks; when null, the extra row holds only copy-link
     * and every click goes to ShareManager.
     */
    private ExtraHandler extraHandler;

	public ShareDialog(Context context) {
		this(context, AppResources.StyleRes.bottom_in_dialog_theme);
	}

	public ShareDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		setupViews(true);
	}

	protected void setupViews(boolean cancelable) {
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
		setContentView(AppResources.LayoutRes.base_share_dialog);
		Window mWindow = getWindow();
		mWindow.setGravity(Gravity.BOTTOM);

		View root = findViewById(AppResources.IdRes.root_layout);
		// Forces the content root to the full display width in pixels.
		root.getLayoutParams().width =  DensityUtils.getDisplayMetrics().widthPixels;

		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// On every dismissal this bean becomes the dispatcher's current share. onDismiss
				// then reports it as closed (7000) only if its status is still 5000, and later
				// share SDK callbacks update this same bean.
				ShareDispatcher.getInstance().setCurrentShare(shareBean);
				ShareDispatcher.getInstance().onDismiss();
				
			}
		});

		cancelButton = findViewById(AppResources.IdRes.btn_cancel);
		cancelButton.setOnClickListener(this);

		shareList = (RecyclerView) findViewById(AppResources.IdRes.share_layout);
        extraList = (RecyclerView) findViewById(AppResources.IdRes.extra_layout);

        // Adapters start empty and must be attached before the fill methods run, because those
        // methods cast getAdapter() to ShareAdapter.
        shareList.setLayoutManager(new LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false));
        shareList.setAdapter(new ShareAdapter(context, null));
        extraList.setLayoutManager(new LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false));
        extraList.setAdapter(new ShareAdapter(context, null));

		fillShareButtons();
        fillExtraButtons();
	}

	/**
	 * The tag lets the matching BaseShareActivity accept this bean's callbacks, and refresh
	 * rebuilds both rows first. A null bean shows nothing.
	 */
	public void showShare(final ShareBean data, boolean refresh) {
		this.shareBean = data;
		if (this.shareBean != null) {
			this.shareBean.tag = context;
            if (refresh) {
                fillShareButtons();
                fillExtraButtons();
            }
			show();
		}
	}

	@Override
	public void show() {
		if (this.shareBean != null) {
            // Status 5000 is dispatched only when the dialog is not already showing, so repeated
            // show() calls record one shown event in BaseShareActivity.trackShare.
            if (!isShowing()) {
                this.shareBean.status = 5000;
                ShareDispatcher.getInstance().dispatch(this.shareBean);
            }
			super.show();
		}
	}

	/**
	 * Buttons appear in the order 3, 4, 1, 2, 5.
	 */
	protected void fillShareButtons() {
        List<ShareBtnBean> buttons = new ArrayList<ShareBtnBean>();
        buttons.add(createButton(3));                // 微信
        buttons.add(createButton(4));   // 朋友圈
        buttons.add(createButton(1));                            //QQ
        buttons.add(createButton(2));                  // QQ空间
        buttons.add(createButton(5));                      // 新浪微博


		((ShareAdapter) shareList.getAdapter()).setItems(buttons);
	}


    /**
     * Fills icon and title for codes 1 to 5 and 9; any other code returns a bean with default
     * fields.
     */
    public ShareBtnBean createButton(int type) {
        ShareBtnBean button = new ShareBtnBean();
        if (type == 9){
            button.type = 9;
            button.icon = AppResources.DrawableRes.share_icon_copy;
            button.titile = context.getString(AppResources.StringRes.umeng_platform_copy);
        }else if (type == 5) {
            button.type = 5;
            button.icon = AppResources.DrawableRes.share_icon_sina;
            button.titile = context.getString(AppResources.StringRes.umeng_socialize_sina);
        }else if (type == 2) {
            button.type = 2;
            button.icon = AppResources.DrawableRes.share_icon_qzon;
            button.titile = context.getString(AppResources.StringRes.umeng_socialize_qzone);
        }else if (type == 1) {
            button.type = 1;
            button.icon = AppResources.DrawableRes.share_icon_qq;
            button.titile = context.getString(AppResources.StringRes.umeng_socialize_qq);
        }else if (type == 4) {
            button.type = 4;
            button.icon = AppResources.DrawableRes.share_icon_wxcircle;
            button.titile = context.getString(AppResources.StringRes.umeng_socialize_wxcircle);
        }else if (type == 3) {
            button.type = 3;
            button.icon = AppResources.DrawableRes.share_icon_wx;
            button.titile = context.getString(AppResources.StringRes.umeng_socialize_wx);
        }

        return button;
    }

    /**
     * Handler-supplied buttons come first, and copy-link (code 9) is always last in this row.
     */
    protected void fillExtraButtons() {
        List<ShareBtnBean> buttons = new ArrayList<ShareBtnBean>();
        if (extraHandler != null)
            extraHandler.addExtraButtons(buttons);

        // 复制链接
        buttons.add(createButton(9));

        ((ShareAdapter) extraList.getAdapter()).setItems(buttons);
    }

    public interface ExtraHandler{
        void addExtraButtons(List<ShareBtnBean> extraButtons);
        boolean onExtraClick(View btn, ShareBtnBean data);
    }

    /**
     * Every item uses view type 0; a subclass can override this together with createItemHolder to
     * vary item layouts.
     */
    public int resolveViewType(List<ShareBtnBean> items, int position) {
        return 0;
    }

    public void bindShareButton(BaseRecyclerAdapter.ViewHolder holder, ShareBtnBean data, int position) {
        TextView tvBtn1 = (TextView) holder.getView(AppResources.IdRes.btn_share);
        tvBtn1.setText(data.titile);
        tvBtn1.setCompoundDrawablesWithIntrinsicBounds(0, data.icon, 0, 0);
        // onClick recovers the button's data from this tag, and the dialog itself is the click
        // listener for every button.
        tvBtn1.setTag(data);
        tvBtn1.setOnClickListener(this);
    }

    public BaseRecyclerAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, AppResources.LayoutRes.base_share_dialog_item, null);
        return new BaseRecyclerAdapter.ViewHolder(itemView);
    }

    /**
     * An ExtraHandler returning true from onExtraClick consumes the click. Otherwise code 5 goes
     * through shareDirect and every other code through share2, both with the dialog's current
     * bean.
     */
    public void onShareItemClick(View btn, ShareBtnBean data) {
        if (extraHandler == null || !extraHandler.onExtraClick(btn, data)) {
            if(data.type == 5){
                ShareManager.getInstance().shareDirect((Activity) context, data.type, shareBean);
            }else {
                ShareManager.getInstance().share2((Activity) context, data.type, shareBean);
            }
        }
    }


	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
		} else {
            // Any view other than cancel is treated as a share button; one without a ShareBtnBean
            // tag just closes the dialog.
            ShareBtnBean data = (ShareBtnBean) v.getTag();
            if (data != null)
                onShareItemClick(v, data);
            // Dismissal follows the share call, so the dismiss listener runs after the share has
            // been requested.
            dismiss();
		}
	}

    /**
     * Inner class, so each adapter sends binding, view type and holder creation back to the
     * dialog's overridable methods.
     */
    public class ShareAdapter extends BaseRecyclerAdapter<ShareBtnBean>{
        public ShareAdapter(Context context, List<ShareBtnBean> items) {
            super(context, items, 0);
        }

        @Override
        public void bindItem(ViewHolder holder, ShareBtnBean data, int position) {
            bindShareButton(holder, data, position);
        }

        @Override
        public int getItemViewType(int position) {
            return resolveViewType(items, position);
        }

        /**
         * Routes holder creation through onCreateItemViewHolder to createItemHolder, which
         * inflates the share item layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return ShareDialog.this.createItemHolder(parent, viewType);
        }
    }
}
