// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (firebase-iid), which is not
// served here. It has no behaviour.
package com.google.firebase.iid;

/**
 * An app instance's id service.
 */
public class FirebaseInstanceId {
}
