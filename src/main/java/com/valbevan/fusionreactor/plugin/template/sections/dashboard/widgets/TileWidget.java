/*
 * Tile widget of type tiles with six named slots, each holding a label, a value and a prominence.
 * Each setter replaces its slot with a new Tile, slots never set stay null in the map, and
 * determineProminence helps callers pick a prominence from a number and two thresholds.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

public class TileWidget extends DashboardWidget {

    private Tile topLeft;
    private Tile topMid;
    private Tile topRight;
    private Tile bottomLeft;
    private Tile bottomMid;
    private Tile bottomRight;


    public TileWidget(String id, String title) {
        super(id, title, "tiles");
    }

    public void setTopLeft(String label, String value, Prominence prominence) {
        this.topLeft = new Tile(label, value, prominence);
    }

    public void setTopMid(String label, String value, Prominence prominence) {
        this.topMid = new Tile(label, value, prominence);
    }

    public void setTopRight(String label, String value, Prominence prominence) {
        this.topRight = new Tile(label, value, prominence);
    }

    public void setBottomLeft(String label, String value, Prominence prominence) {
        this.bottomLeft = new Tile(label, value, prominence);
    }

    public void setBottomMid(String label, String value, Prominence prominence) {
        this.bottomMid = new Tile(label, value, prominence);
    }

    public void setBottomRight(String label, String value, Prominence prominence) {
        this.bottomRight = new Tile(label, value, prominence);
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put("topLeft", topLeft);
        obj.put("topMid", topMid);
        obj.put("topRight", topRight);
        obj.put("bottomLeft", bottomLeft);
        obj.put("bottomMid", bottomMid);
        obj.put("bottomRight", bottomRight);
        return obj;
    }

    /**
     * none is also the default prominence used by GaugeWidget.
     */
    public enum Prominence {
        low, medium, high, none
    }

    /**
     * Checks the medium threshold first: a value below it gives low, otherwise a value at or above
     * the high threshold gives high, else medium. For example, with thresholds 50 and 80, 30 gives
     * low, 60 gives medium and 80 gives high. value must be non-null.
     */
    public static Prominence determineProminence(Number value, float medThreshold, float highThreshold) {
        if (value.floatValue() < medThreshold) {
            return Prominence.low;
        } else if (value.floatValue() >= highThreshold) {
            return Prominence.high;
        } else {
            return Prominence.medium;
        }
    }

    private static final class Tile implements IJson {

        private final String label;
        private final String value;
        private final Prominence prominence;

        /**
         * prominence must be non-null, since toJSONString calls toString on it when the tile is
         * serialized.
         */
        private Tile(String label, String value, Prominence prominence) {
            this.label = label;
            this.value = value;
            this.prominence = prominence;
        }

        public String toJSONString() {
            Map<String, String> obj = new HashMap<String, String>();
            obj.put("label", label);
            obj.put("value", value);
            obj.put("prominence", prominence.toString());
            return SerializeJson.serialize(obj).toString();
        }
    }
}
