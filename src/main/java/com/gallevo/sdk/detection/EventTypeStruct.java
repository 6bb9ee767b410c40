package com.gallevo.sdk.detection;

import java.io.IOException;

/**
 * Holds one optional EventType2, written as field 1 of type 8 under the name "eventType".
 */
public final class EventTypeStruct {
    public static final jw.a_2<EventTypeStruct, EventTypeStructBuilder> ADAPTER = new EventTypeStructAdapter();
    public final EventType2 eventType;

    public static final class EventTypeStructBuilder implements jw.b_2<EventTypeStruct> {
        private EventType2 eventType;

        @Override
        public Object build() {
            return new EventTypeStruct(this);
        }

        @Override
        public void reset() {
            // Clears the field so a reused builder does not carry a previous value into the next
            // struct.
            this.eventType = null;
        }

        public EventTypeStructBuilder setEventType(EventType2 value) {
            this.eventType = value;
            return this;
        }
    }

    static final class EventTypeStructAdapter implements jw.a_2 {
        private EventTypeStructAdapter() {
        }

        @Override
        public Object read(kw.g_2 protocol) throws IOException {
            return readFrom(protocol, new EventTypeStructBuilder());
        }

        public Object read(kw.g_2 protocol, jw.b_2 builder) throws IOException {
            return readFrom(protocol, (EventTypeStructBuilder) builder);
        }

        public EventTypeStruct readFrom(kw.g_2 protocol, EventTypeStructBuilder builder) throws IOException {
            protocol.Y();
            while (true) {
                kw.c_2 field = protocol.D0();
                byte type = field.b;
                // Field type 0 marks the end of the struct, and the struct is built at that point.
                if (type == 0) {
                    protocol.O();
                    return new EventTypeStruct(builder);
                }
                // Only field 1 of type 8 is known; anything else is skipped.
                if (field.c != 1) {
                    mw.a_2.a(protocol, type);
                } else if (type == 8) {
                    // A code for which fromCode gives null leaves eventType unset instead of
                    // failing the read.
                    EventType2 value = EventType2.fromCode(protocol.U1());
                    if (value != null) {
                        builder.setEventType(value);
                    }
                } else {
                    mw.a_2.a(protocol, type);
                }
                protocol.r1();
            }
        }

        public void write(kw.g_2 protocol, Object value) throws IOException {
            EventTypeStruct struct = (EventTypeStruct) value;
            protocol.I0("ZDREventTypeStruct");
            // A null eventType writes no field, so the struct reads back with eventType null.
            if (struct.eventType != null) {
                protocol.b1("eventType", 1, (byte) 8);
                protocol.h0(struct.eventType.code);
                protocol.n1();
            }
            protocol.X();
            protocol.V0();
        }
    }

    EventTypeStruct(EventTypeStructBuilder builder) {
        this.eventType = builder.eventType;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof EventTypeStruct)) {
            return false;
        }
        EventTypeStruct other = (EventTypeStruct) o;
        EventType2 thisType = this.eventType;
        EventType2 otherType = other.eventType;
        // Two structs whose eventType is null are equal.
        return (thisType == otherType || (thisType != null && thisType.equals(otherType))) == true;
    }

    public int hashCode() {
        EventType2 type = this.eventType;
        // A null eventType hashes from 0, which keeps equal structs with null types at the same
        // hash.
        return ((type == null ? 0 : type.hashCode()) ^ 16777619) * (-2128831035);
    }

    public String toString() {
        return "ZDREventTypeStruct{eventType=" + this.eventType + "}";
    }

    public void write(kw.g_2 protocol) throws IOException {
        ((EventTypeStructAdapter) ADAPTER).write(protocol, this);
    }
}
