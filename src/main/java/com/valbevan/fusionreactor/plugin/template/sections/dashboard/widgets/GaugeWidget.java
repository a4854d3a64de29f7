/*
 * Gauge widget of type gauge whose object map carries an angle, a label, an optional value and
 * maximum, and a prominence borrowed from TileWidget.Prominence.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.helper.Formatter;

import java.util.HashMap;
import java.util.Map;

public class GaugeWidget extends DashboardWidget{

    private int angle = 0;
    private String label = "";
    private Float value;
    private Long max;
    private TileWidget.Prominence prominence = TileWidget.Prominence.none;

    /**
     * Same as the four-argument constructor with an empty title.
     */
    public GaugeWidget(String id, int angle, String label) {
        this(id, "", angle, label);
    }

    public GaugeWidget(String id, String title, int angle, String label) {
        super(id, title, "gauge");
        this.angle = angle;
        this.label = label;
    }

    /**
     * max and val are null until their setters run. prominence is none until it is set.
     */
    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put("angle", angle);
        obj.put("label", label);
        obj.put("max", max);
        obj.put("val", value);
        obj.put("prominence", prominence.toString());
        return obj;
    }

    /**
     * The value is rounded by Formatter.round and narrowed back to float before it is stored, so
     * the JSON carries the rounded figure rather than the raw one.
     */
    public void setValue(float value) {
        this.value = (float)Formatter.round(value);
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setProminence(TileWidget.Prominence prominence) {
        this.prominence = prominence;
    }
}
