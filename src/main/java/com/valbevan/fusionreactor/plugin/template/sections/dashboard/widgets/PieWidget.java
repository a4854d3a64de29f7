/*
 * Pie widget of type pie that collects named, coloured slices and writes them as title, value and
 * color objects under the data key. The maximum defaults to 100 and only matters when addSlice is
 * asked to check whether a new slice fits.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSeries;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PieWidget extends DashboardWidget {

    private static final String TYPE = "pie";
    private static final String DATA = "data";
    private static final float DEFAULT_MAX = 100f;

    private List<PieSlice> slices;
    private float max = DEFAULT_MAX;

    public PieWidget(String id, String title) {
        this(id, title, DEFAULT_MAX);
    }

    /**
     * Lets subclasses and code in the same package choose a maximum other than the default of 100.
     */
    protected PieWidget(String id, String title, float max) {
        super(id, title, TYPE);
        slices = new ArrayList<PieSlice>();
        this.max = max;
    }

    public boolean addSlice(String name, float value, Color color) {
        return addSlice(name, value, color, false);
    }

    /**
     * With force true the slice is added only if the current sum plus its value stays at or under
     * max, otherwise it is dropped and false is returned; with force false it is always added and
     * true is returned. For example, with max 100 and slices of 40 and 50, adding 20 with force
     * true sums to 110 and returns false.
     */
    public boolean addSlice(String name, float value, Color color, boolean force) {
        PieSlice newSlice = new PieSlice(name, value, color);
        if (force && !checkSliceFits(newSlice)) {
            return false;
        } else {
            slices.add(newSlice);
            return true;
        }
    }

    private boolean checkSliceFits(PieSlice newSlice) {
        float sum = 0;
        for (PieSlice slice : slices) {
            sum += slice.value;
        }
        return (sum + newSlice.value) <= max;
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put(DATA, SerializeJson.serialize(slices));
        return obj;
    }

    private static class PieSlice implements IJson {
        private final String name;
        private final String color;
        private final float value;

        public PieSlice(String name, float value, Color color) {
            this.name = name;
            this.value = value;
            // The colour is turned into a hex string once here and reused for the color field.
            this.color = GraphSeries.getColorAsHex(color);
        }

        @Override
        public String toJSONString() {
            Map obj = new HashMap();
            obj.put("title", name);
            obj.put("value", value);
            obj.put("color", color);
            return SerializeJson.serialize(obj).toString();
        }
    }
}
