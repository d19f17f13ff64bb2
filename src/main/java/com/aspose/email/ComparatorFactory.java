package com.aspose.email;

import java.util.Comparator;

/**
 * Gives the comparer that orders the cells of a table row by property tag.
 */
class ComparatorFactory
{
	static Comparator create()
	{
		return PropertyTagComparer.getInstance();
	}
}
