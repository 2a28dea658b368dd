/*
 * Stores and reads strings in the "account_share_preference" preferences, and encrypts values for
 * the keys "q", "t" and "jmessage_password". saveValue encrypts with CryptoUtil.DEFAULT_KEY and
 * then with CryptoUtil.getKey(), Base64-encoding after each pass, and sets KEY_IS_DOUBLE_ENCRYPT.
 * getValueOrDefault removes the layers in reverse order and skips the outer one when that flag is
 * false.
 */
package com.lorbenix.fascinated.userlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.lorbenix.utils.CryptoUtil;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;

public class LoginPreferenceUtil {

    // Saves a value to the account preferences; sensitive keys are encrypted twice before storing.
    public static void saveValue(Context context, String key, String value){
        String result = value;
        if(isEncryptedKey(key)) {
            if(DebugLog.isEnabled())
                DebugLog.print("LoginPreferenceUtil", "set cookie to preference");

            try {
                result = encrypt(value, CryptoUtil.DEFAULT_KEY);
                result = encrypt(result, CryptoUtil.getKey());

                PrefUtils.putBoolean("account_share_preference", context, "KEY_IS_DOUBLE_ENCRYPT", true);

            } catch (Exception e) {
                if(DebugLog.isEnabled())
                    e.printStackTrace();

                // Any failure, including a null value (data.getBytes() then throws), stores null
                // under the key and replaces the previous value.
                result = null;
            }
        }

        PrefUtils.apply(context.getSharedPreferences("account_share_preference", Context.MODE_PRIVATE).edit().putString(key, result));
        if(DebugLog.isEnabled())
            DebugLog.print("LoginPreferenceUtil",key + "=" + result);
    }

    /**
     * Only these three keys take the encryption path; every other key is stored and read as plain
     * text.
     */
    private static boolean isEncryptedKey(String key){
        return "q".equals(key)
                || "t".equals(key)
                ||  "jmessage_password".equals(key);
    }

    public static String getValue(Context context, String key){
        return getValueOrDefault(context, key, "");
    }

    public static String getValueOrDefault(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("account_share_preference", Context.MODE_MULTI_PROCESS);
        String result = prefs.getString(key, defaultValue);
        // An empty stored string, or the default when the key is absent, is returned without
        // decryption.
        if(isEncryptedKey(key) && !TextUtils.isEmpty(result)){
            try {
                // The outer layer is only present when it was recorded as applied on save
                if(PrefUtils.getBoolean("account_share_preference", context, "KEY_IS_DOUBLE_ENCRYPT", false)) {
                    result = decrypt(result, CryptoUtil.getKey());

                }
                result = decrypt(result, CryptoUtil.DEFAULT_KEY);
            } catch (Exception e) {
                if(DebugLog.isEnabled())
                    e.printStackTrace();

                // A value that cannot be decrypted is deleted, so later reads return the default
                // instead of failing again.
                prefs.edit().remove(key).apply();

                return defaultValue;
            } catch (Error error) {
                if(DebugLog.isEnabled())
                    error.printStackTrace();

                prefs.edit().remove(key).apply();

                return defaultValue;
            }
        }
        return result;
    }

    // Encrypts the data and returns it Base64-encoded
    public static String encrypt(String data, String key) throws Exception{
        // getBytes() here and new String in decrypt both use the platform default charset, so a
        // round trip depends on that charset being the same.
        byte[] esrcBytes = CryptoUtil.encryptBytes(data.getBytes(), key);
        // Base64.DEFAULT inserts line breaks into long output, and decoding with the same flag
        // accepts them.
        byte[] eEncodeBytes = Base64.encode(esrcBytes, Base64.DEFAULT);

        return new String(eEncodeBytes);
    }

    // Decodes the Base64 data and decrypts it
    public static String decrypt(String data, String key) throws Exception{
        byte[] edecodeBytes = Base64.decode(data, Base64.DEFAULT);
        byte[] deSrcBytes = CryptoUtil.decryptBytes(edecodeBytes, key);

        return new String(deSrcBytes);
    }
}
