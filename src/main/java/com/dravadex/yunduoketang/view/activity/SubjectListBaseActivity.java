package com.dravadex.yunduoketang.view.activity;

/**
 * Marks the user centre's row for the subject (task) list: UserBaseFragment opens the task centre
 * for a row with this class instead of starting it.
 */
public class SubjectListBaseActivity extends BaseActivity {
}
