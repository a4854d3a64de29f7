package com.valbevan.fusionreactor.plugin.template.sections.button;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.IField;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a button in the section. This is a container for the button settings.
 */
public class Button implements IJson {

  private String id;
  private IField field;
  private String text;
  private String description;
  private String backgroundImage;
  private boolean isDefault;

  /**
   * Constructor.
   *
   * @param id              - the button id
   * @param text            - the text for the button
   * @param description     - the button description
   * @param backgroundImage - the button image
   */
  public Button(final String id, final String text, final String description, final String backgroundImage) {
    // Delegates with no field and isDefault false.
    this(id, text, description, backgroundImage, null);
  }

  /**
   * Constructor. This allows a field to be shown with the button.
   *
   * @param id              - the button id
   * @param text            - the text for the button
   * @param description     - the button description
   * @param backgroundImage - the button image
   * @param field           - the field for the button
   */
  public Button(final String id, final String text, final String description, final String backgroundImage,
                final IField field) {
    // Delegates with isDefault false.
    this(id, text, description, backgroundImage, field, false);
  }

  /**
   * Constructor. This allows a field to be shown with the button.
   *
   * @param id              - the button id
   * @param text            - the text for the button
   * @param description     - the button description
   * @param backgroundImage - the button image
   * @param field           - the field for the button
   * @param isDefault       - if this button is the default
   */
  public Button(final String id, final String text, final String description, final String backgroundImage,
                final IField field, boolean isDefault) {
    this.id = id;
    this.field = field;
    this.text = text;
    this.description = description;
    this.backgroundImage = backgroundImage;
    this.isDefault = isDefault;
  }

  /**
   * Set the field to display with the button
   *
   * @param field - the field to display
   */
  public void setField(final IField field) {
    this.field = field;
  }

  @Override
  public String toJSONString() {
    // A new map is built on each call. All six keys are always present, and any that are unset
    // hold null.
    Map map = new HashMap();
    map.put("id", id);
    map.put("text", text);
    // The field is put in as an object, not pre-serialized, and it is null when the button has no
    // input.
    map.put("field", field);
    map.put("description", description);
    map.put("backgroundImage", backgroundImage);
    map.put("isDefault", isDefault);
    return SerializeJson.serialize(map).toString();
  }

}
