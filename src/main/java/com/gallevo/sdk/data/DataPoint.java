/*
 * Base for timestamped records that are parcelable and can be flattened into maps for upload.
 * asMapForUpload reflects over the fields that SdkHelpers lists for the concrete class. equals and
 * hashCode use only the timestamp, and subclasses extend them and give a size estimate through
 * uploadSizeBytes.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.IntValued;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoParcelable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class DataPoint extends GallevoParcelable implements Timestamped{
    public long timestamp;

    public DataPoint() {

    }

    /**
     * Skips null fields. Strings and primitives are stored boxed as they are, IntValued fields as
     * getValue(), and enums as name(); fields of any other type are left out. An
     * IllegalAccessException stops the loop, and the map built so far is returned.
     */
    public Map<String, Object> asMapForUpload() {
        Map<String, Object> map = new HashMap<String, Object>();
        Field[] fields = SdkHelpers.getDataPointFields(this.getClass());
        try {
            for (Field field : fields) {
               Class<?> cls =  field.getType();
                if (field.get(this) == null) {
                    continue;
                }

               if(String.class.isAssignableFrom(cls) || cls.isPrimitive()) {
                   map.put(field.getName(), field.get(this));
               }else if(IntValued.class.isAssignableFrom(cls)) {
                    IntValued intValued = (IntValued) field.get(this);
                    map.put(field.getName(), intValued.getValue());
                } else if(cls.isEnum()){
                   map.put(field.getName(), ((Enum<?>)field.get(this)).name());
               }
            }
        } catch (IllegalAccessException ex) {
            GallevoLogger.logDebugTagged("DataPoint", "asMapForUpload", ex.toString());
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets different subclasses with the same timestamp compare equal at
        // this level.
        if (!(o instanceof DataPoint)) return false;

        DataPoint dataPoint = (DataPoint) o;

        return timestamp == dataPoint.timestamp;

    }

    public DataPoint(DataPoint dataPoint) {
        this.timestamp = dataPoint.timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return (int) (timestamp ^ (timestamp >>> 32));
    }

    abstract public int uploadSizeBytes();
}
