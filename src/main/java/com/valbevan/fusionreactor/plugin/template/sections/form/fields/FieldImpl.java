package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.page.controls.ControlImpl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.Map;

/**
 * The type Field.
 *
 */
public abstract class FieldImpl extends ControlImpl implements IField {

    /**
     * All three strings may be null and are written as null in getObject().
     */
    private String value;
    private String special;
    private String info;
    /**
     * Defaults to Info, so a new field is written with "input_info" unless a caller changes it.
     */
    private SpecialClass specialClass = SpecialClass.Info;

    /**
     * Instantiates a new Field.
     *
     * @param id    the id
     * @param type  the type
     * @param label the label
     */
    protected FieldImpl(String id, String type, String label) {
        // Every field passes an empty string as the fourth argument, and clears the event function
        // by setting it to null.
        super(id, type, label, "");
        setEventFunction(null);
    }

    /**
     * Instantiates a new Field.
     *
     * @param id    the id
     * @param type  the type
     * @param label the label
     */
    protected FieldImpl(String id, IControl.Type type, String label) {
        super(id, type, label, "");
        setEventFunction(null);
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets special.
     *
     * @param special the special
     */
    public void setSpecial(String special) {
        this.special = special;
    }

    /**
     * Sets info.
     *
     * @param info the info
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Sets special class.
     *
     * @param specialClass the special class
     */
    public void setSpecialClass(SpecialClass specialClass) {
        this.specialClass = specialClass;
    }

    /** {@inheritDoc} */
    @Override
    public String getValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public String getSpecial() {
        return special;
    }

    /** {@inheritDoc} */
    @Override
    public SpecialClass getSpecialClassNames() {
        return specialClass;
    }

    /** {@inheritDoc} */
    @Override
    public String getInfo() {
        return info;
    }

    /** {@inheritDoc} */
    @Override
    public Map getObject() {
        // Extends the control map from ControlImpl with the field keys defined in IField.
        Map map = super.getObject();
        map.put(VALUE, getValue());
        map.put(SPECIAL, getSpecial());
        // A null special class is written as "". Otherwise the enum's class string is written, for
        // example "input_err" for Input.
        map.put(SPECIAL_CLASS, getSpecialClassNames() == null ? "" : getSpecialClassNames().toString());
        map.put(INFO, getInfo());
        return map;
    }
}
