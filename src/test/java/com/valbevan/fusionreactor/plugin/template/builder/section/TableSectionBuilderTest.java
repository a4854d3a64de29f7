/*
 * Checks the JSON of table sections, how short rows are widened, which rows a collapsible table
 * accepts, how rows sort by value, extra and date, and how a sort request is parsed. The sort
 * tests build one-cell tables with the table helper and read the first cell of each row back in
 * order with column. A sort key is an int pair whose second entry picks what to compare: 0 the
 * cell's value, n its nth extra.
 */
package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.builder.RowBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.comparator.GenericRowComparator;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.table.Cell;
import com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible.CollapsibleRow;
import com.valbevan.fusionreactor.plugin.template.sections.table.Row;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TableSectionBuilderTest {

    @Test
    public void buildsTableJson() {
        TableSectionBuilder table = new PageBuilder("home", "Home")
                .addTableSection("table", "Table", new String[]{"Name", "Value"}, new double[]{60, 40});
        RowBuilder row = table.addRow("r1", "warn", new String[]{"a", "1"});
        row.addAction("del", "Delete", IControl.Icon.bug, "?p=del");
        row.setCellWidths("70%", "30%");
        table.addRow("b", "2").getRow().setCheckable(true, "Sure?");
        table.setEmptyMessage("Nothing");
        table.setTableFooter(new String[]{"total"});

        JSONObject json = parse(table);
        assertEquals("table", json.get("type"));
        assertEquals(Arrays.asList("Name", "Value"), json.get("headers"));
        // Widths given as doubles come back as doubles, while json-simple parses whole numbers
        // such as tcols and colSpan as Long, hence 3L.
        assertEquals(Arrays.asList(60.0, 40.0), json.get("cols"));
        assertEquals("Nothing", json.get("empty"));
        // Two columns and the action column.
        assertEquals(3L, json.get("tcols"));
        JSONObject first = at(json, "dataset", 0);
        assertEquals("r1", first.get("id"));
        assertEquals("warn", first.get("className"));
        assertEquals("?p=del", at(first, "actions", 0).get("cmd"));
        assertEquals("70%", at(first, "cells", 0).get("width"));
        assertEquals("30%", at(first, "cells", 1).get("width"));
        JSONObject second = at(json, "dataset", 1);
        assertEquals(true, second.get("checkable"));
        assertEquals("Sure?", second.get("checkConfirm"));
        // Only the row given setCellWidths carries widths; the second row's cells have none.
        assertNull(at(second, "cells", 0).get("width"));
        // The footer's one cell spans every column.
        assertEquals(3L, at((JSONObject) json.get("footer"), "cells", 0).get("colSpan"));

        table.setLimit(1);
        // The limit caps the rows written to JSON while getRowCount still counts both.
        assertEquals(1, ((JSONArray) parse(table).get("dataset")).size());
        assertEquals(2, table.getRowCount());
    }

    @Test
    public void shortRowsAreWidenedToTheTable() {
        TableSectionBuilder table = new TableSectionBuilder("table");
        table.setHeaders(new String[]{"A", "B", "C", "D"}, new double[]{25, 25, 25, 25});
        table.addRow("x", "y");
        table.resizeRowSpan();
        // Four columns and two cells give spans 1 and 3: the last cell is widened to cover the
        // columns left over.
        assertArrayEquals(new int[]{1, 3}, table.getSection().getRows()[0].getColSpan());
    }

    @Test
    public void collapsibleTablesTakeCollapsibleRowsWithSubRows() {
        TableSectionBuilder table = new PageBuilder("home", "Home").addCollapsibleTableSection("table", "Table");
        CollapsibleRow row = new CollapsibleRow("parent", new String[]{"p"});
        row.addSubRow(new CollapsibleRow("child", new String[]{"c"}));
        table.addRow(row);
        try {
            // A plain row is turned down with IllegalArgumentException because the table was made
            // collapsible.
            table.addRow("plain");
            fail("a plain row was accepted");
        } catch (IllegalArgumentException expected) {
            // only collapsible rows fit
        }

        JSONObject json = parse(table);
        assertEquals("collapsibleTable", json.get("type"));
        JSONObject parent = at(json, "dataset", 0);
        assertEquals("child", at(parent, "subs", 0).get("id"));
        assertNull(parent.get("drillable"));
        // The child row is written only under its parent's subs, so the dataset has one entry, and
        // the parent has no drillable key.
        assertEquals(1, ((JSONArray) json.get("dataset")).size());
    }

    private static List<String> column(TableSectionBuilder table) {
        return column(table, -1);
    }

    /**
     * The first cell of each row: its value, or its extra at the given index.
     */
    private static List<String> column(TableSectionBuilder table, int extra) {
        List<String> values = new ArrayList<String>();
        for (Row row : table.getSection().getRows()) {
            // A negative extra reads the cell's value; otherwise the extra at that zero-based list
            // index.
            values.add(extra < 0 ? row.getCell(0).getValue() : row.getCell(0).getExtras().get(extra));
        }
        return values;
    }

    private static TableSectionBuilder table(String... values) {
        TableSectionBuilder table = new TableSectionBuilder("table");
        for (String value : values) {
            table.addRow(new String[]{value});
        }
        return table;
    }

    @Test
    public void sortsNumbersAddressesAndText() {
        TableSectionBuilder numbers = table("1234567891", "5", "1234567890", "<b>12</b>");
        numbers.sortTableBy(new int[]{0, 0}, true);
        // Values compare as numbers, and the tagged 12 sorts as 12 between 5 and the ten-digit
        // values; as plain text, 1234567890 would come first.
        assertEquals(Arrays.asList("5", "<b>12</b>", "1234567890", "1234567891"), column(numbers));
        numbers.sortTableBy(new int[]{0, 0}, false);
        assertEquals(Arrays.asList("1234567891", "1234567890", "<b>12</b>", "5"), column(numbers));

        TableSectionBuilder addresses = table("192.168.0.1", "10.0.0.10", "10.0.0.9", "::1");
        addresses.sortTableBy(new int[]{0, 0}, true);
        // Dotted values compare part by part, so the one ending in 9 comes before the one ending
        // in 10, and the colon form sorts after them and first when descending.
        assertEquals(Arrays.asList("10.0.0.9", "10.0.0.10", "192.168.0.1", "::1"), column(addresses));
        addresses.sortTableBy(new int[]{0, 0}, false);
        assertEquals(Arrays.asList("::1", "192.168.0.1", "10.0.0.10", "10.0.0.9"), column(addresses));

        TableSectionBuilder text = table("b.c", "A", "c");
        text.sortTableBy(new int[]{0, 0}, true);
        // Plain text sorts in string order: A, b.c, c.
        assertEquals(Arrays.asList("A", "b.c", "c"), column(text));
    }

    @Test
    public void sortsByAnExtraAndByDate() {
        TableSectionBuilder table = new TableSectionBuilder("table");
        String[][] rows = {{"a", "02-Jan-2020", "30"}, {"b", "01-Feb-2020", "10"}, {"c", "01-Jan-2020", "20"}};
        for (String[] row : rows) {
            table.addRow().addCell(row[0], new String[]{row[1], row[2]});
        }
        table.addRow().addCell("d");
        // Index 2 picks the second extra; a cell without extras goes last.
        table.sortTableBy(new int[]{0, 2}, true);
        // Index 2 reads the second extra: b has 10, c 20 and a 30, giving b, c, a.
        assertEquals(Arrays.asList("b", "c", "a", "d"), column(table));

        // A date column holds the time as its value and the date as its first extra.
        TableSectionBuilder dated = new TableSectionBuilder("dated");
        for (String[] row : rows) {
            dated.addRow().addCell(new Cell("10:00:00.000", "", new String[]{row[1], row[0]}, 1));
        }
        dated.sortTable(new GenericRowComparator(new int[]{0, 0}, true, 0));
        // Rows follow calendar order of the first extra, whereas text order of those strings would
        // give b, c, a.
        assertEquals(Arrays.asList("c", "a", "b"), column(dated, 1));
        dated.sortTable(new GenericRowComparator(new int[]{0, 0}, false, 0));
        assertEquals(Arrays.asList("b", "a", "c"), column(dated, 1));
    }

    @Test
    public void readsTheSortRequest() {
        // The request is the index pair joined by a dot, then a dash and the direction: 3.1-false
        // gives the pair 3, 1 and descending.
        assertArrayEquals(new int[]{3, 1}, TableSection.decodeIndexes("3.1-false"));
        assertFalse(TableSection.decodeAscending("3.1-false"));
        // A missing second index defaults to 0, and the direction is read regardless of case,
        // since TRUE gives ascending.
        assertArrayEquals(new int[]{2, 0}, TableSection.decodeIndexes("2-TRUE"));
        assertTrue(TableSection.decodeAscending("2-TRUE"));
        // A request with no direction, one starting with a dash, and null each raise
        // InvalidParameterException.
        for (String bad : new String[]{"3", "-1-true", null}) {
            try {
                TableSection.decodeIndexes(bad);
                fail(bad);
            } catch (InvalidParameterException expected) {
                // the request is index-ascending
            }
        }
    }
}
