/*
 * Registers four names for the given enum type, with the values Complete 0, Fine 1, Remap 2 and
 * Incomplete 3.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class CompletionState extends EnumBase.ValueMap
{
    @SuppressWarnings({ "unchecked", "rawtypes" })
    CompletionState(Class type, Class valueClass)
    {
        super(type, valueClass);
        addValue("Complete", 0L);
        addValue("Fine", 1L);
        addValue("Remap", 2L);
        addValue("Incomplete", 3L);
    }
}
