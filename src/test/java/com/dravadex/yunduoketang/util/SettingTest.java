package com.dravadex.yunduoketang.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The login's VIP flag is the VIP state the user centre reads: one stored value. */
    @Test
    public void theLoginsVipFlagIsTheVipStateTheUserCentreReads() {
        Setting.getInstance().setVipFlag(1);
        assertTrue(Setting.getInstance().isVip());
    }
}
