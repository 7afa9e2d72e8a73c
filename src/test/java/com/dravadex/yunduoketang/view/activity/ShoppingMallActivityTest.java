/*
 * Checks the shopping-mall screen against the test server. After a login, the web view loads the
 * mall page with a token, a platform and a time query, and the title is set. Back presses and the
 * toolbar's left button step back through the web history while it has entries, and finish the
 * activity once it has none. The right button finishes the activity at once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.view.widget.BrowserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallActivityTest {

    @Test
    public void mallPageOpensWithTheMallTokenAndBackWalksTheWebHistory() {
        String root = TestServer.use();
        TestServer.login("13800000001", "123456");
        ShoppingMallActivity activity = Robolectric.buildActivity(ShoppingMallActivity.class).setup().get();
        BrowserView web = activity.findViewById(R.id.shopping_webview);
        TestServer.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The root is quoted so its dots and slashes match literally; the token must be word
        // characters and t must be digits, so root + "page/mall?token=ab12&platform=app&t=123"
        // matches.
        assertTrue(url, url.matches(Pattern.quote(root + "page/mall?token=") + "\\w+&platform=app&t=\\d+"));
        assertEquals("积分商城", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        TestServer.click(activity.findViewById(R.id.toolbar_left));
        // There are two goBack calls, one from the system back press and one from the toolbar's
        // left button, because setCanGoBack reports history for both.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeLeavesAtOnce() {
        TestServer.use();
        ShoppingMallActivity activity = Robolectric.buildActivity(ShoppingMallActivity.class).setup().get();
        TestServer.click(activity.findViewById(R.id.toolbar_right));
        assertTrue(activity.isFinishing());
    }
}
