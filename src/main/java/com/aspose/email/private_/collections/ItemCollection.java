package com.aspose.email.private_.collections;

/**
 * A collection whose items can be walked in order.
 */
public interface ItemCollection
{
	/**
	 * The items, in the collection's order.
	 */
	Iterable getItems();
}
