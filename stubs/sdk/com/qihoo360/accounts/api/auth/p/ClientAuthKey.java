// Stand-in for the 360 account SDK's app key holder.
package com.qihoo360.accounts.api.auth.p;

public class ClientAuthKey {
    private static final ClientAuthKey INSTANCE = new ClientAuthKey();
    private String appId;
    private String signKey;

    public static void initialize(String appId, String signKey) {
        INSTANCE.appId = appId;
        INSTANCE.signKey = signKey;
    }

    public static ClientAuthKey getInstance() {
        return INSTANCE;
    }
}
