package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.builder.RowBuilder;
import com.valbevan.fusionreactor.plugin.template.comparator.GenericRowComparator;
import com.valbevan.fusionreactor.plugin.template.sections.table.Row;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds a TableSection: rows, footer, headings, sorting and row limit.
 */
public class TableSectionBuilder extends SectionBuilder<TableSection>
{

    /**
     * Add a table section with the given id.
     *
     * @param id the id of the section.
     */
    public TableSectionBuilder(String id)
    {
        // The section is created with the given id and an empty second argument.
        super(new TableSection(id, ""));
    }

    /**
     * Create a builder for the given table section.
     *
     * @param section the section to build.
     */
    public TableSectionBuilder(TableSection section)
    {
        super(section);
    }

    /**
     * Add the table footer as a row.
     *
     * @param data the footer data to add.
     */
    public void setTableFooter(String[] data)
    {
        Row footer = new Row(data);
        setTableFooter(footer);
    }


    /**
     * Adds a header to the section. This is rendered above the table headings.
     *
     * @param header the header to add.
     */
    public void setHeader(String header)
    {
        getSection().setHeader(header);
    }

    /**
     * Resize the row span of the elements in the table to the number of columns in the table.
     */
    public void resizeRowSpan()
    {
        // Widens short rows so their spans fill the table. Example: with 5 columns, a row of two
        // cells with spans [1,1] becomes [1,4]. A row's action column counts as one column when
        // deciding whether it is short.
        int columnCount = getSection()._getNumColumns();
        Row[] rows = getSection().getRows();
        for(Row row : rows) {
            int count = row.getColumnCount();
            if(row.hasActions()) {
                count++;
            }
            // Rows that already have as many columns as the table, or more, are left untouched.
            if(count < columnCount) {
                int[] colSpan = row.getColSpan();
                // Span entries beyond the row's cell count are dropped so they neither count
                // toward the sum nor receive the extra span.
                if(colSpan.length > row.getColumnCount()) {
                    int[] newColSpan = new int[row.getColumnCount()];
                    System.arraycopy(colSpan, 0, newColSpan, 0, row.getColumnCount());
                    colSpan = newColSpan;
                }
                int sum = 0;
                for(int aColSpan : colSpan) {
                    sum += aColSpan;
                }
                // Only the last span grows, and only when the total falls short. Spans are never
                // shrunk here.
                if(sum < columnCount) {
                    colSpan[colSpan.length - 1] = (columnCount - sum) + colSpan[colSpan.length - 1];
                }
                row.setColSpan(colSpan);
            }
        }
        // The footer is refitted as well, because the table's column count may have changed since
        // it was set.
        resizeFooterSpan();
    }

    /**
     * Add the table footer.
     *
     * @param footer the footer to add.
     */
    public void setTableFooter(Row footer)
    {
        // The footer is stored first so that resizeFooterSpan reads the new footer from the
        // section.
        getSection().setTableFooter(footer);
        resizeFooterSpan();
    }

    /**
     * Fits the footer's last span so the spans total the column count. Unlike rows, the last span
     * is changed whenever the sum differs, so it can shrink as well as grow.
     */
    private void resizeFooterSpan()
    {
        TableSection section = getSection();
        Row footer = getSection().getFooter();
        // With no footer set there is nothing to fit.
        if(footer == null) {
            return;
        }
        if(footer.getColumnCount() < section.getNumColumns()) {
            int[] colSpan = footer.getColSpan();
            int sum = 0;
            for(int i : colSpan) {
                sum += i;
            }
            if(sum != section.getNumColumns()) {
                colSpan[colSpan.length - 1] = (section.getNumColumns() - sum) + colSpan[colSpan.length - 1];
                footer.setColSpan(colSpan);
            }
        }
        // The adjusted footer is stored back on the section.
        getSection().setTableFooter(footer);
    }

    /**
     * Set if column headings are shown.
     *
     * @param show true to show headings.
     */
    public void setShowColumnHeadings(boolean show)
    {
        getSection().setShowColumnHeadings(show);
    }

    /**
     * Set the empty message. This is shown when there is no table data to render.
     *
     * @param message the message to show.
     */
    public void setEmptyMessage(String message)
    {
        getSection().setEmptyMessage(message);
    }


    /**
     * Set the values in the header row properties such as headers and widths.
     */
    public void setHeaders(String[] headers, double[] widths)
    {
        getSection().setColumnProperties(headers, widths);
    }

    /**
     * If the section has values.
     *
     * @return true if the table has values.
     */
    public boolean hasValues()
    {
        return getSection().hasValues();
    }

    /**
     * Adds a new row to the table.
     *
     * @param row the row object to add.
     */
    public void addRow(Row row)
    {
        getSection().addRowToTable(row);
    }


    /**
     * Add a row to the table.
     *
     * @return the created row.
     */
    public RowBuilder addRow()
    {
        Row row = new Row();
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param id the id of the row.
     * @return the created row.
     */
    public RowBuilder addRow(String id)
    {
        Row row = new Row(id);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param data the data to add to row.
     * @return the created row.
     */
    public RowBuilder addRow(String... data)
    {
        // Rows built from data alone get an empty id.
        Row row = new Row("", data);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param data  the data to add to row.
     * @param clazz the class to apply to the row.
     * @return the created row.
     */
    public RowBuilder addRow(String[] data, String clazz)
    {
        Row row = new Row("", data);
        row.setRowClass(clazz);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param id   the id of the row.
     * @param data the data of the row.
     * @return the created row.
     */
    public RowBuilder addRow(String id, String[] data)
    {
        Row row = new Row(id, data);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param id    the id of the row.
     * @param clazz the class to apply to the row.
     * @param data  the data of the row.
     * @return the created row.
     */
    public RowBuilder addRow(String id, String clazz, String[] data)
    {
        Row row = new Row(id, data);
        row.setRowClass(clazz);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Add a row to the table.
     *
     * @param data    the data of the row.
     * @param colSpan the columnSpan of the row.
     * @return the created row.
     */
    public RowBuilder addRow(String[] data, int[] colSpan)
    {
        Row row = new Row("", data);
        // The spans are used as given, without checking them against the data length.
        // resizeRowSpan can widen them later.
        row.setColSpan(colSpan);
        addRow(row);
        return new RowBuilder(row);
    }

    /**
     * Get the number of rows in the table.
     *
     * @return the number of rows in the table.
     */
    public int getRowCount()
    {
        return getSection().getRowCount();
    }

    /**
     * Sorts the table data on the given cell indexes in the given order.
     *
     * @param cellIndexes  the index of the cell
     * @param isAscending the direction of sort
     */
    public void sortTableBy(int[] cellIndexes, boolean isAscending)
    {
        sortTable(new GenericRowComparator(cellIndexes, isAscending));
    }


    /**
     * Sorts the table data with the given comparator.
     *
     * @param comparator the comparator
     */
    public void sortTable(Comparator<Row> comparator)
    {
        // Sorts the section's data set in place. Collections.sort is stable, so rows that compare
        // equal keep their insertion order. The list must be modifiable.
        Collections.sort(getSection().getDataSet(), comparator);
    }

    /**
     * Adds all the rows to the template.
     *
     * @param rows the rows to add.
     */
    public void addRows(List<? extends Row> rows)
    {
        // Rows are added in list order.
        for(Row row : rows) {
            addRow(row);
        }
    }

    /**
     * Sets the sort column.
     *
     * @param index the column to sort by.
     */
    public void setOrderByColumn(int index)
    {
        getSection().setOrderByColumn(index);
    }

    /**
     * Sets the sort direction of the caret.
     *
     * @param ascending true for ascending.
     */
    public void setAscending(boolean ascending)
    {
        getSection().setAscending(ascending);
    }

    /**
     * Sets if this table is sortable, and sets the base link to the page to apply the sort information to.
     *
     * @param orderable enable sorting.
     * @param baseLink  base link to include gs data.
     */
    public void setOrderable(boolean orderable, String baseLink)
    {
        getSection().setOrderable(orderable, baseLink);
    }

    /**
     * Inverting the caret makes a down arrow for ASC and up arrow for DESC.
     *
     * @param invertCaret if the caret is inverted.
     */
    public void invertCaret(boolean invertCaret)
    {
        getSection().setInvertCaret(invertCaret);
    }

    /**
     * Set row cut of for the table. This will limit the results to this many.
     *
     * @param limit the limit.
     */
    public void setLimit(int limit)
    {
        getSection().setLimit(limit);
    }

}
