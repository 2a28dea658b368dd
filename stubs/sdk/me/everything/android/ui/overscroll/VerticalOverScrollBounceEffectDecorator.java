// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): dragging past either end of the list
// moves it by the drag divided by the drag ratio (forward = pulling away from the start, backward = from the end);
// on release it springs back, taking longer the larger the decelerate factor.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements View.OnTouchListener {
    private final RecyclerViewOverScrollDecorAdapter adapter;
    private final float touchDragRatioFwd;
    private final float touchDragRatioBck;
    private final float decelerateFactor;
    private float startY = Float.NaN;

    public VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter adapter,
                                                   float touchDragRatioFwd, float touchDragRatioBck, float decelerateFactor) {
        this.adapter = adapter;
        this.touchDragRatioFwd = touchDragRatioFwd;
        this.touchDragRatioBck = touchDragRatioBck;
        this.decelerateFactor = decelerateFactor;
        adapter.getView().setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(startY)) {
                    if (adapter.isInAbsoluteStart() || adapter.isInAbsoluteEnd()) {
                        startY = event.getY();
                    }
                    return false;
                }
                float dy = event.getY() - startY;
                if ((dy > 0 && adapter.isInAbsoluteStart()) || (dy < 0 && adapter.isInAbsoluteEnd())) {
                    v.setTranslationY(dy / (dy > 0 ? touchDragRatioFwd : touchDragRatioBck));
                    return true;
                }
                startY = Float.NaN;
                v.setTranslationY(0);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = Float.NaN;
                if (v.getTranslationY() != 0) {
                    // Springs back over a fixed 200 ms times the factor's size (a factor of -2
                    // gives 400 ms) with a plain DecelerateInterpolator, whatever the release
                    // speed; the library's bounce-back takes the drag velocity into account.
                    v.animate().translationY(0).setDuration((long) (200 * Math.abs(decelerateFactor)))
                            .setInterpolator(new DecelerateInterpolator()).start();
                }
                return false;
        }
        return false;
    }
}
