package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.sections.custom.CustomSection;

/**
 * Builder for a custom section that holds plain key-value pairs.
 */
public class CustomSectionBuilder extends SectionBuilder<CustomSection> {

	public CustomSectionBuilder( CustomSection section ) {
		super( section );
	}

	/**
	 * This is used for adding a key-value pair to the section.
	 *
	 * @param key
	 * 		the key.
	 * @param value
	 * 		the value.
	 */
	public void addValue( String key, Object value ) {
		// Passes the pair straight to the section.
		getSection().addValue( key, value );
	}

	/**
	 * This is used for removing a value at a specific key.
	 *
	 * @param key
	 * 		the key.
	 */
	public void removeValue( String key ) {
		getSection().removeValue( key );
	}
}
