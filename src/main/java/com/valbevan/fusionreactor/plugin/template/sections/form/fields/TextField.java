package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.Map;

/**
 * A text field, this is the base field for all non multiple select style fields. For a number field see {@link NumberField}
 */
public class TextField extends SingleField {
	/**
	 * The key for the auto complete URL
	 */
	public static final String AUTO_COMPLETE_URL = "autocomplete";

	/**
	 * Null until setAutoCompleteUrl is called; getObject still writes the "autocomplete" key with
	 * the null.
	 */
	private String autoCompleteUrl = null;

	/**
	 * Create a new text field
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 */
	public TextField(String id, String label) {
		super(id, IControl.Type.textInput, label);
	}

	/**
	 * Create a new text field
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 * @param value the starting value for the field
	 */
	public TextField(String id, String label, String value) {
		super(id, IControl.Type.textInput, label);
		setValue(value);
	}

	/**
	 * Create a new text field
	 *
	 * @param id          the id of the field
	 * @param label       the label for the field
	 * @param value       the starting value for the field
	 * @param passbackKey the ID to send back when used
	 */
	public TextField(String id, String label, String value, String passbackKey) {
		// passbackKey is stored through setSpecial; NumberField passes its special argument in
		// here.
		super(id, IControl.Type.textInput, label);
		setValue(value);
		setSpecial(passbackKey);
	}

	/**
	 * Create a new text field
	 *
	 * @param id          the id of the field
	 * @param label       the label for the field
	 * @param value       the starting value for the field
	 * @param passbackKey the ID to send back when used
	 * @param info        a tip for the user to show detail about the field
	 */
	public TextField(String id, String label, String value, String passbackKey, String info) {
		// The parameter order is value, passbackKey, info, and NumberField's six-argument
		// constructor relies on it.
		super(id, IControl.Type.textInput, label);
		setValue(value);
		setSpecial(passbackKey);
		setInfo(info);
	}

	/**
	 * Set an autocomplete for the text field, the content field for UI will be set to the data.
	 *
	 * @param autoCompleteUrl the url to call to fill the content field
	 */
	public void setAutoCompleteUrl(String autoCompleteUrl) {
		this.autoCompleteUrl = autoCompleteUrl;
	}

	@Override
	public Map getObject() {
		// Builds on SingleField's map, so placeholder and validations are already present.
		Map map = super.getObject();

		map.put(AUTO_COMPLETE_URL, autoCompleteUrl);

		return map;
	}
}
