/*
 * Maps PushDataInfo objects to the PUSH_DATA_INFO SQLite table through greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates and loads rows. Properties fixes the column
 * order. bindValues writes fields into statement slots 1 to 9, and readEntity reads them back from
 * cursor columns offset to offset+8 in the same order, so both must change together with
 * createTable. The key is the nullable Long id, and updateKeyAfterInsert writes the new row id
 * back into the entity after an insert.
 */
package com.lorbenix.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorbenix.productdatainfo.base.PushDataInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PushDataInfoDao extends AbstractDao<PushDataInfo, Long> {

    public static final String TABLENAME = "PUSH_DATA_INFO";

    public static class Properties {
        /**
         * Ordinals 0 to 8 match the column order in createTable, the bind slot minus one, and the
         * cursor offset added in readEntity.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property msgTypeProperty = new Property(1, Integer.TYPE, "msg_type", false, "MSG_TYPE");
        public final static Property qidProperty = new Property(2, String.class, "qid", false, "QID");
        public final static Property iconProperty = new Property(3, String.class, "icon", false, "ICON");
        public final static Property titleProperty = new Property(4, String.class, "title", false, "TITLE");
        public final static Property contentProperty = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property urlProperty = new Property(6, String.class, "url", false, "URL");
        public final static Property timeProperty = new Property(7, String.class, "time", false, "TIME");
        public final static Property extralProperty = new Property(8, String.class, "extral", false, "EXTRAL");
    }

    public PushDataInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is AUTOINCREMENT, so leaving slot 1 unbound lets SQLite choose the key; MSG_TYPE is
        // NOT NULL and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PUSH_DATA_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MSG_TYPE\" INTEGER NOT NULL ,\"QID\" TEXT,"
                + "\"ICON\" TEXT,\"TITLE\" TEXT,\"CONTENT\" TEXT,\"URL\" TEXT,\"TIME\" TEXT,\"EXTRAL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_DATA_INFO\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PushDataInfo entity) {
        // Statements are reused across entities and null fields skip their bind, so without
        // clearing, a slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The array follows the text column order QID to EXTRAL, so texts[i] binds to slot i+3;
        // for example, qid at index 0 goes to slot 3 and extral at index 6 to slot 9.
        String[] texts = {entity.qid, entity.icon, entity.title, entity.content, entity.url, entity.time, entity.getExtral()};
        // A null id leaves slot 1 as NULL, so the database assigns the key on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.msg_type);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 3, texts[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PushDataInfo entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null id rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PushDataInfo readEntity(Cursor cursor, int offset) {
        PushDataInfo entity = new PushDataInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PushDataInfo entity, int offset) {
        entity.id = readKey(cursor, offset);
        // No null check is needed because MSG_TYPE is declared NOT NULL.
        entity.msg_type = cursor.getInt(offset + 1);
        // Each TEXT column comes back as null when NULL, which mirrors bindValues leaving null
        // strings unbound.
        entity.qid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.icon = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.content = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.url = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.time = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.setExtral(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(PushDataInfo entity, long rowId) {
        // Stores the assigned row id in the entity so later updates and deletes by key find the
        // row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(PushDataInfo entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean hasKey(PushDataInfo entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
