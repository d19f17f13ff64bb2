package com.aspose.email;

class PropertyTypes
{
	public static int getPropertyTypeCode(final int tag)
	{
		return (tag & 0xFFF);
	}

	///#region Internal Methods
	public static int getPropertyTypeCode(final long tag)
	{
		return (int)(tag & 0xFFFF);
	}

	public static int getPropertySize(int mapiPropertyType)
	{
		switch (mapiPropertyType)
		{
			case 2: // PT_SHORT
			case 4098: // PT_MV_SHORT
				return 2;
			case 11: // PT_BOOLEAN
				return 1;
			case 10: // PT_ERROR
			case 3: // PT_LONG
			case 4: // PT_FLOAT
			case 4099: // PT_MV_LONG
			case 4100: // PT_MV_FLOAT
			case 258: // PT_BINARY
			case 31: // PT_UNICODE
			case 30: // PT_STRING8
			case 4126: // PT_MV_STRING8
			case 4127: // PT_MV_UNICODE
				return 4;
			case 5: // PT_DOUBLE
			case 6: // PT_CURRENCY
			case 4101: // PT_MV_DOUBLE
			case 4102: // PT_MV_CURRENCY
			case 4103: // PT_MV_APPTIME
			case 7: // PT_APPTIME
			case 4116: // PT_MV_LONGLONG
			case 20: // PT_LONGLONG
			case 4160: // PT_MV_SYSTIME
			case 64: // PT_SYSTIME
			case 4354: // PT_MV_BINARY
				return 8;
			case 13: // PT_OBJECT
				return 4;
			case 72: // PT_CLSID
			case 4168: // PT_MV_CLSID
				return 16;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException(
						"Can't get the underlying property size for given property type\r\nParameter name: type");
		}
	}
	///#endregion
}
