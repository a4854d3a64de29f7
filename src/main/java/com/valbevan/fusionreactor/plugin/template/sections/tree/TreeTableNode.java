package com.valbevan.fusionreactor.plugin.template.sections.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A tree table row: a collection of cells plus child rows, an optional lazy-load URL, icon, icon
 * tooltip, id and removable link.
 */
public class TreeTableNode {
  public static final String ID = "id";
  public static final String REMOVABLE = "removable";
  public static final String VALUES = "values";
  public static final String CHILDREN = "children";
  public static final String LAZY_URL = "lazyUrl";
  public static final String ICON = "icon";
  public static final String ICON_TOOLTIP = "iconTooltip";
  /**
   * Held by reference, so later changes to the caller's collection show up in toJSON.
   */
  final Collection<TreeTableCell> values;
  private final List<TreeTableNode> children = new ArrayList<TreeTableNode>();
  private String lazyUrl;
  private String icon;
  /**
   * Stays -1 until setId is called, and is written to JSON as -1.
   */
  private long id = -1;
  private String removable;
  private String iconToolip;

  public TreeTableNode(Collection<TreeTableCell> values) {
    this.values = values;
  }

  public Collection<TreeTableCell> getValues() {
    return values;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Children keep insertion order. A node must never become its own descendant, because toJSON
   * recurses into every child.
   */
  public void addChild(TreeTableNode node) {
    children.add(node);
  }

  public void setLazyUrl(String lazyUrl) {
    this.lazyUrl = lazyUrl;
  }

  public String getLazyUrl() {
    return lazyUrl;
  }

  /**
   * Sets both the icon and its tooltip. The one-argument form leaves any existing tooltip
   * unchanged.
   */
  public void setIcon(String icon, String title) {
    setIcon(icon);
    setIconToolip(title);
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public JSONObject toJSON() {
    JSONObject json = new JSONObject();
    JSONArray arr = new JSONArray();
    for (TreeTableCell cell : values) {
      arr.add(cell.toJSON());
    }
    json.put(VALUES, arr);
    ArrayList<JSONObject> jsonChildren = new ArrayList<JSONObject>();
    for (TreeTableNode child : children) {
      jsonChildren.add(child.toJSON());
    }
    json.put(CHILDREN, jsonChildren);
    // Null link, icon and tooltip fields are still written as keys with null values.
    json.put(LAZY_URL, lazyUrl);
    json.put(ICON, icon);
    json.put(ICON_TOOLTIP, iconToolip);
    json.put(ID, id);
    json.put(REMOVABLE, removable);
    return json;
  }

  /**
   * Set this node as removable if the removable link is not <code>null</code>. The removable link should represent
   * the resource that will be used to remove this node.
   *
   * @param removable set the link as removable
   */
  public void setRemovableLink(String removable) {
    this.removable = removable;
  }

  /**
   * Get the removable link
   *
   * @return the link for the removable action of this node
   */
  public String getRemovableLink() {
    return removable;
  }

  /**
   * Set the tooltip associated with the icon of this node
   *
   * @param iconToolip the tooltip
   */
  public void setIconToolip(String iconToolip) {
    this.iconToolip = iconToolip;
  }

  /**
   * Return the tooltip that relates to the icon of this node
   *
   * @return the icon tooltip
   */
  public String getIconToolip() {
    return iconToolip;
  }
}
