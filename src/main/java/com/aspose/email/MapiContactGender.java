/*
 * Integer constants for a contact's gender (0 unspecified, 1 female, 2 male), registered with the
 * enum base class when the class loads.
 */
package com.aspose.email;

/**
* Represents contact's Gender.
*/
public final class MapiContactGender extends com.aspose.email.ms.java.EnumBase
{
    /**
     *  Unspecified gender.
     */
    public final static int Unspecified = 0;
    /**
     *  Female.
     */
    public final static int Female = 1;
    /**
     *  Male.
     */
    public final static int Male = 2;
    static {
        register(new Gender(MapiContactGender.class, Integer.class));
    }
	/**
	 * Private so the class is never instantiated; callers use the static int constants.
	 */
	private MapiContactGender()
	{
	}
}
