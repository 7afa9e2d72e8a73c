/*
 * Maps Course objects to and from rows of the COURSE SQLite table through greenDAO's AbstractDao.
 * Properties gives each field an ordinal, a Java type and a column name, and createTable and
 * dropTable manage the table itself. When writing, bindValues copies the fields into statement
 * parameters 1 to 18. When reading, readKey and readEntity pull columns offset+0 to offset+17 from
 * a cursor. After an insert, updateKeyAfterInsert stores the new row id in the object. Four things
 * must stay in the same order: the Properties ordinals, the CREATE TABLE column list, the bind
 * indexes (ordinal plus one) and the cursor offsets.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE".
 */
public class CourseDao extends AbstractDao<Course, Long> {

    /**
     * createTable and dropTable write the same quoted table name into their SQL by hand, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property whose primary-key flag is true, and it maps to the "_id"
         * column. Ordinal 0 is read at offset+0 and bound at parameter index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the property's position in the CREATE TABLE list. For example,
         * ClassTypeId has ordinal 1, so it is read at cursor offset+1 and bound at parameter index
         * 2.
         */
        public final static Property ClassTypeId = new Property(1, Long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * The three price properties are Double and are stored in REAL columns through bindDouble
         * and getDouble.
         */
        public final static Property OriginalPrice = new Property(3, Double.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property RealPrice = new Property(4, Double.class, "realPrice", false, "REAL_PRICE");
        public final static Property VipPrice = new Property(5, Double.class, "vipPrice", false, "VIP_PRICE");
        /**
         * The Integer properties from here on are stored in INTEGER columns. They are bound with
         * bindLong, which widens the int, and read back with getInt.
         */
        public final static Property ItemOneId = new Property(6, Integer.class, "itemOneId", false, "ITEM_ONE_ID");
        public final static Property ItemSecondId = new Property(7, Integer.class, "itemSecondId", false, "ITEM_SECOND_ID");
        public final static Property Cover = new Property(8, String.class, "cover", false, "COVER");
        public final static Property BuyNums = new Property(9, Integer.class, "buyNums", false, "BUY_NUMS");
        public final static Property FaceFlag = new Property(10, Integer.class, "faceFlag", false, "FACE_FLAG");
        public final static Property LiveFlag = new Property(11, Integer.class, "liveFlag", false, "LIVE_FLAG");
        public final static Property VideoFlag = new Property(12, Integer.class, "videoFlag", false, "VIDEO_FLAG");
        public final static Property RemoteFlag = new Property(13, Integer.class, "remoteFlag", false, "REMOTE_FLAG");
        public final static Property CourseNum = new Property(14, Integer.class, "courseNum", false, "COURSE_NUM");
        public final static Property ComId = new Property(15, Integer.class, "comId", false, "COM_ID");
        public final static Property MemberFlag = new Property(16, Integer.class, "memberFlag", false, "MEMBER_FLAG");

        /**
         * MeetFlag is the last column, with ordinal 17 and bind index 18. A new column added after
         * it would need ordinal 18, bind index 19 and cursor offset+18 everywhere.
         */
        public final static Property MeetFlag = new Property(17, Integer.class, "meetFlag", false, "MEET_FLAG");
    }


    public CourseDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but it also hands a DaoSession to the base class.
     */
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " clause makes the call do nothing if the
        // table already exists, instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new, never-reused
        // id when the inserted id is NULL. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_TYPE_ID\" INTEGER," + // 1: classTypeId
                "\"NAME\" TEXT," + // 2: name
                "\"ORIGINAL_PRICE\" REAL," + // 3: originalPrice
                "\"REAL_PRICE\" REAL," + // 4: realPrice
                "\"VIP_PRICE\" REAL," + // 5: vipPrice
                "\"ITEM_ONE_ID\" INTEGER," + // 6: itemOneId
                "\"ITEM_SECOND_ID\" INTEGER," + // 7: itemSecondId
                "\"COVER\" TEXT," + // 8: cover
                "\"BUY_NUMS\" INTEGER," + // 9: buyNums
                "\"FACE_FLAG\" INTEGER," + // 10: faceFlag
                "\"LIVE_FLAG\" INTEGER," + // 11: liveFlag
                "\"VIDEO_FLAG\" INTEGER," + // 12: videoFlag
                "\"REMOTE_FLAG\" INTEGER," + // 13: remoteFlag
                "\"COURSE_NUM\" INTEGER," + // 14: courseNum
                "\"COM_ID\" INTEGER," + // 15: comId
                "\"MEMBER_FLAG\" INTEGER," + // 16: memberFlag
                "\"MEET_FLAG\" INTEGER);"); // 17: meetFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, the "IF EXISTS " clause lets the drop succeed even if the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Clearing the bindings first matters when the statement is reused. A field that is null
        // in this entity is skipped, so without the clear its parameter would still hold the
        // previous entity's value instead of going back to NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite sees NULL and assigns the row id itself
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long classTypeId = entity.getClassTypeId();
        if (classTypeId != null) {
            stmt.bindLong(2, classTypeId);
        }

        // Null strings are skipped rather than bound, which stores them as SQL NULL instead of an
        // empty string.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindDouble(4, originalPrice);
        }

        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(5, realPrice);
        }

        Double vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindDouble(6, vipPrice);
        }

        // The Integer is unboxed and widened to long for bindLong. The value is unchanged, so
        // reading it back with getInt returns the same number.
        Integer itemOneId = entity.getItemOneId();
        if (itemOneId != null) {
            stmt.bindLong(7, itemOneId);
        }

        Integer itemSecondId = entity.getItemSecondId();
        if (itemSecondId != null) {
            stmt.bindLong(8, itemSecondId);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }

        Integer buyNums = entity.getBuyNums();
        if (buyNums != null) {
            stmt.bindLong(10, buyNums);
        }

        Integer faceFlag = entity.getFaceFlag();
        if (faceFlag != null) {
            stmt.bindLong(11, faceFlag);
        }

        Integer liveFlag = entity.getLiveFlag();
        if (liveFlag != null) {
            stmt.bindLong(12, liveFlag);
        }

        Integer videoFlag = entity.getVideoFlag();
        if (videoFlag != null) {
            stmt.bindLong(13, videoFlag);
        }

        Integer remoteFlag = entity.getRemoteFlag();
        if (remoteFlag != null) {
            stmt.bindLong(14, remoteFlag);
        }

        Integer courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindLong(15, courseNum);
        }

        Integer comId = entity.getComId();
        if (comId != null) {
            stmt.bindLong(16, comId);
        }

        Integer memberFlag = entity.getMemberFlag();
        if (memberFlag != null) {
            stmt.bindLong(17, memberFlag);
        }

        Integer meetFlag = entity.getMeetFlag();
        if (meetFlag != null) {
            stmt.bindLong(18, meetFlag);
        }
    }

    /**
     * This overload does the same mapping for Android's SQLiteStatement. It must bind exactly the
     * same indexes as the DatabaseStatement overload above, or rows written through the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long classTypeId = entity.getClassTypeId();
        if (classTypeId != null) {
            stmt.bindLong(2, classTypeId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindDouble(4, originalPrice);
        }

        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(5, realPrice);
        }

        Double vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindDouble(6, vipPrice);
        }

        Integer itemOneId = entity.getItemOneId();
        if (itemOneId != null) {
            stmt.bindLong(7, itemOneId);
        }

        Integer itemSecondId = entity.getItemSecondId();
        if (itemSecondId != null) {
            stmt.bindLong(8, itemSecondId);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }

        Integer buyNums = entity.getBuyNums();
        if (buyNums != null) {
            stmt.bindLong(10, buyNums);
        }

        Integer faceFlag = entity.getFaceFlag();
        if (faceFlag != null) {
            stmt.bindLong(11, faceFlag);
        }

        Integer liveFlag = entity.getLiveFlag();
        if (liveFlag != null) {
            stmt.bindLong(12, liveFlag);
        }

        Integer videoFlag = entity.getVideoFlag();
        if (videoFlag != null) {
            stmt.bindLong(13, videoFlag);
        }

        Integer remoteFlag = entity.getRemoteFlag();
        if (remoteFlag != null) {
            stmt.bindLong(14, remoteFlag);
        }

        Integer courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindLong(15, courseNum);
        }

        Integer comId = entity.getComId();
        if (comId != null) {
            stmt.bindLong(16, comId);
        }

        Integer memberFlag = entity.getMemberFlag();
        if (memberFlag != null) {
            stmt.bindLong(17, memberFlag);
        }

        Integer meetFlag = entity.getMeetFlag();
        if (meetFlag != null) {
            stmt.bindLong(18, meetFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. A NULL key comes back as null rather than 0, which is what
        // getLong would give for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // The offset lets this row's columns start later in a wider cursor. For example, with
        // offset 3, id is read from column 3 and meetFlag from column 20. Each NULL column becomes
        // a null field instead of a zero, and the arguments are passed to the constructor by
        // position in column order.
        Course entity = new Course( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // classTypeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // originalPrice
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // realPrice
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // vipPrice
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // itemOneId
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // itemSecondId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cover
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // buyNums
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // faceFlag
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // liveFlag
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // videoFlag
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // remoteFlag
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // courseNum
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // comId
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // memberFlag
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // meetFlag

        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // This fills an existing object in place, using the same column-to-field mapping as the
        // constructor path. Every field is overwritten, including with null when the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassTypeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalPrice(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setRealPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setVipPrice(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setItemOneId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setItemSecondId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuyNums(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFaceFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLiveFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setVideoFlag(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRemoteFlag(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCourseNum(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setComId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMemberFlag(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMeetFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // The id SQLite assigned is written back into the entity, so later calls to getKey and
        // hasKey see the inserted row's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Course entity) {
        // A null entity returns a null key instead of throwing an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Course entity) {
        // Unlike getKey, there is no null check here, so a null entity throws a
        // NullPointerException. A new entity whose id has not been assigned yet returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity, with no condition.
        return true;
    }

}
