// Stand-in for Firebase's instance id (com.google.firebase.iid.FirebaseInstanceId), which gives the
// device token that the messaging service uses to reach this app. Here the token is a random one,
// made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
