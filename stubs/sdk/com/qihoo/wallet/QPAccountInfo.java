// Stand-in for the wallet plugin's account info.
package com.qihoo.wallet;

public class QPAccountInfo {
    public final String qid;
    public final String t;
    public final String q;
    public final String extra;

    public QPAccountInfo(String qid, String t, String q, String extra) {
        this.qid = qid;
        this.t = t;
        this.q = q;
        this.extra = extra;
    }
}
