package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * A text area field, this is similar to a normal text box but will allow multiple lines
 */
public final class TextAreaField extends SingleField {

	/**
	 * Create the new text area, this will not have a value
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 */
	public TextAreaField(String id, String label) {
		// Leaves the value unset; only the longer constructors call setValue.
		super(id, IControl.Type.textAreaInput, label);
	}

	/**
	 * Create the new text area
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 * @param value the starting value for the field
	 */
	public TextAreaField(String id, String label, String value) {
		super(id, IControl.Type.textAreaInput, label);
		setValue(value);
	}

	/**
	 * Create the new text area
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 * @param value the starting value for the field
	 * @param info  a tip for the user to show detail about the field
	 */
	public TextAreaField(String id, String label, String value, String info) {
		// There is no passbackKey overload here, so these constructors never call setSpecial.
		super(id, IControl.Type.textAreaInput, label);
		setValue(value);
		setInfo(info);
	}
}
