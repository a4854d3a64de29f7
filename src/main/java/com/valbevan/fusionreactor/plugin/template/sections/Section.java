package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A section is a block that creates a bordered section in the page like the welcome box.
 * <p/>
 * You can extend this and make custom sections to add to the page
 */
public abstract class Section implements IJson {

  /**
   * These strings are the keys of the map built by getJsonObject, so renaming one changes the JSON
   * the client reads.
   */
  private static final String TOP_CONTROLS = "top";
  private static final String BOTTOM_CONTROLS = "bottom";
  private static final String CONTROLS = "controls";
  private static final String ID = "id";
  private static final String TYPE = "type";
  private static final String CLASS = "className";
  private static final String NAME = "name";
  private static final String SHOW_HEADER = "showHeader";
  private static final String UPDATABLE = "updatable";
  private static final String IS_MODAL_WITH_STACK_TRACE = "isModalWithStackTrace";
  private String type;
  private String id;
  private String name;
  private List<IControl> topControls;
  private List<IControl> bottomControls;
  private String chatEvent = null;
  private String className = "";
  private boolean showHeader = true;
  private boolean updatable = true;
  private boolean replace;
  private boolean isModalWithStackTrace = false;
  /**
   * The tokens are embedded in the two templates below, so changing a token also changes the text
   * a substitution has to search for.
   */
  protected static final String HTML_ID = "{{ID}}";
  protected static final String DATA = "{{DATA}}";
  protected static final String HEADER = "{{HEADER}}";
  protected static final String HTML_SECTION_HEADING =
      "<span class='header'>" + HEADER + "</span>";
  protected static final String HTML_SECTION_TEMPLATE =
      "<div class='section' id='" + HTML_ID + "'>" + DATA + "</div>";

  /**
   * The constructor.
   *
   * @param type - the type of section for use by the client script
   * @param id   - a unique identify for this section in the DOM
   * @param name - the main header of the section
   */
  protected Section(final String type, final String id, final String name) {
    // The constructor does not check its arguments, so a null id, name or type is stored and
    // emitted as is.
    this.id = id;
    this.name = name;
    this.type = type;

    // Both lists are created here so that the add methods never meet a null list.
    this.topControls = new ArrayList<>();
    this.bottomControls = new ArrayList<>();
  }

  /**
   * Set the name of the section that will act as the header.
   *
   * @param name - the desired name
   */
  protected void setName(final String name) {
    this.name = name;
  }

  /**
   * Is this section showing the header.
   *
   * @return the <code>true</code> if the header is shown
   */
  public boolean isShowHeader() {
    return showHeader;
  }

  /**
   * Set if the header should be shown or not. This will control if the header is rendered by this
   * section or not
   *
   * @param showHeader - <code>true</code> for header in section, <code>false</code> for no section
   *                   header
   */
  public void setShowHeader(final boolean showHeader) {
    this.showHeader = showHeader;
  }

  /**
   * Set if the section is updatable or not.
   *
   * @param updatable - <code>true</code> to mark the section as updatable.
   */
  public void setUpdatable(final boolean updatable) {
    this.updatable = updatable;
  }

  /**
   * Set if the section is a modal with a stack trace.
   *
   * @param modalWithStackTrace - <code>true</code> to mark the section as modal with stack trace.
   */
  public void setIsModalWithStackTrace(final boolean modalWithStackTrace) {
    this.isModalWithStackTrace = modalWithStackTrace;
  }

  /**
   * Set the class string from the stylesheet to be added when the entry is rendered on the user
   * interface.
   *
   * @param className - the class names to add
   */
  public void setClass(final String className) {
    this.className = className;
  }

  /**
   * Get the class string from the stylesheet to be added when the entry is rendered on the user
   * interface.  This is a space delimited string of class names - e.g.: <code>section number
   * 1</code>.
   *
   * @return the class names added to the section
   */
  public String getClassName() {
    return className;
  }

  /**
   * Add a single control to the top of the section this adds ot to the form for this section when
   * rendering.
   *
   * @param control - the control to add
   */
  public void addTopControl(final IControl control) {
    topControls.add(control);
  }

  /**
   * Set the list of controls for the top of the section this will just take the existing list of
   * controls and insert them into the section for display at the top.
   *
   * @param controls - the list of controls to add
   */
  public void setTopControls(final List<IControl> controls) {
    // Copies into a fresh list, so later changes to the caller's list do not reach this section. A
    // null argument throws NullPointerException from addAll.
    topControls = new ArrayList<>();
    topControls.addAll(controls);
  }

  /**
   * Get a list of controls for the top of the section. The list can include some section controls
   * or all of them.
   *
   * @return the list of section top controls
   */
  public List<IControl> getTopControls() {
    // Returns the live list, so changes made through it show up in the next JSON output.
    return topControls;
  }

  /**
   * Get a list of controls for the bottom of the section. The list can include some section
   * controls or all of them.
   *
   * @return the list of section bottom controls
   */
  public List<IControl> getBottomControls() {
    return bottomControls;
  }

  /**
   * Add a single control to the bottom of the section this adds ot to the form for this section
   * when rendering.
   *
   * @param control - the control to add
   */
  public void addBottomControl(final IControl control) {
    bottomControls.add(control);
  }

  /**
   * Set the list of controls for the bottom of the section this will just take the existing list of
   * controls and insert them into the section for display at the bottom.
   *
   * @param controls - the list of controls to add
   */
  public void setBottomControls(final List<? extends IControl> controls) {
    // Replaces the list, unlike addBottomControls, which appends to the current one.
    bottomControls = new ArrayList<>();
    bottomControls.addAll(controls);
  }

  /**
   * Add a control to the section.
   *
   * @param control - the control to add to top and bottom
   */
  public void addControl(final IControl control) {
    // The same instance goes into both lists, so the control is rendered twice and any change to
    // it shows in both places.
    this.topControls.add(control);
    this.bottomControls.add(control);
  }

  /**
   * Set the controls for both the top and bottom. This takes the list and inserts a reference into
   * both - the same instance will display in two locations. Generally you should need to avoid
   * this.
   *
   * @param controls - the list of controls
   */
  public void setControls(final List<IControl> controls) {
    // Each side gets its own list, but both lists hold the same control instances.
    this.setTopControls(controls);
    this.setBottomControls(controls);
  }

  /**
   * Set the name of the chat event
   *
   * @param chatEvent - the chat event
   */
  public void setChatEvent(final String chatEvent) {
    this.chatEvent = chatEvent;
  }

  /**
   * Get the controls of this section.
   *
   * @return A map with the top and bottom controls
   */
  protected Map getControls() {
    // The map holds the live lists, not copies, and getJsonObject serializes it under "controls".
    Map controls = new HashMap();
    controls.put(TOP_CONTROLS, topControls);
    controls.put(BOTTOM_CONTROLS, bottomControls);
    return controls;
  }

  /**
   * Returns the section type.
   */
  public String getType() {
    return type;
  }

  /**
   * Set the section id. This allows you to set the id at runtime.
   *
   * @param id - the section id
   */
  public void setId(final String id) {
    this.id = id;
  }

  /**
   * Get the id of this section.
   *
   * @return the section id
   */
  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Get the base json object for use with sections
   *
   * @return js object with common details
   */
  protected Map getJsonObject() {
    // A new map is built on each call, so subclasses can add their own keys without affecting
    // later calls.
    Map section = new HashMap();
    section.put(TYPE, getType());
    section.put(ID, getId());
    section.put("replace", replace);
    section.put(NAME, getName());
    section.put(CLASS, getClassName());
    section.put(CONTROLS, SerializeJson.serialize(getControls()));
    section.put(SHOW_HEADER, showHeader);
    section.put(UPDATABLE, updatable);
    section.put(IS_MODAL_WITH_STACK_TRACE, isModalWithStackTrace);
    // The key is left out entirely, rather than sent as null, when no chat event has been set.
    if (chatEvent != null) {
      section.put(CHAT_EVENT, chatEvent);
    }
    return section;
  }

  @Override
  public abstract String toJSONString();

  /**
   * Add a class to the current class string.
   *
   * @param clazz - the css class to add
   */
  public void addClass(final String clazz) {
    // The trim removes the leading space when no class is set yet: "" plus " " plus "wide" gives
    // "wide".
    setClass((getClassName() + " " + clazz).trim());
  }

  /**
   * Add an array of controls the bottom of the dialog.
   *
   * @param controls - the list of controls.
   */
  public void addBottomControls(final List<? extends IControl> controls) {
    // Appends to the current list. Controls added earlier are kept.
    bottomControls.addAll(controls);
  }

  /**
   * If the section contains a markup string then return it when calling this function.
   *
   * @return the markup string or <code>blank string</code>
   */
  public String getSectionString() {
    // The base section has no markup of its own and returns an empty string.
    return "";
  }

  /**
   * Set if the section should replace the current one with the same id.
   *
   * @param replace - <code>true</code> to replace.
   */
  public void setReplace(final boolean replace) {
    // Adds the "replace" class only when the flag is set, keeping any classes set earlier.
    if (replace) {
      addClass("replace");
    }
    this.replace = replace;
  }
}
