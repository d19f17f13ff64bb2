/*
 * Answers lookups against a fixed table of known mail header names: a name by position, whether a
 * name is standard, and the table spelling of a name. A static initializer builds a TreeMap from
 * each name to its array position using the library's string comparer. Name lookups therefore
 * follow that comparer's equality, and all three lookups read the same two static structures.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

import java.util.TreeMap;

/**
 * The 40 known mail headers, each marked as a standard header or not.
 */
final class MailHeaders
{
    private MailHeaders() { }

    /**
     * Returns null for -1 and for 40, which equals the table length. Any other index outside 0..39
     * makes the array access throw. For example, 9 yields "Date".
     */
    static String getHeaderName(int index)
    {
        return ((index == -1)||(index == 40)) ? null : headerEntries[index].name;
    }

    static boolean isStandardHeader(String name)
    {
        // One-element array used as an out parameter; tryGetCached writes the found position into
        // slot 0.
        Integer[] index = new Integer[] { 0 };
        
        // Names the map does not hold are reported as non-standard. For example, "Comments" is
        // found but is non-standard, so it also gives false.
        if(!MapHelper.tryGetCached(headerIndex, name, index))
        {
            return false;
        }
                
        return headerEntries[index[0]].standard;
    }

    /**
     * Returns the spelling stored in the table for any name the map's comparer matches; otherwise
     * the input comes back unchanged.
     */
    static String normalizeHeaderName(String name)
    {
        Integer[] index = new Integer[] { 0 };
            
        if(!MapHelper.tryGetCached(headerIndex, name, index))
        {
            return name;
        }
            
        return headerEntries[index[0]].name;
    }

    /**
     * Value-style record of one table row; equality compares all three fields.
     */
    private static class HeaderEntry extends Struct {
        public HeaderEntry() {
        }

        public int index;
        public String name;
        public boolean standard;

        public HeaderEntry(int index, String name, boolean standard) {
            this.index = index;
            this.name = name;
            this.standard = standard;
        }

        private boolean matches(HeaderEntry other) {
            return ObjectUtils.areEqual(other.name, name)
                    && other.standard == standard && other.index == index;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest) {
            this.copyTo(((HeaderEntry) dest));

        }

        public HeaderEntry copy() {
            HeaderEntry result = new HeaderEntry();
            this.copyTo(result);
            return result;
        }

        /**
         * Overwrites every field of dest, so copy and both clone methods produce an independent
         * entry with equal fields.
         */
        public void copyTo(HeaderEntry dest) {
            dest.name = this.name;
            dest.standard = this.standard;
            dest.index = this.index;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;

            if (ObjectUtils.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof HeaderEntry))
                return false;

            return matches((HeaderEntry) obj);
        }
    }

    /**
     * Each entry's index equals its array position, which getHeaderName and the map built below
     * both rely on; new rows must keep that order.
     */
    private static HeaderEntry[] headerEntries = new HeaderEntry[] {
        new HeaderEntry(0, "Bcc", true),
        new HeaderEntry(1, "Cc", true),
        new HeaderEntry(2, "Comments", false),
        new HeaderEntry(3, "Content-Description", true),
        new HeaderEntry(4, "Content-Disposition", true),
        new HeaderEntry(5, "Content-ID", true),
        new HeaderEntry(6, "Content-Location", true),
        new HeaderEntry(7, "Content-Transfer-Encoding", true),
        new HeaderEntry(8, "Content-Type", true),
        new HeaderEntry(9, "Date", true),
        new HeaderEntry(10, "From", true),
        new HeaderEntry(11, "Importance", true),
        new HeaderEntry(12, "In-Reply-To", true),
        new HeaderEntry(13, "Keywords", false),
        new HeaderEntry(14, "Max", false),
        new HeaderEntry(15, "Message-ID", true),
        new HeaderEntry(16, "MIME-Version", true),
        new HeaderEntry(17, "Priority", true),
        new HeaderEntry(18, "References", true),
        new HeaderEntry(19, "Reply-To", true),
        new HeaderEntry(20, "Resent-Bcc", false),
        new HeaderEntry(21, "Resent-Cc", false),
        new HeaderEntry(22, "Resent-Date", false),
        new HeaderEntry(23, "Resent-From", false),
        new HeaderEntry(24, "Resent-Message-ID", false),
        new HeaderEntry(25, "Resent-Sender", false),
        new HeaderEntry(26, "Resent-To", false),
        new HeaderEntry(27, "Sender", true),
        new HeaderEntry(28, "Sensitivity", true),
        new HeaderEntry(29, "Subject", true),
        new HeaderEntry(30, "To", true),
        new HeaderEntry(31, "X-Mailer", true),
        new HeaderEntry(32, "X-Priority", true),
        new HeaderEntry(33, "X-Receiver", false),
        new HeaderEntry(34, "Disposition-Notification-To", false),
        new HeaderEntry(35, "Return-Receipt-To", false),
        new HeaderEntry(36, "X-Sender", true),
        new HeaderEntry(37, "MessageClass", false),
        new HeaderEntry(38, "OriginalDisplayTo", false),
        new HeaderEntry(39, "X-MSMail-Priority", true)
    };

    /**
     * Maps a header name to its position in headerEntries, ordered and matched by the comparer
     * passed in the static block.
     */
    private static TreeMap headerIndex;

    static {
        headerIndex = new TreeMap<>(
            com.aspose.email.ms.System.StringComparer.getComparer()
        );

        // Names in the table are distinct, so no put replaces an earlier position.
        for (int i = 0; i < headerEntries.length; i++)
            headerIndex.put(headerEntries[i].name, i);
    } 
}
