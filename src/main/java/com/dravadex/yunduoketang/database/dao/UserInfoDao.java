/*
 * Maps UserInfo objects to the USER_INFO table through greenDAO's AbstractDao: a nullable Long id
 * and five nullable text columns, nickName, userName, mobile, headPicMax and userSign. The base
 * class fills insert and update statements with bindValues, rebuilds objects from cursor rows with
 * readEntity and readKey, and writes the inserted row id back with updateKeyAfterInsert.
 * createTable, the Property ordinals, the 1-based bind indexes and the cursor offsets all follow
 * one column order, id through userSign, so a new column must be added at the same position in
 * each.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key; ordinals 1 to 5 are the text fields in createTable order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property HeadPicMax = new Property(4, String.class, "headPicMax", false, "HEAD_PIC_MAX");
        public final static Property UserSign = new Property(5, String.class, "userSign", false, "USER_SIGN");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is INTEGER PRIMARY KEY, without AUTOINCREMENT; the text columns carry no NOT
        // NULL, so any of them may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"HEAD_PIC_MAX\" TEXT," + // 4: headPicMax
                "\"USER_SIGN\" TEXT);"); // 5: userSign
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below, id included,
        // is stored as NULL rather than a value from an earlier bind; a NULL id lets SQLite assign
        // the rowid.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        // headPicMax is ordinal 4 and so binds at index 5; the index equals the ordinal plus one
        // throughout.
        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(5, headPicMax);
        }

        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(6, userSign);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type; the two must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(5, headPicMax);
        }

        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(6, userSign);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at offset, the position where this entity's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before reading because any may be NULL; with offset 2,
        // mobile is read from column 5.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites all six fields of an existing object from the row, with NULL columns becoming
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadPicMax(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserSign(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The row id from the insert becomes the entity's id, so the same object can then be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Requires a non-null entity, unlike getKey; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
