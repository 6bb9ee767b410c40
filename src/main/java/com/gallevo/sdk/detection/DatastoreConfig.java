/*
 * Immutable Thrift struct for retention and cleanup settings: two per-platform lists of
 * DataTypeCleanupConfig and five short-valued limits. Instances come only from
 * DatastoreConfigBuilder, whose fields start at preset defaults. The nested adapter, exposed as
 * ADAPTER, reads and writes the struct. Reading walks the wire fields into a builder and then
 * creates the config; writing emits each non-null field with its id and type, then a stop marker.
 * Because the builder starts from defaults, a short field missing on the wire comes back as its
 * default rather than null.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Config for data retention and cleanup of data blobs.
 */
public final class DatastoreConfig {
    /**
     * Customized data types cleanup config for Android.
     */
    public final List<DataTypeCleanupConfig> customDataTypesCleanupConfigAndroid;

    /**
     * Customized data types cleanup config for iOS.
     */
    public final List<DataTypeCleanupConfig> customDataTypesCleanupConfigIos;

    /**
     * The max default retention time for non-trip data.
     * <p>
     * Number of days.
     */
    public final Short maxDefaultNonTripRetentionDays;

    /**
     * The max default retention time for trip data.
     * <p>
     * Unit is hour.
     */
    public final Short maxDefaultTripDataRetentionHours;

    /**
     * The default min retention time.
     * <p>
     * Unit is hour.
     */
    public final Short defaultMinRetentionHours;

    /**
     * The default expiration time.
     * <p>
     * Unit is hour.
     */
    public final Short defaultExpirationHours;

    /**
     * The max default driving duration limit.
     * <p>
     * Unit is hour.
     */
    public final Short defaultDrivingDurationLimitHours;

    /**
     * Single shared adapter used by write(Protocol) and by any code that decodes this struct; the
     * adapter has no fields, so sharing it between threads needs no lock.
     */
    public static final Adapter<DatastoreConfig, DatastoreConfigBuilder> ADAPTER = new DatastoreConfigAdapter(
    );

    /**
     * Takes every value from the builder. Each list is wrapped in a read-only view rather than
     * copied, and a null list stays null instead of becoming empty.
     */
    private DatastoreConfig(DatastoreConfigBuilder builder) {
        this.customDataTypesCleanupConfigAndroid = builder.customDataTypesCleanupConfigAndroid == null ? null : Collections.unmodifiableList(builder.customDataTypesCleanupConfigAndroid);
        this.customDataTypesCleanupConfigIos = builder.customDataTypesCleanupConfigIos == null ? null : Collections.unmodifiableList(builder.customDataTypesCleanupConfigIos);
        this.maxDefaultNonTripRetentionDays = builder.maxDefaultNonTripRetentionDays;
        this.maxDefaultTripDataRetentionHours = builder.maxDefaultTripDataRetentionHours;
        this.defaultMinRetentionHours = builder.defaultMinRetentionHours;
        this.defaultExpirationHours = builder.defaultExpirationHours;
        this.defaultDrivingDurationLimitHours = builder.defaultDrivingDurationLimitHours;
    }

    /**
     * Labels use the Thrift field names, not the Java names, and any unset field prints as null.
     */
    @Override
    public String toString() {
        return "DatastoreConfig{" + "custom_data_types_cleanup_config_android=" + customDataTypesCleanupConfigAndroid + ", custom_data_types_cleanup_config_ios=" + customDataTypesCleanupConfigIos + ", max_default_non_trip_retention_days=" + maxDefaultNonTripRetentionDays + ", max_default_trip_data_retention_hours=" + maxDefaultTripDataRetentionHours + ", default_min_retention_hours=" + defaultMinRetentionHours + ", default_expiration_hours=" + defaultExpirationHours + ", default_driving_duration_limit_hours=" + defaultDrivingDurationLimitHours + '}' 
;
    }

    /**
     * Compares all seven fields. A pair matches when both hold the same reference, which covers
     * both being null, or when equals holds, so configs built separately with equal lists and
     * equal shorts are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DatastoreConfig)) {
            return false;
        }
        DatastoreConfig o = (DatastoreConfig)obj;
        return (this.customDataTypesCleanupConfigAndroid == o.customDataTypesCleanupConfigAndroid || (this.customDataTypesCleanupConfigAndroid != null && this.customDataTypesCleanupConfigAndroid.equals(o.customDataTypesCleanupConfigAndroid))) && (this.customDataTypesCleanupConfigIos == o.customDataTypesCleanupConfigIos || (this.customDataTypesCleanupConfigIos != null && this.customDataTypesCleanupConfigIos.equals(o.customDataTypesCleanupConfigIos))) && (this.maxDefaultNonTripRetentionDays == o.maxDefaultNonTripRetentionDays || (this.maxDefaultNonTripRetentionDays != null && this.maxDefaultNonTripRetentionDays.equals(o.maxDefaultNonTripRetentionDays))) && (this.maxDefaultTripDataRetentionHours == o.maxDefaultTripDataRetentionHours || (this.maxDefaultTripDataRetentionHours != null && this.maxDefaultTripDataRetentionHours.equals(o.maxDefaultTripDataRetentionHours))) && (this.defaultMinRetentionHours == o.defaultMinRetentionHours || (this.defaultMinRetentionHours != null && this.defaultMinRetentionHours.equals(o.defaultMinRetentionHours))) && (this.defaultExpirationHours == o.defaultExpirationHours || (this.defaultExpirationHours != null && this.defaultExpirationHours.equals(o.defaultExpirationHours))) && (this.defaultDrivingDurationLimitHours == o.defaultDrivingDurationLimitHours || (this.defaultDrivingDurationLimitHours != null && this.defaultDrivingDurationLimitHours.equals(o.defaultDrivingDurationLimitHours)));
    }

    /**
     * Mixes the seven field hashes in declaration order: each hash, or 0 for null, is xored into
     * the running value, which is then multiplied by a fixed constant with int overflow wrapping.
     * It uses the same fields and null rules as equals, so equal configs give equal hashes.
     * Reordering the steps changes every hash.
     */
    @Override
    public int hashCode() {
        int hash = 16777619;
        hash ^= ((this.customDataTypesCleanupConfigAndroid == null) ? 0 : this.customDataTypesCleanupConfigAndroid.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.customDataTypesCleanupConfigIos == null) ? 0 : this.customDataTypesCleanupConfigIos.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.maxDefaultNonTripRetentionDays == null) ? 0 : this.maxDefaultNonTripRetentionDays.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.maxDefaultTripDataRetentionHours == null) ? 0 : this.maxDefaultTripDataRetentionHours.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.defaultMinRetentionHours == null) ? 0 : this.defaultMinRetentionHours.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.defaultExpirationHours == null) ? 0 : this.defaultExpirationHours.hashCode());
        hash *= 0x811C9DC5;
        hash ^= ((this.defaultDrivingDurationLimitHours == null) ? 0 : this.defaultDrivingDurationLimitHours.hashCode());
        hash *= 0x811C9DC5;
        return hash;
    }

    /**
     * Shortcut that serialises this instance through the shared adapter.
     */
    public void write(Protocol prot) throws IOException {
        ADAPTER.write(prot, this);
    }

    /**
     * Decodes and encodes DatastoreConfig; its constructor is private, and the ADAPTER field is
     * where it is created.
     */
    static final class DatastoreConfigAdapter implements Adapter<DatastoreConfig, DatastoreConfigBuilder> {
        private DatastoreConfigAdapter() {}

        /**
         * Starts from a fresh builder, so every field absent on the wire keeps its builder
         * default.
         */
        @Override
        public DatastoreConfig read(Protocol prot) throws IOException {
            return readFields(prot, new DatastoreConfigBuilder());
        }

        /**
         * Decodes into the caller's builder; fields absent on the wire keep whatever that builder
         * already holds, so call reset first to get plain defaults.
         */
        @Override
        public DatastoreConfig read(Protocol prot, DatastoreConfigBuilder builder) throws IOException {
            return readFields(prot, builder);
        }

        /**
         * Reads field headers until the stop header (type id 0) and dispatches on field id. Ids 1
         * and 2 are accepted only as Thrift lists (type 15), and ids 3 to 7 only as i16 (type 6).
         * A mismatched type or an unknown id is skipped rather than failing the read, and a
         * repeated field overwrites the earlier value. Example: a payload holding only field 6 as
         * i16 48 yields defaultExpirationHours 48, with the other shorts at 3, 30, 72 and 30 and
         * both lists null.
         */
        public DatastoreConfig readFields(Protocol prot, DatastoreConfigBuilder builder) throws IOException {
            prot.readStructBegin();
            while (true) {
                FieldMetadata field = prot.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 15) {
                            ListMetadata tmpList = prot.readListBegin();
                            // Capacity comes from the element count on the wire; each element is
                            // decoded as a nested struct with its own new builder, so no builder
                            // state passes between elements.
                            List<DataTypeCleanupConfig> list = new ArrayList<>(tmpList.size);
                            for (int i = 0;i < tmpList.size; i++) {
                                list.add(DataTypeCleanupConfig.SERIALIZER.read(prot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder()));
                            }
                            prot.readListEnd();
                            builder.setCustomDataTypesCleanupConfigAndroid(list);
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 15) {
                            ListMetadata tmpList = prot.readListBegin();
                            List<DataTypeCleanupConfig> list = new ArrayList<>(tmpList.size);
                            for (int i = 0;i < tmpList.size; i++) {
                                list.add(DataTypeCleanupConfig.SERIALIZER.read(prot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder()));
                            }
                            prot.readListEnd();
                            builder.setCustomDataTypesCleanupConfigIos(list);
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 6) {
                            builder.setMaxDefaultNonTripRetentionDays(prot.readI16());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == 6) {
                            builder.setMaxDefaultTripDataRetentionHours(prot.readI16());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == 6) {
                            builder.setDefaultMinRetentionHours(prot.readI16());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 6:
                        if (field.typeId == 6) {
                            builder.setDefaultExpirationHours(prot.readI16());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    case 7:
                        if (field.typeId == 6) {
                            builder.setDefaultDrivingDurationLimitHours(prot.readI16());
                        } else {
                            ProtocolUtil.skip(prot, field.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(prot, field.typeId);
                        break;
                }
                // Each field is closed here, whether it was read or skipped, before the next
                // header is read.
                prot.readFieldEnd();
            }
            prot.readStructEnd();
            // create() and build() do the same thing, so this gives the same result as build().
            return builder.create();
        }

        /**
         * Writes only non-null fields, each with its Thrift name, id and type, in id order 1 to 7,
         * then a stop field. An omitted short reads back as the builder default, not null: a
         * config with a null defaultExpirationHours is written without field 6 and decodes with
         * 720.
         */
        @Override
        public void write(Protocol prot, DatastoreConfig struct) throws IOException {
            prot.writeStructBegin("DatastoreConfig");
            if (struct.customDataTypesCleanupConfigAndroid != null) {
                prot.writeFieldBegin("custom_data_types_cleanup_config_android", 1, (byte) 15);
                // Element type 12 marks struct items, and the size is written before the items,
                // matching the count the reader uses to size its list.
                prot.writeListBegin((byte) 12, struct.customDataTypesCleanupConfigAndroid.size());
                for (DataTypeCleanupConfig _item0: struct.customDataTypesCleanupConfigAndroid) {
                    DataTypeCleanupConfig.SERIALIZER.write(prot, _item0);
                }
                prot.writeListEnd();
                prot.writeFieldEnd();
            }
            if (struct.customDataTypesCleanupConfigIos != null) {
                prot.writeFieldBegin("custom_data_types_cleanup_config_ios", 2, (byte) 15);
                prot.writeListBegin((byte) 12, struct.customDataTypesCleanupConfigIos.size());
                for (DataTypeCleanupConfig _item0: struct.customDataTypesCleanupConfigIos) {
                    DataTypeCleanupConfig.SERIALIZER.write(prot, _item0);
                }
                prot.writeListEnd();
                prot.writeFieldEnd();
            }
            if (struct.maxDefaultNonTripRetentionDays != null) {
                prot.writeFieldBegin("max_default_non_trip_retention_days", 3, (byte) 6);
                prot.writeI16(struct.maxDefaultNonTripRetentionDays);
                prot.writeFieldEnd();
            }
            if (struct.maxDefaultTripDataRetentionHours != null) {
                prot.writeFieldBegin("max_default_trip_data_retention_hours", 4, (byte) 6);
                prot.writeI16(struct.maxDefaultTripDataRetentionHours);
                prot.writeFieldEnd();
            }
            if (struct.defaultMinRetentionHours != null) {
                prot.writeFieldBegin("default_min_retention_hours", 5, (byte) 6);
                prot.writeI16(struct.defaultMinRetentionHours);
                prot.writeFieldEnd();
            }
            if (struct.defaultExpirationHours != null) {
                prot.writeFieldBegin("default_expiration_hours", 6, (byte) 6);
                prot.writeI16(struct.defaultExpirationHours);
                prot.writeFieldEnd();
            }
            if (struct.defaultDrivingDurationLimitHours != null) {
                prot.writeFieldBegin("default_driving_duration_limit_hours", 7, (byte) 6);
                prot.writeI16(struct.defaultDrivingDurationLimitHours);
                prot.writeFieldEnd();
            }
            // The stop field ends the struct; readFields leaves its loop when it sees type id 0.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }

    /**
     * Mutable builder with no synchronisation; each setter stores its value as given, null
     * included, and returns the builder for chaining.
     */
    public static final class DatastoreConfigBuilder implements StructBuilder<DatastoreConfig> {
        private List<DataTypeCleanupConfig> customDataTypesCleanupConfigAndroid;
        private List<DataTypeCleanupConfig> customDataTypesCleanupConfigIos;
        /**
         * Starting defaults for the five limits; reset() restores the same numbers, so a change
         * here must also be made there.
         */
        private Short maxDefaultNonTripRetentionDays = (short)3;
        private Short maxDefaultTripDataRetentionHours = (short)30;
        private Short defaultMinRetentionHours = (short)72;
        private Short defaultExpirationHours = (short)720;
        private Short defaultDrivingDurationLimitHours = (short)30;

        public DatastoreConfigBuilder() {
        }

        /**
         * The list is kept by reference; the DatastoreConfig constructor wraps it in a read-only
         * view rather than copying it.
         */
        public DatastoreConfigBuilder setCustomDataTypesCleanupConfigAndroid(List<DataTypeCleanupConfig> val) {
            this.customDataTypesCleanupConfigAndroid = val;
            return this;
        }

        public DatastoreConfigBuilder setCustomDataTypesCleanupConfigIos(List<DataTypeCleanupConfig> val) {
            this.customDataTypesCleanupConfigIos = val;
            return this;
        }

        public DatastoreConfigBuilder setMaxDefaultNonTripRetentionDays(Short val) {
            this.maxDefaultNonTripRetentionDays = val;
            return this;
        }

        public DatastoreConfigBuilder setMaxDefaultTripDataRetentionHours(Short val) {
            this.maxDefaultTripDataRetentionHours = val;
            return this;
        }

        public DatastoreConfigBuilder setDefaultMinRetentionHours(Short val) {
            this.defaultMinRetentionHours = val;
            return this;
        }

        public DatastoreConfigBuilder setDefaultExpirationHours(Short val) {
            this.defaultExpirationHours = val;
            return this;
        }

        public DatastoreConfigBuilder setDefaultDrivingDurationLimitHours(Short val) {
            this.defaultDrivingDurationLimitHours = val;
            return this;
        }

        /**
         * Returns the builder to its starting state, with both lists null and the shorts back at
         * their defaults, so it can be reused for another read.
         */
        @Override
        public void reset() {
            this.customDataTypesCleanupConfigAndroid = null;
            this.customDataTypesCleanupConfigIos = null;
            this.maxDefaultNonTripRetentionDays = (short)3;
            this.maxDefaultTripDataRetentionHours = (short)30;
            this.defaultMinRetentionHours = (short)72;
            this.defaultExpirationHours = (short)720;
            this.defaultDrivingDurationLimitHours = (short)30;
        }

        /**
         * Builds with no checks, so null or out-of-range shorts pass through exactly as set.
         */
        public DatastoreConfig create() {
            return new DatastoreConfig(this);
        }

        /**
         * Same as create(); this is the method StructBuilder requires.
         */
        @Override
        public DatastoreConfig build() {
            return create();
        }
    }
}
