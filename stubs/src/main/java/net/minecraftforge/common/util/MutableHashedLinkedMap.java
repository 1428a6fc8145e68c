// Stand-in for Forge (net.minecraftforge.common.util.MutableHashedLinkedMap): only what configapi calls.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/** Entries in insertion order, which can also be put next to an existing key; keys are matched by the given test. */
public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final BiPredicate<K, K> sameKey;
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    public MutableHashedLinkedMap(BiPredicate<K, K> sameKey) {
        this.sameKey = sameKey;
    }

    public void put(K key, V value) {
        entries.add(Map.entry(key, value));
    }

    public void putAfter(K after, K key, V value) {
        entries.add(indexOf(after) + 1, Map.entry(key, value));
    }

    public void putBefore(K before, K key, V value) {
        entries.add(indexOf(before), Map.entry(key, value));
    }

    private int indexOf(K key) {
        for (int i = 0; i < entries.size(); i++) {
            if (sameKey.test(entries.get(i).getKey(), key)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Key " + key + " is not in the map");
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return entries.iterator();
    }
}
