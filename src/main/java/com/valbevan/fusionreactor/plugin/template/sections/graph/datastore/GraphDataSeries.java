/*
 * Models one named series of (x, y) points, tagged with panel and graph strings. Its y-axis bounds
 * are either set explicitly or derived from the points with 5 percent padding. Points are rounded
 * to the series' decimal places as they are added, and the inner DataPoint serializes as a
 * two-element [x, y] array. The maxSet and minSet flags decide whether getMax and getMin return
 * stored values or recompute them.
 */
package com.valbevan.fusionreactor.plugin.template.sections.graph.datastore;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.List;

public class GraphDataSeries implements Comparable<GraphDataSeries> {

    private static final int PERCENT_DENOMINATOR = 100;
    private static final int PERCENT_TO_ADD = 5;
    private static final double DYNAMIC_MAX = -1;
    private static final double DYNAMIC_MIN = 1;
    private static final int ROUNDING_POWER = 10;

    private String id;
    private double max = DYNAMIC_MAX;
    private double min = DYNAMIC_MIN;
    private List<DataPoint> dataPoints;
    private boolean maxSet = false;
    private boolean minSet = false;
    private int decimalPlaces = 2;
    private String name;
    private String panel;
    private String graph;

    public final static class DataPoint implements Comparable<DataPoint>, IJson {
        private Number x;
        private Number y;

        private DataPoint(Number x, Number y, int decimalPlaces) {

            // Rounds y with Math.rint, which rounds halves to even: with 2 places, 3.14159 gives
            // rint(314.159)=314, so 3.14, and 0.125 gives rint(12.5)=12, so 0.12. The stored y is
            // always a Double.
            double numerator = Math.rint(y.doubleValue() * Math.pow(ROUNDING_POWER, decimalPlaces));
            double denominator = Math.pow(ROUNDING_POWER, decimalPlaces);
            this.y = numerator / denominator;
            this.x = x;
        }

        public Number getX() {
            return x;
        }

        public Number getY() {
            return y;
        }

        public void setX(Number x) {
            this.x = x;
        }

        /**
         * Stores y as given, without the rounding the constructor applies.
         */
        public void setY(Number y) {
            this.y = y;
        }

        /**
         * Orders by y, while equals and hashCode use only x.
         */
        @Override
        public int compareTo(DataPoint dataPoint) {
            return Double.valueOf(getY().doubleValue()).compareTo(dataPoint.getY().doubleValue());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof DataPoint))
                return false;

            DataPoint dataPoint = (DataPoint) o;

            return x != null ? x.equals(dataPoint.x) : dataPoint.x == null;
        }

        @Override
        public int hashCode() {
            return x != null ? x.hashCode() : 0;
        }

        @Override
        public String toJSONString() {
            return SerializeJson.serialize(new Object[]{this.x, this.y}).toString();
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public GraphDataSeries(String id) {
        this.id = id;
        this.name = id;
        this.dataPoints = new ArrayList<DataPoint>();
    }

    public GraphDataSeries(String id, String name) {
        this.id = id;
        this.name = name;
        this.dataPoints = new ArrayList<DataPoint>();
    }

    public void addDataPoint(Number x, Number y) {
        // Decimal places are read here, so setDecimalPlaces affects only points added after it.
        DataPoint dataPoint = new DataPoint(x, y, getDecimalPlaces());
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public String getId() {
        return id;
    }

    public double getMin() {
        if (minSet) {
            return min;
        } else {
            // Caches the result in min but leaves minSet false, so each call recomputes.
            min = calculateMin();
            return min;
        }
    }

    public void setMin(double min) {
        this.min = min;
        minSet = true;
    }

    public double calculateMin() {
        // Starting at 0 keeps the result at or below 0: all-positive points give 0, and a lowest y
        // of -20 gives -20/100*5 + -20 = -21.
        double calculatedMin = 0;

        for (DataPoint point : dataPoints) {
            calculatedMin = Math.min(calculatedMin, point.getY().doubleValue());
        }

        return calculatedMin / PERCENT_DENOMINATOR * PERCENT_TO_ADD + calculatedMin;
    }

    public double getMax() {
        if (maxSet) {
            return max;
        } else {
            max = calculateMax();
            return max;
        }
    }

    public void setMax(double max) {
        this.max = max;
        maxSet = true;
    }

    public double calculateMax() {
        // Starting at 0 keeps the result at or above 0: a highest y of 40 gives 40/100*5 + 40 =
        // 42, and all-negative points give 0.
        double calculatedMax = 0;

        for (DataPoint data : dataPoints) {
            calculatedMax = Math.max(calculatedMax, data.getY().doubleValue());
        }
        return calculatedMax / PERCENT_DENOMINATOR * PERCENT_TO_ADD + calculatedMax;

    }

    /**
     * Passing true makes getMax recompute; false makes it return the stored max.
     */
    public void autoCalculateMax(boolean auto) {
        maxSet = !auto;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     * Orders by the calculated max.
     */
    @Override
    public int compareTo(GraphDataSeries graphSeries) {
        // Uses calculateMax even when a max has been set, so an explicit setMax does not change
        // the ordering.
        return Double.compare(this.calculateMax(), graphSeries.calculateMax());
    }

    public String getName() {
        return name;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getPanel() {
        return panel;
    }

    public boolean getMinSet() {
        return minSet;
    }

    public boolean getMaxSet() {
        return maxSet;
    }

    public boolean isMinSet() {
        return minSet;
    }

    public boolean isMaxSet() {
        return maxSet;
    }

    public void setGraph(String graph) {
        this.graph = graph;
    }

    public String getGraph() {
        return this.graph;
    }

    /**
     * Setting true without setMax makes getMax return whatever max last held: the initial -1, a
     * value from setMax, or the last computed one.
     */
    public void setMaxSet(boolean maxSet) {
        this.maxSet = maxSet;
    }
}
