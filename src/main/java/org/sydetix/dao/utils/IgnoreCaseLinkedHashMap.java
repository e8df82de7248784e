/*
 * Lower-cases String keys on put, get, containsKey and remove, so "Key" and "KEY" hit one entry;
 * other key types pass through unchanged.
 */
package org.sydetix.dao.utils;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map whose String keys are stored and looked up in lower case.
 */
public class IgnoreCaseLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    @Override
    public V put(K key, V value) {
        // The stored key is the lower-cased form, so iteration returns lower-cased keys.
        return super.put(toKey(key), value);
    }

    @Override
    public V get(Object key) {
        return super.get(toKey(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(toKey(key));
    }

    @Override
    public V remove(Object key) {
        return super.remove(toKey(key));
    }

    @SuppressWarnings("unchecked")
    private static <T> T toKey(T key) {
        // Uses the default locale's lower-casing.
        return key instanceof String ? (T) ((String) key).toLowerCase() : key;
    }
}
