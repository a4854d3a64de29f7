package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * The type Heading field.
 *
 */
public class HeadingField extends SingleField {

    /**
     * Instantiates a new Heading field.
     *
     * @param id      the id
     * @param heading the heading
     */
    public HeadingField(String id, String heading) {
        // FormSection treats a HeadingField as a tab boundary and matches tabs by this heading
        // label or by the id.
        super(id, IControl.Type.heading, heading);
    }

}
