/*
 * Collects GraphDataSeries and writes them as one JSON object holding each series' point list plus
 * per-panel lists of y-axis minimums and maximums. For the bounds, series are grouped by their
 * panel string. Each series contributes either its set bound or one computed from its rounded y
 * values. All the work happens in toJSONString, so series added after a call appear only in the
 * next call.
 */
package com.valbevan.fusionreactor.plugin.template.sections.graph.datastore;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphDataGraph implements IJson {

    private static final String SERIES_NAME = "series";
    private static final String MAX = "max";
    private static final String MIN = "min";

    private List<GraphDataSeries> newSeries = new ArrayList<GraphDataSeries>();

    public void addSeries(GraphDataSeries series) {
        newSeries.add(series);
    }

    /**
     * A null list is ignored.
     */
    public void addSeries(List<GraphDataSeries> series) {
        if (series != null) {
            for (GraphDataSeries graphSeries : series) {
                addSeries(graphSeries);
            }
        }
    }

    @Override
    public String toJSONString() {
        Map graphData = new HashMap();
        graphData.put(SERIES_NAME, buildSeries());
        graphData.put(MAX, getGraphMax());
        graphData.put(MIN, getGraphMin());
        return SerializeJson.serialize(graphData).toString();
    }

    /**
     * Builds one list per distinct panel, with a null panel counting as its own group. The outer
     * order follows HashMap iteration rather than the order series were added, while order within
     * a panel follows insertion. The series' own min is used only when it was set; otherwise this
     * takes the plain smallest y, with no padding.
     */
    private Object getGraphMin() {
        Map<String, List<Double>> map = new HashMap<String, List<Double>>();
        for (GraphDataSeries seriesData : newSeries) {
            List<Double> doubles = map.get(seriesData.getPanel());
            if (doubles == null) {
                doubles = new ArrayList<Double>();
                map.put(seriesData.getPanel(), doubles);
            }
            doubles.add(seriesData.isMinSet() ? seriesData.getMin() : calculateMin(seriesData.getDataPoints()));
        }

        return SerializeJson.serialize(map.values().toArray());
    }

    private Object getGraphMax() {

        Map<String, List<Double>> map = new HashMap<String, List<Double>>();
        for (GraphDataSeries seriesData : newSeries) {
            List<Double> doubles = map.get(seriesData.getPanel());
            if (doubles == null) {
                doubles = new ArrayList<Double>();
                map.put(seriesData.getPanel(), doubles);
            }
            // A series with maxSet true supplies getMax, which then returns the stored value
            // without recomputing.
            doubles.add(seriesData.isMaxSet() ? seriesData.getMax() : calculateMax(seriesData.getDataPoints()));
        }

        return SerializeJson.serialize(map.values().toArray());
    }

    /**
     * Series order here matches addSeries order, unlike the per-panel bound lists.
     */
    private Object buildSeries() {
        List<List<GraphDataSeries.DataPoint>> lists = new ArrayList<List<GraphDataSeries.DataPoint>>();
        for (GraphDataSeries set : newSeries) {
            lists.add(set.getDataPoints());
        }
        return lists;
    }

    private double calculateMin(List<GraphDataSeries.DataPoint> dataPoints) {
        Number min = null;
        for (GraphDataSeries.DataPoint dataPoint : dataPoints) {
            if (min == null) {
                min = dataPoint.getY();
            } else {
                min = Math.min(min.doubleValue(), dataPoint.getY().doubleValue());
            }
        }
        // An empty series gives a minimum of 0.0.
        return min == null ? 0.0 : min.doubleValue();
    }

    /**
     * Takes the largest y; for example, a max of 7 becomes 10, a max of 25 stays 25, and a
     * negative max such as -3 is kept.
     */
    private double calculateMax(List<GraphDataSeries.DataPoint> dataPoints) {
        Number max = null;
        for (GraphDataSeries.DataPoint dataPoint : dataPoints) {
            if (max == null) {
                max = dataPoint.getY();
            } else {
                max = Math.max(max.doubleValue(), dataPoint.getY().doubleValue());
            }
        }

        // empty series or small non-negative maxima get an axis maximum of at least 10
        return max == null || (max.doubleValue() < 10 && max.doubleValue() >= 0) ? 10 : max.doubleValue();
    }
}
