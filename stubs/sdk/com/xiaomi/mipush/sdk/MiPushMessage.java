// Stand-in for the Xiaomi push SDK's message.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    private String messageId;
    private String title;
    private String description;
    private String content;
    private String alias;
    private Map<String, String> extra = new HashMap<>();

    public MiPushMessage(String messageId, String title, String description, String content, String alias, Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.alias = alias;
        if (extra != null) {
            this.extra = extra;
        }
    }

    public String getMessageId() { return messageId; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getContent() { return content; }

    public String getAlias() { return alias; }

    public Map<String, String> getExtra() { return extra; }
}
