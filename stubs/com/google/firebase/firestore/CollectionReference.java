/*
 * Stand-in for a Firestore collection (Firebase is not served): a query over all its documents.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), null, Direction.ASCENDING, Long.MAX_VALUE);
    }

    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
