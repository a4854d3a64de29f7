package com.valbevan.fusionreactor.plugin.template.sections.columns;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Allows a section to have 2 columns of sections. This specialised section allows you add the
 * left and right list of sections. Non of the controls from the sub sections will be added to the
 * master section form.
 */
public class ColumnSection extends Section {

  /**
   * This is the section type passed to the constructor, separate from the private JSON key of the
   * same name in Section.
   */
  private static final String TYPE = "column";
  private static final String RATIO = "ratio";
  /**
   * Each code maps to a "spanX:spanY" pair in getJsonObject, and every pair adds up to 12. For
   * example, RATIO_8_4 gives "span8:span4".
   */
  public static final int RATIO_EQUAL = 1;
  public static final int RATIO_8_4 = 2;
  public static final int RATIO_4_8 = 3;
  public static final int RATIO_3_9 = 4;
  public static final int RATIO_9_3 = 5;

  private List<Section> leftSections;
  private List<Section> rightSections;
  private int ratio = RATIO_EQUAL;

  public ColumnSection(final String id, final String name) {
    super(TYPE, id, name);

    leftSections = new ArrayList<Section>();
    rightSections = new ArrayList<Section>();
  }

  /**
   * Add a section to the left side
   *
   * @param section - the section to add
   */
  public void addLeftSection(final Section section) {
    leftSections.add(section);
  }

  /**
   * get the list of sections to the left
   *
   * @return the list of sections
   */
  public List<Section> getLeftSections() {
    return leftSections;
  }

  /**
   * get the list of sections to the right
   *
   * @return the list of sections
   */
  public List<Section> getRightSections() {
    return rightSections;
  }

  /**
   * Add a section to the right side
   *
   * @param section - the section to add
   */
  public void addRightSection(final Section section) {
    rightSections.add(section);
  }

  /**
   * Check if there are any section in the right and left side
   *
   * @return <code>true</code> if there are not sections
   */
  public boolean isEmpty() {
    return leftSections.isEmpty() && rightSections.isEmpty();
  }

  @Override
  protected Map getJsonObject() {
    // toJSONString relies on this override to add "left", "right" and "ratio" to the base keys.
    final Map jsonObject = super.getJsonObject();
    // Nested sections are serialized whole. Their controls stay inside them and are not merged
    // into this section's controls.
    jsonObject.put("left", SerializeJson.serialize(leftSections));
    jsonObject.put("right", SerializeJson.serialize(rightSections));

    if (ratio == RATIO_4_8) {
      jsonObject.put(RATIO, "span4:span8");
    } else if (ratio == RATIO_8_4) {
      jsonObject.put(RATIO, "span8:span4");
    } else if (ratio == RATIO_9_3) {
      jsonObject.put(RATIO, "span9:span3");
    } else if (ratio == RATIO_3_9) {
      jsonObject.put(RATIO, "span3:span9");
    } else {
      jsonObject.put(RATIO, "span6:span6");
    }

    return jsonObject;
  }

  @Override
  public String toJSONString() {
    return SerializeJson.serialize(getJsonObject()).toString();
  }

  /**
   * The split ratio of the columns, this must be one of the supported ratios like:
   * {@link #RATIO_EQUAL} or if not set {@link #RATIO_EQUAL} will be used.
   *
   * @param ratio - the ratio.
   */
  public void setRatio(final int ratio) {
    // The value is not checked. An unknown code renders as equal columns.
    this.ratio = ratio;
  }

}
