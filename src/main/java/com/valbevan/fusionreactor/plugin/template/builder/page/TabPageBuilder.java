package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.CardSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.CustomSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TabSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TableSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TreeSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.helper.Formatter;
import com.valbevan.fusionreactor.plugin.template.helper.Link;
import com.valbevan.fusionreactor.plugin.template.page.IPage;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.button.ButtonSection;
import com.valbevan.fusionreactor.plugin.template.sections.card.CardSection;
import com.valbevan.fusionreactor.plugin.template.sections.custom.CustomSection;
import com.valbevan.fusionreactor.plugin.template.sections.file.FileSection;
import com.valbevan.fusionreactor.plugin.template.sections.form.FormSection;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSection;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabPage;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabSection;
import com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible.CollapsibleTable;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeSection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder to build a tab page. This builder exposes various methods that allow sections to be added automatically to
 * the page and returns the builder for that section. This means you can flow build the page from a starting point.
 */
public class TabPageBuilder implements IPageBuilder {

    /**
     * The single page every add and set method writes to. It is assigned only in the constructor,
     * so getPage() and getTabPage() always return the same object.
     */
    private TabPage tabPage;

    /**
     * Create a new tab page builder populating it with the given {@link TabPage} class.
     *
     * @param tabPage the tab page to build onto
     */
    public TabPageBuilder(TabPage tabPage) {
        this.tabPage = tabPage;
    }

    /**
     * Create a new tab page builder and give it the new id and title values.
     * <p/>
     * This constructor will generate a new {@link TabPage} and create a {@link TabPageBuilder} with it.
     *
     * @param id the id for this page
     * @param title the title of the page
     */
    public TabPageBuilder(String id, String title) {
        // Builds a fresh TabPage with the given id and title and delegates to the other
        // constructor.
        this(new TabPage(id, title));
    }

    @Override
    public void addJsSource(String source) {
        getPage().addJsSource(source);
    }

    @Override
    public void addJsSources(List<String> sources) {
      // Items are added one at a time in list order; an empty list changes nothing and a null list
      // throws NullPointerException.
      for( String source : sources ) {
        addJsSource( source );
      }
    }

    @Override
    public void addCssSource(String source) {
        getPage().addCssSource(source);
    }

    @Override
    public void addCssSources(List<String> sources) {
      // Same as addJsSources: items are added in order, empty does nothing, null throws.
      for( String source : sources ) {
        addCssSource( source );
      }
    }

    /**
     * Replace the current JS sources with the given array
     * @param sources list of Sources to set
     */
    @Override
    public void setJsSources(String... sources) {
        getPage().setJsSources(sources);
    }

    /**
     * Replace the current CSS sources with the given array
     * @param sources list of Sources to set
     */
    @Override
    public void setCssSources(String... sources) {
        getPage().setCssSources(sources);
    }

    @Override
    public List<String> getJsSources() {
        return getPage().getJsSources();
    }

    @Override
    public void setJsSources(List<String> jsSources) {
        // The page takes an array here, so the list is copied into a String[] of the same size and
        // passed to the varargs setter; a null list throws NullPointerException.
        getPage().setJsSources(jsSources.toArray(new String[jsSources.size()]));
    }

    @Override
    public List<String> getCssSources() {
        return getPage().getCssSources();
    }

    @Override
    public void setCssSources(List<String> cssSources) {
        // Copied to an array the same way as the JS sources.
        getPage().setCssSources(cssSources.toArray(new String[cssSources.size()]));
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id) {
        // Every section method adds to tabPage before returning its builder, so later changes made
        // through the builder show up on the page.
        TableSection ts = new CollapsibleTable(id, "");
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title) {
        TableSection ts = new CollapsibleTable(id, title);
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new CollapsibleTable(id, title);
        ts.setColumnProperties(headers, widths);
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id) {
        TableSection ts = new TableSection(id, "");
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title) {
        TableSection ts = new TableSection(id, title);
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new TableSection(id, title);
        ts.setColumnProperties(headers, widths);
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    /**
     * Add a new {@link CustomSection} to the tab page. This section will then be returned in a
     * {@link CustomSectionBuilder}. This builder is used to make it easier to build the page
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param text the text to be contained in the section
     * @param classNames the classes to be added to the text
     * @return returns the {@link CustomSectionBuilder} to aid in building
     */
    public CustomSectionBuilder addTextSectionWithId(String id, String text, String classNames) {
        // The caller's id is used unchanged, with no "_text" suffix, so the caller must keep it
        // distinct from other section ids.
        CustomSection cs = new CustomSection(id, "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        tabPage.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    public CustomSectionBuilder addDismissableAlertSection(String id, String text, String classNames) {
        // The same layout as a text section (content plus class) but with the "alert" type; the id
        // is also used unchanged.
        CustomSection cs = new CustomSection(id, "alert");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        tabPage.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    /**
     * Add a new {@link CustomSection} to the tab page. This section will then be returned in a
     * {@link CustomSectionBuilder}. This builder is used to make it easier to build the page
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param text the text to be contained in the section
     * @param classNames the classes to be added to the text
     * @return returns the {@link CustomSectionBuilder} to aid in building
     */
    @Override
    public CustomSectionBuilder addTextSection(String text, String classNames) {
        // The generated id gets a "_text" suffix, e.g. "4_text" when the counter is at 4.
        return addTextSectionWithId(getNextId() + "_text", text, classNames);
    }

    /**
     * Static, so all TabPageBuilder instances in the JVM share one counter and it never resets.
     * Ids on a single page can skip numbers: if one builder takes 0 and 1, another builder's first
     * section gets 2. As an int it wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
     */
    private static int ids = 0;

    private static synchronized int getNextId() {
        // Post-increment returns the current value and then advances it, so the first call ever
        // returns 0. Synchronized, so builders on different threads never share an id.
        return ids++;
    }

    /**
     * Add a new {@link TableSection} to the tab page. This section will then be returned in a
     * {@link TableSectionBuilder}. This builder is used to make it easier to build the table
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param headers the headers of the table
     * @param widths the widths of the table
     * @return returns the {@link TableSectionBuilder} to aid in building
     */
    public TableSectionBuilder addTableSection(String id, String headers[], double widths[]) {
        // The table has an empty title, and headers and widths are set before it is added to the
        // page.
        TableSection ts = new TableSection(id, "");
        ts.setColumnProperties(headers, widths);
        tabPage.addSection(ts);
        return new TableSectionBuilder(ts);
    }

    /**
     * Add a new {@link FormSection} to the tab page. This section will then be returned in a
     * {@link FormSectionBuilder}. This builder is used to make it easier to build the form
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param title the title of the section
     * @param description the description of the section
     * @return returns the {@link FormSectionBuilder} to aid in building
     */
    @Override
    public FormSectionBuilder addFormSection(String id, String title, String description) {
        FormSection fs = new FormSection(id, title, description);
        tabPage.addSection(fs);
        return new FormSectionBuilder(fs);
    }

    /**
     * Add a new {@link FormSection} to the tab page. This section will then be returned in a
     * {@link FormSectionBuilder}. This builder is used to make it easier to build the form
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param title the title of the section
     * @return returns the {@link FormSectionBuilder} to aid in building
     */
    @Override
    public FormSectionBuilder addFormSection(String id, String title) {
        // Same as the three-argument form with an empty description.
        FormSection fs = new FormSection(id, title, "");
        tabPage.addSection(fs);
        return new FormSectionBuilder(fs);
    }

    /**
     * Get the page that this builder is building. This is the same class that is given in the
     * constructor.
     *
     * @return returns the constructor given page
     */
    @Override
    public IPage getPage() {
        return tabPage;
    }

    @Override
    public void addTitleSection(String title, String clazz) {
        // Uses the shared counter with a "_title" suffix, e.g. "6_title".
        CustomSection cs = new CustomSection(getNextId() + "_title", "title");
        cs.addValue("content", title);
        cs.addValue("class", clazz);
        getPage().addSection(cs);
    }

    /**
     * Add a new {@link FileSection} to the tab page. This section will display the given contents.
     *
     * @param id the id
     * @param title title to show for the section
     * @param fileContents the contents to show when the section is displayed
     * @return returns the {@link FileSection} created so properties of this section can be set
     */
    @Override
    public FileSection addFileSection(String id, String title, String fileContents) {
        FileSection fs = new FileSection(id, title, fileContents);
        tabPage.addSection(fs);
        return fs;
    }

    /**
     * Add a new {@link CustomSection} to the tab page. This section will then be returned in a
     * {@link CustomSectionBuilder}. This builder is used to make it easier to build the section
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param title the name of the section
     * @return returns the {@link CustomSectionBuilder} to aid in building
     */
    @Override
    public CustomSectionBuilder addCustomSection(String id, String title) {
        CustomSection cs = new CustomSection(id, title);
        tabPage.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    /**
     * Add a new {@link CardSection} to the tab page. This section will then be returned in a
     * {@link CardSectionBuilder}. This builder is used to make it easier to build the section
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param name the name of the section
     * @return returns the {@link CardSectionBuilder} to aid in building
     */
    @Override
    public CardSectionBuilder addCardSection(String id, String name) {
        CardSection cs = new CardSection(id, name);
        tabPage.addSection(cs);
        return new CardSectionBuilder(cs);
    }

    /**
     * Add a new {@link TabSection} to the tab page. This section will then be returned in a
     * {@link TabSectionBuilder}. This builder is used to make it easier to build the tabs
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly.
     *
     * @param id the id of the section
     * @param title the title of the section
     * @return returns the {@link TabSectionBuilder} to aid in building
     */
    @Override
    public TabSectionBuilder addTabSection(String id, String title) {
        TabSection ts = new TabSection(id, title);
        tabPage.addSection(ts);
        return new TabSectionBuilder(ts);
    }

    public TabSectionBuilder addTabSection(String id, String title, String classNames) {
        TabSection ts = new TabSection(id, title, classNames);
        tabPage.addSection(ts);
        return new TabSectionBuilder(ts);
    }

    /**
     * Add a new {@link GraphSection} to the tab page. This is a section that will render a chart.
     *
     * @param id the id of the section
     * @param title the title of the section
     * @return returns the {@link GraphSection} created so properties of this section can be set
     */
    @Override
    public GraphSection addGraphSection(String id, String title) {
        GraphSection gs = new GraphSection(id, title);
        tabPage.addSection(gs);
        return gs;
    }

    @Override
    public CustomSectionBuilder addTextSection(String title, String text, String classNames) {
        // Uses the four-argument constructor with the title and an empty third value; the id comes
        // from the shared counter with "_text".
        CustomSection cs = new CustomSection(getNextId() + "_text", title, "", "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        tabPage.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

  @Override
  public CustomSectionBuilder addCodeSection(String content) {
    return addCodeSection(content, "");
  }

  @Override
  public CustomSectionBuilder addCodeSection(String content, String classNames) {
    // Code ids come from the shared counter with "_code" appended, e.g. "8_code".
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
     * Add a new {@link CustomSection} to the tab page. This section will render the given
     * stack trace elements.
     *
   * @param elements the stack trace elements to produce the detailed stack trace for
   * @param debuggerAvailable the boolean to show if the debugger is available
     */
  public void addStackTraceSection(StackTraceElement[] elements, boolean debuggerAvailable, boolean isAdminOrManager) {
    // Adds only the formatted trace in a "trace" code section; unlike the Throwable overload there
    // is no summary line, debug button or cause chain.
    String trace = Formatter.stackTraceToFormattedHtml( elements, debuggerAvailable, isAdminOrManager );
    addCodeSection( trace, "trace" );
    }

    /**
     * Add a new {@link CustomSection} to the tab page. This section will render the stack trace information
     * contained in the stack trace of the given throwable.
     *
     * @param throwable the throwable to produce the detailed stack trace for
     * @param debuggerAvailable the boolean to show if the debugger is available
     */
    @Override
    public void addStackTraceSection(Throwable throwable,  boolean debuggerAvailable, boolean debuggerExceptionEnabled, boolean isAdminOrManager) {
      // The default command starts a debug trigger for this exception's class, e.g.
      // "&trigger=exception&exception_classname=java.io.IOException". An unavailable debugger is
      // checked first, so when both flags are false the URL is debugUnavailable.
      String url = Link.reactorCommand("debugNewTrigger","&trigger=exception&exception_classname=" + throwable.getClass().getName());
      if(!debuggerAvailable) url = Link.reactorCommand("debugUnavailable");
      else if (!debuggerExceptionEnabled) url = Link.reactorCommand("debugExceptionDisabled");

      // Create section
      int id = getNextId();
      // The button markup is placed in the content without escaping so that it renders as a
      // button. Only the exception text after it is escaped.
      String buttonHtml = "<button id=\"" + id + "_upd_debug\" type=\"button\" name=\"" + id + "_upd_debug\" title=\"Debug\"" +
        " class=\"btn btn-small doCommand\" data-section=\"details_tabs\" data-id=\"" + id + "_upd_debug\"" +
        " data-cmd=\"" + url + "\"><i class=\"icon-bug\"></i> Debug</button>";
      // The summary section holds the button followed by the escaped Throwable.toString(), which
      // is the class name and, when present, the message.
      CustomSectionBuilder cs = addCodeSection(buttonHtml + " " + Formatter.htmlEscape(throwable.toString()));
  
      // A top control with the same id and command URL as the inline button is attached to the
      // summary section.
      ButtonControl debug = new ButtonControl(id + "_upd_debug", "Debug", url, IControl.Icon.bug);
      cs.addTopControl(debug);
      // When present, the message gets a separate escaped section. Throwable.toString() already
      // includes it, so the message text appears in both sections.
      if(throwable.getMessage() != null) {
        addCodeSection( Formatter.htmlEscape( throwable.getMessage()));
      }
      // The formatter output is added without escaping and gets the "trace" class.
      addCodeSection(Formatter.stackTraceToFormattedHtml(throwable, debuggerAvailable, isAdminOrManager),"trace");
      // Each cause gets a "Caused By:" title and then the full treatment again, including its own
      // debug button built from its own class name, with the same flags. The identity check ends
      // the recursion for a throwable that is its own cause.
      if( throwable.getCause() != null && throwable.getCause() != throwable ) {
        addTitleSection( "Caused By:" , "" );
        addStackTraceSection( throwable.getCause(), debuggerAvailable, debuggerExceptionEnabled, isAdminOrManager );
      }
    }

    /**
     * Add a new {@link CustomSection} to the tab page. This section will then be returned in a
     * {@link CustomSectionBuilder}. This builder is used to make it easier to build the section
     * without the need to explicitly create sections, rows and columns, these will be created
     * on the fly. This method takes in a callback function as well, which will be called on the
     * client side.
     *
     * @param id the id of the section
     * @param name the name of the section
     * @param callback the name of the function to call on the client
     * @return returns the {@link CustomSectionBuilder} to aid in building
     */
    @Override
    public CustomSectionBuilder addCustomSection(String id, String name, String callback) {
        CustomSection cs = new CustomSection(id, name, callback, id);
        tabPage.addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public void addSection(Section section) {
        // Every section, whichever add method created it, ends up in tabPage's section list.
        tabPage.addSection(section);
    }

    /**
     * Returns true if this page has a response object currently assigned
     *
     * @return true if it has a response assigned
     */
    @Override
    public boolean hasResponse() {
        // getTabPage() returns the same field as getPage(); the getters below read the TabPage
        // directly.
        return getTabPage().hasResponse();
    }

    @Override
    public Map getObject() {
        return getTabPage().getObject();
    }

    @Override
    public String getId() {
        return getTabPage().getId();
    }

    public void setId(String id) {
        getTabPage().setId(id);
    }

    @Override
    public String getHeading() {
        return getTabPage().getHeading();
    }

    /**
     * This is a no op method for a tab page.
     *
     * @param chatEvent  event name
     */
    @Override
    public void setChatEvent(String chatEvent) {
        // do nothing
    }

    @Override
    public void setHeading(String heading) {
        getTabPage().setHeading(heading);
    }

    @Override
    public String getFooter() {
        return getTabPage().getFooter();
    }

    @Override
    public void setFooter(String footer) {
        getTabPage().setFooter(footer);
    }

    @Override
    public ResponsePage getResponse() {
        return getTabPage().getResponse();
    }

    @Override
    public void setResponse(ResponsePage page) {
        // Writes to the field directly; this is the same object getTabPage() returns.
        tabPage.setResponse(page);
    }

    /**
     * Gets the sections assigned to this page.
     *
     * @return the list of sections
     */
    @Override
    public List<Section> getSections() {
        return getTabPage().getSections();
    }

    /**
     * Set the sections to be displayed in this tab page, this will overwrite the existing list of sections
     *
     * @param sections the list of sections for this page
     */
    @Override
    public void setSections(List<Section> sections) {
        // Replaces the whole list; sections added earlier are no longer on the page unless the new
        // list includes them.
        getTabPage().setSections(sections);
    }

    /**
     * Set the class name to use for the style of the pane.
     *
     * @param className the string to set as the class name for this tab
     */
    public void setClass(String className) {
        tabPage.setClassName(className);
    }

    public TabPage getTabPage() {
        return tabPage;
    }

    @Override
    public String toJSONString() {
        return getTabPage().toJSONString();
    }

  @Override
  public TreeSectionBuilder addTreeSection(String id, String title) {
    // Starts the tree with an empty mutable map so values can be added later.
    return addTreeSection(id, title, new HashMap<>());
  }

  @Override
  public ButtonSection addButtonSection(String id, String title) {
    ButtonSection buttonSection = new ButtonSection( id, title );
    getPage().addSection( buttonSection );
    return buttonSection;
  }

  @Override
  public TreeSectionBuilder addTreeSection(String id, String title, Map<Object, Object> values) {
    TreeSection section = new TreeSection(id, title);
    // Values are set before the section is added, and addSection puts the tree on tabPage like the
    // other sections.
    section.setValues(values);
    addSection(section);
    return new TreeSectionBuilder(section);
  }
}
