package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * A Boolean Selector
 *
 */
public class BooleanSelector extends MultiField {

    /**
     * Uses the "select" control type. It differs from other multi fields only in its fixed two
     * options.
     */
    private static final String TYPE = "select";

    /**
     * Constructor for BooleanSelector.
     *
     * @param id         a {@link java.lang.String} object.
     * @param label      a {@link java.lang.String} object.
     * @param trueValue  a {@link java.lang.String} object.
     * @param falseValue a {@link java.lang.String} object.
     * @param selected   a {@link java.lang.String} object.
     * @param info       a {@link java.lang.String} object.
     */
    public BooleanSelector(String id, String label, String trueValue,
                           String falseValue, String selected, String info) {
        super(id, TYPE, label);
        this.setValue(selected);
        setInfo(info);
        // The option keys are the strings "true" and "false", mapped to the caller's trueValue and
        // falseValue.
        Map<String, String> values = new HashMap<String, String>();
        values.put("true", trueValue);
        values.put("false", falseValue);
        // Replaces the empty map that MultiField created, so addValue afterwards writes into this
        // map.
        this.setValues(values);
    }
}
