/*
 * Registers symbolic MAPI property type names with their numeric codes. Multi-valued codes are the
 * base code plus 4096. For example, PT_MV_UNICODE 4127 = 4096 + 31, and PT_MV_BINARY 4354 = 4096 +
 * 258; PT_MV_xxx holds the bare 4096 flag.
 */
package com.aspose.email;

final class PropertyTypeNames extends com.aspose.email.ms.java.EnumBase.ValueMap
{
    PropertyTypeNames(Class keyType, Class valueType)
    {
        super(keyType, valueType);
        addValue("PT_SHORT", 2L);
        addValue("PT_LONG", 3L);
        addValue("PT_ERROR", 10L);
        addValue("PT_BOOLEAN", 11L);
        addValue("PT_OBJECT", 13L);
        addValue("PT_LONGLONG", 20L);
        addValue("PT_STRING8", 30L);
        addValue("PT_UNICODE", 31L);
        addValue("PT_SYSTIME", 64L);
        addValue("PT_CLSID", 72L);
        addValue("PT_SRESTRICTION", 253L);
        addValue("PT_ACTIONS", 254L);
        addValue("PT_BINARY", 258L);
        addValue("PT_MV_xxx", 4096L);
        addValue("PT_MV_STRING8", 4126L);
        addValue("PT_MV_UNICODE", 4127L);
        addValue("PT_MV_BINARY", 4354L);
        addValue("PT_DOUBLE", 5L);
    }
}
