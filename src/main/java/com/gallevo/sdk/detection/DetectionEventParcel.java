/*
 * Carries a detection event as an immutable set of nine values that Android can pass in a Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, must read them back in exactly that order, or values end up in the wrong
 * fields. The two enum fields travel as their constant names, and a null enum is written as a null
 * string and read back as null.
 */
package com.gallevo.sdk.detection;

import android.os.Parcel;
import android.os.Parcelable;

public class DetectionEventParcel implements Parcelable {

    private final DriveState reason;
    private final long timestamp;
    private final TripStartTrigger type;
    private final int code;
    private final String message;
    private final int priority;
    private final long expiryTimestamp;
    private final int retryCount;
    private final String tag;

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // An enum is written by name, not by ordinal, so reading depends on the constant names and
        // not on their declaration order.
        out.writeString(reason == null ? null : reason.name());
        out.writeLong(timestamp);
        out.writeString(type == null ? null : type.name());
        out.writeInt(code);
        out.writeString(message);
        out.writeInt(priority);
        // retryCount is written before expiryTimestamp; the reads of the same two fields in the
        // Parcel constructor must keep that order.
        out.writeInt(retryCount);
        out.writeLong(expiryTimestamp);
        out.writeString(tag);
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel; it forwards to
     * the private constructor.
     */
    public static final Parcelable.Creator<DetectionEventParcel> CREATOR =
        new Parcelable.Creator<DetectionEventParcel>() {
            @Override
            public DetectionEventParcel createFromParcel(Parcel source) {
                return new DetectionEventParcel(source);
            }

            @Override
            public DetectionEventParcel[] newArray(int size) {
                return new DetectionEventParcel[size];
            }
        };

    public DetectionEventParcel(DriveState reason, long timestamp,
                                TripStartTrigger type,
                                int code, String message, int priority,
                                int retryCount, long expiryTimestamp,
                                String tag) {
        this.reason = reason;
        this.timestamp = timestamp;
        this.type = type;
        this.code = code;
        this.message = message;
        this.priority = priority;
        this.retryCount = retryCount;
        this.expiryTimestamp = expiryTimestamp;
        this.tag = tag;
    }

    private DetectionEventParcel(Parcel in) {
        final String reasonName = in.readString();
        // valueOf throws IllegalArgumentException when the name read is not a DriveState constant.
        this.reason = reasonName == null ? null : DriveState.valueOf(reasonName);
        this.timestamp = in.readLong();
        final String typeName = in.readString();
        this.type = typeName == null ? null : TripStartTrigger.valueOf(typeName);
        this.code = in.readInt();
        this.message = in.readString();
        this.priority = in.readInt();
        this.retryCount = in.readInt();
        this.expiryTimestamp = in.readLong();
        this.tag = in.readString();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DriveState getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public int getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    /**
     * Needs type to be non-null; the constructors accept a null type, and calling this then throws
     * NullPointerException.
     */
    public String getTypeName() {
        return type.name();
    }

    public String getTag() {
        return tag;
    }
}
