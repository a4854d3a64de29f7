package com.valbevan.fusionreactor.plugin.template.sections.button;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.IField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A section with a list of buttons that are displayed with an image and a text box. The text box
 * has a label above it that displays a message. Can operate in 2 modes, either submit form mode -
 * that submits the controls in the section with the user action. Or toggle mode where there is no
 * user action and the button becomes a toggle.
 */
public class ButtonSection extends Section {

  /**
   * Mode command names sent to the client. SUBMIT_COMMAND is attached to the control created by
   * setSubmitButton.
   */
  public final static String SUBMIT_COMMAND = "submitButtonMode";
  public final static String TOGGLE_COMMAND = "toggleButtonMode";

  private List<Button> buttons;

  /**
   * Constructor.
   *
   * @param id   - the component id
   * @param name - the component name
   */
  public ButtonSection(final String id, final String name) {
    super("button", id, name);

    buttons = new ArrayList<Button>();
  }

  /**
   * Add a button to the section. Images should be 50px by 50px.
   *
   * @param id          - buttons id, used for identification
   * @param text        - buttons text
   * @param description - buttons description
   * @param image       - URI for buttons image ie. RES.(images, app)/thread.png. uri_images or
   *                    uri_main can be used
   * @return the generated button
   */
  public Button addButton(final String id, final String text, final String description, final String image) {
    // A button with no input field.
    Button button = new Button(id, text, description, image, null);
    this.buttons.add(button);
    return button;
  }

  /**
   * Add a button to the section. Images should be 50px by 50px.
   *
   * @param id          - buttons id, used for identification
   * @param text        - buttons text
   * @param description - buttons description
   * @param image       - URI for buttons image ie. RES.(images, app)/thread.png. uri_images or
   *                    uri_main can be used
   * @param inputValue  - the text input value
   * @return the generated button
   */
  public Button addButton(final String id, final String text, final String description, final String image,
                          final String inputValue) {
    // A text field is always created here, even when inputValue is null. Its id is the button id
    // with a prefix: id "gc" gives "_inp_gc".
    IField field = new TextField("_inp_" + id, "", inputValue);
    Button button = new Button(id, text, description, image, field);
    this.buttons.add(button);
    return button;
  }

  /**
   * Add a button to the section. Images should be 50px by 50px.
   *
   * @param id               - buttons id, used for identification
   * @param text             - buttons text
   * @param description      - buttons description
   * @param image            - URI for buttons image ie. RES.(images, app)/thread.png. uri_images
   *                         or uri_main can be used
   * @param inputValue       - the text input value
   * @param inputDescription - the description for the input
   * @return the generated button
   */
  public Button addButton(final String id, final String text, final String description, final String image,
                          final String inputValue, final String inputDescription) {
    IField field = null;
    // A field is created only when at least one of the two values is given. If both are null, the
    // button has no input.
    if (inputValue != null || inputDescription != null) {
      field = new TextField("_inp_" + id, "", inputValue, "", inputDescription);
    }
    Button button = new Button(id, text, description, image, field);
    this.buttons.add(button);
    return button;
  }

  /**
   * Add a button to the section. Images should be 50px by 50px.
   *
   * @param id               - buttons id, used for identification
   * @param text             - buttons text
   * @param description      - buttons description
   * @param image            - URI for buttons image ie. RES.(images, app)/thread.png. uri_images
   *                         or uri_main can be used
   * @param inputValue       - the text input value
   * @param inputDescription - the description for the input
   * @param isDefault       - if this button is the default
   * @return the generated button
   */
  public Button addButton(final String id, final String text, final String description, final String image,
                          final String inputValue, final String inputDescription, boolean isDefault) {
    IField field = null;
    if (inputValue != null || inputDescription != null) {
      field = new TextField("_inp_" + id, "", inputValue, "", inputDescription);
    }
    Button button = new Button(id, text, description, image, field, isDefault);
    this.buttons.add(button);
    return button;
  }

  /**
   * Add a button to this section.
   *
   * @param button - the button instance
   */
  public void addButton(final Button button) {
    // Buttons are kept in insertion order, and duplicate ids are not checked.
    buttons.add(button);
  }

  /**
   * Sets the submit button for the section. This button is displayed at the bottom of the section.
   *
   * @param label - the label for the button
   * @param link  - the link used when the button is clicked
   * @return the submit control
   */
  public IControl setSubmitButton(final String label, final String link) {
    // The id "__submit" is fixed, so calling this twice adds two bottom controls with the same id.
    IControl submit = new ButtonControl("__submit", label, "");
    submit.setEventFunction(SUBMIT_COMMAND, link);
    this.addBottomControl(submit);
    return submit;
  }

  @Override
  public String toJSONString() {
    // Starts from the base section map and adds the "buttons" key on top.
    Map map = getJsonObject();
    map.put("buttons", SerializeJson.serialize(buttons));
    return SerializeJson.serialize(map).toString();
  }
}
