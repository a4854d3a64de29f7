package com.valbevan.fusionreactor.plugin.template.sections.custom;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.Map;

/**
 * Provide a section which is based on a dynamic template.
 * <p>
 * The template text is included in the section's JSON.
 * <p>
 * Dataset will be passed to the template when it is executed
 * 
 */
public class TemplateSection extends CustomSection {
    private final String templateText;

    /**
     * Create a new section with a template string to execute
     * 
     * @param id
     *            The id of the section
     * @param template
     *            The template to execute, this will be embedded into the document
     */
    public TemplateSection(String id, String template) {
        // The template id is always "payload_template". The caller's template text is carried
        // separately under templateText.
        super(id, "payload_template");
        templateText = template;
    }

    /**
     * Unlike the parent, this writes no callback or templateId keys. Only templateText and the
     * dataset are added to the base object.
     */
    @Override
    public String toJSONString() {
        Map section = getJsonObject();
        section.put("templateText", templateText);
        section.put("dataset", SerializeJson.serialize(dataSet));
        return SerializeJson.serialize(section).toString();
    }
}
