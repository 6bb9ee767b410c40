/*
 * Holds the upload conditions for one event type, the type itself plus three flags (wifi only,
 * charging only, debug upload only), and cannot be changed once built. Instances come from
 * DataTypeUploadConfigBuilder.build(), which copies the builder's fields. The nested adapter reads
 * a config from a Thrifty Protocol by filling a builder field by field, and writes it back with
 * the same field ids. equals and hashCode both cover all four fields and treat null as a value, so
 * configs can serve as map keys or set members. On the wire the flags use field ids 1 to 3 and
 * dataType uses 4, whatever the declaration order.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.util.ProtocolUtil;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;


import java.io.IOException;

public final class DataTypeUploadConfig {
    /** Type of data similar to event type. */
    public final EventType dataType;

    /** Indicates whether or not events should be uploaded only when device is connected to wifi */
    public final Boolean onlyOnWifi;

    /**
     * Indicates whether or not events should be uploaded only when device is being charged
     */
    public final Boolean onlyWhenCharging;

    /**
     * Indicates whether or not events should be uploaded only when device's upload mode
     * is set to debug
     */
    public final Boolean onlyOnDebugUpload;

    /**
     * Checks the four fields in turn and returns false at the first mismatch, so reaching the end
     * means all four matched. Two nulls or the same reference count as equal. A null on this side
     * against a non-null on the other returns false. Otherwise the value's equals decides, which
     * also fails for a non-null here against a null there, because equals(null) is false.
     */
    @Override
    public boolean equals(Object other) { // Do a field by field comparision
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof DataTypeUploadConfig)) {
            return false;
        }

        DataTypeUploadConfig other_DataTypeUploadConfig = (DataTypeUploadConfig) other;
        boolean result = true;

        if (this.dataType == other_DataTypeUploadConfig.dataType) {
            result = result && true;
        } else if (this.dataType != null) {
            if (this.dataType.equals(other_DataTypeUploadConfig.dataType)) {
                result = result && true;
            } else {
                return false;
            }
        } else {
            return false;
        }

        if (this.onlyOnWifi == other_DataTypeUploadConfig.onlyOnWifi) {
            result = result && true;
        } else if (this.onlyOnWifi != null) {
            if (this.onlyOnWifi.equals(other_DataTypeUploadConfig.onlyOnWifi)) {
                result = result && true;
            } else {
                return false;
            }
        } else {
            return false;
        }

        if (this.onlyWhenCharging == other_DataTypeUploadConfig.onlyWhenCharging) {
            result = result && true;
        } else if (this.onlyWhenCharging != null) {
            if (this.onlyWhenCharging.equals(other_DataTypeUploadConfig.onlyWhenCharging)) {
                result = result && true;
            } else {
                return false;
            }
        } else {
            return false;
        }

        if (this.onlyOnDebugUpload == other_DataTypeUploadConfig.onlyOnDebugUpload) {
            result = result && true;
        } else if (this.onlyOnDebugUpload != null) {
            if (this.onlyOnDebugUpload.equals(other_DataTypeUploadConfig.onlyOnDebugUpload)) {
                result = result && true;
            } else {
                return false;
            }
        } else {
            return false;
        }

        return result;
    }

    /**
     * Starts from hashSeed and, for each field in declaration order, XORs in that field's hash and
     * multiplies by hashMultiplier, letting int overflow wrap around. Field order therefore
     * affects the result. Configs that are equal under equals have the same field hashes and so
     * get the same code.
     */
    @Override
    public int hashCode() { // FNV-style mixing of the field hashes, null fields count as 0
        final int hashSeed = 0x01000193;
        final int hashMultiplier = 0x811c9dc5;
        int hashCode = hashSeed;

        hashCode = (hashCode ^ (this.dataType == null ? 0 : dataType.hashCode())) * hashMultiplier;

        hashCode = (hashCode ^ (this.onlyOnWifi == null ? 0 : onlyOnWifi.hashCode())) * hashMultiplier;

        hashCode = (hashCode ^ (this.onlyWhenCharging == null ? 0 : onlyWhenCharging.hashCode())) * hashMultiplier;

        hashCode = (hashCode ^ (this.onlyOnDebugUpload == null ? 0 : onlyOnDebugUpload.hashCode())) * hashMultiplier;

        return hashCode;
    }

    /*
    *********************************************************************************************************************
    * Constructor.
    *********************************************************************************************************************
    */
    DataTypeUploadConfig(DataTypeUploadConfigBuilder builder) {
        // Copies the builder's values by reference without any checks, so dataType may be null;
        // later changes to the builder do not reach this instance.
        this.dataType          = builder.dataType;
        this.onlyOnWifi        = builder.onlyOnWifi;
        this.onlyWhenCharging  = builder.onlyWhenCharging;
        this.onlyOnDebugUpload = builder.onlyOnDebugUpload;
    }

    /**
     * Prints the flags under their wire names (only_on_wifi and so on) but dataType under its Java
     * name; null fields print as "null".
     */
    @Override
    public String toString() {
        return
            "DataTypeUploadConfig{" +
            "dataType" + "=" + dataType + ", " +
                "only_on_wifi" + "=" + onlyOnWifi + ", " +
                "only_when_charging" + "=" +
            onlyWhenCharging + ", " +
                "only_on_debug_upload" + "=" + onlyOnDebugUpload +
                "}";
    }


    /*
    *********************************************************************************************************************
    * Serializes this object.
    *********************************************************************************************************************
    */
    public void write(Protocol writer) throws IOException {
        ((DataTypeUploadConfigAdapter) ADAPTER).write(writer, this);
    }

    /**
     * The adapter that reads and writes the object.
     */
    public static final Adapter<DataTypeUploadConfig, DataTypeUploadConfigBuilder> ADAPTER = new DataTypeUploadConfigAdapter();


    /*
     *********************************************************************************************************************
     * An adapter class that implements methods to serialize and deserialize a DataTypeUploadConfig object.
     *********************************************************************************************************************
     */
    static final class DataTypeUploadConfigAdapter implements Adapter<DataTypeUploadConfig, DataTypeUploadConfigBuilder> {
        /**
         * Only the enclosing class can create it, which it does once for ADAPTER.
         */
        private DataTypeUploadConfigAdapter() {}

        /**
         * Reads fields until the stop marker and sets them on the given builder, which is not
         * reset first: a field absent from the input keeps whatever value the builder already
         * held. With a fresh builder, missing flags come out FALSE and a missing dataType stays
         * null. Returns builder.build() after readStructEnd.
         */
        public DataTypeUploadConfig parseConfig(Protocol reader, DataTypeUploadConfigBuilder builder) throws
                IOException {
            reader.readStructBegin();

            while (true) {
                FieldMetadata extractedField = reader.readFieldBegin();

                // Type id 0 is the field-stop marker written by writeFieldStop, and it ends the
                // struct.
                if (extractedField.typeId == 0) {
                    break;
                }

                switch (extractedField.fieldId) {
                    // Field 4 carries dataType as an I32 (type id 8). A code that
                    // EventType.fromValue maps to null is dropped, and the builder keeps its
                    // previous dataType.
                    case 4: {
                        if (extractedField.typeId == 8) {
                            int eventTypeInt = reader.readI32();
                            EventType eventType = EventType.fromValue(eventTypeInt);

                            if (eventType != null) {
                                builder.setDataType(eventType);
                            }
                        } else {
                            // A field with the expected id but an unexpected type is skipped
                            // whole, so the reader stays aligned on the next field.
                            ProtocolUtil.skip(reader, extractedField.typeId);
                        }

                        break;
                    }

                    // Fields 1 to 3 are the booleans (type id 2): wifi, charging and debug upload.
                    case 1: {
                        if (extractedField.typeId == 2) {
                            builder.setOnlyOnWifi(reader.readBool());
                        } else {
                            ProtocolUtil.skip(reader, extractedField.typeId);
                        }

                        break;
                    }

                    case 2: {
                        if (extractedField.typeId == 2) {
                            builder.setOnlyWhenCharging(reader.readBool());
                        } else {
                            ProtocolUtil.skip(reader, extractedField.typeId);
                        }

                        break;
                    }

                    case 3: {
                        if (extractedField.typeId == 2) {
                            Boolean onlyOnDebugUpload = reader.readBool();
                            builder.setOnlyOnDebugUpload(onlyOnDebugUpload);
                        } else {
                            ProtocolUtil.skip(reader, extractedField.typeId);
                        }

                        break;
                    }

                    // Unknown field ids are skipped, so input carrying extra fields still parses.
                    default: {
                        ProtocolUtil.skip(reader, extractedField.typeId);
                    }
                }

                // readFieldEnd runs after every field, skipped ones included, to keep the
                // protocol's field framing balanced.
                reader.readFieldEnd();
            }

            reader.readStructEnd();

            return builder.build();
        }

        /**
         * Parses into a new builder, so any flag absent from the input defaults to FALSE.
         */
        @Override public DataTypeUploadConfig read(Protocol reader) throws IOException {
            return read(reader, new DataTypeUploadConfigBuilder());
        }

        /**
         * Lets a caller reuse a builder; values left from an earlier use survive for fields
         * missing from this input unless reset() was called.
         */
        public DataTypeUploadConfig read(Protocol reader,
                                                          DataTypeUploadConfigBuilder builder) throws
                IOException {
            return parseConfig(reader, builder);
        }

        /**
         * Writes only the non-null fields, each with the id and type id that parseConfig expects,
         * then the stop marker. A null flag is left out and therefore reads back as FALSE through
         * read(reader), not as null.
         */
        public void write(Protocol writer, DataTypeUploadConfig object) throws IOException {
            DataTypeUploadConfig record = object;

            writer.writeStructBegin("DataTypeUploadConfig");

            if (record.dataType != null) {
                writer.writeFieldBegin("dataType", 4, (byte) 8);
                writer.writeI32(record.dataType.value);
                writer.writeFieldEnd();
            }

            if (record.onlyOnWifi != null) {
                writer.writeFieldBegin("only_on_wifi", 1, (byte) 2);
                writer.writeBool(record.onlyOnWifi);
                writer.writeFieldEnd();
            }

            if (record.onlyWhenCharging != null) {
                writer.writeFieldBegin("only_when_charging", 2, (byte) 2);
                writer.writeBool(record.onlyWhenCharging);
                writer.writeFieldEnd();
            }

            if (record.onlyOnDebugUpload != null) {
                writer.writeFieldBegin("only_on_debug_upload", 3, (byte) 2);
                writer.writeBool(record.onlyOnDebugUpload);
                writer.writeFieldEnd();
            }

            // parseConfig's loop ends only on this stop field.
            writer.writeFieldStop();
            writer.writeStructEnd();
        }
    }


  /*
   *********************************************************************************************************************
   * Builder for DataTypeUploadConfig objects.
   *********************************************************************************************************************
   */
    public static final class DataTypeUploadConfigBuilder implements
            StructBuilder<DataTypeUploadConfig> {
        /**
         * Null until set; there is no default event type.
         */
        private EventType dataType;


        private Boolean onlyOnWifi;


        private Boolean onlyWhenCharging;


        private Boolean onlyOnDebugUpload;

        /**
         * Flags start as FALSE rather than null, so a config built without calling any setter has
         * three false flags and a null dataType.
         */
        public DataTypeUploadConfigBuilder() {
            this.onlyOnWifi = Boolean.FALSE;
            this.onlyWhenCharging = Boolean.FALSE;
            this.onlyOnDebugUpload = Boolean.FALSE;
        }

        /**
         * Restores exactly the constructor's state, so one builder can be reused across parses.
         */
        public void reset() {
            this.dataType = null;

            this.onlyOnWifi = Boolean.FALSE;
            this.onlyWhenCharging = Boolean.FALSE;
            this.onlyOnDebugUpload = Boolean.FALSE;
        }

        /**
         * Setters return this for chaining and accept null, which build() passes through
         * unchanged.
         */
        public DataTypeUploadConfigBuilder setDataType(EventType dataType) {
            this.dataType = dataType;

            return this;
        }

        public DataTypeUploadConfigBuilder setOnlyOnWifi(Boolean onlyOnWifi) {
            this.onlyOnWifi = onlyOnWifi;

            return this;
        }

        public DataTypeUploadConfigBuilder setOnlyWhenCharging(Boolean onlyWhenCharging) {
            this.onlyWhenCharging = onlyWhenCharging;

            return this;
        }

        public DataTypeUploadConfigBuilder setOnlyOnDebugUpload(Boolean onlyOnDebugUpload) {
            this.onlyOnDebugUpload = onlyOnDebugUpload;

            return this;
        }

        /**
         * Each call creates a new instance from the current values; the builder can still be
         * changed afterward.
         */
        public DataTypeUploadConfig build() {
            return new DataTypeUploadConfig(this);
        }
    }
}
