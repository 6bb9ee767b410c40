/*
 * Holds four accident-detection settings as an immutable Thrift struct and converts it to and from
 * a Thrift Protocol. Values are set on AccidentConfigV2Builder, which starts from fixed defaults,
 * and build() copies them into the final fields. The shared ADAPTER reads fields by id and wire
 * type into a fresh builder, so any field that is absent, of the wrong type or out of range keeps
 * its default. When writing, the adapter emits only non-null fields and ends with a stop marker,
 * which the read loop needs in order to finish.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class AccidentConfigV2 {
    /**
     * Any of these may be null if a builder setter was given null; write() then leaves that field
     * off the wire.
     */
    public final Boolean sendIntermediateCallback;
    public final Boolean sendConfidenceNumber;
    public final UploadLevel accidentLevelForRawDataUpload;
    public final Boolean sendMaxAccuracyConfirmationCallback;

    /**
     * One stateless instance, assigned in the static block; write(Protocol) casts it to the
     * concrete adapter type.
     */
    public static final Adapter<AccidentConfigV2, AccidentConfigV2.AccidentConfigV2Builder> ADAPTER;

    /**
     * Mutable and not synchronized; a single builder should be filled and built by one thread at a
     * time.
     */
    public static final class AccidentConfigV2Builder implements StructBuilder<AccidentConfigV2> {
        private Boolean sendIntermediateCallback;
        private Boolean sendConfidenceNumber;
        private UploadLevel accidentLevelForRawDataUpload;
        private Boolean sendMaxAccuracyConfirmationCallback;

        /**
         * Setters accept null and return the builder so calls can be chained.
         */
        public AccidentConfigV2.AccidentConfigV2Builder setSendIntermediateCallback(Boolean sendIntermediateCallback) {
            this.sendIntermediateCallback = sendIntermediateCallback;
            return this;
        }

        public AccidentConfigV2.AccidentConfigV2Builder setSendConfidenceNumber(Boolean sendConfidenceNumber) {
            this.sendConfidenceNumber = sendConfidenceNumber;
            return this;
        }

        public AccidentConfigV2.AccidentConfigV2Builder setAccidentLevelForRawDataUpload(UploadLevel accidentLevelForRawDataUpload) {
            this.accidentLevelForRawDataUpload = accidentLevelForRawDataUpload;
            return this;
        }

        public AccidentConfigV2.AccidentConfigV2Builder setSendMaxAccuracyConfirmationCallback(Boolean sendMaxAccuracyConfirmationCallback) {
            this.sendMaxAccuracyConfirmationCallback = sendMaxAccuracyConfirmationCallback;
            return this;
        }

        /**
         * These defaults become the struct's values for any field that a read does not find,
         * because read(Protocol) always starts from a new builder.
         */
        public AccidentConfigV2Builder() {
            this.sendIntermediateCallback = Boolean.FALSE;
            this.sendConfidenceNumber = Boolean.FALSE;
            this.accidentLevelForRawDataUpload = UploadLevel.HighSeverityNearAccident;
            this.sendMaxAccuracyConfirmationCallback = Boolean.TRUE;
        }

        @Override
        public void reset() {
            this.sendIntermediateCallback = Boolean.FALSE;
            this.sendConfidenceNumber = Boolean.FALSE;
            this.accidentLevelForRawDataUpload = UploadLevel.HighSeverityNearAccident;
            this.sendMaxAccuracyConfirmationCallback = Boolean.TRUE;
        }

        @Override
        public AccidentConfigV2 build() {
            return new AccidentConfigV2(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof AccidentConfigV2)) return false;
        AccidentConfigV2 that = (AccidentConfigV2) obj;
        // Each field matches when both sides are null or when equals holds; a null on only one
        // side makes the structs unequal.
        return (this.sendIntermediateCallback == that.sendIntermediateCallback || (this.sendIntermediateCallback != null && this.sendIntermediateCallback.equals(that.sendIntermediateCallback)))
            && (this.sendConfidenceNumber == that.sendConfidenceNumber || (this.sendConfidenceNumber != null && this.sendConfidenceNumber.equals(that.sendConfidenceNumber)))
            && (this.accidentLevelForRawDataUpload == that.accidentLevelForRawDataUpload || (this.accidentLevelForRawDataUpload != null && this.accidentLevelForRawDataUpload.equals(that.accidentLevelForRawDataUpload)))
            && (this.sendMaxAccuracyConfirmationCallback == that.sendMaxAccuracyConfirmationCallback || (this.sendMaxAccuracyConfirmationCallback != null && this.sendMaxAccuracyConfirmationCallback.equals(that.sendMaxAccuracyConfirmationCallback)));
    }

    @Override
    public int hashCode() {
        // Seeds with the first field's hash XOR 16777619, then for each later field multiplies by
        // -2128831035 with int wraparound and XORs in that field's hash; null counts as 0. The
        // same four fields are used as in equals, which keeps the two consistent.
        int h1 = (sendIntermediateCallback == null ? 0 : sendIntermediateCallback.hashCode()) ^ 16777619;
        h1 = h1 * -2128831035 ^ (sendConfidenceNumber == null ? 0 : sendConfidenceNumber.hashCode());
        h1 = h1 * -2128831035 ^ (accidentLevelForRawDataUpload == null ? 0 : accidentLevelForRawDataUpload.hashCode());
        h1 = h1 * -2128831035 ^ (sendMaxAccuracyConfirmationCallback == null ? 0 : sendMaxAccuracyConfirmationCallback.hashCode());
        return h1 * -2128831035;
    }

    /**
     * Private, so build() is the only way to obtain an instance.
     */
    private AccidentConfigV2(final AccidentConfigV2Builder builder) {
        this.sendIntermediateCallback = builder.sendIntermediateCallback;
        this.sendConfidenceNumber = builder.sendConfidenceNumber;
        this.accidentLevelForRawDataUpload = builder.accidentLevelForRawDataUpload;
        this.sendMaxAccuracyConfirmationCallback = builder.sendMaxAccuracyConfirmationCallback;
    }

    @Override
    public String toString() {
        // Labels use the snake_case wire names that write() emits, not the Java field names.
        return "AccidentConfigV2{"
            + "send_intermediate_callback=" + this.sendIntermediateCallback
            + ", send_confidence_number=" + this.sendConfidenceNumber
            + ", accident_level_for_raw_data_upload=" + this.accidentLevelForRawDataUpload
            + ", send_max_accuracy_confirmation_callback=" + this.sendMaxAccuracyConfirmationCallback
            + "}";
    }

    /**
     * Requires ADAPTER to be the concrete adapter class, which the static block guarantees.
     */
    public void write(final Protocol protocol) throws IOException {
        ((AccidentConfigV2.AccidentConfigV2Adapter) ADAPTER).write(protocol, this);
    }

    static final class AccidentConfigV2Adapter implements Adapter<AccidentConfigV2, AccidentConfigV2Builder> {
        private AccidentConfigV2Adapter() {}

        @Override
        public AccidentConfigV2 read(final Protocol protocol, final AccidentConfigV2Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata fieldHeader = protocol.readFieldBegin();
                // A type id of 0 marks the end of the struct; any other header is followed by that
                // field's data.
                if (fieldHeader.typeId == 0) {
                    break;
                }
                switch (fieldHeader.fieldId) {
                    case 1:
                        // If a known field id arrives with an unexpected type, its data is skipped
                        // and the builder keeps its default for that field.
                        if (fieldHeader.typeId == 2) {
                            builder.setSendIntermediateCallback(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldHeader.typeId);
                        }
                        break;
                    case 2:
                        if (fieldHeader.typeId == 2) {
                            builder.setSendConfidenceNumber(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldHeader.typeId);
                        }
                        break;
                    case 3:
                        if (fieldHeader.typeId == 8) {
                            // Maps the wire int back to an UploadLevel constant; this mapping must
                            // match the value each constant writes in write().
                            int value = protocol.readI32();
                            UploadLevel upload_level = null;
                            switch(value) {
                                case 0:
                                    upload_level = UploadLevel.NoUpload;
                                    break;
                                case 1:
                                    upload_level = UploadLevel.Accident;
                                    break;
                                case 2:
                                    upload_level = UploadLevel.HighSeverityNearAccident;
                                    break;
                                case 3:
                                    upload_level = UploadLevel.All;
                                    break;
                            }
                            // Values outside 0 to 3 leave upload_level null, so no setter is
                            // called. For example, 7 on the wire leaves HighSeverityNearAccident
                            // from a fresh builder.
                            if (upload_level != null) {
                                builder.setAccidentLevelForRawDataUpload(upload_level);
                            }
                        } else {
                            ProtocolUtil.skip(protocol, fieldHeader.typeId);
                        }
                        break;
                    case 4:
                        if (fieldHeader.typeId == 2) {
                            builder.setSendMaxAccuracyConfirmationCallback(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldHeader.typeId);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so data holding extra fields can still be
                        // read.
                        ProtocolUtil.skip(protocol, fieldHeader.typeId);
                }
                // Called after every field, including skipped ones, to keep the protocol's field
                // bookkeeping balanced.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public AccidentConfigV2 read(final Protocol protocol) throws IOException {
            // A new builder makes every field start at the constructor defaults.
            return this.read(protocol, new AccidentConfigV2.AccidentConfigV2Builder());
        }

        @Override
        public void write(final Protocol protocol, final AccidentConfigV2 adapter$struct) throws IOException {
            protocol.writeStructBegin("AccidentConfigV2");
            // Fields are written in id order 1 to 4, and a null field is left out entirely instead
            // of being written as a default.
            if (adapter$struct.sendIntermediateCallback != null) {
                protocol.writeFieldBegin("send_intermediate_callback", 1, (byte) 2);
                protocol.writeBool((boolean) adapter$struct.sendIntermediateCallback);
                protocol.writeFieldEnd();
            }
            if (adapter$struct.sendConfidenceNumber != null) {
                protocol.writeFieldBegin("send_confidence_number", 2, (byte) 2);
                protocol.writeBool((boolean) adapter$struct.sendConfidenceNumber);
                protocol.writeFieldEnd();
            }
            if (adapter$struct.accidentLevelForRawDataUpload != null) {
                protocol.writeFieldBegin("accident_level_for_raw_data_upload", 3, (byte) 8);
                // Writes the enum's value field, not its ordinal, and read() decodes that number.
                protocol.writeI32(adapter$struct.accidentLevelForRawDataUpload.value);
                protocol.writeFieldEnd();
            }
            if (adapter$struct.sendMaxAccuracyConfirmationCallback != null) {
                protocol.writeFieldBegin("send_max_accuracy_confirmation_callback", 4, (byte) 2);
                protocol.writeBool((boolean) adapter$struct.sendMaxAccuracyConfirmationCallback);
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the read loop, so it must follow the last field.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    static {
        ADAPTER = new AccidentConfigV2.AccidentConfigV2Adapter();
    }
}
