package com.valbevan.fusionreactor.plugin.template.formatting;

/**
 * All the known heading class names.
 */
public enum ClassNames {
    /**
     * Class for already seen content. This makes the text muted.
     */
    seen,
    /**
     * Class for errors.
     */
    danger,
    warn,
    success
}
