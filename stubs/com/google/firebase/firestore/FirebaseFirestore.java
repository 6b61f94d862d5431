/*
 * Stand-in for Cloud Firestore, a server that can't be had here: a small in-memory document store
 * shared by the process, with collection and document paths, whereEqualTo, orderBy, limit, get, set
 * and update. Results come as play-services Tasks, whose listeners run on the main thread.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    /** The process's instance; null until first asked for. */
    public static FirebaseFirestore instance;

    /** Documents by their full path, in the order they were first written. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized void write(String path, Map<String, Object> fields, boolean mustExist) {
        Map<String, Object> document = documents.get(path);
        if (document == null && mustExist) throw new IllegalStateException("NOT_FOUND: " + path);
        if (document == null) documents.put(path, document = new LinkedHashMap<>());
        document.putAll(fields);
    }

    synchronized List<QueryDocumentSnapshot> documentsOf(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash).equals(collectionPath)) {
                result.add(new QueryDocumentSnapshot(path.substring(slash + 1), new LinkedHashMap<>(entry.getValue())));
            }
        }
        return result;
    }
}
