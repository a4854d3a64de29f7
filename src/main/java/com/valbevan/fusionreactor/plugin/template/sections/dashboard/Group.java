/*
 * A Cube of type Group that also carries member ids and adds them under the members key of the
 * cube JSON. The varargs are copied into a new list, so passing no members yields an empty list.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Group extends Cube {

    private List<String> members;

    public Group(String id, String name, String... members) {
        super(id, name, Type.Group);
        this.members = new ArrayList<String>(Arrays.asList(members));
    }

    @Override
    protected Map getObject() {
        Map obj = super.getObject();
        obj.put("members", SerializeJson.serialize(members));
        return obj;
    }
}
