/*
 * Extends Row with child rows so a table can expand a row to show nested ones. Its JSON is the
 * parent row object plus a recursively serialized "subs" list, a "drillable" value and a "links"
 * flag. Each constructor forwards to the matching Row constructor and then creates the empty child
 * list, which the add methods rely on.
 */
package com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.sections.table.Cell;
import com.valbevan.fusionreactor.plugin.template.sections.table.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CollapsibleRow extends Row {
  public static final String SUBS = "subs";
  public static final String DRILLABLE = "drillable";
  public static final String LINK = "links";
  private List<CollapsibleRow> subRows;
  /**
   * Starts as an empty string. Adding any child row sets it to null, and setDrillable replaces it
   * with whatever is given, even after children exist.
   */
  private String drillable = "";
  private boolean link = false;

  public CollapsibleRow() {
    super();
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String id) {
    super(id);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String... cells) {
    super(cells);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String[] cells, String clazz) {
    super(cells,clazz);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String[] cells, String clazz, int[] spans) {
    super(cells,clazz,spans);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String rowClazz, String[] cells) {
    super(rowId,rowClazz,cells);
    subRows = new ArrayList<>();

  }

  public CollapsibleRow(String rowId , String[] cells) {
    super(rowId,cells);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String[] cells, ButtonControl[] buttons) {
    super(rowId,cells,buttons);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String[] cells, int[] spans) {
    super(rowId,cells,spans);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String[] cells, ButtonControl[] buttons, int[] spans) {
    super(rowId,cells,buttons,spans);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String[] cells, ButtonControl[] buttons, int[] spans,String rowClazz) {
    super(rowId,cells,buttons,spans,rowClazz);
    subRows = new ArrayList<>();
  }

  public CollapsibleRow(String rowId,String[] cells, ButtonControl[] buttons, int[] spans,String[] rowClazz) {
    super(rowId,cells,buttons,spans,rowClazz);
    subRows = new ArrayList<>();
  }

  /**
   * Calls the Row id constructor with an empty id, then replaces the inherited cells list with a
   * new list of the given cells.
   */
  public CollapsibleRow(Cell... cells) {
    super("");
    this.cells = new ArrayList(Arrays.asList(cells));
    subRows = new ArrayList<>();
  }

  public boolean isLink() {
    return link;
  }

  public void setLink(boolean link) {
    this.link = link;
  }

  public void addSubRow(CollapsibleRow row) {
    drillable = null;
    subRows.add(row);
  }

  /**
   * Does the same as addSubRow: it does not touch the link flag, which only setLink changes.
   */
  public void addLinkRow(CollapsibleRow row) {
    drillable = null;
    subRows.add(row);
  }

  public void setDrillable(String report) {
    drillable = report;
  }

  @Override protected Map getRowObject() {
    Map object = super.getRowObject();
    object.put(SUBS,SerializeJson.serialize(subRows));
    object.put(DRILLABLE,drillable);
    // The boolean link flag is written under the key "links".
    object.put(LINK,link);
    return object;
  }
}
