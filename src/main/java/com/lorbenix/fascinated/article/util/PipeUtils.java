/*
 * Splits a string at its first '|' into the part before it and the part after it.
 */
package com.lorbenix.fascinated.article.util;

import android.text.TextUtils;

public class PipeUtils {

    /**
     * 得到A|B，中的A
     */
    public static String beforePipe(String string){
        if(!TextUtils.isEmpty(string)){
            int index = string.indexOf('|');
            // An empty string, a string with no '|', or one starting with '|' gives null; for
            // example, "a|b|c" gives "a" here and "b|c" in afterPipe.
            if(index>0){
               return string.substring(0,index);
            }
        }
        return null;
    }

    /**
     * 得到A|B，中的B
     */
    public static String afterPipe(String string){
        if(!TextUtils.isEmpty(string)){
            int index = string.indexOf('|');
            if(index>0){
                return string.substring(index+1);
            }
        }
        return null;
    }

}
