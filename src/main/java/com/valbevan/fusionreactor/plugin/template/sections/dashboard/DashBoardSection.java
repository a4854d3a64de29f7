/*
 * Collects dashboard widgets and three lists of cubes, then writes them into the section JSON
 * built by the base class's getJsonObject. Each add method appends to its list in call order, and
 * toJSONString serializes every list together with the selected id and the autoSize flag.
 * Ungrouped cubes go out under the cubes key and the selected group's children under grouped, so
 * the JSON names differ from the field names.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets.DashboardWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DashBoardSection extends Section {

    /**
     * Section type passed to the base constructor, marking this section as a dashboard.
     */
    private static final String TYPE = "dashboard";
    private static final String WIDGETS = "widgets";
    private static final String CUBES = "cubes";
    private static final String GROUPS = "groups";
    private static final String GROUP_CUBES = "grouped";
    private static final String SELECTED = "selected";
    private static final String AUTO_SIZE = "autoSize";
    private List<DashboardWidget> widgets = new ArrayList<DashboardWidget>();
    /**
     * The UnGrouped Cubes
     */
    private List<Cube> unGrouped = new ArrayList<Cube>();
    /**
     * The Group Cubes
     */
    private List<Cube> groups = new ArrayList<Cube>();
    /**
     * The selected Groups Children
     */
    private List<Cube> selectedGroup = new ArrayList<Cube>();

    /**
     * Null until setSelected runs, in which case the selected key carries null.
     */
    private String selected;
    private boolean autoSize = false;


    public DashBoardSection(String id, String name) {
        super(TYPE, id, name);
    }

    public void addWidget(DashboardWidget widget) {
        widgets.add(widget);
    }

    public void addUnGrouped(Cube cube) {
        unGrouped.add(cube);
    }

    public void addSelectedGroupMember(Cube cube) {
        selectedGroup.add(cube);
    }

    public void addGroup(Cube cube) {
        groups.add(cube);
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    @Override
    public String toJSONString() {
        // Starts from the base section map so the type, id and name given to the constructor are
        // kept, then adds the dashboard keys on top.
        Map obj = getJsonObject();
        obj.put(WIDGETS, SerializeJson.serialize(widgets));
        obj.put(CUBES, SerializeJson.serialize(unGrouped));
        obj.put(GROUPS, SerializeJson.serialize(groups));
        obj.put(GROUP_CUBES, SerializeJson.serialize(selectedGroup));
        obj.put(SELECTED, selected);
        obj.put(AUTO_SIZE, autoSize);
        return SerializeJson.serialize(obj).toString();
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
