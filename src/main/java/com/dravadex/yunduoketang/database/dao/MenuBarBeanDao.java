/*
 * Persists MenuBarBean entities in MENU_BAR_BEAN: a Long row key, a name, a required int sequence
 * and a page type string. bindValues turns an entity into statement parameters, readKey and the
 * two readEntity forms rebuild a key or entity from a cursor row, and updateKeyAfterInsert writes
 * the assigned key back. The greenDAO base class drives these calls, and DaoSession supplies the
 * config.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.MenuBarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU_BAR_BEAN".
 */
public class MenuBarBeanDao extends AbstractDao<MenuBarBean, Long> {

    public static final String TABLENAME = "MENU_BAR_BEAN";

    /**
     * Properties of entity MenuBarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared with int.class, so SEQUENCE is NOT NULL and is bound and read without the null
         * checks the other columns get.
         */
        public final static Property Sequence = new Property(2, int.class, "sequence", false, "SEQUENCE");
        public final static Property PageType = new Property(3, String.class, "pageType", false, "PAGE_TYPE");
    }


    public MenuBarBeanDao(DaoConfig config) {
        super(config);
    }

    public MenuBarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the positions: id 0, name 1, sequence 2, pageType 3, which
        // bindValues (index + 1) and readEntity (offset + index) both assume.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_BAR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEQUENCE\" INTEGER NOT NULL," + // 2: sequence
                "\"PAGE_TYPE\" TEXT);"); // 3: pageType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_BAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuBarBean entity) {
        // Clearing matters because id, name and pageType bind only when non-null; otherwise a null
        // field would inherit the prior entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The int widens to long for binding; a sequence of 3 is stored as INTEGER 3.
        stmt.bindLong(3, entity.getSequence());

        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(4, pageType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuBarBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        stmt.bindLong(3, entity.getSequence());

        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(4, pageType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MenuBarBean readEntity(Cursor cursor, int offset) {
        // Positional constructor call; argument order must match MenuBarBean's constructor, e.g.
        // the int sequence must stay third.
        MenuBarBean entity = new MenuBarBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MenuBarBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt reads SEQUENCE with no isNull check, relying on the NOT NULL column.
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setPageType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MenuBarBean entity, long rowId) {
        // Stores the rowid from the insert, e.g. 12, into the entity so getKey and hasKey see it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenuBarBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenuBarBean entity) {
        // False while getId() is null, true once updateKeyAfterInsert or readEntity has set it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
