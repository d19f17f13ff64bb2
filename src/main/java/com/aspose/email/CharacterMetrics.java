/*
 * Holds a glyph character with its ascent, descent, width, bold flag and font name as one value
 * type. copy builds an empty instance and fills it through copyTo. Clone, clone and CloneTo all go
 * through copy or copyTo, so a field added here must also be added to copyTo and equalsFields to
 * keep copies and equality in step.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class CharacterMetrics extends Struct {
    short ascent;
    short descent;
    char glyph;
    short width;
    boolean bold;
    String fontName;

    CharacterMetrics(short ascent, short descent, char glyph, short width, boolean bold, String fontName) {
        this.ascent = ascent;
        this.descent = descent;
        this.glyph = glyph;
        this.width = width;
        this.bold = bold;
        this.fontName = fontName;
    }

    /**
     * fontName is compared through ObjectUtils.areEqual; the other five fields are compared with
     * ==.
     */
    private boolean equalsFields(CharacterMetrics obj) {
        return obj.ascent == this.ascent &&
                obj.descent == this.descent &&
                obj.glyph == this.glyph &&
                obj.width == this.width &&
                obj.bold == this.bold &&
                ObjectUtils.areEqual(obj.fontName, this.fontName);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * The cast means a target of any other type fails with ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        this.copyTo((CharacterMetrics) target);
    }

    public CharacterMetrics copy() {
        CharacterMetrics this_copy = new CharacterMetrics();
        this.copyTo(this_copy);
        return this_copy;
    }

    /**
     * Copies every field; fontName is shared by reference, not duplicated.
     */
    public void copyTo(CharacterMetrics target) {
        target.ascent = this.ascent;
        target.descent = this.descent;
        target.glyph = this.glyph;
        target.width = this.width;
        target.bold = this.bold;
        target.fontName = this.fontName;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public CharacterMetrics() {
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types are unequal, and the same reference is equal without comparing any
        // fields.
        if (ObjectUtils.<Object>referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtils.<Object>referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CharacterMetrics)) {
            return false;
        }

        return this.equalsFields((CharacterMetrics) obj);
    }
}
