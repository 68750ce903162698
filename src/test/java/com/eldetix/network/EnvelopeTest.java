/*
 * Tests how LogisStatusFunc turns a Gson-parsed {code, msg, data} envelope into its data or a
 * LogisApiException. Code "200" with data gives the data, and "200" with null data fails with
 * DATA_IS_NULL. Another code fails and keeps the server's msg on the exception's envelope. A null
 * envelope fails with detail message "500" and no envelope.
 */
package com.eldetix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/**
 * The server's envelope {code, msg, data} as the typed API layer unwraps it.
 */
public class EnvelopeTest {

    private static LogisStatusVo<String> vo(String json) {
        // The anonymous TypeToken keeps the String type argument that erasure would drop, so Gson
        // reads the data field as a String.
        return new Gson().fromJson(json, new TypeToken<LogisStatusVo<String>>() { }.getType());
    }

    private static LogisApiException failure(String json) {
        try {
            new LogisStatusFunc<String>().apply(vo(json));
        } catch (LogisApiException e) {
            return e;
        }
        // fail throws an AssertionError, so the return below exists only to satisfy the compiler.
        fail("no exception for " + json);
        return null;
    }

    @Test
    public void successWithDataGivesTheData() {
        assertEquals("x", new LogisStatusFunc<String>().apply(vo("{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"x\"}")));
    }

    @Test
    public void successWithoutDataIsTheDataIsNullCode() {
        // The zero delta makes this a floating-point comparison that still has to match exactly.
        assertEquals(LogisStatusFunc.DATA_IS_NULL, failure("{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}").getCode(), 0);
    }

    @Test
    public void anotherCodeCarriesTheServersMessage() {
        LogisApiException e = failure("{\"code\":\"500\",\"msg\":\"短信验证码错误\",\"data\":null}");
        assertEquals("短信验证码错误", e.getLogisStatusVo().getMsg());
    }

    @Test
    public void noResponseIsASystemError() {
        try {
            new LogisStatusFunc<String>().apply(null);
            fail();
        } catch (LogisApiException e) {
            // A missing response leaves the exception without an envelope to read msg or code
            // from.
            assertSame(null, e.getLogisStatusVo());
            assertEquals("500", e.getDetailMessage());
        }
    }
}
