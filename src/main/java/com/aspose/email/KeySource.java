package com.aspose.email;

/**
 * Something that names a node of the node database by its 32-bit node id; blocks written for a
 * node are keyed by it.
 */
interface KeySource
{
	/**
	 * The node id.
	 */
	long getValue();
}
