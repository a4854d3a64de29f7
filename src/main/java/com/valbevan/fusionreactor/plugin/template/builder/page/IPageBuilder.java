/*
 * Declares the page-building contract on top of IPage. Each add method creates a section, attaches
 * it to the page and hands back either a builder for it or, for graph, file and button sections,
 * the section itself. PageBuilder implements it by delegating every call to one WebPage, which
 * getPage exposes.
 */
package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.CardSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.CustomSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TabSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TableSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TreeSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.page.IPage;
import com.valbevan.fusionreactor.plugin.template.sections.button.ButtonSection;
import com.valbevan.fusionreactor.plugin.template.sections.file.FileSection;
import com.valbevan.fusionreactor.plugin.template.sections.graph.GraphSection;

import java.util.Map;

/**
 * Interface for all PageBuilder instances. Being an interface the underlying Page implementation
 * can be swapped out and end user never need to know.
 *
 */
public interface IPageBuilder extends IPage {

    /**
     * Interface fields are static and final, so this is read once when the interface is
     * initialized: true only when the system property frhomepage is unset.
     * PageBuilder.addSetHomePageButton adds nothing when it is false.
     */
    boolean ADD_SET_HOME_BUTTON = System.getProperty("frhomepage") == null;

    TableSectionBuilder addCollapsibleTableSection(String id);

    TableSectionBuilder addCollapsibleTableSection(String id, String title);

    /**
     * In PageBuilder the headers and widths arrays go together to the table's setColumnProperties
     * before the section is added; the shorter overloads skip that step, and the one-argument form
     * uses an empty title.
     */
    TableSectionBuilder addCollapsibleTableSection(String id, String title, String[] headers, double[] widths);

    TableSectionBuilder addTableSection(String id);

    TableSectionBuilder addTableSection(String id, String title);

    TableSectionBuilder addTableSection(String id, String title, String[] headers, double[] widths);

    CustomSectionBuilder addTextSection(String text, String classNames);

    CustomSectionBuilder addTextSection(String title, String text, String classNames);

    CustomSectionBuilder addCodeSection(String content);

    CustomSectionBuilder addCodeSection(String content, String classNames);

    CustomSectionBuilder addCodeSection(String title, String content, String classNames);

    /**
     * In PageBuilder this adds code sections for the throwable and then repeats for each cause
     * under a "Caused By:" title section.
     */
    void addStackTraceSection(Throwable throwable, boolean debuggerAvailable, boolean debuggerExceptionEnabled, boolean showDecompileLinks);

    CustomSectionBuilder addCustomSection(String id, String name, String callback);

    CustomSectionBuilder addCustomSection(String id, String name);

    CardSectionBuilder addCardSection(String id, String name);

    TabSectionBuilder addTabSection(String id, String title);

    GraphSection addGraphSection(String id, String title);

    FileSection addFileSection(String id, String title, String fileContents);

    FormSectionBuilder addFormSection(String id, String title, String description);

    FormSectionBuilder addFormSection(String id, String title);

    TreeSectionBuilder addTreeSection(String id, String title);

    TreeSectionBuilder addTreeSection(String id, String title, Map<Object, Object> values);

    ButtonSection addButtonSection(String id, String title);

    /**
     * In PageBuilder this is the same WebPage that every add call writes into.
     */
    IPage getPage();

    void addTitleSection(String title, String clazz);

}
