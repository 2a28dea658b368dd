/*
 * Carries one CommentCreateBean in a public field, with no constructor logic.
 */
package com.lorbenix.productdatainfo.base.event;

import com.lorbenix.productdatainfo.base.CommentCreateBean;

@Deprecated
public class CommentCreateEvent {

    public CommentCreateBean comment;

}
