package com.valbevan.fusionreactor.plugin.template.page.controls;

import java.util.Map;

/**
 * A control the provides a countdown timer on the page.
 */
public final class TimerControl extends ControlImpl {

    private String value;

    /**
     * Creates a Timer control
     *
     * @param id    the identifier of the control
     * @param value the value providing the time to count downwards to.
     */
    public TimerControl(String id, String value) {
        // Timers have no label or command, so cmd serializes as "".
        super(id, Type.timer, "", "");
        this.value = value;
    }

    @Override
    public Map getObject() {
        Map obj = super.getObject();
        // This adds the countdown value alongside the base keys and does not replace any of them.
        obj.put("value", value);
        return obj;
    }
}
