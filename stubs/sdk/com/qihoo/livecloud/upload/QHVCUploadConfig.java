// Stand-in for the live-cloud uploader's config.
package com.qihoo.livecloud.upload;

public class QHVCUploadConfig {
    String uid, ver, sid, mid, cid, rid;

    public void setUid(String uid) { this.uid = uid; }

    public void setVer(String ver) { this.ver = ver; }

    public void setSid(String sid) { this.sid = sid; }

    public void setMid(String mid) { this.mid = mid; }

    public void setCid(String cid) { this.cid = cid; }

    public void setRid(String rid) { this.rid = rid; }
}
