package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A field that allows the code to provide the user with options
 */
public final class OptionsField extends MultiField {
  /**
   * Sent as "autocomplete" in getObject; null until setAutoCompleteUrl is called.
   */
  private String autoCompleteUrl = null;

  /**
   * Holds known validation names and raw regex strings in the order added; getObject serializes it
   * under "validations".
   */
  private List<String> validations = new ArrayList<>();

  /**
   * Create a new options field
   *
   * @param id    the id of the field
   * @param label the label of the field
   */
  public OptionsField(String id, String label) {
    super(id, IControl.Type.options, label);
  }

  /**
   * Create a new options field
   *
   * @param id     the id of the field
   * @param label  the label of the field
   * @param values the {@link Map} of values to display in the options
   */
  public OptionsField(String id, String label, Map<String, String> values) {
    super(id, IControl.Type.options, label);
    setValues(values);
    if (values != null && values.size() > 0) {
      // Preselects the first key in the map's iteration order, which is only predictable for
      // ordered maps such as LinkedHashMap. A null or empty map leaves the value unset.
      setValue(values.keySet().toArray()[0].toString());
    }
  }

  /**
   * Create a new options field
   *
   * @param id       the id of the field
   * @param label    the label of the field
   * @param values   the {@link Map} of values to display in the options
   * @param selected the selected ID
   */
  public OptionsField(String id, String label, Map<String, String> values, String selected) {
    super(id, IControl.Type.options, label);
    setValues(values);
    // selected is stored as given and is not checked against the keys of values.
    setValue(selected);
  }

  /**
   * Create a new options field
   *
   * @param id       the id of the field
   * @param label    the label of the field
   * @param values   the {@link Map} of values to display in the options
   * @param selected the selected ID
   * @param info     the help message to display for users
   */
  public OptionsField(String id, String label, Map<String, String> values, String selected, String info) {
    super(id, IControl.Type.options, label);
    setValues(values);
    setValue(selected);
    setInfo(info);
  }

  /**
   * Create a new options field
   *
   * @param id          the id of the field
   * @param label       the label of the field
   * @param values      the {@link Map} of values to display in the options
   * @param selected    the selected ID
   * @param info        the help message to display for users
   * @param passbackKey theID to send back when used
   */
  public OptionsField(String id, String label, Map<String, String> values, String selected, String info, String passbackKey) {
    super(id, IControl.Type.options, label);
    setValues(values);
    setValue(selected);
    setInfo(info);
    setSpecial(passbackKey);
  }

  /**
   * Add a known validation to the field
   *
   * @param validation the {@link IControl.Validation} of the field
   * @return the field that the validation was added to
   */
  public OptionsField addKnownValidation(IControl.Validation validation) {
    // Stored by the enum's toString, so known and regex validations share one list of strings.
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
    // The caller's list is kept, not copied, so later edits to it show up in the output; a null
    // list makes both add methods throw NullPointerException.
    this.validations = validations;
  }

  /**
   * Get the validation list for the field
   *
   * @return validation list for the field
   */
  public List getValidations() {
    // Returns the live list, so changes made through it affect serialization.
    return validations;
  }

  @Override
  public Map getObject() {
    // Keys put below replace any same-named keys from the superclass map.
    Map map = super.getObject();

    map.put("validations", SerializeJson.serialize(validations));
    map.put("autocomplete", autoCompleteUrl);

    return map;
  }

  /**
   * Set an autocomplete for the options field, the content field for UI will be set to the data.
   *
   * @param autoCompleteUrl the url to call to fill the content field
   */
  public void setAutoCompleteUrl(String autoCompleteUrl) {
    this.autoCompleteUrl = autoCompleteUrl;
  }
}
