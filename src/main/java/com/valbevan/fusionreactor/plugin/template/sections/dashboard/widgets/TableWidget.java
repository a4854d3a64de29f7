/*
 * Table widget of type table whose rows each hold a class name and a list of cell strings,
 * appended in call order and serialized under the rows key.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableWidget extends DashboardWidget {

    private static final String TYPE = "table";
    private static final String ROWS = "rows";

    private List<Row> rows = new ArrayList<Row>();

    public TableWidget(String id, String title) {
        super(id, title, TYPE);
    }

    /**
     * Cells are varargs, so rows may differ in length; calling with no cells gives a row with an
     * empty cell list.
     */
    public void addRow(String className, String... cells) {
        rows.add(new Row(className, cells));
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put(ROWS, SerializeJson.serialize(rows));
        return obj;
    }

    private static class Row implements IJson {
        private static final String CELLS = "cells";
        private static final String CLASS_NAME = "className";

        private List<String> cells;
        private String className;

        Row(String className, String... cells) {
            this.className = className;
            // Copies the cells into a new list, so later changes to the caller's array do not
            // alter the row.
            this.cells = new ArrayList<String>(Arrays.asList(cells));
        }

        @Override
        public String toJSONString() {
            Map obj = new HashMap();
            // The cell list goes into the map as it is, unlike the widget's rows, which pass
            // through SerializeJson before being stored.
            obj.put(CELLS, cells);
            obj.put(CLASS_NAME, className);
            return SerializeJson.serialize(obj).toString();
        }
    }
}
