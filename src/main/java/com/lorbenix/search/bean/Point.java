/*
 * Plain holder for two public mutable strings, name and cate.
 */
package com.lorbenix.search.bean;

public class Point {
    public String name;
    public String cate;
}
