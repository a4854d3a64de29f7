package com.valbevan.fusionreactor.plugin.template.helper;

/**
 * Contains common template layout configuration
 */

public interface Layout {
    /**
     * The functions js file
     */
    String JS_FUNCTIONS = "js/functions.js";
    /**
     * The extra css file
     */
    String CSS_EXTRA = "css/extra.css";
    /**
     * The html equivalent of a EOL
     */
    String EOL_HTML = "<br/>";

    /**
     * A pipe surrounded by spaces, used as a separator
     */
    String PIPE_SEPARATOR = " | ";
}
