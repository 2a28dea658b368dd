/*
 * Extends GoodsBean with auction data: state, deposit, minimum bid, start and end times, rules,
 * reminder flag, images, heat and counts. Parcel support runs GoodsBean's part first and then
 * appends the auction fields, so the write and read orders of both classes must stay in step.
 */
package com.lorbenix.productdatainfo.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuctionBean extends GoodsBean {

    /**
     * 拍卖状态
     */
    public static final int AS_PRE = 1;//预热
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
        // iprice and the auction fields are written after all GoodsBean fields. The Parcel
        // constructor must call super(in) before reading them in this order. bid_records is not
        // carried.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.iprice);
        dest.writeString(this.lqid);
        dest.writeInt(this.acount);
        dest.writeInt(this.astatus);
        dest.writeInt(this.sprice);
        dest.writeLong(this.stime);
        dest.writeLong(this.etime);
        dest.writeInt(this.browses);
        dest.writeString(this.how_get_magic);
        dest.writeString(this.look);
        dest.writeString(this.rule);
        dest.writeString(this.agreement);
        dest.writeInt(this.is_remind);
        // A null images list written here comes back as null from createStringArrayList.
        dest.writeStringList(this.images);
        dest.writeInt(this.hots);
        dest.writeInt(this.comments);
        dest.writeLong(this.systime);
    }

    public AuctionBean() {
    }

    /**
     * The reads below match writeToParcel one for one. Parcel stores no field names, so a swapped
     * or missing read shifts every later value.
     */
    protected AuctionBean(Parcel in) {
        super(in);
        this.iprice = in.readInt();
        this.lqid = in.readString();
        this.acount = in.readInt();
        this.astatus = in.readInt();
        this.sprice = in.readInt();
        this.stime = in.readLong();
        this.etime = in.readLong();
        this.browses = in.readInt();
        this.how_get_magic = in.readString();
        this.look = in.readString();
        this.rule = in.readString();
        this.agreement = in.readString();
        this.is_remind = in.readInt();
        this.images = in.createStringArrayList();
        this.hots = in.readInt();
        this.comments = in.readInt();
        this.systime = in.readLong();
    }

    /**
     * Builds an AuctionBean through the protected Parcel constructor, so GoodsBean's fields are
     * read by GoodsBean's own constructor.
     */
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
