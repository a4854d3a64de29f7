/*
 * Concrete page of type web that adds flags for showing the table of contents and the heading,
 * lists of top and bottom controls, and an optional chat event to the shared page state.
 * toJSONString first copies the script and stylesheet sources of any section that is itself a page
 * into this page. It then extends the map from getObject with the flags, sources and controls and
 * serializes it.
 */
package com.valbevan.fusionreactor.plugin.template.page;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebPage extends PageImpl {

    private static final String SHOW_TOC = "showToc";
    private static final String SHOW_HEADING = "showheading";
    private static final String TOP = "top";
    private static final String BOTTOM = "bottom";
    private static final String CONTROLS = "controls";

    private boolean showToc = true;
    private List<IControl> topControls;
    private List<IControl> bottomControls;
    private boolean showHeading = true;
    private String chatEvent = null;

    public WebPage(String id, String heading) {
        super("web", id, heading);

        topControls = new ArrayList<>();
        bottomControls = new ArrayList<>();
    }

    public void setShowToc(boolean showToc) { this.showToc = showToc; }

    public void setShowHeading(boolean showHeading) {
        this.showHeading = showHeading;
    }

    @Override
    public void setChatEvent(String chatEvent){
        this.chatEvent = chatEvent;
    }

    /**
     * Linear search that returns the first section whose id equals the argument, or null if none
     * matches.
     */
    public Section getSection(String id) {
        List<Section> sections = getSections();
        for (Section section :

                sections) {
            if (section.getId().equals(id))
                return section;
        }
        return null;
    }

    public void addTopControl(IControl control) {
        topControls.add(control);
    }

    /**
     * Replaces the current top controls with a new list copied from the array; setBottomControls
     * does the same for the bottom.
     */
    public void setTopControls(IControl[] controls) {
        topControls = new ArrayList<IControl>();
        topControls.addAll(Arrays.asList(controls));
    }

    public void addBottomControl(IControl control) {
        bottomControls.add(control);
    }

    public void setBottomControls(IControl[] controls) {
        bottomControls = new ArrayList<IControl>();
        bottomControls.addAll(Arrays.asList(controls));
    }

    @Override
    public void addSection(Section section) {
        getSections().add(section);
    }

    @Override
    public String toJSONString() {

        //for page sections that themselves are pages we have to add jssources and csssources to this page
        for (Section section : getSections()) {
            // Only sections that are also pages contribute, and merging goes through the
            // de-duplicating add methods, so repeated serialization does not grow the lists,
            // though the merged sources stay on this page afterwards.
            if (section instanceof IPage) {
                addJsSources(((IPage) section).getJsSources());
                addCssSources(((IPage) section).getCssSources());
            }
        }

        // Nested map keyed top and bottom, serialized as one controls value.
        Map controls = new HashMap();
        controls.put(TOP, topControls);
        controls.put(BOTTOM, bottomControls);

        Map page = getObject();
        page.put(SHOW_TOC, showToc);
        page.put(SHOW_HEADING, showHeading);
        // The source lists and controls are serialized before insertion, while getObject's entries
        // are left for the final serialize call.
        page.put(JS_SOURCES, SerializeJson.serialize(getJsSources()));
        page.put(CSS_SOURCES, SerializeJson.serialize(getCssSources()));
        page.put(CONTROLS, SerializeJson.serialize(controls));

        if(chatEvent != null){
            page.put(CHAT_EVENT, chatEvent);
        }

        return SerializeJson.serialize(page).toString();
    }
}
