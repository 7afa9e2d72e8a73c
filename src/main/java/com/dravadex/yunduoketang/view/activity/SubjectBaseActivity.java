package com.dravadex.yunduoketang.view.activity;

/**
 * Base of the subject (question bank) screens: the subject and question-bank ids they work on.
 */
public abstract class SubjectBaseActivity extends BaseActivity {
    public int mSubjectId;
    public int mTikuId;
}
