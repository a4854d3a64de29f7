package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The MultiField class.
 * </br>
 * <p/>
 * Should be used to create a field that has multiple select property. Has the ability to sort values in the field or
 * not, and also set the property of exspending up or down.
 *
 */
public abstract class MultiField extends FieldImpl {

    private static final String VALUES = "values";
    private static final String MULTIPLE = "multiple";
    private static final String SORT = "sort";
    private static final String DROPUP = "dropup";

    /**
     * The option key maps to its value. A new field starts with an empty HashMap, so the order of
     * the options is not kept.
     */
    private Map<String, String> values;
    private boolean multiple;
    /**
     * Sorting is on by default. Call setSort(false) to keep the order of the given map.
     */
    private boolean sort = true;
    private boolean dropup = false;

    /**
     * Instantiates a new Multi field.
     *
     * @param id    the id
     * @param type  the type
     * @param label the label
     */
    protected MultiField(String id, String type, String label) {
        super(id, type, label);
        this.values = new HashMap<String, String>();
    }

    /**
     * Instantiates a new Multi field.
     *
     * @param id    the id
     * @param type  the type
     * @param label the label
     */
    protected MultiField(String id, IControl.Type type, String label) {
        super(id, type, label);
        this.values = new HashMap<String, String>();
    }

    /**
     * Is sort boolean.
     *
     * @return a boolean.
     */
    public boolean isSort() {
        return sort;
    }

    /**
     * Sets sort if true will sort the Multi list when rendering, if set to false, then the values list will be
     * rendered in the given order.
     *
     * @param sort if true will sort the Multi list when rendering
     */
    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * Gets values.
     *
     * @return the values
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * Add all values to the list of available values for this field.
     *
     * @param values a {@link java.util.Map} object.
     */
    public void setValues(Map<String, String> values) {
        // Keeps the caller's map itself, not a copy. Later addValue calls write into it.
        this.values = values;
    }

    /**
     * Add a value to the list of available values for this field.
     *
     * @param key   a {@link java.lang.String} object.
     * @param value a {@link java.lang.String} object.
     */
    public void addValue(String key, String value) {
        // A key that already exists has its value replaced, so duplicate keys keep only the last
        // value.
        this.values.put(key, value);
    }

    /**
     * Is multiple bool.
     *
     * @return the bool
     */
    public boolean isMultiple() {
        return multiple;
    }

    /**
     * Is dropup bool.
     *
     * @return the bool
     */
    public boolean isDropup() {
        return dropup;
    }

    /**
     * Sets multiple.
     *
     * @param multiple the multiple
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Sets dropup.
     *
     * @param dropup the dropup
     */
    public void setDropup(boolean dropup) {
        this.dropup = dropup;
    }

    /** {@inheritDoc} */
    @Override
    public Map getObject() {
        Map map = super.getObject();

        // Sort the map
        Map<String, String> valuesMap = new LinkedHashMap<String, String>();
        if (sort) {
            List<Map.Entry<String, String>> order = new ArrayList<Map.Entry<String, String>>(this.values.entrySet());
            Collections.sort(order, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> entry1,
                                   Map.Entry<String, String> entry2) {
                    return entry1.getValue().compareTo(entry2.getValue());
                }
            });

            for (Map.Entry<String, String> entry : order) {
                valuesMap.put(entry.getKey(), entry.getValue());
            }
        }

        // The flags are always written, including when they are false.
        map.put(VALUES, SerializeJson.serialize(sort ? valuesMap : this.values));
        map.put(MULTIPLE, multiple);
        map.put(SORT, sort);
        map.put(DROPUP, dropup);
        return map;
    }
}
