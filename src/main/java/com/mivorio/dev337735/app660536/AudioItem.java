/*
 * Parcelable type with no state: writing to a parcel stores nothing, and reading one back yields a
 * fresh empty instance through the private constructor.
 */
package com.mivorio.dev337735.app660536;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    private AudioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /**
     * Static creator that the platform looks up to rebuild instances.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
