/*
 * Presenter for the question creator: it reuses the article presenter and adds a fixed draft key,
 * article type 2 and a minimum title width.
 */
package com.lorbenix.creator.qa.presenter;

import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.creator.qa.QaCreatorContract;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.localimg.ImageSelectCallback;

public class QaCreatorPresenter extends ArticleCreatePresenter implements QaCreatorContract.Presenter, ImageSelectCallback {
    protected QaCreatorContract.View2 view;

    public QaCreatorPresenter(QaCreatorContract.View2 view){
        super(view);
        this.view = view;
    }

    @Override
    public String getDraftId(){
        return "question";
    }

    @Override
    public boolean checkValid(ArticleCreateBean bean, boolean toast) {
        boolean valid = super.checkValid(bean, toast);
        if(valid){
            int len = StringUtils.getDisplayWidth(bean.title);
            int minTitleLen = AppContext.getContext().getResources().getInteger(com.lorbenix.fascinated.res.R.integer.creator_complete_title_min);
            if (len < minTitleLen) {
                if(toast){
                    ToastUtils.showShortRes(AppContext.getContext(), com.lorbenix.fascinated.res.R.string.creator_complete_title_empty);
                }
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public int getArticleType() {
        return 2;
    }

}
