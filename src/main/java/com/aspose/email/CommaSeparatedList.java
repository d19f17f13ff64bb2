/*
 * Splits a comma-separated string into items, normalizes each one and wraps it as a Uri2, and
 * joins the items back with commas in toString.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommaSeparatedList {
	private List items;

	public CommaSeparatedList() {
		items = new ArrayList();
	}

	public CommaSeparatedList(String s) {
		items = new ArrayList();
		// StringTokenizer skips empty tokens, so "a,,b" yields two items and an empty string
		// yields none.
		java.util.StringTokenizer split = new java.util.StringTokenizer(s, ",");
		while (split.hasMoreTokens()) {
			String next = StringHelper.normalize(split.nextToken());
			items.add(new com.aspose.email.ms.System.Uri2(next));
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			sb.append(StringHelper.normalizeValue((Object) StringHelper.toText(item)));
			sb.append(',');

		}
		// Removes the comma appended after the last item; an empty list gives an empty string.
		if (sb.length() > 0)
			return sb.substring(0, sb.length() - (0 + 1));
		else
			return sb.toString();
	}
}
