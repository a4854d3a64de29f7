package com.valbevan.fusionreactor.plugin.template.page.controls;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Creates a toggle control that has two states, selected or not selected
 */
public class ToggleControl extends ControlImpl {

    /**
     * The toggle keeps its own list, so later changes to the caller's list or array are not seen.
     */
    private List<ButtonControl> buttons = new ArrayList<ButtonControl>();
    private String selected;

    /**
     * Creates an instance of a Toggle control
     *
     * @param id       the identifier of the control
     * @param label    the label of the control
     * @param controls the array of {@link com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl}
     *                 that make up the toggle
     */
    public ToggleControl(String id, String label, ButtonControl... controls) {
        // With no controls, the default selection is "" rather than an id.
        this(id, label, controls.length > 0 ? controls[0].getId() : "", controls);
    }

    /**
     * Creates an instance of a Toggle control
     *
     * @param id             the identifier of the control
     * @param label          the label of the control
     * @param defaultChecked the selected state id of the control
     * @param controls       the array of {@link com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl}
     *                       that make up the toggle
     */
    public ToggleControl(String id, String label, String defaultChecked, ButtonControl... controls) {
        // Arrays.asList is only a view of the array, but the final constructor copies it into
        // buttons.
        this(id, label, Arrays.asList(controls), defaultChecked);
    }

    /**
     * Creates an Toggle control
     *
     * @param id                the identifier of the control
     * @param label             the label of the control
     * @param buttonControls the {@link java.util.List} of {@link com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl}
     *                          that make up the toggle
     */
    public ToggleControl(String id, String label, List<ButtonControl> buttonControls) {
        // An empty list throws IndexOutOfBoundsException here. Use the four-argument form to give
        // a default explicitly.
        this(id, label, buttonControls, buttonControls.get(0).getId());
    }

    /**
     * Creates an instance of a Toggle control
     *
     * @param id                the identifier of the control
     * @param label             the label of the control
     * @param buttonControls the {@link java.util.List} of {@link com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl}
     *                          that make up the toggle
     * @param defaultChecked    the selected state id of the control
     */
    public ToggleControl(String id, String label, List<ButtonControl> buttonControls, String defaultChecked) {
        // The command is "", so the main event has one empty parameter and getCommand returns "".
        super(id, Type.toggle, label, "");
        buttons.addAll(buttonControls);
        // The selected id is not checked against the ids of the buttons.
        selected = defaultChecked;
    }

    /**
     * Set the state id to be selected
     *
     * @param selectedId identifier of the selected toggle button
     */
    public void setSelected(String selectedId) {
        this.selected = selectedId;
    }

    @Override
    public Map getObject() {
        Map object = super.getObject();
        // The buttons are serialized in list order, and each entry is serialized separately from
        // this map.
        object.put("controls", SerializeJson.serialize(buttons));
        object.put("selected", selected);
        return object;
    }
}
