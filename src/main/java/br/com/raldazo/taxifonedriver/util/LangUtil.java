package br.com.raldazo.taxifonedriver.util;

public final class LangUtil {

    private LangUtil() {
    }

    /**
     * One line naming the throwable and its message, e.g. "ConnectException: Connection refused".
     */
    public static String createThrowableSummary(Throwable throwable) {
        final String message = throwable.getMessage();
        return throwable.getClass().getSimpleName() + (StringUtil.isNullOrEmpty(message) ? "" : ": " + message);
    }
}
