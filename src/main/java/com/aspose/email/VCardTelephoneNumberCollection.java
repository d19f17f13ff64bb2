package com.aspose.email;

import java.util.ArrayList;

/**
 * The telephone numbers of a vCard contact (VCardTelephoneNumber items), in order.
 */
public final class VCardTelephoneNumberCollection extends ArrayList
{
}
