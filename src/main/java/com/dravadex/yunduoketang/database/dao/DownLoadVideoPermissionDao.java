/*
 * Persists DownLoadVideoPermission entities in a six-column table: an auto-incremented row key,
 * four required long columns and an optional Integer count. bindValues maps an entity to statement
 * parameters for writes, readKey and the two readEntity forms rebuild a key, a new entity or an
 * existing one from a cursor row, and updateKeyAfterInsert copies the generated key back. The
 * greenDAO base class calls these, and DaoSession supplies the config and session.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_VIDEO_PERMISSION".
 */
public class DownLoadVideoPermissionDao extends AbstractDao<DownLoadVideoPermission, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO_PERMISSION";

    /**
     * Properties of entity DownLoadVideoPermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Type long.class rather than Long marks these four columns as required: the table
         * declares them NOT NULL and they are bound and read without null checks.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ClassTypeId = new Property(2, long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property LectureId = new Property(3, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property PlayUUID = new Property(4, long.class, "playUUID", false, "PLAY_U_U_I_D");
        public final static Property ResidueDegree = new Property(5, Integer.class, "residueDegree", false, "RESIDUE_DEGREE");
    }


    public DownLoadVideoPermissionDao(DaoConfig config) {
        super(config);
    }

    public DownLoadVideoPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, unlike COURSE_LIST,
        // MARQUEE_BEAN and MENU_BAR_BEAN, which use a plain INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO_PERMISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"CLASS_TYPE_ID\" INTEGER NOT NULL," + // 2: classTypeId
                "\"LECTURE_ID\" INTEGER NOT NULL," + // 3: lectureId
                "\"PLAY_U_U_I_D\" INTEGER NOT NULL," + // 4: playUUID
                "\"RESIDUE_DEGREE\" INTEGER);"); // 5: residueDegree
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO_PERMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideoPermission entity) {
        // Clearing first lets unbound parameters 1 and 6 act as NULL for this entity rather than
        // keep values from the statement's last use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bound unconditionally with no null check, matching the NOT NULL columns.
        stmt.bindLong(2, entity.getUserId());

        stmt.bindLong(3, entity.getClassTypeId());

        stmt.bindLong(4, entity.getLectureId());

        stmt.bindLong(5, entity.getPlayUUID());

        // The Integer is bound through bindLong by widening; when it is null the parameter stays
        // cleared and RESIDUE_DEGREE is stored as NULL.
        Integer residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(6, residueDegree);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideoPermission entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getUserId());

        stmt.bindLong(3, entity.getClassTypeId());

        stmt.bindLong(4, entity.getLectureId());

        stmt.bindLong(5, entity.getPlayUUID());

        Integer residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(6, residueDegree);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadVideoPermission readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor by position, so their order must follow the entity
        // constructor's parameter order and the column ordinals 0 to 5.
        DownLoadVideoPermission entity = new DownLoadVideoPermission( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadVideoPermission entity, int offset) {
        // Fills an existing entity from the row instead of allocating one, using the same column
        // offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setClassTypeId(cursor.getLong(offset + 2));
        entity.setLectureId(cursor.getLong(offset + 3));
        entity.setPlayUUID(cursor.getLong(offset + 4));
        entity.setResidueDegree(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideoPermission entity, long rowId) {
        // rowId is the value SQLite assigned to _id; storing it lets hasKey return true for this
        // entity from now on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadVideoPermission entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadVideoPermission entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
