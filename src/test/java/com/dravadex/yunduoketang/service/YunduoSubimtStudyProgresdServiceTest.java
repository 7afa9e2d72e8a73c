/*
 * Checks that YunduoSubimtStudyProgresdService uploads the SubmitStudyProgressBean rows whose
 * isSync is 0 and marks them synced. It uses the application's greenDAO session and a user logged
 * in through TestServer.login. Accepted records are counted through AppApi's static studyRecords
 * array. The service's static running flag tells when a refused upload has ended.
 */
package com.dravadex.yunduoketang.service;

import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import apiserver.AppApi;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YunduoSubimtStudyProgresdServiceTest {
    private SubmitStudyProgressBeanDao dao;

    @Before
    public void setUp() {
        TestServer.use();
        dao = YunApplation.getYunApplation().getMDaoSession().getSubmitStudyProgressBeanDao();
    }

    /**
     * Stores one 60-length record for class type 7 and lecture 8; a userId of -1 stands for a
     * record made before login.
     */
    private void record(long userId, int isSync) {
        SubmitStudyProgressBean bean = new SubmitStudyProgressBean();
        bean.setUserId(userId);
        bean.setClassTypeId(7);
        bean.setLectureId(8);
        bean.setStudyLength(60);
        bean.setIsSync(isSync);
        dao.insert(bean);
    }

    /**
     * The rows still waiting for upload.
     */
    private long unsynced() {
        return dao.queryBuilder().where(SubmitStudyProgressBeanDao.Properties.IsSync.eq(0)).count();
    }

    @Test
    public void uploadsTheRecordsMadeBeforeAndAfterLoginAndMarksThemSynced() {
        JsonArray received = ReflectionHelpers.getStaticField(AppApi.class, "studyRecords");
        // The size is taken first, so only this test's uploads are counted.
        int before = received.size();
        record(-1, 0);
        TestServer.login("13800000001", "123456");
        // The expected three uploads include the record made with userId -1, so this call has to
        // make that row uploadable for the logged-in user.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(YunApplation.getYunApplation().getMDaoSession(), YunApplation.context);
        record(Setting.getInstance().getUserId(), 0);
        record(Setting.getInstance().getUserId(), 1);

        YunduoSubimtStudyProgresdService.startSubimtStudyService(YunApplation.context);
        // stored while that upload runs: it goes in the next upload, and nothing is sent twice
        record(Setting.getInstance().getUserId(), 0);
        YunduoSubimtStudyProgresdService.startSubimtStudyService(YunApplation.context);
        TestServer.await(() -> unsynced() == 0);
        // Four rows remain because uploading deletes nothing. The server gets exactly three: the
        // row already marked 1 is not sent, and none goes twice.
        assertEquals(4, dao.count());
        assertEquals(before + 3, received.size());
    }

    @Test
    public void recordsStayUnsyncedWhenTheServerRefuses() {
        TestServer.login("13800000001", "123456");
        record(Setting.getInstance().getUserId(), 0);
        // With an invalid token the server refuses the upload, and the row must stay unsynced.
        Setting.getInstance().setToken("not-a-token");

        YunduoSubimtStudyProgresdService.startSubimtStudyService(YunApplation.context);
        // The unsynced count does not change on a refusal, so the wait is on the service's running
        // flag instead.
        TestServer.await(() -> !ReflectionHelpers.<Boolean>getStaticField(YunduoSubimtStudyProgresdService.class, "running"));
        assertEquals(1, unsynced());

        // A fresh login restores a valid token, and the same row then goes through: a refused
        // upload leaves it for a later run.
        TestServer.login("13800000001", "123456");
        YunduoSubimtStudyProgresdService.startSubimtStudyService(YunApplation.context);
        TestServer.await(() -> unsynced() == 0);
    }
}
