/*
 * Shows one weapon tab as a header of tag options and attribute choices above a child
 * GPWeaponListFragment that loads the matching weapons. Arguments are read in onCreateView, but
 * the view stays invisible until the first onEnterPage runs setupContent. setupContent fills both
 * option layouts from the tab bean and adds the list fragment with the starting tag ids, attribute
 * ids and sort string. After that, tag choices, attribute choices and sort-label taps all push new
 * values into that list fragment through updateFilters, so those handlers need setupContent to
 * have run first.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.bean.GPWeaponTabBean;
import com.lorbenix.block.list.view.GPHandBookOptionListLayout;
import com.lorbenix.block.list.view.GPWeaponAttrListLayout;
import com.lorbenix.block.list.view.HandBookOptionView;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;

public class GPWeaponFragment extends BaseFragment{

    private ScrollableLayout scrollLayout;
    private GPHandBookOptionListLayout optionListLayout;
    private GPWeaponAttrListLayout attrListLayout;

    private TextView sortLabel;
    private View attrLabelLayout;
    private TextView optionSelectedText;

    /**
     * Created once in setupContent; while it is null, onEnterPage treats the content as not yet
     * set up.
     */
    private GPWeaponListFragment listFragment;
    /**
     * The tab bean travels as a Parcelable under "tab_bean", the key initArguments reads it back
     * from.
     */
    public static GPWeaponFragment newInstance(GPWeaponTabBean tabBean){
        GPWeaponFragment fragment = new GPWeaponFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tab_bean", tabBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tells the base class that this fragment lives inside a pager, which GPWeaponMainFragment's
     * ViewPager provides.
     */
    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    /**
     * The cast needs a GPHandBookListActivity host. With no arguments tabBean stays null, and
     * setupContent then returns early. The return value is always true.
     */
    private boolean initArguments() {
        wikiBean = ((GPHandBookListActivity)getActivity()).gameWiki;

        if (getArguments() != null){
            tabBean = getArguments().getParcelable("tab_bean");
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArguments();
        View contentView = inflater.inflate(R.layout.gpbweapon_list_frag, container, false);
        bindViews(contentView);
        // Only setupContent makes the view visible, so a tab that has no tab bean, or is never
        // entered, stays blank.
        contentView.setVisibility(View.INVISIBLE);
        return contentView;
    }

    private void bindViews(View rootView){
        scrollLayout = (ScrollableLayout) rootView.findViewById(R.id.scroll_layout);
        optionListLayout = (GPHandBookOptionListLayout) rootView.findViewById(R.id.option_list);
        attrListLayout = (GPWeaponAttrListLayout) rootView.findViewById(R.id.attr_list);
        sortLabel = (TextView) rootView.findViewById(R.id.tv_lable_attrsort);
        optionSelectedText = (TextView) rootView.findViewById(R.id.option_list_selected_tv);
        attrLabelLayout = rootView.findViewById(R.id.attr_lable_layout);

        // Both the sort label and the collapsed selection bar send their clicks to this fragment's
        // onClick.
        sortLabel.setOnClickListener(this);
        optionSelectedText.setOnClickListener(this);
        optionListLayout.setOnGPHandBookListener(optionListener);

        scrollLayout.setExtralY(DensityUtils.dp2px(36));
        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // the selected-options bar only shows once the header is scrolled away
                optionSelectedText.setVisibility(currentY >= maxY ? View.VISIBLE : View.GONE);
            }
        });
    }
    /**
     * Comes from the arguments; null makes setupContent do nothing.
     */
    private GPWeaponTabBean tabBean;
    private GameWikiBean wikiBean;

    /**
     * Registers the list fragment as the scroll helper's current container, so the scroll layout
     * can ask it for its recycler view.
     */
    public void updateScrollContainer(){
        if (scrollLayout != null) {
            ScrollHelper scrollHelper = scrollLayout.getHelper();
            scrollHelper.setCurrentScrollableContainer(listFragment);
        }
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Set-up runs only on the first entry. Later entries skip it because listFragment is
        // already set, unless tabBean was null and nothing was built.
        if (listFragment == null) {
            setupContent();
        }
    }

    protected void setupContent(){
        if (tabBean == null) return;
        getView().setVisibility(View.VISIBLE);
        // Options are set before the selected text is read, so the collapsed bar starts with the
        // default selection.
        optionListLayout.setOptions(tabBean.tagList);
        optionSelectedText.setText(optionListLayout.getSelectedText());

        // With one attribute, the row and its label are hidden and the list gets uiType 1, the
        // four-column grid. With two or more, both are shown and uiType is 0.
        boolean showAttr = tabBean.getAttrCount() > 1;
        attrListLayout.setVisibility(showAttr ? View.VISIBLE : View.GONE);
        // The layout is bound even when hidden, so the sort label text and the attribute ids still
        // come from its default selection.
        attrListLayout.bindOption(tabBean.attrList, sortListener);
        attrLabelLayout.setVisibility(showAttr ? View.VISIBLE : View.GONE);
        sortLabel.setText(attrListLayout.getSelectedText());
        if (listFragment == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.gphandbook_list, listFragment = GPWeaponListFragment.newInstance(tabBean.tab_name, optionListLayout.getSelectedIds(), attrListLayout.getSelectedIds(), getSortParam(), showAttr ? 0 : 1))
                    .commitAllowingStateLoss();
            // The list fragment is added by an asynchronous transaction. The 100 ms delay gives it
            // time to be attached before the scroll helper is pointed at it.
            scrollLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateScrollContainer();
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the collapsed bar scrolls back to the top, which brings the options header into
        // view again.
        if (v == optionSelectedText){
            scrollLayout.scrollTo(0,0);
        }else if (v == sortLabel){
            StatHelper.onRecommendEvent(((GPHandBookListActivity)getContext()).getFilterName(), "click", "sortbutton", null, null, ((StatPageProvider)getContext()).getPageInfo());
            // Toggling the selected state flips the sort direction before refetching. For example,
            // label text Attack changes the sort string from "Attack,-1" to "Attack,1".
            sortLabel.setSelected(!sortLabel.isSelected());
            listFragment.updateFilters(tabBean.tab_name, optionListLayout.getSelectedIds(), attrListLayout.getSelectedIds(), getSortParam());
        }
    }

    // "<attribute>,1" when the sort label is selected, "<attribute>,-1" otherwise
    private String getSortParam(){
        // Before bindViews has run there is no label, so the sort string is empty.
        if (sortLabel != null){
            return sortLabel.isSelected() ? (sortLabel.getText() + ",1") : (sortLabel.getText() + ",-1");
        }
        return "";
    }

    /**
     * Updates the collapsed bar's text, then refetches with the new tag ids while keeping the
     * current attributes and sort.
     */
    private HandBookOptionView.OptionSelectListener optionListener = new HandBookOptionView.OptionSelectListener() {
        @Override
        public void onOptionSelected(HandBookOptionView optionView, HandBookOptionBean selectedOption, HandBookOptionListBean options) {
            optionSelectedText.setText(optionListLayout.getSelectedText());
            listFragment.updateFilters(tabBean.tab_name, optionListLayout.getSelectedIds(), attrListLayout.getSelectedIds(), getSortParam());
        }
    };

    /**
     * Picking an attribute renames the sort label and clears its selected state, so the new sort
     * always starts with the -1 direction.
     */
    private HandBookOptionView.OptionSelectListener sortListener = new HandBookOptionView.OptionSelectListener() {
        @Override
        public void onOptionSelected(HandBookOptionView optionView, HandBookOptionBean selectedOption, HandBookOptionListBean options) {
            sortLabel.setText(attrListLayout.getSelectedText());
            sortLabel.setSelected(false);
            listFragment.updateFilters(tabBean.tab_name, optionListLayout.getSelectedIds(), attrListLayout.getSelectedIds(), getSortParam());
        }
    };
}
