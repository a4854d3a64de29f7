/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.capi.ux.toc;

/**
 * An entry of the table of contents.
 */
public abstract class TOCElement {
    private final String label;
    private final String id;

    protected TOCElement(String label, String id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }
}
