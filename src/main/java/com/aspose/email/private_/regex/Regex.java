package com.aspose.email.private_.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression in java.util.regex syntax.
 */
public final class Regex
{
	private final Pattern pattern;

	public Regex(String pattern)
	{
		this.pattern = Pattern.compile(pattern);
	}

	/**
	 * The first match in text; isSuccess tells whether there is one.
	 */
	public RegexMatch match(String text)
	{
		Matcher matcher = pattern.matcher(text);
		return matcher.find() ? new RegexMatch(matcher) : RegexMatch.FAILED;
	}

	public static RegexMatch match(String text, String pattern)
	{
		return new Regex(pattern).match(text);
	}

	public static boolean isMatch(String text, String pattern)
	{
		return Pattern.compile(pattern).matcher(text).find();
	}

	/**
	 * Every match in text, in order, none overlapping.
	 */
	public static MatchCollection matches(String text, String pattern)
	{
		MatchCollection result = new MatchCollection();
		Matcher matcher = Pattern.compile(pattern).matcher(text);
		while (matcher.find())
			result.add(new RegexMatch(matcher));
		return result;
	}
}
