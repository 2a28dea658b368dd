package com.lorbenix.productdatainfo.base;

public class BlackListBean {
    public String _id;//该数据id,
    /**
     * ctime is a String here, unlike the long ctime in BidRecordBean.
     */
    public String ctime;//数据创建时间,
    public QHUserInfo user;//user_info of user,
    public TagBean tag;//tag的详情，若该tag没查到详情，则为NULL
}
