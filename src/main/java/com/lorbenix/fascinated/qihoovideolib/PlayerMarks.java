/*
 * Supplies the string mark PersistentFlag uses as its preference key.
 */
package com.lorbenix.fascinated.qihoovideolib;

/**
 * 播放器标记来源
 */

public class PlayerMarks {

    public interface MarkSource {
        String getMark();
    }
}
