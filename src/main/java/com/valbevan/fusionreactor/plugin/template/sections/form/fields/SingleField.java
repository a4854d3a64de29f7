package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A base class for a text type field
 */
public abstract class SingleField extends FieldImpl {
	/**
	 * The key for the placeholder field
	 */
	public static final String PLACEHOLDER = "placeholder";
	/**
	 * The key for the validations field
	 */
	public static final String VALIDATIONS = "validations";

	/**
	 * Known validations, stored by their toString, and raw regex strings share this list in the
	 * order they were added.
	 */
	private List<String> validations = new ArrayList<String>();
	private String placeHolder;

	/**
	 * Base constructor used to create a new field
	 *
	 * @param id    the id of the field
	 * @param type  the type of the field
	 * @param label the label for the field
	 */
	protected SingleField(String id, String type, String label) {
		super(id, type, label);
	}

	/**
	 * Base constructor used to create a new field
	 *
	 * @param id    the id of the field
	 * @param type  the {@link IControl.Type type} of the field
	 * @param label the label for the field
	 */
	protected SingleField(String id, IControl.Type type, String label) {
		super(id, type, label);
	}

	/**
	 * Add a known validation to the field
	 *
	 * @param validation the {@link IControl.Validation} of the field
	 * @return the field that the validation was added to
	 */
	public SingleField addKnownValidation(IControl.Validation validation) {
		validations.add(validation.toString());
		return this;
	}

	/**
	 * Add a validation (regex) to the field
	 *
	 * @param validation the validation regex of the field
	 */
	public void addValidation(String validation) {
		validations.add(validation);
	}

	/**
	 * Set the complete list of validations for the field
	 *
	 * @param validations a list of validation regex for the field
	 */
	public void setValidations(List<String> validations) {
		// Keeps the caller's list rather than a copy; a null list makes addValidation and
		// addKnownValidation throw NullPointerException.
		this.validations = validations;
	}

	/**
	 * Get the validation list for the field
	 *
	 * @return validation list for the field
	 */
	public List getValidations() {
		return validations;
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}

	@Override
	public Map getObject() {
		// Validations are read through getValidations, so an override of that method changes what
		// is serialized. placeholder is written even when it is null.
		Map map = super.getObject();

		map.put(PLACEHOLDER, placeHolder);
		map.put(VALIDATIONS, SerializeJson.serialize(getValidations()));

		return map;
	}
}
