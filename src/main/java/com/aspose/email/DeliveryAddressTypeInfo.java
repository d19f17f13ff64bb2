package com.aspose.email;

/**
 * The names of a vCard TYPE enumeration whose constants are flags (delivery address, e-mail and
 * telephone types), taken from its constants; a combination is named "HOME, POSTAL".
 */
final class DeliveryAddressTypeInfo extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	DeliveryAddressTypeInfo(Class enumType, Class valueType)
	{
		super(enumType, valueType);
	}

	@Override
	protected boolean isFlags()
	{
		return true;
	}
}
