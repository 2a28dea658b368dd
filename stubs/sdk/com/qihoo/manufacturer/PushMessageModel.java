// Stand-in for the 360 push SDK's message model (fields the app reads and writes).
package com.qihoo.manufacturer;

public class PushMessageModel {
    public String messageId;
    public String messageType;
    public String messageSource;
    public String title;
    public String description;
    public String content;
    public String alias;
    public String token;
    public String jumpTo;
    public String jumpData;
    public int passThrough;
    public int laterAction;
    public boolean aliasSuccess;
}
