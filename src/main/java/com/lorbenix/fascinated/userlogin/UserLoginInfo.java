/*
 * Holds the logged-in user's identity, session values and profile counters, and is passed between
 * login components and across Android process boundaries as a Parcelable. It is filled from SDK
 * tokens, from QHUserInfo via a constructor, or by UserLoginRequester parsing the server reply;
 * toQHUserInfo copies it the other way. hasValidCredentials decides whether a login result is
 * usable, using accountType to choose which credentials must be present. The Parcel constructor
 * and writeToParcel must keep the same field order, and only the fields they list survive
 * parcelling.
 */
package com.lorbenix.fascinated.userlogin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.base.PushPowerBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserLoginInfo implements Parcelable {

    /**
     * Set by UserLoginRequester from the reply's "new" value; like the other fields down to
     * levelBean, it is not parcelled.
     */
    public int isNew;
    public int board_power;

    public String headbd;
    public String headbd_goods_id;
    public LevelBean levelBean;

    //当前登录账户的平台，默认为default_360
    public String mPlatformName = "default_360";

    //账户类型，默认为普通用户
    public int accountType = ACCOUNT_TYPE_NORMAL;
    /**
     * Of the accountType values, only GUEST and EDITOR change the checks in hasValidCredentials;
     * NORMAL relies on mQ and mT.
     */
    public static final int ACCOUNT_TYPE_NORMAL = 0;

    //游客账户
    public static final int ACCOUNT_TYPE_GUEST = 1;

    //编辑账户
    public static final int ACCOUNT_TYPE_EDITOR = 2;

    //360帐号
    public String mAccountName;

    /**
     * qid
     */
    public String mQid;

    /**
     * qid登录状态: q
     */
    @Expose(deserialize = false, serialize = false)
    public String mQ;

    /**
     * qid登录状态: t
     */
    @Expose(deserialize = false, serialize = false)
    public String mT;

    //用户名
    public String mUsername;

    //登录邮箱
    public String mLoginEmail;

    //昵称
    public String mNickname;

    //性别
    public int gender;

    //个性签名
    public String signature;

    /**
     * Copied from the SDK token's avatar flag; parcelled as a single byte, 1 for true and 0 for
     * false.
     */
    public boolean mbDefautAvator;

    //头像地址
    public String mAvatorUrl;

    //个人背景图地址
    public String mBackImgUrl;

    /**
     * 身份标识
     */
    public int identity;

    //手机区号
    public String mSecPhoneZone;

    //手机号码
    public String mSecPhoneNumber;

    //绑定邮箱地址
    public String mSecEmail;

    //绑定手机号
    public String mMobile;

    //生日
    public String birthday;

    //地区
    public String region;

    //IM id
    public String IMUserName;

    //IM pwd
    @Expose(deserialize = false, serialize = false)
    public String IMPassword;

    //关注数
    public long mCareCount;

    //粉丝数
    public long mFansCount;

    //神秘数
    public long mMagicCount;

    //神秘券数量
    public long mMagicVoucherCount;

    //发帖数
    public long mTopicCount;

    //发评论数
    public long mCommentCount;

    //已拥有版块数量
    public long mBoardCount;

    /**
     * 用户加密后的id
     */
    public String encryptQid;

    /**
     * 加密后的密码
     */
    public String encryptedPassword;

    /**
     * 加密后的q
     */
    public String encryptedQ;

    /**
     * 加密后的t
     */
    public String encryptedT;

    //官方标识
    public String identity_info;

    //该用户被赋予的发布帖子的权限
    public ArrayList<String> topicPublishPermission;

    //推送权限
    public List<PushPowerBean> pushPowerBeans;

    public UserLoginInfo(){

    }

    /**
     * Copies only nickname, avatar and qid; every other field keeps its default, so accountType is
     * NORMAL and hasValidCredentials stays false until mQ and mT are filled.
     */
    public UserLoginInfo(QHUserInfo info) {
        mNickname = info.nick_name;
        mAvatorUrl = info.avator;
        mQid = info.qid;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both, or every later value lands in the wrong field.
     */
    protected UserLoginInfo(Parcel in) {
        this.mAccountName = in.readString();
        this.mQid = in.readString();
        this.mQ = in.readString();
        this.mT = in.readString();
        this.mUsername = in.readString();
        this.mLoginEmail = in.readString();
        this.mNickname = in.readString();
        this.signature = in.readString();
        this.mbDefautAvator = in.readByte() != 0;
        this.mAvatorUrl = in.readString();
        this.mBackImgUrl = in.readString();
        this.identity = in.readInt();
        this.mSecPhoneZone = in.readString();
        this.mSecPhoneNumber = in.readString();
        this.mSecEmail = in.readString();
        this.mPlatformName = in.readString();
        this.mMobile = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.region = in.readString();
        this.IMUserName = in.readString();
        this.IMPassword = in.readString();
        this.accountType = in.readInt();
        this.encryptQid = in.readString();
        this.mCareCount = in.readLong();
        this.mFansCount = in.readLong();
        this.mMagicCount = in.readLong();
        this.mMagicVoucherCount = in.readLong();
        this.mTopicCount = in.readLong();
        this.mCommentCount = in.readLong();
        this.mBoardCount = in.readLong();
    }

    /**
     * Needs a non-empty mQid plus one of: a guest with encryptQid, a non-empty mQ and mT pair, or
     * an editor account. Example: an editor with qid set passes without mQ or mT, while a guest
     * with qid but empty encryptQid and no mQ fails.
     */
    public boolean hasValidCredentials() {
        return !TextUtils.isEmpty(mQid) &&
                ((isGuest() && !TextUtils.isEmpty(encryptQid)) ||
                        (!TextUtils.isEmpty(mQ) && !TextUtils.isEmpty(mT)) ||
                        (isEditor() && !TextUtils.isEmpty(mQid)));
    }

    /**
     * 判断当前账户是否为游客
     */
    public boolean isGuest() {
        return accountType == ACCOUNT_TYPE_GUEST;
    }

    /**
     * 判断当前账户是否为编辑
     */
    public boolean isEditor() {
        return accountType == ACCOUNT_TYPE_EDITOR;
    }

    public QHUserInfo toQHUserInfo() {
        QHUserInfo userInfo = new QHUserInfo();
        userInfo.nick_name = mNickname;
        userInfo.avator = mAvatorUrl;
        // When the new object has no back_imgs list, one is created holding mBackImgUrl, which can
        // be null if no background image was set.
        if (userInfo.back_imgs == null) {
            userInfo.back_imgs = new ArrayList<>();
            userInfo.back_imgs.add(mBackImgUrl);
        }

        userInfo.identity = identity;
        userInfo.identity_info = identity_info;

        userInfo.mMobile = mMobile;
        userInfo.gender = gender;
        userInfo.signature = signature;
        userInfo.qid = mQid;
        //设置各种数量
        userInfo.careCount = mCareCount;
        userInfo.fansCount = mFansCount;

        userInfo.magicCount = mMagicCount;
        userInfo.magicVoucherCount = mMagicVoucherCount;

        userInfo.topicCount = mTopicCount;
        userInfo.commentCount = mCommentCount;
        userInfo.boardCount = mBoardCount;

        // Lists and beans are assigned by reference, so changes made through either object show in
        // the other.
        userInfo.topicPublishPermission = topicPublishPermission;

        userInfo.headbd = headbd;
        userInfo.headbd_goods_id = headbd_goods_id;
        userInfo.levelBean = levelBean;

        userInfo.pushPowerBeans = pushPowerBeans;

        return userInfo;
    }

    /**
     * Falls back from nickname to username, then to the account name when the result is empty or
     * starts with "360U". Example: nickname empty and username "360U42" gives mAccountName, which
     * may itself be null.
     */
    public String getDisplayName(){
        String name = mNickname;
        if(TextUtils.isEmpty(name)){
            name = mUsername;
        }

        if(TextUtils.isEmpty(name) || name.startsWith("360U")) {
            name = mAccountName;
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAccountName);
        dest.writeString(this.mQid);
        dest.writeString(this.mQ);
        dest.writeString(this.mT);
        dest.writeString(this.mUsername);
        dest.writeString(this.mLoginEmail);
        dest.writeString(this.mNickname);
        dest.writeString(this.signature);
        dest.writeByte(this.mbDefautAvator ? (byte) 1 : (byte) 0);
        dest.writeString(this.mAvatorUrl);
        dest.writeString(this.mBackImgUrl);
        dest.writeInt(this.identity);
        dest.writeString(this.mSecPhoneZone);
        dest.writeString(this.mSecPhoneNumber);
        dest.writeString(this.mSecEmail);
        dest.writeString(this.mPlatformName);
        dest.writeString(this.mMobile);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.region);
        dest.writeString(this.IMUserName);
        dest.writeString(this.IMPassword);
        dest.writeInt(this.accountType);
        dest.writeString(this.encryptQid);
        dest.writeLong(this.mCareCount);
        dest.writeLong(this.mFansCount);
        dest.writeLong(this.mMagicCount);
        dest.writeLong(this.mMagicVoucherCount);
        dest.writeLong(this.mTopicCount);
        dest.writeLong(this.mCommentCount);
        dest.writeLong(this.mBoardCount);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * which keeps it in step with writeToParcel.
     */
    public static final Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
        @Override
        public UserLoginInfo createFromParcel(Parcel source) {
            return new UserLoginInfo(source);
        }

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }
    };
}
