/*
 * Maps each string of a fixed key array to its position in that array, using an open-addressed
 * table with linear probing that the constructor fills once. The constructor puts each key in the
 * first free slot from its mixed hash and rejects duplicates. a(String) walks the same slots and
 * returns the stored position, or -1 when it reaches an empty slot.
 */
package com.aspose.email.private_.o;

public final class a {
    private final String[] b;
    private final int d;
    private final a_2[] c;


    public a(String... keys)
    {
        this.b = keys;
        int tableSize = b(this.b.length);
        c = new a_2[tableSize];
        d = tableSize - 1;
        // i grows only when a key is placed, so after a collision the inner loop retries the same
        // key one slot further, and the mask wraps past the end to slot 0.
        for(int i = 0;i < this.b.length;){
            final String s = this.b[i];
            assert s != null : "The map doesn't accept null keys.";
            int hash = a(s.hashCode());
            for (; ; ++hash) {
                final int j = (hash & d);
                a_2 slot = c[j];
                if (slot == null) {
                    c[j] = new a_2(s, i++);
                    break;
                } else
                if (slot.a.equals(s)) {
                    throw new IllegalArgumentException("duplicate key: " + s);
                }
            }
        }
    }

    /**
     * Spreads higher hash bits into the low bits that the mask d keeps.
     */
    private static int a(int h) {
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    /**
     * Example: 5 keys give highestOneBit 4, shifted to 16 slots, so the table stays under half
     * full and probes end; 0 keys give 0 slots and mask -1, which lookup checks for.
     */
    private static int b(int cap) {
        if (cap < (1<<29)) { // pre-size
            return Integer.highestOneBit(cap) << 2;
        }
        assert cap < (1<<30) : "collection too large";
        return (1<<30);
    }

    public int a(String key)
    {
        if (key == null || c.length == 0) {
            return -1;
        }
        int hash = a(key.hashCode());
        for (;; ++hash) {
            final int k = (hash & d);
            final a_2 slot = c[k];
            if (slot == null) {
                // this key does not have a slot
                return -1;
            }
            if (slot.a.equals(key)) {
                return slot.b;
            }
        }
    }

    static class a_2 {
        final String a;
        final int b;

        a_2(String key, int index)
        {
            assert key != null;
            this.a = key;
            this.b = index;
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder out = new StringBuilder(this.b.length * 16);
        out.append('{');
        for (String key : this.b) {
            out.append(key);
            out.append(" : ");
            out.append(a(key));
            out.append("\r\n");
        }
        out.append('}');
        return out.toString();
    }
}
