package com.dravadex.yunduoketang.util;

import android.content.Context;

import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoPermissionDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;

import java.util.List;

public class SqlUtil {

    /** The play permission of one downloaded lecture for a user, or null. */
    public static DownLoadVideoPermission getDownLoadVideoPermissionByFilter(DaoSession daoSession, long userId, long classTypeId, long lectureId) {
        List<DownLoadVideoPermission> list = daoSession.getDownLoadVideoPermissionDao().queryBuilder()
                .where(DownLoadVideoPermissionDao.Properties.UserId.eq(userId),
                        DownLoadVideoPermissionDao.Properties.ClassTypeId.eq(classTypeId),
                        DownLoadVideoPermissionDao.Properties.LectureId.eq(lectureId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * After a login, the study records made while logged out (user id -1) become the new user's,
     * so the upload service sends them under that user.
     */
    public static void upNoLoginUserExercise2LoginUserExercise(DaoSession daoSession, Context context) {
        long userId = Setting.getInstance(context).getUserId();
        if (userId == -1) return;
        SubmitStudyProgressBeanDao dao = daoSession.getSubmitStudyProgressBeanDao();
        List<SubmitStudyProgressBean> rows = dao.queryBuilder().where(SubmitStudyProgressBeanDao.Properties.UserId.eq(-1L)).list();
        for (SubmitStudyProgressBean row : rows) {
            row.setUserId(userId);
        }
        dao.updateInTx(rows);
    }
}
