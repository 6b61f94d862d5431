/*
 * Stand-in for a Firebase Auth user (a sign-in service, not served): an anonymous user.
 */
package com.google.firebase.auth;

public class FirebaseUser {
}
