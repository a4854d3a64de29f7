package com.valbevan.fusionreactor.plugin.template.sections.custom;

/**
 * Provide a simple text section.
 * <p>
 * The section is in the format of
 * <code>&lt;p class='text {{CLASS}}'&gt;{{CONTENT}}&lt;/p&gt;</code>, where CONTENT is provided by the {@code text}
 * parameter of the constructors.
 * 
 */
public class TextSection extends CustomSection {
    private static final String TEXT = "text";
    private static final String CONTENT = "content";
    private static final String TEMPLATE = "<p class='text {{CLASS}}'>{{CONTENT}}</p>";

    /**
     * Create a new text section
     * 
     * @param id
     *            The id of the section
     * @param text
     *            The text of the section
     */
    public TextSection(String id, String text) {
        // The template id is always "text" and the callback is empty. The text is stored in the
        // dataset under "content", so it is sent in the JSON and also read by getSectionString.
        super(id, "", "", TEXT);
        addValue(CONTENT, text);
    }

    /**
     * Create a new text section
     * 
     * @param id
     *            The id of the section
     * @param text
     *            The text of the section
     * @param title
     *            The name of the section
     */
    public TextSection(String id, String text, String title) {
        super(id, title, "", TEXT);
        addValue(CONTENT, text);
    }

    /**
     * Create a new text section
     * 
     * @param id
     *            The id of the section
     * @param text
     *            The text of the section
     * @param title
     *            The name of the section
     * @param classNames
     *            The optional class names to apply
     */
    public TextSection(String id, String text, String title, String classNames) {
        super(id, title, "", TEXT);
        addValue(CONTENT, text);
        setClass(classNames);
    }

    /**
     * Placeholders are replaced as plain strings. A null text, or a content entry removed later,
     * makes the toString call throw NullPointerException.
     */
    @Override
    public String getSectionString() {
        return TEMPLATE.replace("{{CLASS}}", getClassName()).replace("{{CONTENT}}", getValue(CONTENT).toString());
    }
}
