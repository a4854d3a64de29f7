package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The type Multi single field.
 *
 */
public class MultiSingleField extends FieldImpl {

    private static final String FIELDS = "fields";
    /**
     * Meant to hold at most two fields. The cap is only enforced in addField().
     */
    private List<SingleField> fields;

    /**
     * Instantiates a new Multi single field.
     *
     * @param id    the id
     * @param label the label
     */
    public MultiSingleField(String id, String label) {
        super(id, IControl.Type.multiSingleField, label);
        // Sized for the two-field limit.
        fields = new ArrayList<SingleField>(2);
    }

    /**
     * Instantiates a new Multi single field.
     *
     * @param id     the id
     * @param label  the label
     * @param fields the fields
     */
    public MultiSingleField(String id, String label,
                            List<SingleField> fields) {
        super(id, IControl.Type.multiSingleField, label);
        // Keeps the caller's list by reference, so changes made outside appear here and the other
        // way round.
        this.fields = fields;
    }

    /**
     * Instantiates a new Multi single field.
     *
     * @param id     the id
     * @param label  the label
     * @param fields the fields
     */
    public MultiSingleField(String id, String label,
                            SingleField... fields) {
        super(id, IControl.Type.multiSingleField, label);
        // Copied into an ArrayList so that addField can still add to it. A list from Arrays.asList
        // alone is fixed-size.
        this.fields = new ArrayList<SingleField>(Arrays.asList(fields));
    }

    /**
     * Instantiates a new Multi single field.
     *
     * @param id     the id
     * @param label  the label
     * @param fields the fields
     * @param info   the info
     */
    public MultiSingleField(String id, String label,
                            List<SingleField> fields, String info) {
        super(id, IControl.Type.multiSingleField, label);
        this.fields = fields;
        setInfo(info);
    }

    /**
     * Add a field to the multi field, you can only have a maximum of 2 fields, if you exceed this nothing will happen.
     *
     * @param field a {@link com.valbevan.fusionreactor.plugin.template.sections.form.fields.SingleField}.
     * @return a boolean.
     */
    public boolean addField(SingleField field) {

        // Rejects a third field and returns false, leaving the list unchanged.
        if (fields.size() == 2) {
            return false;
        }
        fields.add(field);
        return true;
    }

    /**
     * Clears the fields arrays
     */
    public void clearFields() {
        // Replaces the list rather than clearing it, so a list handed to a constructor is left
        // untouched.
        fields = new ArrayList<SingleField>(2);
    }

    /** {@inheritDoc} */
    @Override
    public Map getObject() {
        Map map = super.getObject();

        // serialize the fields
        map.put(FIELDS, SerializeJson.serialize(fields));

        return map;
    }

    /**
     * Shortcut for making a ui of 2 {@link NumberField}s
     *
     * @param leftId     id of the left number field
     * @param rightId    id of the right number field
     * @param label      a {@link java.lang.String} object.
     * @param leftLabel  a {@link java.lang.String} object.
     * @param rightLabel a {@link java.lang.String} object.
     * @param leftValue  a {@link java.lang.String} object.
     * @param rightValue a {@link java.lang.String} object.
     * @param leftType   a {@link NumberField.NumberFieldType} object.
     * @param rightType  a {@link NumberField.NumberFieldType} object.
     * @param special    the special value passed to both number fields
     * @param info       a {@link java.lang.String} object.
     * @return a MultiSingleField
     */
    public static MultiSingleField doubleNumberField(String leftId, String rightId,
                                                     String label,
                                                     String leftLabel,
                                                     String rightLabel,
                                                     String leftValue,
                                                     String rightValue,
                                                     NumberField.NumberFieldType leftType,
                                                     NumberField.NumberFieldType rightType,
                                                     String special,
                                                     String info) {
        // Both number fields share the same special value, and each gets its own type.
        List<SingleField> fields = new ArrayList<SingleField>();
        fields.add(new NumberField(leftId, leftLabel, leftValue, special, leftType));
        fields.add(new NumberField(rightId, rightLabel, rightValue, special, rightType));
        // The id is the two ids joined together, for example "min" + "max" gives "minmax". Pick
        // ids that stay unique when joined.
        return new MultiSingleField(leftId + rightId, label, fields, info);
    }

}
