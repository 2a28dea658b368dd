/*
 * Declares the vote screen's contract: the view redraws an article's vote count and deadline, and
 * the presenter supplies picker labels and stores the chosen count index and day count.
 */
package com.lorbenix.creator.vote;

import com.lorbenix.creator.normal.CreatorContract;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;

public class VoteContract {

    public interface VoteView extends CreatorContract.View2 {
        void showCount(ArticleCreateBean article);
        void showDeadline(ArticleCreateBean article);
    }

    public interface VotePresenter extends CreatorContract.Presenter {
        String[] getCountOptions();
        String getCountOption(int index);
        String[] getDeadlineOptions();
        String getDeadlineOption(int index);
        void setCount(int index);
        void setDays(int day);
    }
}
