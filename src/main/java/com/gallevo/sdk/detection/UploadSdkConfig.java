/*
 * Holds user upload settings as an immutable Thrift struct and converts it to and from a Thrifty
 * Protocol. UploadSdkConfigBuilder collects values starting from defaults, and build hands itself
 * to the private constructor, which wraps the collections read-only. The adapter's write emits
 * each non-null field under a fixed id and wire type and ends with a field stop. decodeFields
 * reads fields back into a builder until that stop, skipping unknown ids and type mismatches.
 * Nested DataTypeUploadConfig and DebugDataTypeUploadConfig structs are decoded inline, while
 * EventDataUploadConfig is read through its own adapter.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.protocol.MapMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config to set user upload behaviour.
 */
public final class UploadSdkConfig {

/**
 * Single codec instance; the instance write method casts it back to UploadSdkConfigAdapter to
 * reach its typed write.
 */
public static final Adapter<UploadSdkConfig, UploadSdkConfigBuilder> ADAPTER
    = new UploadSdkConfigAdapter();

// enabled_types can be set to any of the values of enum type EventType.
public final List<EventType> enabledTypes;

// Whether or not to upload the trip data at the end of the trip.
public final Boolean uploadAtEndOfTrip;

// Frequency of periodic uploads. The unit of measurement is minutes.
public final Integer uploadFrequencyMinutes;

/**
 * Thrift field 4. The builder defaults it to false, so a decoded config holds false when the field
 * is absent from the stream.
 */
public final Boolean summaryOnly;

/**
 * Thrift field 5; also defaults to false through the builder when not sent.
 */
public final Boolean fullUploadOnAccident;

// Set if we only upload data when on wifi.
public final Boolean uploadOnlyOnWifi;

// Map for enabled types to the corresponding DataTypeUploadConfig.
public final Map<EventType, DataTypeUploadConfig> enabledTypesConfig;

// The DataTypeUploadConfig for enabled types.
public final List<DataTypeUploadConfig> enabledTypesUploadConfig;

/**
 * Thrift field 9; defaults to false through the builder when not sent.
 */
public final Boolean uploadRawDataOnFeedback;

/**
 * Thrift field 10, a list of structs whose only decoded member is a debug data type string; null
 * when absent.
 */
public final List<DebugDataTypeUploadConfig> enabledDebugDataTypesUploadConfig;

/**
 * Thrift field 11, a nested struct read through EventDataUploadConfig's adapter; null when absent.
 */
public final EventDataUploadConfig eventDataUploadConfig;

/**
 * Thrift field 12. It has no builder default, unlike the other booleans, so it stays null unless
 * it is sent or set.
 */
public final Boolean shouldUploadTripSummarySensorJoin;

/**
 * Compares all twelve fields pairwise. A pair matches when both are the same reference (which
 * covers both null) or the left is non-null and equals the right. Lists match only with the same
 * elements in the same order, and the map matches on its entry set.
 */
@Override
public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The class is final, so this test admits only UploadSdkConfig instances.
    if (!(o instanceof UploadSdkConfig)) return false;
    UploadSdkConfig other = (UploadSdkConfig) o;
    return ((this.enabledTypes == other.enabledTypes) || (this.enabledTypes != null && this.enabledTypes.equals(other.enabledTypes))) && ((this.uploadAtEndOfTrip == other.uploadAtEndOfTrip) || (this.uploadAtEndOfTrip != null && this.uploadAtEndOfTrip.equals(other.uploadAtEndOfTrip))) && ((this.uploadFrequencyMinutes == other.uploadFrequencyMinutes) || (this.uploadFrequencyMinutes != null && this.uploadFrequencyMinutes.equals(other.uploadFrequencyMinutes))) && ((this.summaryOnly == other.summaryOnly) || (this.summaryOnly != null && this.summaryOnly.equals(other.summaryOnly))) && ((this.fullUploadOnAccident == other.fullUploadOnAccident) || (this.fullUploadOnAccident != null && this.fullUploadOnAccident.equals(other.fullUploadOnAccident))) && ((this.uploadOnlyOnWifi == other.uploadOnlyOnWifi) || (this.uploadOnlyOnWifi != null && this.uploadOnlyOnWifi.equals(other.uploadOnlyOnWifi))) && ((this.enabledTypesConfig == other.enabledTypesConfig) || (this.enabledTypesConfig != null && this.enabledTypesConfig.equals(other.enabledTypesConfig))) && ((this.enabledTypesUploadConfig == other.enabledTypesUploadConfig) || (this.enabledTypesUploadConfig != null && this.enabledTypesUploadConfig.equals(other.enabledTypesUploadConfig))) && ((this.uploadRawDataOnFeedback == other.uploadRawDataOnFeedback) || (this.uploadRawDataOnFeedback != null && this.uploadRawDataOnFeedback.equals(other.uploadRawDataOnFeedback))) && ((this.enabledDebugDataTypesUploadConfig == other.enabledDebugDataTypesUploadConfig) || (this.enabledDebugDataTypesUploadConfig != null && this.enabledDebugDataTypesUploadConfig.equals(other.enabledDebugDataTypesUploadConfig))) && ((this.eventDataUploadConfig == other.eventDataUploadConfig) || (this.eventDataUploadConfig != null && this.eventDataUploadConfig.equals(other.eventDataUploadConfig))) && ((this.shouldUploadTripSummarySensorJoin == other.shouldUploadTripSummarySensorJoin) || (this.shouldUploadTripSummarySensorJoin != null && this.shouldUploadTripSummarySensorJoin.equals(other.shouldUploadTripSummarySensorJoin)));
}
/**
 * Folds the same twelve fields as equals, in a fixed order. For each field it XORs the field's
 * hash into the running value, using 0 for null, then multiplies by the constant, and int overflow
 * wraps silently. For example, two configs that differ only in summaryOnly (TRUE versus null)
 * diverge at the XOR of 1231 versus 0. Equal configs therefore hash equally, and the order of the
 * steps decides every hash value.
 */
@Override
public int hashCode() {
    int hashCode = 16777619;
    hashCode ^= (enabledTypes == null) ? 0 : this.enabledTypes.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (uploadAtEndOfTrip == null) ? 0 : this.uploadAtEndOfTrip.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (uploadFrequencyMinutes == null) ? 0 : this.uploadFrequencyMinutes.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (summaryOnly == null) ? 0 : this.summaryOnly.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (fullUploadOnAccident == null) ? 0 : this.fullUploadOnAccident.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (uploadOnlyOnWifi == null) ? 0 : this.uploadOnlyOnWifi.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (enabledTypesConfig == null) ? 0 : this.enabledTypesConfig.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (enabledTypesUploadConfig == null) ? 0 : this.enabledTypesUploadConfig.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (uploadRawDataOnFeedback == null) ? 0 : this.uploadRawDataOnFeedback.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (enabledDebugDataTypesUploadConfig == null) ? 0 : this.enabledDebugDataTypesUploadConfig.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (eventDataUploadConfig == null) ? 0 : this.eventDataUploadConfig.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (shouldUploadTripSummarySensorJoin == null) ? 0 : this.shouldUploadTripSummarySensorJoin.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
}

/**
 * Reachable only through build(). Non-null lists and the map are wrapped with
 * Collections.unmodifiable views over the builder's own collections, so changes made later through
 * the original references show through the built config. The boxed scalars and the nested struct
 * are taken by reference.
 */
private UploadSdkConfig(UploadSdkConfigBuilder builder) {
    this.enabledTypes = builder.enabledTypes == null? null : Collections.unmodifiableList(builder.enabledTypes);
    this.uploadAtEndOfTrip = builder.uploadAtEndOfTrip;
    this.uploadFrequencyMinutes = builder.uploadFrequencyMinutes;
    this.summaryOnly = builder.summaryOnly;
    this.fullUploadOnAccident = builder.fullUploadOnAccident;
    this.uploadOnlyOnWifi = builder.uploadOnlyOnWifi;
    this.enabledTypesConfig = builder.enabledTypesConfig == null? null : Collections.unmodifiableMap(builder.enabledTypesConfig);
    this.enabledTypesUploadConfig = builder.enabledTypesUploadConfig == null? null : Collections.unmodifiableList(builder.enabledTypesUploadConfig);
    this.uploadRawDataOnFeedback = builder.uploadRawDataOnFeedback;
    this.enabledDebugDataTypesUploadConfig = builder.enabledDebugDataTypesUploadConfig == null? null : Collections.unmodifiableList(builder.enabledDebugDataTypesUploadConfig);
    this.eventDataUploadConfig = builder.eventDataUploadConfig;
    this.shouldUploadTripSummarySensorJoin = builder.shouldUploadTripSummarySensorJoin;
}

/**
 * Labels values with the Thrift field names, not the Java names. Unset fields print as null, and
 * collection contents come from their own toString.
 */
@Override
public String toString() {
    return "UploadSdkConfig{enabled_types=" + enabledTypes + ", upload_at_end_of_trip=" + uploadAtEndOfTrip + ", upload_frequency_minutes=" + uploadFrequencyMinutes + ", summary_only=" + summaryOnly + ", full_upload_on_accident=" + fullUploadOnAccident + ", upload_only_on_wifi=" + uploadOnlyOnWifi + ", enabled_types_config=" + enabledTypesConfig + ", enabled_types_upload_config=" + enabledTypesUploadConfig + ", upload_raw_data_on_feedback=" + uploadRawDataOnFeedback + ", enabled_debug_data_types_upload_config=" + enabledDebugDataTypesUploadConfig + ", event_data_upload_config=" + eventDataUploadConfig + ", should_upload_trip_summary_sensor_join=" + shouldUploadTripSummarySensorJoin + "}";
}

/**
 * Writes this config to the given protocol.
 */
public void write(Protocol protocolStream) throws IOException {
    ((UploadSdkConfigAdapter) ADAPTER).write(protocolStream, this);
}

/**
 * Stateless codec. Its private constructor leaves creation to UploadSdkConfig, which makes the
 * single ADAPTER.
 */
static final class UploadSdkConfigAdapter implements Adapter {
    private UploadSdkConfigAdapter() {
    }

    /**
     * Decodes into a caller-supplied builder, so absent fields keep whatever that builder already
     * holds rather than fresh defaults. Passing any other builder type fails the cast with
     * ClassCastException.
     */
    public Object read(Protocol protocolStream, 
                       StructBuilder builder)
        throws IOException {
        return decodeFields(protocolStream, (UploadSdkConfigBuilder) builder);
    }

    /**
     * Writes the struct header, then for each non-null field a header with its Thrift name, id and
     * type code, the value and a field end. Null fields are left out entirely, so a reader
     * rebuilds them from builder defaults. For example, a config whose uploadFrequencyMinutes is
     * null decodes back as 60.
     */
    public void write(Protocol protocolStream, 
                      Object data)
    throws IOException {
        UploadSdkConfig uploadSdkConfig = (UploadSdkConfig) data;
        protocolStream.writeStructBegin("UploadSdkConfig");
        // Type code 15 is Thrift's list. The element type 8 (i32) carries each EventType as its
        // int value, so the enum's numbers are what cross the wire.
        if (uploadSdkConfig.enabledTypes != null)  {
            protocolStream.writeFieldBegin("enabled_types", 1, (byte) 15);
            protocolStream.writeListBegin((byte) 8, uploadSdkConfig.enabledTypes.size());
            for (EventType entry0 : uploadSdkConfig.enabledTypes) {
                protocolStream.writeI32(entry0.value);
            }
            protocolStream.writeListEnd();
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.uploadAtEndOfTrip != null)  {
            // Type code 2 is Thrift's bool; the Boolean is unboxed here, which the null check
            // above makes possible.
            protocolStream.writeFieldBegin("upload_at_end_of_trip", 2, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.uploadAtEndOfTrip);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.uploadFrequencyMinutes != null)  {
            // Type code 8 (i32) carries the minutes as sent, with no range check on either side.
            protocolStream.writeFieldBegin("upload_frequency_minutes", 3, (byte) 8);
            protocolStream.writeI32(uploadSdkConfig.uploadFrequencyMinutes);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.summaryOnly != null)  {
            protocolStream.writeFieldBegin("summary_only", 4, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.summaryOnly);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.fullUploadOnAccident != null)  {
            protocolStream.writeFieldBegin("full_upload_on_accident", 5, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.fullUploadOnAccident);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.uploadOnlyOnWifi != null)  {
            protocolStream.writeFieldBegin("upload_only_on_wifi", 6, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.uploadOnlyOnWifi);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.enabledTypesConfig != null)  {
            // Type code 13 is a map. Its header declares i32 keys (8), struct values (12) and the
            // entry count. Each entry writes the key's int value, then the value struct through
            // DataTypeUploadConfig's adapter.
            protocolStream.writeFieldBegin("enabled_types_config", 7, (byte) 13);
            protocolStream.writeMapBegin((byte) 8, (byte) 12, uploadSdkConfig.enabledTypesConfig.size());
            for (Map.Entry<EventType, DataTypeUploadConfig> entry0 : uploadSdkConfig.enabledTypesConfig.entrySet()) {
                EventType key1 = entry0.getKey();
                DataTypeUploadConfig value1 = entry0.getValue();
                protocolStream.writeI32(key1.value);
                ((DataTypeUploadConfig.DataTypeUploadConfigAdapter) DataTypeUploadConfig.ADAPTER).write(protocolStream, value1);
            }
            protocolStream.writeMapEnd();
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.enabledTypesUploadConfig != null)  {
            // List of structs (element type 12), each written through DataTypeUploadConfig's
            // adapter in list order.
            protocolStream.writeFieldBegin("enabled_types_upload_config", 8, (byte) 15);
            protocolStream.writeListBegin((byte) 12, uploadSdkConfig.enabledTypesUploadConfig.size());
            for (DataTypeUploadConfig entry0 : uploadSdkConfig.enabledTypesUploadConfig) {
                ((DataTypeUploadConfig.DataTypeUploadConfigAdapter) DataTypeUploadConfig.ADAPTER).write(protocolStream, entry0);
            }
            protocolStream.writeListEnd();
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.uploadRawDataOnFeedback != null)  {
            protocolStream.writeFieldBegin("upload_raw_data_on_feedback", 9, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.uploadRawDataOnFeedback);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.enabledDebugDataTypesUploadConfig != null)  {
            // Same list-of-structs layout, written through DebugDataTypeUploadConfig.ADAPTER
            // directly, without a cast.
            protocolStream.writeFieldBegin("enabled_debug_data_types_upload_config", 10, (byte) 15);
            protocolStream.writeListBegin((byte) 12, uploadSdkConfig.enabledDebugDataTypesUploadConfig.size());
            for (DebugDataTypeUploadConfig entry0 : uploadSdkConfig.enabledDebugDataTypesUploadConfig) {
                DebugDataTypeUploadConfig.ADAPTER.write(protocolStream, entry0);
            }
            protocolStream.writeListEnd();
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.eventDataUploadConfig != null)  {
            // Type code 12 marks a nested struct, written whole between this field's begin and
            // end.
            protocolStream.writeFieldBegin("event_data_upload_config", 11, (byte) 12);
            ((EventDataUploadConfig.EventDataUploadConfigAdapter) EventDataUploadConfig.ADAPTER).write(protocolStream, uploadSdkConfig.eventDataUploadConfig);
            protocolStream.writeFieldEnd();
        }
        if (uploadSdkConfig.shouldUploadTripSummarySensorJoin != null)  {
            protocolStream.writeFieldBegin("should_upload_trip_summary_sensor_join", 12, (byte) 2);
            protocolStream.writeBool(uploadSdkConfig.shouldUploadTripSummarySensorJoin);
            protocolStream.writeFieldEnd();
        }
        // The stop header is what ends the reader's loop in decodeFields, which breaks on a typeId
        // of 0. Without it, a reader would keep parsing past this struct.
        protocolStream.writeFieldStop();
        protocolStream.writeStructEnd();
    }

    /**
     * Starts from a new builder, so absent fields take its defaults: uploadAtEndOfTrip true,
     * uploadFrequencyMinutes 60, and false for the other booleans except
     * shouldUploadTripSummarySensorJoin, which stays null.
     */
    @Override
    public Object read
        (Protocol protocolStream) throws IOException {
        return decodeFields(protocolStream, new UploadSdkConfigBuilder());
    }

    /**
     * Reads field headers until a stop header and dispatches on the field id. A known id is
     * decoded only when its wire type matches what write emits. Otherwise, and for any unknown id,
     * ProtocolUtil.skip consumes the value so the next header lines up. A field that appears twice
     * overwrites the earlier value in the builder.
     */
    public UploadSdkConfig decodeFields(Protocol protocolStream, 
                                        UploadSdkConfigBuilder builder)
        throws IOException {
        protocolStream.readStructBegin();
        while (true) {
            FieldMetadata fieldHeader = protocolStream.readFieldBegin();
            // A typeId of 0 is the stop marker that write emits through writeFieldStop.
            if (fieldHeader.typeId == 0) {
                break;
            }
            switch (fieldHeader.fieldId) {
                case 1:  {
                    if (fieldHeader.typeId == 15) {
                        ListMetadata entry0;
                        entry0 = protocolStream.readListBegin();
                        // Capacity comes from the declared count, but the final size can be
                        // smaller; see below.
                        List<EventType> value0 = new ArrayList<EventType>(entry0.size);
                        for (int i0 = 0; i0 < entry0.size; i0++) {
                            EventType enum_value0 = EventType.fromValue(protocolStream.readI32());
                            // Unrecognised ints decode to null and are dropped. A wire list of
                            // three values with one unknown yields a two-element list.
                            if (enum_value0 != null) {
                                value0.add(enum_value0);
                            }
                        }
                        protocolStream.readListEnd();
                        builder.setEnabledTypes(value0);
                    } else {
                        // On a type mismatch the value is skipped and the builder keeps its prior
                        // value for this field, which is the default when the builder is fresh.
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 2:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setUploadAtEndOfTrip(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 3:  {
                    if (fieldHeader.typeId == 8) {
                        int value0;
                        value0 = protocolStream.readI32();
                        // Any int is accepted, including zero or negative values, and the setter
                        // autoboxes it.
                        builder.setUploadFrequencyMinutes(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 4:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setSummaryOnly(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 5:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setFullUploadOnAccident(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 6:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setUploadOnlyOnWifi(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 7:  {
                    if (fieldHeader.typeId == 13) {
                        MapMetadata entry0;
                        entry0 = protocolStream.readMapBegin();
                        // HashMap sized from the declared entry count; fewer entries may end up
                        // stored.
                        Map<EventType, DataTypeUploadConfig> value0 = new HashMap<EventType, DataTypeUploadConfig>(entry0.size);
                        for (int i0 = 0; i0 < entry0.size; i0++) {
                            EventType key1;
                            key1 = EventType.fromValue(protocolStream.readI32());
                            DataTypeUploadConfig value1;
                            DataTypeUploadConfig.DataTypeUploadConfigBuilder typeBound2;
                            typeBound2 = new DataTypeUploadConfig.DataTypeUploadConfigBuilder();
                            // The value struct is decoded inline here, with the same
                            // stop-terminated loop as the outer struct.
                            protocolStream.readStructBegin();
                            while (true) {
                                FieldMetadata fieldHeader2 = protocolStream.readFieldBegin();
                                if (fieldHeader2.typeId == 0) {
                                    break;
                                }
                                switch (fieldHeader2.fieldId) {
                                    case 1:  {
                                        // Inner fields 1 to 3 are booleans, each read only when
                                        // its type code is 2 and skipped otherwise.
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyOnWifi(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 2:  {
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyWhenCharging(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 3:  {
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyOnDebugUpload(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 4:  {
                                        if (fieldHeader2.typeId == 8) {
                                            int value2 = protocolStream.readI32();
                                            // An unknown data type value is read and discarded,
                                            // leaving the builder's data type unset.
                                            EventType enum_value2 = EventType.fromValue(value2);
                                            if (enum_value2 != null) { 
                                                typeBound2.setDataType(enum_value2);
                                            }
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    default:  {
                                        // Unknown inner field ids are skipped so that newer fields
                                        // do not break decoding.
                                        ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        break;
                                    }
                                }
                                // readFieldEnd follows every inner field, whether it was decoded
                                // or skipped.
                                protocolStream.readFieldEnd();
                            }
                            protocolStream.readStructEnd();
                            // The value is built even when its key is unknown, because its bytes
                            // have already been consumed.
                            value1 = new DataTypeUploadConfig(typeBound2);
                            // Entries with an unrecognised key are dropped after being read, so
                            // the map may hold fewer entries than declared. A repeated key keeps
                            // the last value read.
                            if (key1 != null) {
                                value0.put(key1, value1);
                            }
                        }
                        protocolStream.readMapEnd();
                        builder.setEnabledTypesConfig(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 8:  {
                    if (fieldHeader.typeId == 15) {
                        ListMetadata entry0;
                        entry0 = protocolStream.readListBegin();
                        // Capacity comes from the declared count; every entry decoded below is
                        // added.
                        List<DataTypeUploadConfig> value0 = new ArrayList<DataTypeUploadConfig>(entry0.size);
                        for (int i0 = 0; i0 < entry0.size; i0++) {
                            DataTypeUploadConfig typeBound1;
                            DataTypeUploadConfig.DataTypeUploadConfigBuilder typeBound2;
                            typeBound2 = new DataTypeUploadConfig.DataTypeUploadConfigBuilder();
                            // The list elements are decoded inline with the same inner field
                            // handling as the map values above.
                            protocolStream.readStructBegin();
                            while (true) {
                                FieldMetadata fieldHeader2 = protocolStream.readFieldBegin();
                                if (fieldHeader2.typeId == 0) {
                                    break;
                                }
                                switch (fieldHeader2.fieldId) {
                                    case 1:  {
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyOnWifi(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 2:  {
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyWhenCharging(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 3:  {
                                        if (fieldHeader2.typeId == 2) {
                                            boolean value2 = protocolStream.readBool();
                                            typeBound2.setOnlyOnDebugUpload(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    case 4:  {
                                        if (fieldHeader2.typeId == 8) {
                                            int value2 = protocolStream.readI32();
                                            EventType enum_value2 = EventType.fromValue(value2);
                                            if (enum_value2 != null) { 
                                                typeBound2.setDataType(enum_value2);
                                            }
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    default:  {
                                        ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        break;
                                    }
                                }
                                protocolStream.readFieldEnd();
                            }
                            protocolStream.readStructEnd();
                            typeBound1 = new DataTypeUploadConfig(typeBound2);
                            // Every struct is kept, including one whose data type was unknown and
                            // so was never set.
                            value0.add(typeBound1);
                        }
                        protocolStream.readListEnd();
                        builder.setEnabledTypesUploadConfig(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 9:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setUploadRawDataOnFeedback(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 10:  {
                    if (fieldHeader.typeId == 15) {
                        ListMetadata entry0;
                        entry0 = protocolStream.readListBegin();
                        List<DebugDataTypeUploadConfig> value0 = new ArrayList<DebugDataTypeUploadConfig>(entry0.size);
                        for (int i0 = 0; i0 < entry0.size; i0++) {
                            DebugDataTypeUploadConfig typeBound1;
                            DebugDataTypeUploadConfig.Builder debugDataTypeUploadConfigBuilder;
                            debugDataTypeUploadConfigBuilder = new DebugDataTypeUploadConfig.Builder();
                            // Each debug config struct is decoded inline; only inner field 1 is
                            // recognised.
                            protocolStream.readStructBegin();
                            while (true) {
                                FieldMetadata fieldHeader2 = protocolStream.readFieldBegin();
                                if (fieldHeader2.typeId == 0) {
                                    break;
                                }
                                switch (fieldHeader2.fieldId) {
                                    case 1:  {
                                        // Type code 11 is Thrift's string; any other type for this
                                        // field is skipped.
                                        if (fieldHeader2.typeId == 11) {
                                            String value2 = protocolStream.readString();
                                            debugDataTypeUploadConfigBuilder.setDebugDataType(value2);
                                        } else {
                                            ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        }
                                        break;
                                    }
                                    default:  {
                                        ProtocolUtil.skip(protocolStream, fieldHeader2.typeId);
                                        break;
                                    }
                                }
                                protocolStream.readFieldEnd();
                            }
                            protocolStream.readStructEnd();
                            // A struct with no recognised field still yields a config built from
                            // an empty builder.
                            typeBound1 = new DebugDataTypeUploadConfig(debugDataTypeUploadConfigBuilder);
                            value0.add(typeBound1);
                        }
                        protocolStream.readListEnd();
                        builder.setEnabledDebugDataTypesUploadConfig(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 11:  {
                    if (fieldHeader.typeId == 12) {
                        EventDataUploadConfig value0;
                        EventDataUploadConfig.EventDataUploadConfigBuilder typeBound1;
                        typeBound1 = new EventDataUploadConfig.EventDataUploadConfigBuilder();
                        // Unlike the inline cases, no readStructBegin is issued here, so the
                        // struct framing is left to that adapter's read, which receives a fresh
                        // builder.
                        value0 = EventDataUploadConfig.ADAPTER.read(protocolStream, typeBound1);
                        builder.setEventDataUploadConfig(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                case 12:  {
                    if (fieldHeader.typeId == 2) {
                        boolean value0;
                        value0 = protocolStream.readBool();
                        builder.setShouldUploadTripSummarySensorJoin(value0);
                    } else {
                        ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    }
                    break;
                }
                default:  {
                    // Unknown top-level ids are skipped, so streams carrying newer fields still
                    // decode.
                    ProtocolUtil.skip(protocolStream, fieldHeader.typeId);
                    break;
                }
            }
            // readFieldEnd follows every field, including skipped ones, to keep the protocol's
            // framing balanced.
            protocolStream.readFieldEnd();
        }
        protocolStream.readStructEnd();
        // build wraps the builder's lists and map read-only, so the returned config shares them.
        return builder.build();
    }
}

/**
 * Builder for UploadSdkConfig.
 */
public static final class UploadSdkConfigBuilder implements StructBuilder<UploadSdkConfig> {
    /**
     * No default, so it stays null until set or decoded, and write then omits field 1.
     */
    private List<EventType> enabledTypes;
    /**
     * These initial values match reset(). Both must stay in step, because read starts from a new
     * builder while a reused builder relies on reset.
     */
    private Boolean uploadAtEndOfTrip = Boolean.valueOf(true);
    private Integer uploadFrequencyMinutes = Integer.valueOf(60);
    private Boolean summaryOnly = Boolean.FALSE;
    private Boolean fullUploadOnAccident = Boolean.FALSE;
    private Boolean uploadOnlyOnWifi = Boolean.FALSE;
    private Map<EventType, DataTypeUploadConfig> enabledTypesConfig;
    private List<DataTypeUploadConfig> enabledTypesUploadConfig;
    private Boolean uploadRawDataOnFeedback = Boolean.FALSE;
    private List<DebugDataTypeUploadConfig> enabledDebugDataTypesUploadConfig;
    private EventDataUploadConfig eventDataUploadConfig;
    /**
     * Left null by default, unlike the other booleans, so field 12 is omitted on write unless it
     * is set.
     */
    private Boolean shouldUploadTripSummarySensorJoin;

    /**
     * Restores the same values the field initialisers give, so a reused builder behaves like a new
     * one before the next decode or build.
     */
    public void reset() {
        this.enabledTypes = null;
        this.uploadAtEndOfTrip = Boolean.valueOf(true);
        this.uploadFrequencyMinutes = Integer.valueOf(60);
        this.summaryOnly = Boolean.FALSE;
        this.fullUploadOnAccident = Boolean.FALSE;
        this.uploadOnlyOnWifi = Boolean.FALSE;
        this.enabledTypesConfig = null;
        this.enabledTypesUploadConfig = null;
        this.uploadRawDataOnFeedback = Boolean.FALSE;
        this.enabledDebugDataTypesUploadConfig = null;
        this.eventDataUploadConfig = null;
        this.shouldUploadTripSummarySensorJoin = null;
    }

    /**
     * Stores the reference as given; the built config wraps this same list.
     */
    public UploadSdkConfigBuilder setEnabledTypes(List<EventType> enabledTypes) {
        this.enabledTypes = enabledTypes;
        return this;
    }

    /**
     * Null is accepted and clears the default. write then omits field 2, and a reader restores
     * true.
     */
    public UploadSdkConfigBuilder setUploadAtEndOfTrip(Boolean uploadAtEndOfTrip) {
        this.uploadAtEndOfTrip = uploadAtEndOfTrip;
        return this;
    }

    /**
     * No validation; null clears the default of 60, so field 3 is omitted on write.
     */
    public UploadSdkConfigBuilder setUploadFrequencyMinutes(Integer uploadFrequencyMinutes) {
        this.uploadFrequencyMinutes = uploadFrequencyMinutes;
        return this;
    }

    public UploadSdkConfigBuilder setSummaryOnly(Boolean summaryOnly) {
        this.summaryOnly = summaryOnly;
        return this;
    }

    public UploadSdkConfigBuilder setFullUploadOnAccident(Boolean fullUploadOnAccident) {
        this.fullUploadOnAccident = fullUploadOnAccident;
        return this;
    }

    public UploadSdkConfigBuilder setUploadOnlyOnWifi(Boolean uploadOnlyOnWifi) {
        this.uploadOnlyOnWifi = uploadOnlyOnWifi;
        return this;
    }

    /**
     * The map is stored as given; entries with null keys are never produced by decodeFields but
     * are not rejected here.
     */
    public UploadSdkConfigBuilder setEnabledTypesConfig(Map<EventType, DataTypeUploadConfig> enabledTypesConfig) {
        this.enabledTypesConfig = enabledTypesConfig;
        return this;
    }

    public UploadSdkConfigBuilder setEnabledTypesUploadConfig(List<DataTypeUploadConfig> enabledTypesUploadConfig) {
        this.enabledTypesUploadConfig = enabledTypesUploadConfig;
        return this;
    }

    public UploadSdkConfigBuilder setUploadRawDataOnFeedback(Boolean uploadRawDataOnFeedback) {
        this.uploadRawDataOnFeedback = uploadRawDataOnFeedback;
        return this;
    }

    public UploadSdkConfigBuilder setEnabledDebugDataTypesUploadConfig(List<DebugDataTypeUploadConfig> enabledDebugDataTypesUploadConfig) {
        this.enabledDebugDataTypesUploadConfig = enabledDebugDataTypesUploadConfig;
        return this;
    }

    public UploadSdkConfigBuilder setEventDataUploadConfig(EventDataUploadConfig eventDataUploadConfig) {
        this.eventDataUploadConfig = eventDataUploadConfig;
        return this;
    }

    public UploadSdkConfigBuilder setShouldUploadTripSummarySensorJoin(Boolean shouldUploadTripSummarySensorJoin) {
        this.shouldUploadTripSummarySensorJoin = shouldUploadTripSummarySensorJoin;
        return this;
    }

    /**
     * Each call makes a new config that shares this builder's collections, and the builder stays
     * usable afterwards.
     */
    public UploadSdkConfig build() {
        return new 
            UploadSdkConfig
            
            (this);
}
}
}
