/*
 * Animates bubbles that rise and fade inside the shape of a fixed image. On the first pre-draw
 * pass the view records its size and posts spawnTask. That task adds one bubble at a random
 * horizontal slot and reschedules itself on a main-thread handler. Each onDraw paints the base
 * image into an offscreen layer and draws every bubble over it with SRC_ATOP, so bubbles show only
 * where the base image has pixels. It then moves each bubble, fades it, drops finished ones and
 * invalidates itself to draw the next frame. release stops spawning and recycles the source bubble
 * bitmap.
 */
package com.lorbenix.magicpower.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorbenix.magicpower.MagicPowerRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 魔力值气泡
 */
public class BubbleLayout extends View
{
    /**
     * posX/posY are the pixel position of the bubble's bottom-left corner. speedY is how far it
     * rises per frame and driftX how far it moves sideways; addBubble never sets driftX, so it
     * stays 0 and bubbles rise straight up.
     */
    public class BubbleItem
    {
        public int size;
        public double posX;
        public double posY;
        public double speedY;
        public double driftX;
        public int alpha;
        public Bitmap bitmap;
    }

    private Bitmap bubbleBitmap, myMagicBitmap;
    private int viewWidth, viewHeight, bubbleWidth, bubbleHeight;

    private List<BubbleItem> bubbles = new ArrayList<>();
    /**
     * Reused each frame to collect bubbles to drop; removing them from bubbles inside the for-each
     * loop would throw ConcurrentModificationException.
     */
    private List<BubbleItem> expiredBubbles = new ArrayList<>();
    private Random random = new Random();

    private boolean started = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable spawnTask = new Runnable()
    {
        @Override
        public void run()
        {
            double startX = getRandomX();

            addBubble(startX);

            scheduleSpawn();
        }
    };

    private void scheduleSpawn()
    {
        started = true;
        // nextInt(3) gives 0, 1 or 2, so the next bubble comes 0, 1000 or 2000 ms later. Setting
        // started stops the pre-draw listener from posting spawnTask again.
        int delay = random.nextInt(3) * 1000;
        handler.postDelayed(spawnTask, delay);
    }

    private double getRandomX()
    {
        // round(random*6) is 0..6, so startXInt is 2..8 and x is 20%–80% of the width. For
        // example, 0.41 becomes 2.46, which rounds to 2 and gives 4, or 200 px on a 500 px view.
        int startXInt = (int) Math.round(Math.random() * 6) + 2;
        double startX = (double) startXInt / 10.0 * (double) viewWidth;
        return startX;
    }

    private void addBubble(double startX)
    {
        BubbleItem bubble = new BubbleItem();

        // The result is 15..29: 7 becomes 22, while 20 stays 20.
        int size = random.nextInt(30);
        if (size < 15)
        {
            size = size + 15;
        }
        bubble.size = size;
        bubble.posX = startX;
        // A bubble starts either at the bottom of the usable height or three quarters of the way
        // down.
        bubble.posY = (random.nextBoolean() ? 1 : 0.75) * viewHeight;
        bubble.speedY = 3;
        bubble.alpha = 255;
        // Scaled to size×size pixels here, but drawBubbles draws it into a square of size dp, so
        // it is scaled again on draw.
        bubble.bitmap = scaleBitmap(bubbleBitmap, size, size);

        bubbles.add(bubble);
    }

    private static final String logTag = BubbleLayout.class.getSimpleName();

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BubbleLayout(Context context)
    {
        this(context, null, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private Paint paint;

    private Rect srcRect, dstRect;

    private void initView()
    {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);

        bubbleBitmap = BitmapFactory.decodeResource(this.getResources(), MagicPowerRes.DrawableRes.magic_bubble);
        bubbleWidth = bubbleBitmap.getWidth();
        bubbleHeight = bubbleBitmap.getHeight();

        myMagicBitmap = BitmapFactory.decodeResource(this.getResources(), MagicPowerRes.DrawableRes.my_magic_img);


        paint = new Paint();
        paint.setAntiAlias(true);

        srcRect = new Rect(0, 0, myMagicBitmap.getWidth(), myMagicBitmap.getHeight());
        dstRect = new Rect(0, 0, myMagicBitmap.getWidth(), myMagicBitmap.getHeight());

        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                if (!started)
                {
                    viewWidth = BubbleLayout.this.getWidth();
                    // The bottom 10 dp are left out of the height that bubbles start from.
                    viewHeight = BubbleLayout.this.getHeight() - dpToPx(BubbleLayout.this.getContext(), 10);
                    Log.v("获取TextView宽高", "宽度:" + viewWidth + ",高度:" + viewHeight);
                    handler.post(spawnTask);
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The layer covers only the base image's area at the origin, so bubbles outside that area
        // are not shown.
        int sc = canvas.saveLayer(0, 0, myMagicBitmap.getWidth(), myMagicBitmap.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // Reset because drawBubbles leaves the paint at the last bubble's alpha.
        paint.setAlpha(255);
        canvas.drawBitmap(myMagicBitmap, srcRect, dstRect, paint);
        paint.setXfermode(xfermode);

        drawBubbles(canvas);
        // Cleared so the base image is drawn normally in the next frame.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);

        // Requests another frame right away, which makes the animation run continuously.
        invalidate();
    }

    private void drawBubbles(Canvas canvas)
    {
        synchronized (BubbleLayout.this)
        {
            expiredBubbles.clear();

            for (BubbleItem bubble : bubbles)
            {
                double y = bubble.posY;
                double x = bubble.posX;
                double speedY = bubble.speedY;
                double driftX = bubble.driftX;
                int alpha = bubble.alpha;
                // bubble.size is treated as dp here; at density 2, size 22 gives 44 px.
                int bitmapSize = dpToPx(getContext(), bubble.size);

                // A marked bubble is still moved and drawn once more in this frame; it is removed
                // after the loop.
                if (y < 0 || bubble.bitmap == null || bubble.bitmap.isRecycled() || alpha <= 10)
                {
                    expiredBubbles.add(bubble);
                }

                double newX = x + driftX;
                double newY = y - speedY;
                // Alpha drops by 1 per frame from 255, so a bubble fades out after about 245
                // frames unless it passes the top first. At 3 px per frame, a bubble starting from
                // 300 px takes about 100 frames.
                alpha = alpha - 1;
                paint.setAlpha(alpha);
                bubble.posX = newX;
                bubble.posY = newY;
                bubble.alpha = alpha;

                Rect srcBitmapRect = new Rect(0, 0, bubble.bitmap.getWidth(), bubble.bitmap.getHeight());
                // The square is anchored at its bottom-left: newX 200, newY 297 and 44 px give the
                // rect (200, 253, 244, 297).
                Rect bitmapRect = new Rect((int) newX, (int) newY - bitmapSize, (int) (newX + bitmapSize), (int) newY);
                Log.v(logTag, "left = " + bitmapRect.left + ",top = " + bitmapRect.top + ",right = " + bitmapRect.right + ",bottom = " + bitmapRect.bottom);
                canvas.drawBitmap(bubble.bitmap, srcBitmapRect, bitmapRect, paint);
            }

            bubbles.removeAll(expiredBubbles);

            // Bitmaps of removed bubbles are recycled and cleared.
            for (BubbleItem b : expiredBubbles)
            {
                if (b.bitmap != null && !b.bitmap.isRecycled())
                {
                    b.bitmap.recycle();
                    b.bitmap = null;
                }
            }

        }
    }

    // 缩放Bitmap
    public Bitmap scaleBitmap(Bitmap bitmap, int wantWidth, int wantHeight)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) wantWidth) / width;
        // A 60 px source wanted at 20 px gives a factor of 0.333. The last argument to
        // createBitmap turns on filtering while scaling.
        float scaleHeight = ((float) wantHeight) / height;
        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    public static int dpToPx(Context context, float dp)
    {
        // The result is truncated: 15 dp at density 1.5 is 22.5, which becomes 22 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public void release()
    {
        // Drops any pending spawnTask before the handler reference is cleared.
        handler.removeCallbacks(spawnTask);
        handler = null;

        if (bubbleBitmap != null && !bubbleBitmap.isRecycled())
        {
            bubbleBitmap.recycle();
            bubbleBitmap = null;
        }

    }
}
