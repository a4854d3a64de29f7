/*
 * Graph widget of type graph that carries data points, fill and line colours, legend entries, a
 * maximum and a line or column graph type. Colours are turned into hex strings as they are added,
 * and getObject serializes each list under its own key. The constructor starts every list empty,
 * the shorter constructors pick the line type, and max stays -1 until setMax is called.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSeries;
import com.valbevan.fusionreactor.plugin.template.sections.graph.datastore.DataPoint;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphWidget extends DashboardWidget {

    private static final String TYPE = "graph";
    private static final String GRAPH_TYPE = "graphType";
    private static final String MAX = "max";
    private static final String LEGEND = "legend";

    private static final String DATA = "data";
    private static final String FILL_COLORS = "fillColors";
    private static final String LINE_COLORS = "lineColors";

    private List<String> fillColors;
    private List<String> lineColors;
    private List<DataPoint> dataPoints;
    private List<String> legend;
    /**
     * Holds -1 until setMax runs, and that -1 is written to the JSON as it stands.
     */
    private double max = -1;
    private GraphType graphType;

    /**
     * Replaces the whole list with the caller's reference, unlike the colour and legend setters,
     * which append.
     */
    public void setDataPoints(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public enum GraphType {
        line, column
    }

    public GraphWidget(String id) {
        this(id, "", GraphType.line);
    }

    public GraphWidget(String id, String title) {
        this(id, title, GraphType.line);
    }

    public GraphWidget(String id, String title, GraphType graphType) {
        super(id, title, TYPE);
        this.graphType = graphType;
        dataPoints = new ArrayList<DataPoint>();
        fillColors = new ArrayList<String>();
        lineColors = new ArrayList<String>();
        legend = new ArrayList<String>();
    }

    /**
     * Colours are written as RGB hex without alpha, so Color.RED gives ff0000 whatever the alpha.
     * Each call appends to the list rather than replacing it.
     */
    public void setFillColors(Color... colors) {
        for (Color color : colors) {
            fillColors.add(GraphSeries.getColorAsHex(color));
        }
    }

    /**
     * Works like setFillColors: each call appends one hex string per colour, so two calls with one
     * colour each leave two entries.
     */
    public void setLineColors(Color... colors) {
        for (Color color : colors) {
            lineColors.add(GraphSeries.getColorAsHex(color));
        }
    }

    /**
     * Appends every legend string in order; nothing clears earlier entries.
     */
    public void setLegend(String... legends) {
        Collections.addAll(legend, legends);
    }

    public void setMax(double max) {
        this.max = max;
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put(GRAPH_TYPE, graphType.toString());
        obj.put(DATA, SerializeJson.serialize(dataPoints));
        obj.put(FILL_COLORS, SerializeJson.serialize(fillColors));
        obj.put(LINE_COLORS, SerializeJson.serialize(lineColors));
        obj.put(LEGEND, SerializeJson.serialize(legend));
        obj.put(MAX, max);
        return obj;
    }
}
