/*
 * Pairs a tag name with an integer result code, both set once through the constructor.
 */
package com.lorbenix.productdatainfo.base.event;

public class CheckinResultEvent {

    public int result;

    public String tag_name;

    public CheckinResultEvent(String tag_name,int result){
        this.tag_name = tag_name;
        this.result = result;
    }
}
