/*
 * Builds one page holding card, button, column, text, code, title, template and file sections and
 * reads each back by its position in the page's sections array. It then checks a step section on
 * its own. Sections keep the order in which they were added to the page. The dataset helper reads
 * the nested dataset object in which text-like sections keep their content and class.
 */
package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.CardSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.button.ButtonSection;
import com.valbevan.fusionreactor.plugin.template.sections.columns.ColumnSection;
import com.valbevan.fusionreactor.plugin.template.sections.custom.TemplateSection;
import com.valbevan.fusionreactor.plugin.template.sections.custom.TextSection;
import com.valbevan.fusionreactor.plugin.template.sections.step.Step;
import com.valbevan.fusionreactor.plugin.template.sections.step.StepSection;

import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;

public class OtherSectionsTest {

    /**
     * The section must carry a dataset object; the value under key is returned as parsed.
     */
    private static Object dataset(JSONObject section, String key) {
        return ((JSONObject) section.get("dataset")).get(key);
    }

    @Test
    public void buildsOtherSections() {
        PageBuilder page = new PageBuilder("home", "Home");
        CardSectionBuilder cards = page.addCardSection("cards", "Cards");
        cards.addCard("Card", "Open", "?p=open", "About the card");
        ButtonSection buttons = page.addButtonSection("buttons", "Buttons");
        // The last argument is expected to appear as the value of the button's field, and the
        // image as backgroundImage.
        buttons.addButton("go", "Go", "Starts it", "go.png", "fast");
        buttons.setSubmitButton("Run", "?p=run");
        ColumnSection columns = new ColumnSection("columns", "Columns");
        // RATIO_8_4 is written out as the string span8:span4.
        columns.setRatio(ColumnSection.RATIO_8_4);
        columns.addLeftSection(new TextSection("left", "On the left"));
        page.addSection(columns);
        page.addTextSection("Note", "Some text", "muted");
        // The code text is stored in the dataset under content, with templateId code.
        page.addCodeSection("x = 1");
        page.addTitleSection("Heading", "big");
        page.addSection(new TemplateSection("template", "<b>{{name}}</b>"));
        // A file section serialises with type log and its text under file.
        page.addFileSection("file", "Log", "line 1");

        JSONArray sections = (JSONArray) parse(page).get("sections");
        JSONObject card = at((JSONObject) sections.get(0), "cards", 0);
        assertEquals("Card", card.get("label"));
        assertEquals("About the card", card.get("description"));
        assertEquals("?p=open", ((JSONObject) card.get("control")).get("cmd"));
        JSONObject buttonSection = (JSONObject) sections.get(1);
        JSONObject button = at(buttonSection, "buttons", 0);
        assertEquals("go.png", button.get("backgroundImage"));
        assertEquals("fast", ((JSONObject) button.get("field")).get("value"));
        JSONObject submit = at((JSONObject) buttonSection.get("controls"), "bottom", 0);
        // The submit button's main function is a two-element list: the SUBMIT_COMMAND constant,
        // then a list holding the target link.
        assertEquals(Arrays.asList(ButtonSection.SUBMIT_COMMAND, Arrays.asList("?p=run")), ((JSONObject) submit.get("functions")).get("main"));
        JSONObject columnSection = (JSONObject) sections.get(2);
        assertEquals("span8:span4", columnSection.get("ratio"));
        assertEquals("On the left", dataset(at(columnSection, "left", 0), "content"));
        JSONObject text = (JSONObject) sections.get(3);
        assertEquals("Note", text.get("name"));
        assertEquals("text", text.get("templateId"));
        assertEquals("muted", dataset(text, "class"));
        JSONObject code = (JSONObject) sections.get(4);
        assertEquals("code", code.get("templateId"));
        assertEquals("x = 1", dataset(code, "content"));
        JSONObject title = (JSONObject) sections.get(5);
        assertEquals("title", title.get("templateId"));
        assertEquals("big", title.get("className"));
        assertEquals("<b>{{name}}</b>", ((JSONObject) sections.get(6)).get("templateText"));
        JSONObject file = (JSONObject) sections.get(7);
        assertEquals("log", file.get("type"));
        assertEquals("line 1", file.get("file"));
    }

    @Test
    public void buildsStepSection() {
        StepSection steps = new StepSection("steps", "Steps");
        steps.addStep("connect", "Connect", Step.State.complete);
        // The Step constructor takes id, state and title in that order, unlike addStep's id,
        // title, state; both give the same JSON shape.
        steps.addStep(new Step("install", Step.State.active, "Install"));
        steps.addStep("verify", "Verify", Step.State.pending);

        JSONObject json = parse(steps);
        assertEquals("step", json.get("type"));
        // The step section is expected to write showHeader false even though it was given the
        // title Steps.
        assertEquals(false, json.get("showHeader"));
        String[][] expected = {{"connect", "Connect", "complete"}, {"install", "Install", "active"}, {"verify", "Verify", "pending"}};
        for (int i = 0; i < expected.length; i++) {
            JSONObject step = at(json, "steps", i);
            assertEquals(expected[i][0], step.get("id"));
            assertEquals(expected[i][1], step.get("title"));
            assertEquals(expected[i][2], step.get("state"));
        }
    }
}
