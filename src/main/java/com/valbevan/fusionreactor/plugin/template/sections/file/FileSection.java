package com.valbevan.fusionreactor.plugin.template.sections.file;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.Map;

/**
 * Section that will be used to display the contents of a file as a log.
 *
 */
public class FileSection extends Section {
    /**
     * This section is sent with the type "log", not "file".
     */
    private static final String TYPE = "log";

    /**
     * The whole file text goes into one JSON string under this key, with no truncation here.
     */
    private static final String FILE = "file";
    private String fileContents;

    /**
     * Create the file section.
     *
     * @param id           the id of the section
     * @param title        the title of the section
     * @param fileContents the contents of the file to display
     */
    public FileSection(String id, String title, String fileContents) {
        super(TYPE, id, title);
        this.fileContents = fileContents;
    }

    /**
     * {@inheritDoc}
     * <p/>
     */
    @Override
    public String toJSONString() {
        // Adds the file text to the base section map from getJsonObject().
        Map fs = getJsonObject();
        fs.put(FILE, fileContents);
        return SerializeJson.serialize(fs).toString();
    }
}
