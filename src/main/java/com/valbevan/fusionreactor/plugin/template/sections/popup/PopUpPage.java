/*
 * Models a popup page as mutable state that is turned into a JSON-ready map. Callers fill it
 * through setters and add methods: script and stylesheet sources, sections, responses, background
 * text lines, close and lock flags, and header and footer class names. getObject copies all of
 * that onto the map returned by the superclass's getJsonObject, passing most lists through
 * SerializeJson. toJSONString serializes that map. The running FR version is read once, in the
 * constructor, and only if FRAPI has an instance.
 */
package com.valbevan.fusionreactor.plugin.template.sections.popup;

import com.valbevan.fusionreactor.api.FRAPI;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.IPage;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PopUpPage extends Section implements IPage
{
    private static final String TYPE = "popup";
    private static final String CLOSE = "close";
    private static final String CLOSE_TEXT = "closeText";
    public static final String HELP_LINK = "helpLink";
    public static final String BACKGROUND = "background";
    public static final String BACKGROUND_IMAGE = "backgroundImage";
    public static final String LOCKED = "locked";
    public static final String HEADING_CLASS = "headingClassName";
    public static final String FOOTER_CLASS = "footerClassName";
    /**
     * The close button is shown unless setShowClose(false) is called.
     */
    private boolean closeButton = true;
    private boolean locked = false;
    private String footer = "";
    private List<String> background = new ArrayList<String>();
    private List<ResponsePage> responses = new ArrayList<ResponsePage>();
    /**
     * The sections, cssSources and jsSources lists are created in the constructor. The add methods
     * need them to be non-null and mutable, so any list passed to the List setters must meet the
     * same rule.
     */
    private List<Section> sections;
    private List<String> cssSources;
    private List<String> jsSources;
    private String backGroundImage;
    private String closeText = "Close";
    private String helpLink = null;
    private String headerClassname = "";
    private String footerClassname = "";
    /**
     * Stays null when FRAPI.getInstance() returns null, and getObject then stores null for the
     * version.
     */
    private String version;
    /**
     * While null, getObject leaves the chat event key out of the map.
     */
    private String chatEvent = null;


    /**
     * Duplicates are skipped by equals, so adding "a.js" twice keeps one entry at its first
     * position; contains makes each add a linear scan.
     */
    public void addJsSource(String source)
    {
        if (!jsSources.contains(source))
        {
            jsSources.add(source);
        }
    }

    public void addJsSources(List<String> sources)
    {
        for (String source : sources)
        {
            addJsSource(source);
        }
    }

    public void addCssSource(String source)
    {
        if (!cssSources.contains(source))
        {
            cssSources.add(source);
        }
    }

    public void addCssSources(List<String> sources)
    {
        for (String source : sources)
        {
            addCssSource(source);
        }
    }

    /**
     * The array is copied into a fresh ArrayList because Arrays.asList alone is fixed-size, and
     * addJsSource would then throw.
     */
    public void setJsSources(String[] sources)
    {
        jsSources = new ArrayList<String>();
        jsSources.addAll(Arrays.asList(sources));
    }

    public void setCssSources(String[] sources)
    {
        cssSources = new ArrayList<String>();
        cssSources.addAll(Arrays.asList(sources));
    }

    public List<String> getJsSources()
    {
        return jsSources;
    }

    /**
     * The caller's list is kept as is, not copied, so later adds change that same list.
     */
    public void setJsSources(List<String> jsSources)
    {
        this.jsSources = jsSources;
    }

    public List<String> getCssSources()
    {
        return cssSources;
    }

    public void setCssSources(List<String> cssSources)
    {
        this.cssSources = cssSources;
    }

    @Override
    public void setChatEvent(String chatEvent)
    {
        this.chatEvent = chatEvent;
    }

    /**
     * The lists are created before the version lookup, so the page stays usable when FRAPI has no
     * instance.
     */
    public PopUpPage(String id, String name)
    {
        super(TYPE, id, name);
        jsSources = new ArrayList<String>();
        cssSources = new ArrayList<String>();
        sections = new ArrayList<Section>();

        FRAPI frapi = FRAPI.getInstance();
        if (frapi != null)
        {
            version = frapi.getFRVersion().getVersion();
        }
    }

    /**
     * The heading and the section name are one value, so setHeading also renames the section.
     */
    public String getHeading()
    {
        return getName();
    }

    public void setHeading(String heading)
    {
        setName(heading);
    }

    public String getFooter()
    {
        return footer;
    }

    public void setFooter(String footer)
    {
        this.footer = footer;
    }

    /**
     * Only the first response is returned, and null when there is none, even if addResponse has
     * queued several.
     */
    public ResponsePage getResponse()
    {
        return responses.size() > 0 ? responses.get(0) : null;
    }

    /**
     * This replaces every earlier response with a one-element list.
     */
    public void setResponse(ResponsePage response)
    {
        responses = new ArrayList<ResponsePage>();
        responses.add(response);
    }

    public void addResponse(ResponsePage response)
    {
        responses.add(response);
    }

    public List<Section> getSections()
    {
        return sections;
    }

    public void setSections(List<Section> sections)
    {
        this.sections = sections;
    }

    public void addSection(Section section)
    {
        sections.add(section);
    }

    public boolean hasResponse()
    {
        return responses != null && responses.size() > 0;
    }

    public boolean showClose()
    {
        return closeButton;
    }

    public void setShowClose(boolean showClose)
    {
        this.closeButton = showClose;
    }

    public void addBackgroundTextLine(String text)
    {
        background.add(text);
    }


    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    @Override
    public Map getObject()
    {
        // Keys put below overwrite any same-named keys already in the superclass map.
        Map page = super.getJsonObject();

        page.put(ID, getId());
        page.put(VERSION, version);

        page.put(JS_SOURCES, SerializeJson.serialize(getJsSources()));
        page.put(CSS_SOURCES, SerializeJson.serialize(getCssSources()));

        page.put(HEADING, getHeading());
        // Every response is serialized under the message key, not only the one getResponse
        // returns.
        page.put(MESSAGE, SerializeJson.serialize(responses));
        page.put(SECTIONS, getSections());
        page.put(FOOTER, footer);
        page.put(CLOSE, closeButton);
        page.put(CLOSE_TEXT, closeText);
        page.put(BACKGROUND_IMAGE, backGroundImage);
        page.put(BACKGROUND, SerializeJson.serialize(background));
        page.put(HELP_LINK, helpLink);
        page.put(LOCKED, locked);
        page.put(HEADING_CLASS, headerClassname);
        page.put(FOOTER_CLASS, footerClassname);

        if (chatEvent != null)
        {
            page.put(CHAT_EVENT, chatEvent);
        }

        return page;
    }

    /**
     * The map is rebuilt by getObject on each call, so setters take effect in the next string.
     */
    public String toJSONString()
    {
        return SerializeJson.serialize(getObject()).toString();
    }

    public void setBackGroundImage(String backGroundImage)
    {
        this.backGroundImage = backGroundImage;
    }

    public void setCloseText(String closeText)
    {
        this.closeText = closeText;
    }

    public void setHelpLink(String link)
    {
        helpLink = link;
    }

    public void setHeaderClassname(String headerClassname)
    {
        this.headerClassname = headerClassname;
    }

    public String getHeaderClassname()
    {
        return headerClassname;
    }

    public String getFooterClassname()
    {
        return footerClassname;
    }

    public void setFooterClassname(String footerClassname)
    {
        this.footerClassname = footerClassname;
    }
}
