/*
 * Feeds fixed inputs to BrazilUtils, MaskEditTextChangedListener and AddressService and compares
 * the results. The mask runs on a real EditText, so its setText re-entry is exercised.
 */
package br.com.raldazo.taxifonedriver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import br.com.raldazo.taxifonedriver.service.AddressService;

/**
 * The sign-up form's rules: CPF check digits, the CPF mask and the one-line address.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpRulesTest {

    @Test
    public void cpfNeedsBothCheckDigitsAndElevenMixedDigits() {
        // Sums of 162 and 204 leave rests of 8 and 6, giving the check digits 3 and 5.
        assertTrue(BrazilUtils.isCPF("111.444.777-35"));
        assertTrue(BrazilUtils.isCPF("529.982.247-25"));
        assertFalse(BrazilUtils.isCPF("111.444.777-45"));
        assertFalse(BrazilUtils.isCPF("111.444.777-36"));
        // Its check digits are right, 1 and 1, so only the repeated-digit rule rejects it.
        assertFalse(BrazilUtils.isCPF("111.111.111-11"));
        // Ten digits fail the length test.
        assertFalse(BrazilUtils.isCPF("111.444.777-3"));
    }

    @Test
    public void maskPunctuatesWhileTypingAndDropsExtraDigitsAndTrailingPunctuation() {
        EditText cpf = new EditText(RuntimeEnvironment.getApplication());
        MaskEditTextChangedListener mask = new MaskEditTextChangedListener("###.###.###-##", cpf);
        // The listener is not a TextWatcher itself, so this one forwards its calls.
        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mask.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The letter is dropped, and the thirteenth digit finds the mask already full.
        for (char c : "111a444777359".toCharArray()) {
            cpf.append(String.valueOf(c));
        }
        assertEquals("111.444.777-35", cpf.getText().toString());
        // Removing the last digit leaves a text the mask already matches. Removing the next leaves
        // nine digits, and the dash goes too, since no digit follows it.
        cpf.getText().delete(13, 14);
        cpf.getText().delete(12, 13);
        assertEquals("111.444.777", cpf.getText().toString());
    }

    @Test
    public void addressLineLeavesOutMissingParts() {
        Address address = new Address(new Locale("pt", "BR"));
        address.setThoroughfare("Avenida Brasil");
        address.setSubAdminArea("Bauru");
        address.setAdminArea("SP");
        // Only street, city and state are set, so the other parts and their commas are absent.
        assertEquals("Avenida Brasil, Bauru, SP", AddressService.formatAddress(address));
    }
}
