package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.List;

/**
 * Wraps one section and adds to it; its JSON is the section's own JSON.
 */
public abstract class SectionBuilder<E extends Section> implements IJson{

	private static final String UPDATABLE_CLASS = "updatable";
	private E section;
	/**
	 * Per-builder counter for generated ids, so two builders can both produce "0_button_id".
	 */
	private int id = 0;

	public SectionBuilder( E section ) {
		this.section = section;
	}

	protected int getNextId() {
		// Post-increment: the first call returns 0, then 1, 2 and so on.
		return id++;
	}

	/**
	 * This is used for marking the section as updatable.
	 *
	 * @param update
	 * 		true to mark as updatable, otherwise false.
	 */
	public void setAsUpdatable( boolean update ) {
		// false leaves the class in place if an earlier call added it; only the flag changes.
		if( update ) {
			getSection().addClass( UPDATABLE_CLASS );
		}
		getSection().setUpdatable( update );
	}

	/**
	 * This is used for setting the css class name(s) for this section.
	 *
	 * @param className
	 * 		the css class name(s)
	 */
	public void setClass( String className ) {
		getSection().setClass( className );
	}

	/**
	 * This is used for adding a css class name to this section.
	 *
	 * @param className
	 * 		the css class name.
	 */
	public void addClass( String className ) {
		getSection().addClass( className );
	}

	/**
	 * This is used for setting if the section should show the header.
	 *
	 * @param showHeader
	 * 		true if the section header should be shown otherwise false.
	 */
	public void setShowHeader( boolean showHeader ) {
		section.setShowHeader( showHeader );
	}

	/**
	 * This is used for creating a new button in the top section.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to the section.
	 */
	public IControl addTopButton( String id, String label, String command ) {
		IControl button = new ButtonControl( id, label, command );
		// Every button made here uses "showSpinner" as its main function, and setSubmitButton
		// matches on that name.
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		addTopControl( button );

		return button;
	}

	/**
	 * This is used for creating a new button in the bottom section.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to the section.
	 */
	public IControl addBottomButton( String id, String label, String command ) {
		IControl button = new ButtonControl( id, label, command );
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		addBottomControl( button );

		return button;
	}

	/**
	 * This is used for creating a new button in both top and bottom sections.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to both the sections.
	 */
	public IControl addButton( String id, String label, String command ) {
		IControl button = new ButtonControl( id, label, command );
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		addControl( button );

		return button;
	}

	/**
	 * This is used for creating a new button in the top section.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to the section.
	 */
	public IControl addTopButton( String id, String label, String command, boolean disable ) {
		IControl button = new ButtonControl( id, label, command );
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		// Same as the three-argument form, plus the disabled state.
		button.setDisabled( disable );
		addTopControl( button );

		return button;
	}

	/**
	 * This is used for creating a new button in the bottom section.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to the section.
	 */
	public IControl addBottomButton( String id, String label, String command, boolean disable ) {
		IControl button = new ButtonControl( id, label, command );
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		button.setDisabled( disable );
		addBottomControl( button );

		return button;
	}

	/**
	 * This is used for creating a new button in both top and bottom sections.
	 *
	 * @param id
	 * 		the id for the button.
	 * @param label
	 * 		the label for the button.
	 * @param command
	 * 		The command that will be activated when pressing the button.
	 *
	 * @return the new button that was created and added to both the sections.
	 */
	public IControl addButton( String id, String label, String command, boolean disable ) {
		IControl button = new ButtonControl( id, label, command );
		button.setEventFunction( "showSpinner", command );
		button.setShowLabel( true );
		button.setDisabled( disable );
		addControl( button );

		return button;
	}

	/**
	 * This is used for inserting a control into the top section.
	 *
	 * @param control
	 * 		the control.
	 */
	public void addTopControl( IControl control ) {
		getSection().addTopControl( control );
	}

	/**
	 * This is used for inserting a control into the bottom section.
	 *
	 * @param control
	 * 		the control.
	 */
	public void addBottomControl( IControl control ) {
		getSection().addBottomControl( control );
	}

	/**
	 * This is used for inserting a control into both the top and bottom sections.
	 *
	 * @param control
	 * 		the control.
	 */
	public void addControl( IControl control ) {
		// The same instance goes into both lists, so a later change to it shows in both bars.
		getSection().addTopControl( control );
		getSection().addBottomControl( control );
	}

	public E getSection() {
		return section;
	}

	/**
	 * Adds some controls to the bottom section.
	 *
	 * @param controls
	 * 		The controls you want to add.
	 */
	public void addBottomControls( List<? extends IControl> controls ) {
		// Goes to the section directly; it is the same object getSection returns.
		section.addBottomControls( controls );
	}

	public void setChatEvent( String chatEvent ) {
		getSection().setChatEvent( chatEvent );
	}

	@Override
	public String toJSONString() {
		// The builder has no JSON of its own.
		return getSection().toJSONString();
	}
}
