package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * A spacer in a form, this has no value and is there to allow users to provide spacing between sets of fields.
 */
public class SpacerField extends SingleField {

	/**
	 * Create the new spacer field
	 */
	public SpacerField() {
		// Empty id and label, so several spacers in one form share the same id.
		super("", IControl.Type.spacer, "");
	}
}
