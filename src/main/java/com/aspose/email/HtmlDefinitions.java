package com.aspose.email;

/**
 * What the HTML-to-document converter (HtmlTokenWriter) makes of CSS: per CSS property, as
 * CssProperties.attributeTable numbers them, the parser of its value and the document property it
 * sets. (PropertyTables.properties holds the same for the CSS property numbering of its time,
 * which CssProperties does not follow, so the properties are looked up here by name.)
 */
final class HtmlDefinitions
{
	/**
	 * A CSS property: the parser of its value and the property it sets.
	 */
	static final class PropertyDef
	{
		private final ParameterFactory factory;
		private final int targetProperty;

		PropertyDef(ParameterFactory factory, int targetProperty)
		{
			this.factory = factory;
			this.targetProperty = targetProperty;
		}

		ParameterFactory factory()
		{
			return factory;
		}

		int targetProperty()
		{
			return targetProperty;
		}
	}

	static final PropertyDef[] properties = new PropertyDef[CssProperties.attributeTable.getEntries().length];

	private static final PropertyDef NONE = new PropertyDef(null, 0);

	static
	{
		for (int i = 0; i < properties.length; i++)
			properties[i] = NONE;
		property("color", PropertyTables.ValueHandlers.dateHandler, 20);
		property("background-color", PropertyTables.ValueHandlers.dateHandler, 25);
		property("background", PropertyTables.ValueHandlers.dateHandler, 25);
		property("font-family", PropertyTables.ValueHandlers.textHandler, 22);
		property("text-align", PropertyTables.ValueHandlers.property23Handler, 23);
		property("font-size", (segment, processor) -> AlignTable.parseFontSize(segment.value()), 21);
		property("text-indent", PropertyTables.ValueHandlers.genericHandler, 24);
		property("margin-left", PropertyTables.ValueHandlers.genericHandler, 28);
		property("margin-right", PropertyTables.ValueHandlers.genericHandler, 29);
		property("margin-top", PropertyTables.ValueHandlers.genericHandler, 30);
		property("margin-bottom", PropertyTables.ValueHandlers.genericHandler, 31);
		property("width", PropertyTables.ValueHandlers.genericHandler, 36);
		property("height", PropertyTables.ValueHandlers.genericHandler, 37);
		property("font-weight", (segment, processor) -> AlignTable.parseCode(segment.value(), AlignTable.WEIGHT_KEYWORDS), 2);
		property("font-style", (segment, processor) -> AlignTable.parseCode(segment.value(), AlignTable.STYLE_KEYWORDS), 3);
		property("text-decoration", HtmlTokenWriter::encodeList, 4);
		property("direction", HtmlTokenWriter::encodeEmpty, 11);
		property("vertical-align", HtmlTokenWriter::encodeRaw, 26);
	}

	private HtmlDefinitions()
	{
	}

	private static void property(String name, ParameterFactory factory, int target)
	{
		CssProperties.Entry[] rows = CssProperties.attributeTable.getEntries();
		for (int row = 0; row < rows.length; row++)
		{
			if (name.equals(rows[row].name))
				properties[row] = new PropertyDef(factory, target);
		}
	}
}
