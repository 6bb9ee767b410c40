/*
 * Represents one enabled event detector as an immutable Thrift struct with an id, a
 * DriveEventType, a production flag and a config string, each of them optional. Instances are made
 * through Builder, whose create passes the builder's fields to the private constructor. The shared
 * ADAPTER writes and reads the struct with a Thrifty Protocol. It sends only the fields that are
 * set and maps the event type to and from its numeric code.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class EnabledEventDetector
{
    /**
     * Any field may be null, meaning it was absent when read; a null field is not written.
     */
    public final String eventDetectorId;
    public final DriveEventType eventType;
    /**
     * Boxed, so that an absent flag can be told apart from false.
     */
    public final Boolean isProd;
    public final String config;

    @Override
    public boolean equals(Object obj)
    {
        // Each field is compared null-safely: it matches when both values are the same reference,
        // including both null, or when equals holds.
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof EnabledEventDetector))
        {
            return false;
        }
        EnabledEventDetector other = (EnabledEventDetector)obj;

        return (this.eventDetectorId == other.eventDetectorId || (
                this.eventDetectorId != null
                        && this.eventDetectorId.equals(other.eventDetectorId)))
                && (this.eventType == other.eventType
                || (this.eventType != null &&
                this.eventType.equals(other.eventType)))
                && (this.isProd == other.isProd
                || (this.isProd != null &&
                this.isProd.equals(other.isProd)))
                && (this.config == other.config
                || (this.config != null &&
                this.config.equals(other.config)));
    }

    // FNV-style hash over the fields.
    @Override
    public int hashCode()
    {
        // Starts from a fixed seed, then for each field in order XORs its hash (0 for null) and
        // multiplies, all in long arithmetic; the cast keeps only the low 32 bits.
        return (int) ((((((((16777619L
                ^ (eventDetectorId == null ? 0 : eventDetectorId.hashCode()))
                * 0x811C9DC5L) ^ (eventType == null ? 0 :
                eventType.hashCode())) * 0x811C9DC5L) ^ (isProd == null ? 0 :
                isProd.hashCode())) * 0x811C9DC5L) ^ (config == null ? 0 :
                config.hashCode())) * 0x811C9DC5L);
    }

    private EnabledEventDetector(Builder builder)
    {
        this.eventDetectorId = builder.eventDetectorId;
        this.eventType = builder.eventType;
        this.isProd = builder.isProd;
        this.config = builder.config;
    }

    @Override
    public String toString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append("EnabledEventDetector");
        ret.append("{");
        ret.append("event_detector_id" + "=" + this.eventDetectorId);
        ret.append(", ");
        ret.append("event_type" + "=" + this.eventType);
        ret.append(", ");
        ret.append("is_prod" + "=" + this.isProd);
        ret.append(", ");
        ret.append("config" + "=" + this.config);
        ret.append("}");
        return ret.toString();
    }

    public void write(Protocol protocol) throws IOException
    {
        ADAPTER.write(protocol, this);
    }

    public static final Adapter<EnabledEventDetector, Builder> ADAPTER =
            new EnabledEventDetectorAdapter();

    static final class EnabledEventDetectorAdapter
            implements Adapter<EnabledEventDetector, Builder>
    {
        private EnabledEventDetectorAdapter()
        {

        }

        @Override
        public void write(Protocol protocol, EnabledEventDetector struct)
                throws IOException
        {
            // Uses field ids 1 to 4, with Thrift type ids 11 for strings, 8 for a 32-bit integer
            // and 2 for a boolean. A null field is left out entirely, and writeFieldStop marks the
            // end of the struct.
            protocol.writeStructBegin("EnabledEventDetector");
            if (struct.eventDetectorId != null)
            {
                protocol.writeFieldBegin("event_detector_id", 1, (byte) 11);
                protocol.writeString(struct.eventDetectorId);
                protocol.writeFieldEnd();
            }
            if (struct.eventType != null)
            {
                protocol.writeFieldBegin("event_type", 2, (byte) 8);
                // Only the numeric code goes on the wire. read maps it back through
                // DriveEventType.fromCode.
                protocol.writeI32(struct.eventType.code);
                protocol.writeFieldEnd();
            }
            if (struct.isProd != null)
            {
                protocol.writeFieldBegin("is_prod", 3, (byte) 2);
                protocol.writeBool(struct.isProd);
                protocol.writeFieldEnd();
            }
            if (struct.config != null)
            {
                protocol.writeFieldBegin("config", 4, (byte) 11);
                protocol.writeString(struct.config);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public EnabledEventDetector read(Protocol protocol)
                throws IOException
        {
            // Uses a fresh builder on each call, so no values carry over between reads.
            return read(protocol, new Builder());
        }

        @Override
        public EnabledEventDetector read(Protocol protocol, Builder builder)
                throws IOException
        {
            protocol.readStructBegin();
            while (true)
            {
                // Loops until the stop marker, type id 0. Fields may arrive in any order, and a
                // repeated id overwrites the earlier value in the builder.
                FieldMetadata schemeField = protocol.readFieldBegin();
                if (schemeField.typeId == 0)
                {
                    break;
                }
                switch (schemeField.fieldId)
                {
                case 1:
                    // A field whose type id differs from the expected one is skipped rather than
                    // misread, which keeps the stream aligned for the next field.
                    if (schemeField.typeId == 11)
                    {
                        builder.setEventDetectorId(protocol.readString());
                    }
                    else
                    {
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                    }
                    break;
                case 2:
                    if (schemeField.typeId == 8)
                    {
                        DriveEventType value = DriveEventType.fromCode(protocol.readI32());
                        // For an unknown code fromCode gives null, and the event type is then left
                        // unset instead of failing the read.
                        if (value != null)
                        {
                            builder.setEventType(value);
                        }
                    }
                    else
                    {
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                    }
                    break;
                case 3:
                    if (schemeField.typeId == 2)
                    {
                        builder.setIsProd(Boolean.valueOf(
                                (protocol.readBool())));
                    }
                    else
                    {
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                    }
                    break;
                case 4:
                    if (schemeField.typeId == 11)
                    {
                        builder.setConfig(protocol.readString());
                    }
                    else
                    {
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                    }
                    break;
                default:
                    // Unknown field ids are skipped, so data carrying extra fields still decodes.
                    ProtocolUtil.skip(protocol, schemeField.typeId);
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Fields that never arrived stay null; create does no validation.
            return builder.create();
        }
    }

    public static final class Builder implements StructBuilder<EnabledEventDetector>
    {
        private String eventDetectorId;
        private DriveEventType eventType;
        private Boolean isProd;
        private String config;

        /**
         * Clears all four fields so one builder can be reused; create itself leaves the builder's
         * values in place.
         */
        public void reset()
        {
            this.eventDetectorId = null;
            this.eventType = null;
            this.isProd = null;
            this.config = null;
        }

        public Builder setEventType(DriveEventType eventType)
        {
            this.eventType = eventType;
            return this;
        }

        public Builder setEventDetectorId(String eventDetectorId)
        {
            this.eventDetectorId = eventDetectorId;
            return this;
        }

        public Builder setIsProd(Boolean isProd)
        {
            this.isProd = isProd;
            return this;
        }

        public Builder setConfig(String config)
        {
            this.config = config;
            return this;
        }

        public EnabledEventDetector create()
        {
            return new EnabledEventDetector(this);
        }

        /**
         * Same as create; this is the method StructBuilder requires.
         */
        @Override
        public EnabledEventDetector build()
        {
            return create();
        }
    }
}
