/*
 * Immutable record of logging settings: two log levels, Wi-Fi and charging checks, and retention
 * limits, built only through its Builder and converted to and from a Thrift protocol stream by
 * SdkLogConfigAdapter. Writing emits each non-null field with a fixed field id (1, 2, 4, 5, 6, 7,
 * 8) and Thrift type code, then a stop marker. Decoding reads fields until that stop marker into a
 * Builder, skips unknown ids and mismatched types, and leaves the Builder's defaults in place for
 * anything absent or unrecognized. equals and hashCode compare all seven fields with null-safe
 * checks.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class SdkLogConfig {
    /**
     * Shared adapter for this record. write(Protocol) below casts it back to SdkLogConfigAdapter, so
     * it must stay that type.
     */
    public static final Adapter<SdkLogConfig, Builder> ADAPTER = new SdkLogConfigAdapter();

    /**
     * May be null, because the Builder's default for it is null; a null value is left out on
     * write.
     */
    public final LogLevel saveLevel;

    public final LogLevel uploadLevel;

    public final FeatureAvailability wifiStateCheck;

    public final AutoStartPolicy chargingStateCheck;

    /**
     * Boxed so that null can mean "not set"; write emits it only when non-null.
     */
    public final Short maxRetentionDays;

    public final Short maxRetentionFiles;

    public final Integer maxDirectorySize;

    /**
     * read(Protocol) starts from a new Builder, so any field missing from the stream keeps the
     * Builder default, e.g. a stream holding only field 1 decodes with 30 retention days.
     */
    static final class SdkLogConfigAdapter implements Adapter {
        private SdkLogConfigAdapter() {
        }

        /**
         * Each field is written as begin, value, end. The closing writeFieldStop is the marker
         * that decode's loop stops on, so dropping it would leave the reader consuming whatever
         * follows in the stream.
         */
        public void write(Protocol protocolWriter, Object obj) throws IOException {
            SdkLogConfig struct = (SdkLogConfig) obj;
            protocolWriter.writeStructBegin("SdkLogConfig");
            if (struct.saveLevel != null) {
                // Type code 8 is Thrift I32; enum fields go over the wire as their value int, not
                // their name.
                protocolWriter.writeFieldBegin("save_level", 1, (byte) 8);
                protocolWriter.writeI32(struct.saveLevel.value);
                protocolWriter.writeFieldEnd();
            }
            if (struct.uploadLevel != null) {
                protocolWriter.writeFieldBegin("upload_level", 2, (byte) 8);
                protocolWriter.writeI32(struct.uploadLevel.value);
                protocolWriter.writeFieldEnd();
            }
            if (struct.wifiStateCheck != null) {
                protocolWriter.writeFieldBegin("wifi_state_check", 4, (byte) 8);
                protocolWriter.writeI32(struct.wifiStateCheck.value);
                protocolWriter.writeFieldEnd();
            }
            if (struct.chargingStateCheck != null) {
                protocolWriter.writeFieldBegin("charging_state_check", 5, (byte) 8);
                protocolWriter.writeI32(struct.chargingStateCheck.value);
                protocolWriter.writeFieldEnd();
            }
            if (struct.maxRetentionDays != null) {
                // Type code 6 is Thrift I16, matching the Short field; decode checks for this same
                // code before reading.
                protocolWriter.writeFieldBegin("max_retention_days", 6, (byte) 6);
                protocolWriter.writeI16(struct.maxRetentionDays);
                protocolWriter.writeFieldEnd();
            }
            if (struct.maxRetentionFiles != null) {
                protocolWriter.writeFieldBegin("max_retention_files", 7, (byte) 6);
                protocolWriter.writeI16(struct.maxRetentionFiles);
                protocolWriter.writeFieldEnd();
            }
            if (struct.maxDirectorySize != null) {
                // The directory size is written as I32 under field id 8; no field uses id 3, and
                // decode skips any field that arrives with it.
                protocolWriter.writeFieldBegin("max_directory_size", 8, (byte) 8);
                protocolWriter.writeI32(struct.maxDirectorySize);
                protocolWriter.writeFieldEnd();
            }
            protocolWriter.writeFieldStop();
            protocolWriter.writeStructEnd();
        }

        /**
         * Reads field headers in a loop. Each recognized id with the expected type goes into the
         * builder, and any other header has its value skipped so the stream stays aligned on the
         * next field.
         */
        public SdkLogConfig decode(Protocol protocolReader, Builder builder) throws IOException {
            protocolReader.readStructBegin();
            while (true) {
                FieldMetadata field = protocolReader.readFieldBegin();
                byte fieldType = field.typeId;
                // Type id 0 is the Thrift stop marker; the struct ends here and no readFieldEnd
                // follows it.
                if (fieldType == 0) {
                    protocolReader.readStructEnd();
                    return builder.create();
                }
                switch (field.fieldId) {
                    case 1:
                        // A known id carrying an unexpected type is skipped instead of read as
                        // I32, so a changed field type does not misread the bytes after it.
                        if (fieldType != 8) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            LogLevel value = LogLevel.findByValue(protocolReader.readI32());
                            // When findByValue gives null, the setter is not called and the
                            // builder keeps its current value, null for a fresh Builder.
                            if (value != null) {
                                builder.setSaveLevel(value);
                            }
                            break;
                        }
                    case 2:
                        if (fieldType != 8) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            LogLevel value2 = LogLevel.findByValue(protocolReader.readI32());
                            if (value2 != null) {
                                builder.setUploadLevel(value2);
                            }
                            break;
                        }
                    case 4:
                        if (fieldType != 8) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            int wifiValue = protocolReader.readI32();
                            FeatureAvailability wifiStateCheck = null;
                            // Wire values 0, 1 and 2 map to Never, SpecialCase and Always; any
                            // other number, e.g. 7, leaves the builder at its current value, Never
                            // by default.
                            if (wifiValue == 0) {
                                wifiStateCheck = FeatureAvailability.Never;
                            } else if (wifiValue == 1) {
                                wifiStateCheck = FeatureAvailability.SpecialCase;
                            } else if (wifiValue == 2) {
                                wifiStateCheck = FeatureAvailability.Always;
                            }
                            if (wifiStateCheck != null) {
                                builder.setWifiStateCheck(wifiStateCheck);
                            }
                            break;
                        }
                    case 5:
                        if (fieldType != 8) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            int chargingValue = protocolReader.readI32();
                            AutoStartPolicy chargingStateCheck = null;
                            // Same 0, 1, 2 mapping as the Wi-Fi field, onto AutoStartPolicy; other
                            // numbers keep the builder's value.
                            if (chargingValue == 0) {
                                chargingStateCheck = AutoStartPolicy.Never;
                            } else if (chargingValue == 1) {
                                chargingStateCheck = AutoStartPolicy.SpecialCase;
                            } else if (chargingValue == 2) {
                                chargingStateCheck = AutoStartPolicy.Always;
                            }
                            if (chargingStateCheck != null) {
                                builder.setChargingStateCheck(chargingStateCheck);
                            }
                            break;
                        }
                    case 6:
                        if (fieldType != 6) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            // The I16 value is stored as read, so negative counts pass through
                            // unchanged.
                            builder.setMaxRetentionDays(Short.valueOf(protocolReader.readI16()));
                            break;
                        }
                    case 7:
                        if (fieldType != 6) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            builder.setMaxRetentionFiles(Short.valueOf(protocolReader.readI16()));
                            break;
                        }
                    case 8:
                        if (fieldType != 8) {
                            ProtocolUtil.skip(protocolReader, fieldType);
                            break;
                        } else {
                            builder.setMaxDirectorySize(Integer.valueOf(protocolReader.readI32()));
                            break;
                        }
                    // Unknown field ids are skipped, so a stream carrying extra fields still
                    // decodes into the fields this record knows.
                    default:
                        ProtocolUtil.skip(protocolReader, fieldType);
                        break;
                }
                // Called after every field, read or skipped, to close that field's header before
                // the next readFieldBegin.
                protocolReader.readFieldEnd();
            }
        }

        @Override
        public Object read(Protocol protocolReader) throws IOException {
            return decode(protocolReader, new Builder());
        }

        /**
         * Decodes into the given builder, which must be a SdkLogConfig.Builder or the cast fails.
         * Values already set on it carry over where the stream omits a field, unless reset was
         * called first.
         */
        public Object read(Protocol protocolReader, StructBuilder builder) throws IOException {
            return decode(protocolReader, (Builder) builder);
        }
    }

    public static final class Builder implements StructBuilder<SdkLogConfig> {
        private LogLevel saveLevel;

        private LogLevel uploadLevel;

        /**
         * Field initializers set the defaults used whenever decode or a caller leaves a field
         * unset; reset restores the same values, so the two sets must change together.
         */
        private FeatureAvailability wifiStateCheck = FeatureAvailability.Never;

        private AutoStartPolicy chargingStateCheck = AutoStartPolicy.Never;

        private Short maxRetentionDays = (short) 30;

        private Short maxRetentionFiles = (short) 1000;

        private Integer maxDirectorySize = 5242880;

        /**
         * Returns a used builder to the same state as a new one, e.g. after a decode into it.
         */
        public void reset() {
            this.saveLevel = null;
            this.uploadLevel = null;
            this.wifiStateCheck = FeatureAvailability.Never;
            this.chargingStateCheck = AutoStartPolicy.Never;
            this.maxRetentionDays = (short) 30;
            this.maxRetentionFiles = (short) 1000;
            this.maxDirectorySize = 5242880;
        }

        public Builder setSaveLevel(LogLevel saveLevel2) {
            this.saveLevel = saveLevel2;
            return this;
        }

        public Builder setUploadLevel(LogLevel uploadLevel2) {
            this.uploadLevel = uploadLevel2;
            return this;
        }

        public Builder setWifiStateCheck(FeatureAvailability wifiStateCheck2) {
            this.wifiStateCheck = wifiStateCheck2;
            return this;
        }

        public Builder setChargingStateCheck(AutoStartPolicy chargingStateCheck2) {
            this.chargingStateCheck = chargingStateCheck2;
            return this;
        }

        public Builder setMaxRetentionDays(Short maxRetentionDays2) {
            this.maxRetentionDays = maxRetentionDays2;
            return this;
        }

        public Builder setMaxRetentionFiles(Short maxRetentionFiles2) {
            this.maxRetentionFiles = maxRetentionFiles2;
            return this;
        }

        public Builder setMaxDirectorySize(Integer maxDirectorySize2) {
            this.maxDirectorySize = maxDirectorySize2;
            return this;
        }

        /**
         * Copies the builder's current values into a new record; the builder stays usable and
         * later changes to it do not affect records already built.
         */
        public SdkLogConfig create() {
            return new SdkLogConfig(this);
        }

        public SdkLogConfig build() {
            return create();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof SdkLogConfig)) {
            return false;
        }
        SdkLogConfig other = (SdkLogConfig) obj;
        // Each field matches when both are the same reference or both null, or else by equals, so
        // two distinct Short objects holding 30 count as equal.
        return (this.saveLevel == other.saveLevel
                || (this.saveLevel != null && this.saveLevel.equals(other.saveLevel)))
                && (this.uploadLevel == other.uploadLevel
                || (this.uploadLevel != null && this.uploadLevel.equals(other.uploadLevel)))
                && (this.wifiStateCheck == other.wifiStateCheck
                || (this.wifiStateCheck != null && this.wifiStateCheck.equals(other.wifiStateCheck)))
                && (this.chargingStateCheck == other.chargingStateCheck
                || (this.chargingStateCheck != null && this.chargingStateCheck.equals(other.chargingStateCheck)))
                && (this.maxRetentionDays == other.maxRetentionDays
                || (this.maxRetentionDays != null && this.maxRetentionDays.equals(other.maxRetentionDays)))
                && (this.maxRetentionFiles == other.maxRetentionFiles
                || (this.maxRetentionFiles != null && this.maxRetentionFiles.equals(other.maxRetentionFiles)))
                && (this.maxDirectorySize == other.maxDirectorySize
                || (this.maxDirectorySize != null && this.maxDirectorySize.equals(other.maxDirectorySize)));
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is XORed into the running value, which is then
        // multiplied by -2128831035 with int overflow wrapping. Records that are equal by equals
        // therefore get the same hash.
        int i = (16777619 ^ (this.saveLevel == null ? 0 : this.saveLevel.hashCode())) * -2128831035;
        i = (i ^ (this.uploadLevel == null ? 0 : this.uploadLevel.hashCode())) * -2128831035;
        i = (i ^ (this.wifiStateCheck == null ? 0 : this.wifiStateCheck.hashCode())) * -2128831035;
        i = (i ^ (this.chargingStateCheck == null ? 0 : this.chargingStateCheck.hashCode())) * -2128831035;
        i = (i ^ (this.maxRetentionDays == null ? 0 : this.maxRetentionDays.hashCode())) * -2128831035;
        i = (i ^ (this.maxRetentionFiles == null ? 0 : this.maxRetentionFiles.hashCode())) * -2128831035;
        return (i ^ (this.maxDirectorySize != null ? this.maxDirectorySize.hashCode() : 0)) * -2128831035;
    }

    /**
     * No validation: the builder's values, including nulls set through the setters, are copied as
     * they stand.
     */
    private SdkLogConfig(Builder builder) {
        this.saveLevel = builder.saveLevel;
        this.uploadLevel = builder.uploadLevel;
        this.wifiStateCheck = builder.wifiStateCheck;
        this.chargingStateCheck = builder.chargingStateCheck;
        this.maxRetentionDays = builder.maxRetentionDays;
        this.maxRetentionFiles = builder.maxRetentionFiles;
        this.maxDirectorySize = builder.maxDirectorySize;
    }

    @Override
    public String toString() {
        // Labels use the Thrift field names, not the Java field names.
        StringBuilder sb = new StringBuilder();
        sb.append("SdkLogConfig{save_level=");
        sb.append(this.saveLevel);
        sb.append(", upload_level=");
        sb.append(this.uploadLevel);
        sb.append(", wifi_state_check=");
        sb.append(this.wifiStateCheck);
        sb.append(", charging_state_check=");
        sb.append(this.chargingStateCheck);
        sb.append(", max_retention_days=");
        sb.append(this.maxRetentionDays);
        sb.append(", max_retention_files=");
        sb.append(this.maxRetentionFiles);
        sb.append(", max_directory_size=");
        sb.append(this.maxDirectorySize);
        sb.append("}");
        return sb.toString();
    }

    /**
     * The cast relies on ADAPTER being a SdkLogConfigAdapter, which its declaration guarantees.
     */
    public void write(Protocol protocolWriter) throws IOException {
        ((SdkLogConfigAdapter) ADAPTER).write(protocolWriter, this);
    }
}
