package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.Map;

/**
 * A field of selectable options
 */
public final class SelectField extends MultiField {

  /**
   * Create a new select field.
   *
   * @param id    the id of the field
   * @param label the label for the field
   */
  public SelectField( String id, String label ) {
    super( id, IControl.Type.select, label );
  }

  /**
   * Create a new select field.
   *
   * @param id     the id of the field
   * @param label  the label for the field
   * @param values a {@link Map} of key and values for the field, this will set the ID and
   *               the name for the option
   */
  public SelectField( String id, String label, Map values ) {
    // Preselects the first key in the map's iteration order; use an ordered map such as
    // LinkedHashMap to control which option that is. A null or empty map leaves no value selected.
    super( id, IControl.Type.select, label );
    setValues( values );
    if( values != null && values.size() > 0 ) {
      setValue( values.keySet().toArray()[0].toString() );
    }
  }

  /**
   * Create a new select field.
   *
   * @param id       the id of the field
   * @param label    the label for the field
   * @param values   a {@link Map} of key and values for the field, this will set the ID and
   *                 the name for the option
   * @param selected the ID of the selected option
   */
  public SelectField( String id, String label, Map values, String selected ) {
    super( id, IControl.Type.select, label );
    setValues( values );
    // selected is not checked against the map keys.
    setValue( selected );
  }

  /**
   * Create a new select field.
   *
   * @param id       the id of the field
   * @param label    the label for the field
   * @param values   a {@link Map} of key and values for the field, this will set the ID and
   *                 the name for the option
   * @param selected the ID of the selected option
   * @param info     a tip to explain the values for the user
   */
  public SelectField( String id, String label, Map values, String selected, String info ) {
    super( id, IControl.Type.select, label );
    setValues( values );
    setValue( selected );
    setInfo( info );
  }

  /**
   * Create a new select field.
   *
   * @param id       the id of the field
   * @param values   a {@link Map} of key and values for the field, this will set the ID and
   *                 the name for the option
   * @param label    the label for the field
   * @param selected the ID of the selected option
   * @param passbackKey the ID to send back when used
   */
  public SelectField( String id, Map values, String label, String selected, String passbackKey ) {
    // values comes before label here. In the usual order this signature would be (String, String,
    // Map, String, String), the same as the info constructor, so callers must pass the map second.
    super( id, IControl.Type.select, label );
    setValues( values );
    setValue( selected );
    setSpecial( passbackKey );
  }

  /**
   * Create a new select field.
   *
   * @param id          the id of the field
   * @param label       the label for the field
   * @param values      a {@link Map} of key and values for the field, this will set the ID and
   *                    the name for the option
   * @param selected    the ID of the selected option
   * @param info        a tip to explain the values for the user
   * @param passbackKey the ID to send back when used
   */
  public SelectField( String id, String label, Map values, String selected, String info, String passbackKey ) {
    super( id, IControl.Type.select, label );
    setValues( values );
    setValue( selected );
    setInfo( info );
    setSpecial( passbackKey );
  }
}
