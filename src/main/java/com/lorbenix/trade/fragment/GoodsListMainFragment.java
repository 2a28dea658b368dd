/*
 * Hosts the auction goods list page: a top bar, a scrolling announcement banner, a row of four
 * sort headers and a child AuctionListFragment that shows the items. Views are bound once in
 * onCreateView, but the child list is created lazily the first time onEnterPage runs, so the sort
 * handlers that call it depend on that order. Clicking the popularity, current-price or end-time
 * header alternates between an "x,1" and an "x,-1" order string. The default header instead opens
 * AuctionSortDefaultLayout, whose choice comes back through onSortSelected. Every order change
 * goes through updateSortUi, which redraws all labels and arrows, and then through setSortOrder on
 * the list, while EventBus messages end a refresh or show or hide the banner.
 */
package com.lorbenix.trade.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.trade.view.AuctionSortDefaultLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表主界面
 */
public class GoodsListMainFragment extends BaseFragment implements AuctionSortDefaultLayout.SortListener {

    private RelativeLayout defaultSortLayout;// 默认排序布局
    private RelativeLayout hotsLayout;// 人气排序布局
    private RelativeLayout cpriceLayout;// 魔力排序布局
    private RelativeLayout etimeLayout;// 拍卖结束时间排序布局
    private RelativeLayout broadcastLayout;// 商品列表主界面喇叭布局
    private TextView defaultSortText;// 默认排序布局文本
    private TextView magicText;// 魔力排序布局文本
    private TextView etimeText;// 拍卖结束时间排序布局文本
    private TextView hotText;// 人气排序布局文本
    private TextView broadcastText;// 商品列表主界面喇叭文本

    /**
     * Created in onEnterPage, not in onCreateView, so it is null until the page is first entered;
     * refreshData checks for null, while the click and sort callbacks call it directly and rely on
     * onEnterPage having run.
     */
    private AuctionListFragment auctionListFragment;// 商品列表界面
    private LinearLayout screenLayout;// 筛选布局
    /**
     * Drop-down of default-section orders. The default header opens and closes it, any other
     * header closes it, and it reports the chosen order to onSortSelected.
     */
    private AuctionSortDefaultLayout sortLayout;// 默认排序选择布局
    private ScrollableLayout scrollLayout;
    private TopBar topBar;
    private ImageView defaultSortIcon;// 默认排序箭头icon
    private ImageView hotUpIcon;// 人气排序向上箭头icon
    private ImageView hotDownIcon;// 人气排序向下箭头icon
    private ImageView  magicUpIcon;// 魔力排序向上箭头icon
    private ImageView  magicDownIcon;// 魔力排序向下箭头icon
    private ImageView  etimeUpIcon;// 拍卖结束时间排序向上箭头icon
    private ImageView  etimeDownIcon;// 拍卖结束时间排序向下箭头icon

    /**
     * Each of these three flags picks the order string for the next click on its header: false,
     * the starting value, sends "etime,1" and true sends "etime,-1". onClick flips the flag after
     * sending, so clicks alternate 1, -1, 1.
     */
    private boolean etimeDescending;// 【拍卖结束时间】判断排序顺序
    private boolean hotsDescending;// 【人气】判断排序顺序
    private boolean cpriceDescending; // 【魔力】判断排序顺序
    /**
     * Sets the direction of the grey default arrow drawn while another header is active: true
     * draws the down arrow, false the up arrow. Only onSortSelected changes it, and it starts
     * true, the same value that "sort,-1" sets.
     */
    boolean defaultSortAscending = true; // 【默认】判断排序顺序
    private View headerLayout;

    @Override
    protected boolean usesEventBus() {
        return true;
    }
    
    /**
     * 刷新 列表数据
     */
    @Subscribe
    public void refreshData(TabLocalBean tabLocalBean) {
        // Reacts only while the page is visible to the user and only to tab type 6; the null check
        // covers events that arrive before onEnterPage has created the list.
        if (userVisible && tabLocalBean != null && tabLocalBean.type == 6 && auctionListFragment != null) {
            auctionListFragment.finishRefresh();
        }
    }
    
    /**
     * 商品列表主界面喇叭显示/隐藏
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        // Intents with any other action are ignored. A non-empty "tag" extra becomes the banner
        // text, and a null or empty one hides the banner.
        if ("ACTION_AUCTION_LIST_BROADCAST_SHOW".equals(intent.getAction())) {
            String intentText = intent.getStringExtra("tag");
            if (!TextUtils.isEmpty(intentText)) {
                broadcastLayout.setVisibility(View.VISIBLE);
                broadcastText.setText(intentText);
                // If the layout sets marquee ellipsizing, the text only scrolls while the view is
                // selected, which this call ensures.
                broadcastText.setSelected(true);
            } else {
                broadcastLayout.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        // Uses the runtime class's simple name, so a subclass would report its own name rather
        // than this one.
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout id comes from enterPage. Every view field stays null until initViews has run,
        // so the handlers below depend on it.
        View view = inflater.inflate(enterPage(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        StatHelper.onEventWithAction("auctionlist", "pageshown");
        // Creates the child list only once; later visits reuse the same instance instead of
        // replacing it.
        if (auctionListFragment == null) {
            auctionListFragment = AuctionListFragment.newInstance("");
            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, at the cost that the change can be lost if that saved state is later
            // restored.
            getChildFragmentManager().beginTransaction()
                    .replace(AppResources.id.auction_list, auctionListFragment).commitAllowingStateLoss();
        }
    }

    private void initViews(View container) {
        topBar = (TopBar) container.findViewById(AppResources.id.toolbar);
        // The left button is hidden; the right text button logs a click and opens the user's own
        // auction list.
        topBar.leftButton.setVisibility(View.GONE);
        topBar.setRightTextWithListener(getString(AppResources.string.my_auction), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatHelper.onEventWithLabel("auctionlist", "click", "myauction");
                ActivityRouter.openMyAuctionList(getActivity());
            }
        });

        topBar.setTitle(getString(AppResources.string.goods_list_top));
        scrollLayout = (ScrollableLayout)container.findViewById(AppResources.id.scroll_layout);
        headerLayout = container.findViewById(AppResources.id.header_layout);
        screenLayout = (LinearLayout)container.findViewById(AppResources.id.screen_layout);

        broadcastLayout = (RelativeLayout)container.findViewById(AppResources.id.layout_broadcast);

        sortLayout = (AuctionSortDefaultLayout)container.findViewById(AppResources.id.layout_default_sort);
        // Choices made in the drop-down come back to onSortSelected.
        sortLayout.setClickListner(this);

        defaultSortLayout = (RelativeLayout)container.findViewById(AppResources.id.sort_default_layout);
        hotsLayout = (RelativeLayout)container.findViewById(AppResources.id.sort_hots_layout);
        cpriceLayout = (RelativeLayout)container.findViewById(AppResources.id.sort_cprice_layout);
        etimeLayout = (RelativeLayout)container.findViewById(AppResources.id.sort_etime_layout);

        defaultSortText = (TextView)container.findViewById(AppResources.id.tv_sort_default);
        hotText = (TextView) container.findViewById(AppResources.id.tv_sort_hot);
        magicText = (TextView) container.findViewById(AppResources.id.tv_sort_magic);
        etimeText = (TextView) container.findViewById(AppResources.id.tv_sort_etime);
        broadcastText = (TextView)container.findViewById(AppResources.id.tv_broadcast);

        defaultSortIcon = (ImageView)container.findViewById(AppResources.id.iv_default);
        hotUpIcon = (ImageView)container.findViewById(AppResources.id.iv_hot_up);
        hotDownIcon = (ImageView)container.findViewById(AppResources.id.iv_hot_down);
        magicUpIcon = (ImageView)container.findViewById(AppResources.id.iv_magic_up);
        magicDownIcon = (ImageView)container.findViewById(AppResources.id.iv_magic_down);
        etimeUpIcon = (ImageView)container.findViewById(AppResources.id.iv_etime_up);
        etimeDownIcon = (ImageView)container.findViewById(AppResources.id.iv_etime_down);

        // All four headers share onClick, which tells them apart by view id.
        defaultSortLayout.setOnClickListener(this);
        hotsLayout.setOnClickListener(this);
        cpriceLayout.setOnClickListener(this);
        etimeLayout.setOnClickListener(this);

    }

    private int enterPage() {
        return AppResources.layout.goods_auction_list;
    }

    @Override
    public void onClick(View v) {

        // The default header only toggles the drop-down. The list order changes later, when a
        // choice reaches onSortSelected.
        if (v.getId() == defaultSortLayout.getId()) {
            if (sortLayout.isShowing()) {
                sortLayout.hide();
            } else {
                sortLayout.show();
            }
            // The click is logged whether the drop-down opened or closed.
            StatHelper.onEventWithLabel("auctionlist", "click", "default");

        } else if (v.getId() == hotsLayout.getId()) {// 人气
            // Any other header first closes an open drop-down, so it does not stay over the list
            // after the order changes.
            if (sortLayout.isShowing()) {
                sortLayout.hide();
            }
            // Example: hotsDescending starts false, so the first click sends "hots,1" and lights
            // the up arrow, then sets the flag true, and the second click sends "hots,-1". Other
            // headers' flags are untouched, so returning to a header continues its own
            // alternation.
            updateSortUi(hotsDescending ? "hots,-1" : "hots,1");
            auctionListFragment.setSortOrder(hotsDescending ? "hots,-1" : "hots,1");
            hotsDescending = !hotsDescending;
            StatHelper.onEventWithLabel("auctionlist", "click", "hot");

        } else if (v.getId() == cpriceLayout.getId()) {// 魔力排序
            if (sortLayout.isShowing()) {
                sortLayout.hide();
            }
            // Current price uses the "price_cur" key in the same two-click cycle as popularity.
            updateSortUi(cpriceDescending ? "price_cur,-1" : "price_cur,1");
            auctionListFragment.setSortOrder(cpriceDescending ? "price_cur,-1" : "price_cur,1");
            cpriceDescending = !cpriceDescending;
            StatHelper.onEventWithLabel("auctionlist", "click", "moli");

        } else if(v.getId() == etimeLayout.getId()) {// 拍卖结束时间排序    
            if(sortLayout.isShowing()) {
                sortLayout.hide();
            }
            // The order string is written out twice, once for the row and once for the list, so
            // both must be changed together.
            updateSortUi(etimeDescending ? "etime,-1" : "etime,1");
            auctionListFragment.setSortOrder(etimeDescending ? "etime,-1" : "etime,1");
            etimeDescending = !etimeDescending;
            StatHelper.onEventWithLabel("auctionlist", "click", "endtime");
        }
    }

    /**
     * Redraws the whole sort row for one order string. The active header's label turns bold and
     * its arrow for the given direction is lit, while every other label is plain and every other
     * arrow grey. Each case sets all eleven views, so no earlier highlight survives a switch.
     */
    private void updateSortUi(String sortType) {

        switch (sortType) {
        	 //起拍价升序
            case "price_org,1":
                defaultSortText.setTypeface(Typeface.DEFAULT_BOLD);
                hotText.setTypeface(Typeface.DEFAULT);
                magicText.setTypeface(Typeface.DEFAULT);
                etimeText.setTypeface(Typeface.DEFAULT);
                defaultSortIcon.setImageResource(AppResources.drawable.auction_sort_up_light);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);                
                break;
            
            //默认 / 起拍价降序
            case "sort,-1":
            case "price_org,-1":
                defaultSortText.setTypeface(Typeface.DEFAULT_BOLD);
                hotText.setTypeface(Typeface.DEFAULT);
                magicText.setTypeface(Typeface.DEFAULT);
                etimeText.setTypeface(Typeface.DEFAULT);
                defaultSortIcon.setImageResource(AppResources.drawable.auction_sort_down_light);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);                
                break;
                
            // 魔力升序
            case "price_cur,1":
                defaultSortText.setTypeface(Typeface.DEFAULT);
                hotText.setTypeface(Typeface.DEFAULT);
                magicText.setTypeface(Typeface.DEFAULT_BOLD);
                etimeText.setTypeface(Typeface.DEFAULT);
                // With another header active, the default arrow stays grey but keeps a direction
                // from defaultSortAscending: true gives down, false gives up. The remaining cases
                // repeat this rule.
                defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_light);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);  
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);                
                break;
                
            // 魔力降序
            case "price_cur,-1":
                defaultSortText.setTypeface(Typeface.DEFAULT);
                hotText.setTypeface(Typeface.DEFAULT);
                magicText.setTypeface(Typeface.DEFAULT_BOLD);
                etimeText.setTypeface(Typeface.DEFAULT);
                defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_light);   
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);     
                break;
            // 【人气】降序
            case "hots,-1":
                defaultSortText.setTypeface(Typeface.DEFAULT);
                hotText.setTypeface(Typeface.DEFAULT_BOLD);
                magicText.setTypeface(Typeface.DEFAULT);
                etimeText.setTypeface(Typeface.DEFAULT);
                defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                // For popularity descending, only the down arrow of the popularity header is lit.
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_light);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);   
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);          

                break;
                
            // 【人气】升序
            case "hots,1":
                defaultSortText.setTypeface(Typeface.DEFAULT);
                hotText.setTypeface(Typeface.DEFAULT_BOLD);
                magicText.setTypeface(Typeface.DEFAULT);
                etimeText.setTypeface(Typeface.DEFAULT);
                defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_light);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);  
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);         
                break;
                
            // 【拍卖结束时间】降序
            case "etime,-1":
                defaultSortText.setTypeface(Typeface.DEFAULT);
                hotText.setTypeface(Typeface.DEFAULT);
                magicText.setTypeface(Typeface.DEFAULT);
                etimeText.setTypeface(Typeface.DEFAULT_BOLD);
                defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray); 
                etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);                
                // For end time descending, only the down arrow of the end-time header is lit.
                etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_light);
                break;
               
            //【拍卖结束时间】升序    
                case "etime,1":
                    defaultSortText.setTypeface(Typeface.DEFAULT);
                    hotText.setTypeface(Typeface.DEFAULT);
                    magicText.setTypeface(Typeface.DEFAULT);
                    etimeText.setTypeface(Typeface.DEFAULT_BOLD);
                    defaultSortIcon.setImageResource(defaultSortAscending?AppResources.drawable.auction_sort_down_gray:AppResources.drawable.auction_sort_up_gray);
                    hotUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                    hotDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                    magicUpIcon.setImageResource(AppResources.drawable.auction_sort_up_gray);
                    magicDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray); 
                    etimeUpIcon.setImageResource(AppResources.drawable.auction_sort_up_light);                
                    etimeDownIcon.setImageResource(AppResources.drawable.auction_sort_down_gray);
                    break;
            // Strings without a case change nothing in the row; onSortSelected still forwards them
            // to the list.
            default:
            	break;

        }

    }

    /**
     * Callback from the drop-down. It sets the default header's label and the flag for its grey
     * arrow, then redraws the row and sends the order to the list. Example: "price_org,-1" shows
     * "起拍价" and sets the flag false, and updateSortUi lights the default down arrow. If a
     * popularity order is chosen afterwards, the default arrow is drawn grey and points up. Any
     * other order leaves the label and flag unchanged but is still forwarded.
     */
    @Override
    public void onSortSelected(String order) {

        if ("sort,-1".equals(order)) {
            // 默认降序
            defaultSortText.setText("默认");
            defaultSortAscending = true;
        } else if("price_org,-1".equals(order)) {
            defaultSortText.setText("起拍价");
            defaultSortAscending = false;
        } else if("price_org,1".equals(order)) {
            defaultSortText.setText("起拍价");
            defaultSortAscending = true;
        }
        // Redraws the row before the list call, which relies on onEnterPage having created the
        // list.
        updateSortUi(order);
        auctionListFragment.setSortOrder(order);
    }

}
