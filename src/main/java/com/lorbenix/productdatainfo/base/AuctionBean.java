package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuctionBean extends GoodsBean {

    /**
     * 拍卖状态
     */
    public static final int AS_PRE = 1;//预热
    /**
     * The astatus values run 1 to 3 in lifecycle order.
     */
    public static final int AS_ING = 2;//拍卖中
    public static final int AS_POST = 3;//拍卖后

    public String lqid;
    /**
     * 参拍总数
     */
    public int acount;
    /**
     * 拍卖状态
     */
    public int astatus;
    /**
     * 拍卖保证金（人民币：分）
     */
    public int sprice;
    /**
     * 拍卖开始时间  拍卖结束时间
     */
    public long stime;
    public long etime;
    /**
     * 足迹人数
     */
    public int browses;
    public String how_get_magic;
    public String look;
    /**
     * 拍卖规则
     */
    public String rule;
    public String agreement;//协议。
    /**
     * 预热期间添加到提醒列表后的状态 1=已添加成功 0=未添加
     */
    public int is_remind;

    /**
     * 返回装备图片列表
     */
    public List<String> images;

    public int hots;// 拍卖热度
    public List<BidRecordBean> bid_records;//出价记录。

    public int comments;//热度评论数
    /**
     * Server time in seconds. Compare it against stime and etime, not against the device clock.
     */
    public long systime;//后台系统时间  (s)


    /**
     * 最低出价, 以分为单位
     */
    public int iprice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // iprice is written after all GoodsBean fields. The Parcel constructor must call super(in)
        // before reading it.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.iprice);
    }

    public AuctionBean() {
    }

    protected AuctionBean(Parcel in) {
        super(in);
        this.iprice = in.readInt();
    }

    public static final Parcelable.Creator<AuctionBean> CREATOR = new Parcelable.Creator<AuctionBean>() {
        @Override
        public AuctionBean createFromParcel(Parcel source) {
            return new AuctionBean(source);
        }

        @Override
        public AuctionBean[] newArray(int size) {
            return new AuctionBean[size];
        }
    };
}
