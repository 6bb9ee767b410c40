/*
 * Holds an immutable set of credential and routing strings plus an optional expiry timestamp,
 * built through a nested builder and read from or written to a Thrift protocol through one shared
 * adapter. Reading walks the incoming fields into a fresh builder and then builds the key. Writing
 * always emits field 1, emits fields 2 to 9 only when they are non-null, and ends with a stop
 * marker. applicationId is the one required field: the builder's setter and both build methods
 * reject a missing value, while every other field may stay null.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Instances come only from the private constructor, so each one passed the builder's applicationId
 * check; all fields are public final and set once.
 */
public final class SDKKey {

    /**
     * Never null in a built instance, which is why equals and hashCode call methods on it without
     * a null check.
     */
    public final String applicationId;

    public final String awsAccessKey;

    public final String awsSecretKey;

    public final String awsHandle;

    public final String awsRegion;

    public final String sqsUrl;

    public final String driverId;

    public final String accessToken;

    /**
     * Boxed so that an unset expiry is null; it is written as the 64-bit field 9 only when
     * present.
     */
    public final Long accessTokenExpiryTimestamp;

    @Override
    public boolean equals(Object other) {
        // A reference match short-circuits all nine field comparisons.
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof SDKKey)) return false;
        final SDKKey that = (SDKKey) other;
        // For each field, two values match when they are the same reference or when this side is
        // non-null and equals the other. A null on only one side gives false, for example
        // this.awsRegion null against "x", or "x" against null, since "x".equals(null) is false.
        return ((this.applicationId == that.applicationId) || (this.applicationId.equals(that.applicationId))) && ((this.awsAccessKey == that.awsAccessKey) || ((this.awsAccessKey !=null) && this.awsAccessKey.equals(that.awsAccessKey))) && ((this.awsSecretKey == that.awsSecretKey) || ((this.awsSecretKey !=null) && this.awsSecretKey.equals(that.awsSecretKey))) && ((this.awsHandle == that.awsHandle) || ((this.awsHandle !=null) && this.awsHandle.equals(that.awsHandle))) && ((this.awsRegion == that.awsRegion) || ((this.awsRegion !=null) && this.awsRegion.equals(that.awsRegion))) && ((this.sqsUrl == that.sqsUrl) || ((this.sqsUrl !=null) && this.sqsUrl.equals(that.sqsUrl))) && ((this.driverId == that.driverId) || ((this.driverId !=null) && this.driverId.equals(that.driverId))) && ((this.accessToken == that.accessToken) || ((this.accessToken !=null) && this.accessToken.equals(that.accessToken))) && ((this.accessTokenExpiryTimestamp == that.accessTokenExpiryTimestamp) || ((this.accessTokenExpiryTimestamp !=null) && this.accessTokenExpiryTimestamp.equals(that.accessTokenExpiryTimestamp)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, then for each of the nine fields XORs in its hash (0 when
        // null) and multiplies by a fixed constant, wrapping on int overflow. Because the fields
        // are mixed in a fixed order, swapping the values of two fields usually changes the hash,
        // and two keys that equals treats as the same always get the same hash.
        int hash = (16777619 ^ this.applicationId.hashCode()) * -2128831035;
        hash = (hash ^ ((awsAccessKey == null) ? 0 : this.awsAccessKey.hashCode())) * -2128831035;
        hash = (hash ^ ((awsSecretKey == null) ? 0 : this.awsSecretKey.hashCode())) * -2128831035;
        hash = (hash ^ ((awsHandle == null) ? 0 : this.awsHandle.hashCode())) * -2128831035;
        hash = (hash ^ ((awsRegion == null) ? 0 : this.awsRegion.hashCode())) * -2128831035;
        hash = (hash ^ ((sqsUrl == null) ? 0 : this.sqsUrl.hashCode())) * -2128831035;
        hash = (hash ^ ((driverId == null) ? 0 : this.driverId.hashCode())) * -2128831035;
        hash = (hash ^ ((accessToken == null) ? 0 : this.accessToken.hashCode())) * -2128831035;
        hash = (hash ^ ((accessTokenExpiryTimestamp == null) ? 0 : this.accessTokenExpiryTimestamp.hashCode())) * -2128831035;
        return hash;
    }

    /**
     * Copies the builder's values as they are; later changes to the builder do not affect this
     * instance.
     */
    private SDKKey(SDKKeyBuilder builder) {
        this.applicationId = builder.applicationId;
        this.awsAccessKey = builder.awsAccessKey;
        this.awsSecretKey = builder.awsSecretKey;
        this.awsHandle = builder.awsHandle;
        this.awsRegion = builder.awsRegion;
        this.sqsUrl = builder.sqsUrl;
        this.driverId = builder.driverId;
        this.accessToken = builder.accessToken;
        this.accessTokenExpiryTimestamp = builder.accessTokenExpiryTimestamp;
    }

    @Override
    public String toString() {
        return "SDKKey{" +
            "applicationId=" + applicationId +
            ", awsAccessKey=" + awsAccessKey +
            ", awsSecretKey=" + awsSecretKey +
            ", awsHandle=" + awsHandle +
            ", awsRegion=" + awsRegion +
            ", sqsUrl=" + sqsUrl +
            ", driverId=" + driverId +
            ", accessToken=" + accessToken +
            ", accessTokenExpiryTimestamp=" + accessTokenExpiryTimestamp +
            "}";
    }

    /**
     * One adapter serves all reads and writes; the one-argument read makes a new builder on each
     * call, so calls do not share field values.
     */
    public static final Adapter<SDKKey, SDKKeyBuilder> ADAPTER = new SDKKeyAdapter();

    /**
     * Delegates to the shared adapter, so every serialized key has the same field order and
     * numbering.
     */
    public void write(Protocol output) throws IOException {
        ADAPTER.write(output, this);
    }

    /**
     * Mutable and not cleared by build or buildKey, so a builder reused without reset carries the
     * previous key's values into the next one.
     */
    public static final class SDKKeyBuilder implements StructBuilder<SDKKey> {
        private String applicationId;

        private String awsAccessKey;

        private String awsSecretKey;

        private String awsHandle;

        private String awsRegion;

        private String sqsUrl;

        private String driverId;

        private String accessToken;

        private Long accessTokenExpiryTimestamp;

        /**
         * Fails with IllegalStateException when applicationId was never set; the optional fields
         * may all be null.
         */
        @Override
        public SDKKey build() {
            if (applicationId == null) {
                throw new IllegalStateException("Required field 'applicationId' is missing");
            }
            return new SDKKey(this);
        }

        /**
         * Clears all nine fields, including the required one, so build fails until
         * setApplicationId is called again.
         */
        @Override
        public void reset() {
            this.applicationId = null;
            this.awsAccessKey = null;
            this.awsSecretKey = null;
            this.awsHandle = null;
            this.awsRegion = null;
            this.sqsUrl = null;
            this.driverId = null;
            this.accessToken = null;
            this.accessTokenExpiryTimestamp = null;
        }

        /**
         * Like the other optional setters, accepts null to clear the field and returns the builder
         * for chaining.
         */
        public SDKKeyBuilder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * The only setter that rejects null, with NullPointerException at call time, while build
         * reports a never-set value with IllegalStateException.
         */
        public SDKKeyBuilder setApplicationId(String applicationId) {
            if (applicationId == null) {
                throw new NullPointerException("Required field 'applicationId' cannot be null");
            }
            this.applicationId = applicationId;
            return this;
        }

        public SDKKeyBuilder setAwsAccessKey(String awsAccessKey) {
            this.awsAccessKey = awsAccessKey;
            return this;
        }

        public SDKKeyBuilder setAwsHandle(String awsHandle) {
            this.awsHandle = awsHandle;
            return this;
        }

        public SDKKeyBuilder setAwsRegion(String awsRegion) {
            this.awsRegion = awsRegion;
            return this;
        }

        public SDKKeyBuilder setAwsSecretKey(String awsSecretKey) {
            this.awsSecretKey = awsSecretKey;
            return this;
        }

        public SDKKeyBuilder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public SDKKeyBuilder setSqsUrl(String sqsUrl) {
            this.sqsUrl = sqsUrl;
            return this;
        }

        public SDKKeyBuilder setAccessTokenExpiryTimestamp(Long accessTokenExpiryTimestamp) {
            this.accessTokenExpiryTimestamp = accessTokenExpiryTimestamp;
            return this;
        }

        /**
         * Performs the same check as build; the adapter's read ends with this call.
         */
        public SDKKey buildKey() {
            if (applicationId == null) {
                throw new IllegalStateException("Required field 'applicationId' is missing");
            }
            return new SDKKey(this);
        }
    }

    /**
     * Maps fields to numbered, typed wire fields: ids 1 to 8 are strings read with readString, and
     * id 9 is a 64-bit value read with readI64.
     */
    private static final class SDKKeyAdapter implements Adapter<SDKKey, SDKKeyBuilder> {
        @Override
        public SDKKey read(Protocol input) throws IOException {
            // Uses a new builder, so values from one read never leak into the next.
            return read(input, new SDKKeyBuilder());
        }

        @Override
        public SDKKey read(Protocol input, SDKKeyBuilder builder) throws IOException {
            // Each field header is read in a loop until the end marker; a field id that repeats
            // overwrites the earlier value, because the setters just assign.
            input.readStructBegin();
            while (true) {
                FieldMetadata f = input.readFieldBegin();
                // type id 0 marks the end of the struct
                if (f.typeId == 0) {
                    break;
                }
                // A known id is accepted only with its expected wire type (11 for the string
                // fields, 10 for field 9); a mismatched type is skipped, and the field stays
                // unset. Unknown ids take the default branch and are skipped too, so a struct with
                // extra fields still reads.
                switch (f.fieldId) {
                    case 1: {
                        if (f.typeId == 11) {
                            builder.setApplicationId(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 2: {
                        if (f.typeId == 11) {
                            builder.setAwsAccessKey(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 3: {
                        if (f.typeId == 11) {
                            builder.setAwsSecretKey(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 4: {
                        if (f.typeId == 11) {
                            builder.setAwsHandle(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 5: {
                        if (f.typeId == 11) {
                            builder.setAwsRegion(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 6: {
                        if (f.typeId == 11) {
                            builder.setSqsUrl(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 7: {
                        if (f.typeId == 11) {
                            builder.setDriverId(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 8: {
                        if (f.typeId == 11) {
                            builder.setAccessToken(input.readString());
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    case 9: {
                        if (f.typeId == 10) {
                            builder.setAccessTokenExpiryTimestamp(Long.valueOf(input.readI64()));
                        } else {
                            ProtocolUtil.skip(input, f.typeId);
                        }
                        break;
                    }
                    default: {
                        // Skipping consumes the field's whole value, keeping the stream in
                        // position for the next header.
                        ProtocolUtil.skip(input, f.typeId);
                    }
                }
                // Called after every field, including skipped ones, to keep the protocol's begin
                // and end calls paired.
                input.readFieldEnd();
            }
            input.readStructEnd();
            // A stream that never carried field 1 fails here with IllegalStateException, after the
            // whole struct has been consumed.
            return builder.buildKey();
        }

        @Override
        public void write(Protocol output, SDKKey value) throws IOException {
            final SDKKey struct = value;
            output.writeStructBegin("SDKKey");
            // Written unconditionally, because every built key has it.
            output.writeFieldBegin("applicationId", 1, (byte) 11);
            output.writeString(struct.applicationId);
            output.writeFieldEnd();
            // Null optional fields are left out entirely, so a reader leaves them at the builder's
            // null rather than getting an empty value.
            if (struct.awsAccessKey != null) {
                output.writeFieldBegin("awsAccessKey", 2, (byte) 11);
                output.writeString(struct.awsAccessKey);
                output.writeFieldEnd();
            }
            if (struct.awsSecretKey != null) {
                output.writeFieldBegin("awsSecretKey", 3, (byte) 11);
                output.writeString(struct.awsSecretKey);
                output.writeFieldEnd();
            }
            if (struct.awsHandle != null) {
                output.writeFieldBegin("awsHandle", 4, (byte) 11);
                output.writeString(struct.awsHandle);
                output.writeFieldEnd();
            }
            if (struct.awsRegion != null) {
                output.writeFieldBegin("awsRegion", 5, (byte) 11);
                output.writeString(struct.awsRegion);
                output.writeFieldEnd();
            }
            if (struct.sqsUrl != null) {
                output.writeFieldBegin("sqsUrl", 6, (byte) 11);
                output.writeString(struct.sqsUrl);
                output.writeFieldEnd();
            }
            if (struct.driverId != null) {
                output.writeFieldBegin("driverId", 7, (byte) 11);
                output.writeString(struct.driverId);
                output.writeFieldEnd();
            }
            if (struct.accessToken != null) {
                output.writeFieldBegin("accessToken", 8, (byte) 11);
                output.writeString(struct.accessToken);
                output.writeFieldEnd();
            }
            if (struct.accessTokenExpiryTimestamp != null) {
                // Field 9 uses wire type 10, matching the readI64 branch in read.
                output.writeFieldBegin("accessTokenExpiryTimestamp", 9, (byte) 10);
                output.writeI64(struct.accessTokenExpiryTimestamp);
                output.writeFieldEnd();
            }
            // The stop marker is the type-0 header that ends the reader's loop.
            output.writeFieldStop();
            output.writeStructEnd();
        }
    }
}
