/*
 * Packs a colour into one long: blue in bits 0-7, green in 8-15, red in 16-23, and a 3-bit alpha
 * read from bits 24-26. Each getter masks the value to its low 32 bits before shifting, and equals
 * compares only the packed value. toString prints "rgb(r, g, b)", adds "+t" and the alpha when
 * alpha is not 0, and prints "transparent" when alpha is 7.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class CssColor extends Struct {
    private long packed;

    public CssColor() {
    }

    CssColor(long packed) {
        this.packed = packed;
    }

    /**
     * The components are not masked, so each is expected in 0-255, and a larger value overflows
     * into the next field. Example: (18, 52, 86) packs to 0x123456.
     */
    CssColor(long r, long g, long b) {
        this.packed = 0xFFFFFFFFL & r << 16 | 0xFFFFFFFFL & g << 8 | 0xFFFFFFFFL & b;
    }

    /**
     * The fourth value is shifted to bit 24, but getAlpha keeps only three bits, so a is expected
     * in 0-7.
     */
    CssColor(long r, long g, long b, long a) {
        this.packed = 0xFFFFFFFFL & r << 16 | 0xFFFFFFFFL & g << 8 | 0xFFFFFFFFL & b | 0xFFFFFFFFL & a << 24;
    }

    private boolean equalsPacked(CssColor obj) {
        return obj.packed == this.packed;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((CssColor) target);
    }

    long getPacked() {
        return this.packed;
    }

    public void copyTo(CssColor target) {
        target.packed = this.packed;
    }

    /**
     * Alpha 7 is the only value treated as transparent.
     */
    boolean isTransparent() {
        return (this.getAlpha() & 0xFFFFFFFFL) == 7L;
    }

    long getAlpha() {
        return (this.packed & 0xFFFFFFFFL) >> 24 & 7L;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    long getRed() {
        return (this.packed & 0xFFFFFFFFL) >> 16 & 0xFFL;
    }

    long getGreen() {
        return (this.packed & 0xFFFFFFFFL) >> 8 & 0xFFL;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.<Object>referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtils.<Object>referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CssColor)) {
            return false;
        }

        return this.equalsPacked((CssColor) obj);
    }

    long getBlue() {
        return this.packed & 0xFFFFFFFFL & 0xFFL;
    }

    public CssColor copy() {
        CssColor this_copy = new CssColor();
        this.copyTo(this_copy);
        return this_copy;
    }

    /**
     * Example: red 255 with alpha 2 gives "rgb(255, 0, 0)+t2", and alpha 0 drops the suffix.
     */
    @Override
    public String toString() {
        if (!this.isTransparent()) {
            return "rgb(" +
                    Long.toString(this.getRed()) +
                    ", " +
                    Long.toString(this.getGreen()) +
                    ", " +
                    Long.toString(this.getBlue()) +
                    ")" + ((this.getAlpha() & 0xFFFFFFFFL) != 0L ? "+t" + Long.toString(this.getAlpha()) : "");
        }

        return "transparent";
    }
}
