/*
 * Maps SubmitStudyProgressBean objects to rows of the SUBMIT_STUDY_PROGRESS_BEAN table through
 * greenDAO's AbstractDao: an auto-incremented nullable Long id plus seven NOT NULL integer
 * columns. The base class calls bindValues to fill insert and update statements, readEntity and
 * readKey to rebuild objects from cursor rows, and updateKeyAfterInsert to copy the new row id
 * into the object. One column order, id first and IS_SYNC last, is shared by createTable, the
 * Property ordinals, the 1-based bind indexes and the cursor offsets, so a new column has to be
 * added at the same place in all of them.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_STUDY_PROGRESS_BEAN".
 */
public class SubmitStudyProgressBeanDao extends AbstractDao<SubmitStudyProgressBean, Long> {

    public static final String TABLENAME = "SUBMIT_STUDY_PROGRESS_BEAN";

    /**
     * Properties of entity SubmitStudyProgressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive long and int types here match the NOT NULL columns; only Id uses a boxed
         * type, so it alone may be null.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ClassTypeId = new Property(2, long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property LectureId = new Property(3, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property StudyLength = new Property(4, long.class, "studyLength", false, "STUDY_LENGTH");
        public final static Property TotalMills = new Property(5, long.class, "totalMills", false, "TOTAL_MILLS");
        /**
         * The column is PALY_U_U_I_D, with one underscore before each capital of palyUUID; raw SQL
         * must use that exact spelling.
         */
        public final static Property PalyUUID = new Property(6, long.class, "palyUUID", false, "PALY_U_U_I_D");
        /**
         * isSync is the only int field; bindValues widens it to long and readEntity reads it back
         * with getInt.
         */
        public final static Property IsSync = new Property(7, int.class, "isSync", false, "IS_SYNC");
    }


    public SubmitStudyProgressBeanDao(DaoConfig config) {
        super(config);
    }

    public SubmitStudyProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_STUDY_PROGRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"CLASS_TYPE_ID\" INTEGER NOT NULL," + // 2: classTypeId
                "\"LECTURE_ID\" INTEGER NOT NULL," + // 3: lectureId
                "\"STUDY_LENGTH\" INTEGER NOT NULL," + // 4: studyLength
                "\"TOTAL_MILLS\" INTEGER NOT NULL," + // 5: totalMills
                "\"PALY_U_U_I_D\" INTEGER NOT NULL," + // 6: palyUUID
                "\"IS_SYNC\" INTEGER NOT NULL);"); // 7: isSync
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_STUDY_PROGRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitStudyProgressBean entity) {
        // Clearing leaves the id unbound as SQL NULL when it is null, so AUTOINCREMENT assigns one
        // instead of a key left over from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The seven value columns are bound without null checks because their getters return
        // primitives; the bind index is the ordinal plus one, so userId (ordinal 1) goes to index
        // 2.
        stmt.bindLong(2, entity.getUserId());

        stmt.bindLong(3, entity.getClassTypeId());

        stmt.bindLong(4, entity.getLectureId());

        stmt.bindLong(5, entity.getStudyLength());

        stmt.bindLong(6, entity.getTotalMills());

        stmt.bindLong(7, entity.getPalyUUID());

        stmt.bindLong(8, entity.getIsSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitStudyProgressBean entity) {
        // Same bindings as the overload above, for Android's own statement type; the two must stay
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getUserId());

        stmt.bindLong(3, entity.getClassTypeId());

        stmt.bindLong(4, entity.getLectureId());

        stmt.bindLong(5, entity.getStudyLength());

        stmt.bindLong(6, entity.getTotalMills());

        stmt.bindLong(7, entity.getPalyUUID());

        stmt.bindLong(8, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubmitStudyProgressBean readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked; the other columns are NOT NULL, so getLong and getInt read
        // them directly. Constructor arguments follow column order, so offset+5 is totalMills.
        SubmitStudyProgressBean entity = new SubmitStudyProgressBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getInt(offset + 7) //
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubmitStudyProgressBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setClassTypeId(cursor.getLong(offset + 2));
        entity.setLectureId(cursor.getLong(offset + 3));
        entity.setStudyLength(cursor.getLong(offset + 4));
        entity.setTotalMills(cursor.getLong(offset + 5));
        entity.setPalyUUID(cursor.getLong(offset + 6));
        entity.setIsSync(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubmitStudyProgressBean entity, long rowId) {
        // Copies the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubmitStudyProgressBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitStudyProgressBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
