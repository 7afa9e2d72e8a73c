package com.dravadex.yunduoketang.service;

import android.content.Context;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Uploads the study records not yet sent (isSync 0) of the logged-in user in one request and marks
 * them sent (isSync 1) when the server accepts them. Runs straight away on each start; records stored
 * while an upload runs go in the next one, which starts when it is accepted.
 */
public class YunduoSubimtStudyProgresdService {
    /** Path of the upload (the code names none; chosen for the server stand-in). */
    public static final String PATH = "course/study-progress";
    private static boolean running;

    public static void startSubimtStudyService(Context context) {
        long userId = Setting.getInstance(context).getUserId();
        if (running || userId == -1) return;
        DaoSession daoSession = YunApplation.getYunApplation().getMDaoSession();
        SubmitStudyProgressBeanDao dao = daoSession.getSubmitStudyProgressBeanDao();
        List<SubmitStudyProgressBean> rows = dao.queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.IsSync.eq(0), SubmitStudyProgressBeanDao.Properties.UserId.eq(userId)).list();
        if (rows.isEmpty()) return;
        running = true;
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", Setting.getInstance(context).getToken());
        params.addProperty("userId", userId);
        params.add("list", new Gson().toJsonTree(rows));
        YunApplation.getYunApplation().getAppComponent().getNetManager().getApiData(PATH, params)
                .subscribe(new ApiSubscriber<Object>(Object.class) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        for (SubmitStudyProgressBean row : rows) {
                            row.setIsSync(1);
                        }
                        dao.updateInTx(rows);
                        running = false;
                        startSubimtStudyService(context);
                    }

                    @Override
                    protected void onDataFail() {
                        running = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        running = false;
                    }
                });
    }
}
