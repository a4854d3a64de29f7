/*
 * Defines a "tab" page on top of PageImpl that accepts no chat events.
 */
package com.valbevan.fusionreactor.plugin.template.sections.tab;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.PageImpl;

import java.util.Map;

/**
 * A page of type "tab". It is serialized from the PageImpl object and its sources.
 */
public class TabPage extends PageImpl
{
    public TabPage(String id, String heading)
    {
        super("tab", id, heading);
    }

    public TabPage(String id, String heading, String classNames)
    {
        super("tab", id, heading, classNames);
    }

    @Override
    public String toJSONString()
    {
        // getObject does not add the script and stylesheet lists itself, so they are put onto its
        // map here just before serializing.
        Map page = getObject();
        page.put(JS_SOURCES, SerializeJson.serialize(getJsSources()));
        page.put(CSS_SOURCES, SerializeJson.serialize(getCssSources()));
        return SerializeJson.serialize(page).toString();
    }

    @Override
    public void setChatEvent(String chatEvent)
    {

    }
}
