/*
 * Holds one card's label, description, list of strings, optional top control and action controls,
 * and builds one JSON object from them with the fixed type "card".
 */
package com.valbevan.fusionreactor.plugin.template.sections.card;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Card implements IJson {
  private String label;
  private String description;
  private IControl control;
  private List<String> list;
  private List<IControl> actions;

  public Card(String label, String description, String[] list, List<IControl> actions) {
    this.label = label;
    this.description = description;
    this.list = new ArrayList<String>();
    // Copies the array into a new list, so later changes to the array do not reach the card; a
    // null array throws NullPointerException here.
    this.list.addAll(Arrays.asList(list));

    // Actions are kept by reference, so later changes to the caller's list show up in the card.
    this.actions = actions;
  }

  public void setTopControl(IControl control) {
    this.control = control;
  }

  @Override
  public String toJSONString() {
    Map card = new HashMap();
    card.put("label", label);
    card.put("type", "card");
    card.put("control", control);
    card.put("description", description);
    card.put("list", SerializeJson.serialize(list));
    card.put("actions", SerializeJson.serialize(actions));
    return SerializeJson.serialize(card).toString();
  }
}
