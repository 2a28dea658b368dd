/*
 * A FrameLayout header that inflates stick_header_view into itself and passes notice data to the
 * ArticleNoticeView found there. Call setBlockInfo before setHeader or setNotices, because the
 * notice view reads blockType while building rows.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.NoticeBean;
import com.lorbenix.productdatainfo.base.RecHeaderBean;

import java.util.List;

public class BlockHeaderView extends FrameLayout implements View.OnClickListener
{
    ArticleNoticeView noticeView;
    LinearLayout topLayout;
    public String sourceId;
    public String blockType;

    /**
     * Forwards to noticeView without a null check, so it assumes the inflated layout supplied
     * view_notice. The notice rows change only on the next setNotices.
     */
    public void setBlockInfo(String sourceId, String blockType)
    {
        this.sourceId = sourceId;
        this.blockType = blockType;

        noticeView.setBlockInfo(sourceId, blockType);
    }

    public BlockHeaderView(Context context)
    {
        super(context);
        initView();
        initEvents();
    }

    public BlockHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
        initEvents();
    }

    private void initView()
    {
        // Passing this as the root attaches the layout's views directly under this FrameLayout.
        inflate(getContext(), ResourceIds.LayoutRes.stick_header_view, this);
        noticeView = (ArticleNoticeView) this.findViewById(ResourceIds.IdRes.view_notice);
        topLayout = (LinearLayout) this.findViewById(ResourceIds.IdRes.layout_top);
    }

    private void initEvents()
    {

    }

    public void setNotices(List<NoticeBean> datas)
    {
        if (noticeView != null)
        {
            noticeView.setDatas(datas);
        }
    }

    /**
     * A null header is ignored and leaves the current rows in place. A header whose noticeBeans is
     * null clears the rows through setDatas.
     */
    public void setHeader(RecHeaderBean header)
    {
        if (header != null)
        {
            setNotices(header.noticeBeans);
        }
    }

    @Override
    public void onClick(View v)
    {
    }


}
