/*
 * Holds a single class-name string that the constructor sets.
 */
package com.lorbenix.productdatainfo.base.event;

public class FinishEvent {

    public String className;

    public FinishEvent(String className){
        this.className = className;
    }

}
