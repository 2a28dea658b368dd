/*
 * Shows a share card in a dialog with a background image, a count, a message and the sharing user,
 * plus up to three text buttons and a close button. The constructor inflates the layout and runs
 * applyScale. applyScale may shrink the card and sets the scale that bindBean later reads when it
 * sizes the count text, so bindBean only gets scaled values after construction. captureCard draws
 * the laid-out card into a Bitmap. share writes that bitmap as a JPEG-compressed file under the
 * cache directory inside a ThreadUtils task and caches the path so later calls reuse it.
 */
package com.lorbenix.europeangas.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.common.CommonResources;
import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.html.FontDelTagHandler;
import com.lorbenix.europeangas.html.HtmlTagUtils;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 欧气Dialog分享的卡片样式
 */
public class EuropeanGasDialog extends Dialog {

    private static final String TAG = EuropeanGasDialog.class.getSimpleName();

    private int designWidth = 330;      //按照设计稿片的宽度
    private int designHeight = 513;     //按照设计稿片的高度
    /**
     * Ratio of the shrunk card height to the design height. It stays 1 when applyScale leaves the
     * card at design size, and bindBean multiplies its dp values by it.
     */
    private double scale = 1;

    private RelativeLayout cardLayout;
    private WebImageView cardBackImage;
    private TextView msgText;
    private TextView countText;
    private LinearLayout buttonLayout;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView neutralButton;
    private ImageView dismissButton;
    private UserHeadView cardUserHead;
    private TextView cardUserName;

    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;
    protected DialogInterface.OnClickListener neutralListener;

    /**
     * Path of the last saved share image. Once share sets it, every later share call returns it
     * without capturing the card again, whatever bindBean has bound since.
     */
    private String shareImagePath;

    private EuropeanGasBean bean;       //在bindBean函数中设置

    public EuropeanGasDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(true);
    }

    public EuropeanGasDialog(Context context) {
        this(context, CommonResources.style.common_dialog_theme);
    }

    /**
     * The canceled flag drives both back-key cancelling and cancelling by a touch outside; the
     * public constructors always pass true. applyScale runs last because it reads the layout
     * params of the views looked up here.
     */
    protected void initViews(boolean canceled) {
        setCancelable(canceled);
        setCanceledOnTouchOutside(canceled);

        setContentView(AppResources.layout.euro_dialog);
        cardLayout = findViewById(AppResources.id.card_lay);
        cardBackImage = findViewById(AppResources.id.card_back);
        cardUserHead = findViewById(AppResources.id.card_user_head);
        cardUserName = findViewById(AppResources.id.card_user_name);
        countText = findViewById(AppResources.id.euro_count);
        msgText = findViewById(AppResources.id.euro_msg);
        buttonLayout = findViewById(AppResources.id.btn_lay);
        negativeButton = findViewById(AppResources.id.btn1);
        positiveButton = findViewById(AppResources.id.btn2);
        neutralButton = findViewById(AppResources.id.btn3);
        dismissButton = findViewById(AppResources.id.dismiss_btn);

        applyScale();
    }

    /**
     * 根据屏幕宽高动态调整卡片的大小
     */
    private void applyScale() {
        // The limit is the screen width minus 126dp, and the card only shrinks when it is less
        // than the 513dp design height. For example, if dipToPx multiplies by 3 on a 1080px-wide
        // screen, the limit is 1080 - 378 = 702, which is below 1539. The card then becomes 702px
        // high and 330 / 513 * 702 ≈ 451px wide, and scale is 702 / 1539 ≈ 0.456.
        int maxCardHeight = StatusBarUtils.getScreenWidth(getContext()) - DensityUtils.dipToPx(126.0F);
        if(maxCardHeight < DensityUtils.dipToPx(designHeight)) {
            //缩小卡片的长宽
            double cardWidth = (double)designWidth / designHeight * maxCardHeight;
            double cardHeight = maxCardHeight;
            cardLayout.getLayoutParams().width = (int) (cardWidth);
            cardLayout.getLayoutParams().height = (int) (cardHeight);

            //缩小msgText的长宽
            scale = cardHeight / DensityUtils.dipToPx(designHeight);
            double msgWidth = cardWidth;
            double msgHeight = DensityUtils.dipToPx(60) * scale;
            msgText.getLayoutParams().width = (int) msgWidth;
            msgText.getLayoutParams().height = (int) msgHeight;
            double msgMarginBottom = DensityUtils.dipToPx(30) * scale;
            ((RelativeLayout.LayoutParams)msgText.getLayoutParams()).setMargins(0,0,0, (int) msgMarginBottom);
            double msgTextSize = 13 * scale;
            msgText.setTextSize((float) msgTextSize);
            double msgLineSpacing = DensityUtils.dipToPx(4) * scale;
            msgText.setLineSpacing((float) msgLineSpacing, 1.0f);

            // Caps the message at three lines inside the reduced box.
            msgText.setMaxLines(3);
            //缩小用户名header
            double margintop = DensityUtils.dipToPx(77) * scale;
            ((RelativeLayout.LayoutParams)cardUserHead.getLayoutParams()).setMargins(0, (int) margintop, 0, 0);
            double nameTextSize = 13 * scale;
            cardUserName.setTextSize((float) nameTextSize);
        }
    }

    /**
     * A null bean dismisses the dialog and keeps any earlier bean. The shrink test repeats the one
     * in applyScale, so the scaled margins and text size are applied exactly when scale was
     * changed there.
     */
    public void bindBean(EuropeanGasBean bean) {
        if(bean == null) {
            dismiss();
            return;
        }
        this.bean = bean;

        cardBackImage.setImageUrl(bean.backImg);

        int maxCardHeight = StatusBarUtils.getScreenWidth(getContext()) - DensityUtils.dipToPx(126.0F);
        // When repeat == 1, val is rendered as HTML through FontDelTagHandler, and the count moves
        // up by 121dp times scale only on a shrunk card. Any other repeat value shows val as plain
        // text at 60sp with a 110dp bottom margin, both multiplied by scale when the card is
        // shrunk.
        if(bean.repeat == 1) {
            countText.setText(HtmlTagUtils.fromHtml(bean.val, new FontDelTagHandler(getContext())));
            if(maxCardHeight < DensityUtils.dipToPx(designHeight)) {
                double marginBottom = DensityUtils.dipToPx(121) * scale;
                ((RelativeLayout.LayoutParams)countText.getLayoutParams()).setMargins(0, 0, 0, (int) marginBottom);
            }
        } else {
            if(maxCardHeight < DensityUtils.dipToPx(designHeight)) {
                double countTextSize = 60 * scale;
                countText.setTextSize((float) countTextSize);
                double marginBottom = DensityUtils.dipToPx(110) * scale;
                ((RelativeLayout.LayoutParams)countText.getLayoutParams()).setMargins(0, 0, 0, (int) marginBottom);
            } else {
                countText.setTextSize((float) 60);
                ((RelativeLayout.LayoutParams)countText.getLayoutParams()).setMargins(0, 0, 0, (int) DensityUtils.dipToPx(110));
            }
            countText.setText(bean.val);
        }
        msgText.setText(bean.msg);

        QHUserInfo user = bean.user;
        // Without a user, the head and name keep whatever they showed before; they are not
        // cleared.
        if(user != null) {
            cardUserHead.setStrokeColor(AppResources.color.color_ffcd81);
            cardUserHead.setUserInfo(user, 8, 1);
            cardUserName.setText(user.nick_name);
        }
    }

    /**
     * The listener is stored in a field and read at click time, so a later call replaces it. A
     * click calls the listener and then dismisses the dialog.
     */
    public void setPositiveButton(CharSequence text, final OnClickListener listener) {
        this.positiveListener = listener;

        if (positiveButton != null) {
            positiveButton.setText(text);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(EuropeanGasDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Same pattern as the positive button: the stored listener runs first, then the dialog is
     * dismissed.
     */
    public void setNegativeButton(CharSequence text, final OnClickListener listener) {
        this.negativeListener = listener;

        if (negativeButton != null) {
            negativeButton.setText(text);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(EuropeanGasDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Unlike the positive and negative buttons, this click only calls the listener and leaves the
     * dialog open.
     */
    public void setNeutralButton(CharSequence text, final OnClickListener listener) {
        this.neutralListener = listener;

        if (neutralButton != null) {
            neutralButton.setText(text);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (neutralListener != null) {
                        neutralListener.onClick(EuropeanGasDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }
    }

    /**
     * Replaces the close button's click handling entirely. Nothing here dismisses the dialog, so
     * the listener has to do that if needed.
     */
    public void setDismissListener(View.OnClickListener listener) {
        if(dismissButton != null) {
            dismissButton.setOnClickListener(listener);
        }
    }

    /**
     * 将当前卡片转换成图片
     * @return 生成的Bitmap
     */
    public Bitmap captureCard() {
        return cardLayout == null ? null : drawViewToBitmap(cardLayout);
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out.
     * A zero size makes createBitmap throw, the exception is caught, and null is returned. If draw
     * throws instead, the bitmap already created is returned as drawn so far. The canvas is
     * shifted by the negative scroll offsets so the visible area lands at the bitmap origin.
     */
    private Bitmap drawViewToBitmap(View view) {
        Bitmap cacheBitmap = null;
        if (null != view) {
            try{
                cacheBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(cacheBitmap);
                canvas.translate(-view.getScrollX(), -view.getScrollY());
                view.draw(canvas);
            }catch (Exception e){
                //忽略绘制异常
            }
        }
        return cacheBitmap;
    }

    /**
     * 将Bitmap保存为图片文件
     * @param bm            Bitmap
     * @param filePath      文件路径
     */
    public static File saveBitmap(Bitmap bm, String filePath) {
        // Parent directories are created first through FileUtils2.createDirs. The image is written
        // as JPEG at quality 80. An IOException is swallowed and the File is still returned, so
        // the returned File does not show that the write succeeded. Other exceptions, such as the
        // one from a null bm, propagate after the stream is closed.
        File file = new File(filePath);
        BufferedOutputStream bos = null;
        try {
            FileUtils2.createDirs(file);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            //写入失败时仍返回文件
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    //忽略关闭异常
                }
            }
        }
        return file;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A cached path skips all work and is handed to the callback on the calling thread. Otherwise
     * the card is captured here, on the calling thread, before the task starts. Only the file
     * writing runs inside the Runnable, where the callback is also invoked, and any exception
     * there, including one from a null bitmap, reports null.
     */
    public void share(final ShareCallback callback) {
        if(!TextUtils.isEmpty(shareImagePath)) {
            if(callback != null) {
                callback.onPathReady(shareImagePath);
            }
            return;
        }
        final Bitmap bitmap = captureCard();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String shareCacheDir = getContext().getCacheDir().getAbsolutePath() + "/share/";
                    FileUtils2.createDirs(shareCacheDir);
                    // Each new file gets a millisecond timestamp in its name under cache/share/.
                    String shareImagePath = shareCacheDir + "egas" + System.currentTimeMillis() + ".png";
                    EuropeanGasDialog.saveBitmap(bitmap,shareImagePath);
                    // The path is cached only after saveBitmap returns, so an attempt that throws
                    // leaves the next call to try again.
                    EuropeanGasDialog.this.shareImagePath = shareImagePath;
                    if (callback != null) {
                        callback.onPathReady(EuropeanGasDialog.this.shareImagePath);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onPathReady(null);
                    }
                }
            }
        });
    }

    /**
     * Null until bindBean receives a non-null bean.
     */
    public EuropeanGasBean getBean() {
        return bean;
    }

    /**
     * 分享的回调
     */
    public interface ShareCallback {
        /**
         * 文件存储完毕时回调
         * @param path 图片文件路径，失败时为null
         */
        void onPathReady(String path);
    }

}
