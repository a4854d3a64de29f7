/*
 * Builds one example page with PageBuilder and prints the JSON it produces to standard output. The
 * page holds a form with a text field, a number field and a submit button, a two-column table with
 * two rows, a refresh control and an error response. Each add call returns a section builder,
 * which the following lines fill in before the page is serialised at the end.
 */
package com.valbevan.fusionreactor.plugin.template.example;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.FormSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TableSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.page.ResponsePage;
import com.valbevan.fusionreactor.plugin.template.sections.form.fields.NumberField;

/**
 * Builds a page as a plug-in would, and prints the JSON it hands to the agent's UI.
 */
public class LibraryExample {

    public static void main(String[] args) {
        PageBuilder page = new PageBuilder("example", "Example Page");

        FormSectionBuilder form = page.addFormSection("settings", "Settings");
        form.addTextField("name", "Name", "Shown in the list");
        form.addNumberField("size", "Size", "", "10", true, NumberField.NumberFieldType.POSITIVE_INTEGER);
        form.setSubmitButton("Save", "?p=example&save=true");

        // Headers and widths pair up by position, so Name gets 70 and Size gets 30.
        TableSectionBuilder table = page.addTableSection("items", "Items", new String[]{"Name", "Size"}, new double[]{70, 30});
        table.addRow("first", "10");
        table.addRow("second", "20");

        page.addRefreshControl(PageBuilder.RefreshValue.Ten);
        // The response is attached to the page itself, so it is serialised together with the
        // sections.
        page.setResponse(ResponsePage.errorResponse("The last save failed"));

        System.out.println(page.toJSONString());
    }
}
