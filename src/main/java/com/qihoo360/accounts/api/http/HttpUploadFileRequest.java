/*
 * Uploads one in-memory image to a server as a single-part multipart/form-data POST and returns
 * the response body as a UTF-8 string. Callers set the target with setUri and the bytes with
 * setByteArrayOutputStream, and may also set cookies, timeouts, query parameters and file type
 * before calling execute. execute runs exec, which opens the connection, writes the body through
 * fillImgFromData and reads the reply. On some failures over https it rebuilds the URI with
 * changeHttpUri and runs exec once more. Cookies returned by the server are kept in responseCookie
 * for later reading.
 */
package com.qihoo360.accounts.api.http;

import com.qihoo360.accounts.api.util.DataConvertUtil;
import com.qihoo360.accounts.api.util.HttpUrlConnectionUtils;
import com.qihoo360.accounts.api.util.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpUploadFileRequest {
    private static final String TAG = HttpUploadFileRequest.class.getSimpleName();

    protected URI uri;
    private String requestCookie;
    /**
     * Timeouts are in milliseconds, 20 seconds to connect and 30 seconds to read the reply, and
     * both are passed straight to the connection.
     */
    protected int connTimeout = 20 * 1000;
    protected int soTimeout = 30 * 1000;
    /**
     * Set only by setUri, and decides whether execute may retry.
     */
    protected boolean mIsHttpsConnection = false;

    String TWOHYPHENS = "--";

    String RESPONSE_EXCE_MSG = "server response exception";
    String DECODE_EXCE_MSG = "receive response data exception";
    String PROTOCOL_EXCE_MSG = "client protocol exception";
    String ENCODE_EXCE_MSG = "sned request data exception";
    String UNKNOWN_EXCE_MSG = "unknow exception";

    private String FORM_END = "\r\n";
    /**
     * The body delimiter is this string prefixed by TWOHYPHENS, while the Content-Type header
     * names it bare, as multipart framing requires.
     */
    private String BOUNDARY = "-----------------------quc360";

    private ByteArrayOutputStream mBaos;
    private String mNewName = "image.png";
    private String mUploadName = "head_shot";
    private String mFileType = "png";

    private String mPostParameters = null;

    private Map<String, String> responseCookie = new HashMap<String, String>();

    /**
     * A second failure is not caught here, so the exception from the retry reaches the caller.
     */
    public String execute() throws HttpRequestException {
        String respContent;
        try {
            respContent = exec();
        } catch (HttpRequestException e) {
            int errorCode = e.getErrorCode();
            // Retry once, still over https, when the https request failed, except for these error codes
            if (mIsHttpsConnection && errorCode != 20103
                    && errorCode != 20104) {
                // The retry keeps the same scheme but uses a URI rebuilt from host and path only.
                changeHttpUri();

                respContent = exec();
            } else {
                throw e;
            }
        }
        return respContent;
    }

    private String exec() throws HttpRequestException {
        String respContent = "";
        URL url = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // The encoded parameters travel in the query string, while the request body carries
            // only the file.
            if (mPostParameters != null) {
                url = new URL(uri.toString() + "?" + mPostParameters);
            } else {
                url = new URL(uri.toString());
            }
            conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(soTimeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            if (requestCookie != null) {
                conn.setRequestProperty("Cookie", requestCookie);
            }

            // The body must be written before getResponseCode, since that call sends the request.
            fillImgFromData(conn);

            int respCode = conn.getResponseCode();
            if (respCode == HttpURLConnection.HTTP_OK) {
                try {
                    is = conn.getInputStream();
                } catch (IOException e) {
                    throw new HttpRequestException(20102, DECODE_EXCE_MSG, e);
                }
                // On success the field is replaced by the cookies read from this response.
                if (responseCookie != null) {
                    responseCookie = HttpUrlConnectionUtils.getResponseCookie(conn);
                }
                respContent = DataConvertUtil.streamToString(is, "UTF-8");
                conn.disconnect();
                return respContent;
            }
            throw new HttpRequestException(respCode, RESPONSE_EXCE_MSG);
        } catch (java.net.ProtocolException pe) {
            throw new HttpRequestException(20101, PROTOCOL_EXCE_MSG, pe);
        } catch (java.net.SocketTimeoutException se) {
            throw new HttpRequestException(20104, PROTOCOL_EXCE_MSG, se);
        } catch (Exception ue) {
            throw new HttpRequestException(20107, UNKNOWN_EXCE_MSG, ue);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes one part in this order: opening boundary, Content-Disposition with field mUploadName
     * and filename mNewName, Content-Type image/ plus mFileType, a blank line, the raw bytes, and
     * a closing boundary ending in two hyphens. With the defaults the headers read
     * name="head_shot", filename="image.png" and Content-Type image/png. mBaos must be set before
     * execute. writeBytes keeps only the low byte of each char, so header text should be plain
     * ASCII.
     */
    private void fillImgFromData(HttpURLConnection conn) throws IOException {
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
        DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
        ds.writeBytes(TWOHYPHENS + BOUNDARY + FORM_END);
        ds.writeBytes("Content-Disposition: form-data; " +
                        "name=\"" + mUploadName + "\";" +
                        "filename=\"" + mNewName + "\"" +
                        FORM_END);
        ds.writeBytes("Content-Type: image/" + mFileType + FORM_END);
        ds.writeBytes(FORM_END);
        ds.write(mBaos.toByteArray());
        ds.writeBytes(FORM_END);
        ds.writeBytes(TWOHYPHENS + BOUNDARY + TWOHYPHENS + FORM_END);
        ds.flush();
    }

    protected void changeHttpUri() {
        try {
            String host = uri.getHost();
            String path = uri.getPath();
            // The four-argument constructor keeps scheme, host and path and drops port, user info,
            // query and fragment. On a syntax error uri stays as it was.
            uri = new URI(uri.getScheme(), host, path, null);
        } catch (URISyntaxException ex) {
        }
    }

    public void setFileType(String filetype) {
        mFileType = filetype;
    }

    public void setByteArrayOutputStream(ByteArrayOutputStream baos) {
        mBaos = baos;
    }

    public void setUri(URI uri) {
        String scheme = uri.getScheme();
        // Only an https scheme sets the flag, and a later non-https URI never clears it.
        if ("https".equals(scheme)) {
            mIsHttpsConnection = true;
        }
        this.uri = uri;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public void setRequestCookie(String cookie) {
        this.requestCookie = cookie;
    }

    public Map<String, String> getResponseCookie() {
        return responseCookie;
    }

    public void setPostParameters(Map<String, String> map) {
        // The map is URL-encoded as UTF-8 once, here, so later changes to the map are not seen.
        mPostParameters = URLEncodedUtils.format(map, "UTF-8");
    }
}
