/*
 * Holds one code page's id and name plus links filled in after construction: a parent, two
 * children, a next entry, an alias, a description, a decoder and a character map. The static
 * lookups search the current CodePageRegistry by id or by name and return the match through the
 * first slot of a one-element array, with a flag for whether one was found. getMap builds the map
 * on first request from the parent's map, so a chain of parents is built root first.
 */
package com.aspose.email;

class CodePageInfo
{
	private int id;

	private String name;

	private String alias;

	private int[] map;

	private com.aspose.email.private_.text.ByteDecoder decoder;

	private CodePageInfo parent;

	private CodePage firstChild;

	private CodePage secondChild;

	private String description;

	private CodePage next;

	CodePageInfo(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public static boolean tryGetByCodePage(int id, CodePageInfo[] codePage)
	{
		return MapHelper.tryGetCached(CodePageRegistry.current.byId, id, codePage);
	}

	/**
	 * A null name never reaches the registry; the slot is cleared and the lookup fails.
	 */
	public static boolean tryGetByName(String name, CodePageInfo[] codePage)
	{
		if (name == null)
		{
			codePage[0] = null;
			return false;
		}

		return MapHelper.tryGetCached(CodePageRegistry.current.byName, name, codePage);
	}

	public int getId()
	{
		return this.id;
	}

	void setNext(CodePage value)
	{
		this.next = value;
	}

	void setParent(CodePageInfo value)
	{
		this.parent = value;
	}

	void setDecoder(com.aspose.email.private_.text.ByteDecoder value)
	{
		this.decoder = value;
	}

	void setAlias(String value)
	{
		this.alias = value;
	}

	void setMap(int[] value)
	{
		this.map = value;
	}

	int[] getMap(CodePageRegistry.Tables tables)
	{
		// Built once, from the parent's map or, without a parent, from the default map
		if (this.map == null)
		{
			// A page that is its own parent is treated as parentless, so getMap cannot recurse
			// into itself.
			this.map = CodePageRegistry.buildMap(this,
					(this.parent == null || this.parent == this) ? tables.defaultMap : this.parent.getMap(tables));
		}

		return this.map;
	}

	public CodePage getNext()
	{
		return this.next;
	}

	void setFirstChild(CodePage value)
	{
		this.firstChild = value;
	}
	
	void setSecondChild(CodePage value)
	{
		this.secondChild = value;
	}

	void setDescription(String value)
	{
		this.description = value;
	}
	
	public CodePageInfo getParent()
	{
		return this.parent;
	}
	
	public CodePage getFirstChild()
	{
		return this.firstChild;
	}
	
	public CodePage getSecondChild()
	{
		return this.secondChild;
	}
}
