/*
 * Frame that inflates a layout holding an HtmlTextWebView and renders a topic's summary in it as
 * HTML. resumeWeb, pauseWeb and destroyWeb pass the host's lifecycle calls to the web view, and
 * each does nothing when the view was not found.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.webview.HtmlTextWebView;
import com.lorbenix.productdatainfo.base.TopicBean;

public class LorbenixRichTextView extends FrameLayout implements View.OnClickListener {


    HtmlTextWebView richWebView;

    public LorbenixRichTextView(Context context) {
        super(context);
        initView();
    }


    public LorbenixRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.topic_detail_rich_content, this);

        richWebView= (HtmlTextWebView) findViewById(R.id.tv_rich);

    }



    @Override
    public void onClick(View v) {

    }


    public void destroyWeb(){
        if(richWebView!=null){
            richWebView.destroy();
        }
    }

    public void setContent(final TopicBean bean) {
       // The summary field is passed unchanged as the HTML markup.
       String html=bean.summary;
        richWebView.loadHtmlContent(html);

    }

    public void resumeWeb(){
        if(richWebView!=null){
            richWebView.onResume();
        }
    }
    public void pauseWeb(){
        if(richWebView!=null){
            richWebView.onPause();
        }
    }




}
