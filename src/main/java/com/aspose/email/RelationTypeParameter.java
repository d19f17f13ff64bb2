/*
 * RELTYPE value with shared PARENT, CHILD and SIBLING instances. Text is escaped once through
 * TextEscaper in the constructor, and getValue returns the escaped form rather than the raw one.
 */
package com.aspose.email;

class RelationTypeParameter extends ICalProperty
{
	public static RelationTypeParameter PARENT = new RelationTypeParameter("PARENT");
	public static RelationTypeParameter CHILD = new RelationTypeParameter("CHILD");
	public static RelationTypeParameter SIBLING = new RelationTypeParameter("SIBLING");
	private String value;

	public RelationTypeParameter(String value)
	{
		super("RELTYPE");

		this.value = TextEscaper.escape(value);
	}

	@Override
	String getValue()
	{
		return this.value;
	}
}
