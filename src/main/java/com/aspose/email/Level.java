/*
 * Defines four enumeration constants with values 0 to 3 and registers the class with EnumBase when
 * the class loads.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Level.
 */
final class Level extends EnumBase {
    public static final Level LEVEL_0 = new Level(0);
    public static final Level LEVEL_1 = new Level(1);
    public static final Level LEVEL_2 = new Level(2);
    public static final Level LEVEL_3 = new Level(3);
    static { register(Level.class); }

    protected Level() {}
    protected Level(int value) { super(value); }
}
