/*
 * Static wrappers over the libGDX application logger that turn any object into a tag before
 * logging at log, debug or error level.
 */
package com.mivalio.mania.util;

import static com.badlogic.gdx.Gdx.app;

import java.util.Locale;

public class Logger {

    /**
     * A null tag becomes "null" and a String is used as is. A Class gives its simple name, and any
     * other object gives its class's simple name, so passing a NodeQueue instance tags the message
     * NodeQueue.
     */
    private static String tagOf(Object tagObject) {
        if (tagObject == null) {
            return "null";
        }
        if (tagObject instanceof String) {
            return (String) tagObject;
        }

        if (tagObject instanceof Class) {
            return ((Class) tagObject).getSimpleName();
        }

        return tagObject.getClass().getSimpleName();
    }

    public static void log(Object tagObject, String message) {
        app.log(tagOf(tagObject), message);
    }

    public static void logException(Object tagObject, String message, Exception e) {
        app.log(tagOf(tagObject), message, e);
    }

    public static void errorFormatted(Object tagObject, String fmt, Object[] args) {
        // Locale.US fixes number formatting whatever the device locale, so %.2f always prints a
        // decimal point.
        error(tagObject, String.format(Locale.US, fmt, args));
    }

    public static void debug(Object tagObject, String message) {
        app.debug(tagOf(tagObject), message);
    }

    public static void error(Object tagObject, String message) {
        app.error(tagOf(tagObject), message);
    }
}
