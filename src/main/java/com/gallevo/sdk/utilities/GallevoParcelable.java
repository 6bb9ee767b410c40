/*
 * Writes a subclass's public, non-static, non-final fields of type String, int, long, boolean,
 * double, float or enum to a Parcel by reflection, and rebuilds the object from it. writeToParcel
 * puts the concrete class name first, then the field values in name-sorted order. CREATOR reads
 * that name, creates the subclass through its no-argument constructor and passes the rest of the
 * parcel to hydrate. Hydrate walks the same sorted field list, so both sides must skip and read
 * fields identically. Fields of other types are neither written nor read.
 */
package com.gallevo.sdk.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

@SuppressWarnings("WeakerAccess")
public abstract class GallevoParcelable implements Parcelable {

    private static final String TAG = "GallevoParcelable";

    /**
     * One comparator is shared by both directions because Class.getFields gives no fixed order,
     * and the parcel holds values without field names.
     */
    private static Comparator<Field> compareMemberByName = new FieldNameComparator();
    public static final Parcelable.Creator<GallevoParcelable> CREATOR = new Parcelable.Creator<GallevoParcelable>() {
        @Override
        public GallevoParcelable createFromParcel(android.os.Parcel source) {
            try {
                // newInstance needs an accessible no-argument constructor on the subclass. Any
                // reflective failure is logged and the creator returns null rather than a partial
                // object.
                GallevoParcelable parcelable =
                    (GallevoParcelable) Class.forName(source.readString()).newInstance();
                GallevoParcelable.hydrate(parcelable, source);
                return parcelable;
            } catch (ClassNotFoundException e) {
                GallevoLogger.logDebugTagged("GallevoParcelable$1", "createFromParcel", e.toString());
            } catch (InstantiationException e) {
                GallevoLogger.logDebugTagged("GallevoParcelable$1", "createFromParcel", e.toString());
            } catch (IllegalAccessException e) {
                GallevoLogger.logDebugTagged("GallevoParcelable$1", "createFromParcel", e.toString());
            }
            return null;
        }

        @Override
        public GallevoParcelable[] newArray(int size) {
            return new GallevoParcelable[size];
        }
    };

    /**
     * Reads values in the order writeToParcel wrote them, assigning each to the matching field of
     * an already constructed instance. If an access failure occurs, the loop stops at that field,
     * and later fields keep their constructor values.
     */
    protected static void hydrate(GallevoParcelable parcelable, android.os.Parcel source) {
        Class<?> clazz = parcelable.getClass();
        try {
            Field[] fields = clazz.getFields();
            Arrays.sort(fields, compareMemberByName);
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (String.class.isAssignableFrom(type)) {
                    field.set(parcelable, source.readString());
                }
                else if (type == int.class) {
                    field.set(parcelable, source.readInt());
                }
                else if (type == long.class) {
                    field.set(parcelable, source.readLong());
                }
                else if (type == boolean.class) {
                    // Booleans travel as a single byte; only 1 reads back as true and any other
                    // byte as false.
                    field.set(parcelable, source.readByte() == 1);
                }
                else if (type == double.class) {
                    field.set(parcelable, source.readDouble());
                }
                else if (type == float.class) {
                    field.set(parcelable, source.readFloat());
                }
                else if (type.isEnum()) {
                    String enumName = source.readString();
                    // Enums travel by constant name, and a written null name restores a null
                    // field.
                    field.set(parcelable, enumName == null ? null : Enum.valueOf((Class<Enum>) field.getType(), enumName));
                }
            }
        } catch (IllegalAccessException e) {
            GallevoLogger.logDebugTagged(TAG, "hydrate", e.toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The class name must come first because CREATOR reads it before any field to pick the
        // subclass to instantiate.
        dest.writeString(getClass().getName());
        Class<?> clazz = getClass();
        Field[] fields = clazz.getFields();
        Arrays.sort(fields, compareMemberByName);
        try {
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (String.class.isAssignableFrom(type)) {
                    dest.writeString((String) field.get(this));
                }
                else if (type == int.class) {
                    dest.writeInt(field.getInt(this));
                }
                else if (type == long.class) {
                    dest.writeLong(field.getLong(this));
                }
                else if (type == boolean.class) {
                    dest.writeByte((byte) (field.getBoolean(this) ? 1 : 0));
                }
                else if (type == double.class) {
                    dest.writeDouble(field.getDouble(this));
                }
                else if (type == float.class) {
                    dest.writeFloat(field.getFloat(this));
                }
                else if (type.isEnum()) {
                    Enum<?> enumValue = (Enum<?>) field.get(this);
                    // A null enum is written as a null string, which hydrate maps back to null.
                    dest.writeString(enumValue == null ? null : enumValue.name());
                }
            }
        } catch (IllegalAccessException e) {
            GallevoLogger.logDebugTagged(TAG, "writeToParcel", e.toString());
        }
    }

    /**
     * Orders fields by String.compareTo on their names, so "count" precedes "id" and uppercase
     * names sort before lowercase ones.
     */
    private static class FieldNameComparator implements Comparator<Field> {
        @Override
        public int compare(Field lhs, Field rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    }

}
