package com.aspose.email;

import java.util.ArrayList;

/**
 * The e-mail addresses of a vCard contact (VCardEmail items), in order.
 */
public final class VCardEmailCollection extends ArrayList
{
}
