package br.com.raldazo.taxifonedriver.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns value, or orElse when value is null or empty.
     */
    public static String valueOrElse(String value, String orElse) {
        return isNullOrEmpty(value) ? orElse : value;
    }
}
