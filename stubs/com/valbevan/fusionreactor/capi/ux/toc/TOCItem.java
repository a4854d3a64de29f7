/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.capi.ux.toc;

/**
 * A table of contents entry that opens a page.
 */
public class TOCItem extends TOCElement {
    private final String link;

    /**
     * Only the label, id and link are kept; the stand-in has no use for the other arguments.
     */
    public TOCItem(String label, String id, boolean first, String link, boolean second, String extra) {
        super(label, id);
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
