/*
 * Shows a popup, not touchable itself, that previews the image whose URL is stored as a tag on one
 * child of a container, placed above that child. show records the window position and index of
 * every tagged child, takes over the container's touch listener and places the popup relative to
 * the anchor. While the finger drags, onTouch tests it against those recorded positions and
 * re-runs show for whichever other tagged child lies under it. Lifting or cancelling the gesture
 * dismisses the popup, and dismissal clears the container's listener and the recorded positions.
 * show must run before any touch reaches the listener, because onTouch reads location and items,
 * which show fills.
 */
package com.lorbenix.belvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norretro.imageview.WebImageView;
import com.lorbenix.utils.DensityUtils;
import com.belvarex.Resources2;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePreviewPopup extends PopupWindow {
    private View anchor;
    private TouchListener touchListener = new TouchListener();
    private WebImageView image;
    /**
     * One entry per tagged child: its window x and y and its child index, rebuilt by each show and
     * read by onTouch.
     */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Hit boxes for every recorded child use these anchor dimensions, not the child's own size.
     */
    private int anchorHeight;
    private int anchorWidth;
    private ViewGroup parent;
    /**
     * The parent's window position, allocated once and refilled on each show.
     */
    private int[] location;

    public ImagePreviewPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, Resources2.LayoutIds.belvarex_preview_pop, null);
        image = (WebImageView) view.findViewById(Resources2.ViewIds.image);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable and not touchable, so touches pass to the container underneath, where the
        // drag is tracked.
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // parent is set by show, and the container gets its original listener-free state
                // back when the preview closes.
                parent.setOnTouchListener(null);
                items.clear();
            }
        });
    }

    public void show(ViewGroup parent, View anchor) {
        this.parent = parent;
        this.anchor = anchor;
        // The parent's window position is read on every show, as the parent may have moved or be
        // another one since the last. onTouch adds it to the parent-relative event coordinates.
        if (location == null) {
            location = new int[2];
        }
        parent.getLocationInWindow(location);
        // Moves on the container now reach TouchListener in the container's own coordinates.
        parent.setOnTouchListener(touchListener);
        // Cleared before the rescan so that re-running show for a new anchor does not keep entries
        // from the last scan.
        items.clear();
        for (int i = 0; i <= parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            // Only children carrying a tag_first tag become drag targets.
            if (childAt != null && childAt.getTag(Resources2.ViewIds.tag_first) != null) {
                int[] loc = new int[2];
                HashMap<String, Object> item = new HashMap<>();
                childAt.getLocationInWindow(loc);
                item.put("x", loc[0]);
                item.put("y", loc[1]);
                item.put("position", i);
                items.add(item);
            }
        }
        anchorWidth = anchor.getWidth();
        anchorHeight = anchor.getHeight();
        // The anchor's tag_first value is cast to String and loaded as the preview image URL.
        image.setImageUrl((String) anchor.getTag(Resources2.ViewIds.tag_first));

        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        // Example: anchor at window (200, 600) on a density-2 screen gives xOff 200 - 46 = 154 and
        // yOff 600 - 264 = 336, putting the popup 23dp left of and 132dp above the anchor.
        int xOff = loc[0] - DensityUtils.dpToPx(23.0F);
        int yOff = loc[1] - DensityUtils.dpToPx(132.0F);
        // update moves a popup that is already showing; showAtLocation below only runs for the
        // first show, with gravity 0.
        update(xOff, yOff, getWidth(), getHeight());
        if (!isShowing()) {
            showAtLocation(anchor, 0, xOff, yOff);
        }
    }

    public class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consume = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The container's listener is removed here, and again by the dismiss listener.
                    v.setOnTouchListener(null);
                    dismiss();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Event coordinates are relative to the container, so adding its window
                    // position makes them comparable to the stored child positions; a container at
                    // (0, 300) and a touch at (50, 40) give (50, 340).
                    float touchX = location[0] + event.getX();
                    float touchY = location[1] + event.getY();
                    for (int i = 0; i < items.size(); i++) {
                        HashMap<String, Object> item = items.get(i);
                        int x = (Integer) item.get("x");
                        int y = (Integer) item.get("y");
                        int p = (Integer) item.get("position");
                        View viewAt = ((ViewGroup) v).getChildAt(p);
                        // switch the preview to another tagged child under the finger
                        if (touchX >= x && touchX <= x + anchorWidth && touchY >= y && touchY <= y + anchorHeight
                                && viewAt != anchor) {
                            // show rebuilds items while this loop is walking it, so the loop stops
                            // after the first match.
                            show((ViewGroup) v, viewAt);
                            break;
                        }
                    }
                    // Move events are consumed; every other action, including down, returns false.
                    consume = true;
                    break;
            }
            return consume;
        }
    }
}
