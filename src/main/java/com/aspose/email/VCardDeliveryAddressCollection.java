package com.aspose.email;

import java.util.ArrayList;

/**
 * The delivery addresses of a vCard contact (VCardDeliveryAddress items), in order.
 */
public final class VCardDeliveryAddressCollection extends ArrayList
{
}
