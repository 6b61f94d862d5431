/*
 * Stand-in for a Firestore document snapshot (Firebase is not served): a copy of a document's
 * fields. Numbers are read as any number type, as Firestore does.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data.containsKey(field);
    }

    public <T> T get(String field, Class<T> type) {
        return type.cast(data.get(field));
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) data.get(field);
        return value == null ? null : value.longValue();
    }

    public Double getDouble(String field) {
        Number value = (Number) data.get(field);
        return value == null ? null : value.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) data.get(field);
    }
}
