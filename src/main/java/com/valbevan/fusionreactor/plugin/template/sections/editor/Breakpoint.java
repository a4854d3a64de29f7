package com.valbevan.fusionreactor.plugin.template.sections.editor;

import org.json.simple.JSONObject;

/**
 * A Breakpoint in the Editor.
 *
 */
public class Breakpoint {
    /**
     * Immutable once built. The row is stored as given, with no range check.
     */
    private final int row;
    private final String classes;

    /**
     * Create the breakpoint.
     *
     * @param row     the row of the breakpoint
     * @param classes the classes to add to the breakpoint
     */
    public Breakpoint(int row, String classes) {
        this.row = row;
        this.classes = classes;
    }

    /**
     * To json JSONObject.
     *
     * @return the JSONObject
     */
    public JSONObject toJSON() {
        // A new object on every call, so changing the returned JSON does not touch the breakpoint.
        JSONObject json = new JSONObject();
        json.put("row", row);
        json.put("classes", classes);
        return json;
    }
}
