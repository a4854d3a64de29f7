/*
 * Models one dashboard cube and turns it into JSON. Setters fill private fields, getObject copies
 * them into a new map under fixed keys, and toJSONString passes that map to SerializeJson. Status
 * starts as ok, alerting statuses and notification titles start as empty lists, and the
 * two-argument constructor picks Type.Single. Bars and alerting statuses are small IJson types
 * nested inside, so each writes its own JSON. Group overrides getObject to add member ids.
 */
package com.valbevan.fusionreactor.plugin.template.sections.dashboard;

import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cube implements IJson {

    /**
     * JSON key names used by getObject; changing one changes the field name the client receives.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String STATUS = "status";
    private static final String ALERTING_STATUS = "alertingStatus";
    private static final String URL = "url";
    private static final String BAR1 = "bar1";
    private static final String BAR2 = "bar2";
    private static final String BAR3 = "bar3";
    private static final String BAR4 = "bar4";
    private static final String TYPE = "type";
    private static final String NOTIFICATIONS = "notifications";
    private static final String NOTIFICATIONS_LINK = "notificationsLink";
    private static final String NOTIFICATIONS_TITLES = "notificationsTitles";
    private static final String TOGGLE = "toggleLink";
    private static final String DETAILS = "detailsLink";
    private static final String SELECTED = "selected";
    private String id;
    private String name;
    private Status status = Status.ok;
    private List<AlertingStatus> alertingStatus = new ArrayList<AlertingStatus>();
    private String url;
    private String notificationsLink;
    private Bar bar1;
    private Bar bar2;
    private Bar bar3;
    private Bar bar4;
    /**
     * Null until setNotifications runs; after that it holds exactly the info, warning and error
     * counts.
     */
    private Map<String, Integer> notifications;
    private Type type;
    private List<String> notificationTitles = new ArrayList<String>();
    private String toggleURL;
    private String detailsLink;
    private boolean selected = false;

    /**
     * Defaults the type to Single; Group passes Type.Group through the three-argument constructor
     * instead.
     */
    public Cube(String id, String name) {
        this(id, name, Type.Single);
    }

    public Cube(String id, String name, Type type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Each bar setter replaces any earlier bar in that slot with a fresh label and value pair; a
     * bar never set stays null in the map.
     */
    public void setBar1(String label, double value) {
        this.bar1 = new Bar(label, value);
    }

    public void setBar2(String label, double value) {
        this.bar2 = new Bar(label, value);
    }

    public void setBar3(String label, double value) {
        this.bar3 = new Bar(label, value);
    }

    public void setBar4(String label, double value) {
        this.bar4 = new Bar(label, value);
    }

    /**
     * Appends, so repeated calls with the same label keep every entry in call order.
     */
    public void addAlertingStatus(String label, Status status) {
        this.alertingStatus.add(new AlertingStatus(status, label));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNotificationLink(String notificationsLink) {
        this.notificationsLink = notificationsLink;
    }

    /**
     * Builds a new map on each call, replacing the previous counts rather than adding to them; for
     * example setNotifications(2, 0, 1) yields info 2, warning 0 and error 1.
     */
    public void setNotifications(int info, int warning, int error) {
        Map<String, Integer> badges = new HashMap<String, Integer>();
        badges.put("info", info);
        badges.put("warning", warning);
        badges.put("error", error);
        this.notifications = badges;
    }

    // protected to allow for overriding for group object
    protected Map getObject() {
        // A fresh map per call lets Group add keys without touching this cube's fields.
        Map obj = new HashMap();
        obj.put(ID, id);
        obj.put(NAME, name);
        // status and type must be non-null here because toString is called on them, so
        // setStatus(null) makes this throw a NullPointerException.
        obj.put(STATUS, status.toString());
        obj.put(ALERTING_STATUS, SerializeJson.serialize(alertingStatus));
        obj.put(URL, url);
        // Bars go in as the Bar objects themselves, while the list and map fields are passed
        // through SerializeJson first.
        obj.put(BAR1, bar1);
        obj.put(BAR2, bar2);
        obj.put(BAR3, bar3);
        obj.put(BAR4, bar4);
        obj.put(TYPE, type.toString());
        obj.put(NOTIFICATIONS, SerializeJson.serialize(notifications));
        obj.put(NOTIFICATIONS_LINK, notificationsLink);
        obj.put(NOTIFICATIONS_TITLES,  SerializeJson.serialize(notificationTitles));
        obj.put(TOGGLE, toggleURL);
        obj.put(DETAILS, detailsLink);
        obj.put(SELECTED, selected);
        return obj;
    }

    @Override
    public String toJSONString() {
        return SerializeJson.serialize(getObject()).toString();
    }

    public enum Status {
        ok, info, warning, error, offline
    }

    public enum Type {
        Group, Single
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in the next
     * serialization.
     */
    public void setNotificationTitles(List<String> notificationTitles) {
        this.notificationTitles = notificationTitles;
    }

    public void setToggleURL(String toggleURL) {
        this.toggleURL = toggleURL;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One label and status pair in the alertingStatus list, written with status and label keys.
     */
    private static final class AlertingStatus implements IJson {

        private final Status status;
        private final String name;

        private AlertingStatus(Status status, String name) {
            this.status = status;
            this.name = name;
        }

        public String toJSONString() {
            Map obj = new HashMap();
            obj.put("status", status.toString());
            obj.put("label", name);
            return SerializeJson.serialize(obj).toString();
        }
    }

    /**
     * A labelled numeric bar written with label and value keys; the double value is not rounded
     * here.
     */
    private static final class Bar implements IJson {
        
        private final String label;
        private final double value;

        private Bar(String label, double value) {
            this.label = label;
            this.value = value;
        }

        public String toJSONString() {
            Map obj = new HashMap();
            obj.put("label", label);
            obj.put("value", value);
            return SerializeJson.serialize(obj).toString();
        }
    }


}
