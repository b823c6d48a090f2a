// Stand-in for GMS's SafeParcelReader, which only a library Parcelable creator in the tree calls; compile-only bodies.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public final class SafeParcelReader {
    public static int validateObjectHeader(Parcel parcel) {
        return parcel.dataSize();
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    /**
     * Reads nothing; the GMS reader moves past the field.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return parcel.readBundle();
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
    }
}
