package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.form.FormSection;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.ButtonField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.ColorPickerField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.DescriptionField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.HeadingField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.HiddenField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.IField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.MultiSingleField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.NumberField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.PasswordField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.SelectField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.SingleField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.SliderField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.TextAreaField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.TextField;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a form section: fields in order, plus controls in the top and bottom bars.
 */
public class FormSectionBuilder extends SectionBuilder<FormSection> {

	/**
	 * Password overloads that take no value fill the field with this mask rather than a stored
	 * value.
	 */
	public static final String DEFAULT_PASSWORD_VALUE = "********";


	/**
	 * This is used for setting all the fields in a section, this will just copy over the list to the fields section.
	 *
	 * @param formFields
	 * 		the fields to add.
	 */
	public void setFields(List<IField> formFields) {

		// Appends after any fields already present and clears nothing; a null list throws a
		// NullPointerException.
		for( IField field : formFields ) {

			getSection().addField(field);
		}
	}

	/**
	 * The position that the controls are located.
	 */
	public enum Position {
		/**
		 * In the top section.
		 */
		Top,
		/**
		 * In the bottom section.
		 */
		Bottom,
		/**
		 * In both the top and bottom section, triggered by same function.
		 */
		Both
	}

	public FormSectionBuilder( FormSection section ) {
		super( section );
	}

	/**
	 * Picks the tab that addDescriptionFieldToSelectedTab writes into.
	 */
	public void setSelectedTab( String selectedTab ) {
		getSection().setSelectedTab( selectedTab );
	}


	/**
	 * This is used for adding a description field to a selected tab.
	 * @param description
	 * 		the descripton.
	 * @param htmlClassNames
	 * 		the html class such, card, fullwidth etc.
	 */
	public void addDescriptionFieldToSelectedTab(String description, String htmlClassNames){
		// Uses one counter value for the id, like the other generated ids in this builder.
		DescriptionField df = new DescriptionField(getNextId() + "_description_id", description);
		df.setClassNames(htmlClassNames);
		// Goes into the selected tab, not the general field list used by addDescriptionField.
		getSection().addFieldInSelectedTab(df);
	}

	/**
	 * This is used for adding a description field.
	 *
	 * @param description
	 * 		the description.
	 */
	public void addDescriptionField( String description ) {
		// The leading space in the default class string is passed on unchanged.
		addDescriptionField( description, " left" );
	}


	/**
	 * This is used for adding a description field with classes.
	 *
	 * @param description
	 * 		the description.
	 * @param classnames
	 * 		the css classnames.
	 */
	public void addDescriptionField( String description, String classnames ) {
		DescriptionField df = new DescriptionField( getNextId() + "_description_id", description );
		df.setClassNames( classnames );
		getSection().addField( df );
	}

	/**
	 * This is used for adding a number field without special values.
	 *
	 * @param id
	 * 		the id of the number field.
	 * @param label
	 * 		the label of the field.
	 * @param info
	 * 		the info description of the field.
	 * @param value
	 * 		the default value of the field.
	 * @param required
	 * 		if the field is required.
	 * @param type
	 * 		the type of number field. @see NumberField.NumberFieldType. Can be null.
	 *
	 * @return a textfield.
	 */
	public TextField addNumberField( String id, String label, String info, String value, boolean required, NumberField.NumberFieldType type ) {
		// Defaults to no special text and the Info special class.
		return addNumberField( id, label, info, value, "", IField.SpecialClass.Info, required, type );
	}


	/**
	 * This is used for adding a number field with special info value.
	 *
	 * @param id
	 * 		the id of the number field.
	 * @param label
	 * 		the label of the field.
	 * @param info
	 * 		the info description of the field.
	 * @param value
	 * 		the default value of the field.
	 * @param special
	 * 		the special info value.
	 * @param required
	 * 		if the field is required.
	 * @param type
	 * 		the type of number field. @see NumberField.NumberFieldType. Can be null.
	 *
	 * @return a textfield.
	 */
	public TextField addNumberField( String id, String label, String info, String value, String special, boolean required, NumberField.NumberFieldType type ) {
		return addNumberField( id, label, info, value, special, IField.SpecialClass.Info, required, type );
	}

	/**
	 * This is used for adding a range slider field. And all the bells and whistles.
	 *
	 * @param id
	 * 		the id of the number field.
	 * @param label
	 * 		the label of the field.
	 * @param info
	 * 		the info description of the field.
	 * @param value
	 * 		the default value of the field.
	 * @param min
	 * 		the minimum value of the range.
	 * @param max
	 * 		the maximum value of the range.
	 * @param step
	 * 		the steps of the range
	 *
	 * @return a slider field.
	 */
	public SliderField addSliderField( String id, String label, String info, String value, Number min, Number max, Number step ) {
		// The SliderField constructor takes value before info, the reverse of this method's
		// parameter order.
		SliderField slider = new SliderField( id, label, value, info );
		slider.setMax( max );
		slider.setMin( min );
		slider.setStep( step );
		getSection().addField( slider );

		return slider;
	}

	/**
	 * This is used for adding a number field to the form page.
	 *
	 * @param id
	 * 		the id of the number field.
	 * @param label
	 * 		the label of the field.
	 * @param info
	 * 		the info description of the field.
	 * @param value
	 * 		the default value of the field.
	 * @param special
	 * 		the special info value.
	 * @param sClazz
	 * 		the class value for the special value.
	 * @param required
	 * 		if the field is required.
	 * @param type
	 * 		the type of number field. @see NumberField.NumberFieldType. Can be null.
	 *
	 * @return a textfield.
	 */
	public TextField addNumberField( String id, String label, String info, String value, String special, IField.SpecialClass sClazz, boolean required, NumberField.NumberFieldType type ) {
		// The setters below repeat values already given to the constructor, so the field ends up
		// with exactly these values.
		NumberField nf = new NumberField( id, label, value, special, info, type );
		nf.setInfo( info );
		nf.setValue( value );
		nf.setSpecial( special );
		nf.setSpecialClass( sClazz );
		// false adds no validation; it does not remove one already present.
		if( required ) nf.addKnownValidation( IControl.Validation.isRequired );
		getSection().addField( nf );
		return nf;
	}

	/**
	 * Methods for TextAreas
	 * <p>
	 * <p>
	 * These are all overloaded so you can pass in as few or as many arguments as required.
	 */
	public TextAreaField addTextAreaField( String id, String label, String info ) {
		// Every shorter TextArea overload fills the missing arguments with "" and the Info special
		// class.
		return addTextAreaField( id, label, info, "", "", "", IField.SpecialClass.Info, "" );
	}

	public TextAreaField addTextAreaField( String id, String label, String info, String defaultValue ) {
		return addTextAreaField( id, label, info, defaultValue, "", "", IField.SpecialClass.Info, "" );
	}

	public TextAreaField addTextAreaField( String id, String label, String info, String defaultValue, String placeholder ) {
		return addTextAreaField( id, label, info, defaultValue, placeholder, "", IField.SpecialClass.Info, "" );
	}

	public TextAreaField addTextAreaField( String id, String label, String info, String defaultValue, String placeholder, String special ) {
		return addTextAreaField( id, label, info, defaultValue, placeholder, special, IField.SpecialClass.Info, "" );
	}

	public TextAreaField addTextAreaField( String id, String label, String info, String defaultValue, String placeholder, String special, IField.SpecialClass sClazz ) {
		return addTextAreaField( id, label, info, defaultValue, placeholder, special, sClazz, "" );
	}

	public TextAreaField addTextAreaField( String id, String label, String info, String defaultValue, String placeholder, String special, IField.SpecialClass sClazz, String classes ) {
		TextAreaField taf = new TextAreaField( id, label );
		taf.setInfo( info );
		taf.setValue( defaultValue );
		taf.setPlaceHolder( placeholder );
		taf.setSpecial( special );
		taf.setSpecialClass( sClazz );
		taf.setClassNames( classes );
		getSection().addField( taf );
		return taf;
	}

	/**
	 * Methods for ButtonFields and ButtonControls
	 * <p>
	 * These are all overloaded so you can pass in as few or as many arguments as required.
	 */


	public ButtonField addButtonField( String id, String label, String info, String mainFunction ) {
		// Unlike the three-argument overload, this one sets the info text.
		ButtonField bf = new ButtonField( id, label );
		bf.setEventFunction( mainFunction );
		bf.setInfo( info );
		getSection().addField( bf );
		return bf;
	}

	public ButtonField addButtonField( String id, String label, String mainFunction ) {
		// Info is left at whatever ButtonField starts with.
		ButtonField bf = new ButtonField( id, label );
		bf.setEventFunction( mainFunction );
		getSection().addField( bf );
		return bf;
	}


	/**
	 * Sets the submit button.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link ) {
		// Defaults to putting the button in both the top and bottom bars.
		return setSubmitButton( label, link, Position.Both );
	}

	/**
	 * Sets the submit button, specifying which section to place the button.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 * @param position
	 * 		which section to place in top, bottom, or both
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link, Position position ) {
		// No before function.
		return setSubmitButton( label, link, null, position );
	}

	/**
	 * Sets the submit button, specifying which section to place the button and the main function to execute on event.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 * @param mainFunction
	 * 		the mainFunction for the event
	 * @param position
	 * 		which section to place in top, bottom, or both
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link, Position position, String mainFunction ) {
		// No before or after function; mainFunction replaces the default "submitForm".
		return setSubmitButton( label, link, null, null, position, mainFunction );
	}

	/**
	 * Sets the submit button, allowing for setting the before function.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 * @param beforeFunction
	 * 		the function to call before the event happens.
	 * @param position
	 * 		which section to place in top, bottom, or both
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link, String beforeFunction, Position position ) {
		return setSubmitButton( label, link, beforeFunction, null, position );
	}

	/**
	 * Sets the submit button, allowing for setting the before and after functions.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 * @param beforeFunction
	 * 		the function to call before the event happens.
	 * @param afterFunction
	 * 		the function to call after the event happens.
	 * @param position
	 * 		which section to place in top, bottom, or both
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link, String beforeFunction, String afterFunction, Position position ) {
		// "submitForm" is the main event function for every shorter overload.
		return setSubmitButton( label, link, beforeFunction, afterFunction, position, "submitForm" );
	}

	/**
	 * Sets the submit button, allowing for setting the before and after functions, including specifying which section to place the button and the main function to execute on event.
	 *
	 * @param label
	 * 		the label of the button.
	 * @param link
	 * 		the url of the button event.
	 * @param beforeFunction
	 * 		the function to call before the event happens.
	 * @param afterFunction
	 * 		the function to call after the event happens.
	 * @param position
	 * 		which section to place in top, bottom, or both
	 * @param mainFunction
	 * 		the mainFunction for the event
	 *
	 * @return a button control.
	 */
	public ButtonControl setSubmitButton( String label, String link, String beforeFunction, String afterFunction, Position position, String mainFunction ) {
		// Each call uses one counter value, even when it replaces an earlier submit button.
		ButtonControl bc = new ButtonControl( getNextId() + "_button_id", label, link );
		// A null before or after function leaves that hook unset.
		if( beforeFunction != null ) bc.setBefore( beforeFunction );
		if( afterFunction != null ) bc.setAfter( afterFunction );
		// A null mainFunction falls back to "submitForm".
		bc.setEventFunction( mainFunction == null ? "submitForm" : mainFunction, link );
		bc.setIcon( IControl.Icon.upload );
		bc.setShowLabel( true );
		// delete old submit buttons.
		List<IControl> topControls = getSection().getTopControls();
		List<IControl> newTopControls = new ArrayList<>();
		for( IControl control : topControls ) {
			String contMain = control.getMain().getName();
			// Compares by main function name only, not by id or label.
			if( !contMain.equals( bc.getMain().getName() ) ) newTopControls.add( control );
		}
		// Replaced with a fresh list rather than edited in place.
		getSection().setTopControls( newTopControls );

		List<IControl> bottomControls = getSection().getBottomControls();
		List<IControl> newBottomControls = new ArrayList<>();
		for( IControl control : bottomControls ) {
			String contMain = control.getMain().getName();
			if( !contMain.equals( bc.getMain().getName() ) ) newBottomControls.add( control );
		}
		getSection().setBottomControls( newBottomControls );

		// inserting new button into section.
		switch( position ) {
			case Top:
				getSection().addTopControl( bc );
				break;
			case Bottom:
				getSection().addBottomControl( bc );
				break;
			case Both:
				// Both adds the same instance to the top and bottom bars.
				getSection().addControl( bc );
		}

		return bc;
	}

	/**
	 * Methods for hidden fields
	 */

	public void addHiddenTextField( String id, String value ) {
		// Hidden fields take no label, info or validation.
		HiddenField hf = new HiddenField( id, value );
		getSection().addField( hf );
	}

	/**
	 * Methods for PasswordField
	 * <p>
	 * These are all overloaded so you can pass in as few or as many arguments as required.
	 */

	public PasswordField addPasswordTextField( String id, String label, String info ) {
		// Every shorter password overload uses "" for classes and special text, the Info special
		// class and DEFAULT_PASSWORD_VALUE; this one also uses an empty validation list.
		return addPasswordTextField( id, label, info, new ArrayList<String>(), "", "", "", IField.SpecialClass.Info, DEFAULT_PASSWORD_VALUE );
	}

	public PasswordField addPasswordTextField( String id, String label, String info, List<String> validation ) {
		return addPasswordTextField( id, label, info, validation, "", "", "", IField.SpecialClass.Info, DEFAULT_PASSWORD_VALUE );
	}

	public PasswordField addPasswordTextField( String id, String label, String info, List<String> validation, String placeholder ) {
		return addPasswordTextField( id, label, info, validation, "", placeholder, "", IField.SpecialClass.Info, DEFAULT_PASSWORD_VALUE );
	}

	public PasswordField addPasswordTextField( String id, String label, String info, List<String> validation, String placeholder, String value ) {
		// value replaces the mask, so passing a real password here puts it in the field.
		return addPasswordTextField( id, label, info, validation, "", placeholder, "", IField.SpecialClass.Info, value );
	}


	/**
	 * Order is classes, then placeholder, then special, unlike the TextField overloads where
	 * placeholder comes before special.
	 */
	public PasswordField addPasswordTextField( String id, String label, String info, List<String> validation, String classes, String placeholder, String special, String value ) {
		return addPasswordTextField( id, label, info, validation, classes, placeholder, special, IField.SpecialClass.Info, value );
	}

	public PasswordField addPasswordTextField( String id, String label, String info, List<String> validation, String classes, String placeholder, String special, IField.SpecialClass sClazz, String value ) {
		PasswordField pf = new PasswordField( id, label );
		pf.setInfo( info );
		pf.setValidations( validation );
		pf.setClassNames( classes );
		pf.setPlaceHolder( placeholder );
		pf.setSpecial( special );
		pf.setSpecialClass( sClazz );
		pf.setValue( value );
		getSection().addField( pf );
		return pf;
	}


	/**
	 * Adds a ColorPickerField to the form.
	 *
	 * @param id
	 * 		the id of the field.
	 * @param label
	 * 		the label of the field.
	 * @param info
	 * 		the info description of the field.
	 * @param color
	 * 		the initial color.
	 *
	 * @return the color picker field.
	 */
	public ColorPickerField addColorPicker( String id, String label, String info, Color color ) {
		// The initial color is passed as the Color object; this method does no conversion.
		ColorPickerField cpf = new ColorPickerField( id, label, info, color );
		getSection().addField( cpf );
		return cpf;
	}

	/**
	 * Methods for TextFields
	 * <p>
	 * These are all overloaded so you can pass in as few or as many arguments as required.
	 */
	public TextField addTextField( String id, String label, String info ) {
		// Every shorter TextField overload fills the missing arguments with "" and the Info
		// special class, and leaves the field enabled.
		return addTextField( id, label, info, "", "", "", IField.SpecialClass.Info, "" );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue ) {
		return addTextField( id, label, info, defaultValue, "", "", IField.SpecialClass.Info, "" );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue, String placeholder ) {
		return addTextField( id, label, info, defaultValue, placeholder, "", IField.SpecialClass.Info, "" );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue, String placeholder, String special ) {
		return addTextField( id, label, info, defaultValue, placeholder, special, IField.SpecialClass.Info, "" );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue, String placeholder, String special, IField.SpecialClass sClazz ) {
		return addTextField( id, label, info, defaultValue, placeholder, special, sClazz, "" );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue, String placeholder, String special, IField.SpecialClass sClazz, String classes ) {
		return addTextField( id, label, info, defaultValue, placeholder, special, sClazz, classes, false );
	}

	public TextField addTextField( String id, String label, String info, String defaultValue, String placeholder, String special, IField.SpecialClass sClazz, String classes, boolean disabled ) {
		TextField tf = new TextField( id, label );
		tf.setInfo( info );
		tf.setValue( defaultValue );
		tf.setPlaceHolder( placeholder );
		tf.setSpecial( special );
		tf.setSpecialClass( sClazz );
		tf.setClassNames( classes );
		tf.setDisabled( disabled );
		getSection().addField( tf );
		return tf;
	}


	/**
	 * Methods for BooleanSelector
	 */

	public SelectField addBooleanSelector( String id, String label, String info, String trueValue, String falseValue, boolean selected ) {
		// Option keys are "true" and "false" and the labels are the given texts. The selected
		// value is the matching key, for example "false" when selected is false.
		Map values = new HashMap();
		values.put( String.valueOf( true ), trueValue );
		values.put( String.valueOf( false ), falseValue );
		return addDropDownSelector( id, label, info, values, String.valueOf( selected ) );
	}

	/**
	 * Each string is both key and label, so duplicates become one option. HashMap keeps no
	 * insertion order. A null array throws a NullPointerException.
	 */
	public SelectField addDropDownSelector( String id, String label, String description, String[] values, String value ) {
		Map valuesMap = new HashMap();
		for( String valueString : values ) {
			valuesMap.put( valueString, valueString );
		}
		return addDropDownSelector( id, label, description, valuesMap, value );
	}

	/**
	 * Methods for DropDownSelectors / SelectField
	 * <p>
	 * These are all overloaded so you can pass in as few or as many arguments as required.
	 */

	public SelectField addDropDownSelector( String id, String label, String info, Map values ) {
		// "" as selected value means no option is chosen by this call.
		return addDropDownSelector( id, label, info, values, "", "", "", IField.SpecialClass.Info, false, false );
	}

	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue ) {
		return addDropDownSelector( id, label, info, values, selectedValue, "", "", IField.SpecialClass.Info, false, false );
	}

	/**
	 * This is to add fields with really similar fields to each other. IE. a SingleField which is a Date Field.
	 *
	 * @param label
	 * 		the label to be attached to the fields.
	 * @param info
	 * 		the info to be attached to the fields.
	 * @param leftField
	 * 		the left side of the field (after the label).
	 * @param rightField
	 * 		the right side of the field (after the label).
	 *
	 * @return the multi single field instance.
	 */
	public MultiSingleField addDoubleField( String label, String info, SingleField leftField, SingleField rightField ) {
		// The id is the lower-cased label, not a counter value: "Start Time" gives "start time".
		// Two labels differing only in case share an id, and a null label throws a
		// NullPointerException. Lower-casing follows the default locale.
		MultiSingleField mdf = new MultiSingleField( label.toLowerCase(), label );
		mdf.setInfo( info );

		mdf.addField( leftField );
		mdf.addField( rightField );

		getSection().addField( mdf );

		return mdf;
	}

	/**
	 * Convenience method for creating two number fields on the same level. Like hours:mins.
	 *
	 * @param leftId
	 * 		the id of the left field.
	 * @param rightId
	 * 		the id of the right field.
	 * @param label
	 * 		the label of the shared field.
	 * @param leftLabel
	 * 		the label of the left field.
	 * @param rightLabel
	 * 		the label of the right field.
	 * @param info
	 * 		the info of the field. Can be empty string.
	 * @param leftValue
	 * 		the default left value.
	 * @param rightValue
	 * 		the default right value.
	 * @param leftType
	 * 		the type of number for the left field. @see NumberField.NumberFieldType. Can be null.
	 * @param rightType
	 * 		the type of number for the right field. @see NumberField.NumberFieldType. Can be null.
	 * @param special
	 * 		the special info text. Can be empty string.
	 */
	public void addDoubleNumberField( String leftId, String rightId, String label, String leftLabel, String rightLabel, String info, String leftValue, String rightValue,
	                                  NumberField.NumberFieldType leftType, NumberField.NumberFieldType rightType, String special ) {


		// This constructor takes no info or special text; info and special are set on the wrapper
		// only.
		NumberField left = new NumberField( leftId, leftLabel, leftValue, leftType );

		NumberField right = new NumberField( rightId, rightLabel, rightValue, rightType );


		// Gets its id from the label through addDoubleField, unlike addDoubleTextField, which uses
		// the counter.
		MultiSingleField multiSingleField = addDoubleField( label, info, left, right );
		multiSingleField.setSpecial( special );

	}

	/**
	 * Convenience method for creating two text fields on the same level. Like First name, Last name
	 *
	 * @param leftId
	 * 		the id of the left field.
	 * @param rightId
	 * 		the id of the right field.
	 * @param label
	 * 		the label of the shared field.
	 * @param leftLabel
	 * 		the label of the left field.
	 * @param rightLabel
	 * 		the label of the right field.
	 */
	public void addDoubleTextField( String leftId, String rightId, String label, String leftLabel, String rightLabel ) {
		addDoubleTextField( leftId, rightId, label, leftLabel, rightLabel, "", "", "", "" );
	}

	/**
	 * Convenience method for creating two text fields on the same level. Like First name, Last name
	 *
	 * @param leftId
	 * 		the id of the left field.
	 * @param rightId
	 * 		the id of the right field.
	 * @param label
	 * 		the label of the shared field.
	 * @param leftLabel
	 * 		the label of the left field.
	 * @param rightLabel
	 * 		the label of the right field.
	 * @param leftValue
	 * 		the default left value. Can be empty string.
	 * @param rightValue
	 * 		the default right value. Can be empty string.
	 * @param info
	 * 		the info of the field. Can be empty string.
	 * @param special
	 * 		the special info text. Can be empty string.
	 */
	public void addDoubleTextField( String leftId, String rightId, String label, String leftLabel, String rightLabel, String info, String leftValue, String rightValue, String special ) {

		TextField left = new TextField( leftId, leftLabel );
		left.setValue( leftValue );
		// The same special text goes on both inner fields and on the wrapper.
		left.setSpecial( special );

		TextField right = new TextField( rightId, rightLabel );
		right.setValue( rightValue );
		right.setSpecial( special );

		// A counter id here, so two double text fields with the same label still get different
		// ids.
		MultiSingleField multiSingleField = new MultiSingleField( getNextId() + "_msf_id", label );
		multiSingleField.setInfo( info );
		multiSingleField.setSpecial( special );

		multiSingleField.addField( left );
		multiSingleField.addField( right );

		getSection().addField( multiSingleField );
	}


	/**
	 * Methods for MultiSelector
	 */

	public void addMultiSelector( String id, String label, String info, Map values, String[] selectedValues ) {
		// Joins the selections with commas: {"a", "b", "c"} gives "a,b,c", and an empty array
		// gives "". A null array throws a NullPointerException.
		StringBuilder selectedString = new StringBuilder();
		if( selectedValues.length > 0 ) {
			selectedString.append( selectedValues[0] );
			for( int i = 1; i < selectedValues.length; i++ ) {
				selectedString.append( ',' ).append( selectedValues[i] );
			}
		}

		// The only path in this builder that turns on multiple selection; the special text carries
		// the ctrl hint.
		addDropDownSelector( id, label, info, values, selectedString.toString(), "", "Hold 'ctrl' to select multiple", IField.SpecialClass.Info, false, true );
	}

	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue, String classes ) {
		return addDropDownSelector( id, label, info, values, selectedValue, classes, "", IField.SpecialClass.Info, false, false );
	}

	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue, String classes, String special ) {
		return addDropDownSelector( id, label, info, values, selectedValue, classes, special, IField.SpecialClass.Info, false, false );
	}

	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue, String classes, String special, IField.SpecialClass sClazz ) {
		return addDropDownSelector( id, label, info, values, selectedValue, classes, special, sClazz, false, false );
	}

	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue, String classes, String special, IField.SpecialClass sClazz, boolean disabled ) {
		return addDropDownSelector( id, label, info, values, selectedValue, classes, special, sClazz, disabled, false );
	}

	/**
	 * The full form that every other dropdown overload, the boolean selector and the multi
	 * selector end up calling.
	 */
	public SelectField addDropDownSelector( String id, String label, String info, Map values, String selectedValue, String classes, String special, IField.SpecialClass sClazz, boolean disabled, boolean setMultiSelect ) {
		SelectField dropDown = new SelectField( id, label );
		dropDown.setInfo( info );
		dropDown.setValues( values );
		dropDown.setValue( selectedValue );
		dropDown.setClassNames( classes );
		dropDown.setSpecial( special );
		dropDown.setSpecialClass( sClazz );
		dropDown.setDisabled( disabled );
		dropDown.setMultiple( setMultiSelect );
		getSection().addField( dropDown );
		return dropDown;
	}

	/**
	 * Adds a heading field to the form
	 *
	 * @param id
	 * 		The id of the heading.
	 * @param header
	 * 		The text of the heading.
	 */
	public void addHeader( String id, String header ) {
		// Uses the given id; no counter value is used.
		IField f = new HeadingField( id, header );
		getSection().addField( f );
	}

	/**
	 * Convenience method for adding headers without specifying the ID.
	 *
	 * @param header
	 * 		The text of the heading.
	 */
	public void addHeader( String header ) {
		addHeaderWithDescription( header, "" );
	}

	/**
	 * Convenience method for adding headers without specifying the ID.
	 * Add an optional description underneath the heading.
	 *
	 * @param header
	 * 		The text of the heading.
	 * @param description
	 * 		If empty or null, then will not append the description to the bottom of the heading.
	 */
	public void addHeaderWithDescription( String header, String description ) {
		// The heading always uses a counter value; the description uses a second one only when it
		// is non-empty. On a fresh builder this gives "0_heading_id" and "1_description__id", with
		// the double underscore as written.
		IField f = new HeadingField( getNextId() + "_heading_id", header );
		getSection().addField( f );

		// Null and "" both skip the description.
		if( description != null && !description.equals( "" ) ) {
			IField d = new DescriptionField( getNextId() + "_description__id", description );
			getSection().addField( d );
		}
	}

}
