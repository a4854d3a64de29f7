package com.valbevan.fusionreactor.plugin.template.sections.tree;

import org.json.simple.JSONObject;

/**
 * One cell of a tree table, used for both column headers and node values. toJSON writes every key,
 * including those whose value is null.
 */
public class TreeTableCell {
  private static final String CLASS_NAME = "className";
  private static final String VALUE = "value";
  private static final String EDIT_URL = "editUrl";
  private static final String EDIT = "edit";
  private static final String ESCAPE = "escape";
  private static final String WIDTH = "width";
  private static final String TOOLTIP = "tooltip";
  private String value;
  private String classes;
  private String editUrl = null;
  private boolean escape = true;
  private String edit;
  private int width;
  private String tooltip;

  /**
   * Leaves classes, edit and tooltip null and width 0 until they are set.
   */
  public TreeTableCell(String value) {
    this.value = value;
  }

  public TreeTableCell(String value, String classes) {
    this.value = value;
    this.classes = classes;
  }

  public void setClasses(String classes) {
    this.classes = classes;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getClasses() {
    return classes;
  }

  public String getEditUrl() {
    return editUrl;
  }

  public void setEditUrl(String editUrl) {
    this.editUrl = editUrl;
  }

  /**
   * Set if this cell should be escaped.
   *
   * @param escape <code>true</code> if this cell should be escaped; <code>false</code> if not
   */
  public void setEscape(boolean escape) {
    this.escape = escape;
  }

  /**
   * Should this cell be escaped if there are special characters within the value.
   *
   * @return <code>true</code> if this cell should be escaped; <code>false</code> if not
   */
  public boolean getEscape() {
    return escape;
  }

  /**
   * Get the width of this cell. If undefined then width will be <code>0</code>
   *
   * @return the cell width or <code>0</code> if not defined
   */
  public int getWidth() {
    return width;
  }

  /**
   * Set the width of this cell.
   * 
   * 
   * @param width the width of this cell
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * The tooltip for this cell or <code>null</code> if not defined.
   * 
   * 
   * @return the tooltip for this cell
   */
  public String getTooltip() {
    return tooltip;
  }

  /**
   * Set the tooltip for this cell.
   * 
   * 
   * @param tooltip the tooltip for this cell
   */
  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * Unset fields are written as they are: className, editUrl, edit and tooltip as null, width as 0
   * and escape as true.
   */
  public JSONObject toJSON() {
    JSONObject json = new JSONObject();
    // The classes field is sent under the key "className", not "classes".
    json.put(CLASS_NAME, classes);
    json.put(VALUE, value);
    json.put(EDIT_URL, editUrl);
    json.put(EDIT, edit);
    json.put(ESCAPE, escape);
    json.put(WIDTH, width);
    json.put(TOOLTIP, tooltip);
    return json;
  }

  /**
   * Set this cell to be editable. You can optionally set a 'class' attribute to add to the editor.
   *
   * @param edit The class name for the editor
   */
  public void setEdit(String edit) {
    this.edit = edit;
  }
}
