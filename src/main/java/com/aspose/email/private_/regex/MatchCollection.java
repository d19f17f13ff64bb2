package com.aspose.email.private_.regex;

/**
 * The matches of a regular expression in a text, in order.
 */
public final class MatchCollection extends java.util.ArrayList<RegexMatch>
{
}
