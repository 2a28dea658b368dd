/*
 * Hosts image comment details inside the shared comment detail activity, with
 * ImageCommentDetailFragment as content and picturethemedetail as the stat page. Its stats
 * modifier tags each event with an entrance taken from the inherited fromSource flag. Each time a
 * comment is applied through updateComment, the top bar's right-hand action changes. When add is
 * true the action is cleared; otherwise it becomes a text action that logs a click and opens the
 * image browser on the comment's obj_image.
 */
package com.lorbenix.image.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.fragment.ImageCommentDetailFragment;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbetia.browerimg.ImageBrowerActivity;

import java.util.HashMap;

/**
 * 图集评论详情页
 *
 */
public class ImageCommentDetailActivity extends CommonCommentDetailActivity {

    /**
     * Runs on every stat event and reads fromSource at that moment: true gives entrance
     * picturethemedetail, false gives otherpage.
     */
    private StatHelper.ParamsModifier statListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            if (fromSource) {
                params.put("entrance", "picturethemedetail");
            } else {
                params.put("entrance", "otherpage");
            }
        }
    };

    @Override
    protected Fragment createContentFragment() {
        return new ImageCommentDetailFragment();
    }

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statListener;
    }

    public String getPageName9() {
        return "picturethemedetail";
    }

    public String getStatPage() {
        return "picturethemedetail";
    }

    @Override
    public void updateComment(CommentBean commentBean, boolean add) {
        super.updateComment(commentBean, add);
        if (commentBean != null) {
            if (add) {
                // Null text and a null listener remove the right-hand action.
                topBar.setRightTextWithListener(null, null);
            } else {
                topBar.setRightTextWithListener("查看原图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host activity's page info supplies the event params; the cast
                        // requires the host to implement StatPageProvider.
                        StatHelper.onEvent("commentdetail", "click", "backtotopic",
                                ((StatPageProvider) getHostActivity()).getPageInfo());
                        // Reads the inherited comment field, not commentBean, at click time, so it
                        // uses whatever comment the base class holds when the user taps.
                        ImageDetailBean imgDetail = new ImageDetailBean("hots", null, comment.obj_image);
                        ImageBrowerActivity.startImgThemeDetail(ImageCommentDetailActivity.this, imgDetail, null);

                    }
                });
            }
        }
    }
}
