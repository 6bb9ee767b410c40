/*
 * A protocol-buffer lite message with a single repeated field, zones, a ProtobufList of
 * ZoneDetails. Its Builder appends zones one at a time through addZones, which calls
 * makeZonesImmutable on the message and then adds to whatever list the zones field holds
 * afterward. The constructor assigns zones from cs_2.b for every instance, DEFAULT_INSTANCE
 * included. The parser is created lazily and shared.
 */
package com.google.android.libraries.navigation.internal.roadsafety;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;
import com.google.android.libraries.navigation.internal.extensionregistry.ProtobufList;
import com.google.android.libraries.navigation.internal.extensionregistry.cs_2;

public final class ZoneList extends GeneratedMessageLite<ZoneList, ZoneList.Builder> implements MessageLiteOrBuilder {

    private ZoneList() {
        this.zones = (ProtobufList) cs_2.b;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ZoneList, ZoneList.Builder> implements MessageLiteOrBuilder {

        Builder() {
            super(ZoneList.DEFAULT_INSTANCE);
        }

        public final ZoneList.Builder addZones(ZoneDetails zone) {

            // The target message is read from this.b only after this check and the possible r()
            // call, so the cast sees the value this.b holds once r() has run.
            if (!this.b.B()) {

                r();
            }
            ZoneList message = (ZoneList) this.b;
            // Rejects a null zone.
            zone.getClass();
            // This call may replace the zones field, so the add below must follow it and must go
            // through message.zones rather than a list reference saved earlier.
            message.makeZonesImmutable();
            message.zones.add(zone);
            return this;
        }
    }

    // Generated message operations, selected by index.
    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Beside its first entry, the array carries ZoneDetails.class, the element type of
                // the zones list.
                Object[] objArr = {"", ZoneDetails.class};
                return GeneratedMessageLite.a(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ZoneList();
            case 4:
                return new ZoneList.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ZoneList> parser = ZoneList.parser;
                if (parser == null) {
                    synchronized (ZoneList.class) {
                        parser = ZoneList.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ZoneList.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    final void makeZonesImmutable() {

        ProtobufList<ZoneDetails> protobufList = this.zones;
        // When c() returns true, the existing list is kept. Otherwise zones is reassigned to the
        // list GeneratedMessageLite.a returns for it.
        if (!protobufList.c()) {
            ProtobufList<ZoneDetails> protobufList2 =
                    GeneratedMessageLite.a(protobufList);
            this.zones = protobufList2;
        }
    }

    private static volatile Parser<ZoneList> parser;

    public ProtobufList<ZoneDetails> zones;

    public static final ZoneList DEFAULT_INSTANCE = new ZoneList();

    static {
        GeneratedMessageLite.a(ZoneList.class, DEFAULT_INSTANCE);
    }
}
