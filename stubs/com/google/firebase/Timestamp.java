/*
 * Stand-in for Firebase's Timestamp (Firebase is not served): a point in time as the Firestore
 * stand-in stores it.
 */
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    private final long millis;

    public Timestamp(Date date) {
        millis = date.getTime();
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }
}
