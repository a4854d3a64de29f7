/*
 * Builds a search box on a text field: each constructor sets a "Search..." placeholder and an
 * onSearchControl event function, optionally with predictions, and the map form gains a search
 * flag.
 */
package com.valbevan.fusionreactor.plugin.template.page.controls;

import com.valbevan.fusionreactor.plugin.template.sections.form.fields.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchControl extends TextField {

    private static final String EVENT_FUNCTION_NAME = "onSearchControl";
    private static final String ELEMENT_ID = "_searchBox";
    private static final String JSON_SEARCH = "search";
    private String pageName = "";

    public SearchControl(String id) {
        // the id doubles as the label
        super(id, id);
        init(null);
    }

    public SearchControl(String label, String pageName) {
        // Controls built this way all share one fixed element id.
        super(ELEMENT_ID, label);
        this.pageName = pageName;
        init(null);
    }

    public SearchControl(String label, String pageName, List<String> predictions) {
        super(ELEMENT_ID, label);
        this.pageName = pageName;
        // A null list throws NullPointerException in the ArrayList copy.
        init(new ArrayList<>(predictions));
    }

    private void init(ArrayList<String> predictions) {
        setPlaceHolder("Search...");
        // The whole list becomes one parameter via toString, so predictions a and b arrive as "[a,
        // b]".
        if (predictions != null) setEventFunction(EVENT_FUNCTION_NAME, predictions.toString());
        else setEventFunction(EVENT_FUNCTION_NAME);
    }

    @Override
    public Map getObject() {
        Map map = super.getObject();
        map.put(JSON_SEARCH, "true");
        return map;
    }
}
