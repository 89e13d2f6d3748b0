// Stand-in for the pre-AndroidX support class Mosby 3.1.1's PresenterManager creates (what Jetifier maps to androidx).
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
