/*
 * Question creator screen that reuses the normal creator activity, with a QaCreatorPresenter and
 * question-specific texts.
 */
package com.lorbenix.creator.qa.activity;

import android.view.View;

import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.qa.QaCreatorContract;
import com.lorbenix.creator.qa.presenter.QaCreatorPresenter;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;

public class QaCreatorActivity extends NormalCreatorActivity implements View.OnClickListener, QaCreatorContract.View2 {
    protected QaCreatorContract.Presenter qaPresenter;

    /**
     * The same object is assigned to both fields, so base-class code using presenter reaches the
     * question presenter's draft id, article type and title check.
     */
    @Override
    public void initPresenter() {
        qaPresenter = new QaCreatorPresenter(this);
        presenter = qaPresenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        copyrightLayout.setVisibility(View.GONE);
        topBar.setTitle(getString(com.lorbenix.fascinated.res.R.string.creator_qa));
        titleEdit.setHint(com.lorbenix.fascinated.res.R.string.creator_qa_title_hint);
        contentEdit.setHint(com.lorbenix.fascinated.res.R.string.creator_qa_cnt_hint);
    }

    @Override
    public void onArticleLoaded(ArticleCreateBean articleCreateBean) {
        super.onArticleLoaded(articleCreateBean);
    }

}
