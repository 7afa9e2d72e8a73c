/*
 * Maps TikuTopicConfig objects to the TIKU_TOPIC_CONFIG table through greenDAO's AbstractDao: a
 * nullable Long id and three nullable text columns for the chapter, quick and simulated test
 * names. bindValues fills insert and update statements, readEntity and readKey rebuild objects
 * from cursor rows, and updateKeyAfterInsert stores the new row id in the object. No column is NOT
 * NULL, so each field is null-checked on the way in and on the way out.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIKU_TOPIC_CONFIG".
 */
public class TikuTopicConfigDao extends AbstractDao<TikuTopicConfig, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_CONFIG";

    /**
     * Properties of entity TikuTopicConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 3 in the createTable column order; the bind index is one more, so
         * QuickTestName (ordinal 2) binds at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChapterTestName = new Property(1, String.class, "chapterTestName", false, "CHAPTER_TEST_NAME");
        public final static Property QuickTestName = new Property(2, String.class, "quickTestName", false, "QUICK_TEST_NAME");
        public final static Property SimulatedTestName = new Property(3, String.class, "simulatedTestName", false, "SIMULATED_TEST_NAME");
    }


    public TikuTopicConfigDao(DaoConfig config) {
        super(config);
    }

    public TikuTopicConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id without AUTOINCREMENT still aliases SQLite's rowid, so inserting a NULL id lets
        // SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAPTER_TEST_NAME\" TEXT," + // 1: chapterTestName
                "\"QUICK_TEST_NAME\" TEXT," + // 2: quickTestName
                "\"SIMULATED_TEST_NAME\" TEXT);"); // 3: simulatedTestName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicConfig entity) {
        // Clearing resets all four parameters to NULL, so each null field skipped below is stored
        // as NULL instead of a value from the statement's earlier use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chapterTestName = entity.getChapterTestName();
        if (chapterTestName != null) {
            stmt.bindString(2, chapterTestName);
        }

        String quickTestName = entity.getQuickTestName();
        if (quickTestName != null) {
            stmt.bindString(3, quickTestName);
        }

        String simulatedTestName = entity.getSimulatedTestName();
        if (simulatedTestName != null) {
            stmt.bindString(4, simulatedTestName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicConfig entity) {
        // Same bindings as the DatabaseStatement overload, for Android's statement type; both must
        // stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chapterTestName = entity.getChapterTestName();
        if (chapterTestName != null) {
            stmt.bindString(2, chapterTestName);
        }

        String quickTestName = entity.getQuickTestName();
        if (quickTestName != null) {
            stmt.bindString(3, quickTestName);
        }

        String simulatedTestName = entity.getSimulatedTestName();
        if (simulatedTestName != null) {
            stmt.bindString(4, simulatedTestName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset, which is where this entity's columns begin in the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuTopicConfig readEntity(Cursor cursor, int offset) {
        // Each of the four columns is checked for NULL before reading; with offset 0,
        // simulatedTestName comes from column 3.
        TikuTopicConfig entity = new TikuTopicConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TikuTopicConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterTestName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuickTestName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSimulatedTestName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuTopicConfig entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates and deletes address that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuTopicConfig entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopicConfig entity) {
        // Requires a non-null entity, unlike getKey; a null id means the entity has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
