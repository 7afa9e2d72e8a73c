/*
 * Injects SubjectHistoryActivity's mDaoSession. Each injectMembers call takes one DaoSession from
 * the provider and assigns it to the field directly, so the field must be visible to this package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates (no annotation processor runs).
 */
public final class SubjectHistoryActivity_MembersInjector implements MembersInjector<SubjectHistoryActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public SubjectHistoryActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<SubjectHistoryActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new SubjectHistoryActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SubjectHistoryActivity instance) {
    // The provider is asked on each injection, not once at construction, so whatever it returns at
    // that moment is used.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(SubjectHistoryActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
