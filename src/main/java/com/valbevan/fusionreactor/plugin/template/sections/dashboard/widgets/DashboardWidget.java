package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.Map;

/**
 * A widget on a dashboard. Subclasses give their own keys through getObject, and the id, title and
 * type are added to them when the widget is serialized.
 */
public abstract class DashboardWidget implements IJson {

    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String TYPE = "type";

    private final String id;
    private final String title;
    private final String type;

    public DashboardWidget(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    /**
     * A new map on every call, holding only the widget's own keys.
     */
    protected abstract Map getObject();

    @Override
    public String toJSONString() {
        Map obj = getObject();
        obj.put(ID, id);
        obj.put(TITLE, title);
        obj.put(TYPE, type);
        return SerializeJson.serialize(obj).toString();
    }
}
