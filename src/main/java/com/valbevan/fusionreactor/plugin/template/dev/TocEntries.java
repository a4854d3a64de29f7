/*
 * Supplies table-of-contents entries: a single "Dev Tools" section holding one "Template Creator"
 * item whose link is the template_tool reactor command.
 */
package com.valbevan.fusionreactor.plugin.template.dev;

import com.valbevan.fusionreactor.capi.ux.toc.TOCElement;
import com.valbevan.fusionreactor.capi.ux.toc.TOCItem;
import com.valbevan.fusionreactor.capi.ux.toc.TOCSection;
import com.valbevan.fusionreactor.plugin.caps.IUxTocContributor;
import com.valbevan.fusionreactor.plugin.template.helper.Link;

import java.util.ArrayList;
import java.util.List;

public class TocEntries implements IUxTocContributor
{
    public List<TOCElement> getTocContributions()
    {
        // A new list is built on each call, so callers never share entries between calls.
        List<TOCElement> list = new ArrayList<TOCElement>();

        TOCSection devTools = new TOCSection("Dev Tools", "dev_tools");
        list.add(devTools);

        TOCElement templateTool = new TOCItem("Template Creator", "template_tool", false, Link.reactorCommand("template_tool"), false, "");
        devTools.add(templateTool);

        return list;
    }
}
