package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * The type Description field.
 *
 */
public class DescriptionField extends SingleField {

    /**
     * Instantiates a new Description field.
     *
     * @param id          the id
     * @param description the description
     */
    public DescriptionField(String id, String description) {
        // The description text is stored as the control label. There is no separate value.
        super(id, IControl.Type.description, description);
    }

    /**
     * Instantiates a new Description field.
     *
     * @param id          the id
     * @param description the description
     * @param classNames  the class names
     */
    public DescriptionField(String id, String description,
                            String classNames) {
        super(id, IControl.Type.description, description);
        // The class names are passed to setClassNames on the control and are not otherwise checked
        // here.
        setClassNames(classNames);
    }
}
