/*
 * Supplies the app-scoped NetManager and database session from the Context given at construction;
 * both methods are @Singleton, so the component calls each one only once.
 */
package com.dravadex.yunduoketang.component;

import android.content.Context;

import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    public static final String DB_NAME = "yunduo.db";
    private final Context mContext;

    /**
     * The context is kept for the module's life and is used to open the database file named
     * DB_NAME.
     */
    public AppModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    NetManager provideNetManager() {
        return NetManager.getInstance();
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession() {
        // DevOpenHelper opens or creates the file, getWritableDb returns it writable, and one
        // session is made over it.
        return new DaoMaster(new DaoMaster.DevOpenHelper(mContext, DB_NAME).getWritableDb()).newSession();
    }
}
