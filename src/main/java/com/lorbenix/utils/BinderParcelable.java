/*
 * Carries one IBinder inside a Parcel: writeToParcel writes it as a strong binder, and CREATOR
 * rebuilds an instance by reading it back.
 */
package com.lorbenix.utils;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {

    /**
     * Holds whatever readStrongBinder returned, which can be null.
     */
    IBinder binder;

    BinderParcelable(Parcel in) {
        binder = in.readStrongBinder();
    }

    @Override
    public int describeContents() {
        // No file descriptors are flagged as contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public static final Creator<BinderParcelable> CREATOR = new Creator<BinderParcelable>() {
        @Override
        public BinderParcelable createFromParcel(Parcel in) {
            return new BinderParcelable(in);
        }

        @Override
        public BinderParcelable[] newArray(int size) {
            return new BinderParcelable[size];
        }
    };
}
