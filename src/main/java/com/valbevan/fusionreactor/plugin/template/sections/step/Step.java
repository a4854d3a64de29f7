package com.valbevan.fusionreactor.plugin.template.sections.step;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of a StepSection, written as {"id": ..., "title": ..., "state": ...}.
 */
public class Step implements IJson {

    /**
     * The constant names are the strings written to JSON.
     */
    public enum State {
        pending, active, complete
    }

    private final String id;
    private final State state;
    private final String title;

    public Step(String id, State state, String title) {
        this.id = id;
        this.state = state;
        this.title = title;
    }

    @Override
    public String toJSONString() {
        Map obj = new HashMap();
        obj.put("id", id);
        obj.put("title", title);
        obj.put("state", state.toString());
        return SerializeJson.serialize(obj).toString();
    }
}
