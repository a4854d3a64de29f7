/*
 * Checks the JSON that ResponsePage builds for errors. An exception becomes a sticky error in the
 * message area, with the HTML-escaped exception as its title and the stack trace as its body. A
 * plain error text stays a non-sticky toast up to 120 characters and becomes a titled sticky
 * message beyond that.
 */
package com.valbevan.fusionreactor.plugin.template.page;

import java.io.IOException;

import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResponsePageTest {

    @Test
    public void exceptionResponseShowsTheTraceAsAStickyMessage() {
        JSONObject json = parse(ResponsePage.exceptionResponse(new IllegalStateException("a < b", new IOException("disk"))));
        assertEquals("error", json.get("severity"));
        assertEquals("message", json.get("location"));
        assertEquals(true, json.get("sticky"));
        assertEquals("java.lang.IllegalStateException: a &lt; b", json.get("title"));
        String body = (String) json.get("error");
        // Trace lines begin with "at " and are joined with <br/>, so the body opens with this test
        // method's frame. The cause follows after a "Caused by:" line.
        assertTrue(body.startsWith("at " + getClass().getName() + ".exceptionResponseShowsTheTraceAsAStickyMessage("));
        assertTrue(body.contains("<br/>Caused by: java.io.IOException: disk<br/>at "));
    }

    @Test
    public void longErrorsBecomeStickyMessages() {
        // new char[120] is all NUL characters, and replace turns them into 120 x's, exactly the
        // boundary length. 121 characters cross it and switch to the sticky form.
        JSONObject shortError = parse(ResponsePage.errorResponse(new String(new char[120]).replace('\0', 'x')));
        assertEquals("toast", shortError.get("location"));
        assertEquals(false, shortError.get("sticky"));
        JSONObject longError = parse(ResponsePage.errorResponse(new String(new char[121]).replace('\0', 'x')));
        assertEquals("Error", longError.get("title"));
        assertEquals("message", longError.get("location"));
        assertEquals(true, longError.get("sticky"));
    }
}
