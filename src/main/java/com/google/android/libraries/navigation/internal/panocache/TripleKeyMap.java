/*
 * Maps three int keys to a value through three levels of nested HashMaps, with the first int
 * keying the outer level. put creates any missing level on the way down and rejects null values,
 * so a null from get always means no mapping. Equality and hashing compare the whole nested table.
 */
package com.google.android.libraries.navigation.internal.panocache;

import com.google.android.libraries.navigation.internal.util.ObjectUtils;
import com.google.android.libraries.navigation.internal.util.Preconditions;

import java.util.Arrays;
import java.util.HashMap;

public class TripleKeyMap<T> {
    public final HashMap<Integer, HashMap<Integer, HashMap<Integer, T>>> table = new HashMap<>();

    /**
     * Returns null as soon as any level is missing and never creates levels.
     */
    public final T get(int i, int i2, int i3) {
        HashMap<Integer, T> map;
        HashMap<Integer, HashMap<Integer, T>> map2 = this.table.get(Integer.valueOf(i));
        if (map2 == null || (map = map2.get(Integer.valueOf(i2))) == null) {
            return null;
        }
        return map.get(Integer.valueOf(i3));
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TripleKeyMap)) {
            return false;
        }
        return ObjectUtils.equal(this.table, ((TripleKeyMap) obj).table);
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.table});
    }

    /**
     * Putting again at the same three keys replaces the earlier value.
     */
    public final void put(int i, int i2, int i3, T t) {
        Preconditions.checkArgument(t != null, "value for [%s,%s,%s] cannot be <null>", Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        HashMap<Integer, HashMap<Integer, T>> map = this.table.get(Integer.valueOf(i));
        if (map == null) {
            map = new HashMap<>();
            this.table.put(Integer.valueOf(i), map);
        }
        HashMap<Integer, T> map2 = map.get(Integer.valueOf(i2));
        if (map2 == null) {
            map2 = new HashMap<>();
            map.put(Integer.valueOf(i2), map2);
        }
        map2.put(Integer.valueOf(i3), t);
    }

    public String toString() {
        return String.valueOf(this.table);
    }
}
