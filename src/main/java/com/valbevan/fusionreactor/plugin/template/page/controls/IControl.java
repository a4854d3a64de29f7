package com.valbevan.fusionreactor.plugin.template.page.controls;

import com.valbevan.fusionreactor.plugin.template.json.IJson;

import java.util.Map;

/**
 * Interface to an element that can be placed onto a page.
 */
public interface IControl extends IJson {

    /**
     * These are client-side function names used as Event names; MAIN_DO_COMMAND is the default
     * main event that ControlImpl creates.
     */
    String STATIC_BACKGROUND_COMMAND = "backgroundCmdStatic";
    String FORM_SUBMIT = "submitForm";
    String STATIC_FORM_SUBMIT = "submitFormStatic";
    String BACKGROUND_UPDATE_COMMAND = "backgroundUpdateCmd";
    String MAIN_BACKGROUND_COMMAND = "backgroundCmd";
    String SHOW_SPINNER_DO_COMMAND = "showSpinner";
    String MAIN_DO_COMMAND = "doCommand";
    String UPDATE_TABLE_COMMAND = "updateTable";

    /**
     * These are the keys that getObject writes. Renaming one changes the key the client receives.
     */
    String ID = "id";
    String LABEL = "label";
    String CLASS_NAME = "className";
    String TYPE = "type";
    /**
     * The key is "disable", not "disabled", even though the getter is getDisabled.
     */
    String DISABLE = "disable";
    String SHOW_LABEL = "showLabel";
    String TITLE = "title";
    String ICON = "icon";
    String ICON_RIGHT = "iconRight";
    /**
     * The value under this key is the serialized map from getFunctions, holding before, main,
     * after, onLoad and confirmation.
     */
    String FUNCTIONS = "functions";
    String BEFORE = "before";
    String AFTER = "after";
    String ON_LOAD = "onLoad";
    String CONFIRMATION = "confirmation";
    String MAIN = "main";
    /**
     * cmd holds the first parameter of the main event, or "" when it has none.
     */
    String CMD = "cmd";

    /**
     * The type of the control
     */
    enum Type {
        /**
         * A button to press
         */
        button("button"),
        /**
         * A hidden input field
         */
        hiddenField("input-hidden"),
        /**
         * A text input field
         */
        textInput("input-text"),
        /**
         * A text area input field
         */
        textAreaInput("textarea"),
        /**
         * A password text input field
         */
        passwordInput("input-password"),
        /**
         * A select dropdown list
         */
        select("select"),
        /**
         * A options dropdown list
         */
        options("input-options"),
        /**
         * A multi single field
         */
        multiSingleField("input-text-multi"),
        /**
         * A heading element
         */
        heading("heading"),
        /**
         * A description for another element
         */
        description("description"),
        /**
         * A countdown timer
         */
        timer("timer"),
        /**
         * Vertical blank space for spacing in content
         */
        spacer("spacer"),
        /**
         * A form element that has two states
         */
        toggle("toggle"),
        /**
         * A colour picker element
         */
        color("input-colour"),
        /**
         * A slider element
         */
        slider("slider"),
        /**
         * An input text field with a button
         */
        searchInput("search-text-input");

        /**
         * This holds the string the client sees. ControlImpl stores type.toString(), so the
         * constant names themselves never reach the output.
         */
        private String type;

        /**
         * Each constant supplies its client string; some differ from the constant name, e.g.
         * hiddenField gives "input-hidden".
         */
        Type(String type) {
            this.type = type;
        }

        /**
         * toString returns the client string instead of the constant name. Code that relies on
         * name() would get a different value.
         */
        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * An enumerator representing icons available.
     *
     */
    enum Icon {
        /**
         * An icon of an arrow pointing upwards
         */
        arrowUp("icon-arrow-up"),
        /**
         * An icon of an arrow pointing downwards
         */
        arrowDown("icon-arrow-down"),
        /**
         * An icon of an arrow pointing left
         */
        arrowLeft("icon-arrow-left"),
        /**
         * An icon of an arrow pointing right
         */
        arrowRight("icon-arrow-right"),
        /**
         * An icon of left aligned text
         */
        alignLeft("icon-align-left"),
        /**
         * An icon of a tick
         */
        tick("icon-ok"),
        /**
         * An icon of a cloud with an upwards arrow
         */
        upload("icon-upload"),
        /**
         * An icon of a hdd
         */
        hdd("icon-hdd"),
        /**
         * An icon of a open book
         */
        read("icon-list-alt"),
        /**
         * An icon of a list
         */
        list("icon-list-alt"),
        /**
         * An icon of a plus symbol
         */
        add("icon-plus"),
        /**
         * An icon of a minus symbol
         */
        remove("icon-remove"),
        /**
         * An icon of a book
         */
        log("icon-book"),
        /**
         * An icon of a calendar
         */
        calendar("icon-calender"),
        /**
         * An icon of a chat bubble
         */
        chat("icon-comment"),
        /**
         * An icon of a clock
         */
        clock("icon-time"),
        /**
         * An icon of a cog wheel
         */
        settings("icon-cog"),
        /**
         * An icon of a comment
         */
        comment("icon-comment"),
        /**
         * An icon of a plant
         */
        fork("icon-leaf"),
        /**
         * An icon of a heart
         */
        like("icon-heart"),
        /**
         * An icon of a star
         */
        favorite("icon-star"),
        /**
         * An icon of a house
         */
        home("icon-home"),
        /**
         * An icon of a closed padlock
         */
        lock("icon-lock"),
        /**
         * An icon of a open padlock
         */
        unlock("icon-unlock"),
        /**
         * An icon of a open loop
         */
        loop("icon-repeat"),
        /**
         * An icon of a magnifier
         */
        search("icon-search"),
        /**
         * An icon of a mail envelope
         */
        mail("icon-envelope"),
        /**
         * An icon of move symbol
         */
        move("icon-move"),
        /**
         * An icon of a pencil
         */
        edit("icon-edit"),
        /**
         * An icon of pin
         */
        pin("icon-map-marker"),
        /**
         * An icon of a reload
         */
        reload("icon-refresh"),
        /**
         * An icon of tag
         */
        tag("icon-tag"),
        /**
         * An icon of a bin
         */
        trash("icon-trash"),
        /**
         * An icon of a play triangle
         */
        play("icon-play"),
        /**
         * An icon of a rectangle
         */
        stop("icon-stop"),
        /**
         * An icon of a user
         */
        user("icon-user"),
        /**
         * An icon of two rectangles
         */
        pause("icon-pause"),
        /**
         * An icon of a check box
         */
        check("icon-check"),
        /**
         * An icon of an empty check box
         */
        uncheck("icon-check-empty"),
        /**
         * An icon of a bug
         */
        bug("icon-bug"),
        /**
         * An icon of a graph
         */
        graph("icon-bar-chart"),
        /**
         * An icon of a ban
         */
        ban("icon-ban-circle"),
        /**
         * An icon of a sort amount
         */
        sortAmountAsc("icon-sort-by-attributes"),
        /**
         * An icon of a sitemap
         */
        sitemap("icon-sitemap"),
        /**
         * An icon of a wand
         */
        magic("icon-magic"),
        /**
         * An icon of a copy symbol
         */
        copy("icon-copy"),
        /**
         * A icon of a arrow pointing up
         */
        angleUp(" icon-angle-up"),
        /**
         * An icon of the letter i in a circle
         */
        info("icon-info-sign");

        /**
         * This holds the class string sent to the client. setIcon(Icon) stores icon.toString().
         */
        private String name;

        /**
         * Some constants share a string, e.g. read and list both give "icon-list-alt", and chat
         * and comment both give "icon-comment".
         */
        Icon(String name) {
            this.name = name;
        }

        /**
         * toString gives the client string, e.g. tick gives "icon-ok", so changing this changes
         * what is serialized.
         */
        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Validations types
     */
    enum Validation {

        /**
         * Validation checks for string where the length is between 1 and 200.
         */
        isBetween1and200("isBetween1and200"),
        /**
         * Validation checks that a string is not FRAM
         */
        isNotFRAM("isNotFRAM"),
        /**
         * Validation checks that a string is a basic string
         */
        isBasicString("isBasicString"),
        /**
         * Validation checks that a string is not empty
         */
        isRequired("isRequired"),
        /**
         * Validation checks that a string is a time
         */
        isTime("isTime"),
        /**
         * Validation checks that a string is a number
         */
        isNumber("isNumber"),
        /**
         * Validation checks that a string is a positive number
         */
        isPositiveNumber("isPositiveNumber"),
        /**
         * Validation checks that a string is an integer
         */
        isInteger("isInteger"),
        /**
         * Validation checks that a string is a positive integer
         */
        isPositiveInteger("isPositiveInteger"),
        /**
         * Validation checks that a string is an IP
         */
        isIP("isIP"),
        /**
         * Validation checks that a string is a port
         */
        isPort("isPort"),
        /**
         * Validation checks that a string is an optional port
         */
        isPortOptional("isPortOptional"),
        /**
         * Validation checks that a string is a computer name or IP
         */
        isComputerNameOrIp("isComputerNameOrIp"),
        /**
         * Validation checks that a string is a computer name
         */
        isComputerName("isComputerName"),
        /**
         * Validation checks that a string is a directory
         */
        isDirectory("isDirectory"),
        /**
         * Validation checks that a string is not white space
         */
        isNotWhiteSpace("isNotWhiteSpace"),
        /**
         * Validation checks that a string does not begin with white space
         */
        doesNotBeginWithWhiteSpace("doesNotBeginWithWhiteSpace"),
        /**
         * Validation checks that a string is of url format
         */
        isUrl("isUrl"),
        /**
         * Validation checks that a string is of email format
         */
        isEmail("isEmail"),
        /**
         * Validation checks that a string is not zero
         */
        isNotZero("isNotZero"),
        /**
         * Validation checks that a string does not contain white space
         */
        doesNotContainWhiteSpace("doesNotContainWhiteSpace"),
        /**
         * Validation checks that a string does not contain special characters
         */
        canNotContainSpecialCharacters("canNotContainSpecialCharacters"),
        /**
         * Validation checks that a string is not an invalid folder name
         */
        isNotInvalidFolderName("isNotInvalidFolderName"),
        /**
         * Validation checks that a string is of valid integer range list format
         */
        isIntegerRangeList("isIntegerRangeList"),
        /**
         * Validation checks that a string is a number between zero and one
         */
        isNumberBetween0and1("isNumberBetween0and1"),
        /**
         * Validation checks that a string cookie expires within seven days
         */
        cookieExpiresWithinSevenDays("cookieExpiresWithinSevenDays"),
        /**
         * Validation checks that a string is of valid package list format
         */
        isPackageList("isPackageList");

        /**
         * Each string here matches its constant name exactly, e.g. isPort gives "isPort".
         */
        private String name;

        Validation(String name) {
            this.name = name;
        }

        /**
         * toString gives the client-side validation name, the same text that name() would give for
         * these constants.
         */
        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Used for this control to allow caching and reference from queue
     *
     * @return id of control
     */
    String getId();


    /**
     * Get the label of the control
     *
     * @return get the label
     */
    String getLabel();

    /**
     * Get the class names associated with the control
     *
     * @return class names to add to the control
     */
    String getClassNames();

    /**
     * Get the type of control
     *
     * @return {@link com.valbevan.fusionreactor.plugin.template.page.controls.IControl.Type} value as a string
     */
    String getType();

    /**
     * Is the control disabled
     *
     * @return true is disabled
     */
    boolean getDisabled();

    /**
     * Control should show or hide the label
     *
     * @return true to show the label.
     */
    boolean getShowLabel();

    /**
     * Get the icon name that is applied to the control.
     *
     * @return the icon name if it is not an empty string
     */
    String getIcon();

    /**
     * Sets the icon to appear on the right of the element
     *
     * @param iconRight true to show the icon on the right
     */
    void setIconRight(boolean iconRight);

    /**
     * Get the obects function details
     *
     * @return {@link java.util.Map} of functions and commands
     */
    Map getFunctions();

    /**
     * Get before main function details
     *
     * @return {@link Event} representation of the executed event
     */
    Event getBefore();

    /**
     * Get after main function details
     *
     * @return {@link Event} representation of the executed event
     */
    Event getAfter();

    /**
     * Get main function details
     *
     * @return {@link Event} representation of the executed event
     */
    Event getMain();

    /**
     * Get function details run on load of control
     *
     * @return {@link Event} representation of the executed event
     */
    Event getOnLoad();

    /**
     * Get the message defiend to show when action is being confirmed
     *
     * @return message to display
     */
    String getConfirmation();

    /**
     * Get the control specific command sent on action
     *
     * @return command string
     */
    String getCommand();

    /**
     * Gets a map representation of this control
     * <p>
     * {@code {<br>
     * id:...,<br>
     * label:...,<br>
     * className:...,<br>
     * title:...,<br>
     * type:...,<br>
     * disable:...,<br>
     * showLabel:...,<br>
     * icon:...,<br>
     * iconRight:...,<br>
     * functions:...,<br>
     * cmd:...,<br>
     * }}
     *
     * @return map representation of the object
     */
    Map getObject();

    /**
     * Set the class names to be set on the control
     *
     * @param className class names to add
     */
    void setClassNames(String className);

    /**
     * Set the label to appear on the control
     *
     * @param label label to use
     */
    void setLabel(String label);

    /**
     * Set the disabled state of the form element
     *
     * @param disabled true to disable the control
     */
    void setDisabled(boolean disabled);

    /**
     * Set to display the label of the form element
     *
     * @param showLabel true to display the label
     */
    void setShowLabel(boolean showLabel);

    /**
     * Set the {@link com.valbevan.fusionreactor.plugin.template.page.controls.IControl.Icon} to display on the element
     *
     * @param icon Icon to display
     */
    void setIcon(Icon icon);

    /**
     * Set the icon by string to display on the element
     *
     * @param icon Icon to display
     */
    void setIcon(String icon);

    /**
     * Set a function to execute before the main function in the control.
     *
     * @param before the function to execute
     * @param params String params to supply to function
     */
    void setBefore(String before, String... params);

    /**
     * Set a function to execute after the main function in the control.
     *
     * @param after the function to execute
     * @param params String params to supply to function
     */
    void setAfter(String after, String... params);

    /**
     * Set the main function in the control.
     *
     * @param main   the function to execute
     * @param params String params to supply to function
     */
    void setEventFunction(String main, String... params);

    /**
     * Set a function to execute when control loads, after it has been placed in the page.
     *
     * @param onLoad the function to execute
     * @param params String params to supply to function
     */
    void setOnLoad(String onLoad, String... params);

    /**
     * Set the message to display on the confirmation message
     *
     * @param confirmationString string message to display
     */
    void setConfirmation(String confirmationString);

    /**
     * Sets the command argument for the element.
     *
     * @param command string value from user input that needs processing
     */
    void setCommand(String command);

}
