/*
 * Defines a page that turns itself into JSON. A page holds an id, a heading, a footer, an optional
 * response message, an ordered list of sections, and lists of script and stylesheet sources. The
 * string constants are the map keys that implementations write into the object built by getObject,
 * plus HTML fragments of legal and licensing text. Callers fill a page through the add and set
 * methods, then ask for its JSON form.
 */
package com.valbevan.fusionreactor.plugin.template.page;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface IPage extends IJson {
    String VERSION = "version";
    String TYPE = "type";
    String CLASS = "classNames";
    String ID = "id";
    String ON_LOAD_FUNCTION = "onLoadFunction";
    String HEADING = "heading";
    String MESSAGE = "message";
    String SECTIONS = "sections";
    String FOOTER = "footer";
    String JS_SOURCES = "jssources";
    String CSS_SOURCES = "csssources";
    String TRADEMARK_STRING = "FusionReactor is a trademark of <a href='http://www.vendor.example' target=_blank>Example Vendor Inc.</a>.";
    /**
     * This is not a compile-time constant, so the current year is read once, when the interface is
     * initialized, and stays fixed while the class remains loaded.
     */
    String COPYRIGHT_HTML_STRING =
            "FusionReactor, Copyright &copy; 2005-" + Calendar.getInstance().get(Calendar.YEAR) + " <a href='http://www.vendor.example' target=_blank>Example Vendor Inc.</a>. All rights reserved.";
    String THIRD_PARTY_LICENSES = "<a href='http://www.vendor.example/support/third-party' target=_blank>Third party</a> licensing information.";
    String PATENT_HTML_STRING = "Patent: <a href='http://www.vendor.example/patents/' target=_blank'>www.vendor.example/patents</a>";

    void addCssSource(String source);

    void addCssSources(List<String> sources);

    void setCssSources(String... sources);

    void setCssSources(List<String> cssSources);

    List<String> getCssSources();

    void addJsSource(String source);

    void addJsSources(List<String> sources);

    void setJsSources(String... sources);

    void setJsSources(List<String> jsSources);

    List<String> getJsSources();

    String getId();

    String getHeading();

    void setChatEvent(String chatEvent);

    void setHeading(String heading);

    String getFooter();

    void setFooter(String footer);

    ResponsePage getResponse();

    void setResponse(ResponsePage response);

    List<Section> getSections();

    void setSections(List<Section> sections);

    void addSection(Section section);

    boolean hasResponse();

    Map getObject();
}
