/*
 * Text widget of type text whose object map holds only the text given to the constructor.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import java.util.HashMap;
import java.util.Map;

public class TextWidget extends DashboardWidget{

    private String text;

    public TextWidget(String id, String title, String text) {
        super(id, title, "text");
        this.text = text;
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put("text", text);
        return obj;
    }
}
