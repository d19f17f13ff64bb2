package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Numbering style of a list (element property 42): 1 bullets, 2 decimal, 3 lower-case letters,
 * 4 upper-case letters, 5 lower-case roman, 6 upper-case roman numerals; 0 none.
 */
final class AlignmentEnum extends EnumBase {
    public static final AlignmentEnum NONE = new AlignmentEnum(0);
    public static final AlignmentEnum BULLET = new AlignmentEnum(1);
    public static final AlignmentEnum DECIMAL = new AlignmentEnum(2);
    public static final AlignmentEnum LOWER_ALPHA = new AlignmentEnum(3);
    public static final AlignmentEnum UPPER_ALPHA = new AlignmentEnum(4);
    public static final AlignmentEnum LOWER_ROMAN = new AlignmentEnum(5);
    public static final AlignmentEnum UPPER_ROMAN = new AlignmentEnum(6);
    static { register(AlignmentEnum.class); }

    protected AlignmentEnum() {}
    protected AlignmentEnum(int value) { super(value); }
}
