/*
 * Checks the JSON that PageBuilder and the pop-up and tab builders write, by making the builder
 * calls, reading the result back with Json.parse and asserting on keys, array positions and
 * function encodings. Controls sit in a "controls" object whose "top" array keeps the order of the
 * add calls, and functions are written as a name followed by a list of string arguments. Two tests
 * depend on JVM system properties: the home button needs frhomepage unset, and the pop-up version
 * test sets frversion and clears it in a finally block.
 */
package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.SearchControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.ToggleControl;

import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static com.valbevan.fusionreactor.plugin.template.Json.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PageBuilderTest {

    @Test
    public void buildsWebPageJson() {
        PageBuilder builder = new PageBuilder("home", "Home");
        builder.setFooter("foot");
        builder.setShowToc(false);
        builder.addJsSource("js/a.js");
        builder.setOnLoadFunction("init");
        builder.setChatEvent("chat");
        builder.addTextSection("hello", "info");
        builder.addFormSection("form", "Form");
        // The response becomes the page's "message" object, with its text under the "error" key
        // and its kind under "severity", even for a success.
        builder.setResponse(ResponsePage.successResponse("saved"));

        JSONObject page = parse(builder);
        assertEquals("home", page.get("id"));
        assertEquals("web", page.get("type"));
        assertEquals("Home", page.get("heading"));
        assertEquals("foot", page.get("footer"));
        assertEquals(false, page.get("showToc"));
        // showToc was switched off, while showheading stays true without any setter being called.
        assertEquals(true, page.get("showheading"));
        assertEquals(Arrays.asList("js/a.js"), page.get("jssources"));
        assertEquals("init", page.get("onLoadFunction"));
        assertEquals("chat", page.get("chatEvent"));
        JSONObject text = at(page, "sections", 0);
        // Section ids take their position as a prefix, so the text section added first gets
        // "0_text".
        assertEquals("0_text", text.get("id"));
        assertEquals("hello", ((JSONObject) text.get("dataset")).get("content"));
        assertEquals("form", at(page, "sections", 1).get("type"));
        JSONObject message = (JSONObject) page.get("message");
        assertEquals("success", message.get("severity"));
        assertEquals("saved", message.get("error"));
    }

    @Test
    public void popUpSourcesReachThePage() {
        PageBuilder builder = new PageBuilder("home", "Home");
        builder.addJsSource("page.js");
        PopUpPageBuilder popUp = builder.addPopUpPage("pop", "Pop");
        popUp.addJsSource("pop.js");
        popUp.addCssSource("pop.css");

        JSONObject page = parse(builder);
        // Sources added to the pop-up end up on the owning page after the page's own, so the list
        // reads page.js then pop.js.
        assertEquals(Arrays.asList("page.js", "pop.js"), page.get("jssources"));
        assertEquals(Arrays.asList("pop.css"), page.get("csssources"));
    }

    @Test
    public void addsPageControls() {
        PageBuilder builder = new PageBuilder("home", "Home");
        builder.addRefreshControl(PageBuilder.RefreshValue.Ten);
        builder.addHiddenRefreshTimer();
        builder.addSetHomePageButton();
        builder.addScaleGraphMaxButton(true);

        JSONArray top = (JSONArray) ((JSONObject) parse(builder).get("controls")).get("top");
        JSONObject refresh = (JSONObject) top.get(0);
        assertEquals("select", refresh.get("type"));
        // RefreshValue.Ten is written as the string "10", which is also a key among the seven
        // choices and the one argument of refreshPage in onLoad.
        assertEquals("10", refresh.get("value"));
        assertEquals(false, refresh.get("sort"));
        JSONObject values = (JSONObject) refresh.get("values");
        assertEquals(7, values.size());
        assertEquals("None", values.get("0"));
        assertEquals("10 Seconds", values.get("10"));
        JSONObject functions = (JSONObject) refresh.get("functions");
        assertEquals(Arrays.asList("refreshPage", Arrays.asList("10")), functions.get("onLoad"));
        // Index 1 holds a control with id doRefresh and index 2 the timer, whose value is the
        // string 5000, so the two calls before addSetHomePageButton fill three slots.
        assertEquals("doRefresh", ((JSONObject) top.get(1)).get("id"));

        JSONObject timer = (JSONObject) top.get(2);
        assertEquals("timer", timer.get("type"));
        assertEquals("5000", timer.get("value"));

        // The frhomepage property is unset in this JVM, so the button is added.
        assertTrue(IPageBuilder.ADD_SET_HOME_BUTTON);
        // The home button's index, and the count of five at the end, hold only while the flag
        // above is true.
        JSONObject home = (JSONObject) top.get(3);
        assertEquals("Set Home Page", home.get("label"));
        assertEquals("setHome", ((JSONArray) ((JSONObject) home.get("functions")).get("main")).get(0));

        JSONObject max = (JSONObject) top.get(4);
        // Passing true gives the class name " active", leading space included, and the command as
        // the string "true".
        assertEquals(" active", max.get("className"));
        assertEquals("true", max.get("cmd"));
        assertEquals(5, top.size());
    }

    @Test
    public void sectionButtonsShowTheSpinner() {
        FormSectionBuilder form = new PageBuilder("home", "Home").addFormSection("form", "Form");
        form.addTopButton("save", "Save", "?p=save");

        // A button added to a section's top bar calls showSpinner with its own command as the one
        // argument and keeps that command in cmd.
        JSONObject button = at((JSONObject) parse(form).get("controls"), "top", 0);
        assertEquals(Arrays.asList("showSpinner", Arrays.asList("?p=save")), ((JSONObject) button.get("functions")).get("main"));
        assertEquals("?p=save", button.get("cmd"));
        assertEquals(true, button.get("showLabel"));
    }

    @Test
    public void toggleAndSearchControls() {
        ToggleControl toggle = new ToggleControl("view", "View", new ButtonControl("list", "List", "list"), new ButtonControl("grid", "", "grid"));
        JSONObject json = parse(toggle);
        assertEquals("toggle", json.get("type"));
        // The first button's id is the selected one, and the second button, given an empty label,
        // is written with showLabel false.
        assertEquals("list", json.get("selected"));
        assertEquals(false, at(json, "controls", 1).get("showLabel"));

        JSONObject search = parse(new SearchControl("Find", "home", Arrays.asList("a", "b")));
        // The id is fixed whatever the arguments, "search" is a string rather than a boolean, and
        // the key list reaches onSearchControl as its toString text "[a, b]".
        assertEquals("_searchBox", search.get("id"));
        assertEquals("true", search.get("search"));
        assertEquals(Arrays.asList("onSearchControl", Arrays.asList("[a, b]")), ((JSONObject) search.get("functions")).get("main"));
    }

    @Test
    public void buildsPopUpPage() {
        PageBuilder builder = new PageBuilder("home", "Home");
        PopUpPageBuilder popUp = builder.addPopUpPage("pop", "Pop");
        popUp.showClose("Dismiss");
        popUp.lock();
        popUp.setHelpLink("help.htm");
        popUp.addBackgroundText("line");
        popUp.setBackgroundImage("img.png");
        popUp.addResponse(ResponsePage.warningResponse("careful"));
        popUp.addTextSection("inside", "");

        // A pop-up added to a page is written as that page's first section, carrying its own
        // heading, message array, background lines and inner sections.
        JSONObject json = section(builder, 0);
        assertEquals("popup", json.get("type"));
        assertEquals("Pop", json.get("heading"));
        assertEquals("Dismiss", json.get("closeText"));
        assertEquals(true, json.get("close"));
        assertEquals(true, json.get("locked"));
        assertEquals("help.htm", json.get("helpLink"));
        assertEquals(Arrays.asList("line"), json.get("background"));
        assertEquals("img.png", json.get("backgroundImage"));
        assertEquals("warning", at(json, "message", 0).get("severity"));
        assertEquals("text", at(json, "sections", 0).get("templateId"));
        // frversion is not set here, so version is left out.
        assertNull(json.get("version"));
    }

    @Test
    public void popUpCarriesTheAgentVersion() {
        System.setProperty("frversion", "9.1.2");
        try {
            // The finally keeps frversion from reaching buildsPopUpPage, which expects no version
            // whichever order JUnit runs the tests in.
            assertEquals("9.1.2", parse(new PopUpPageBuilder("pop", "Pop")).get("version"));
        } finally {
            System.clearProperty("frversion");
        }
    }

    @Test
    public void customSectionTakesTheCallbackOnEveryBuilder() {
        PageBuilder page = new PageBuilder("home", "Home");
        // Runs the same checks through the IPageBuilder interface for a page, a tab page made on
        // its own and a pop-up.
        for (IPageBuilder builder : new IPageBuilder[]{page, new TabPageBuilder("tab", "Tab"), page.addPopUpPage("pop", "Pop")}) {
            JSONObject custom = parse(builder.addCustomSection("custom", "Custom", "onCustom"));
            assertEquals("onCustom", custom.get("callback"));
            assertEquals("custom", custom.get("templateId"));
        }
    }

    @Test
    public void addsStackTraceSectionsForEachCause() {
        PageBuilder builder = new PageBuilder("home", "Home");
        builder.addStackTraceSection(new RuntimeException("boom", new IllegalArgumentException("<bad>")), false, false, false);

        JSONArray sections = (JSONArray) parse(builder).get("sections");
        // One throwable with one cause gives five sections: its summary, its trace, a "Caused By:"
        // title, the cause's summary and the cause's trace.
        assertEquals(5, sections.size());
        assertEquals("java.lang.RuntimeException: boom", content(sections, 0));
        // Only the part before the line number is compared, since that number moves whenever this
        // file is edited.
        assertTrue(content(sections, 1).startsWith("at " + getClass().getName() + ".addsStackTraceSectionsForEachCause(PageBuilderTest.java:"));
        assertEquals("trace", ((JSONObject) ((JSONObject) sections.get(1)).get("dataset")).get("class"));
        assertEquals("Caused By:", content(sections, 2));
        assertEquals("title", ((JSONObject) sections.get(2)).get("templateId"));
        assertEquals("java.lang.IllegalArgumentException: <bad>", content(sections, 3));
        // With the flags false the cause's trace holds no anchor tags.
        assertFalse(content(sections, 4).contains("<a "));
    }

    private static String content(JSONArray sections, int index) {
        // Reads dataset.content of the section at the given index as a String.
        return (String) ((JSONObject) ((JSONObject) sections.get(index)).get("dataset")).get("content");
    }
}
