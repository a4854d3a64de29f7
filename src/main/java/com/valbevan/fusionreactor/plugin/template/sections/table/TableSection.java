/*
 * Holds a table's headers, column widths, rows, footer and display options, and renders them to
 * JSON through buildDataSection, which subclasses extend to add their own keys. The column count
 * is kept as the larger of the header count and the widest row added, and one more column is
 * reported when any row has actions. Static helpers parse sort parameters of the form
 * "column-ascending", such as "2-true" or "3.1-false", into a column index pair and a direction.
 */
package com.valbevan.fusionreactor.plugin.template.sections.table;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TableSection extends Section {
  private static final String HEADERS = "headers";
  private static final String COLS = "cols";
  private static final String DATASET = "dataset";
  private static final String TCOLS = "tcols";
  private static final String EMPTY = "empty";
  private static final String FOOTER = "footer";
  private static final String SHOW_COLUMN_HEADINGS = "showColumnHeadings";
  private static final String ORDERABLE = "orderable";
  private static final String ORDER_BY = "orderBy";
  private static final String ASCENDING = "ascending";
  private static final String BASE_URL = "baseUrl";
  private static final String WIDE = "wide";
  private static final String STRIPED = "striped";
  private static final String HOVER = "hover";
  private static final String INVERT_CARET = "invertCaret";

  private List<String> tableHeaders;
  private List<Double> tableColumnWidths;
  private List<Row> tableDataSet;
  private String tableEmptyMessage = "";
  /**
   * Set by setColumnProperties and raised by addRowToTable whenever a row has more cells; only
   * setColumnProperties can lower it.
   */
  private int numberOfColumns;
  private Row tableFooter;
  private boolean tableShowColumnHeadings = true;
  private boolean isOrderable = false;
  private Boolean wide = null;
  private int orderByColumn = 0;
  private boolean ascending = false;
  private String baseUrl = "";
  private boolean striped = true;
  private boolean hover = true;
  private boolean invertCaret = false;
  private int limit = -1;

  protected TableSection(String type, String tableID, String title) {
    super(type, tableID, title);

    tableDataSet = new ArrayList<Row>();
    tableHeaders = new ArrayList<String>();
    tableColumnWidths = new ArrayList<Double>();
    setUpdatable(true);
  }

  public TableSection(String tableID, String title) {
    super("table", tableID, title);
    tableDataSet = new ArrayList<Row>();
    numberOfColumns = 0;
    tableHeaders = new ArrayList<String>();
    tableColumnWidths = new ArrayList<Double>();
    setUpdatable(true);
  }

  public void setOrderable(boolean orderable, String baseUrl) {
    isOrderable = orderable;
    setBaseUrl(baseUrl);
  }

  public void setOrderByColumn(int column) {
    orderByColumn = column;
  }

  public void setAscending(boolean asc) {
    ascending = asc;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Replaces headers and widths with new lists and sets the column count to the header count, even
   * if earlier rows were wider; rows added later can still raise it. Arrays of unequal length
   * throw InvalidParameterException before anything changes.
   */
  public void setColumnProperties(String[] columnNames, double[] columnWidths) {
    if (columnNames.length != columnWidths.length) {
      throw new InvalidParameterException(
          "Must specify width for every column, headers length: " + columnNames.length +
              "columnWidths length: " + columnWidths.length);
    }
    tableHeaders = new ArrayList<>();
    tableHeaders.addAll(Arrays.asList(columnNames));
    tableColumnWidths = new ArrayList<>();
    for(double columnWidth : columnWidths){
      tableColumnWidths.add(columnWidth);
    }
    numberOfColumns = columnNames.length;
  }

  public void setEmptyMessage(String emptyMessage) {
    tableEmptyMessage = emptyMessage;
  }

  @Override public String toJSONString() {
    Map tableObject = buildDataSection();
    return SerializeJson.serialize(tableObject).toString();
  }

  public void setShowColumnHeadings(boolean showColumnHeadings) {
    tableShowColumnHeadings = showColumnHeadings;
  }

  public void setHeader(String header) {
    setName(header);
  }

  protected Map buildDataSection() {
    Map tableObject = getJsonObject();

    tableObject.put(HEADERS,SerializeJson.serialize(tableHeaders));
    tableObject.put(COLS,SerializeJson.serialize(tableColumnWidths));
    tableObject.put(EMPTY,tableEmptyMessage);

    // With a limit of 3 and 10 rows, only rows 0 to 2 are serialized. When the limit is -1 or at
    // least the row count, the whole data set is written. Only the output is cut; the stored rows
    // stay.
    if (limit != -1 && tableDataSet.size() > limit) {
      tableObject.put(DATASET,SerializeJson.serialize(tableDataSet.subList(0,limit)));
    } else {
      tableObject.put(DATASET,SerializeJson.serialize(tableDataSet));
    }
    tableObject.put(FOOTER,tableFooter);
    tableObject.put(TCOLS,getNumColumns());
    tableObject.put(SHOW_COLUMN_HEADINGS,tableShowColumnHeadings);
    tableObject.put(ORDERABLE,isOrderable);
    tableObject.put(ORDER_BY,orderByColumn);
    tableObject.put(ASCENDING,ascending);
    tableObject.put(BASE_URL,baseUrl);
    // An unset wide flag becomes true exactly when the reported column count is 2, counting the
    // actions column.
    tableObject.put(WIDE,wide == null ? getNumColumns() == 2 : wide);
    tableObject.put(STRIPED,striped);
    tableObject.put(HOVER,hover);
    tableObject.put(INVERT_CARET,invertCaret);
    return tableObject;
  }

  public void setWide(Boolean wide) {
    this.wide = wide;
  }

  public boolean hasValues() {
    return getRowCount() != 0;
  }

  public int getRowCount() {
    return tableDataSet.size();
  }

  public void setTableFooter(Row footer) {
    tableFooter = footer;
  }

  /**
   * Raw column count, without the extra column added for row actions.
   */
  public int _getNumColumns() {
    return numberOfColumns;
  }

  /**
   * For example, 3 data columns with at least one row that has actions gives 4.
   */
  public int getNumColumns() {
    if (hasActions()) return numberOfColumns + 1;
    return numberOfColumns;
  }

  public boolean hasActions() {
    for (Row r : getRows()) {
      if (r.hasActions()) return true;
    }
    return false;
  }

  public void addRowToTable(Row row) {
    tableDataSet.add(row);

    // A row with 5 cells in a table counted at 3 raises the count to 5; narrower rows leave it
    // unchanged.
    if (numberOfColumns < row.getColumnCount()) numberOfColumns = row.getColumnCount();
  }

  /**
   * Returns a new array, so changing it does not change the table, unlike getDataSet, which
   * exposes the stored list itself; rows added through that list do not update the column count.
   */
  public Row[] getRows() {
    final ArrayList<Row> copy = new ArrayList<>();
    for (Row row : tableDataSet) {
      copy.add(row);
    }
    return copy.toArray(new Row[copy.size()]);
  }

  public List<Row> getDataSet() {
    return tableDataSet;
  }

  public Row getFooter() {
    return tableFooter;
  }

  public void setUseStripedStyle(boolean use) {
    striped = use;
  }

  public void setUseHoverStyle(boolean use) {
    hover = use;
  }

  public static boolean decodeAscending(String order) {
    if (order == null) {
      throw new InvalidParameterException("Parameter 'order' must not be null");
    }
    final String[] split = getSplit(order);
    // Boolean.valueOf gives true only for "true" in any letter case, so "1-yes" decodes as false.
    return Boolean.valueOf(split[1]);
  }

  /**
   * Decodes the order param to return the index of the column to order If the order param contains
   * a . then the index is composed of two integers The first integer specifies the column index to
   * order, the second specifes the sub-column index
   *
   * @param order order param id-ascending (1-true)
   * @return an array of length 2, The first integer specifies the column index to order, the second
   * specifes the sub-column index
   */
  public static int[] decodeIndexes(String order) {
    if (order == null) {
      throw new InvalidParameterException("Parameter 'order' must not be null");
    }
    final String[] split = getSplit(order);
    // The dot is a literal in this regex: "3.1-false" gives [3, 1] and "2-true" gives [2, 0]. A
    // part that is not an integer throws NumberFormatException.
    final String[] index = split[0].split("\\.");
    final int[] indexes = new int[2];
    indexes[0] = Integer.valueOf(index[0]);
    if (index.length > 1) {
      indexes[1] = Integer.valueOf(index[1]);
    } else {
      indexes[1] = 0;
    }
    return indexes;
  }

  private static String[] getSplit(String order) {
    // Because "-" is the separator, a negative index such as "-1-true" splits into three parts and
    // is rejected; split also drops trailing empty parts, so "1-" has one part and throws.
    final String[] split = order.split("-");
    if (split == null || split.length != 2) {
      throw new InvalidParameterException(
          "Parameter 'order' must be of the correct pattern 'id-ascending' (eg. 1-true)");
    }
    return split;
  }

  public void setInvertCaret(boolean invertCaret) {
    this.invertCaret = invertCaret;
  }

  /**
   * Only buildDataSection reads the limit; -1 restores the full output.
   */
  public void setLimit(int limit) {
    this.limit = limit;
  }
}
