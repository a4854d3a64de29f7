/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.capi.ux.toc;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of entries in the table of contents.
 */
public class TOCSection extends TOCElement {
    private final List<TOCElement> children = new ArrayList<TOCElement>();

    public TOCSection(String label, String id) {
        super(label, id);
    }

    public void add(TOCElement element) {
        children.add(element);
    }

    public List<TOCElement> getChildren() {
        return children;
    }
}
