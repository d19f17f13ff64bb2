/*
 * Holds one mutable static switch, true by default, shared by all callers.
 */
package com.aspose.email;

class DefaultFlags
{
	static boolean enabled = true;
}
