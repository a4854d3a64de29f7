/*
 * Builds a section of type "tab" that holds an ordered list of TabPage objects. It renders to JSON
 * as the base section map plus a "tabs" array and a "selected" id. The second constructor also
 * applies CSS class names through setClass.
 */
package com.valbevan.fusionreactor.plugin.template.sections.tab;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabSection extends Section {
    private static final String TYPE = "tab";
    private static final String SELECTED = "selected";
    private static final String TABS = "tabs";
    private List<TabPage> tabPages;
    private String selected;

    public TabSection(String sectionId, String title) {
        super(TYPE, sectionId, title);
        tabPages = new ArrayList<TabPage>();
    }

    public TabSection(String sectionId, String title,String classNames) {
        super(TYPE, sectionId, title);
        setClass(classNames);
        tabPages = new ArrayList<TabPage>();
    }

    public void addTab(TabPage tabPage) {
        tabPages.add(tabPage);
    }

    @Override
    public String toJSONString() {
        Map tabObject = getJsonObject();
        tabObject.put(TABS, SerializeJson.serialize(tabPages));
        tabObject.put(SELECTED, selected);
        return SerializeJson.serialize(tabObject).toString();
    }

    /**
     * Stores the id as given: it is not checked against the added tabs, and "selected" stays null
     * in the JSON until this is called.
     */
    public void setSelected(String id) {
        selected = id;
    }
}
