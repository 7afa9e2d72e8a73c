/*
 * Maps TemplateStyle objects to the TEMPLATE_STYLE table through greenDAO's AbstractDao: a
 * nullable Long id, three NOT NULL integer columns and one nullable text column, themeColor. The
 * base class fills insert and update statements through bindValues, builds objects from cursor
 * rows through readEntity and readKey, and sets the key after an insert through
 * updateKeyAfterInsert. Columns, Property ordinals, bind indexes and cursor offsets keep one
 * order, id through themeColor.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TemplateStyle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMPLATE_STYLE".
 */
public class TemplateStyleDao extends AbstractDao<TemplateStyle, Long> {

    public static final String TABLENAME = "TEMPLATE_STYLE";

    /**
     * Properties of entity TemplateStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IndexTemplateStyle = new Property(1, int.class, "indexTemplateStyle", false, "INDEX_TEMPLATE_STYLE");
        public final static Property PersonalCenterTemplateStyle = new Property(2, int.class, "personalCenterTemplateStyle", false, "PERSONAL_CENTER_TEMPLATE_STYLE");
        public final static Property WrapFlag = new Property(3, int.class, "wrapFlag", false, "WRAP_FLAG");
        /**
         * ThemeColor is the only value property with a reference type, so apart from Id it alone
         * can be null.
         */
        public final static Property ThemeColor = new Property(4, String.class, "themeColor", false, "THEME_COLOR");
    }


    public TemplateStyleDao(DaoConfig config) {
        super(config);
    }

    public TemplateStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT, so a row inserted with a NULL id gets a rowid from SQLite that
        // may repeat one freed by a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INDEX_TEMPLATE_STYLE\" INTEGER NOT NULL," + // 1: indexTemplateStyle
                "\"PERSONAL_CENTER_TEMPLATE_STYLE\" INTEGER NOT NULL," + // 2: personalCenterTemplateStyle
                "\"WRAP_FLAG\" INTEGER NOT NULL," + // 3: wrapFlag
                "\"THEME_COLOR\" TEXT);"); // 4: themeColor
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateStyle entity) {
        // Clearing matters for the two nullable fields: a null id or themeColor is left unbound
        // and so stored as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The three int fields are bound with no null check, widened to long; index 2 holds
        // ordinal 1.
        stmt.bindLong(2, entity.getIndexTemplateStyle());

        stmt.bindLong(3, entity.getPersonalCenterTemplateStyle());

        stmt.bindLong(4, entity.getWrapFlag());

        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(5, themeColor);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateStyle entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type; change both
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getIndexTemplateStyle());

        stmt.bindLong(3, entity.getPersonalCenterTemplateStyle());

        stmt.bindLong(4, entity.getWrapFlag());

        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(5, themeColor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TemplateStyle readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: offsets 1 to 3 are read with getInt, and offset 4 is
        // checked for NULL because themeColor may be absent. With offset 2, themeColor comes from
        // column 6.
        TemplateStyle entity = new TemplateStyle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TemplateStyle entity, int offset) {
        // Refills an existing object instead of creating one, reading the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndexTemplateStyle(cursor.getInt(offset + 1));
        entity.setPersonalCenterTemplateStyle(cursor.getInt(offset + 2));
        entity.setWrapFlag(cursor.getInt(offset + 3));
        entity.setThemeColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TemplateStyle entity, long rowId) {
        // The row id from the insert becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemplateStyle entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemplateStyle entity) {
        // Requires a non-null entity; true once an id is set, either by the caller or after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
