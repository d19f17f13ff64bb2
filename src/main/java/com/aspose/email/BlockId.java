/*
 * Packs a record's position, an index within a page and a page number, into one value. Bits 5 to
 * 15 hold the index and bits 16 up hold the page, and equality and hashing compare only that
 * packed value, so ids built either way match.
 */
package com.aspose.email;

import com.aspose.email.ms.System.LongConverter;
import com.aspose.email.private_.support.TypeCasts;

class BlockId {
    private int index;
    private int block;
    private long raw;


    BlockId(int index, int block) {
        this.index = index;
        this.block = block;
        // Example: index 1, block 2 gives 0x20 | 0x20000 = 0x20020.
        this.raw = (((index & 0xffff) << 5) | ((block & 0xffff) << 16) | 0);
    }


    BlockId(long raw) {
        long x = raw & 0xffffffffL;
        // Only bits 5 to 15 are read back, so an index round-trips only in the range 0 to 2047.
        this.index = (int) (((x & 0xffe0L) >> 5));
        this.block = (int) (x >> 16);
        this.raw = raw;
    }


    int getBlock() {
        return block;
    }

    public boolean isSameId(BlockId other) {
        return getRaw() == other.getRaw();
    }


    int getIndex() {
        return index;
    }


    long getRaw() {
        return raw;
    }

    /**
     * The packed 32-bit id, as the heap header stores it.
     */
    long getLastIndex() {
        return raw & 0xffffffffL;
    }

    @Override
    public boolean equals(Object obj) {
        return this.isSameId((BlockId) TypeCasts.cast(obj, BlockId.class));
    }

    @Override
    public int hashCode() {
        return (int) (getRaw() & 0xffffffffL);
    }

    @Override
    public String toString() {
        return "0x" + LongConverter.longToString(raw, "X2");
    }
}
