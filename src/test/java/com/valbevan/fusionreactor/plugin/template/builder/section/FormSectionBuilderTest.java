/*
 * Checks the fields a FormSectionBuilder writes, how headers split its fields into tabs, how a new
 * submit button replaces the old one and how a colour picker writes its colour. Select values come
 * from a LinkedHashMap in z, a, m order, so any sorting shows up in the output.
 */
package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.ColorPickerField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.NumberField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.SelectField;

import java.awt.Color;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FormSectionBuilderTest {

    private static Map<String, String> unsorted() {
        Map<String, String> values = new LinkedHashMap<String, String>();
        values.put("z", "Zulu");
        values.put("a", "Alpha");
        values.put("m", "Mike");
        return values;
    }

    @Test
    public void buildsFormFields() {
        PageBuilder page = new PageBuilder("home", "Home");
        // The third argument becomes the section's description.
        FormSectionBuilder form = page.addFormSection("form", "Form", "About you");
        form.addTextField("name", "Name", "Your name");
        form.addNumberField("age", "Age", "", "30", true, NumberField.NumberFieldType.POSITIVE_INTEGER);
        form.addPasswordTextField("pw", "Password", "");
        form.addDropDownSelector("pick", "Pick", "", unsorted(), "a");

        JSONObject json = parse(form);
        assertEquals("form", json.get("type"));
        assertEquals("About you", json.get("description"));
        JSONObject name = at(json, "fields", 0);
        assertEquals("input-text", name.get("type"));
        assertEquals("Your name", name.get("info"));
        JSONObject age = at(json, "fields", 1);
        assertEquals("30", age.get("value"));
        // Marking the field required adds isRequired after the type's isPositiveInteger check.
        assertEquals(Arrays.asList("isPositiveInteger", "isRequired"), age.get("validations"));
        JSONObject password = at(json, "fields", 2);
        assertEquals("input-password", password.get("type"));
        // The password field is written with DEFAULT_PASSWORD_VALUE as its value.
        assertEquals(FormSectionBuilder.DEFAULT_PASSWORD_VALUE, password.get("value"));
        JSONObject pick = at(json, "fields", 3);
        assertEquals("select", pick.get("type"));
        assertEquals("a", pick.get("value"));
        assertEquals(true, pick.get("sort"));
        // The raw string is checked because a parsed json-simple object is a HashMap and loses key
        // order; by default the values come out sorted by key.
        assertTrue(form.toJSONString().contains("\"values\":{\"a\":\"Alpha\",\"m\":\"Mike\",\"z\":\"Zulu\"}"));
    }

    @Test
    public void unsortedSelectKeepsItsOrder() {
        SelectField select = new SelectField("pick", "Pick", unsorted());
        select.setSort(false);
        // With sorting off the insertion order survives, and with no value given the first key, z,
        // becomes the value.
        assertTrue(select.toJSONString().contains("\"values\":{\"z\":\"Zulu\",\"a\":\"Alpha\",\"m\":\"Mike\"}"));
        assertEquals("z", select.getValue());
    }

    @Test
    public void headingsSplitTabsAndFieldsCanBeRemoved() {
        FormSectionBuilder form = new PageBuilder("home", "Home").addFormSection("form", "Form");
        form.addHeader("General");
        form.addTextField("a", "A", "");
        form.addHeader("Advanced");
        form.addTextField("b", "B", "");
        form.setSelectedTab("General");
        form.addDescriptionFieldToSelectedTab("note", "card");
        form.getSection().removeFieldById("a");

        JSONObject json = parse(form);
        // Each header starts a tab whose id is built from its index, so "General" is selected as
        // 0_heading_id.
        assertEquals("0_heading_id", json.get("selected"));
        List<Object> ids = new ArrayList<Object>();
        for (Object field : (JSONArray) json.get("fields")) {
            ids.add(((JSONObject) field).get("id"));
        }
        // The description takes the next index, 2, and lands at the end of the General tab, ahead
        // of the Advanced heading; the removed field a is gone.
        assertEquals(Arrays.asList("0_heading_id", "2_description_id", "1_heading_id", "b"), ids);
    }

    @Test
    public void newSubmitButtonReplacesTheOld() {
        FormSectionBuilder form = new PageBuilder("home", "Home").addFormSection("form", "Form");
        form.setSubmitButton("Save", "?p=old");
        form.setSubmitButton("Save", "?p=new", FormSectionBuilder.Position.Bottom);

        JSONObject controls = (JSONObject) parse(form).get("controls");
        // The second call drops the first button from the top bar and places the new one at the
        // bottom.
        assertEquals(0, ((JSONArray) controls.get("top")).size());
        assertEquals(1, ((JSONArray) controls.get("bottom")).size());
        assertEquals("?p=new", at(controls, "bottom", 0).get("cmd"));
    }

    @Test
    public void colourPickerWritesRgbaAndRejectsMalformedText() {
        FormSectionBuilder form = new PageBuilder("home", "Home").addFormSection("form", "Form");
        form.addColorPicker("colour", "Colour", "", new Color(255, 0, 0, 128));
        // An alpha of 128, 128/255 being about 0.502, is written as 0.5 in the rgba text.
        assertEquals("rgba(255,0,0,0.5)", at(parse(form), "fields", 0).get("value"));
        // Three numbers parse to an opaque colour, written with alpha 1.0.
        assertEquals("rgba(1,2,3,1.0)", parse(new ColorPickerField("c", "C", "", ColorPickerField.parseColor("1,2,3"))).get("value"));
        // Two numbers, non-numeric parts and null each raise InvalidParameterException; fail names
        // whichever input was accepted.
        for (String malformed : new String[]{"1,2", "a,b,c", null}) {
            try {
                ColorPickerField.parseColor(malformed);
                fail(malformed);
            } catch (InvalidParameterException expected) {
                // a colour needs three or four integers
            }
        }
    }
}
