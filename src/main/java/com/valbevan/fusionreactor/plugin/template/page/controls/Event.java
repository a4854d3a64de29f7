package com.valbevan.fusionreactor.plugin.template.page.controls;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Convenience class to encode all the information needed into a client side event.
 */
public class Event implements IJson {

    private String name;
    private List<String> parameters;

    /**
     * Create a convenience event
     *
     * @param name the name of the event that should be fired
     */
    public Event(String name) {
        this.name = name;
        // This starts with an empty list, so getParameters is never null.
        this.parameters = new ArrayList<>();
    }

    /**
     * Create a convenience event
     *
     * @param name   the name of the event function
     * @param params the params to send the event
     */
    public Event(String name, String... params) {
        this.name = name;
        this.parameters = new ArrayList<>();
        // An explicit null array throws NullPointerException here. new Event(name) goes to the
        // one-argument constructor instead.
        // The parameters go into a new ArrayList, so later changes to the caller's array do not
        // reach this event.
        this.parameters.addAll(Arrays.asList(params));
    }

    public String getName() {
        return name;
    }

    public List<String> getParameters() {
        // This returns the live list, so changes made through it alter the event that gets
        // serialized.
        return parameters;
    }

    @Override
    public String toJSONString() {
        // The event is written as a two-element array, the name and then the serialized parameter
        // list.
        List<Object> event = new ArrayList<Object>();
        event.add(name);
        event.add(SerializeJson.serialize(parameters));
        return SerializeJson.serialize(event).toString();
    }
}
