/*
 * Stand-in for a Firestore document reference (Firebase is not served): writes to the in-memory
 * store.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore) {
            firestore.documents.remove(path);
            firestore.write(path, data, false);
        }
        return Tasks.forResult(null);
    }

    /** Fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        try {
            firestore.write(path, Collections.singletonMap(field, value), true);
            return Tasks.forResult(null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }
}
