/*
 * Records a move from one drive state to another and can be passed through an Android Parcel. Each
 * state is written as its enum name, or as null when absent. CREATOR rebuilds the object through
 * the private constructor, which reads the two names in the order they were written. Either state
 * may be null after a round trip.
 */
package com.gallevo.sdk.detection;

import android.os.Parcel;
import android.os.Parcelable;

public class StateTransition implements Parcelable {
    public static final Parcelable.Creator<StateTransition> CREATOR = new Parcelable.Creator<StateTransition>() {
        @Override // android.os.Parcelable.Creator
        public StateTransition createFromParcel(Parcel parcel) {
            return new StateTransition(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public StateTransition[] newArray(int size) {
            return new StateTransition[size];
        }
    };
    private DriveState fromState;
    private DriveState toState;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Calls name() on the state, so this needs a non-null fromState; the same holds for
     * getToStateName.
     */
    public String getFromStateName() {
        return this.fromState.name();
    }

    public String getToStateName() {
        return this.toState.name();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        DriveState from = this.fromState;
        parcel.writeString(from == null ? null : from.name());
        DriveState to = this.toState;
        parcel.writeString(to != null ? to.name() : null);
    }

    /**
     * Reads in the same order as writeToParcel, from first and then to. A null name is read
     * back as a null state.
     */
    private StateTransition(Parcel parcel) {
        String from = parcel.readString();
        // DriveState.valueOf throws IllegalArgumentException for a name that matches no constant.
        this.fromState = from == null ? null : DriveState.valueOf(from);
        String to = parcel.readString();
        this.toState = to == null ? null : DriveState.valueOf(to);
    }

    public StateTransition(DriveState fromState, DriveState toState) {
        this.fromState = fromState;
        this.toState = toState;
    }
}
