/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.capi.ux.toc;

/**
 * A table of contents entry that opens a page.
 */
public class TOCItem extends TOCElement {
    private final boolean first;
    private final String link;
    private final boolean second;
    private final String extra;

    public TOCItem(String label, String id, boolean first, String link, boolean second, String extra) {
        super(label, id);
        this.first = first;
        this.link = link;
        this.second = second;
        this.extra = extra;
    }

    public String getLink() {
        return link;
    }
}
