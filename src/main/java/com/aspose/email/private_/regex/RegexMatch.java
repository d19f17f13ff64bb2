package com.aspose.email.private_.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * A match, or one group of a match: whether it matched, and the text it matched.
 */
public final class RegexMatch
{
	static final RegexMatch FAILED = new RegexMatch(false, "", new ArrayList<RegexMatch>());

	private final boolean success;
	private final String value;
	private final List<RegexMatch> groups;

	private RegexMatch(boolean success, String value, List<RegexMatch> groups)
	{
		this.success = success;
		this.value = value;
		this.groups = groups;
	}

	RegexMatch(Matcher matcher)
	{
		this(true, matcher.group(), new ArrayList<RegexMatch>());
		groups.add(this);
		for (int i = 1; i <= matcher.groupCount(); i++)
		{
			String group = matcher.group(i);
			groups.add(group == null ? FAILED : new RegexMatch(true, group, null));
		}
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getValue()
	{
		return value;
	}

	public String value()
	{
		return value;
	}

	/**
	 * The groups of the match by number, group 0 being the whole match.
	 */
	public List<RegexMatch> getGroups()
	{
		return groups;
	}
}
