/*
 * Wraps a single Row and offers shortcuts for filling it. Every addCell overload fills in defaults
 * and ends in the four-argument form, which creates the Cell and appends it through addCell(Cell);
 * the action methods append ButtonControls the same way. All changes go straight into the wrapped
 * Row, which getRow exposes and toJSONString serializes, so cells and actions keep the order they
 * were added in.
 */
package com.valbevan.fusionreactor.plugin.template.builder;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.table.Cell;
import com.valbevan.fusionreactor.plugin.template.sections.table.Row;

import java.util.List;

/**
 * Abstracts the construction of rows to a high-level interface.
 *
 */
public class RowBuilder implements IJson {
    private Row row;
    private String style = "";

    public RowBuilder() {
        row = new Row();
    }

    /**
     * Works on the given Row itself, so anything added here also shows up for any other holder of
     * that Row.
     */
    public RowBuilder(Row row) {
        this.row = row;
    }

    public Cell addCell(String value) {
        // Defaults shared by the overloads: no class (""), no extras (an empty array) and a span
        // of 1 column.
        return addCell(value, "", new String[0], 1);
    }

    public Cell addCell(String value, String extra) {
        return addCell(value, "", new String[]{extra}, 1);
    }

    public Cell addCell(String value, String[] extras) {
        return addCell(value, "", extras, 1);
    }

    public Cell addCell(String value, int colSpan) {
        return addCell(value,"",new String[0], colSpan);
    }

    public Cell addCell(String value, String clazz, int colSpan) {
        return addCell(value,clazz,new String[0], colSpan);
    }

    public Cell addCell(String value, String clazz, String[] extras) {
        return addCell(value, clazz, extras, 1);
    }

    /**
     * Returns the new cell so the caller can keep configuring it after it is already in the row.
     */
    public Cell addCell(String value, String clazz, String[] extras, int colSpan) {
        Cell cell = new Cell(value, clazz, extras, colSpan);
        addCell(cell);
        return cell;
    }


    public void addCell(Cell cell) {
        row.addCell(cell);
    }

    public void setRowClass(String clazz) {
        row.setRowClass(clazz);
    }

    public void setCellClasses(String clazz) {
        row.setCellClasses(clazz);
    }

    public int getColumnCount() {
        return row.getColumnCount();
    }

    public void setActions(ButtonControl[] actions) {
        row.setActions(actions);
    }

    public Row getRow() {
        return row;
    }

    public void addExtraRow(String[] line) {
        row.addExtraRow(line);
    }

    /**
     * The link is the third ButtonControl constructor argument; the button is returned after it is
     * appended, for further setup.
     */
    public ButtonControl addAction(String id, String label, IControl.Icon icon, String link) {
        ButtonControl a = new ButtonControl(id, label, link);
        a.setIcon(icon);
        row.addAction(a);
        return a;
    }

    public void addAction(ButtonControl action) {
        row.addAction(action);
    }

    public void addActions(List<ButtonControl> actions) {
        for (ButtonControl a : actions) {
            addAction(a);
        }
    }

    @Override
    public String toJSONString() {
        return row.toJSONString();
    }

    public void setCellWidths(String... widths) {
        // Width i goes to row.getCell(i), so add the cells first; for example widths ("20%",
        // "80%") set cells 0 and 1 and leave any later cells unchanged.
        for (int i = 0; i < widths.length; i++) {
            String width = widths[i];
            row.getCell(i).setWidth(width);
        }
    }

    public void addCells(Cell... cells) {
        for (Cell cell : cells) {
            addCell(cell);
        }
    }
}
