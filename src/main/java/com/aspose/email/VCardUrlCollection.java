package com.aspose.email;

import java.util.ArrayList;

/**
 * The URLs of a vCard contact (VCardUrl items), in order.
 */
public final class VCardUrlCollection extends ArrayList
{
}
