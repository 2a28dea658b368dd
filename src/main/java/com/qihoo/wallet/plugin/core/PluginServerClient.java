/*
 * Fetches plugin information from a remote server and tracks plugin upgrade tasks in a static map.
 * queryPlugin builds a request URL and passes it to fetchWithPinnedCert, which trusts a single
 * certificate: the one stored as keystore.crt in the app files directory, or else the embedded
 * PEM. On a first-attempt SSL failure, or an IOException mentioning "Hostname", refreshCertificate
 * downloads a replacement certificate and checks its RSA signature against an embedded public key.
 * It then writes the certificate to keystore.crt and retries once with isCertChanged set to true.
 * httpGet is a separate GET path that uses the socket factory and hostname verifier from
 * PluginManager, while startUpgrade, cancelUpgrade and isUpgrading share the upgradeTasks map.
 */
package com.qihoo.wallet.plugin.core;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.qihoo.wallet.plugin.utils.CloseUtils;
import com.qihoo.wallet.plugin.utils.FileUtils;
import com.qihoo.wallet.plugin.utils.NetworkUtils;
import com.qihoo.wallet.plugin.utils.PluginLogger;
import com.qihoo.wallet.plugin.utils.RSAUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so the cached IMEI and the task map are shared
 * by all callers in the process.
 */
final class PluginServerClient {

    /**
     * Filled the first time an install URL is built and reused afterwards, so the permission check
     * and device lookup run at most until a non-empty value is cached.
     */
    private static String imei;
    /**
     * Raw map from plugin name to its PluginUpgradeTask; isUpgrading treats the presence of a key
     * as an upgrade in progress.
     */
    private static final Map upgradeTasks;

    /**
     * For fileName "pay", gives "Download.pay.apk" inside the plugin install directory.
     */
    public static File getDownloadFile(String fileName) {
        return new File(PluginManager.getInstallPath(), "Download." + fileName + ".apk");
    }

    /**
     * Returns the response body with each line ending in "\n", or "" on any failure. Callers pass
     * isCertChanged false; refreshCertificate passes true, so each query refreshes the certificate
     * at most once.
     */
    private static String fetchWithPinnedCert(String urlStr, String pluginName, int pluginVersion, boolean isCertChanged) {
        File certFile = new File(PluginManager.getApplicationContext().getFilesDir(), "keystore.crt");
        InputStream is = null;
        InputStream conn = null;
        HttpsURLConnection httpsConn = null;
        // A stored certificate from an earlier refresh takes priority; if the file is missing, is
        // stays null.
        try {
            is = new FileInputStream(certFile);
        }catch (FileNotFoundException e){
            // no stored certificate, fall back to the built-in one
        }
        String cert = "-----BEGIN CERTIFICATE-----\nMIIFwzCCBKugAwIBAgIQAhskXf56QZFhE+EPgLu/hzANBgkqhkiG9w0BAQsFADBE\nMQswCQYDVQQGEwJDTjEaMBgGA1UECgwRV29TaWduIENBIExpbWl0ZWQxGTAXBgNV\nBAMMEFdvU2lnbiBPViBTU0wgQ0EwHhcNMTcwMzE2MTEzMzQ2WhcNMjAwMzE0MTEz\nMzQ2WjB0MQswCQYDVQQGEwJDTjEnMCUGA1UECgwe5YyX5Lqs5aWH6JmO56eR5oqA\n5pyJ6ZmQ5YWs5Y+4MRIwEAYDVQQHDAnljJfkuqzluIIxEjAQBgNVBAgMCeWMl+S6\nrOW4gjEUMBIGA1UEAwwLKi4zNjBwYXkuY24wggEiMA0GCSqGSIb3DQEBAQUAA4IB\nDwAwggEKAoIBAQCaKL1Oqax+ZWEKUVjzRjDLBihqO6qAoo46KtmiSCzkmuAJ27JG\nh/iqmF8/Ay4amRMPNjeFEe2NasxHzGXZXWRPnhUesY+1ytdkpH0xJuawjgBYSRPY\ngfRWoYTmrVDALKHWBSK8BFCqmpRUMdtJE0aEP6YSA0PIL/jtMxNdYRhaw51ubfM8\nAMKnYLkaWkeYeWkddRWIa7nAf6sKYxjp9Rcghwmhpfo10TwP68MT8iVKaztz+az9\ng7kl292L3hGtZAn22had9yfgHx76a9lWICb9mPWa1pqOmogxSgOStd8Iy0C8oVXA\n9+O/vdEho87HdcmwLC+bqI42g8XaH2qyd9w/AgMBAAGjggJ/MIICezAMBgNVHRMB\nAf8EAjAAMDwGA1UdHwQ1MDMwMaAvoC2GK2h0dHA6Ly93b3NpZ24uY3JsLmNlcnR1\nbS5wbC93b3NpZ24tb3ZjYS5jcmwwdwYIKwYBBQUHAQEEazBpMC4GCCsGAQUFBzAB\nhiJodHRwOi8vd29zaWduLW92Y2Eub2NzcC1jZXJ0dW0uY29tMDcGCCsGAQUFBzAC\nhitodHRwOi8vcmVwb3NpdG9yeS5jZXJ0dW0ucGwvd29zaWduLW92Y2EuY2VyMB8G\nA1UdIwQYMBaAFKETVNxWcywngsrIhO/uvwD9X6tWMB0GA1UdDgQWBBSPcJRFFgIK\n6Wi5oKoWQgGEztmR/zAOBgNVHQ8BAf8EBAMCBaAwggEgBgNVHSAEggEXMIIBEzAI\nBgZngQwBAgIwggEFBgwqhGgBhvZ3AgUBDAIwgfQwgfEGCCsGAQUFBwICMIHkMB8W\nGEFzc2VjbyBEYXRhIFN5c3RlbXMgUy5BLjADAgEBGoHAVXNhZ2Ugb2YgdGhpcyBj\nZXJ0aWZpY2F0ZSBpcyBzdHJpY3RseSBzdWJqZWN0ZWQgdG8gdGhlIENFUlRVTSBD\nZXJ0aWZpY2F0aW9uIFByYWN0aWNlIFN0YXRlbWVudCAoQ1BTKSBpbmNvcnBvcmF0\nZWQgYnkgcmVmZXJlbmNlIGhlcmVpbiBhbmQgaW4gdGhlIHJlcG9zaXRvcnkgYXQg\naHR0cHM6Ly93d3cuY2VydHVtLnBsL3JlcG9zaXRvcnkuMB0GA1UdJQQWMBQGCCsG\nAQUFBwMBBggrBgEFBQcDAjAhBgNVHREEGjAYggsqLjM2MHBheS5jboIJMzYwcGF5\nLmNuMA0GCSqGSIb3DQEBCwUAA4IBAQB6ds1AInHq9NPAr+/yC05WER91bM74n1mE\nVxBjb7k9jqCUKZapAOesvw4MlzCmhCltEFK5ZkCoQ4i3JZ7cCrg+SmzkOmy7qGgA\nMCOq6MIg3JkGXLQBj+JGNoKwWQs2wL8TzUdwExgk8EiP9e1t6IgJl9Lf+6HmvcQQ\ntWYons/e9kOKxa+I+rxALrlav7sRH/wShbdEvQ9YCOJt6gzk0suWGamtus6b/IBm\naGKHJ8+lIogHoxQKQFartR02AJQxPFJ/OUKbNlwxw0Jl6Zm6jjPZDAW5FK97tM1s\nLn2eyMq4IbrVDYaDUBqA9J5nLzubbQVG1ret8m+jvJS/+kHQjuGL\n-----END CERTIFICATE-----\n";

        // Without a stored file, the embedded PEM is parsed instead.
        if(null == is){
            is = new ByteArrayInputStream(cert.getBytes());
        }
        BufferedReader br = null;
        try {
            //servercert
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // certServer为服务器端公钥证书
            Certificate certServer = cf.generateCertificate(is);

            // 创建keystore，把服务器端公钥证书存入keystore。这个KeyStore是包含可信证书的。
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty keystore; setCertificateEntry fails on one
            // that was never loaded.
            keyStore.load(null, null);
            // The trust manager built from this keystore accepts only chains that validate against
            // this single certificate.
            keyStore.setCertificateEntry("ca", certServer);

            // 创建TrustManager。
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // 用上面得到的trustManagers创建SSLContext. TLS(传输层安全协议)
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent; null randomness uses the
            // default source.
            sslContext.init(null, tmf.getTrustManagers(), null);

            // 获取SocketFactory。
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            // HttpsURLConnection使用socketFactory。

            URL url = new URL(urlStr);
            httpsConn = (HttpsURLConnection) url.openConnection();
            // Only the socket factory is replaced; hostname checking stays with the connection's
            // default verifier, and a failure there is handled in the IOException branch below.
            httpsConn.setSSLSocketFactory(socketFactory);
            conn = httpsConn.getInputStream();
            br = new BufferedReader(new InputStreamReader(conn));
            String json = null;
            StringBuffer stringBuffer = new StringBuffer();
            // readLine strips line terminators, so each line gets "\n" appended; a non-empty body
            // therefore always ends with a newline.
            while ((json = br.readLine()) != null){
                stringBuffer.append(json).append("\n");
            }
            return stringBuffer.toString();
        } catch (SSLException e) {
            // The first SSL failure triggers one certificate refresh; a failure after the refresh
            // returns "".
            if(!isCertChanged) {
                return refreshCertificate(urlStr, pluginName, pluginVersion);
            } else {
                return "";
            }
        } catch (IOException e) {
            String msg = e.getMessage();
            // Only IOException messages containing "Hostname" trigger a refresh; other errors,
            // such as timeouts or a null message, return "" directly.
            if(!isCertChanged && msg != null && msg.contains("Hostname")){
                return refreshCertificate(urlStr, pluginName, pluginVersion);
            }
            return "";
        } catch (Exception e){
            return "";
        } finally {
            // Closes the certificate stream, the response stream and the reader on every path,
            // including the early returns.
            CloseUtils.close(is);
            CloseUtils.close(conn);
            CloseUtils.close(br);
        }
    }

    /**
     * Expects JSON shaped as {errno, record:{cert_content, timestamp, sign}}. On success it
     * returns the retried fetch; on any other errno, a failed signature check or any thrown error,
     * it returns "".
     */
    private static String refreshCertificate(String urlStr, String pluginName, int pluginVersion){
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("https://api.plugin-service.example/plugin/cert");
            sb.append("?app=").append(PluginManager.getApp());
            sb.append("&appVersion=").append(PluginManager.getAppVersion());
            sb.append("&jarVersion=").append(14);
            sb.append("&plugin=").append(pluginName);
            sb.append("&pluginVersion=").append(pluginVersion);
            String result = NetworkUtils.get(PluginManager.getApplicationContext(), sb.toString());
            PluginLogger.log(result);
            JSONObject jsonObj = new JSONObject(result);
            String errorNo = jsonObj.getString("errno");
            if ("0000".equals(errorNo)) {
                JSONObject jsonData = jsonObj.getJSONObject("record");
                String cert_content = jsonData.optString("cert_content");

                String timestamp = jsonData.optString("timestamp");

                String sign = jsonData.optString("sign");

                // Insertion order does not matter, because the keys are sorted below.
                Map map = new LinkedHashMap();
                map.put("timestamp", timestamp);
                map.put("cert_content", cert_content);

                List keyList = new ArrayList(map.keySet());
                // Keys are sorted, so "cert_content" always precedes "timestamp". For cert_content
                // "QUJD" and timestamp "1700", check is "cert_content=QUJD&timestamp=1700". The
                // signer must build the same string.
                Collections.sort(keyList);

                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < keyList.size(); i++) {
                    String key = (String) keyList.get(i);
                    String value = (String) map.get(key);
                    // Empty values are skipped, but the separator depends only on the index. So an
                    // empty timestamp gives "cert_content=QUJD&", and an empty cert_content gives
                    // "timestamp=1700".
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    sb2.append(key).append('=').append(value);
                    if (i != keyList.size() - 1) {
                        sb2.append('&');
                    }
                }

                String check = sb2.toString();

                PublicKey publicKey = RSAUtils.loadPublicKey(new ByteArrayInputStream(("-----BEGIN PUBLIC KEY-----\n" +
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxIrlH9T+8DAAKYH6dRgx\n" +
                        "CwaKP6aUnpbJ9BloQk9KFKKX9MgDPL52UOjShXgcYmfK7lXRynYIY6/YA6VS45jA\n" +
                        "dtzvaCEk9b006DmHuS4JljwhPkkZ6W1A+VCRXEL7U+3sRy9sJaLExs0lMXlstz1T\n" +
                        "aK2c+MPR07VxPYVNO01mpvoFtmxF7kI0s2pSZcKeIFNcI2WoVSzfjim1CbKkS7IV\n" +
                        "1kaNe9/vDnWQ5Sbs+MPt3gDLFgNoCSZ9++7HO7kKp2IjDQp6+eB368Exc4A242f6\n" +
                        "7QjIErT/sEx0k+tdsI4qkUZZAssGCi5HUVIdS+UGtmg9vgmXqQAm4ioMxM4j6As2\n" +
                        "bQIDAQAB\n" +
                        "-----END PUBLIC KEY-----\n").getBytes()));
                // The signature must cover exactly the check string; if it does not verify,
                // nothing is written and the method returns "".
                boolean isCertValidate = RSAUtils.verify(check, publicKey, sign);

                if (isCertValidate) {
                    // cert_content is Base64; the decoded bytes are written unchanged and later
                    // parsed by CertificateFactory as the pinned certificate.
                    byte[] certBytes = Base64.decode(cert_content, Base64.DEFAULT);
                    String tmp = new String(certBytes);
                    File certFile = new File(PluginManager.getApplicationContext().getFilesDir(), "keystore.crt");
                    // Replaces any earlier certificate, so later fetchWithPinnedCert calls pin the
                    // new one.
                    if(certFile.exists()){
                        certFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(certFile);
                    fos.write(certBytes);
                    fos.flush();
                    fos.close();
                    // Retries with isCertChanged true, so a second failure ends with "" instead of
                    // recursing again.
                    return fetchWithPinnedCert(urlStr, pluginName, pluginVersion, true);
                }
            } else {
                String msg = jsonObj.getString("errmsg");
            }
        } catch (Throwable e){
            // any failure falls through to an empty result
        }
        return "";
    }

    /**
     * Uses the "/plugin/query" path and starts with isCertChanged false, which allows one
     * certificate refresh.
     */
    public static String queryPlugin(String pluginName, int versionCode) {
        String url = buildRequestUrl("/plugin/query", pluginName, versionCode);
        return fetchWithPinnedCert(url, pluginName, versionCode, false);
    }

    /**
     * Returns the body text, or null on any failure, unlike fetchWithPinnedCert, which returns "".
     * A non-200 status throws a RuntimeException that is caught locally, so it also yields null.
     */
    static String httpGet(String urlPath) {
        String json = null;
        InputStream is = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        try {
            conn = NetworkUtils.getHttpURLConnection(PluginManager.getApplicationContext(), urlPath, "GET");
            // HTTPS-specific settings apply only when NetworkUtils returns an HTTPS connection;
            // plain HTTP skips them.
            if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                SSLSocketFactory sslSocketFactory = PluginManager.getSSLSocketFactory();
                if (sslSocketFactory != null) {
                    httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                }
                HostnameVerifier hostnameVerifier = PluginManager.getHostnameVerifier();
                if (hostnameVerifier != null) {
                    httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                } else {
                    // When PluginManager supplies no verifier, StrictHostnameVerifier is used
                    // instead of the connection default.
                    httpsURLConnection.setHostnameVerifier(new StrictHostnameVerifier());
                }
            }
            conn.connect();
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                is = conn.getInputStream();
            } else {
                throw new RuntimeException();
            }
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            json = sb.toString();
        } catch (Exception e) {
            json = null;
        } finally {
            CloseUtils.close(br);
            CloseUtils.close(is);
            CloseUtils.close(conn);
        }

        return json;
    }

    /**
     * Does nothing if a task for this name is already in the map. The task is stored before it is
     * handed to TaskExecutor, so isUpgrading reports true as soon as this returns.
     */
    public static void startUpgrade(String pluginName, PluginUpgradeListener listener) {
        if (!isUpgrading(pluginName)) {
            PluginUpgradeTask task = new PluginUpgradeTask(pluginName);
            task.setUpgradeListener(listener);
            upgradeTasks.put(pluginName, task);
            TaskExecutor.execute(task);
        }
    }

    /**
     * Removes the map entry even when the task has already been cancelled, so the name can be
     * upgraded again; cancel is called only on a task that is not yet cancelled.
     */
    public static void cancelUpgrade(String pluginName) {
        PluginUpgradeTask task = (PluginUpgradeTask) upgradeTasks.remove(pluginName);
        if (task != null && !task.isCancelled()) {
            task.cancel();
        }
    }

    static String buildRequestUrl(String path, String plugin, int version) {
        StringBuffer sb = new StringBuffer();
        sb.append(PluginManager.getBaseUrl());
        sb.append(path);
        sb.append("?app=").append(PluginManager.getApp());
        sb.append("&appVersion=").append(PluginManager.getAppVersion());
        sb.append("&jarVersion=").append(14);
        sb.append("&plugin=").append(plugin);
        sb.append("&pluginVersion=").append(version);
        // Only the install path carries an imei parameter.
        if ("/plugin/install".equals(path)) {
            sb.append("&imei=");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) PluginManager.getApplicationContext().getSystemService("phone");
                // getDeviceId is called only when READ_PHONE_STATE is granted. Without the
                // permission, or with an empty result, a fixed fallback string is cached and sent.
                boolean imeiPermission = FileUtils.checkPermission(PluginManager.getApplicationContext(), "android.permission.READ_PHONE_STATE");

                if (imeiPermission) {
                    imei = tm.getDeviceId();
                }
                if (TextUtils.isEmpty(imei)) {
                    imei = "123456789012345";
                }
            }
            sb.append(imei);
        }
        return sb.toString();
    }

    /**
     * Runs the query on a new bare thread rather than through TaskExecutor, and does not register
     * it in upgradeTasks.
     */
    public static void downloadInBackground(String fileName, int version) {
        new Thread(new PluginQueryTask(fileName, version)).start();
    }

    /**
     * Reports only whether a key is present in the map; fileName is matched against the plugin
     * names passed to startUpgrade.
     */
    public static boolean isUpgrading(String fileName) {
        return upgradeTasks.containsKey(fileName);
    }

    static {
        // Runs once when the class loads, before any static method can read imei or upgradeTasks.
        imei = null;
        upgradeTasks = new HashMap();
    }
}
