package com.gallevo.sdk.detection;

import java.io.IOException;

/**
 * Holds one optional detector id. null is allowed and reads back as null, because write leaves it
 * out and the builder default is null.
 */
public final class TripStartDetector {
    public final String detectorId;

    public static final jw.a_2<TripStartDetector, TripStartDetectorBuilder> ADAPTER = new TripStartDetectorAdapter(
    );

    /**
     * Package-private; instances come from TripStartDetectorBuilder or ADAPTER.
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
        return (this.detectorId == o.detectorId || (this.detectorId != null && this.detectorId.equals(o.detectorId)));
    }

    @Override
    public int hashCode() {
        // Seed, xor in the id's hash (0 for null), then multiply, so an equal id gives an equal
        // hash.
        int hash = 16777619;
        hash ^= ((this.detectorId == null) ? 0 : this.detectorId.hashCode());
        hash *= 0x811C9DC5;
        return hash;
    }

    public void write(kw.g_2 prot) throws IOException {
        ADAPTER.write(prot, this);
    }

    static final class TripStartDetectorAdapter implements jw.a_2<TripStartDetector, TripStartDetectorBuilder> {
        private TripStartDetectorAdapter() {}

        @Override
        public TripStartDetector read(kw.g_2 prot) throws IOException {
            return readFields(prot, new TripStartDetectorBuilder());
        }

        @Override
        public TripStartDetector read(kw.g_2 prot, TripStartDetectorBuilder builder) throws IOException {
            return readFields(prot, builder);
        }

        public TripStartDetector readFields(kw.g_2 prot, TripStartDetectorBuilder builder) throws IOException {
            prot.Y();
            while (true) {
                kw.c_2 field = prot.D0();
                if (field.b == 0) {
                    break;
                }
                switch (field.c) {
                    case 1:
                        // 11 is the code write uses for detector_id. Another type code or another
                        // field id goes to the fallback call and leaves the id unset.
                        if (field.b == 11) {
                            builder.setDetectorId(prot.y());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    default:
                        mw.a_2.a(prot, field.b);
                        break;
                }
                prot.r1();
            }
            prot.O();
            return builder.build();
        }

        @Override
        public void write(kw.g_2 prot, TripStartDetector struct) throws IOException {
            prot.I0("TripStartDetector");
            if (struct.detectorId != null) {
                prot.b1("detector_id", 1, (byte) 11);
                prot.B0(struct.detectorId);
                prot.n1();
            }
            prot.X();
            prot.V0();
        }
    }

    public static final class TripStartDetectorBuilder implements jw.b_2<TripStartDetector> {
        private String detectorId;

        public TripStartDetectorBuilder() {
        }

        public TripStartDetectorBuilder setDetectorId(String val) {
            this.detectorId = val;
            return this;
        }

        @Override
        public void reset() {
            this.detectorId = null;
        }

        @Override
        public TripStartDetector build() {
            return new TripStartDetector(this);
        }
    }
}
