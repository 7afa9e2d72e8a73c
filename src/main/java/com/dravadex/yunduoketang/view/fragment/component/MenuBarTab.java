package com.dravadex.yunduoketang.view.fragment.component;

/**
 * Marks the screen that holds the bottom menu bar (MainActivity): the tabs are found there by
 * their title resource (getTabPosition) and selected with selectTab.
 */
public interface MenuBarTab {
}
