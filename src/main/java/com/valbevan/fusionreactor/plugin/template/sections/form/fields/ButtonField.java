package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.Map;

/**
 * The type Button field.
 *
 */
public final class ButtonField extends SingleField {

    /**
     * The constant HIDEBUTTONLABEL.
     */
    public static final String HIDEBUTTONLABEL = "hideButtonLabel";
    /**
     * Off by default. Always written, even when false.
     */
    private boolean hideButtonLabel = false;

    /**
     * Instantiates a new Button field.
     *
     * @param id    the id
     * @param label the label
     */
    public ButtonField(String id, String label) {
        super(id, IControl.Type.button, label);
    }

    /**
     * Sets hide button label.
     *
     * @param hideLabel the hide label
     */
    public void setHideButtonLabel(boolean hideLabel) {
        this.hideButtonLabel = hideLabel;
    }

    /** {@inheritDoc} */
    @Override
    public Map getObject() {
        // Adds hideButtonLabel on top of the keys the parent map already holds.
        Map map = super.getObject();
        map.put(HIDEBUTTONLABEL, hideButtonLabel);
        return map;
    }
}
