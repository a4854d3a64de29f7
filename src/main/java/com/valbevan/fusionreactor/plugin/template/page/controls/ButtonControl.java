package com.valbevan.fusionreactor.plugin.template.page.controls;

/**
 * Button control defines a single button
 */
public final class ButtonControl extends ControlImpl {

    /**
     * Creates a button instance
     *
     * @param id      identifier of the button
     * @param label   label of the button
     * @param command main command value of the button.
     */
    public ButtonControl(String id, String label, String command) {
        // Hiding the label is decided in init, so it must run after super has stored the label.
        super(id, IControl.Type.button, label, command);
        // A null or empty label switches the label off; a later setLabel does not switch it back
        // on.
        init();
    }

    /**
     * Creates a button instance
     *
     * @param id      the identifier of the button
     * @param label   label to set on the button
     * @param command command parameter on the button
     * @param icon    {@link IControl.Icon} to set on the button.
     */
    public ButtonControl(String id, String label, String command, IControl.Icon icon) {
        super(id, IControl.Type.button, label, command);
        // The icon is set before init, and init only touches showLabel, so either order works.
        setIcon(icon);
        init();
    }

    /**
     * Creates a button instance
     *
     * @param id           the identifier of the button
     * @param label        label to set on the button
     * @param command      command parameter on the button
     * @param mainFunction main function called when pressed
     */
    public ButtonControl(String id, String label, String command, String mainFunction) {
        super(id, IControl.Type.button, label, command);

        // This replaces the doCommand event made by super with the given function name, and keeps
        // the command as its only parameter. getCommand therefore still returns the command.
        setEventFunction(mainFunction, command);
        init();
    }

    /**
     * Creates a button instance
     *
     * @param id           the identifier of the button
     * @param label        label to set on the button
     * @param command      the command to send to the control
     * @param icon         the {@link IControl.Icon} icon to set on the button.
     * @param mainFunction the main function to call when button is pressed
     */
    public ButtonControl(String id, String label, String command, IControl.Icon icon, String mainFunction) {
        super(id, IControl.Type.button, label, command);
        setIcon(icon);
        setEventFunction(mainFunction, command);
        init();
    }

    /**
     * Creates a button instance
     *
     * @param id           the identifier of the button
     * @param label        label to set on the button
     * @param command      arguments to send to the button
     * @param icon         the icon to apply to the button
     * @param mainFunction the main function to call when button is pressed
     */
    public ButtonControl(String id, String label, String command, String icon, String mainFunction) {
        super(id, IControl.Type.button, label, command);
        // The icon string is stored as given, with no check against IControl.Icon values.
        setIcon(icon);
        setEventFunction(mainFunction, command);
        init();
    }

    private void init() {
        // This runs once, at construction. For example, a button built with label "" is serialized
        // with showLabel false.
        if (getLabel() == null || getLabel().equals("")) {
            this.setShowLabel(false);
        }
    }

}
