package com.valbevan.fusionreactor.plugin.template.sections.form;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.HeadingField;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.IField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type Form section.
 *
 */
public class FormSection extends Section {

    /**
     * May hold either a heading label or a field id. toJSONString() turns a heading label into
     * that heading's id.
     */
    private String selectedTab;
    private String description;
    private List<IField> fields;

    /**
     * Instantiates a new Form section.
     *
     * @param id          the id
     * @param name        the name
     * @param description the description
     */
    public FormSection(String id, String name, String description) {
        super("form", id, name);
        this.description = description;
        this.fields = new ArrayList<IField>();
    }

    /**
     * Set selected tab.
     *
     * @param tab the tab
     */
    public void setSelectedTab(String tab) {
        this.selectedTab = tab;
    }

    /**
     * Returns the live list, not a copy, so callers add to the section's own fields.
     */
    private List<IField> getFields() {
        return fields;
    }

    /**
     * Add field.
     *
     * @param field the field
     */
    public void addField(IField field) {
        getFields().add(field);
    }

    /**
     * Add field in selected tab, if no tab has been set by {@link #setSelectedTab(String)} or no tab can be found that
     * matches the intended tab then the {@link IField} is added to the end of the tabs
     *
     * @param field the {@link IField} to add
     */
    public void addFieldInSelectedTab(IField field) {
        // -1 means the tab has not been found yet. offset is the distance from the tab's field to
        // the next heading.
        int selectedTabIndex = -1;
        int offset = 1;
        boolean lastTabSelected = false;
        // Example: fields [H(a), x, H(b), y] with tab "a". The tab is at 0, the next heading at 2,
        // so offset 2 and the new field goes in at 2, before H(b). With tab "b", the scan reaches
        // the last field without another heading, so the field is appended.
        for (int i = 0; i < fields.size(); i++) {
            IField f = fields.get(i);
            // Matches a heading by its label, or any field by its id. The first match wins.
            if (selectedTabIndex == -1) {
                // still looking for the selected tab
                if ((f instanceof HeadingField && ((HeadingField) f).getLabel().equals(selectedTab)) ||
                        (f.getId().equals(selectedTab))) {
                    // found the selected tab
                    selectedTabIndex = i;
                }
            } else {
                // we have found (or not found) the selected tab.
                if (f instanceof HeadingField) {
                    // we have found the tab after the selected tab
                    // lets work out how far to offset to go.
                    offset = i - selectedTabIndex;
                    // Stop at the first heading after the tab, so the insert lands at the end of
                    // the selected tab's block.
                    break;
                } else if (i == fields.size() - 1) {
                    // we have reached the end of the fields, and not found another heading
                    // lets treat this like we now want to add at the end
                    lastTabSelected = true;
                }
            }
        }

        // make sure we found a tab, and that the tab was not the last tab
        if (selectedTabIndex == -1 || lastTabSelected) {
            // we have an invalid tab or we selected the end tab.
            fields.add(field); // just add the item onto the end
        } else {
            // we have found a valid tab, and we want to add before the next tab
            fields.add(selectedTabIndex + offset, field);
        }
    }

    /**
     * Get description string.
     *
     * @return the string
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the form. Markdown is supported.
     *
     * @param description a String that contains a description of the form.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * {@inheritDoc}
     * <p/>
     */
    @Override
    public String toJSONString() {
        // Note that this overwrites selectedTab with the heading id. This is a lasting change, not
        // only for the output.
        Map section = getJsonObject();

        section.put("description", getDescription());

        // ensure we are working with a vaild tab
        for (IField field : fields) {
            // Only headings are checked here. A selectedTab that matches neither a heading label
            // nor a heading id is sent unchanged.
            if (field instanceof HeadingField
                    && (((HeadingField) field).getLabel().equals(selectedTab)
                    || field.getId().equals(selectedTab))) {
                // we found a matching tab, so ensure the selected tab
                // is set to the id, this means if the selected was set to label
                // then we fix it.
                selectedTab = field.getId();
                break;
            }
        }
        section.put("selected", selectedTab);

        section.put("fields", SerializeJson.serialize(fields));

        return SerializeJson.serialize(section).toString();
    }

    /**
     * Remove a FormField by its id
     *
     * @param fieldId the id of the {@link IField} to remove
     */
    public void removeFieldById(String fieldId) {
        // Only the first field with a matching id is removed. An unknown id leaves the list
        // unchanged.
        IField toRemove = null;
        for (IField field : fields) {
            if (field.getId().equals(fieldId)) {
                toRemove = field;
                break;
            }
        }
        if (toRemove != null) {
            this.fields.remove(toRemove);
        }
    }
}
