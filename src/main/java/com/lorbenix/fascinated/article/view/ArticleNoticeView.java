/*
 * Builds a vertical stack of notice rows from a list of NoticeBean, picking a row layout by each
 * bean's type string, wiring clicks that route through ActivityDispatcher or ActivityRouter, and
 * reporting show and click events through StatHelper. blockType must be set, through setBlockInfo
 * or the three-argument constructor, before setDatas runs. setDatas copies blockType into
 * statSource for every stat call and compares it with "blockdetail" to widen divider lines and
 * append a bottom gap. Each setDatas call removes every child and rebuilds. Rows tagged with an
 * index read the shared notices field when clicked, so they look up beans in the list last passed
 * in.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DebugLog;

import java.util.List;

public class ArticleNoticeView extends LinearLayout implements View.OnClickListener
{
    public String sourceId;
    public String blockType;
    /**
     * Avatar side length in pixels, converted from 20dp once in initLayout.
     */
    protected int iconSize;
    /**
     * Horizontal step between stacked avatars, 16dp; this is smaller than iconSize, so each avatar
     * overlaps the one before it by 4dp.
     */
    protected int avatarMargin;
    /**
     * List last passed to setDatas; index-tagged click handlers look up their bean here at click
     * time instead of capturing it.
     */
    List<NoticeBean> notices;
    /**
     * Snapshot of blockType taken at the last setDatas and used as the source in every StatHelper
     * call, including later clicks, so changing blockType afterwards only affects stats after the
     * next setDatas.
     */
    public String statSource;

    /**
     * Only stores the values; nothing is rebuilt until the next setDatas, which reads blockType
     * for stats, line margins and the bottom gap.
     */
    public void setBlockInfo(String sourceId, String blockType)
    {
        this.sourceId = sourceId;
        this.blockType = blockType;
    }

    public ArticleNoticeView(Context context, String sourceId, String blockType)
    {
        super(context);
        this.sourceId = sourceId;
        this.blockType = blockType;
        initLayout();
        initEvents();
    }

    /**
     * Unlike the three-argument constructor, this one and the next leave sourceId and blockType
     * null, so every "blockdetail" comparison fails until setBlockInfo is called.
     */
    public ArticleNoticeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
        initEvents();
    }

    public ArticleNoticeView(Context context)
    {
        super(context);
        initLayout();
        initEvents();
    }

    /**
     * Sets only orientation and pixel sizes; no children exist until setDatas.
     */
    private void initLayout()
    {
        setOrientation(LinearLayout.VERTICAL);
        iconSize = DensityUtils.dpToPx(20);
        avatarMargin = DensityUtils.dpToPx(16);
    }

    private void initEvents()
    {

    }

    @Override
    public void onClick(View v)
    {

    }


    /**
     * Clears and rebuilds all rows. A null or empty list adds no rows, but the bottom gap is still
     * appended when blockType is "blockdetail". Type strings are matched literally, and "default"
     * is one of those literal values, not a switch default. A bean whose type matches none of the
     * seven cases adds nothing.
     */
    public void setDatas(List<NoticeBean> datas)
    {
        DebugLog.debug("pageshow", "mNotices setDatas");
        notices = datas;
        // Stats for every row built here, and for their later clicks, use this value.
        statSource = blockType;
        // Starts true and is cleared only by a notice_tab2 row, so one such row anywhere in the
        // list suppresses the bottom gap.
        boolean isNeedDivider = true;

        // Without this, repeated setDatas calls would stack new rows under the old ones.
        removeAllViews();
        if(notices != null && notices.size()>0){
            isNeedDivider = true;
            for (int i = 0; i < notices.size(); i++)
            {
                NoticeBean noticeBean = notices.get(i);
                switch (noticeBean.type)
                {
                    case "ouqi_top_link":
                    {
                        // The row is inflated with no parent, so addView later gives it
                        // LinearLayout's default vertical params: full width, wrapped height.
                        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_ouqi_item, null);
                        WebImageView icon = (WebImageView) v.findViewById(ResourceIds.IdRes.iv_icon);
                        TextView content = (TextView) v.findViewById(ResourceIds.IdRes.tv_content);
                        RelativeLayout avatarLayout = (RelativeLayout) v.findViewById(ResourceIds.IdRes.layout_rank);
                        // 最多显示三个头像
                        if (noticeBean.userFace != null && noticeBean.userFace.size() > 0) {
                            // Empties the avatar container before adding avatars. When userFace is
                            // null or empty this step is skipped and the container keeps whatever
                            // the layout defines.
                            avatarLayout.removeAllViews();
                            for (int j = 0; j < noticeBean.userFace.size(); j++) {
                                // Caps the avatars at three. With five faces, indices 0, 1 and 2
                                // are drawn at left margins of 0, 16dp and 32dp.
                                if (j == 3) {
                                    break;
                                }
                                String url = noticeBean.userFace.get(j);
                                // An empty url is skipped, but its index still sets the next
                                // margin. Faces ["a", "", "c"] place a at 0 and c at 32dp, leaving
                                // a gap.
                                if (!TextUtils.isEmpty(url)) {
                                    WebImageView avatarItem = new WebImageView(getContext());
                                    RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                                    avatarParams.leftMargin = avatarMargin * j;
                                    avatarItem.setLayoutParams(avatarParams);
                                    avatarItem.setRoundImageByUrl(url, 10);
                                    avatarLayout.addView(avatarItem);
                                }
                            }
                        }
                        View line = v.findViewById(ResourceIds.IdRes.b_line);
                        content.setText(noticeBean.text);
                        if (!TextUtils.isEmpty(noticeBean.icon)) {
                            icon.setImageUrl(noticeBean.icon);
                        }
                        // The tag holds the list index; the handler reads notices at that index
                        // when clicked.
                        v.setTag(i);
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A user who is not logged in is sent into the login flow instead
                                // of to the row's jumpurl.
                                if(!LoginManager.getInstance2().isLoggedIn()){
                                    //去登陆吧
                                    LoginManager.getInstance2().onTurnLoginClick("ranklist","findpage");
                                    ActivityRouter.openLoginOrProfile(getContext(), null);
                                }else{
                                    int position = (int) v.getTag();
                                    // Checks the tagged position against the current list size
                                    // before reading it.
                                    if (notices != null && position < notices.size())
                                    {
                                        ActivityDispatcher.dispatchUrl(getContext(), notices.get(position).jumpurl);
                                        StatHelper.onBannerStickEvent(statSource, "click", "userrankentry", null, notices.get(position).name);
                                    }
                                }
                            }
                        });
                        addView(v);
                        // Negative 15dp margins on both sides let the divider line extend
                        // horizontally past the row's own edges in the block detail page.
                        if ("blockdetail".equals(blockType)) {
                            ((MarginLayoutParams)line.getLayoutParams()).leftMargin = -DensityUtils.dpToPx(15);
                            ((MarginLayoutParams)line.getLayoutParams()).rightMargin = -DensityUtils.dpToPx(15);
                        }
                        // Fires once each time this row is built, so every setDatas call reports
                        // the show again.
                        StatHelper.onBannerStickEvent(statSource, "operationshow", "userrankentry", null, noticeBean.name);
                    }
                    break;
                    case "news_top_link":
                    {
                        // Reuses the scroll item layout with the more icon hidden; INVISIBLE keeps
                        // the icon's space, so the content width does not change.
                        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_scroll_item, null);
                        WebImageView icon = (WebImageView) v.findViewById(ResourceIds.IdRes.iv_icon);
                        ImageView right = (ImageView) v.findViewById(ResourceIds.IdRes.more_icon);
                        right.setVisibility(INVISIBLE);
                        LooperLayout content = (LooperLayout) v.findViewById(ResourceIds.IdRes.tv_content);
                        View line = v.findViewById(ResourceIds.IdRes.b_line);
                        // The row is added only when there is at least one scroll entry.
                        if (noticeBean.scrollList != null && noticeBean.scrollList.size() > 0) {
                            //滚动样式
                            content.setDelayTime(2700);
                            content.setTipList(noticeBean.scrollList);
                            // The tag holds the LooperLayout itself, so a click reads whichever
                            // entry is showing at that moment through getCurBean rather than a
                            // fixed index.
                            v.setTag(content);
                            v.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cast relies on getCurBean returning one of the
                                    // ScrollNoticeBean entries passed to setTipList.
                                    NoticeBean.ScrollNoticeBean bean = (NoticeBean.ScrollNoticeBean) ((LooperLayout) v.getTag()).getCurBean();
                                    ActivityDispatcher.dispatchUrl(getContext(), bean.jumpurl);
                                    StatHelper.onBannerStickEvent(statSource, "click", "leadnews",null,null);
                                }
                            });
                            addView(v);
                            if ("blockdetail".equals(blockType)) {
                                ((MarginLayoutParams)line.getLayoutParams()).leftMargin = -DensityUtils.dpToPx(15);
                                ((MarginLayoutParams)line.getLayoutParams()).rightMargin = -DensityUtils.dpToPx(15);
                            }
                            StatHelper.onBannerStickEvent(statSource, "operationshow", "leadnews", null, noticeBean.name);
                        }
                        if (!TextUtils.isEmpty(noticeBean.icon)) {
                            icon.setImageUrl(noticeBean.icon);
                        }
                    }
                    break;
                    // Rotates the same way as the other scrolling rows, but its click ignores the
                    // showing entry and always calls ActivityRouter.openEuropeanGasNotice.
                    case "scroll":
                    {
                        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_scroll_item, null);
                        WebImageView icon = (WebImageView) v.findViewById(ResourceIds.IdRes.iv_icon);
                        LooperLayout content = (LooperLayout) v.findViewById(ResourceIds.IdRes.tv_content);
                        View line = v.findViewById(ResourceIds.IdRes.b_line);
                        if (noticeBean.scrollList != null && noticeBean.scrollList.size() > 0) {
                            //滚动样式
                            content.setDelayTime(2400);
                            content.setTipList(noticeBean.scrollList);
                            v.setTag(i);
                            v.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatHelper.onBannerStickEvent(statSource, "click", "broadcast",null,null);
                                    ActivityRouter.openEuropeanGasNotice(getContext());
                                }
                            });
                            addView(v);
                            if ("blockdetail".equals(blockType)) {
                                // Only this branch null-checks the line view before changing its
                                // margins.
                                if(line != null) {
                                    ((MarginLayoutParams) line.getLayoutParams()).leftMargin = -DensityUtils.dpToPx(15);
                                    ((MarginLayoutParams) line.getLayoutParams()).rightMargin = -DensityUtils.dpToPx(15);
                                }
                            }
                            // Reports the show under "stick", while the click above reports
                            // "broadcast".
                            StatHelper.onBannerStickEvent(statSource, "operationshow", "stick", null, noticeBean.name);
                        }
                        if (!TextUtils.isEmpty(noticeBean.icon)) {
                            icon.setImageUrl(noticeBean.icon);
                        }
                    }
                    break;
                    // A plain text row: it shows the text and icon like the ouqi_top_link row, but
                    // has no avatars and no login check.
                    case "default":
                    {
                        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_item, null);
                        WebImageView icon = (WebImageView) v.findViewById(ResourceIds.IdRes.iv_icon);
                        TextView content = (TextView) v.findViewById(ResourceIds.IdRes.tv_content);
                        View line = v.findViewById(ResourceIds.IdRes.b_line);
                        content.setText(noticeBean.text);
                        if (!TextUtils.isEmpty(noticeBean.icon)) {
                            icon.setImageUrl(noticeBean.icon);
                        }
                        v.setTag(i);
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = (int) v.getTag();
                                if (notices != null && position < notices.size())
                                {
                                    ActivityDispatcher.dispatchUrl(getContext(), notices.get(position).jumpurl);
                                    StatHelper.onBannerStickEvent(statSource, "click", "stick", null, notices.get(position).name);
                                }
                            }
                        });
                        addView(v);
                        if ("blockdetail".equals(blockType)) {
                            ((MarginLayoutParams)line.getLayoutParams()).leftMargin = -DensityUtils.dpToPx(15);
                            ((MarginLayoutParams)line.getLayoutParams()).rightMargin = -DensityUtils.dpToPx(15);
                        }
                        StatHelper.onBannerStickEvent(statSource, "operationshow", "stick", null, noticeBean.name);
                    }
                    break;
                    case "notice_scroll":
                    {
                        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_scroll_item, null);
                        WebImageView icon = (WebImageView) v.findViewById(ResourceIds.IdRes.iv_icon);
                        ImageView right = (ImageView) v.findViewById(ResourceIds.IdRes.more_icon);
                        right.setVisibility(INVISIBLE);
                        LooperLayout content = (LooperLayout) v.findViewById(ResourceIds.IdRes.tv_content);
                        View line = v.findViewById(ResourceIds.IdRes.b_line);
                        if (noticeBean.scrollList != null && noticeBean.scrollList.size() > 0) {
                            //滚动样式
                            content.setDelayTime(2200);
                            content.setTipList(noticeBean.scrollList);
                            v.setTag(content);
                            v.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the click before dispatching, whereas news_top_link
                                    // dispatches first.
                                    StatHelper.onBannerStickEvent(statSource, "click", "stick",null,null);
                                    NoticeBean.ScrollNoticeBean bean = (NoticeBean.ScrollNoticeBean) ((LooperLayout) v.getTag()).getCurBean();
                                    ActivityDispatcher.dispatchUrl(getContext(), bean.jumpurl);
                                }
                            });
                            addView(v);
                            if ("blockdetail".equals(blockType)) {
                                ((MarginLayoutParams)line.getLayoutParams()).leftMargin = -DensityUtils.dpToPx(15);
                                ((MarginLayoutParams)line.getLayoutParams()).rightMargin = -DensityUtils.dpToPx(15);
                            }
                            StatHelper.onBannerStickEvent(statSource, "operationshow", "stick", null, noticeBean.name);
                        }
                        if (!TextUtils.isEmpty(noticeBean.icon)) {
                            icon.setImageUrl(noticeBean.icon);
                        }
                    }
                    break;
                    case "notice_float":
                    {
                        // Builds a two-column grid and adds it only when scrollList is non-empty.
                        // This type changes no divider margins and reports no show event.
                        if (noticeBean.scrollList != null && noticeBean.scrollList.size() > 0) {
                            View floatContainer = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_float, null);
                            LinearLayout left = (LinearLayout) floatContainer.findViewById(ResourceIds.IdRes.layout_left);
                            LinearLayout right = (LinearLayout) floatContainer.findViewById(ResourceIds.IdRes.layout_right);
                            left.removeAllViews();
                            right.removeAllViews();

                            // 偶数项放左列，奇数项放右列
                            for (int j = 0; j < noticeBean.scrollList.size(); j++) {
                                NoticeBean.ScrollNoticeBean scrollNoticeBean = noticeBean.scrollList.get(j);
                                View floatItem;
                                if (j % 2 == 0) {
                                    floatItem = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_float_item, null);
                                    WebImageView icon = (WebImageView) floatItem.findViewById(ResourceIds.IdRes.iv_icon);
                                    TextView msg = (TextView) floatItem.findViewById(ResourceIds.IdRes.tv_title);
                                    icon.setImageUrl(scrollNoticeBean.icon);
                                    msg.setText(scrollNoticeBean.name);
                                    // The tag holds the entry itself, so each cell always opens
                                    // its own jumpurl.
                                    floatItem.setTag(scrollNoticeBean);
                                    left.addView(floatItem);
                                    floatItem.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NoticeBean.ScrollNoticeBean bean = (NoticeBean.ScrollNoticeBean) v.getTag();
                                            StatHelper.onBannerStickEvent(statSource, "click", "stick",null,null);
                                            ActivityDispatcher.dispatchUrl(getContext(), bean.jumpurl);
                                        }
                                    });
                                } else {
                                    floatItem = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.article_notice_float_item, null);
                                    WebImageView icon = (WebImageView) floatItem.findViewById(ResourceIds.IdRes.iv_icon);
                                    TextView msg = (TextView) floatItem.findViewById(ResourceIds.IdRes.tv_title);
                                    icon.setImageUrl(scrollNoticeBean.icon);
                                    msg.setText(scrollNoticeBean.name);
                                    floatItem.setTag(scrollNoticeBean);
                                    right.addView(floatItem);
                                    floatItem.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NoticeBean.ScrollNoticeBean bean = (NoticeBean.ScrollNoticeBean) v.getTag();
                                            StatHelper.onBannerStickEvent(statSource, "click", "stick",null,null);
                                            ActivityDispatcher.dispatchUrl(getContext(), bean.jumpurl);
                                        }
                                    });
                                }
                            }
                            addView(floatContainer);
                        }
                    }
                    break;
                    case "notice_tab2":
                    {
                        // Hands the scroll entries and the current statSource to
                        // ArticleNoticePageView, which builds this row's content.
                        ArticleNoticePageView pageView = new ArticleNoticePageView(getContext());
                        pageView.setNotices(noticeBean.scrollList, statSource);

                        addView(pageView);
                        // This row keeps the bottom gap from being added for the whole list.
                        isNeedDivider = false;
                    }
                    break;
                }
            }
        }
        // Appended after all rows: a full-width 5dp view with the color_f2 background.
        if("blockdetail".equals(blockType) && isNeedDivider){
            //添加底部分割线
            View v = new View(getContext());
            v.setBackgroundResource(ResourceIds.ColorRes.color_f2);
            addView(v,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(5)));
        }
    }

}
