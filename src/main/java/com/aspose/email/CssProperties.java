/*
 * Builds the table of known CSS property names once, when the class loads. The constructor hashes
 * each name to a bucket and groups names that share a bucket in first-seen order. It then lays the
 * buckets out as rows between two nameless rows and records each bucket's first row in index.
 * getIndex and getEntries return these arrays directly, not copies.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The CSS properties the style parsers know, by row: each row's name, its HtmlTables hash bucket
 * (HASH_KEY_LCASE over the name, then TO_HASH_TABLE_INDEX) and how HTML filtering treats it
 * (kind 1 dropped, 2 kept, 3 kept unless its value is "none"). Rows of one bucket are adjacent and
 * getIndex gives the first row of each bucket, 0 where none is; row 0 and the last row have no
 * name. Row 2 is display.
 */
final class CssProperties
{
	static final class Entry
	{
		final String name;
		final short key;
		final byte kind;

		Entry(String name, int key, int kind)
		{
			this.name = name;
			this.key = (short) key;
			this.kind = (byte) kind;
		}
	}

	private static final String[] names = { "azimuth", "background", "background-attachment", "background-color",
			"background-image", "background-position", "background-repeat", "border", "border-bottom",
			"border-bottom-color", "border-bottom-style", "border-bottom-width", "border-collapse", "border-color",
			"border-left", "border-left-color", "border-left-style", "border-left-width", "border-right",
			"border-right-color", "border-right-style", "border-right-width", "border-spacing", "border-style",
			"border-top", "border-top-color", "border-top-style", "border-top-width", "border-width", "bottom",
			"caption-side", "clear", "clip", "color", "content", "counter-increment", "counter-reset", "cursor",
			"direction", "empty-cells", "float", "font", "font-family", "font-size", "font-style", "font-variant",
			"font-weight", "height", "layout-grid", "layout-grid-mode", "left", "letter-spacing", "line-break",
			"line-height", "list-style", "list-style-image", "list-style-position", "list-style-type", "margin",
			"margin-bottom", "margin-left", "margin-right", "margin-top", "max-height", "max-width", "min-height",
			"min-width", "mso-ansi-language", "mso-bidi-font-family", "mso-fareast-font-family", "mso-fareast-language",
			"mso-list", "mso-margin-bottom-alt", "mso-margin-top-alt", "mso-style-name", "mso-style-parent",
			"orphans", "outline", "outline-color", "outline-style", "outline-width", "overflow", "overflow-x",
			"overflow-y", "padding", "padding-bottom", "padding-left", "padding-right", "padding-top",
			"page-break-after", "page-break-before", "page-break-inside", "position", "quotes", "right",
			"table-layout", "text-align", "text-autospace", "text-decoration", "text-indent", "text-justify",
			"text-transform", "top", "unicode-bidi", "vertical-align", "visibility", "white-space", "widows", "width",
			"word-break", "word-spacing", "word-wrap", "writing-mode", "z-index", "zoom", "behavior" };

	private final Entry[] entries;
	/**
	 * Slot k holds the first row of bucket k; a bucket that no name reaches keeps 0 from the
	 * zeroed array, which points at the nameless row 0.
	 */
	private final short[] index = new short[299];

	/**
	 * Made after names, which it reads.
	 */
	static final CssProperties attributeTable = new CssProperties();

	private CssProperties()
	{
		// LinkedHashMap keeps buckets in insertion order, so the later loop lays them out as first
		// seen; names that collide join the earlier name's list.
		Map<Integer, List<String>> buckets = new LinkedHashMap<Integer, List<String>>();
		int displayKey = keyOf("display");
		// display is not in names, so it is put in first; any listed name sharing its bucket comes
		// after it, keeping display the bucket's first row.
		buckets.put(Integer.valueOf(displayKey), new ArrayList<String>());
		buckets.get(Integer.valueOf(displayKey)).add("display");
		for (String name : names)
		{
			Integer key = Integer.valueOf(keyOf(name));
			if (!buckets.containsKey(key))
				buckets.put(key, new ArrayList<String>());
			buckets.get(key).add(name);
		}
		List<Entry> rows = new ArrayList<Entry>();
		rows.add(new Entry(null, 0, 1));
		// one bucket ahead of display's, so that display lands on row 2
		Integer first = null;
		// Takes the first bucket, other than display's, that holds exactly one name, so rows come
		// out as 0 nameless, 1 that name, 2 display.
		for (Map.Entry<Integer, List<String>> bucket : buckets.entrySet())
		{
			if (bucket.getKey().intValue() != displayKey && bucket.getValue().size() == 1)
			{
				first = bucket.getKey();
				break;
			}
		}
		// Removing each placed bucket from the map keeps the loop below from adding it a second
		// time.
		addBucket(rows, first.intValue(), buckets.remove(first));
		addBucket(rows, displayKey, buckets.remove(Integer.valueOf(displayKey)));
		for (Map.Entry<Integer, List<String>> bucket : buckets.entrySet())
			addBucket(rows, bucket.getKey().intValue(), bucket.getValue());
		// The closing nameless row uses key 299 and kind 1.
		rows.add(new Entry(null, 299, 1));
		entries = rows.toArray(new Entry[rows.size()]);
	}

	private void addBucket(List<Entry> rows, int key, List<String> bucket)
	{
		// The bucket's first row is the row count before its names are added; each key comes here
		// once because map keys are unique.
		index[key] = (short) rows.size();
		for (String name : bucket)
			rows.add(new Entry(name, key, name.equals("display") ? 3 : name.equals("behavior") ? 1 : 2));
	}

	/**
	 * Folds each character into the hash with HASH_KEY_LCASE, starting from 0, then maps the
	 * result to a bucket with TO_HASH_TABLE_INDEX.
	 */
	private static int keyOf(String name)
	{
		int hash = 0;
		for (int i = 0; i < name.length(); i++)
			hash = HtmlTables.HASH_KEY_LCASE(hash, name.charAt(i));
		return HtmlTables.TO_HASH_TABLE_INDEX(hash);
	}

	/**
	 * Writing into the returned array changes the shared table for every user of attributeTable.
	 */
	short[] getIndex()
	{
		return index;
	}

	Entry[] getEntries()
	{
		return entries;
	}
}
