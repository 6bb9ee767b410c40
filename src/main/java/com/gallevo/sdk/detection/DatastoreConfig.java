package com.gallevo.sdk.detection;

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
     * Shared adapter with no state of its own; write() goes through it.
     */
    public static final jw.a_2<DatastoreConfig, DatastoreConfigBuilder> ADAPTER = new DatastoreConfigAdapter(
    );

    private DatastoreConfig(DatastoreConfigBuilder builder) {
        // The lists are read-only views over the builder's lists, not copies. Later changes to a
        // list passed to the builder show through here. A null list stays null.
        this.customDataTypesCleanupConfigAndroid = builder.customDataTypesCleanupConfigAndroid == null ? null : Collections.unmodifiableList(builder.customDataTypesCleanupConfigAndroid);
        this.customDataTypesCleanupConfigIos = builder.customDataTypesCleanupConfigIos == null ? null : Collections.unmodifiableList(builder.customDataTypesCleanupConfigIos);
        // The Short fields are taken as given. An explicit null set on the builder is kept, even
        // though the builder starts from defaults.
        this.maxDefaultNonTripRetentionDays = builder.maxDefaultNonTripRetentionDays;
        this.maxDefaultTripDataRetentionHours = builder.maxDefaultTripDataRetentionHours;
        this.defaultMinRetentionHours = builder.defaultMinRetentionHours;
        this.defaultExpirationHours = builder.defaultExpirationHours;
        this.defaultDrivingDurationLimitHours = builder.defaultDrivingDurationLimitHours;
    }

    @Override
    public String toString() {
        return "DatastoreConfig{" + "custom_data_types_cleanup_config_android=" + customDataTypesCleanupConfigAndroid + ", custom_data_types_cleanup_config_ios=" + customDataTypesCleanupConfigIos + ", max_default_non_trip_retention_days=" + maxDefaultNonTripRetentionDays + ", max_default_trip_data_retention_hours=" + maxDefaultTripDataRetentionHours + ", default_min_retention_hours=" + defaultMinRetentionHours + ", default_expiration_hours=" + defaultExpirationHours + ", default_driving_duration_limit_hours=" + defaultDrivingDurationLimitHours + '}' 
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
        if (!(obj instanceof DatastoreConfig)) {
            return false;
        }
        DatastoreConfig o = (DatastoreConfig)obj;
        // == is only a shortcut for the same object or both null. Values are otherwise compared
        // with equals, so equal Short values match even as distinct objects.
        return (this.customDataTypesCleanupConfigAndroid == o.customDataTypesCleanupConfigAndroid || (this.customDataTypesCleanupConfigAndroid != null && this.customDataTypesCleanupConfigAndroid.equals(o.customDataTypesCleanupConfigAndroid))) && (this.customDataTypesCleanupConfigIos == o.customDataTypesCleanupConfigIos || (this.customDataTypesCleanupConfigIos != null && this.customDataTypesCleanupConfigIos.equals(o.customDataTypesCleanupConfigIos))) && (this.maxDefaultNonTripRetentionDays == o.maxDefaultNonTripRetentionDays || (this.maxDefaultNonTripRetentionDays != null && this.maxDefaultNonTripRetentionDays.equals(o.maxDefaultNonTripRetentionDays))) && (this.maxDefaultTripDataRetentionHours == o.maxDefaultTripDataRetentionHours || (this.maxDefaultTripDataRetentionHours != null && this.maxDefaultTripDataRetentionHours.equals(o.maxDefaultTripDataRetentionHours))) && (this.defaultMinRetentionHours == o.defaultMinRetentionHours || (this.defaultMinRetentionHours != null && this.defaultMinRetentionHours.equals(o.defaultMinRetentionHours))) && (this.defaultExpirationHours == o.defaultExpirationHours || (this.defaultExpirationHours != null && this.defaultExpirationHours.equals(o.defaultExpirationHours))) && (this.defaultDrivingDurationLimitHours == o.defaultDrivingDurationLimitHours || (this.defaultDrivingDurationLimitHours != null && this.defaultDrivingDurationLimitHours.equals(o.defaultDrivingDurationLimitHours)));
    }

    @Override
    public int hashCode() {
        // Mixes in every field in declaration order: xor in the field's hash (0 for null), then
        // multiply by the same constant. Reordering the fields changes every hash. Equal objects
        // hash alike because equals and hashCode cover the same seven fields.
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

    public void write(kw.g_2 prot) throws IOException {
        ADAPTER.write(prot, this);
    }

    /**
     * Field ids 1 to 7 and their type codes must stay in step between readFields and write.
     */
    static final class DatastoreConfigAdapter implements jw.a_2<DatastoreConfig, DatastoreConfigBuilder> {
        private DatastoreConfigAdapter() {}

        @Override
        public DatastoreConfig read(kw.g_2 prot) throws IOException {
            // Reading starts from a fresh builder, so a field absent from the input takes the
            // builder default (3, 30, 72, 720, 30 for ids 3 to 7), not null.
            return readFields(prot, new DatastoreConfigBuilder());
        }

        @Override
        public DatastoreConfig read(kw.g_2 prot, DatastoreConfigBuilder builder) throws IOException {
            // The caller's builder is used as it stands. Values left from earlier use survive for
            // fields the input lacks, unless reset() was called first.
            return readFields(prot, builder);
        }

        public DatastoreConfig readFields(kw.g_2 prot, DatastoreConfigBuilder builder) throws IOException {
            prot.Y();
            while (true) {
                kw.c_2 field = prot.D0();
                // A field with type code 0 ends the struct.
                if (field.b == 0) {
                    break;
                }
                // An id outside 1 to 7, or a known id with an unexpected type code, goes to the
                // same fallback call and is not stored.
                switch (field.c) {
                    case 1:
                        // 15 is the code write uses for these lists. The count from the list
                        // header sizes the ArrayList and bounds the loop.
                        if (field.b == 15) {
                            kw.e_2 tmpList = prot.J();
                            List<DataTypeCleanupConfig> list = new ArrayList<>(tmpList.b);
                            for (int i = 0;i < tmpList.b; i++) {
                                // Each element gets a fresh builder, so no values carry over from
                                // one element to the next.
                                list.add(((DataTypeCleanupConfig.DataTypeCleanupConfigAdapter) DataTypeCleanupConfig.SERIALIZER).readFields(prot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder()));
                            }
                            prot.N1();
                            // If the same field id appears twice, the later list replaces the
                            // earlier one.
                            builder.setCustomDataTypesCleanupConfigAndroid(list);
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 2:
                        if (field.b == 15) {
                            kw.e_2 tmpList = prot.J();
                            List<DataTypeCleanupConfig> list = new ArrayList<>(tmpList.b);
                            for (int i = 0;i < tmpList.b; i++) {
                                list.add(((DataTypeCleanupConfig.DataTypeCleanupConfigAdapter) DataTypeCleanupConfig.SERIALIZER).readFields(prot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder()));
                            }
                            prot.N1();
                            builder.setCustomDataTypesCleanupConfigIos(list);
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 3:
                        // 6 is the code write uses for the Short fields.
                        if (field.b == 6) {
                            builder.setMaxDefaultNonTripRetentionDays(prot.U0());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 4:
                        if (field.b == 6) {
                            builder.setMaxDefaultTripDataRetentionHours(prot.U0());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 5:
                        if (field.b == 6) {
                            builder.setDefaultMinRetentionHours(prot.U0());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 6:
                        if (field.b == 6) {
                            builder.setDefaultExpirationHours(prot.U0());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    case 7:
                        if (field.b == 6) {
                            builder.setDefaultDrivingDurationLimitHours(prot.U0());
                        } else {
                            mw.a_2.a(prot, field.b);
                        }
                        break;
                    default:
                        mw.a_2.a(prot, field.b);
                        break;
                }
                // Called after every field, whether it was stored or not.
                prot.r1();
            }
            prot.O();
            return builder.create();
        }

        @Override
        public void write(kw.g_2 prot, DatastoreConfig struct) throws IOException {
            // Null fields are left out. On reading, a missing Short field takes the builder
            // default, so an explicit null does not survive a write and read. The lists have no
            // default and read back as null.
            prot.I0("DatastoreConfig");
            if (struct.customDataTypesCleanupConfigAndroid != null) {
                prot.b1("custom_data_types_cleanup_config_android", 1, (byte) 15);
                // The element type code 12 comes before the count. Each element is written through
                // DataTypeCleanupConfig.SERIALIZER.
                prot.e1((byte) 12, struct.customDataTypesCleanupConfigAndroid.size());
                for (DataTypeCleanupConfig _item0: struct.customDataTypesCleanupConfigAndroid) {
                    DataTypeCleanupConfig.SERIALIZER.write(prot, _item0);
                }
                prot.g0();
                prot.n1();
            }
            if (struct.customDataTypesCleanupConfigIos != null) {
                prot.b1("custom_data_types_cleanup_config_ios", 2, (byte) 15);
                prot.e1((byte) 12, struct.customDataTypesCleanupConfigIos.size());
                for (DataTypeCleanupConfig _item0: struct.customDataTypesCleanupConfigIos) {
                    DataTypeCleanupConfig.SERIALIZER.write(prot, _item0);
                }
                prot.g0();
                prot.n1();
            }
            if (struct.maxDefaultNonTripRetentionDays != null) {
                prot.b1("max_default_non_trip_retention_days", 3, (byte) 6);
                prot.k1(struct.maxDefaultNonTripRetentionDays);
                prot.n1();
            }
            if (struct.maxDefaultTripDataRetentionHours != null) {
                prot.b1("max_default_trip_data_retention_hours", 4, (byte) 6);
                prot.k1(struct.maxDefaultTripDataRetentionHours);
                prot.n1();
            }
            if (struct.defaultMinRetentionHours != null) {
                prot.b1("default_min_retention_hours", 5, (byte) 6);
                prot.k1(struct.defaultMinRetentionHours);
                prot.n1();
            }
            if (struct.defaultExpirationHours != null) {
                prot.b1("default_expiration_hours", 6, (byte) 6);
                prot.k1(struct.defaultExpirationHours);
                prot.n1();
            }
            if (struct.defaultDrivingDurationLimitHours != null) {
                prot.b1("default_driving_duration_limit_hours", 7, (byte) 6);
                prot.k1(struct.defaultDrivingDurationLimitHours);
                prot.n1();
            }
            prot.X();
            prot.V0();
        }
    }

    public static final class DatastoreConfigBuilder implements jw.b_2<DatastoreConfig> {
        private List<DataTypeCleanupConfig> customDataTypesCleanupConfigAndroid;
        private List<DataTypeCleanupConfig> customDataTypesCleanupConfigIos;
        /**
         * The defaults are 3 days for non-trip retention, 30 hours for trip data, 72 hours minimum
         * retention, 720 hours (30 days) expiration and a 30-hour driving limit.
         */
        private Short maxDefaultNonTripRetentionDays = (short)3;
        private Short maxDefaultTripDataRetentionHours = (short)30;
        private Short defaultMinRetentionHours = (short)72;
        private Short defaultExpirationHours = (short)720;
        private Short defaultDrivingDurationLimitHours = (short)30;

        public DatastoreConfigBuilder() {
        }

        /**
         * The list is held by reference; see the DatastoreConfig constructor.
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

        @Override
        public void reset() {
            // These values must match the field initialisers above, or a reset builder and a new
            // builder would build different configs.
            this.customDataTypesCleanupConfigAndroid = null;
            this.customDataTypesCleanupConfigIos = null;
            this.maxDefaultNonTripRetentionDays = (short)3;
            this.maxDefaultTripDataRetentionHours = (short)30;
            this.defaultMinRetentionHours = (short)72;
            this.defaultExpirationHours = (short)720;
            this.defaultDrivingDurationLimitHours = (short)30;
        }

        /**
         * Each call makes a new config, and the builder stays usable. Lists are shared with
         * configs already built from it.
         */
        public DatastoreConfig create() {
            return new DatastoreConfig(this);
        }

        @Override
        public DatastoreConfig build() {
            return create();
        }
    }
}
