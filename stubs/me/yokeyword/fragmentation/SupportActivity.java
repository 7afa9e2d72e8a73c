/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword, not served): an AppCompatActivity
 * whose Back goes through SupportActivityDelegate.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    /** Reached when no fragment took Back: pops the back stack, or finishes on the root. */
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }
}
