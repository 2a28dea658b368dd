/*
 * Screen for composing a vote post, built on the normal creator screen with a VoteCreatePresenter
 * as its presenter. When an article loads, it renders the options, count and deadline from it.
 * Tapping the count or deadline row opens a picker, built on first use, whose choice goes to the
 * presenter. The presenter writes the article and calls showCount or showDeadline back. Open
 * pickers are dismissed in onPause, and the top-right action logs a send event, then passes the
 * trimmed title and content to saveDraft.
 */
package com.lorbenix.creator.vote.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.creator.vote.VoteContract;
import com.lorbenix.creator.vote.presenter.VoteCreatePresenter;
import com.lorbenix.creator.vote.view.VoteOptionMainLayout;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbetia.timepicker.picker.PickerDialog;

public class VoteCreatorActivity extends NormalCreatorActivity implements View.OnClickListener, VoteContract.VoteView {

    protected VoteContract.VotePresenter votePresenter;

    protected TextView deadlineText, deadlineLabel;
    protected TextView countText;
    protected VoteOptionMainLayout optionMainLayout;

    /**
     * Both pickers stay null until their row is first tapped and are reused after that, so onPause
     * has to check them for null.
     */
    protected PickerDialog voteCountDialog;
    protected PickerDialog deadlineDialog;

    @Override
    public void initPresenter() {
        // votePresenter keeps the vote-typed reference. presenter is set to the same instance so the
        // base screen drives it too.
        votePresenter = new VoteCreatePresenter(this);
        presenter = votePresenter;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.creator_activity_vote);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_add).setVisibility(View.GONE);
        deadlineText = (TextView) findViewById(R.id.tv_deadline);
        deadlineLabel = (TextView) findViewById(R.id.tv_vote_deadline_lable_r);
        countText = (TextView) findViewById(R.id.tv_count);
        optionMainLayout = (VoteOptionMainLayout) findViewById(R.id.layout_option_main);
        topBar.setTitle(getString(R.string.creator_vote));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        findViewById(R.id.layout_vote_deadline).setOnClickListener(this);
        findViewById(R.id.layout_vote_count).setOnClickListener(this);
        findViewById(R.id.layout_add_tag).setOnClickListener(this);
    }

    /**
     * Base rendering runs first, then the vote parts are drawn from the same loaded article.
     */
    @Override
    public void onArticleLoaded(ArticleCreateBean article) {
        super.onArticleLoaded(article);
        showOptions(article);
        showCount(article);
        showDeadline(article);
    }

    @Override
    public void showCount(ArticleCreateBean article) {
        // count is the picker position; getCountOption returns the first label for any index
        // outside 0 to 10.
        countText.setText(votePresenter.getCountOption(article.count));
    }

    @Override
    public void showDeadline(ArticleCreateBean article) {
        // Zero days means no deadline has been chosen, so the placeholder text and its label are
        // shown. Any other value, e.g. 7, shows the 7-day label and hides the label view.
        if(article.days == 0) {
            deadlineLabel.setVisibility(View.VISIBLE);
            deadlineText.setText(R.string.creator_vote_option_deadline_lable_r);
        } else {
            deadlineLabel.setVisibility(View.GONE);
            deadlineText.setText(votePresenter.getDeadlineOption(article.days));
        }
    }

    public void showOptions(ArticleCreateBean article) {
        optionMainLayout.setArticle(article);

    }

    @Override
    protected void onPause() {
        // Dismiss any picker that is showing before pausing; each may still be null if its row was
        // never tapped.
        if(voteCountDialog != null) {
            voteCountDialog.dismiss();
        }
        if(deadlineDialog != null) {
            deadlineDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {

            if(v.getId() == R.id.top_right_text) {
                StatHelper.onTopicListEvent("sendtopic", "click",
                        votePresenter.getDraftId(), "send", null, null, null, null, null, votePresenter.getTitle());
                votePresenter.saveDraft(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim());
            } else if(v.getId() == R.id.layout_vote_count) {
                // The listener is attached only when the dialog is built; later taps reuse it and
                // just reload the items and the selection.
                if(voteCountDialog == null) {
                    voteCountDialog = new PickerDialog(this);
                    voteCountDialog.setListener(new PickerDialog.OnPickListener() {
                        @Override
                        public void onPick(AlertDialog dialog, String val, int index) {
                            // The picked position is stored as the count itself, so list position
                            // and count value must stay aligned.
                            votePresenter.setCount(index);
                        }
                    });
                }
                voteCountDialog.setItems(votePresenter.getCountOptions(), votePresenter.getArticle().count);
                voteCountDialog.show();

            } else if(v.getId() == R.id.layout_vote_deadline) {
                if(deadlineDialog == null) {
                    deadlineDialog = new PickerDialog(this);
                    deadlineDialog.setListener(new PickerDialog.OnPickListener() {
                        @Override
                        public void onPick(AlertDialog dialog, String val, int index) {
                            // Picker positions are 0-based while days are 1-based: position 6
                            // becomes 7 days.
                            votePresenter.setDays(index + 1);
                        }
                    });
                }
                // Maps days back to a position; an unset value of 0 gives max(0, -1) = 0, so the
                // first entry is preselected.
                deadlineDialog.setItems(votePresenter.getDeadlineOptions(), Math.max(0, votePresenter.getArticle().days - 1));
                deadlineDialog.show();

            } else {
                super.onClick(v);
            }
    }

}
