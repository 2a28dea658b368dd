/*
 * Pairs an event name with a value of any type T, for messages exchanged with Flutter.
 */
package com.lorbenix.productdatainfo.base;

/**
 * desc   : 与Flutter交互时的Channel对象
 */
public class FlutterEventBean<T> {
    public String event_name;
    public T event_value;

    public FlutterEventBean() {
    }

    public FlutterEventBean(String event_name, T event_value) {
        this.event_name = event_name;
        this.event_value = event_value;
    }
}
