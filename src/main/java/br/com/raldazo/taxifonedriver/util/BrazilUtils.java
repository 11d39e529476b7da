package br.com.raldazo.taxifonedriver.util;

public final class BrazilUtils {

    private BrazilUtils() {
    }

    /**
     * Checks a CPF by its two check digits. Punctuation is ignored, so "111.444.777-35" is accepted;
     * numbers made of one repeated digit are rejected.
     */
    public static boolean isCPF(String cpf) {
        final String digits = cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.chars().distinct().count() == 1) {
            return false;
        }
        return checkDigit(digits, 9) == digits.charAt(9) - '0' && checkDigit(digits, 10) == digits.charAt(10) - '0';
    }

    /**
     * The check digit that follows the first length digits.
     */
    private static int checkDigit(String digits, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (digits.charAt(i) - '0') * (length + 1 - i);
        }
        final int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
