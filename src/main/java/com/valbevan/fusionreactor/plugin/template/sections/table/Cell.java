/*
 * Models one table cell and renders it to JSON as a map of its value, class name, column span,
 * title, width, attributes and a list of extra strings. The shorter constructors chain into the
 * full one, so a bare value gets an empty class name, no extras and a span of 1.
 */
package com.valbevan.fusionreactor.plugin.template.sections.table;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cell implements IJson {

  private static final String COL_SPAN = "colSpan";
  private static final String CLASS_NAME = "className";
  private static final String VALUE = "value";
  private static final String TITLE = "title";
  private static final String ATTR = "attr";
  private static final String EXTRAS = "extras";
  private static final String WIDTH = "width";

  private String value;
  private List<String> extras;

  private String className;
  private int colSpan;
  private String width = null;
  private  String title;
  private Map<String,String> attr = new HashMap<>();

  public Cell(String value) {
    this(value, "");
  }

  public Cell(String value, String className) {
    this(value, className, new String[0], 1);
  }

  public Cell(String value, String className, String[] extras, int colSpan) {
    this.value = value;
    this.className = className;
    this.colSpan = colSpan;
    // Copies the array into a growable list, so addExtra works and later changes to the caller's
    // array do not reach the cell.
    this.extras = new ArrayList<>();
    this.extras.addAll(Arrays.asList(extras));
  }

  public void setColSpan(int colSpan) {
    this.colSpan = colSpan;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public void addExtra(String extra) {
    this.extras.add(extra);
  }

  public String getValue() {
    return value;
  }

  public List<String> getExtras() {
    // Returns the live list, so changes made through it show up in the next toJSONString.
    return extras;
  }

  public String getClassName() {
    return className;
  }

  public int getColSpan() {
    return colSpan;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  @Override public String toJSONString() {
    // Title and width stay null unless their setters were called; attr is put as the map itself,
    // while extras are serialized first.
    Map cell = new HashMap();

    cell.put(COL_SPAN,colSpan);
    cell.put(CLASS_NAME,className);
    cell.put(VALUE,value);
    cell.put(TITLE,title);
    cell.put(ATTR, attr);
    cell.put(EXTRAS, SerializeJson.serialize(extras));
    cell.put(WIDTH, width);

    return SerializeJson.serialize(cell).toString();
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void addAttr(String attr, String value){
    this.attr.put(attr,value);
  }
}
