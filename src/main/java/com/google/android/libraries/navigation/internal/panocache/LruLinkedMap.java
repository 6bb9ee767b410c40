/*
 * Caps a LinkedHashMap at a fixed entry count in access order, so gets and puts refresh an entry.
 * After each insert LinkedHashMap calls removeEldestEntry, which, once size exceeds the limit,
 * passes the least recently used entry to the listener and has it removed.
 */
package com.google.android.libraries.navigation.internal.panocache;

import com.google.android.libraries.navigation.internal.util.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruLinkedMap<K, V> extends LinkedHashMap<K, V> {
    private final EvictionListener<K, V> listener;
    private final int maxEntries;

    public interface EvictionListener<K, V> {
        void onEvict(K k, V v);
    }

    @Override // java.util.LinkedHashMap
    protected boolean removeEldestEntry(Map.Entry<K, V> entry) {
        if (size() <= this.maxEntries) {
            return false;
        }
        this.listener.onEvict(entry.getKey(), entry.getValue());
        return true;
    }

    public LruLinkedMap(int i, EvictionListener<K, V> evictionListener) {
        super(i, 0.75f, true);
        this.maxEntries = i;
        this.listener = (EvictionListener) Preconditions.checkNotNull(evictionListener, "listener");
    }
}
