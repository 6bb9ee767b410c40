/*
 * Wraps one optional drive event type in an immutable Thrift struct, with a builder and a Thrifty
 * adapter that converts it to and from a protocol. Reading walks the fields until the stop marker
 * and fills the builder only from field 1 of type 8 whose code maps to a known DriveEventType;
 * everything else is skipped. Writing emits that field only when it is set, and always ends with a
 * stop marker.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Holds one optional DriveEventType, written as field 1 of type 8 under the name "eventType".
 */
public final class EventTypeStruct {
    /**
     * Shared adapter; it holds no state, and write(Protocol) casts and delegates to it.
     */
    public static final Adapter<EventTypeStruct, EventTypeStructBuilder> ADAPTER = new EventTypeStructAdapter();
    public final DriveEventType eventType;

    public static final class EventTypeStructBuilder implements StructBuilder<EventTypeStruct> {
        private DriveEventType eventType;

        @Override
        public EventTypeStruct build() {
            return new EventTypeStruct(this);
        }

        @Override
        public void reset() {
            this.eventType = null;
        }

        public EventTypeStructBuilder setEventType(DriveEventType value) {
            this.eventType = value;
            return this;
        }
    }

    /**
     * Converts between the protocol's field stream and EventTypeStruct; the two read overloads
     * both end in readFrom.
     */
    static final class EventTypeStructAdapter implements Adapter {
        private EventTypeStructAdapter() {
        }

        @Override
        public Object read(Protocol protocol) throws IOException {
            return readFrom(protocol, new EventTypeStructBuilder());
        }

        public Object read(Protocol protocol, StructBuilder builder) throws IOException {
            return readFrom(protocol, (EventTypeStructBuilder) builder);
        }

        public EventTypeStruct readFrom(Protocol protocol, EventTypeStructBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                byte type = field.typeId;
                // Type id 0 is Thrift's stop marker; at that point the builder's current contents
                // become the struct.
                if (type == 0) {
                    protocol.readStructEnd();
                    return new EventTypeStruct(builder);
                }
                // Only field 1 of type 8 is known; anything else is skipped.
                if (field.fieldId != 1) {
                    ProtocolUtil.skip(protocol, type);
                } else if (type == 8) {
                    // When fromCode returns null for an unknown code the field stays unset, so an
                    // unknown event type reads back as absent rather than failing.
                    DriveEventType value = DriveEventType.fromCode(protocol.readI32());
                    if (value != null) {
                        builder.setEventType(value);
                    }
                } else {
                    ProtocolUtil.skip(protocol, type);
                }
                // Called for skipped fields as well, keeping the protocol's field begin and end
                // calls paired.
                protocol.readFieldEnd();
            }
        }

        public void write(Protocol protocol, Object value) throws IOException {
            EventTypeStruct struct = (EventTypeStruct) value;
            protocol.writeStructBegin("ZDREventTypeStruct");
            // An absent event type writes no field at all, which reads back as null.
            if (struct.eventType != null) {
                protocol.writeFieldBegin("eventType", 1, (byte) 8);
                protocol.writeI32(struct.eventType.code);
                protocol.writeFieldEnd();
            }
            // Always written, so the reader loop ends even when the struct is empty.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Copies the builder's value, so later changes to the builder do not affect this struct.
     */
    EventTypeStruct(EventTypeStructBuilder builder) {
        this.eventType = builder.eventType;
    }

    /**
     * Two structs are equal when both event types are null or both are equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof EventTypeStruct)) {
            return false;
        }
        EventTypeStruct other = (EventTypeStruct) o;
        DriveEventType thisType = this.eventType;
        DriveEventType otherType = other.eventType;
        return (thisType == otherType || (thisType != null && thisType.equals(otherType))) == true;
    }

    public int hashCode() {
        DriveEventType type = this.eventType;
        // Consistent with equals: a null event type hashes to 16777619 * -2128831035 with int
        // overflow, the same for every empty struct.
        return ((type == null ? 0 : type.hashCode()) ^ 16777619) * (-2128831035);
    }

    public String toString() {
        return "ZDREventTypeStruct{eventType=" + this.eventType + "}";
    }

    public void write(Protocol protocol) throws IOException {
        ((EventTypeStructAdapter) ADAPTER).write(protocol, this);
    }
}
