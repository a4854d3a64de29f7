/*
 * A section of type "card" that keeps its cards in the order they were added and renders them
 * alongside the common section fields.
 */
package com.valbevan.fusionreactor.plugin.template.sections.card;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardSection extends Section {
  private List<Card> cards;

  public CardSection(String id, String name) {
    super("card", id, name);
    this.cards = new ArrayList<Card>();
  }

  /**
   * Add a card to the section
   *
   * @param card - the card
   */
  public void addCard(Card card) {
    this.cards.add(card);
  }

  @Override
  public String toJSONString() {
    // Starts from the shared section fields, then adds the serialized cards under "cards"; the key
    // is written even when no card was added.
    Map section = getJsonObject();
    section.put("cards", SerializeJson.serialize(cards));
    return SerializeJson.serialize(section).toString();
  }
}
