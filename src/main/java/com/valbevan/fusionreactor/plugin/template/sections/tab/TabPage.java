package com.valbevan.fusionreactor.plugin.template.sections.tab;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.PageImpl;

/**
 * A page of type "tab". It is serialized straight from the PageImpl object.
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
        return SerializeJson.serialize(getObject()).toString();
    }

    /**
     * Chat events are ignored for tabs; nothing is stored.
     */
    @Override
    public void setChatEvent(String chatEvent)
    {

    }
}
