/*
 * Keeps an ordered list of strings that is split from comma-separated text and joined back with
 * commas.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class StringList
{

	private List items = new ArrayList<>();

public StringList() {
}

public StringList(String value) {
	// Empty fields vanish: "a,,b" becomes [a, b] and joins back as "a,b".
	java.util.StringTokenizer tokens = new java.util.StringTokenizer(value, ",");
	while (tokens.hasMoreTokens()) {
		items.add(tokens.nextToken());
	}
}

@Override
public String toString() {
	StringBuilder builder = new StringBuilder();
	for(Object item : items) {
		builder.append(item);
		builder.append(',');
	}
	if (builder.length() > 0) {
		// Drops the trailing comma; an empty list yields an empty string.
		return builder.substring(0, builder.length() - 1 + 0);
	}
	return builder.toString();
}


}
