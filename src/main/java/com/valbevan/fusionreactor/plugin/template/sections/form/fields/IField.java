package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.json.IJson;

/**
 * The interface Field.
 *
 */
public interface IField extends IJson {

    /**
     * Each begins with a space, so appending one to a class list keeps the names apart.
     */
    String ALIGN_CENTER = " center";

    String ALIGN_LEFT = " left";

    String ALIGN_RIGHT = " right";

    /**
     * Keys under which FieldImpl.getObject() writes the shared field properties.
     */
    String VALUE = "value";
    String SPECIAL = "special";
    String SPECIAL_CLASS = "special_class";
    String INFO = "info";

    /**
     * The enum Special class.
     */
    public enum SpecialClass {
        /**
         * Input special class.
         */
        Input("input_err"),
        /**
         * Warning special class.
         */
        Warning("input_warn"),
        /**
         * Info special class.
         */
        Info("input_info");

        private String clazz;

        /**
         * Holds the class string that toString() returns and that FieldImpl writes under
         * "special_class".
         */
        private SpecialClass(String clazz) {
            this.clazz = clazz;
        }

        @Override
        public String toString() {
            return this.clazz;
        }

    }

    /**
     * Get id string.
     *
     * @return the string
     */
    String getId();

    /**
     * Get value string.
     *
     * @return the string
     */
    String getValue();

    /**
     * Get info string.
     *
     * @return the string
     */
    String getInfo();

    /**
     * Get special string.
     *
     * @return the string
     */
    String getSpecial();

    /**
     * Get special class names special class.
     *
     * @return the special class
     */
    SpecialClass getSpecialClassNames();
}
