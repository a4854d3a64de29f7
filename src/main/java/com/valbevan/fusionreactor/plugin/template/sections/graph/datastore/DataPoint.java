/*
 * Holds one x value and named numbers that share it. A point is either built from an x value and
 * filled by addPoint or aggPoint, or copied from a parsed JSON map. toJSONString writes all of
 * them as doubles in one flat object, with x under xAxis.
 */
package com.valbevan.fusionreactor.plugin.template.sections.graph.datastore;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

public class DataPoint implements IJson, Comparable<DataPoint>{

    private Map<String, Number> points;
    private Number xAxis;

    public DataPoint(Number xAxis) {
        points = new HashMap<String, Number>();
        this.xAxis = xAxis;
    }

    /**
     * Copies every entry, xAxis included, into points; a non-String key or a non-Number value
     * throws ClassCastException.
     */
    public DataPoint(Map jsonData) {
        points = new HashMap<String, Number>();
        this.xAxis = (Number) jsonData.get("xAxis");
        for (Object obj : jsonData.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            points.put((String) entry.getKey(), (Number) entry.getValue());
        }
    }

    public Number getXValue() {
        return xAxis;
    }

    public void addPoint(String id, Number point) {
        points.put(id, point);
    }

    @Override
    public String toJSONString() {
        Map<String, Double> pointsMap = new HashMap<String, Double>();
        pointsMap.put("xAxis", this.xAxis.doubleValue());
        for (Map.Entry<String, Number> entry : points.entrySet()) {
            pointsMap.put(entry.getKey(), entry.getValue().doubleValue());
        }

        return SerializeJson.serialize(pointsMap).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataPoint)) return false;

        DataPoint dataPoint = (DataPoint) o;

        return xAxis.equals(dataPoint.xAxis);
    }

    @Override
    public int hashCode() {
        return xAxis.hashCode();
    }

    @Override
    public int compareTo(DataPoint o) {
        // Truncates x to long, so 1.2 and 1.7 compare as 0, though equals, which uses only x,
        // tells them apart.
        return Long.valueOf(xAxis.longValue()).compareTo(Long.valueOf(o.xAxis.longValue()));
    }

    public Map<String, Number> getPoints() {
        return points;
    }

    public void aggPoint(String key, Number value) {
        Number val = points.get(key);
        if (val == null) {
            addPoint(key, value);
            return;
        }
        // Sums as doubles: a stored 2 plus 3 becomes 5.0, while a key's first value keeps its own
        // Number type.
        val = val.doubleValue() + value.doubleValue();
        points.put(key, val);
    }
}
