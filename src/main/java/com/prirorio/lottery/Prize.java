/*
 * Holds one prize tier's counts, odds and amount, parcels them field by field, and orders prizes
 * by amount, largest first. percentRemaining is derived from counts through
 * computePercentRemaining rather than set directly, with -1 marking an unknown count.
 */
package com.prirorio.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public class Prize implements Parcelable, Comparable
{
    public boolean eligibleForRedraw = false;
    public int numClaimed = -1;
    public int numRemaining = -1;
    public int originalTotal = -1;
    public double odds = -1D;
    public double percentRemaining = -1D;
    public double prizeAmount = -1D;

    public Prize() {}

    /**
     * Reads in writeToParcel's order; the boolean travels as an int, 1 for true and any other
     * value for false.
     */
    public Prize(Parcel in) {
        eligibleForRedraw = in.readInt() == 1 ? true : false;
        numClaimed = in.readInt();
        numRemaining = in.readInt();
        originalTotal = in.readInt();
        odds = in.readDouble();
        percentRemaining = in.readDouble();
        prizeAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt((eligibleForRedraw) ? 1 : 0);
        out.writeInt(numClaimed);
        out.writeInt(numRemaining);
        out.writeInt(originalTotal);
        out.writeDouble(odds);
        out.writeDouble(percentRemaining);
        out.writeDouble(prizeAmount);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        
        @Override
        public Prize createFromParcel(Parcel in) {
            return new Prize(in);
        }

        @Override
        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };

    public void setOdds(double odds) {
        this.odds = odds;
    }

    /**
     * Works from its arguments, not the fields of the same names, and stores a percentage: 25
     * remaining of 200 gives 0.125 times 100, which is 12.5. Either argument at -1 stores -1, and
     * an originalTotal of 0 gives infinity or NaN from double division.
     */
    public void computePercentRemaining(int numRemaining, int originalTotal) {
        if (numRemaining != -1 && originalTotal != -1) {
            double percentRemaining = (double)numRemaining / (double)originalTotal;
            this.percentRemaining = percentRemaining * 100.0D;
        }
        else {
            this.percentRemaining = -1D;
        }
    }

    /**
     * A larger prizeAmount ranks first: 500 against 100 returns -1, so an ascending sort lists
     * prizes from the biggest down; equal amounts return 0.
     */
    @Override
    public int compareTo(Object o) {
        int result = 0;

        Prize that = (Prize)o;

        if (this.prizeAmount > that.prizeAmount)
            result = -1;
        else if (this.prizeAmount < that.prizeAmount)
            result = 1;

        return result;
    }

    @Override
    public String toString() {

        return "Prize{" + "eligibleForRedraw=" + eligibleForRedraw +
                ", numClaimed=" + numClaimed +
                ", numRemaining=" + numRemaining +
                ", originalTotal=" + originalTotal +
                ", odds=" + odds +
                ", percentRemaining=" + percentRemaining +
                ", prizeAmount=" + prizeAmount +
                '}';
    }
}
