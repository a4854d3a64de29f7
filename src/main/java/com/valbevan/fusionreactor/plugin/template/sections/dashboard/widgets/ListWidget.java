/*
 * List widget of type list whose rows are left and right text pairs, each written by ListRow as an
 * object with left and right keys. Rows are appended in call order and serialized together under
 * the rows key.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListWidget extends DashboardWidget {

    private static final String TYPE = "list";
    private static final String ROWS = "rows";

    private List<ListRow> rows = new ArrayList<ListRow>();

    public ListWidget(String id, String title) {
        super(id, title, TYPE);
    }

    /**
     * Duplicate rows are kept, and neither value is checked.
     */
    public void addRow(String left, String right) {
        rows.add(new ListRow(left, right));
    }

    @Override
    protected Map getObject() {
        Map obj = new HashMap();
        obj.put(ROWS, SerializeJson.serialize(rows));
        return obj;
    }

    /**
     * Immutable pair held only by ListWidget and fixed once built.
     */
    private static final class ListRow implements IJson {
        private final String left;
        private final String right;

        public ListRow(String left, String right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public final String toJSONString() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("left", left);
            map.put("right", right);
            return SerializeJson.serialize(map).toString();
        }
    }
}
