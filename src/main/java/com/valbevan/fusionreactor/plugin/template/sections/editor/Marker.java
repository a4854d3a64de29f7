package com.valbevan.fusionreactor.plugin.template.sections.editor;

import org.json.simple.JSONObject;

/**
 * A Marker in the Editor.
 *
 */
public class Marker {
    /**
     * Immutable once built. Rows and columns are stored as given, with no range or order check.
     */
    private final int rowStart;
    private final int columnStart;
    private final  int rowEnd;
    private final int columnEnd;
    private final String  classes;
    private final boolean fullLine;
    private final boolean inFront;

    /**
     * Create the marker.
     *
     * @param rowStart    the row to start marking
     * @param columnStart the column to start marking
     * @param rowEnd      the row to stop marking
     * @param columnEnd  the column to stop marking
     * @param classes     the classes to add to the marker
     * @param fullLine    <code>true</code> if it should mark an entire line
     * @param inFront     <code>true</code> if the marker is in front on the code
     */
    public Marker(int rowStart, int columnStart, int rowEnd, int columnEnd, String classes,
                  boolean fullLine, boolean inFront) {
        this.rowStart = rowStart;
        this.columnStart = columnStart;
        this.rowEnd = rowEnd;
        this.columnEnd = columnEnd;
        this.classes = classes;
        this.fullLine = fullLine;
        this.inFront = inFront;
    }

    /**
     * To json JSONObject.
     *
     * @return the JSONObject
     */
    public JSONObject toJSON() {
        // A new object on every call, so changing the returned JSON does not touch the marker.
        JSONObject json = new JSONObject();
        json.put("rowStart", rowStart);
        json.put("columnStart", columnStart);
        json.put("rowEnd", rowEnd);
        json.put("columnEnd", columnEnd);
        json.put("classes", classes);
        // fullLine picks the "type" value: "fullLine" when true, otherwise "line".
        if (fullLine) {
            json.put("type", "fullLine");
        } else {
            json.put("type", "line");
        }
        json.put("inFront", inFront);
        return json;
    }
}
