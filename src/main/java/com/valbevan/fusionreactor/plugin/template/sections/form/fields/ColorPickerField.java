package com.valbevan.fusionreactor.plugin.template.sections.form.fields;

import com.valbevan.fusionreactor.plugin.template.helper.Formatter;
import com.valbevan.fusionreactor.plugin.template.page.controls.IControl;

import java.awt.Color;
import java.security.InvalidParameterException;

/**
 * The type Color picker field.
 *
 */
public final class ColorPickerField extends FieldImpl {

    /**
     * Kept so getColor() returns the Color object. The string value is derived from it in
     * setValue(Color).
     */
    private Color color;

    /**
     * Instantiates a new Color picker field.
     *
     * @param id    the id
     * @param label the label
     * @param info  the info
     * @param color the value
     */
    public ColorPickerField(String id, String label, String info, Color color) {
        super(id, IControl.Type.color, label);
        setInfo(info);
        setValue(color);
    }

    /**
     * Turns the 0-255 alpha into a fraction. For example, 128 gives about 0.502 before
     * Formatter.round.
     */
    private static double getAlpha(Color color) {
        int alpha = color.getAlpha();
        return Formatter.round(alpha / 255.0);
    }

    /** {@inheritDoc}
     * This must be a comma separated String of rgb(a) integers, this will
     * get converted to an rgba() color
     */
    @Override
    @Deprecated
    public void setValue(String value) {

        // Throws InvalidParameterException for a null string, a wrong part count or a non-integer
        // part.
        Color color = parseColor(value);
        setValue(color);
    }

    /**
     * Sets value.
     *
     * @param color the value
     */
    public void setValue(Color color) {
        this.color = color;
        // For example, Color(255, 0, 0, 255) gives "rgba(255,0,0,1.0)" before rounding, assuming
        // round keeps 1.0.
        String val = "rgba(" + color.getRed()+ ","+ color.getGreen()+
                ","+ color.getBlue() + "," + getAlpha(color) +")";
        super.setValue(val);
    }


    /**
     * Gets color.
     *
     * @return the color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Parse String in the format of r,b,g or r,b,g,a to a color object
     *
     * @param value string to parse to a color
     * @return a new color
     */
    public static Color parseColor(String value) {
        // if value is null throw error
        if (value == null) {
            throw new InvalidParameterException("value must be a comma separated string of integers between 0-255. value was: " + value);
        }

        // split drops trailing empty parts, so "1,2,3," counts as three parts. Parts are not
        // trimmed, so "1, 2, 3" fails with a NumberFormatException.
        String[] split = value.split(",");
        // if 4 items split try to parse it as a 4 int color
        if (split.length == 4) {
            try {
                // Values outside 0-255 make Color throw IllegalArgumentException. That exception
                // is not caught or wrapped here.
                return new Color(Integer.valueOf(split[0]),
                        Integer.valueOf(split[1]),
                        Integer.valueOf(split[2]),
                        Integer.valueOf(split[3]));
            } catch (NumberFormatException nfe) {
                InvalidParameterException ipe = new InvalidParameterException("value must be a comma separated " +
                        "string of integers between 0-255. value was: " + value);
                ipe.initCause(nfe);
                throw ipe;
            }
            // if only 3 items split try to parse it as a 3 int color
        } else if (split.length == 3) {

            try {
                return new Color(Integer.valueOf(split[0]),
                        Integer.valueOf(split[1]),
                        Integer.valueOf(split[2]));
            } catch (NumberFormatException nfe) {
                InvalidParameterException ipe = new InvalidParameterException("value must be a comma separated " +
                        "string of integers between 0-255. value was: " + value);
                ipe.initCause(nfe);
                throw ipe;
            }

            // we have no match, therefore throw an exception
        } else {
            throw new InvalidParameterException("value must be a comma separated string of integers between 0-255. value was: " + value);
        }
    }

    /**
     * Parses the string of form rgba(r,g,b,a) or rgb(r,g,b)
     *
     * @param colorFromUi a string of the form rgba(r,g,b,a) or rgb(r,g,b)
     * @return String of form "r,g,b,a"
     * where r,g,b are ints between 0 and 255 and a is the alpha scaled to an int between 0 and 255
     */
    public static String parseColorIn(String colorFromUi) {
        //use number format exceptions to validate input
        String pref = "rgb(";
        // This checks the prefix only. A null input throws NullPointerException, and the last
        // character is dropped without being checked.
        if (colorFromUi.startsWith("rgba")) {
            pref = "rgba(";
        }
        // For example, "rgba(10, 20, 30, 0.5)" gives "10, 20, 30, 0.5". The parts are trimmed
        // below.
        String color = colorFromUi.substring(pref.length(), colorFromUi.length() - 1);

        String[] split = color.split(",");
        if (split.length == 3) {
            // A missing alpha means fully opaque: "1.0" becomes 255.
            split = new String[] {split[0], split[1], split[2], "1.0"};
        }
        if (split.length != 4) {
            throw new InvalidParameterException("The parameter should be in the format of r,g,b,a");
        }
        double alpha = Double.valueOf(split[3].trim());
        // The cast truncates the value, so 0.5 gives 127.5 and then 127. This turns the UI's 0-1
        // alpha back into 0-255.
        int alphaVal = (int) (alpha * 255);
        return split[0].trim() + "," + split[1].trim() + "," + split[2].trim() + "," + alphaVal;
    }


    /**
     * Parse color string.
     *
     * @param color the color
     * @return the string
     */
    public static String parseColor(Color color) {
        // The alpha is written as a 0-255 integer, so parseColor(String) reads the result back.
        return color.getRed() +
                "," + color.getGreen() +
                "," + color.getBlue() +
                "," + color.getAlpha();
    }
}
