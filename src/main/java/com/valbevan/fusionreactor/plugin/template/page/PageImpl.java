/*
 * Holds the shared state of a page and implements the bookkeeping methods of the page contract,
 * leaving toJSONString and setChatEvent to concrete subclasses. Both constructors start the
 * script, stylesheet and section lists empty, so the add methods work on a fresh page. getObject
 * gathers the common fields into a new map, which a subclass's toJSONString extends with its own
 * keys before serializing.
 */
package com.valbevan.fusionreactor.plugin.template.page;

import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PageImpl implements IPage {
    private String type;
    private String id;
    private String heading;
    private String footer;

    private ResponsePage response;
    private List<Section> sections;

    /**
     * The single-item add methods skip entries that are already present, but the set methods
     * replace a list wholesale and keep any duplicates it holds.
     */
    private List<String> cssSources;
    private List<String> jsSources;
    private String onLoadFunction;
    /**
     * Optional CSS class string, written into getObject's map only when it is non-null.
     */
    private String classNames;

    protected PageImpl(String type, String id, String heading) {
        this.id = id;
        this.type = type;
        this.heading = heading;
        this.jsSources = new ArrayList<>();
        this.cssSources = new ArrayList<>();
        this.sections = new ArrayList<>();
    }

    protected PageImpl(String type, String id, String heading, String classNames) {
        this.id = id;
        this.type = type;
        this.heading = heading;
        this.jsSources = new ArrayList<>();
        this.cssSources = new ArrayList<>();
        this.sections = new ArrayList<>();
        this.classNames = classNames;
    }

    @Override
    public void addJsSource(String source) {
        // The linear contains check keeps the order of first insertion and drops repeats, so
        // adding a, b, a yields [a, b].
        if (!jsSources.contains(source))
            jsSources.add(source);
    }

    @Override
    public void addJsSources(List<String> sources) {
        for (String source : sources)
            addJsSource(source);
    }

    @Override
    public void addCssSource(String source) {
        if (!cssSources.contains(source))
            cssSources.add(source);
    }

    @Override
    public void addCssSources(List<String> sources) {
        for (String source : sources)
            addCssSource(source);
    }

    @Override
    public void setJsSources(String[] sources) {
        // Replaces rather than appends: the array is copied into a new list, so later changes to
        // the array do not reach the page, and duplicates in it are kept.
        jsSources = new ArrayList<>();
        jsSources.addAll(Arrays.asList(sources));
    }

    @Override
    public void setCssSources(String[] sources) {
        cssSources = new ArrayList<>();
        cssSources.addAll(Arrays.asList(sources));
    }

    @Override
    public List<String> getJsSources() {
        // Returns the live list, not a copy.
        return jsSources;
    }

    @Override
    public void setJsSources(List<String> jsSources) {
        // Stores the caller's list itself, so later changes by either side are shared, and later
        // addJsSource calls write into that same list.
        this.jsSources = jsSources;
    }

    @Override
    public List<String> getCssSources() {
        return cssSources;
    }

    @Override
    public void setCssSources(List<String> cssSources) {
        this.cssSources = cssSources;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public void setHeading(String heading) {
        this.heading = heading;
    }

    @Override
    public String getFooter() {
        return footer;
    }

    @Override
    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public ResponsePage getResponse() {
        return response;
    }

    @Override
    public void setResponse(ResponsePage response) {
        this.response = response;
    }

    @Override
    public List<Section> getSections() {
        return sections;
    }

    @Override
    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    @Override
    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public boolean hasResponse() {
        // True once setResponse has been given a non-null message.
        return getResponse() != null;
    }

    @Override
    public Map getObject(){
        Map page = new HashMap();
        page.put(ID, getId());
        // The class key is omitted entirely when unset, while every other key below is always
        // present, even with a null value.
        if(classNames != null){
            page.put(CLASS, classNames);
        }
        page.put(TYPE, getType());
        page.put(ON_LOAD_FUNCTION, onLoadFunction);
        page.put(HEADING, getHeading());
        // The response object and the section list go in as objects, and their conversion is left
        // to the serializer that the subclass calls.
        page.put(MESSAGE, getResponse());
        page.put(SECTIONS, getSections());
        page.put(FOOTER, footer);
        return page;
    }

    public void setClassName(String className){
        this.classNames = className;
    }

    @Override
    public abstract String toJSONString();

    public void setOnLoadFunction(String onLoadFunction) {
        this.onLoadFunction = onLoadFunction;
    }

    public String getType(){
        return type;
    }
}
