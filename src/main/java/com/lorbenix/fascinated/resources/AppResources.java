/*
 * Exposes a small set of string, layout and id resource ids copied from com.lorbenix.R, under the
 * same names. A caller that imports this class gets values from that R, not from the R behind the
 * res package's AppResources.
 */
package com.lorbenix.fascinated.resources;

import com.lorbenix.R;

/**
 * Resource ids read through AppResources, taken from the generated R under the same names.
 */
public final class AppResources {
    public static final class string {
        public static final int auction_my_ed = R.string.auction_my_ed;
        public static final int auction_my_end = R.string.auction_my_end;
        public static final int auction_my_ing = R.string.auction_my_ing;
        public static final int auction_remind = R.string.auction_remind;
        public static final int goods_list_top = R.string.goods_list_top;
        public static final int my_auction = R.string.my_auction;
    }

    public static final class layout {
        public static final int auction_mine_aty = R.layout.auction_mine_aty;
    }

    public static final class id {
        public static final int psb = R.id.psb;
        public static final int topbar = R.id.topbar;
        public static final int view_pager = R.id.view_pager;
    }
}
