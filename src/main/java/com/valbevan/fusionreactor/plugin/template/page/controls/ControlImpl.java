package com.valbevan.fusionreactor.plugin.template.page.controls;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

/**
 * This provides a base implementation for the {@link IControl} interface methods.
 * This allows us to use a {@link com.valbevan.fusionreactor.plugin.template.json.SerializeJson} object to reduce the
 * amount of work that us developers need to do.
 * <p>
 * The use of functions is there to indicate what sort of action we want the JS to perform, this along with the command
 * parameter will be passed to the java side when the event is fired on JS side. There is a basic activity of when an
 * action happens in JS we call the java side to perform an action and then update the page. If we need before or after
 * events to run additional JS to perform a page rendering task.
 */
public abstract class ControlImpl implements IControl {
    private String id;
    private String label;
    /**
     * Empty-string defaults keep these keys non-null in getObject unless a setter is given null.
     */
    private String className = "";
    private String title = "";
    /**
     * Every constructor overwrites this default with the type passed in.
     */
    private String type = IControl.Type.button.toString();
    private String icon = "";
    private boolean iconRight = false;
    private boolean showLabel = true;
    private boolean disabled = false;

    /**
     * before, after, onLoad and confirmation stay null until set, and getFunctions writes them as
     * null entries.
     */
    private Event before;
    private Event after;
    private Event onLoad;
    private String confirmation;

    /**
     * main is never null after construction, because the constructor sets it and every setter
     * replaces it with a new Event.
     */
    private Event main;

    protected ControlImpl(String id, String type, String label, String command) {
        this.id = id;
        this.label = label;
        this.type = type;
        // The command is the event's single parameter, and getCommand reads it back from parameter
        // 0.
        main = new Event(MAIN_DO_COMMAND, command);
    }

    protected ControlImpl(String id, IControl.Type type, String label, String command) {
        this(id, type.toString(), label, command);
    }


    /**
     * Adds a class name to the control, this allows several classes to be added to an element and will behave as a
     * space separated string.
     *
     * @param className the string to append to the classes.
     */
    public void addClassName(String className) {
        // Appending then trimming avoids a leading space on the first class. For example, ""
        // becomes " btn", then "btn"; adding "primary" gives "btn primary".
        this.className += " " + className;
        this.className = this.className.trim();
    }

    @Override
    public void setClassNames(String className) {
        this.className = className;
    }

    @Override
    public void setIcon(IControl.Icon icon) {
        this.icon = icon.toString();
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Set the tooltip for the element
     *
     * @param title the title to add to the tooltip
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    public void setCommand(String command) {
        // This keeps the current event name but drops all existing parameters, leaving the command
        // as the only one.
        this.main = new Event(main.getName(), command);
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void setBefore(String before, String... params) {
        this.before = new Event(before, params);
    }

    @Override
    public void setAfter(String after, String... params) {
        this.after = new Event(after, params);
    }

    @Override
    public void setEventFunction(String main, String... params) {
        // This replaces both the name and all parameters, so the first param becomes what
        // getCommand returns.
        this.main = new Event(main, params);
    }

    @Override
    public void setOnLoad(String onLoad, String... params) {
        this.onLoad = new Event(onLoad, params);
    }

    @Override
    public void setConfirmation(String confirmationString) {
        this.confirmation = confirmationString;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getClassNames() {
        return className;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    @Override
    public boolean getShowLabel() {
        return showLabel;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setIconRight(boolean iconRight) {
        this.iconRight = iconRight;
    }

    @Override
    public Event getBefore() {
        return before;
    }

    @Override
    public Event getAfter() {
        return after;
    }

    @Override
    public Event getMain() {
        return main;
    }

    /**
     * Get the tooltip association with the control
     *
     * @return value from {@link #setTitle(String)} or an empty string if nothing add been applied
     */
    public String getTitle() {
        return title;
    }

    @Override
    public String getCommand() {
        // The method returns "" when the main event has no parameters, e.g. after
        // setEventFunction(name) with none.
        if (main.getParameters().size() > 0) {
            return main.getParameters().get(0);
        }
        return "";
    }

    @Override
    public Event getOnLoad() {
        return onLoad;
    }

    @Override
    public String getConfirmation() {
        return this.confirmation;
    }

    @Override
    public Map getFunctions() {
        // HashMap accepts null values, so events that were never set appear as null.
        Map functions = new HashMap<>();
        functions.put(BEFORE, getBefore());
        functions.put(MAIN, getMain());
        functions.put(AFTER, getAfter());
        functions.put(ON_LOAD, getOnLoad());
        functions.put(CONFIRMATION, getConfirmation());
        return functions;
    }

    @Override
    public Map getObject() {
        Map obj = new HashMap();

        obj.put(ID, getId());
        obj.put(LABEL, getLabel());
        obj.put(CLASS_NAME, getClassNames());
        obj.put(TITLE, getTitle());
        obj.put(TYPE, getType());
        obj.put(DISABLE, getDisabled());
        obj.put(SHOW_LABEL, getShowLabel());
        obj.put(ICON, getIcon());
        obj.put(ICON_RIGHT, iconRight);
        // The functions map is serialized on its own before it is stored under the functions key.
        obj.put(FUNCTIONS, SerializeJson.serialize(getFunctions()));
        // cmd repeats main's first parameter, so changing main also changes cmd.
        obj.put(CMD, getCommand());

        return obj;
    }

    @Override
    public String toJSONString() {
        return SerializeJson.serialize(getObject()).toString();
    }
}
