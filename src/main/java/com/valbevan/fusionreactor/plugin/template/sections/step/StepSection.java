/*
 * Collects Step objects for a section of type "step" and renders them as JSON, adding a "steps"
 * entry to the base section map from getJsonObject; steps keep the order they were added in, and
 * the header is turned off.
 */
package com.valbevan.fusionreactor.plugin.template.sections.step;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;
import com.valbevan.fusionreactor.plugin.template.sections.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepSection extends Section {
    List<Step> steps = new ArrayList<>();

    public StepSection(String id, String name) {
        super("step",id,name);
        setShowHeader(false);
    }

    public void addStep(Step step){
        steps.add(step);
    }

    /**
     * The argument order differs from the Step constructor: title comes before state here but
     * after state there.
     */
    public void addStep(String id,String title, Step.State state){
        addStep(new Step(id,state,title));
    }

    @Override public String toJSONString() {
        Map section = getJsonObject();
        section.put("steps",SerializeJson.serialize(steps));
        return SerializeJson.serialize(section).toString();
    }
}
