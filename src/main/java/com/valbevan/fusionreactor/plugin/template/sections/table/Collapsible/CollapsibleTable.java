/*
 * A TableSection of type "collapsibleTable" that accepts only CollapsibleRow rows and adds an
 * "expanded" flag to the table JSON.
 */
package com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible;

import com.valbevan.fusionreactor.plugin.template.sections.table.Row;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;

import java.util.Map;

public class CollapsibleTable extends TableSection {
  private boolean expanded;

  public CollapsibleTable(String tableID, String title) {
    super("collapsibleTable",tableID,title);
  }

  @Override
  public void addRowToTable(Row row) {
    // Rejects any other Row type with an IllegalArgumentException before the row is stored, so the
    // data set holds only CollapsibleRow objects.
    if (!(row instanceof CollapsibleRow)) {
      throw new IllegalArgumentException(
          "The parameter 'row', must be of type" + CollapsibleRow.class.getName() + "\nCannot cast " + row.getClass().getName() + " to " +
              CollapsibleRow.class.getName());
    }

    super.addRowToTable(row);

  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override protected Map buildDataSection() {
    Map object = super.buildDataSection();

    // Defaults to false until setExpanded is called.
    object.put("expanded",expanded);
    return object;
  }
}
