package com.valbevan.fusionreactor.plugin.template.sections.table;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table row with an id, cells, button actions, a row class and an optional check box. It is
 * serialized by getRowObject.
 */
@SuppressWarnings("unused")
public class Row implements IJson
{
    private static final String ID = "id";
    private static final String ACTIONS = "actions";
    private static final String CELLS = "cells";
    private static final String CHECKABLE = "checkable";
    private static final String CHECK_CONFIRM = "checkConfirm";
    private static final String CLASS_NAME = "className";
    private String id;
    protected List<Cell> cells;
    private List<ButtonControl> actions;
    private String className;
    private boolean checkable = false;
    private String checkConfirm;
    private String style = "padding: 2px;";
    private String width = "auto";

    /**
     * Construct a row with an empty id.
     */
    public Row()
    {
        // Empty colSpans leaves cell spans unchanged. The row class is "".
        this("", new String[0], new ButtonControl[0], new int[0], "");
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id The row id
     */
    public Row(String id)
    {
        this(id, new String[0], new ButtonControl[0], new int[0], "");
    }

    /**
     * Construct a row with an empty id.
     *
     * @param cells the row cells
     */
    public Row(String[] cells)
    {
        this("", cells, new ButtonControl[0], new int[0], "");
    }

    /**
     * Construct a row with an empty id.
     *
     * @param cells the row cells
     * @param clazz the row class
     */
    public Row(String[] cells, String clazz)
    {
        this("", cells, new ButtonControl[0], new int[0], clazz);
    }

    /**
     * Construct a row with an empty id.
     *
     * @param cells    the row cells
     * @param clazz    the row class
     * @param colSpans the column spans
     */
    public Row(String[] cells, String clazz, int[] colSpans)
    {
        this("", cells, new ButtonControl[0], colSpans, clazz);
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id    The row id
     * @param clazz the row class
     * @param cells the row cells
     */
    public Row(String id, String clazz, String[] cells)
    {
        this(id, cells, new ButtonControl[0], new int[0], clazz);
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id    The row id
     * @param cells the row cells
     */
    public Row(String id, String[] cells)
    {
        this(id, cells, new ButtonControl[0], new int[0], "");
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id      The row id
     * @param cells   the row cells
     * @param actions the row actions
     */
    public Row(String id, String[] cells, ButtonControl[] actions)
    {
        this(id, cells, actions, new int[0], "");
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id       The row id
     * @param cells    the row cells
     * @param colSpans the column spans
     */
    public Row(String id, String[] cells, int[] colSpans)
    {
        this(id, cells, new ButtonControl[0], colSpans, "");
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id       The row id
     * @param cells    the row cells
     * @param actions  the row actions
     * @param colSpans the column spans
     */
    public Row(String id, String[] cells, ButtonControl[] actions, int[] colSpans)
    {
        this(id, cells, actions, colSpans, "");
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id    The row id
     * @param cells the row cells
     * @param clazz the row class
     */
    public Row(String id, String[] cells, String clazz)
    {
        this(id, cells, new ButtonControl[0], new int[0], clazz);
    }

    /**
     * Construct a row with a specific id.
     *
     * @param id       The row id
     * @param cells    the row cells
     * @param actions  the row actions
     * @param colSpans the column spans
     * @param clazz    the row class
     */
    public Row(String id, String[] cells, ButtonControl[] actions, int[] colSpans, String clazz)
    {
        this.id = id;
        this.cells = new ArrayList<Cell>();
        this.actions = new ArrayList<ButtonControl>();
        // Copies both arrays, so later changes to the caller's arrays do not alter this row. The
        // ButtonControl objects are still shared.
        this.actions.addAll(Arrays.asList(actions));
        for (String cellData : cells)
        {
            this.cells.add(new Cell(cellData));
        }
        // colSpans must be empty or hold at least one entry per cell.
        setColSpan(colSpans);
        this.className = clazz;
    }

    /**
     * classes must hold at least one entry per cell. Entry i becomes the class of cell i.
     */
    public Row(String id, String[] cells, ButtonControl[] actions, int[] colSpans, String[] classes)
    {
        this.id = id;
        this.cells = new ArrayList<Cell>();
        this.actions = new ArrayList<ButtonControl>();
        this.actions.addAll(Arrays.asList(actions));
        for (int i = 0; i < cells.length; i++)
        {
            String cellData = cells[i];
            String clazz = classes[i];
            this.cells.add(new Cell(cellData, clazz));
        }
        setColSpan(colSpans);
        this.className = "";
    }

    public String getId()
    {
        return id;
    }

    /**
     * Replaces every cell. Spans and classes set on the old cells are lost.
     */
    public void setData(String... data)
    {
        cells = new ArrayList<Cell>();
        for (String cellData : data)
        {
            addCell(new Cell(cellData));
        }
    }

    public void addExtraRow(String... extraData)
    {
        // Extras longer than the cell count are dropped entirely, not truncated. Shorter ones are
        // padded with "", e.g. 3 cells and {"a"} give {"a", "", ""}.
        if (extraData.length > cells.size()) return;
        if (extraData.length < cells.size())
        {
            String[] tmp = new String[cells.size()];
            for (int i = 0; i < tmp.length; i++)
            {
                tmp[i] = fromArrayOrDefault(extraData, i, "");
            }
            extraData = tmp;
        }

        for (int i = 0; i < extraData.length; i++)
        {
            cells.get(i).addExtra(extraData[i]);
        }
    }

    private String fromArrayOrDefault(String[] extraData, int i, String defaultValue)
    {
        if (extraData.length > i) return extraData[i];
        return defaultValue;
    }

    public void setActions(ButtonControl... actions)
    {
        this.actions = new ArrayList<ButtonControl>();
        this.actions.addAll(Arrays.asList(actions));
    }

    public void setActions(List<ButtonControl> actions)
    {
        this.actions = new ArrayList<ButtonControl>();
        this.actions.addAll(actions);
    }

    /**
     * Returns a copy, so changes to it do not affect the row. getCells, by contrast, returns the
     * live list.
     */
    public List<ButtonControl> getActions()
    {
        return new ArrayList<ButtonControl>(actions);
    }

    public void addCell(Cell cell)
    {
        cells.add(cell);
    }

    public int getColumnCount()
    {
        return cells.size();
    }

    protected Map getRowObject()
    {
        Map row = new HashMap();
        row.put(ID, id);
        row.put(CLASS_NAME, className);
        row.put(ACTIONS, SerializeJson.serialize(actions));
        row.put(CELLS, SerializeJson.serialize(cells));
        row.put(CHECKABLE, checkable);
        row.put(CHECK_CONFIRM, checkConfirm);
        return row;
    }

    public String toJSONString()
    {
        return SerializeJson.serialize(getRowObject()).toString();
    }

    /**
     * With actions there is one extra trailing column of span 1. For example, cell spans 2 and 1
     * with actions give {2, 1, 1}.
     */
    public int[] getColSpan()
    {
        int[] colspan;
        if (hasActions())
        {
            colspan = new int[getColumnCount() + 1];
        }
        else
        {
            colspan = new int[getColumnCount()];
        }

        for (int i = 0; i < cells.size(); i++)
        {
            colspan[i] = cells.get(i).getColSpan();
        }

        if (hasActions())
        {
            colspan[colspan.length - 1] = 1;
        }

        return colspan;

    }

    public final void setColSpan(int... colSpan)
    {
        // Empty means leave spans unchanged. Entries beyond the cell count are ignored. Fewer
        // entries than cells throw ArrayIndexOutOfBoundsException.
        if (colSpan.length == 0) return;
        for (int i = 0; i < cells.size(); i++)
        {
            cells.get(i).setColSpan(colSpan[i]);
        }
    }

    public void setRowClass(String clazz)
    {
        this.className = clazz;
    }

    public void setCellClasses(String clazz)
    {
        for (Cell cell : cells)
        {
            cell.setClassName(clazz);
        }
    }

    public void addAction(ButtonControl action)
    {
        this.actions.add(action);
    }

    public boolean hasActions()
    {
        return actions.size() > 0;
    }

    public Cell getCell(int index)
    {
        return cells.get(index);
    }

    /**
     * Appends with a space separator, e.g. "row" plus "odd" gives "row odd".
     */
    public void addRowClass(String className)
    {
        this.className += " " + className;
    }

    /**
     * Leaves any confirmation set earlier in place.
     */
    public void setCheckable(boolean checkable)
    {
        this.checkable = checkable;
    }

    public void setCheckable(boolean checkable, String confirmation)
    {
        this.checkable = checkable;
        this.checkConfirm = confirmation;
    }

    public List<Cell> getCells()
    {
        return cells;
    }
}
