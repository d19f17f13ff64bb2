/*
 * Keeps a small stack of element and value entries for an HtmlTagContext and hands its count to
 * the base class when a tag is closed. push fills the next of three preallocated entries, close
 * passes the count with one of two static char ranges, and reopen starts a new tag through the
 * base class and empties the stack.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class TagStack extends HtmlTagContext {
    private static CharRange tagRange;
    private static CharRange tagSet;
    private static CharRange emptySet;
    private int count;
    private Entry[] entries;
    private HtmlContentWriter writer;

    TagStack(HtmlContentWriter writer) {
        this.entries = (Entry[])ArrayHelper.newArray(Entry.class, 3);
        this.writer = writer;
    }

    /**
     * Expects entries[count] to hold an Entry and count to be below 3, since the array is never
     * grown; index always restarts at 0.
     */
    void push(HtmlElement element, String value) {
        this.entries[this.count].name = element;
        this.entries[this.count].value = value;
        this.entries[this.count].index = 0;
        ++this.count;
    }

    /**
     * An empty stack passes emptySet itself, and any other count passes a copy of tagSet.
     */
    void close(boolean flag) {
        super.push(flag, this.count, this.count == 0 ? emptySet : tagSet.copy());
    }

    /**
     * count is cleared after the base open, so later pushes overwrite the earlier entries.
     */
    void reopen(boolean flag, HtmlElement element, boolean other) {
        super.open(flag, element, other);
        this.count = 0;
    }

    static {
        tagRange = new CharRange((short)56, (short)63);
        tagSet = new CharRange((short)7, (short)135);
        emptySet = new CharRange((short)7, (short)7);
    }

    /**
     * Equality compares name by reference plus value and index; copies share the name.
     */
    private static class Entry extends Struct {
        String value;
        int index;
        HtmlElement name;

        public Entry() {
            this.name = new HtmlElement();
        }

        private boolean matchesEntry(TagStack.Entry entry) {
            return entry.name == this.name && com.aspose.email.ms.System.ObjectUtils.areEqual(entry.value, this.value) && entry.index == this.index;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object buffer) {
            this.copyTo((TagStack.Entry)buffer);
        }

        public TagStack.Entry copy() {
            TagStack.Entry entry = new TagStack.Entry();
            this.copyTo(entry);
            return entry;
        }

        public void copyTo(TagStack.Entry entry) {
            entry.name = this.name;
            entry.value = this.value;
            entry.index = this.index;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object other) {
            if(com.aspose.email.ms.System.ObjectUtils.referenceEquals((Object)null, other)) {
                return false;
            } else if(com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, other)) {
                return true;
            } else if(!(other instanceof TagStack.Entry)) {
                return false;
            } else {
                TagStack.Entry otherEntry = (TagStack.Entry)other;
                return this.matchesEntry(otherEntry);
            }
        }
    }
}
