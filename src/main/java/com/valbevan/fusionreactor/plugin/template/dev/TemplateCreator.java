/*
 * Answers a request with a JSON description of a form page, a template-creator tool with a
 * table-type selector, one header and width field pair, and an Add button. doCommand ignores the
 * request parameters, builds the page through PageBuilder, and returns it with status 200, a JSON
 * mime type and no headers.
 */
package com.valbevan.fusionreactor.plugin.template.dev;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.ux.IPageContributor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class TemplateCreator implements IPageContributor {
    @Override
    public IResponse doCommand(Map urlParams, Map headers, String i_username, InetAddress clientIp, String i_url, String i_method) throws Exception {
        // The page is built once per request, and each call to getInputStream returns that same
        // stream, so it can be read through only once.
        final InputStream stream = buildPage();
        return new IResponse() {

            @Override
            public Map<String, String> getHeaders() {
                return new HashMap<String, String>();
            }

            @Override
            public String getMime() {
                return "application/json";
            }

            @Override
            public String getStatus() {
                return "200 OK";
            }

            @Override
            public InputStream getInputStream() {
                return stream;
            }
        };
    }

    private InputStream buildPage() {
        final PageBuilder builder = new PageBuilder("creator", "Template Creator");

        final FormSectionBuilder fsb = builder.addFormSection("__tools_form", "");
        fsb.setShowHeader(false);
        fsb.addHeader("TableSection");
        fsb.addBooleanSelector("table_type", "Table Type", "", "Collapsible", "Normal", true);

        fsb.addDoubleTextField("table_head_1", "table_head_width_1", "Column Header 1", "Header", "Width");

        fsb.addButtonField("add_head_button", "Add", "", "add_head");

        // getBytes uses the platform default charset to encode the JSON.
        return new ByteArrayInputStream(builder.toJSONString().getBytes());
    }
}
