/*
 * Dashboard widget of type form whose object map holds only the serialized fields list.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.IField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormWidget extends DashboardWidget {

    private List<IField> fields;

    public FormWidget(String id, String title) {
        super(id, title, "form");
    }

    /**
     * Keeps the caller's list reference; fields stays null until this is called.
     */
    public void setFields(List<IField> fields) {
        this.fields = fields;
    }

    @Override
    protected Map getObject() {
        Map map = new HashMap();
        map.put("fields", SerializeJson.serialize(fields));
        return map;
    }
}
