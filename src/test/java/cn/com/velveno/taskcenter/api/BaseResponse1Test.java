/*
 * Parses BaseResponse1 JSON with Gson and checks which flag values count as success: 0 and 200
 * succeed, 1 fails and exposes msg through getMessage.
 */
package cn.com.velveno.taskcenter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseResponse1Test {
    private final Gson gson = new Gson();

    /**
     * The anonymous TypeToken subclass keeps the List<String> type argument, which erasure would
     * otherwise drop, so data comes back as a list of strings.
     */
    private BaseResponse1<List<String>> parse(String json) {
        return gson.fromJson(json, new TypeToken<BaseResponse1<List<String>>>() {}.getType());
    }

    @Test
    public void flagZeroAndTwoHundredSucceedOthersFail() {
        BaseResponse1<List<String>> ok = parse("{\"flag\":0,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}");
        assertTrue(ok.isSucceed());
        assertEquals(2, ok.getData().size());
        assertTrue(parse("{\"flag\":200,\"data\":[]}").isSucceed());
        // No data field is given here, yet the message is still read from msg.
        BaseResponse1<List<String>> fail = parse("{\"flag\":1,\"msg\":\"token invalid\"}");
        assertFalse(fail.isSucceed());
        assertEquals("token invalid", fail.getMessage());
    }
}
