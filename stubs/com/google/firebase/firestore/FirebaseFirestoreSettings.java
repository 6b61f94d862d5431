/*
 * Stand-in for Firestore's settings (Firebase is not served). The in-memory store has nothing to
 * persist, so the two flags the app sets change nothing.
 */
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    public static final class Builder {
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public Builder setTimestampsInSnapshotsEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
