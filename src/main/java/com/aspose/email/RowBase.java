package com.aspose.email;

/**
 * Base of the row descriptions.
 */
abstract class RowBase
{
}
