/*
 * Turns a tree section into JSON text: it keeps a map of values and an expand level, adds both to
 * the base section's JSON map under fixed keys, then serializes that map to a string.
 */
package com.valbevan.fusionreactor.plugin.template.sections.tree;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.HashMap;
import java.util.Map;

public class TreeSection extends Section {
  private static final String TYPE = "tree";
  private static final String VALUES = "values";
  private static final String EXPAND = "expand";
  private Map<Object, Object> values = new HashMap<Object, Object>();
  /**
   * Stays 1 unless setExpand is called.
   */
  private int expand = 1;

  public TreeSection(String id, String name) {
    super(TYPE, id, name);
  }

  public Map<Object, Object> getValues() {
    return values;
  }

  public void setValues(Map<Object, Object> values) {
    // Keeps the caller's map rather than a copy.
    this.values = values;
  }

  public void setExpand(int expand) {
    this.expand = expand;
  }

  @Override
  public String toJSONString() {
    Map section = super.getJsonObject();
    section.put(VALUES, SerializeJson.serialize(values));
    section.put(EXPAND, expand);
    return SerializeJson.serialize(section).toString();
  }
}
