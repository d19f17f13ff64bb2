/*
 * Maps folder option names to numeric values: None is 0 and the others are the distinct bits 1, 2
 * and 4.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class FolderOptions extends EnumBase.ValueMap
{

FolderOptions(Class type, Class valueType)
{
super(type, valueType);
addValue("None", 0L);
addValue("Recursive", 1L);
addValue("RemoveNonexistentFolders", 2L);
addValue("RemoveNonexistentItems", 4L);
}


}
