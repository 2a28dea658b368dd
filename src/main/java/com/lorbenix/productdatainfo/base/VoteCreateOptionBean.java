/*
 * Holds one vote option being posted: a key, a position and an inner content object. The image URL
 * lives in two places: content.image, which is uploaded, and content.imageBean, which the posting
 * screen uses. setImageBean and setUrl keep content.image in step with that bean's url.
 */
package com.lorbenix.productdatainfo.base;

import com.google.gson.annotations.Expose;
import com.lorbenix.utils.HashUtils;

/**
 * 投票对象
 */

public class VoteCreateOptionBean {
    /**
     * 投票项内容,包括描述和图片
     */
    public OptionContentBean content;
    public String key;
    /**
     * 插入位置，该值会传到后台，作为
     * 排序
     */
    public String position;

    /**
     * Copies the key and description, and builds the image bean from the option's image through
     * ImageBean.fromUrl.
     */
    public VoteCreateOptionBean(VoteBean.ContentBean contentBean){
        content = new OptionContentBean();
        this.key = contentBean.key;
        content.describe = contentBean.describe;
        setImageBean(ImageBean.fromUrl(contentBean.image));
    }

    public VoteCreateOptionBean(){
        content = new OptionContentBean();
    }

    public class OptionContentBean {
        /**
         * 发帖后上传路径
         * 图片使用此字段
         */
        public String image;
        /**
         * 图片对象，发帖时使用
         */
        @Expose(deserialize = false,serialize = false)
        public ImageBean imageBean;
        /**
         * 描述
         */
        public String describe;
    }

    public String getDescribe() {
        return this.content.describe;
    }

    public String getUrl() {
        // Returns null when there is no image bean, which toArticleCreate reads as a text option.
        return this.content.imageBean != null ? this.content.imageBean.url : null;
    }

    public void setDescribe(String describe) {
        this.content.describe = describe;
    }

    public ImageBean getImageBean() {
        return this.content.imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.content.imageBean = imageBean;
        // Passing null clears imageBean but leaves content.image at its old value.
        if (this.content.imageBean != null) {
            this.content.image = this.content.imageBean.url;
        }
    }

    /**
     * 用于图片选项
     */
    public void setUrl(String url) {
        // Creates the bean if needed, then setImageBean copies the new url into content.image.
        if (this.content.imageBean == null) {
            this.content.imageBean = new ImageBean();
        }
        this.content.imageBean.url = url;
        setImageBean(this.content.imageBean);
    }

    /**
     * 获取Key
     * 用于发新文章
     */
    public String buildOptionKey(String optionType){
        // Null parts turn into the text "null" in the concatenation, and the current time makes
        // the hashed input differ from call to call.
        String key = optionType + getUrl() + getDescribe() + System.currentTimeMillis();
        return HashUtils.hash(key);
    }
}
