package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

/**
 * <p>Extends {@link TextField} and adds number based validation tests</p>
 *
 */
public final class NumberField extends TextField {


  /**
   * Creates a new NumberField providing the id, label and type
   *
   * @param id    the id of the field
   * @param label the label for the field
   * @param type  the {@link NumberFieldType} of the field
   */
  public NumberField( String id, String label, NumberFieldType type ) {
    // Uses the value-less TextField constructor, so the field starts empty; the number check is
    // added after super has set the text input type.
    super( id, label );
    addValidation( type );
  }

  /**
   * Creates a new NumberField providing the id, label, value and type
   *
   * @param id    the id of the field
   * @param label the label for the field
   * @param value the starting value for the field
   * @param type  the {@link NumberFieldType} of the field
   */
  public NumberField( String id, String label, String value, NumberFieldType type ) {
    super( id, label, value );
    addValidation( type );
  }

  /**
   * Creates a new NumberField providing the id, label, value, special and type
   *
   * @param id      the id of the field
   * @param label   the label for the field
   * @param value   the starting value for the field
   * @param special a string representing a special value (useful to send back to the server)
   * @param type    the {@link NumberFieldType} of the field
   */
  public NumberField( String id, String label, String value, String special, NumberFieldType type ) {
    // special is passed on as TextField's passbackKey.
    super( id, label, value, special );
    addValidation( type );
  }

  /**
   * Creates a new NumberField providing the id, label, value, special, info and type
   *
   * @param id      the id of the field
   * @param label   the label for the field
   * @param value   the starting value for the field
   * @param special a string representing a special value (useful to send back to the server)
   * @param info    a help string used to provide a tip for the field
   * @param type    the {@link NumberFieldType} of the field
   */
  public NumberField( String id, String label, String value, String special, String info, NumberFieldType type ) {
    // Argument order matches TextField's (value, passbackKey, info), with type kept last in every
    // overload.
    super( id, label, value, special, info );
    addValidation( type );
  }

  /**
   * Adds exactly one known validation to the inherited list for each type. A null type throws
   * NullPointerException from the switch. NUMBER falls into the default branch after adding its
   * check, and that branch only breaks, so it still adds a single entry.
   */
  private void addValidation( NumberFieldType type ) {
    switch( type ) {
      case INTEGER:
        addKnownValidation( IControl.Validation.isInteger );
        break;
      case POSITIVE_INTEGER:
        addKnownValidation( IControl.Validation.isPositiveInteger );
        break;
      case POSITIVE_NUMBER:
        addKnownValidation( IControl.Validation.isPositiveNumber );
        break;
	    case NUMBER:
		    addKnownValidation(IControl.Validation.isNumber);
      default:
        break;
    }
  }

  /**
   * Type of number we are concerned with
   */
  public enum NumberFieldType {
    /**
     * A field that will only allow an integer
     */
    INTEGER,
    /**
     * A field that will only allow a positive integer
     */
    POSITIVE_INTEGER,
    /**
     * A field that will only allow a positive number
     */
    POSITIVE_NUMBER,
	  /**
	   * A field that will allow any number
	   */
		NUMBER
  }
}
