/*
 * Builds a card section by creating Card objects, giving each a ButtonControl as its top control,
 * and appending them to the section held by the SectionBuilder base. The shorter addCard overloads
 * pass an empty list, an empty action list and an enabled button to the full overload.
 */
package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.page.controls.ButtonControl;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;
import com.valbevan.fusionreactor.plugin.template.sections.card.Card;
import com.valbevan.fusionreactor.plugin.template.sections.card.CardSection;

import java.util.ArrayList;
import java.util.List;

public class CardSectionBuilder extends SectionBuilder<CardSection> {

	public static final String CARD_COMMAND = "pageCommand";
	public static final String CARD_DELETE_COMMAND = "deleteCardCommand";

	public CardSectionBuilder( CardSection section ) {
		super( section );
	}


	public Card addCard( String label, String buttonLabel, String link, String description ) {
		return addCard( label, buttonLabel, link, description, new String[0], new ArrayList<>(), false );
	}

	public Card addCard( String label, String buttonLabel, String link, String description, List<IControl> actions ) {
		return addCard( label, buttonLabel, link, description, new String[0], actions, false );
	}

	public Card addCard( String label, String buttonLabel, String link, String description, String[] list, List<IControl> actions ) {
		return addCard( label, buttonLabel, link, description, list, actions, false );
	}

	public Card addCard( String label, String buttonLabel, String link, String description, String[] list, List<IControl> actions, boolean buttonDisabled ) {
		Card card = new Card( label, description, list, actions );
		// The id comes from the base class's per-builder counter, so the first call yields
		// "0_button_id" and the next "1_button_id", unless other calls consumed numbers in
		// between.
		ButtonControl button = new ButtonControl( getNextId() + "_button_id", buttonLabel, link );
		button.setDisabled( buttonDisabled );
		card.setTopControl( button );

		// The card is appended to the section before it is returned, so changes the caller makes
		// to the returned card apply to the section's card.
		getSection().addCard( card );

		return card;
	}
}
