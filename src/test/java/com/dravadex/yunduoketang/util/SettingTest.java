package com.dravadex.yunduoketang.util;

import com.dravadex.yunduoketang.YunApplation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** A new process: the settings are read again from storage. */
    private static Setting restart() {
        ReflectionHelpers.setStaticField(Setting.class, "instance", null);
        return Setting.getInstance(YunApplation.context);
    }

    @Test
    public void loginSurvivesARestartAndClearUserInfoLogsOut() {
        Setting s = Setting.getInstance();
        s.setUserId(1001);
        s.setTokenSign("sign");
        s.setStuId(5001);
        s.setSchoolId(10);
        s.setVipFlag(1);
        s.saveLoginAccount("13800000001");
        s.setToken("token");

        s = restart();
        assertEquals(1001, s.getUserId());
        assertEquals(5001, s.getStuId());
        assertEquals(10, s.getSchoolId());
        assertEquals("sign", s.getTokenSign());
        // the login's VIP flag is what the user centre reads
        assertTrue(s.isVip());

        s.clearUserInfo();
        s = restart();
        assertEquals(-1, s.getUserId());
        assertEquals(-1, s.getStuId());
        assertEquals("", s.getTokenSign());
        assertFalse(s.isVip());
        assertEquals("13800000001", s.getLoginAccount());
    }

    @Test
    public void freshInstallHasNoIdsAndAsksConsentUntilGiven() {
        Setting s = Setting.getInstance();
        assertEquals(-1, s.getUserId());
        assertEquals(1, s.getCompanyId());
        assertEquals(-1, s.getSchoolId());
        assertEquals("", s.getLoginAccount());
        assertTrue(s.isFirst());
        s.setFirst();
        assertFalse(restart().isFirst());
    }
}
