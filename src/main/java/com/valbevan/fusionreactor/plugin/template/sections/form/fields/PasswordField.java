package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * <p>This field extends {@link SingleField} and is always marked as required</p>
 * <p>It is possible to create it in two ways, as showing the password in plain text locally is not a good idea we can show <code>*
 * </code>'s this will act as a place holder but still show to the user that they have a password set.</p>
 *
 */
public final class PasswordField extends SingleField {

  /**
   * The string by default use for the password field when creating it
   */
  public static final String NO_CHANGE = "********";

  /**
   * Create a new password field, the value set will be {@value #NO_CHANGE}
   *
   * @param id    the id of the password field
   * @param label the label for the password field
   */
  public PasswordField(String id, String label) {
    // Defaults to the NO_CHANGE mask and an empty info string.
    this(id, label, NO_CHANGE, "");
  }

  /**
   * Create a new password field with the given value
   *
   * @param id    the id of the password field
   * @param label the label for the password field
   * @param value the value to set (generally {@link PasswordField#NO_CHANGE})
   */
  public PasswordField(String id, String label, String value) {
    this(id, label, value, "");
  }

  /**
   * Create a new password field, a help tip will be set for it
   *
   * @param id    the id of the password field
   * @param label the label for the password field
   * @param value the value to set (generally {@link PasswordField#NO_CHANGE})
   * @param info  the help message for the password
   */
  public PasswordField(String id, String label, String value, String info) {
    // Every constructor ends here, so isRequired is added exactly once to each password field,
    // whatever value is passed.
    super(id, IControl.Type.passwordInput, label);
    setValue(value);
    setInfo(info);
    addKnownValidation(IControl.Validation.isRequired);
  }
}
