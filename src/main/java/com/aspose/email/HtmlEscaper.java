/*
 * Escapes a string for HTML output in two passes. findEscapeIndex scans ahead to the next
 * character that needs escaping, and escapeHtml copies the unflagged runs between those hits while
 * replacing each hit. The four markup characters get named entities and the other flagged
 * characters get decimal references.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IntConverter;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.formatting.NumberStyle;

final class HtmlEscaper
{
    private static char[] entityTerminators = new char[] {
        ';',
        '&' };

    /**
     * Returns the index of the first character at or after startPos that is a double quote,
     * ampersand, less-than or greater-than sign, or lies in U+00A0..U+00FF or U+0370..U+0D7E, or
     * returns -1 if there is none.
     */
    static int findEscapeIndex(
            String s,
            int startPos)
    {
        // startPos may equal s.length(), which scans nothing and returns -1.
        ErrorLog.check(startPos >= 0 && startPos <= s.length(), "0 <= startPos && startPos <= s.Length");
        int count = s.length() - startPos;
        while (count > 0)
        {
            char ch = s.charAt(startPos);
            // Characters up to 62 cover all four markup characters, so higher characters only need
            // the two range checks.
            if (ch <= 62)
            {
                if (ch ==
                        '\"' ||
                        ch ==
                            '&' ||
                        ch ==
                            '<' ||
                        ch ==
                            '>')
                {
                    // s.length() - count always equals the current startPos.
                    return s.length() - count;
                }
            }
            else if (ch >= '\u00a0' && ch < '\u0100' ||
                        ch >= '\u0370' && ch < '\u0d7f')
            {
                return s.length() - count;
            }
            ++ startPos;
            -- count;
        }
        return - 1;
    }

    /**
     * A null value returns null, and a string with nothing to escape returns the same instance.
     * Other flagged characters become decimal references: U+00E9 becomes "&#233;". U+20AC stays as
     * it is.
     */
    static String escapeHtml(
            String value)
    {
        if (value == null)
        {
            return null;
        }
        // The first scan lets a string with nothing to escape return without allocating a builder.
        int pos = findEscapeIndex(value, 0);
        if (pos == - 1)
        {
            return value;
        }
        // For "a<b": pos is 1, so "a" is copied and "&lt;" appended, the next scan from index 2
        // finds nothing, and the tail "b" gives "a&lt;b".
        StringBuilder sb = new StringBuilder(value.length() +
            5);
        int length = value.length();
        int startIndex = 0;
        while (true)
        {
            if (pos > startIndex)
            {
                // The end argument works out to pos, so this copies the unflagged run from
                // startIndex up to the flagged character.
                sb.append(value,
                    startIndex,
                    pos - startIndex +
                        startIndex);
            }
            char ch = value.charAt(pos);
            if (ch <= 62)
            {
                if (ch ==
                        '\"')
                {
                    sb.append("&quot;");
                }
                else if (ch ==
                        '&')
                {
                    sb.append("&amp;");
                }
                else if (ch ==
                        '<')
                {
                    sb.append("&lt;");
                }
                else if (ch ==
                        '>')
                {
                    sb.append("&gt;");
                }
                else
                {
                    // findEscapeIndex stops below 63 only on these four characters, so this branch
                    // runs only if the two methods stop agreeing.
                    ErrorLog.check(false, "Unexpected value for ch, ch=" + ch);
                }
            }
            else
            {
                sb.append("&#");
                sb.append(IntConverter
                    .intToString(ch,
                    NumberStyle.DEFAULT));
                sb.append(';');
            }
            // When the flagged character was the last one, startIndex equals length and the final
            // append below adds nothing.
            startIndex = pos + 1;
            if (startIndex >= length)
            {
                break;
            }
            pos = findEscapeIndex(value, startIndex);
            if (pos == - 1)
            {
                break;
            }
        }
        sb.append(value, startIndex, length - startIndex + startIndex);
        return sb.toString();
    }
}
