/*
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword, not served): a fragment that can take
 * Back before its activity does and that is told when it is first shown.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {
    /** true when the fragment handled Back itself. */
    boolean onBackPressedSupport();

    void onLazyInitView(@Nullable Bundle savedInstanceState);
}
