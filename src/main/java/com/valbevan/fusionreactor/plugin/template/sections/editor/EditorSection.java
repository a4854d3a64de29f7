package com.valbevan.fusionreactor.plugin.template.sections.editor;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Section the provides an editor with configurable features.
 *
 */
public class EditorSection extends Section {
    /**
     * Keys of the top-level section JSON, next to the keys that getJsonObject() already holds.
     */
    private static final String LANG = "lang";
    private static final String CONTENT = "content";
    private static final String SCROLL_TO_LINE = "scrollToLine";

    /**
     * Keys of the nested "options" object. Each one is always written, with the value of its
     * field.
     */
    private static final String OPTIONS = "options";
    private static final String READ_ONLY = "readOnly";
    private static final String MIN_LINES = "minLines";
    private static final String MAX_LINES = "maxLines";
    private static final String SHOW_LINE_NUMBERS = "showLineNumbers";
    private static final String SHOW_GUTTER = "showGutter";
    private static final String HIGHLIGHT_GUTTER_LINE = "highlightGutterLine";
    private static final String HIGHLIGHT_ACTIVE_LINE = "highlightActiveLine";
    private static final String SHOW_PRINT_MARGIN = "showPrintMargin";
    private static final String GUTTER_VALUES = "gutterValues";


    /**
     * Both lists are always written, as an empty array when nothing was added.
     */
    private static final String MARKERS = "markers";
    private static final String BREAKPOINTS = "breakpoints";

    /**
     * Only written when a click function is set. See toJSONString().
     */
    private static final String GUTTER_CLICK_FUNC = "gutterClick";
    private static final String GUTTER_CLICK_DATA = "gutterClickData";

    /**
     * Markers and breakpoints are written in the order they were added, and duplicates are kept.
     */
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Breakpoint> breakpoints = new ArrayList<Breakpoint>();
    /**
     * Null means no gutter values were set, and the key is then left out of the JSON.
     */
    private Map<Integer, Integer> gutterValues = null;
    private final String content;
    private final String language;
    private boolean readOnly;
    /**
     * Boxed so the Integer setters can store null, which is then written as a null option.
     */
    private Integer minLines = 10;
    private Integer maxLines = 50;
    private boolean showLineNumbers = true;
    private boolean showGutter = true;
    private boolean highlightGutterLine = true;
    private boolean highlightActiveLine = true;
    private int scrollToLine = 1; // ace lines start at 1.
    private boolean showPrintMargin = false;

    /**
     * Null means no click handler. The click data is only sent along with a handler.
     */
    private String gutterClickFunction = null;
    private Map<String, Object> gutterClickData = null;

    /**
     * Create the editor section.
     *
     * @param id       the id of the section
     * @param title    the title of the section.
     * @param content  the contents of the editor
     * @param language the language of editor, see ace for supported languages
     */
    public EditorSection(String id, String title, String content, String language) {
        // "editor" is the section type passed to Section, next to the caller's id and title.
        super("editor", id, title); // $NON-NLS-1$
        this.content = content;
        this.language = language;
    }

    /**
     * Set the readOnly property.
     *
     * @param readOnly <code>true</code> if the Editor is read only.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Set the maximum number of lines to display in the editor. This can be used with {@link #setMinLines(int)} to
     * display an editor of dynamic height.
     *
     * @param maxLines the maximum number of lines to display.
     */
    public void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Set the maximum number of lines to display in the editor. This can be used with {@link #setMinLines(int)} to
     * display an editor of dynamic height.
     *
     * @param maxLines the maximum number of lines to display.
     */
    public void setMaxLines(int maxLines) {
        // Boxes the value and delegates, so both overloads end up in the same field.
        this.setMaxLines(Integer.valueOf(maxLines));
    }

    /**
     * Set the minimum number of lines to display in the editor. This can be used with {@link #setMaxLines(int)}  to
     * display an editor of dynamic height.
     *
     * @param minLines the minimum number of lines to display.
     */
    public void setMinLines(Integer minLines) {
        this.minLines = minLines;
    }

    /**
     * Set the minimum number of lines to display in the editor. This can be used with {@link #setMaxLines(int)} to
     * display an editor of dynamic height.
     *
     * @param minLines the minimum number of lines to display.
     */
    public void setMinLines(int minLines) {
        this.setMinLines(Integer.valueOf(minLines));
    }

    /**
     * Set whether to display the gutter on the left.
     *
     * @param showGutter <code>true</code> if the gutter should be displayed.
     */
    public void setShowGutter(boolean showGutter) {
        this.showGutter = showGutter;
    }

    /**
     * Set whether the Editor shows line numbers in the gutter.
     *
     * @param showLineNumbers <code>true</code> if the gutter should show line numbers.
     */
    public void setShowLineNumbers(boolean showLineNumbers) {
        this.showLineNumbers = showLineNumbers;
    }

    /**
     * Set whether the active line is highlighted.
     *
     * @param highlightActiveLine <code>true</code> if the active line should be highlighted.
     */
    public void setHighlightActiveLine(boolean highlightActiveLine) {
        this.highlightActiveLine = highlightActiveLine;
    }

    /**
     * Set whether the gutter line is highlighted.
     *
     * @param highlightGutterLine <code>true</code> if the gutter line should be highlighted.
     */
    public void setHighlightGutterLine(boolean highlightGutterLine) {
        this.highlightGutterLine = highlightGutterLine;
    }

    /**
     * Add a marker to the Editor. Markers allow us to highlight regions of the editors, for example regions of debugged
     * threads.
     *
     * @param marker the marker to add.
     */
    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    /**
     * Add a breakpoint to the Editor.
     *
     * @param breakpoint the breakpoint to add.
     */
    public void addBreakpoint(Breakpoint breakpoint) {
        this.breakpoints.add(breakpoint);
    }

    /**
     * Set the line that the editor should scroll to when rendering the editor.
     *
     * @param scrollToLine the line to scroll to.
     */
    public void setScrollToLine(int scrollToLine) {
        // Not checked against the content length or against 1, so any int is written as given.
        this.scrollToLine = scrollToLine;
    }

    /**
     * Show the print margin in the editor. Defaults to off
     *
     * @param showPrintMargin <code>true</code> if the print margin should be shown.
     */
    public void setShowPrintMargin(boolean showPrintMargin) {
        this.showPrintMargin = showPrintMargin;
    }


    /**
     * Getter for ScrollToLine.
     *
     * @return a int for scroll to line.
     */
    public int getScrollToLine() {
        return scrollToLine;
    }

    /**
     * Set the name of the function to call when the gutter is clicked, the function will be called with the following
     * args row, column, event, {@link #setGutterValues(Map)}, {@link #setGutterClickData(Map)}
     *
     * @param gutterClickFunction the function to call when the gutter is clicked.
     */
    public void setGutterClickFunction(String gutterClickFunction) {
        // This is a function name, not code. It is written under "gutterClick" only when non-null.
        this.gutterClickFunction = gutterClickFunction;
    }

    /**
     * Get the name of the function to call.
     *
     * @return the name of the function to call
     */
    public String getGutterClickFunction() {
        return gutterClickFunction;
    }

    /**
     * Set the values displayed on the Gutter, pairs of row:value
     *
     * @param gutterValues the values to display
     */
    public void setGutterValues(Map<Integer, Integer> gutterValues) {
        // The caller's map is kept by reference, so later changes to it show up in the next
        // toJSONString().
        this.gutterValues = gutterValues;
    }

    /**
     * Getter for GutterValues.
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<Integer, Integer> getGutterValues() {
        return this.gutterValues;
    }

    /**
     * Set additional data to pass to the function called when the gutter is clicked.
     *
     * @param gutterClickData the data to pass to the the function, this data will be serialised
     */
    public void setGutterClickData(Map<String, Object> gutterClickData) {
        this.gutterClickData = gutterClickData;
    }

    /** {@inheritDoc} */
    @Override
    public String toJSONString() {
        // Starts from the base section map, which holds the type, id and title, and adds the
        // editor fields to it.
        Map section = getJsonObject();
        section.put(CONTENT, content);
        section.put(LANG, language);
        // Written at the top level, not inside "options".
        section.put(SCROLL_TO_LINE, scrollToLine);

        // A fresh options map on every call, so calling this again gives the same result while no
        // field changes.
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(READ_ONLY, readOnly);
        options.put(MIN_LINES, minLines);
        options.put(MAX_LINES, maxLines);
        options.put(SHOW_LINE_NUMBERS, showLineNumbers);
        options.put(SHOW_GUTTER, showGutter);
        options.put(HIGHLIGHT_ACTIVE_LINE, highlightActiveLine);
        options.put(HIGHLIGHT_GUTTER_LINE, highlightGutterLine);
        options.put(SHOW_PRINT_MARGIN, showPrintMargin);
        section.put(OPTIONS, options);

        // Each marker and breakpoint is turned into its own JSONObject before the whole section is
        // serialized.
        List<JSONObject> jsonMarkers = new ArrayList<JSONObject>();
        for (Marker marker : this.markers) {
            jsonMarkers.add(marker.toJSON());
        }
        section.put(MARKERS, jsonMarkers);


        List<JSONObject> jsonBreakpoints = new ArrayList<JSONObject>();
        for (Breakpoint breakpoint : this.breakpoints) {
            jsonBreakpoints.add(breakpoint.toJSON());
        }
        section.put(BREAKPOINTS, jsonBreakpoints);

        // Left out entirely rather than written as null when unset.
        if (gutterValues != null) {
            section.put(GUTTER_VALUES, gutterValues);
        }

        // Click data without a function is dropped, because there would be nothing to call with
        // it.
        if (gutterClickFunction != null) {
            section.put(GUTTER_CLICK_FUNC, gutterClickFunction);
            if (gutterClickData != null)
                section.put(GUTTER_CLICK_DATA, gutterClickData);
        }
        // The assembled map goes through SerializeJson once, so the nested maps and lists are
        // serialized with it.
        return SerializeJson.serialize(section).toString();
    }
}
