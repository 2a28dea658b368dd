// Stand-in for the 360 account SDK's login-screen item list.
package com.qihoo360.accounts.ui.oauth;

import java.util.HashSet;
import java.util.Set;

public class AuthUiApi {
    private static final AuthUiApi INSTANCE = new AuthUiApi();
    private final Set<String> removed = new HashSet<>();

    public static AuthUiApi getInstance() {
        return INSTANCE;
    }

    public void removeItem(String item) {
        removed.add(item);
    }
}
