package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Registers a single name, VCard, with value 0 for the given enum type.
 */
final class VCardKind extends EnumBase.ValueMap
{
    @SuppressWarnings({ "unchecked", "rawtypes" })
    VCardKind(Class type, Class valueClass)
    {
        super(type, valueClass);
        addValue("VCard", 0L);
    }
}
