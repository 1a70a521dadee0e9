// Stand-in for Minecraft's NbtCompound, written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** A map from names to tags; a getter of a missing or mistyped key gives the type's zero value. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public Set<String> method_10541() { return entries.keySet(); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** Whether the key holds a tag of the type; 99 stands for any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e instanceof NbtNumber);
    }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public void method_10567(String key, byte v) { entries.put(key, new NbtNumber(TYPE_BYTE, v)); }

    public void method_10569(String key, int v) { entries.put(key, new NbtNumber(TYPE_INT, v)); }

    public void method_10544(String key, long v) { entries.put(key, new NbtNumber(TYPE_LONG, v)); }

    public void method_10548(String key, float v) { entries.put(key, new NbtNumber(TYPE_FLOAT, v)); }

    public void method_10549(String key, double v) { entries.put(key, new NbtNumber(TYPE_DOUBLE, v)); }

    public void method_10556(String key, boolean v) { method_10567(key, (byte) (v ? 1 : 0)); }

    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }

    /**
     * Minecraft stores a UUID as an array of four ints; this stub stores its text as a string tag,
     * so the getter parses that string and the check below only tests whether it parses.
     */
    public void method_25927(String key, UUID v) { method_10582(key, v.toString()); }

    private Number number(String key) {
        return entries.get(key) instanceof NbtNumber n ? n.value() : 0;
    }

    public byte method_10571(String key) { return number(key).byteValue(); }

    public int method_10550(String key) { return number(key).intValue(); }

    public long method_10537(String key) { return number(key).longValue(); }

    public float method_10583(String key) { return number(key).floatValue(); }

    public double method_10574(String key) { return number(key).doubleValue(); }

    public boolean method_10577(String key) { return method_10571(key) != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); }

    public boolean method_25928(String key) {
        try {
            method_25926(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under the key if its elements have the type (an empty list matches any), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type)) return l;
        return new class_2499();
    }

    @Override public byte method_10711() { return TYPE_COMPOUND; }

    @Override public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override public int hashCode() { return entries.hashCode(); }

    /**
     * Minecraft prints the compound as SNBT, {key:value}; this stub uses the map's own key=value
     * form.
     */
    @Override public String toString() { return entries.toString(); }
}
