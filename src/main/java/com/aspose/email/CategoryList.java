/*
 * Keeps a list of category strings, built by splitting raw text on commas and unescaping each
 * piece. It renders them back by escaping each item and joining with commas.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.StringUtil;

class CategoryList
{
	private List items;

	public CategoryList()
	{
		items = new ArrayList();
	}
	public CategoryList(String rawContent)
	{
		this();
		String[] categories = StringUtil.split(rawContent, ',');
		for (int i = 0; i < categories.length; i++)
		{
			items.add(TextEscaper.unescape(categories[i]));
		}
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String item; 
		for(Object item_ : items)
		{
			item = (String)item_;
			sb.append(TextEscaper.escape(item));
			sb.append(',');
		}
		// Drops the trailing comma; an empty list yields an empty string.
		if (sb.length() > 0)
		{
			return sb.substring(0, sb.length() - 1);
		}
		else
		{
			return sb.toString();
		}
	}
}
