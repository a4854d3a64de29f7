package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.Map;

/**
 * A field that allows users to select numbers in a range
 */
public final class SliderField extends SingleField {

	private final String MIN = "min";
	private final String MAX = "max";
	private final String STEP = "step";
	private final String RANGE = "range";
	private final String SLIDE_FUNCTION = "slide";
	private final String SLIDE_LABEL = "slide_label";
	/**
	 * The defaults give a 0 to 10 slider that moves in steps of 1, with no range. Nothing checks
	 * that min is below max or that step is positive; the values are sent as set.
	 */
	private Number min = 0;
	private Number max = 10;
	private Number step = 1;
	/**
	 * Either a Boolean or a String, put into the JSON unchanged, so a String such as "min" is sent
	 * as text and not turned into a boolean.
	 */
	private Object range = Boolean.FALSE;
	/**
	 * Empty strings rather than null, so "slide" and "slide_label" always carry a string unless a
	 * setter is given null.
	 */
	private String slideFunction = "";
	private String slideLabelText = "";

	/**
	 * Create a new slider field
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 */
	public SliderField(String id, String label) {
		super(id, IControl.Type.slider, label);
	}

	/**
	 * Create a new slider field
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 * @param value the value for the field
	 */
	public SliderField(String id, String label, String value) {
		// Chains to the two-argument constructor, so the slider type is set before the value.
		this(id, label);
		setValue(value);
	}

	/**
	 * Create a new slider field
	 *
	 * @param id    the id of the field
	 * @param label the label for the field
	 * @param value the value for the field
	 * @param info  the help information for the field
	 */
	public SliderField(String id, String label, String value, String info) {
		this(id, label, value);
		setInfo(info);
	}

	/**
	 * Set the jquery UI slider step
	 *
	 * @param step the slider step
	 */
	public void setStep(Number step) {
		this.step = step;
	}

	/**
	 * Set the jquery UI slider max
	 *
	 * @param max the slider max
	 */
	public void setMax(Number max) {
		this.max = max;
	}

	/**
	 * Set the jquery UI slider min
	 *
	 * @param min the slider min
	 */
	public void setMin(Number min) {
		this.min = min;
	}

	/**
	 * Set the jquery UI slider range <b>this accepts boolean or string - if set to a string the string value will be used to decide the range behaviour</b>
	 *
	 * @param range can be <code>true, false, min or max</code> see <a href=http://api.jqueryui.com/slider/#option-range>jquery UI slider docs</a> for more
	 *              information.
	 */
	public void setRange(Object range) {
		this.range = range;
	}

	/**
	 * The name of the slider draw function on the client, the function must have 3 params <code>(event, ui, label)</code> that represent <ul> <li>event -
	 * the event that was fired</li> <li>ui the jquery UI instance</li> <li>label - the label that will display the text</li> </ul>
	 *
	 * @param slideFunction the name of the function to call on slide
	 */
	public void setSlideFunction(String slideFunction) {
		this.slideFunction = slideFunction;
	}

	/**
	 * Set the text for the label on the slider
	 *
	 * @param slideLabelText the text for the label on the slider
	 */
	public void setSlideLabelText(String slideLabelText) {
		this.slideLabelText = slideLabelText;
	}

	@Override
	public Map getObject() {
		Map map = super.getObject();

		// Put after super.getObject(), so these keys override any same-named keys from the parent
		// map.
		map.put(MIN, min);
		map.put(MAX, max);
		map.put(STEP, step);
		map.put(RANGE, range);
		map.put(SLIDE_FUNCTION, slideFunction);
		map.put(SLIDE_LABEL, slideLabelText);

		return map;
	}
}
