/*
 * Stand-in for Firebase Auth, a sign-in service: anonymous sign-in always completes and sets the
 * current user.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult() { });
    }
}
