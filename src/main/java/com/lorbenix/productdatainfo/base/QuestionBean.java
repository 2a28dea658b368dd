/*
 * Holds one question with its answers, the user's typed answer and a limit on liked answers.
 * canAnswer checks the liked count from countValidAnswers against max_user_liked. Only id and
 * answer pass through a Parcel, so title, counts and the answer list are not carried.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuestionBean implements Parcelable{
    public String id;
    public String title;

    public int ucount;
    public ArrayList<AnswerBean> answerList;
    //用户填写的答案
    public String answer;
    public int max_user_liked;
    public int max_user_ans;

    //max_user_liked 为 0 时不限制，否则已选数量须低于 max_user_liked
    public boolean canAnswer() {
        // For example, with max_user_liked 3, two liked answers return true and three return
        // false.
        if(max_user_liked == 0 || countValidAnswers()< max_user_liked) {
           return true;
        }
        return false;
    }

    public int countValidAnswers() {
        // Counts answers whose isLiked is true; a null answerList counts as 0.
        int count = 0;
        if(answerList != null) {
            for(AnswerBean answerBean : answerList) {
                if(answerBean.isLiked()) {
                    count++;
                }
            }
        }
        return count;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id and answer are written, in the order the Parcel constructor reads them.
        dest.writeString(this.id);
        dest.writeString(this.answer);
    }

    public QuestionBean() {
    }

    protected QuestionBean(Parcel in) {
        this.id = in.readString();
        this.answer = in.readString();
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel source) {
            return new QuestionBean(source);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };
}
