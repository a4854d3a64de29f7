package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * The type Hidden field.
 *
 */
public final class HiddenField extends SingleField {

    /**
     * Instantiates a new Hidden field.
     *
     * @param id    the id
     * @param value the value
     */
    public HiddenField(String id, String value) {
        // The label is always empty. Only the id and value are used.
        super(id, IControl.Type.hiddenField, "");
        setValue(value);
    }
}
