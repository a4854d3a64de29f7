/*
 * Pins down the exact strings the Link helpers produce, and the band boundaries of
 * Classes.determineClass and TileWidget.determineProminence. The link cases show that extra query
 * text is appended verbatim after ?p=<id>, and that the TOC id goes last as __toc. The redirect
 * helpers return JSON objects that carry a type and the target.
 */
package com.valbevan.fusionreactor.plugin.template.helper;

import com.valbevan.fusionreactor.plugin.template.formatting.Classes;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets.TileWidget;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LinkTest {

    @Test
    public void buildsCommandsAndLinks() {
        assertEquals("?p=home", Link.reactorCommand("home"));
        assertEquals("?p=home&a=1", Link.reactorCommand("home", "&a=1"));
        assertEquals("?p=home&__toc=x", Link.reactorTocCommand("home", "x"));
        assertEquals("?p=home&a=1&__toc=x", Link.reactorTocCommand("home", "&a=1", "x"));
        assertEquals("<a href='?p=home&a=1'>Home</a>", Link.reactorCommandHref("home", "&a=1", "Home"));
        // An empty extra-query string adds nothing, and the class attribute is written before
        // href.
        assertEquals("<a class='btn' href='?p=home'>Home</a>", Link.reactorCommandHref("home", "", "Home", "btn"));
        assertEquals("findex.htm?p=home", Link.indexCommand("home"));

        JSONObject redirect = (JSONObject) JSONValue.parse(Link.redirectCommand("?p=other"));
        assertEquals("redirect", redirect.get("type"));
        assertEquals("?p=other", redirect.get("redirect"));
        JSONObject tab = (JSONObject) JSONValue.parse(Link.redirectTab("?p=other"));
        assertEquals("redirectTab", tab.get("type"));
        assertEquals("?p=other", tab.get("redirect"));
    }

    @Test
    public void classesFollowTheThresholdBands() {
        // Each threshold is inclusive: a value equal to 10, 50 or 90 already falls into the higher
        // band, while 9.99, just below the first threshold, gets NONE.
        assertEquals(Classes.NONE, Classes.determineClass(9.99, 10, 50, 90));
        assertEquals(Classes.LOW, Classes.determineClass(10, 10, 50, 90));
        assertEquals(Classes.MEDIUM, Classes.determineClass(50, 10, 50, 90));
        assertEquals(Classes.HIGH, Classes.determineClass(90, 10, 50, 90));

        // The same inclusive rule applies with two thresholds: 49.9 is low, exactly 50 is medium
        // and exactly 80 is high.
        assertEquals(TileWidget.Prominence.low, TileWidget.determineProminence(49.9, 50, 80));
        assertEquals(TileWidget.Prominence.medium, TileWidget.determineProminence(50, 50, 80));
        assertEquals(TileWidget.Prominence.high, TileWidget.determineProminence(80, 50, 80));
    }
}
