/*
 * Thrift struct with a single optional string, detectorId, together with its adapter and builder.
 * Reading collects field 1 into a TripStartDetectorBuilder and builds; writing emits field 1 only
 * when detectorId is non-null, followed by a stop marker. Equality and hash depend only on
 * detectorId.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class TripStartDetector {
    public final String detectorId;

    public static final Adapter<TripStartDetector, TripStartDetectorBuilder> ADAPTER = new TripStartDetectorAdapter(
    );

    /**
     * Package-private, so code outside this package gets instances from the builder or the
     * adapter.
     */
    TripStartDetector(TripStartDetectorBuilder builder) {
        this.detectorId = builder.detectorId;
    }

    @Override
    public String toString() {
        return "TripStartDetector{" + "detector_id=" + detectorId + '}' 
;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TripStartDetector)) {
            return false;
        }
        TripStartDetector o = (TripStartDetector)obj;
        // Equal when both ids are the same reference, which covers both being null, or when
        // String.equals holds.
        return (this.detectorId == o.detectorId || (this.detectorId != null && this.detectorId.equals(o.detectorId)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, xors in the id's hash (0 for null), then multiplies with
        // wrapping int overflow; every detector with a null id therefore gets the same hash.
        int hash = 16777619;
        hash ^= ((this.detectorId == null) ? 0 : this.detectorId.hashCode());
        hash *= 0x811C9DC5;
        return hash;
    }

    public void write(Protocol prot) throws IOException {
        ADAPTER.write(prot, this);
    }

    static final class TripStartDetectorAdapter implements Adapter<TripStartDetector, TripStartDetectorBuilder> {
        private TripStartDetectorAdapter() {}

        @Override
        public TripStartDetector read(Protocol prot) throws IOException {
            // Starts from a fresh builder, so a missing field 1 leaves detectorId null.
            return readFields(prot, new TripStartDetectorBuilder());
        }

        @Override
        public TripStartDetector read(Protocol prot, TripStartDetectorBuilder builder) throws IOException {
            // Reuses the given builder; without a reset, an earlier detectorId survives when field
            // 1 is absent.
            return readFields(prot, builder);
        }

        /**
         * Loops until the stop header (type id 0). Field 1 is taken only as type 11 (string);
         * anything else is skipped. Example: if field 1 arrives as an i32, it is skipped and the
         * result has detectorId null. A repeated field 1 keeps the last string read.
         */
        public TripStartDetector readFields(Protocol prot, TripStartDetectorBuilder builder) throws IOException {
            prot.readStructBegin();
            while (true) {
                FieldMetadata field = prot.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 11) {
                            builder.setDetectorId(prot.readString());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(prot, field.typeId);
                        break;
                }
                prot.readFieldEnd();
            }
            prot.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(Protocol prot, TripStartDetector struct) throws IOException {
            // A null id writes an empty struct, which reads back with detectorId null.
            prot.writeStructBegin("TripStartDetector");
            if (struct.detectorId != null) {
                prot.writeFieldBegin("detector_id", 1, (byte) 11);
                prot.writeString(struct.detectorId);
                prot.writeFieldEnd();
            }
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }

    public static final class TripStartDetectorBuilder implements StructBuilder<TripStartDetector> {
        private String detectorId;

        public TripStartDetectorBuilder() {
        }

        public TripStartDetectorBuilder setDetectorId(String val) {
            this.detectorId = val;
            return this;
        }

        @Override
        public void reset() {
            // Clears detectorId so the builder can be reused for another read.
            this.detectorId = null;
        }

        @Override
        public TripStartDetector build() {
            return new TripStartDetector(this);
        }
    }
}
