/*
 * Declares an empty class with no fields or methods.
 */
package com.lorbenix.fascinated.article.bean;

public class TopicReplyBean {
}
