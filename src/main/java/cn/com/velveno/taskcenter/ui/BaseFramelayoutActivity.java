/*
 * Activity base with a single container layout. onBindView gets the root fragment from the
 * subclass's setRootFragment and loads it into R.id.fl_container through the support delegate.
 */
package cn.com.velveno.taskcenter.ui;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportActivity;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;

public abstract class BaseFramelayoutActivity extends BaseSupportActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_base_framelayout;
    }

    @Override
    public void onBindView() {
        BaseSupportFragment rootFragment = setRootFragment();
        getSupportDelegate().loadRootFragment(R.id.fl_container, rootFragment);
    }

    protected abstract BaseSupportFragment setRootFragment();
}
