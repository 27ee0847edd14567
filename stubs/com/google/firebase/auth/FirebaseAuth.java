package com.google.firebase.auth;

/**
 * Plain stand-in for Firebase's sign-in service, which can't be had here. The app only declares a
 * field of it.
 */
public class FirebaseAuth {
}
