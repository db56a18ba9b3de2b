/*
 * Groups shared size, count and message constants; the private constructor prevents creating
 * instances.
 */
package com.rennono.values;

public class Values {

    /**
     * HomePage uses these as the stage's minimum width and height.
     */
    public static final double MINIMUM_WIDTH = 800;
    public static final double MINIMUM_HEIGHT = 600;

    public static final double SIDE_PANE_WIDTH = 50;
    public static final double MINIMUM_RADIUS = 50;
    public static final double UPPER_PANE_HEIGHT = 100;

    public static final int circleNumber = 5;

    public static final String ERROR_MESSAGE = "Connection problem occured. You were logged out.";

    /**
     * CustomTextArea uses these as both its minimum and maximum size.
     */
    public static final int DETAILS_FIELD_WIDTH = 300;
    public static final int DETAILS_FIELD_HEIGHT = 150;

    private Values() {

    }
}
