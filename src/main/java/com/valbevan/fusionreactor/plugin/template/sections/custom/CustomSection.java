package com.valbevan.fusionreactor.plugin.template.sections.custom;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.HashMap;
import java.util.Map;

/**
 * A class which represents a section that carries a callback name, a template id and a dataset for its content
 * template.
 * 
 */
public class CustomSection extends Section {
    public static final String CODE_ID = "code";
    public static final String CONTENT = "content";
    public static final String CLASS = "class";
    protected Map dataSet;
    protected String callback;
    protected String templateId;

    public CustomSection(String id, String name, String templateId) {
        this(id, name, "", templateId);
        setUpdatable(false);
    }

    public CustomSection(String id, String templateId) {
        this(id, "", "", templateId);
        setUpdatable(false);
    }

    /**
     * All constructors end here. The section type is always "custom" and the dataset starts empty.
     * The shorter constructors pass an empty callback, and the two-argument one also passes an
     * empty name.
     */
    public CustomSection(String id, String name, String callback, String templateId) {
        super("custom", id, name);
        setUpdatable(false);
        dataSet = new HashMap();
        this.callback = callback;
        this.templateId = templateId;
    }

    /**
     * 
     * Add a value to the dataset, this dataset will be passed to the content template.
     * 
     * @param key
     *            The key to use
     * @param value
     *            The value to store for the key
     */
    public void addValue(String key, Object value) {
        dataSet.put(key, value);
    }

    /**
     * Returns null when the key was never added or has since been removed.
     */
    protected Object getValue(String key) {
        return dataSet.get(key);
    }

    /**
     * Remove the value with the given key.
     * 
     * @param key
     *            The key whos value should be removed
     */
    public void removeValue(String key) {
        dataSet.remove(key);
    }

    /**
     * The callback, template id and dataset are put after the base fields, so they replace any
     * base keys with the same names.
     */
    @Override
    public String toJSONString() {
        Map section = getJsonObject();
        section.put("callback", callback);
        section.put("templateId", templateId);
        section.put("dataset", SerializeJson.serialize(dataSet));
        return SerializeJson.serialize(section).toString();
    }

    public void setTemplateId(String id) {
        templateId = id;
    }
}
