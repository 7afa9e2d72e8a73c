/*
 * Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword, not served): loads the root
 * fragment into a container with a real fragment transaction and hands Back to the top fragment
 * first, then to the activity's onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivityDelegate {
    private final SupportActivity mActivity;

    public SupportActivityDelegate(SupportActivity activity) {
        mActivity = activity;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    public void onBackPressed() {
        if (!dispatchBack(mActivity.getSupportFragmentManager())) mActivity.onBackPressedSupport();
    }

    /** The last added, visible ISupportFragment (its own children first) gets Back. */
    private static boolean dispatchBack(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return dispatchBack(f.getChildFragmentManager()) || ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    public void onBackPressedSupport() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) manager.popBackStack();
        else mActivity.finish();
    }
}
