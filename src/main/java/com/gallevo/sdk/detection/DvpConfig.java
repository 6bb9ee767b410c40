/*
 * Holds three optional settings for DVP (two flags and an OperationMode) and converts them to and
 * from a Thrift struct through thrifty's Protocol. Serializer.read walks fields until the stop
 * marker, matches each one by field id and expected type, and skips unknown or mistyped fields.
 * write emits only non-null fields, followed by a stop field. Builder starts at false, false and
 * Off, so a struct missing a field reads back with that default instead of null. equals and
 * hashCode both use all three fields, treating null as a value.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Datamodel representing DvpConfig object
 */
public final class DvpConfig {

    /**
     * One shared adapter instance; the instance write(Protocol) casts it to Serializer to use it.
     */
    public static final Adapter<DvpConfig, DvpConfig.Builder> SERIALIZER = new Serializer();

    public final Boolean enableFeatureGeneration;

    public final Boolean isProd;

    public final OperationMode enableMode;

    static final class Serializer implements Adapter<DvpConfig, DvpConfig.Builder> {

        private Serializer() {
        }

        @Override
        public DvpConfig read(Protocol iprot, DvpConfig.Builder builder) throws IOException {

            iprot.readStructBegin();
            while (true) {
                FieldMetadata schemeField = iprot.readFieldBegin();
                // type 0 marks the end of the struct
                if (schemeField.typeId == 0) {
                    break;
                }

                switch (schemeField.fieldId) {
                    case 1:
                        // Thrift type id 2 is bool and 8 is i32; a field with the right id but the
                        // wrong type is skipped, not misread.
                        if (schemeField.typeId == 2) {
                            builder.setFeatureGeneration(iprot.readBool());
                        } else {
                            ProtocolUtil.skip(iprot, schemeField.typeId);
                        }
                        break;
                    case 2:
                        if (schemeField.typeId == 2) {
                            builder.setProd(iprot.readBool());
                        } else {
                            ProtocolUtil.skip(iprot, schemeField.typeId);
                        }
                        break;
                    case 3:
                        if (schemeField.typeId == 8) {
                            OperationMode enableMode = null;
                            // An integer outside 0 to 3 leaves enableMode null, so the builder
                            // keeps its current mode: a value of 7 read into a fresh builder gives
                            // Off.
                            switch (iprot.readI32()) {
                                case 0:
                                    enableMode = OperationMode.Off;
                                    break;
                                case 1:
                                    enableMode = OperationMode.OnlyUploadFeatures;
                                    break;
                                case 2:
                                    enableMode = OperationMode.Server;
                                    break;
                                case 3:
                                    enableMode = OperationMode.Client;
                                    break;
                            }
                            if (enableMode != null) {
                                builder.setMode(enableMode);
                            }
                        } else {
                            ProtocolUtil.skip(iprot, schemeField.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(iprot, schemeField.typeId);
                        break;
                }
                // Called for every field, whether it was read or skipped, so the protocol stays in
                // step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            return new DvpConfig(builder);
        }

        @Override
        public DvpConfig read(Protocol iprot) throws IOException {
            return read(iprot, new DvpConfig.Builder());
        }

        @Override
        public void write(Protocol oprot, DvpConfig struct) throws IOException {

            oprot.writeStructBegin("DvpConfig");
            // A null field is left out of the output entirely, so reading it back gives the
            // builder default: a null isProd round-trips as false.
            if (struct.enableFeatureGeneration != null) {
                oprot.writeFieldBegin("enable_feature_generation"  /* name */, 1, (byte) 2);

                oprot.writeBool(struct.enableFeatureGeneration);

                oprot.writeFieldEnd();
            }
            if (struct.isProd != null) {
                oprot.writeFieldBegin("is_prod"  /* name */, 2, (byte) 2);

                oprot.writeBool(struct.isProd);

                oprot.writeFieldEnd();
            }
            if (struct.enableMode != null) {
                oprot.writeFieldBegin("enable_mode"  /* name */, 3, (byte) 8);

                // Written as its integer value, which read maps back through the 0 to 3 switch
                // above.
                oprot.writeI32(struct.enableMode.value);

                oprot.writeFieldEnd();
            }
            // The stop field is what read detects as type 0 to end its loop.
            oprot.writeFieldStop(); // write stop field
            oprot.writeStructEnd();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DvpConfig{");
        sb.append("enable_feature_generation=").append(enableFeatureGeneration);
        sb.append(", is_prod=").append(isProd);
        sb.append(", enable_mode=").append(enableMode);
        sb.append("}");
        return sb.toString();
    }

    public static final class Builder implements StructBuilder<DvpConfig> {

        /**
         * Defaults used both by a fresh builder and by reset, and they are what read falls back to
         * for absent fields.
         */
        private Boolean enableFeatureGeneration = false;
        private Boolean isProd = false;

        private OperationMode enableMode = OperationMode.Off;

        public Builder() {
        }

        public void reset() {
            this.enableFeatureGeneration = false;
            this.isProd = false;
            this.enableMode = OperationMode.Off;
        }

        public Builder setFeatureGeneration(Boolean enableFeatureGeneration) {
            this.enableFeatureGeneration = enableFeatureGeneration;
            return this;
        }

        public Builder setProd(Boolean isProd) {
            this.isProd = isProd;
            return this;
        }

        public Builder setMode(OperationMode enableMode) {
            this.enableMode = enableMode;
            return this;
        }

        @Override
        public DvpConfig build() {
            return new DvpConfig(this);
        }
    }

    /**
     * Copies the builder's current values, so changing the builder afterwards does not change an
     * instance that is already built.
     */
    private DvpConfig(Builder builder) {
        this.enableFeatureGeneration = builder.enableFeatureGeneration;
        this.isProd = builder.isProd;
        this.enableMode = builder.enableMode;
    }

    public void write(Protocol oprot) throws IOException {
        ((Serializer) SERIALIZER).write(oprot, this);
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof DvpConfig))
            return false;
        DvpConfig that = (DvpConfig) other;
        // Each field matches when both are the same reference (including both null) or when the
        // first is non-null and equals the second.
        return ((this.enableFeatureGeneration == that.enableFeatureGeneration) || (this.enableFeatureGeneration != null && this.enableFeatureGeneration.equals(
                that.enableFeatureGeneration)))
                && ((this.isProd == that.isProd) || (this.isProd != null && this.isProd.equals(that.isProd)))
                && ((this.enableMode == that.enableMode) || (this.enableMode != null && this.enableMode.equals(
                that.enableMode)));
    }

    @Override
    public int hashCode() {

        int FNV_BASIS_32BIT = 0x811c9dc5;
        int FNV_MAGIC_32BIT = 0x01000193;

        // starts from the magic value and multiplies by the basis
        int result = FNV_MAGIC_32BIT;

        // A null field adds 0. Each step XORs in one field's hash and then multiplies, so the
        // result depends on field order, and int multiplication wraps on overflow.
        result ^= (!(this.enableFeatureGeneration != null) ? 0 : this.enableFeatureGeneration.hashCode());
        result *= FNV_BASIS_32BIT;
        result ^= (!(this.isProd != null) ? 0 : this.isProd.hashCode());
        result *= FNV_BASIS_32BIT;
        result ^= (!(this.enableMode != null) ? 0 : this.enableMode.hashCode());
        result *= FNV_BASIS_32BIT;

        return result;
    }

}
