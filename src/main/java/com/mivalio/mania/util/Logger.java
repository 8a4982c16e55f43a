package com.mivalio.mania.util;

import static com.badlogic.gdx.Gdx.app;

import java.util.Locale;

public class Logger {

    /**
     * A String is used as is, a Class gives its simple name, and any other object gives its
     * class's simple name; null gives "null".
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

    public static void log(Object tagObject, String s) {
        app.log(tagOf(tagObject), s);
    }

    public static void logException(Object tagObject, String s, Exception e) {
        app.log(tagOf(tagObject), s, e);
    }

    public static void errorFormatted(Object tagObject, String fmt, Object[] args) {
        // Locale.US keeps the formatted numbers the same on every device locale.
        error(tagObject, String.format(Locale.US, fmt, args));
    }

    public static void debug(Object tagObject, String s) {
        app.debug(tagOf(tagObject), s);
    }

    public static void error(Object tagObject, String s) {
        app.error(tagOf(tagObject), s);
    }
}
