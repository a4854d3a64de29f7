package com.valbevan.fusionreactor.plugin.template.builder.section;

import com.valbevan.fusionreactor.plugin.template.builder.page.TabPageBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabPage;
import com.valbevan.fusionreactor.plugin.template.sections.tab.TabSection;

/**
 * Builds a tab section; each tab page gets its own TabPageBuilder.
 */
public class TabSectionBuilder extends SectionBuilder<TabSection> {

	public TabSectionBuilder(TabSection section) {
		super(section);
	}

	/**
	 * This is used for adding a new tab page.
	 *
	 * @param id
	 * 		the id of the tab page.
	 * @param name
	 * 		the name of the tab page.
	 *
	 * @return the TabPageBuilder for the tab page.
	 */
	public TabPageBuilder addTabPage(String id, String name) {
		// Returns a new builder wrapping the page that was just added.
		TabPage tabPage = new TabPage(id, name);
		getSection().addTab(tabPage);

		return new TabPageBuilder(tabPage);
	}

	public TabPageBuilder addTabPage(String id, String name, String classNames) {
		TabPage tabPage = new TabPage(id, name, classNames);
		getSection().addTab(tabPage);

		return new TabPageBuilder(tabPage);
	}

	/**
	 * This is used for inserting a tab page into the template.
	 *
	 * @param page
	 * 		the tab page.
	 */
	public void addTabPage(TabPage page) {
		// Adds the page as given; no builder is returned.
		getSection().addTab(page);
	}

	/**
	 * This is used for setting the selected / visible tab page.
	 *
	 * @param selected
	 * 		the id of the tab page.
	 */
	public void setSelected(String selected) {
		// Takes a tab page id; this code does not check that the id exists.
		getSection().setSelected(selected);
	}
}
