package com.lorbenix.greendao.gen;

import com.lorbenix.productdatainfo.base.PushDataInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PushDataInfoDao extends AbstractDao<PushDataInfo, Long> {

    public static final String TABLENAME = "PUSH_DATA_INFO";

    /**
     * Ordinals 0 to 8 must follow the table's column order. Only id is the key, and it maps to the
     * "_id" column.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uses the primitive int type, unlike the nullable String columns.
         */
        public final static Property msgTypeProperty = new Property(1, Integer.TYPE, "msg_type", false, "MSG_TYPE");
        public final static Property qidProperty = new Property(2, String.class, "qid", false, "QID");
        public final static Property iconProperty = new Property(3, String.class, "icon", false, "ICON");
        public final static Property titleProperty = new Property(4, String.class, "title", false, "TITLE");
        public final static Property contentProperty = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property urlProperty = new Property(6, String.class, "url", false, "URL");
        public final static Property timeProperty = new Property(7, String.class, "time", false, "TIME");
        /**
         * The property name and column name must stay matched to the existing table, spelling
         * included.
         */
        public final static Property extralProperty = new Property(8, String.class, "extral", false, "EXTRAL");
    }
}
