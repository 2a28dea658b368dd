/*
 * Holds one shared signer; sign joins text and timestamp with no separator before hashing, so
 * "cat" and "123" hash "cat123".
 */
package com.belvarex;

import com.lorbenix.utils.HashUtils;

/**
 * Signs a GIF search request: the MD5 of the search text followed by the request's timestamp.
 */
public class SignManager {
    private static final SignManager INSTANCE = new SignManager();

    public static SignManager getInstance() {
        return INSTANCE;
    }

    public String sign(String text, String timestamp) {
        return HashUtils.md5(text + timestamp);
    }
}
