/*
 * Shows a post's rich text as an HTML page inside SafeWebView. loadHtmlContent appends a script
 * that stretches every img and iframe to full width. When the page finishes loading,
 * MyWebViewClient injects two more scripts: one caps image width, and one wires each image's click
 * to the bridge registered as "imagelistner". ImageJsBridge receives the clicked image source and
 * all image sources, then opens ImageBrowerActivity at the clicked index. JavaScript must stay
 * enabled and the bridge name must stay as is, because the injected click script calls
 * window.imagelistner.openImage.
 */
package com.lorbenix.fascinated.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbetia.browerimg.ImageBrowerActivity;

import java.util.ArrayList;

/**
 * 原帖富文本内容显示 有的帖子属于h5页面 此内容当做html显示
 */
public class HtmlTextWebView extends SafeWebView {

    /**
     * Appended after the content, so it runs once the img and iframe elements above it have been
     * parsed. It forces each one to full width with automatic height.
     */
    private String imageScaleScript = "<script type=\"text/javascript\">"
            + "var imgs = document.getElementsByTagName('img');"
            + "for(var i = 0; i<imgs.length; i++){"
            + "imgs[i].style.width = '100%';"
            + "imgs[i].style.height = 'auto';}"
            + "var iframes = document.getElementsByTagName('iframe');"
            + "for(var i = 0; i<iframes.length; i++){"
            + "iframes[i].style.width = '100%';"
            + "iframes[i].style.height = 'auto';}"
            + "</script>";

    public HtmlTextWebView(Context context) {
        // Delegates to the two-argument constructor, so both construction paths get the same
        // setup.
        this(context, null);
    }

    public HtmlTextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setup runs here, giving every instance JavaScript, the custom client and the image
        // bridge before any content is loaded.
        initWebView();
    }

    private void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new MyWebViewClient());
        // The name must match window.imagelistner in the click script that bindImageClicks
        // injects; renaming one side alone breaks image clicks.
        super.addJavascriptBridge(new ImageJsBridge(getContext()), "imagelistner");
    }

    public void loadHtmlContent(String content) {
        // Base URL and history URL are null. The scale script is placed after the content so that
        // the elements it looks up already exist.
        loadDataWithBaseURL(null, (content + imageScaleScript), "text/html", "UTF-8", null);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 缩放图片宽度
     */
    private void scaleImages() {//缩放图片宽度的js
        // Runs as a javascript: URL on the loaded page. Using maxWidth shrinks only images wider
        // than the view; height stays automatic to keep the aspect ratio.
        String js = "javascript:(function(){                              var objs = document.getElementsByTagName('img');             for(var i=0;i<objs.length;i++)                               {                                                            var img = objs[i];                                               img.style.maxWidth = '100%'; img.style.height = 'auto';  }                                                            })()";
        loadUrl(js);//通过js代码缩放图片
    }

    /**
     * js代码绑定js工具类 让图片能够支持浏览大图
     */
    private void bindImageClicks() {//js代码绑定js工具类
        // Each image's onclick rebuilds the list of every img src at click time and passes the
        // clicked src plus that array to openImage. The Java side then finds the index by matching
        // src.
        String imgClick = "javascript:(function(){                                   var objs = document.getElementsByTagName(\"img\");     function getImgUrlArray(){                                 var img = new Array();                                 for(var i=0;i<objs.length;i++)                         {                                                          img[i] = objs[i].src;                              }                                                      return img                                         }                                                      for(var i=0;i<objs.length;i++)                         {                                                          objs[i].onclick=function()                             {                                                          var img = getImgUrlArray();                            window.imagelistner.openImage(this.src,img);       }                                                  }                                                   })()";
        loadUrl(imgClick);
    }

    // 注入js函数监听 把所有图片路径返回就行
    public static class ImageJsBridge {

        /**
         * Replaced by a new list on every openImage call and handed to the image browser.
         */
        private ArrayList<String> imageUrls = null;
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imgArray) {
            // Position stays 0 if no entry equals img. If several match, the last one wins: for
            // ["a","b","a"] clicked on "a", position is 2.
            int position = 0;
            imageUrls = new ArrayList<>();
            for (int i = 0; i < imgArray.length; i++) {
                if (imgArray[i].equals(img)) {
                    position = i;
                }
                imageUrls.add(imgArray[i]);
            }
            // Opens the browser with all image URLs in page order, starting at the clicked one.
            ImageBrowerActivity.startImgBrower(context, imageUrls, position, null, null);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both scripts need the finished DOM, so they run here and are injected again on every
            // finished load.
            scaleImages();
            bindImageClicks();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same view. Returning true tells WebView the navigation
            // was handled here.
            view.loadUrl(url);
            return true;
        }
    }
}
