/*
 * Substitutes arguments into the "{}" placeholders of a message template, in order, turning each
 * argument into text with the project's Objects.toString.
 */
package org.vellador.util.slf4j;

public class Loggers {

    private static final String ARG_PLACEHOLDER = "{}";

    private static final int ARG_PLACEHOLDER_LEN = ARG_PLACEHOLDER.length();

    public static String format(String format, Object arg) {
        return format(format, new Object[] { arg });
    }

    public static String format(String format, Object... args) {
        // Starting at minus the placeholder length makes the first copied substring begin at index
        // 0.
        int prevArgIndex = -ARG_PLACEHOLDER_LEN;
        int argIndex = format.indexOf(ARG_PLACEHOLDER);
        if (argIndex == -1) {
            return format;
        }

        StringBuilder message = new StringBuilder(format.length() * 2);

        int i = 0;

        while (prevArgIndex < format.length()) {
            message.append(format.substring(prevArgIndex + ARG_PLACEHOLDER_LEN, argIndex));

            // Placeholders beyond the arguments are dropped and surplus arguments are ignored; for
            // example "a{}b" with x gives "a", x, then "b".
            if (i < args.length && argIndex < format.length()) {
                message.append(org.vellador.util.lang.Objects.toString(args[i]));
            }

            prevArgIndex = argIndex;

            argIndex = format.indexOf(ARG_PLACEHOLDER, argIndex + ARG_PLACEHOLDER_LEN);
            if (argIndex == -1) {
                // Using the template length as a final sentinel copies the trailing text and then
                // ends the loop.
                argIndex = format.length();
            }

            i++;
        }

        return message.toString();
    }
}
