/*
 * Describes one chart panel: an id, an x-axis kind, y-axis display settings and an ordered list of
 * GraphSeries. The constructors, setters and addSeries gather these values, and toJSONString
 * writes them out as one JSON object. Fields are read only when toJSONString runs, so the setters
 * may be called in any order before it.
 */
package com.valbevan.fusionreactor.plugin.template.sections.graph;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Panel implements IJson {

    private static final String ID = "id";
    private static final String SERIES = "series";
    private static final String X_AXIS_TYPE = "xAxisType";
    private static final String Y_AXIS_LABEL_FORMATTER = "yAxisLabelFormatter";
    private static final String Y_AXIS_LABEL = "yAxisLabel";
    private static final String Y_AXIS_UNIT = "yAxisUnit";
    private static final String OPPOSITE = "opposite";
    private static final String Y_AXIS_TICK_INTERVAL = "yAxisTickInterval";

    private String id;
    private PanelType xAxisType;
    private List<GraphSeries> series;

    /**
     * The constant's own name, date or value, is what toJSONString writes as xAxisType.
     */
    public enum PanelType {date, value}

    /**
     * Label and formatter default to null and are still put into the JSON map as null values;
     * units default to an empty string, tick interval to 0 and opposite to false.
     */
    private String yAxisLabelFormatter = null;
    private String yAxisLabel = null;
    private String yAxisUnits = "";
    private boolean opposite = false;
    private int yAxisTickInterval = 0;

    public Panel(String id, PanelType xAxisType) {
        this.id = id;
        this.xAxisType = xAxisType;
        this.series = new ArrayList<GraphSeries>();
    }

    /**
     * Defaults the x-axis to date.
     */
    public Panel(String id) {
        this.id = id;
        this.xAxisType = PanelType.date;
        this.series = new ArrayList<GraphSeries>();
    }

    public void setyAxisLabelFormatter(String yAxisLabelFormatter) {
        this.yAxisLabelFormatter = yAxisLabelFormatter;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so changes made through it appear in the next toJSONString output.
     */
    public List<GraphSeries> getSeries() {
        return series;
    }

    public void addSeries(GraphSeries series) {
        this.series.add(series);
    }

    public void setyAxisLabel(String yAxisLabel) {
        this.yAxisLabel = yAxisLabel;
    }

    public void setyAxisUnits(String yAxisUnits) {
        this.yAxisUnits = yAxisUnits;
    }

    public void setOpposite(boolean opposite) {
        this.opposite = opposite;
    }

    public void setYAxisTickInterval(int yAxisTickInterval) {
        this.yAxisTickInterval = yAxisTickInterval;
    }

    public int getYAxisTickInterval() {
        return yAxisTickInterval;
    }

    @Override
    public String toJSONString() {
        Map obj = new HashMap();
        obj.put(ID, id);
        obj.put(X_AXIS_TYPE, xAxisType.toString());
        obj.put(Y_AXIS_LABEL, yAxisLabel);
        // The field yAxisUnits is written under the singular key yAxisUnit.
        obj.put(Y_AXIS_UNIT, yAxisUnits);
        // The series list is serialized on its own first, and that result is nested as the value
        // of the series key.
        obj.put(SERIES, SerializeJson.serialize(series));
        obj.put(Y_AXIS_LABEL_FORMATTER, yAxisLabelFormatter);
        obj.put(OPPOSITE, opposite);
        obj.put(Y_AXIS_TICK_INTERVAL, yAxisTickInterval);

        return SerializeJson.serialize(obj).toString();
    }

}
