package br.com.raldazo.taxifonedriver.service;

import android.location.Address;

import br.com.raldazo.taxifonedriver.util.StringUtil;

public final class AddressService {

    private AddressService() {
    }

    /**
     * Street, number, neighbourhood, city, state and postal code on one line, separated by commas;
     * the parts the address lacks are left out.
     */
    public static String formatAddress(Address address) {
        final StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getThoroughfare(), address.getSubThoroughfare(), address.getSubLocality(),
                address.getSubAdminArea(), address.getAdminArea(), address.getPostalCode()}) {
            if (!StringUtil.isNullOrEmpty(part)) {
                text.append(text.length() == 0 ? "" : ", ").append(part);
            }
        }
        return text.toString();
    }
}
