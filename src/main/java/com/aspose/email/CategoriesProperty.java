/*
 * Represents a CATEGORIES property backed by a CategoryList. The list is parsed from
 * comma-separated raw text on construction or setCategories, and getValue renders it back to text.
 */
package com.aspose.email;

class CategoriesProperty extends NamedBase
{

	private CategoryList categories;
	public CategoriesProperty()
	{
		super("CATEGORIES");
		categories = new CategoryList();
	}
	public CategoriesProperty(PropertyCollection properties, String rawValue)
	{
		super("CATEGORIES", properties);
		this.setCategories(rawValue);
	}
	public CategoriesProperty(String categories)
	{
		super("CATEGORIES");
		this.setCategories(categories);
	}
	@Override
	String getValue()
	{
		return getCategories().toString();
	}
	void setCategories(String values)
	{
		categories = new CategoryList(values);
	}
	public CategoryList getCategories()
	{
		return categories;
	}
}
