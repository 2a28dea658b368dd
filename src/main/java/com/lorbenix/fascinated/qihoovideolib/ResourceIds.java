package com.lorbenix.fascinated.qihoovideolib;

/**
 * Resource ids read through ResourceIds, taken from the generated R under the same names.
 */
public final class ResourceIds {
    public static final class LayoutRes {
        public static final int qihoovideolib_loading_layout = R.layout.qihoovideolib_loading_layout;
    }

    public static final class IdRes {
        public static final int big_loading_motion = R.id.big_loading_motion;
    }

    public static final class AnimRes {
        public static final int qihoovideolib_rotate_anim = R.anim.qihoovideolib_rotate_anim;
    }
}
