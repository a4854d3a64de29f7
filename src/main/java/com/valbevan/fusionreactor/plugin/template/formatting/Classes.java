package com.valbevan.fusionreactor.plugin.template.formatting;

/**
 * Only holds constants and a static helper; the private constructor blocks instances and outside
 * subclasses.
 */
public abstract class Classes {
    /**
     * Every constant starts with a space so it can be appended straight onto an existing class
     * string.
     */
    public static final String LEFT = " left";
    public static final String CENTER = " center";
    public static final String RIGHT = " right";

    public static final String ALERT_ERROR = " alert alert-error";
    public static final String ALERT_SUCCESS = " alert alert-success";
    public static final String ALERT_WARNING = " alert alert-warn";
    public static final String ALERT_TERMINATED = " alert alert-terminated";
    public static final String ALERT_DEADLOCK = " alert alert-deadlock";
    public static final String ALERT_TIMEDWAIT = " alert alert-timedwait";
    public static final String ALERT_RUNNABLE = " alert alert-runnable";
    public static final String ALERT_WAIT = " alert alert-wait";
    public static final String ALERT_BLOCKED = " alert alert-blocked";
    public static final String ALERT_INFO = " alert alert-info";

    public static final String WARNING = " warning";
    public static final String ERROR = " error";
    public static final String INFO = " info";
    public static final String SUCCESS = " success";
    public static final String HIGH = " high";
    public static final String LOW = " low";
    public static final String MEDIUM = " medium";
    public static final String NONE = " none";
    public static final String SELECT_ALL = " selectAll";
    public static final String SELECT_ALL_FUNCTION = " selectAllFunction";

    /**
     * Will determine the class based on the value and a set of thresholds
     * @param value - The value to check
     * @param low - The low value, used to determine if value is above or not
     * @param med - The med value, used to determine if value is above or not
     * @param high - The high value, used to determine if value is above or not
     * @return - The css class (not formatted)
     */
    public static String determineClass(double value, double low, double med, double high) {
        // no classes for small numbers
        if (value < low) {
            return NONE;
        }

        // Each band includes its lower bound and excludes its upper one. With low=10, med=50,
        // high=90: 9 gives NONE, 10 gives LOW, 50 gives MEDIUM, 90 gives HIGH.
        if (value >= low && value  < med) {
            return LOW;
        }

        if (value >= med && value < high) {
            return MEDIUM;
        }

        // Also reached for a NaN value, because every comparison with NaN is false. Thresholds are
        // assumed ordered low <= med <= high; otherwise bands collapse toward HIGH.
        return HIGH;
    }

    private Classes() {}

}
