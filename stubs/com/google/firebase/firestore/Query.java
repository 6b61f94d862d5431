/*
 * Stand-in for a Firestore query (Firebase is not served): equality filters, one order and a limit
 * over the documents of a collection of the in-memory store.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    final List<Object[]> filters;
    final String orderField;
    final Direction direction;
    final long limit;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(firestore, path, more, orderField, direction, limit);
    }

    /**
     * A second orderBy replaces the first here, whereas Firestore adds it as a further sort key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, filters, field, direction, limit);
    }

    /**
     * A limit of zero or less gives no documents here; Firestore throws for it.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, filters, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.documentsOf(path)) {
            boolean matches = orderField == null || document.data.get(orderField) != null;
            for (Object[] filter : filters) {
                matches &= compare(document.data.get((String) filter[0]), filter[1]) == 0;
            }
            if (matches) result.add(document);
        }
        // Without orderBy, results stay in first-write order, and ties keep that order too, where
        // Firestore orders by document ID.
        if (orderField != null) {
            Comparator<QueryDocumentSnapshot> order = (a, b) -> compare(a.data.get(orderField), b.data.get(orderField));
            result.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        while (result.size() > limit) result.remove(result.size() - 1);
        return Tasks.forResult(new QuerySnapshot(result));
    }

    /** Numbers compare by value, whatever their type; other values by their natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return Objects.equals(a, b) ? 0 : 1;
    }
}
