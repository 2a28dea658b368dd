/*
 * Carries one ArticleCreateBean in a public field, with no constructor logic.
 */
package com.lorbenix.productdatainfo.base.event;

import com.lorbenix.productdatainfo.base.ArticleCreateBean;

@Deprecated
public class ArticleCreateEvent {

    public ArticleCreateBean article;

}
