/*
 * Maps SysConfigService objects to the SYS_CONFIG_SERVICE table through greenDAO's AbstractDao,
 * storing a nullable Long id and one NOT NULL integer, serviceMember. The base class binds
 * entities with bindValues, rebuilds them from cursor rows with readEntity and readKey, and writes
 * the inserted row id back with updateKeyAfterInsert. Columns, Property ordinals, bind indexes and
 * cursor offsets share the order id, serviceMember.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SysConfigService;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYS_CONFIG_SERVICE".
 */
public class SysConfigServiceDao extends AbstractDao<SysConfigService, Long> {

    public static final String TABLENAME = "SYS_CONFIG_SERVICE";

    /**
     * Properties of entity SysConfigService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceMember = new Property(1, int.class, "serviceMember", false, "SERVICE_MEMBER");
    }


    public SysConfigServiceDao(DaoConfig config) {
        super(config);
    }

    public SysConfigServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is still SQLite's
        // rowid and a NULL id on insert gets a key assigned, but the ids of deleted rows can be
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE_MEMBER\" INTEGER NOT NULL);"); // 1: serviceMember
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfigService entity) {
        // Clearing makes a null id reach SQLite as NULL, not as a value from the statement's
        // previous use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // serviceMember is a primitive int, so it is bound every time, widened to long, at index
        // 2.
        stmt.bindLong(2, entity.getServiceMember());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfigService entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getServiceMember());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SysConfigService readEntity(Cursor cursor, int offset) {
        // Id is null-checked because it is boxed; serviceMember comes from getInt at offset+1.
        SysConfigService entity = new SysConfigService( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysConfigService entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceMember(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SysConfigService entity, long rowId) {
        // Stores the row id from the insert as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SysConfigService entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysConfigService entity) {
        // entity must be non-null here, unlike in getKey; a null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
