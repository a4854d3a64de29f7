/*
 * Builds one WebPage, created in the constructor, by forwarding IPage calls to it and by factory
 * methods that construct a section, append it to the page and usually wrap it in a section
 * builder. Sections and controls appear in the order they are added. A per-instance counter
 * supplies numeric prefixes for sections and controls that get no id from the caller, such as
 * text, code and title sections, the home button and the refresh timer. Controls go to the top
 * list, the bottom list, or both; the refresh helpers tie a select field, a timer and buttons to
 * shared event function names.
 */
package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.CardSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.CustomSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TabSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TableSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TreeSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.helper.Formatter;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.page.WebPage;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.TimerControl;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.button.ButtonSection;
import com.valbevan.fusionreactor.plugin.template.sections.card.CardSection;
import com.valbevan.fusionreactor.plugin.template.sections.custom.CustomSection;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.DashBoardSection;
import com.valbevan.fusionreactor.plugin.template.sections.file.FileSection;
import com.valbevan.fusionreactor.plugin.template.sections.form.FormSection;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.SelectField;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSection;
import com.valbevan.fusionreactor.plugin.template.sections.popup.PopUpPage;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabSection;
import com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible.CollapsibleTable;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeSection;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a {@link WebPage} by adding sections and top/bottom controls to it.
 * <p>
 * Most section methods return a builder for the section that was added.
 *
 */
public class PageBuilder implements IPageBuilder {

    /**
     * Event function name shared by the hidden timer and the refresh select, so both fire the same
     * event.
     */
    private static final String REFRESH_PAGE = "refreshPage";
    /**
     * The single page all calls delegate to; getPage returns this same object, so changes made
     * through it or through the builder affect one page.
     */
    private WebPage page;
    /**
     * Shared by all generated ids; for example addTextSection followed by addCodeSection on a
     * fresh builder yields "0_text" and then "1_code".
     */
    private int id = 0;

    /**
     * Refresh intervals in seconds: the timer multiplies them by 1000 to get milliseconds, and the
     * select labels them as seconds.
     */
    public enum RefreshValue {
        None(0),
        One(1),
        Two(2),
        Five(5),
        Ten(10),
        Thirty(30),
        Sixty(60);

        private int value;

        RefreshValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the number, not the constant name, so Five prints as "5", which matches the keys
         * used in the refresh select.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Maps a number of seconds back to its constant; any other value, such as 3, returns null,
         * so callers have to handle null.
         */
        public static RefreshValue getForValue(int val) {
            switch (val) {
                case 0:
                    return None;
                case 1:
                    return One;
                case 2:
                    return Two;
                case 5:
                    return Five;
                case 10:
                    return Ten;
                case 30:
                    return Thirty;
                case 60:
                    return Sixty;
            }
            return null;
        }
    }

    public PageBuilder(String id, String title) {
        this.page = new WebPage(id, title);
    }

    /**
     * Post-increment, so the first id handed out is 0, then 1, and so on for the life of this
     * builder.
     */
    protected int getNextId() {
        return id++;
    }

    public void setShowHeading(boolean showHeading) {
        page.setShowHeading(showHeading);
    }

    @Override
    public void setChatEvent(String chatEvent) {
        page.setChatEvent(chatEvent);
    }

    public void setShowToc(boolean showToc) {
        page.setShowToc(showToc);
    }

    public void setOnLoadFunction(String function) {
        getPage().setOnLoadFunction(function);
    }

    @Deprecated
    public void addJavaScriptSource(String jsSource) {
        addJsSource(jsSource);
    }

    @Deprecated
    public void setJavaScriptSources(String[] javaScriptSources) {
        setJsSources(javaScriptSources);
    }


    /**
     * Skipped entirely when the frhomepage system property is set; otherwise adds a labelled top
     * button with an id such as "2_home_id", the home icon and the setHome event.
     */
    public void addSetHomePageButton() {
        if (!ADD_SET_HOME_BUTTON) {
            return;
        }

        ButtonControl home = new ButtonControl(getNextId() + "_home_id", "Set Home Page", "");
        home.setShowLabel(true);
        home.setEventFunction("setHome");
        home.setIcon(IControl.Icon.home);
        page.addTopControl(home);
    }

    public void addHiddenRefreshTimer() {
        addHiddenRefreshTimer(RefreshValue.Five);
    }

    /**
     * The interval is converted to milliseconds with long arithmetic: Five gives "5000", None
     * gives "0". The timer is added as a top control and fires the refresh event.
     */
    public void addHiddenRefreshTimer(RefreshValue value) {
        TimerControl tc = new TimerControl(getNextId() + "_timer_id", String.valueOf(value.getValue() * 1000L));
        tc.setEventFunction(REFRESH_PAGE);
        addTopControl(tc);
    }

    public SelectField addRefreshControl() {
        return addRefreshControl(RefreshValue.None);
    }

    /**
     * Offers all seven intervals in ascending order.
     */
    public SelectField addRefreshControl(RefreshValue selected) {
        return addRefreshControl(selected, RefreshValue.None, RefreshValue.One, RefreshValue.Two, RefreshValue.Five, RefreshValue.Ten, RefreshValue.Thirty, RefreshValue.Sixty);
    }

    /**
     * A null selectable array falls back to all seven intervals. selected must not be null, since
     * its toString is called. The control ids are fixed ("_refresh_control_" and "doRefresh"), so
     * every call adds controls with the same ids.
     */
    public SelectField addRefreshControl(RefreshValue selected, RefreshValue... selectable) {

        Map<String, String> refreshValues = new LinkedHashMap<String, String>();

        // LinkedHashMap keeps the order given, and duplicate intervals collapse into one entry.
        // Keys are the seconds as text and labels read "None" for 0 or, for example, "30 Seconds"
        // for 30.
        for (RefreshValue refreshValue : selectable == null ? new RefreshValue[]{RefreshValue.None, RefreshValue.One, RefreshValue.Two, RefreshValue.Five, RefreshValue.Ten, RefreshValue.Thirty, RefreshValue.Sixty} : selectable) {
            refreshValues.put(String.valueOf(refreshValue.getValue()), refreshValue.getValue() == 0 ? "None" : String.valueOf(refreshValue.getValue()) + " Seconds");
        }

        SelectField refreshControl = new SelectField("_refresh_control_", "");
        refreshControl.setValues(refreshValues);
        // selected is not checked against the selectable list; its numeric text is set as the
        // value and also passed to setOnLoad with the refresh event.
        refreshControl.setValue(selected.toString());
        refreshControl.setEventFunction(REFRESH_PAGE);
        refreshControl.setOnLoad(REFRESH_PAGE, selected.toString());
        // Keeps the options in insertion order rather than letting the field sort them.
        refreshControl.setSort(false);

        addTopControl(refreshControl);
        // An icon-only reload button next to the select, firing the doRefresh event.
        ButtonControl refreshNow = new ButtonControl("doRefresh", "", "", IControl.Icon.reload, "doRefresh");
        refreshNow.setShowLabel(false);
        addTopControl(refreshNow);

        return refreshControl;
    }

    public void addScaleGraphMaxButton(boolean selected) {
        // The selected state is passed as the text "true" or "false"; when true the button also
        // gets the " active" class name.
        ButtonControl graphMaxButton = new ButtonControl("graph_y_max", "Autoscale Y-Axis", String.valueOf(selected), IControl.Icon.magic, "toggleMaxYScale");
        if (selected) {
            graphMaxButton.setClassNames(" active");
        }
        addTopControl(graphMaxButton);
    }

    public void addDisplayGraphAverageButton(boolean selected) {
        // Uses a fixed id "graph_average" and the toggleAveragedGraph event.
        ButtonControl graphAverageButton = new ButtonControl("graph_average", "Display Average", String.valueOf(selected), IControl.Icon.magic, "toggleAveragedGraph");
        // Same pattern as the autoscale button: a true state also adds the " active" class name.
        if (selected) {
            graphAverageButton.setClassNames(" active");
        }
        addTopControl(graphAverageButton);
    }

    public void addRefreshButton() {
        ButtonControl refresh = new ButtonControl("refresh_now", "Refresh", "", IControl.Icon.reload, "doRefresh");
        addTopControl(refresh);
    }

    /**
     * The button helpers differ only in placement (top, bottom, or both via addControl) and
     * optional icon, title or disabled flag; each shows its label and returns the button for
     * further setup.
     */
    public ButtonControl addTopButton(String id, String label, String command, IControl.Icon icon) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setIcon(icon);
        addTopControl(button);
        return button;
    }

    public ButtonControl addTopButton(String id, String label, String command, IControl.Icon icon, String title) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setIcon(icon);
        button.setTitle(title);
        addTopControl(button);
        return button;
    }

    public ButtonControl addBottomButton(String id, String label, String command, IControl.Icon icon) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setIcon(icon);
        addBottomControl(button);
        return button;
    }

    public ButtonControl addButton(String id, String label, String command, IControl.Icon icon) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setIcon(icon);
        addControl(button);
        return button;
    }

    public ButtonControl addTopButton(String id, String label, String command) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        addTopControl(button);
        return button;
    }

    public ButtonControl addBottomButton(String id, String label, String command) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        addBottomControl(button);
        return button;
    }

    public ButtonControl addButton(String id, String label, String command) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        addControl(button);
        return button;
    }

    public ButtonControl addTopButton(String id, String label, String command, boolean disable) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setDisabled(disable);
        addTopControl(button);
        return button;
    }

    public ButtonControl addBottomButton(String id, String label, String command, boolean disable) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setDisabled(disable);
        addBottomControl(button);
        return button;
    }

    public ButtonControl addButton(String id, String label, String command, boolean disable) {
        ButtonControl button = new ButtonControl(id, label, command);
        button.setShowLabel(true);
        button.setDisabled(disable);
        addControl(button);
        return button;
    }

    public void addTopControl(IControl control) {
        page.addTopControl(control);
    }

    public void addBottomControl(IControl control) {
        page.addBottomControl(control);
    }

    /**
     * The same control instance goes into both lists, so a later change to it shows in both
     * places.
     */
    public void addControl(IControl control) {
        page.addTopControl(control);
        page.addBottomControl(control);
    }

    public DashBoardSection addDashBoardSection(String id, String title) {
        DashBoardSection dbs = new DashBoardSection(id, title);
        addSection(dbs);
        return dbs;
    }

    /**
     * Linear search in page order: the first section whose id equals the argument wins, and null
     * comes back when none matches.
     */
    public Section getSectionById(String id) {
        for (Section section : getSections()) {
            if (section.getId().equals(id)) return section;
        }
        return null;
    }

    /**
     * Lets the caller set the template id separately from the section id.
     */
    public CustomSectionBuilder addCustomSection(String id, String name, String callback, String templateId) {
        CustomSection cs = new CustomSection(id, name, callback, templateId);
        page.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    /**
     * The pop-up page is stored as one of the page's sections, and its builder works on that same
     * object.
     */
    public PopUpPageBuilder addPopUpPage(String id, String title) {
        PopUpPage popUpPage = new PopUpPage(id, title);
        page.addSection(popUpPage);
        return new PopUpPageBuilder(popUpPage);
    }

    /********************************************************************************
     *                                                                               *
     * IPageBuilder Implementation Methods                                           *
     *                                                                               *
     ********************************************************************************/

    @Override
    public void addCssSource(String source) {
        page.addCssSource(source);
    }

    /**
     * getPage() returns the same object as the page field, so these delegations are equivalent
     * either way.
     */
    @Override
    public void addJsSource(String source) {
        getPage().addJsSource(source);
    }

    @Override
    public void addJsSources(List<String> sources) {
        // Appends each source in list order through addJsSource.
        for (String source : sources) {
            addJsSource(source);
        }
    }

    @Override
    public void addCssSources(List<String> sources) {
        // Appends each source in list order through addCssSource.
        for (String source : sources) {
            addCssSource(source);
        }
    }

    @Override
    public void setJsSources(String... sources) {
        getPage().setJsSources(sources);
    }

    @Override
    public void setCssSources(String... sources) {
        getPage().setCssSources(sources);
    }

    @Override
    public List<String> getJsSources() {
        return getPage().getJsSources();
    }

    @Override
    public void setJsSources(List<String> sources) {
        getPage().setJsSources(sources);
    }

    @Override
    public List<String> getCssSources() {
        return page.getCssSources();
    }

    @Override
    public void setCssSources(List<String> sources) {
        page.setCssSources(sources);
    }

    @Override
    public boolean hasResponse() {
        return page.hasResponse();
    }

    @Override
    public Map getObject() {
        return getPage().getObject();
    }

    @Override
    public void setResponse(ResponsePage response) {
        getPage().setResponse(response);
    }

    @Override
    public List<Section> getSections() {
        return getPage().getSections();
    }

    @Override
    public void setSections(List<Section> sections) {
        getPage().setSections(sections);
    }

    @Override
    public String getId() {
        return getPage().getId();
    }

    @Override
    public String getHeading() {
        return getPage().getHeading();
    }

    @Override
    public void setHeading(String heading) {
        page.setHeading(heading);
    }

    @Override
    public String getFooter() {
        return getPage().getFooter();
    }

    @Override
    public void setFooter(String footer) {
        page.setFooter(footer);
    }

    @Override
    public void addSection(Section section) {
        page.addSection(section);
    }

    @Override
    public ResponsePage getResponse() {
        return getPage().getResponse();
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id) {
        // Uses an empty title when none is given; the returned builder works on the section
        // already added, so rows added later still appear on the page.
        TableSection ts = new CollapsibleTable(id, "");
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title) {
        TableSection ts = new CollapsibleTable(id, title);
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new CollapsibleTable(id, title);
        // Column properties are set before the section is attached, so the page never holds the
        // table without them.
        ts.setColumnProperties(headers, widths);
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id) {
        TableSection ts = new TableSection(id, "");
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title) {
        TableSection ts = new TableSection(id, title);
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new TableSection(id, title);
        ts.setColumnProperties(headers, widths);
        page.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public FormSectionBuilder addFormSection(String id, String title) {
        // An empty description is used when none is given.
        return addFormSection(id, title, "");
    }

    @Override
    public FormSectionBuilder addFormSection(String id, String title, String description) {
        FormSection fs = new FormSection(id, title, description);
        page.addSection(fs);
        return new FormSectionBuilder(fs);
    }

    @Override
    public FileSection addFileSection(String id, String title, String fileContents) {
        // Returned without a builder; later changes go straight to the section on the page.
        FileSection fs = new FileSection(id, title, fileContents);
        page.addSection(fs);
        return fs;
    }

    @Override
    public GraphSection addGraphSection(String id, String title) {
        // Goes through addSection, which lands on the same page as the direct page.addSection
        // calls elsewhere.
        GraphSection gs = new GraphSection(id, title);
        addSection(gs);
        return gs;
    }

    @Override
    public TabSectionBuilder addTabSection(String id, String title) {
        TabSection ts = new TabSection(id, title);
        page.addSection(ts);
        return new TabSectionBuilder(ts);
    }

    @Override
    public CardSectionBuilder addCardSection(String id, String name) {
        CardSection cs = new CardSection(id, name);
        page.addSection(cs);
        return new CardSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCustomSection(String id, String name) {
        CustomSection cs = new CustomSection(id, name);
        page.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCustomSection(String id, String name, String callback) {
        // Passes the section id again as the template id, unlike the four-argument overload where
        // the caller picks it.
        CustomSection cs = new CustomSection(id, name, callback, id);
        page.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addTextSection(String text, String classNames) {
        // The id comes from the shared counter (for example "3_text") and the name is "text"; the
        // text and class names are stored under the "content" and "class" values.
        CustomSection cs = new CustomSection(getNextId() + "_text", "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        page.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addTextSection(String title, String text, String classNames) {
        // Here the title becomes the name, the callback is empty and "text" is given as the
        // template id.
        CustomSection cs = new CustomSection(getNextId() + "_text", title, "", "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        page.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCodeSection(String content) {
        return addCodeSection(content, "");
    }

    @Override
    public CustomSectionBuilder addCodeSection(String content, String classNames) {
        // Numbered like text sections, for example "4_code"; addCodeSection(content) arrives here
        // with empty class names.
        CustomSection cs = new CustomSection(getNextId() + "_code", "code");
        cs.addValue("content", content);
        cs.addValue("class", classNames);
        getPage().addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCodeSection(String title, String content, String classNames) {
        CustomSection cs = new CustomSection(getNextId() + "_code", title, "code");
        cs.addValue("content", content);
        cs.addValue("class", classNames);
        getPage().addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    /**
     * Each throwable adds two code sections: its toString summary, then the formatted HTML trace
     * with class "trace". The recursion stops when the cause is null or the throwable is its own
     * cause. From counter 0, a throwable with one cause yields "0_code", "1_code", "2_title",
     * "3_code" and "4_code".
     */
    @Override
    public void addStackTraceSection(Throwable throwable, boolean debuggerAvailable, boolean debuggerExceptionEnabled, boolean showDecompileLinks) {
        addCodeSection(throwable.toString());
        addCodeSection(Formatter.stackTraceToFormattedHtml(throwable, debuggerAvailable, showDecompileLinks), "trace");
        if (throwable.getCause() != null && throwable.getCause() != throwable) {
            addTitleSection("Caused By:", "");
            addStackTraceSection(throwable.getCause(), debuggerAvailable, debuggerExceptionEnabled, showDecompileLinks);
        }
    }


    @Override
    public WebPage getPage() {
        return page;
    }

    @Override
    public void addTitleSection(String title, String clazz) {
        // Takes the next counter id, for example "5_title"; the title text is stored as "content"
        // and clazz is added through addClass.
        CustomSection cs = new CustomSection(getNextId() + "_title", "title");
        cs.addValue("content", title);
        cs.addClass(clazz);
        page.addSection(cs);
    }

    @Override
    public String toJSONString() {
        return page.toJSONString();
    }

    @Override
    public ButtonSection addButtonSection(String id, String title) {
        ButtonSection buttonSection = new ButtonSection(id, title);
        getPage().addSection(buttonSection);
        return buttonSection;
    }

    @Override
    public TreeSectionBuilder addTreeSection(String id, String title) {
        // Starts the tree with an empty map of values.
        return addTreeSection(id, title, new HashMap());
    }

    @Override
    public TreeSectionBuilder addTreeSection(String id, String title, Map<Object, Object> values) {
        // Values are set before the section is attached; the builder wraps the section already on
        // the page.
        TreeSection section = new TreeSection(id, title);
        section.setValues(values);
        addSection(section);
        return new TreeSectionBuilder(section);
    }

}
