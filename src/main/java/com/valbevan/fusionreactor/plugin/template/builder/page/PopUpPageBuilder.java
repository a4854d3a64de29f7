package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.CardSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.CustomSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.SectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TabSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TableSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TreeSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.helper.Formatter;
import com.valbevan.fusionreactor.plugin.template.page.IPage;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.button.ButtonSection;
import com.valbevan.fusionreactor.plugin.template.sections.card.CardSection;
import com.valbevan.fusionreactor.plugin.template.sections.custom.CustomSection;
import com.valbevan.fusionreactor.plugin.template.sections.file.FileSection;
import com.valbevan.fusionreactor.plugin.template.sections.form.FormSection;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSection;
import com.valbevan.fusionreactor.plugin.template.sections.popup.PopUpPage;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabSection;
import com.valbevan.fusionreactor.plugin.template.sections.table.Collapsible.CollapsibleTable;
import com.valbevan.fusionreactor.plugin.template.sections.table.TableSection;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeSection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder to build a pop up page. This builder exposes various methods that allow sections to be added automatically to
 * the page and returns the builder for that section. This means you can flow build the page from a starting point.
 */
public class PopUpPageBuilder extends SectionBuilder<PopUpPage> implements IPageBuilder {

  /**
   * Create a new popup page builder populating it with the given {@link PopUpPage} class.
   *
   * @param section the popup page to build onto
   */
  public PopUpPageBuilder(PopUpPage section) {
    // The given page is kept by the superclass and returned by getSection(); every method below
    // reads and changes that same PopUpPage, so building through this builder changes the object
    // passed in.
    super(section);
  }

  /**
   * Create a new pop up page builder and give it the new id and title values.
   * <p/>
   * This constructor will generate a new {@link PopUpPage} and create a {@link PopUpPageBuilder} with it.
   *
   * @param pageId the id for this page
   * @param pageTitle the title of the page
   */
  public PopUpPageBuilder(String pageId, String pageTitle) {
    // Builds a fresh PopUpPage, so the builder starts with no sections, scripts or styles beyond
    // what PopUpPage itself sets up.
    this(new PopUpPage(pageId, pageTitle));
  }

    @Override
    public void addJsSource(String source) {
        getPage().addJsSource(source);
    }

    @Override
    public void addJsSources(List<String> sources) {
      // Each entry goes through addJsSource, so adding a list behaves like adding its items one by
      // one in list order; an empty list changes nothing and a null list throws
      // NullPointerException.
      for( String source : sources ) {
        addJsSource( source );
      }
    }

    @Override
    public void addCssSource(String source) {
      getPage().addCssSource( source );
    }

    @Override
    public void addCssSources(List<String> sources) {
      // Same rule as addJsSources: items are added one at a time in order, an empty list does
      // nothing and a null list throws.
      for( String source : sources ) {
        addCssSource( source );
      }
    }

    /**
     * Specify the chat event to fire on the popup
     *
     * @param chatEvent the event to trigger on the client side
     */
    @Override
    public void setChatEvent(String chatEvent) {
        getPage().setChatEvent(chatEvent);
    }

    /**
     * Replace the current JS sources with the given array
     * @param sources list of Sources to set
     */
    @Override
    public void setJsSources(String... sources) {
        // Replaces the whole set rather than appending; use addJsSource to keep what is already
        // there.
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
        // The list is passed to the page unchanged, unlike the varargs overload which passes an
        // array.
        getPage().setJsSources(jsSources);
    }

    @Override
    public List<String> getCssSources() {
        return getPage().getCssSources();
    }

    @Override
    public void setCssSources(List<String> cssSources) {
        getPage().setCssSources(cssSources);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id) {
        // A collapsible table with no title; the table is added to the page before the builder is
        // returned, so rows added through the builder show up on the page.
        TableSection ts = new CollapsibleTable(id, "");
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title) {
        TableSection ts = new CollapsibleTable(id, title);
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addCollapsibleTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new CollapsibleTable(id, title);
        // Headers and widths are handed over as given; pairing them up by position is left to
        // TableSection.
        ts.setColumnProperties(headers, widths);
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id) {
        TableSection ts = new TableSection(id, "");
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title) {
        TableSection ts = new TableSection(id, title);
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public TableSectionBuilder addTableSection(String id, String title, String[] headers, double[] widths) {
        TableSection ts = new TableSection(id, title);
        ts.setColumnProperties(headers, widths);
        addSection(ts);
        return new TableSectionBuilder(ts);
    }

    @Override
    public CustomSectionBuilder addTextSection(String text, String classNames) {
        // The id is whatever getNextId() returns with "_text" appended, so a returned 3 gives
        // "3_text".
        CustomSection cs = new CustomSection(getNextId() + "_text", "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addTextSection(String title, String text, String classNames) {
        // Uses the four-argument constructor, passing the title and an empty string as the third
        // value.
        CustomSection cs = new CustomSection(getNextId() + "_text", title, "", "text");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    public CustomSectionBuilder addParagraphSection(String text, String classNames) {
        // Uses the same "_text" suffix as text sections, so a paragraph and a text section draw
        // ids from the same numbering.
        CustomSection cs = new CustomSection(getNextId() + "_text", "", "paragraph");
        cs.addValue("content", text);
        cs.addValue("class", classNames);
        addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCodeSection(String content) {
        // No extra CSS classes: the class value is stored as an empty string.
        return addCodeSection(content, "");
    }

    @Override
    public CustomSectionBuilder addCodeSection(String content, String classNames) {
        CustomSection cs = new CustomSection(getNextId() + "_code", "code");
        cs.addValue("content", content);
        cs.addValue("class", classNames);
        // Goes to getPage().addSection directly; because addSection below does the same, both
        // routes give the same result unless a subclass overrides addSection.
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

    @Override
    public void addStackTraceSection(Throwable throwable, boolean debuggerAvailable, boolean debuggerExceptionEnabled, boolean showDecompileLinks) {
      // Throwable.toString() is plain text and may hold markup characters, so it is escaped before
      // being placed in a code section.
      addCodeSection(Formatter.htmlEscape(throwable.toString()));
      // The formatter output goes in as it is, without escaping again, and gets the "trace" class,
      // so it renders differently from the summary line above.
      addCodeSection(Formatter.stackTraceToFormattedHtml(throwable, debuggerAvailable, showDecompileLinks),"trace");
      // Each cause gets a "Caused By:" title followed by its own summary and trace, so the page
      // lists the outermost exception first. The identity check ends the recursion for a throwable
      // that is its own cause.
      if( throwable.getCause() != null && throwable.getCause() != throwable ) {
        addTitleSection( "Caused By:" , "" );
        addStackTraceSection( throwable.getCause(), debuggerAvailable, debuggerExceptionEnabled, showDecompileLinks );
      }
    }

    @Override
    public CustomSectionBuilder addCustomSection(String id, String name, String callback) {
        CustomSection cs = new CustomSection(id, name, callback, id);
        addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CustomSectionBuilder addCustomSection(String id, String name) {
        CustomSection cs = new CustomSection(id, name);
        addSection(cs);
        return new CustomSectionBuilder(cs);
    }

    @Override
    public CardSectionBuilder addCardSection(String id, String name) {
        CardSection cs = new CardSection(id, name);
        addSection(cs);
        return new CardSectionBuilder(cs);
    }

    @Override
    public TabSectionBuilder addTabSection(String id, String title) {
        TabSection ts = new TabSection(id, title);
        addSection(ts);
        return new TabSectionBuilder(ts);
    }

    @Override
    public GraphSection addGraphSection(String id, String title) {
        GraphSection gs = new GraphSection(id, title);
        addSection(gs);
        return gs;
    }

    @Override
    public FileSection addFileSection(String id, String title, String fileContents) {
        FileSection fs = new FileSection(id, title, fileContents);
        addSection(fs);
        return fs;
    }

    @Override
    public FormSectionBuilder addFormSection(String id, String title, String description) {
        FormSection fs = new FormSection(id, title, description);
        addSection(fs);
        return new FormSectionBuilder(fs);
    }

    @Override
    public FormSectionBuilder addFormSection(String id, String title) {
        return addFormSection(id, title, "");
    }


    @Override
    public IPage getPage() {
        // The PopUpPage held by the superclass is the IPage that every delegating method here
        // works on.
        return getSection();
    }

    @Override
    public void addTitleSection(String title, String clazz) {
        // Title ids use the same numbering as text and code sections, with a "_title" suffix, e.g.
        // "5_title".
        CustomSection cs = new CustomSection(getNextId() + "_title", "title");
        cs.addValue("content", title);
        cs.addValue("class", clazz);
        getPage().addSection(cs);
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
        getPage().setHeading(heading);
    }

    @Override
    public String getFooter() {
        return getPage().getFooter();
    }

    @Override
    public void setFooter(String footer) {
        getPage().setFooter(footer);
    }

    @Override
    public ResponsePage getResponse() {
        return getPage().getResponse();
    }

    @Override
    public void setResponse(ResponsePage response) {
        getPage().setResponse(response);
    }

    public void addResponse(ResponsePage response) {
        // Passes straight to the popup's addResponse, which is a separate call from setResponse.
        getSection().addResponse(response);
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
    public void addSection(Section section) {
        getPage().addSection(section);
    }

    @Override
    public boolean hasResponse() {
        return getPage().hasResponse();
    }

    @Override
    public Map getObject() {
        return getPage().getObject();
    }

    @Override
    public String toJSONString() {
        return getPage().toJSONString();
    }

    @Override
    public TreeSectionBuilder addTreeSection(String id, String title) {
        // Starts the tree with an empty mutable map so values can be added later.
        return addTreeSection(id, title, new HashMap<>());
    }

    @Override
    public TreeSectionBuilder addTreeSection(String id, String title, Map<Object, Object> values) {
        TreeSection section = new TreeSection(id, title);
        // Values are set before the section is added, so the page never holds a tree without its
        // values.
        section.setValues(values);
        addSection(section);
        return new TreeSectionBuilder(section);
    }

    @Override
    public ButtonSection addButtonSection(String id, String title) {
        ButtonSection buttonSection = new ButtonSection(id, title);
        getPage().addSection(buttonSection);
        return buttonSection;
    }

    /**
     * Adds a line of text to show on the background of the pop up. Multiple calls add
     * multiple lines of text.
     *
     * @param text the text string to add to the background
     */
    public void addBackgroundText(String text) {
        // Appends one more line each time it is called; nothing here removes lines.
        getSection().addBackgroundTextLine(text);
    }

  /**
   * Set the background image of the pop up to the image specified.
   *
   * @param link the image link
   */
  public void setBackgroundImage(String link) {
        getSection().setBackGroundImage(link);
    }

    /**
     * Sets the close text to be used in the pop up and shows the close button.
     *
     * @param closeText the text for the close button
     */
    public void showClose(String closeText) {
        // The text is set before the button is shown, so the button never appears with earlier
        // text after this call.
        getSection().setCloseText(closeText);
        getSection().setShowClose(true);
    }

    /**
     * Configure the pop up to not show the close button
     */
    public void hideClose() {
        // Only hides the button; the close text stays set, and a later showClose replaces it.
        getSection().setShowClose(false);
    }

    /**
     * Checks whether this pop up is set to show the close button.
     *
     * @return true if the close button is shown
     */
    public boolean isShowingClose() {
        return getSection().showClose();
    }

    /**
     * Set the link that is bound to the help button on the popup.
     *
     * @param link the link to the help page
     */
    public void setHelpLink(String link) {
        getSection().setHelpLink(link);
    }

    /**
     * Lock the pop up window.
     */
    public void lock(){
      // No method in this builder sets locked back to false.
      getSection().setLocked(true);
    }
}
