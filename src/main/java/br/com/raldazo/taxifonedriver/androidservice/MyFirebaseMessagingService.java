package br.com.raldazo.taxifonedriver.androidservice;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Firebase messaging glue; the sign-up sends this device's token so the company can reach it.
 */
public class MyFirebaseMessagingService {

    public static String getFirebaseInstanceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
