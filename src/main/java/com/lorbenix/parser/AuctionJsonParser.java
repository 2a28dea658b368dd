/*
 * Turns server JSON into auction, bid-record and order beans through static methods. parseAuction
 * fills a caller-supplied bean or a new one, and passes each field's current value as the opt
 * fallback, so keys missing from the JSON leave earlier values in place. Item fields come from a
 * nested "info" object when there is one, while reminder, agreement, rule, gain, server time and
 * the "sell" bid list are always read from the top level. Each "sell" entry goes through
 * parseBidRecord, and parseOrder runs parseAuction on the "good" object.
 */
package com.lorbenix.parser;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.AddressBean;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.BidRecordBean;
import com.lorbenix.productdatainfo.base.OrderBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拍卖相关的信息
 */

public class AuctionJsonParser {


    /**
     * 解析竞拍数据
     */
    public static AuctionBean parseAuction(JSONObject jsonData, AuctionBean data) { //解析竞拍物信息
        // Reusing the passed bean lets a second, partial response update an already parsed
        // auction.
        AuctionBean auction = data;
        if (data == null) {
            auction = new AuctionBean();
        }
        // A null JSON object returns the bean unchanged, or a blank one when none was passed.
        if (jsonData != null) {
            // Some responses nest the item's own fields in "info" and others put them at the top
            // level; falling back to jsonData handles both layouts.
            JSONObject infoJson = jsonData.optJSONObject("info"); // 关联商品自己的信息被放置在info中
            if (infoJson == null) {
                infoJson = jsonData;
            }
            auction.id = infoJson.optString("id", auction.id);
            auction.name = infoJson.optString("name", auction.name);
            // optString without a fallback yields "" for a missing key, so the old image list is
            // kept; "a.jpg,b.jpg" becomes a two-element list and sets icon to "a.jpg".
            String images = infoJson.optString("icon"); // icon是逗号“,”分隔的字符串
            if (!TextUtils.isEmpty(images)) {
                String[] imgs = images.split(",");
                auction.images = new ArrayList<String>();
                for (int i=0; i<imgs.length; i++) {
                    auction.images.add(imgs[i]);
                }
            }
            // The icon is taken from whichever list is current, so it is refreshed even when this
            // response has no "icon" key.
            if (auction.images != null && !auction.images.isEmpty()) {
                auction.icon = auction.images.get(0); // 使用第一张图
            }
            auction.desc = infoJson.optString("content", auction.desc);
            auction.lqid = infoJson.optString("lqid", auction.lqid);
            auction.sprice = infoJson.optInt("price_org", auction.sprice);
            auction.cprice = infoJson.optInt("price_cur", auction.cprice);
            auction.iprice = infoJson.optInt("step", auction.iprice); // 每次加价幅度
            auction.acount = infoJson.optInt("hand", auction.acount);
            auction.browses = infoJson.optInt("look", auction.browses);
            auction.stime = infoJson.optLong("stime", auction.stime);
            auction.etime = infoJson.optLong("etime", auction.etime);
            auction.hots = infoJson.optInt("hots", auction.hots);
            auction.status = infoJson.optInt("state", auction.status);
            // From here on the fields are read from the outer jsonData, not infoJson, because they
            // sit beside "info" rather than inside it.
            auction.is_remind = jsonData.optInt("ismind", auction.is_remind);
            auction.agreement = jsonData.optString("agreement", auction.agreement); // 竞拍协议
            auction.rule = jsonData.optString("rule", auction.rule); // 竞拍物的规则
            auction.how_get_magic = jsonData.optString("gain", auction.how_get_magic); // 取金途径
            // Unlike the other fields, a missing "time" does not keep the old value: it falls back
            // to the device clock in seconds, for example 1234567 ms becomes 1234.
            auction.systime = jsonData.optLong("time", System.currentTimeMillis() / 1000); // 服务器的当前时间，单位秒

            { // 出价列表
                JSONArray jsonArray = jsonData.optJSONArray("sell");
                // The bid list is replaced only when "sell" is present; a non-object entry gives
                // parseBidRecord null, which adds a blank record.
                if (jsonArray != null) {
                    auction.bid_records = new ArrayList<BidRecordBean>();
                    for (int i=0; i<jsonArray.length(); i++) {
                        auction.bid_records.add(parseBidRecord(jsonArray.optJSONObject(i), null));
                    }
                }
            }

        }
        return auction;
    }


    /**
     * 解析竞拍出价记录
     */
    public static BidRecordBean parseBidRecord(JSONObject data, BidRecordBean record) {
        BidRecordBean bidRecord = record;
        if (bidRecord == null) {
            bidRecord = new BidRecordBean();
        }
        if (data != null) { //解析出价记录
            bidRecord.id = data.optString("id", bidRecord.id);
            bidRecord.ctime = data.optLong("ctime", bidRecord.ctime);
            bidRecord.price = data.optString("total", bidRecord.price);
            // A fresh user bean is filled from the same record object, so the bidder's fields sit
            // beside id, ctime and total; any previous user on a reused record is discarded.
            bidRecord.user = new QHUserInfo();
            bidRecord.user.fromJson(data);
        }
        return bidRecord;
    }


    /**
     * 解析订单信息
     */
    public static OrderBean<AuctionBean> parseOrder(JSONObject data, OrderBean<AuctionBean> bean) {
        OrderBean<AuctionBean> odBean = bean;
        if (odBean == null) {
            odBean = new OrderBean<AuctionBean>();
        }
        // goodsList is always replaced, so a null data object still yields an order with an empty
        // list.
        odBean.goodsList = new ArrayList<AuctionBean>();
        if (data != null) {
            odBean.id = data.optString("id", odBean.id);
            odBean.ctime = data.optLong("ctime", odBean.ctime);

            // When "good" is missing, parseAuction(null, null) returns an empty AuctionBean, so a
            // non-null order always ends up with exactly one goods entry.
            AuctionBean goodsBean = parseAuction(data.optJSONObject("good"), null);
            odBean.goodsList.add(goodsBean);

            // The address is read as a string field and handed to GsonUtils, not read as a nested
            // JSONObject.
            odBean.address = GsonUtils.fromJson3(data.optString("address"), AddressBean.class); //地址相关信息
        }
        return odBean;
    }





}
