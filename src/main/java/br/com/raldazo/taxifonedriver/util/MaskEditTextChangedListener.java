package br.com.raldazo.taxifonedriver.util;

import android.widget.EditText;

/**
 * Applies a mask such as "###.###.###-##" to an EditText as the user types: '#' takes the next digit,
 * any other character is inserted once a digit follows it. Other characters typed are dropped.
 */
public class MaskEditTextChangedListener {

    private final String mask;
    private final EditText editText;
    private boolean updating;

    public MaskEditTextChangedListener(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The setText below calls back here; that call is skipped.
        if (updating) {
            updating = false;
            return;
        }
        final String digits = s.toString().replaceAll("\\D", "");
        final StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            masked.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        if (!masked.toString().equals(s.toString())) {
            updating = true;
            editText.setText(masked);
            editText.setSelection(masked.length());
        }
    }
}
