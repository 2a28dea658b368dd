package com.lorbetia.timepicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 描述：支持定长滚动和惯性滑动的滚动器
 */

public class FlingScroller {
    /**
     * Scrolling mode. Scrolling is performed by fixed increments over a fixed period of time.
     */
    private static final int SCROLL_MODE = 0;

    /**
     * Fling mode. The distance depends on the initial velocity and the friction.
     */
    private static final int FLING_MODE = 1;

    /**
     * Pixels per inch, e.g. density 2.0 gives 320.
     */
    private final float physicalScale;

    /**
     * ln 0.75 / ln 0.9 ≈ 2.7305; sets how fling duration and distance grow with velocity.
     */
    private static float decelExponent = (float) (Math.log(0.75) / Math.log(0.9));

    private static float velocityThreshold = 800.0f;
    private static float inflectionRatio = 0.4f;
    /**
     * Computed once at class load. These fields are declared before the static block, so the
     * spline table sees their values.
     */
    private static float complementRatio = 1.0f - inflectionRatio;

    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;

    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float deltaX;
    private float deltaY;
    private float durationScale;
    /**
     * Starts true, so update returns false until a scroll or fling begins.
     */
    private boolean finished = true;
    private Interpolator interpolator;

    private float deceleration;
    private int mode;
    private float currVelocity;

    private boolean flywheel;

    /**
     * 初始化
     * @param context 上下文
     * @param interpolator 插补器
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    /**
     * 初始化
     * @param context 上下文
     * @param interpolator 插补器
     * @param flywheel 上次惯性滑动未结束时是否叠加其速度
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        physicalScale = context.getResources().getDisplayMetrics().density * 160.0f;
        // Example: a friction of 0.015 at 320 ppi gives 386.0878 × 320 × 0.015 ≈ 1853 px/s².
        deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     * 根据摩擦系数计算减速度
     * @return 减速度
     */
    private float computeDeceleration(float friction) {
        return 386.0878f // g (m/s^2) * inch/meter
                * physicalScale // pixels per inch
                * friction;
    }

    /**
     * Returns whether the scroller has finished scrolling.
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * Force the finished field to a particular value.
     * @param finished The new finished value.
     */
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Returns the current Y
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return currY;
    }

    /**
     * Returns the current velocity.
     * @return The original velocity less the deceleration. Result may be negative.
     */
    public float getCurrVelocity() {
        // v0 − a·t/2 with t in ms; e.g. deceleration 1853 after 500 ms subtracts 1853 × 500 / 2000
        // ≈ 463. Not clamped, so it can go negative.
        return currVelocity - deceleration * timePassed() / 2000.0f;
    }

    /**
     * Returns the start Y
     * @return The start Y
     */
    public final int getStartY() {
        return startY;
    }

    /**
     * Returns the final Y
     * @return The final Y
     */
    public final int getFinalY() {
        return finalY;
    }

    /**
     * Call this when you want to know the new location. If it returns true, the animation is not yet finished. loc
     * will be altered to provide the new location.
     */
    public boolean update() {
        if (finished) {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        // Once duration has passed, the else branch snaps to the final position. The call that
        // finishes still returns true; only the next call returns false.
        if (timePassed < duration) {
            switch (mode) {
                case SCROLL_MODE:
                    // With no interpolator the viscous-fluid curve is used; sc runs from 0 up to
                    // just under 1.
                    float sc = timePassed * durationScale;
                    if (interpolator == null) {
                        sc = splineInterpolate(sc);
                    } else {
                        sc = interpolator.getInterpolation(sc);
                    }
                    currX = startX + Math.round(sc * deltaX);
                    currY = startY + Math.round(sc * deltaY);
                    break;
                case FLING_MODE:
                    // Linear interpolation between the precomputed spline samples
                    final float t = (float) timePassed / duration;
                    // Because timePassed < duration, t < 1, so index is at most 99 and index + 1
                    // stays inside the 101-entry table.
                    final int index = (int) (100.0f * t);
                    final float tInf = index / 100.0f;
                    final float dInf = splinePositions[index];
                    // Blends two neighbouring samples; e.g. t = 0.253 uses entries 25 and 26, 30%
                    // of the way between them.
                    final float distanceCoef = (t - tInf) / ((index + 1) / 100.0f - tInf)
                            * (splinePositions[index + 1] - dInf) + dInf;

                    currX = startX + Math.round((finalX - startX) * distanceCoef);
                    // Clamped to the bounds given to fling. The run ends early once both axes
                    // reach their final values.
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);

                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);

                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }

                    break;
                default:
                    break;
            }
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     * @param startX Starting horizontal scroll offset in pixels. Positive numbers will scroll the content to the left.
     * @param startY Starting vertical scroll offset in pixels. Positive numbers will scroll the content up.
     * @param dx Horizontal distance to travel. Positive numbers will scroll the content to the left.
     * @param dy Vertical distance to travel. Positive numbers will scroll the content up.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A zero duration makes this infinite, but update then never takes the timed branch and
        // jumps straight to the end.
        durationScale = 1.0f / this.duration;
    }


    /**
     * Start scrolling based on a fling gesture. The distance travelled will depend on the initial velocity of the
     * gesture and the scroll friction.
     * @param startX Starting horizontal scroll offset in pixels. Positive numbers will scroll the content to the left.
     * @param startY Starting vertical scroll offset in pixels. Positive numbers will scroll the content up.
     * @param velocityX Initial velocity in the X direction in pixels per second.
     * @param velocityY Initial velocity in the Y direction in pixels per second
     * @param minX Minimum X value. The scroller will not scroll past this value.
     * @param maxX Maximum X value. The scroller will not scroll past this value.
     * @param minY Minimum Y value. The scroller will not scroll past this value.
     * @param maxY Maximum Y value. The scroller will not scroll past this value.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // An unfinished earlier motion adds its current velocity, projected on its own direction,
        // only when both axes point the same way as the new fling.
        if (flywheel && !finished) {
            float oldVel = getCurrVelocity();

            float dx = finalX - this.startX;
            float dy = finalY - this.startY;
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX)
                    && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = FLING_MODE;
        finished = false;

        float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        currVelocity = velocity;

        // Example: velocity 4000 gives l = ln(0.4 × 4000 / 800) = ln 2.
        final double l = Math.log(inflectionRatio * velocity / velocityThreshold);

        // For ln 2: 1000 × e^(0.693 / 1.7305) ≈ 1492 ms. Zero velocity makes l negative infinity
        // and the duration 0.
        duration = (int) (1000.0 * Math.exp(l / (decelExponent - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Avoids dividing by zero; 1.0 does no harm because the distance is then 0.
        final float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;

        final float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        // For ln 2: 800 × e^(0.693 × 1.578) ≈ 2388 px. Does not use deceleration, which only
        // affects getCurrVelocity.
        int totalDistance =
                (int) (velocityThreshold * Math.exp(l * (decelExponent / (decelExponent - 1.0))));

        // Allow distinct min and max along each axis
        this.minX = minX;
        this.maxX = maxX;

        this.minY = minY;
        this.maxY = maxY;

        // Distance is split by velocity direction, then clamped; a clamped fling still runs for
        // the full duration unless it reaches its end early.
        finalX = Math.round(coeffX * totalDistance) + startX;
        // Pin to minX <= finalX <= maxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = Math.round(coeffY * totalDistance) + startY;
        // Pin to minY <= finalY <= maxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    /**
     * 101 samples of the distance fraction at times 0, 0.01, …, 1.
     */
    static private final float[] splinePositions = new float[100 + 1];
    static private float splineScale;
    static private float splineNormalizer;

    static {
        // Samples the fling spline by bisection; the lower bound carries over between samples
        float p1 = 0.0f;
        // For each time y = i/100, bisects for the p whose time value is within 0.00001 of y. Time
        // rises with p, so the previous root stays a valid lower bound.
        for (int i = 0; i <= 100; i++) {
            float y = i / 100.0f;
            float p2 = 1.0f;
            while (true) {
                float p = (p2 - p1) / 2.0f + p1;
                float dp = 3.0f * p * (1.0f - p);
                float t = ((1.0f - p) * inflectionRatio + complementRatio * p) * dp + p * p * p;
                if (Math.abs(t - y) < 0.00001) {
                    splinePositions[i] = p * p * p + dp;
                    break;
                }
                if (t > y) {
                    p2 = p;
                } else {
                    p1 = p;
                }
            }
        }
        // Makes the last sample exactly the full distance.
        splinePositions[100] = 1.0f;

        // This controls the viscous fluid effect (how much of it)
        splineScale = 8.0f;

        // must be set to 1.0 before computing the normalizer
        splineNormalizer = 1.0f;

        // splineScale is assigned above; the raw value at 1 is ≈ 0.9994, so splineInterpolate(1)
        // now returns exactly 1.
        splineNormalizer = 1.0f / splineInterpolate(1.0f);
    }

    static float splineInterpolate(float x) {

        float f = splineScale * x;
        // Both branches give 1/e at f = 1, so the curve is continuous; e.g. x = 0.125 gives f = 1.
        if (f < 1.0f) {
            f = f - (1 - (float) Math.exp(-f));
        } else {
            final float start = (float) Math.exp(-1);  // 1/e
            f = (1 - (float) Math.exp(1 - f)) * (1 - start) + start;
        }
        return f * splineNormalizer;
    }

    /**
     * Returns the time elapsed since the beginning of the scrolling.
     * @return The elapsed time in milliseconds.
     */
    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

}
