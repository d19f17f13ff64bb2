/*
 * String dictionary of header parameters that refuses every change while readOnly is set and
 * raises modified after each accepted change. parseParameters scans a header value for ";
 * name=value" pairs, quoted or bare, and stores each through addHeader, so parsing is subject to
 * the same read-only check and marks the collection modified. The map-style put and remove are
 * routed to putValue and removeKey, so those paths keep the same checks. setModified lets the flag
 * be reset directly.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

class HeaderParameterCollection extends com.aspose.email.private_.specialized.StringDictionary {
    /**
     * Set by every accepted mutation; only setModified clears it.
     */
    private boolean modified;
    /**
     * When true, removeKey, putValue, addHeader and clear throw IllegalStateException before
     * changing anything.
     */
    private boolean readOnly;

    @Override
    public String removeKey(Object key) {
        if (readOnly) {
            throw new IllegalStateException("The collection is read-only.");
        }
        modified = true;
        return super.removeKey(key);
    }

    /**
     * Despite the name, returns the value stored under key, via getValue; the key itself is not
     * changed.
     */
    public String normalizeKey(String key) {
        return super.getValue(key);
    }

    // Reads "; name=value" pairs (values may be quoted) starting at idx and adds them.
    void parseParameters(String source, int idx) {
        // Each pass handles one parameter. A normal end is a return when the input runs out, while
        // a FormatException is thrown for an empty key, for whitespace-only input after '=', for
        // an unclosed quote or for a null trimmed value.
        while (true) {
            // One-element array lets the HeaderParser helpers hand back the advanced position.
            int[] index = new int[]{idx};
            boolean atEnd = !HeaderParser.skipWhiteSpace(source, index, false);
            int idx2 = index[0];
            if (atEnd) {
                return;
            }

            // Finds the next ';' and then walks past any run of spaces and semicolons, remembering
            // the last ';'. For "; ;a" the walk stops at 'a' with lastSeparator on the second ';',
            // so empty parameters are skipped.
            int idx3 = source.indexOf((char) (59), idx2);
            if (idx3 >= 0) {
                int lastSeparator = idx3;
                for (; idx3 < source.length(); idx3++) {
                    if (source.charAt(idx3) != ((char) (32))) {
                        if (source.charAt(idx3) != ((char) (59))) {
                            break;
                        }
                        lastSeparator = idx3;
                    }
                }

                idx3 = lastSeparator;
            }

            if (idx3 < 0) {
                return;
            }

            // Moves past the separator; a ';' as the last character ends parsing with nothing
            // added.
            idx3++;
            if (idx3 >= source.length()) {
                return;
            }

            index[0] = idx3;
            // The key must be a non-empty token read from just after the separator; otherwise the
            // whole header value is rejected.
            String key = HeaderParser.readToken(source, index, null);
            idx2 = index[0];
            if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(key)) {
                throw new FormatException("An invalid character was found in header value.");
            }

            // A key with no '=' before the next ';' is skipped; one with no following '=' at all
            // ends parsing silently. Neither is added.
            idx3 = source.indexOf((char) (61), idx2);
            int nextSeparator = source.indexOf((char) (59), idx2);
            if (nextSeparator >= 0 && (idx3 < 0 || nextSeparator < idx3)) {
                idx = nextSeparator;
                continue;
            }
            if (idx3 < 0) {
                return;
            }

            // A '=' at the very end leaves the parameter without a value and ends parsing without
            // adding it.
            idx3++;
            if (idx3 >= source.length()) {
                return;
            }

            index[0] = idx3;
            // Whitespace after '=' is skipped; running out of input there is an error rather than
            // an empty value.
            atEnd = !HeaderParser.skipWhiteSpace(source, index, false);
            idx2 = index[0];
            if (atEnd) {
                throw new FormatException("An invalid character was found in header value.");
            }

            String value;
            // Quoted value: the text up to the next '"' with surrounding spaces, tabs, CR and LF
            // trimmed. No escapes are handled, so the first following '"' always closes it, and
            // idx then moves past that quote.
            if (source.charAt(idx2) == ((char) (34))) {
                idx2++;
                idx = source.indexOf((char) (34), idx2);
                if (idx < 0) {
                    throw new FormatException("An invalid character was found in header value.");
                }

                value = com.aspose.email.ms.System.StringUtil.trim(source.substring(idx2, idx), new
                        char[]{ ((char) (32)), '\t', '\r', '\n' });

                idx++;
            } else {
                // Bare value: runs to the next ';' or to the end of the source and is trimmed the
                // same way; idx stays on that ';' for the next pass.
                idx = source.indexOf((char) (59), idx2);
                if (idx < 0) {
                    idx = source.length();
                }

                value = com.aspose.email.ms.System.StringUtil.trim(source.substring(idx2, idx), new
                        char[]{ ((char) (32)), '\t', '\r', '\n' });
            }

            if (value == null) {
                break;
            }

            // Goes through addHeader, so each stored pair honours readOnly and sets modified.
            addHeader(key, value);
        }

        throw new FormatException("An invalid character was found in header value.");
    }

    /**
     * Stores key/value after the read-only check and marks the collection modified once the put
     * returns.
     */
    public void addHeader(String key, String value) {
        if (readOnly) {
            throw new IllegalStateException("The collection is read-only.");
        }
        super.putValue(key, value);
        modified = true;
    }

    void setModified(boolean value) {
        modified = value;
    }

    boolean isModified() {
        return modified;
    }

    /**
     * Same guard as addHeader, but hands back whatever the base putValue returns.
     */
    @Override
    public String putValue(String key, String value) {
        if (readOnly) {
            throw new IllegalStateException("The collection is read-only.");
        }
        modified = true;
        return super.putValue(key, value);
    }

    /**
     * modified is set only after super.clear() returns, so an exception from the base leaves the
     * flag untouched.
     */
    @Override
    public void clear() {
        if (readOnly) {
            throw new IllegalStateException("The collection is read-only.");
        }
        super.clear();
        modified = true;
    }

    /**
     * Casts both arguments to String, so a non-String key or value throws ClassCastException
     * instead of reaching the base map unchecked.
     */
    @Override
    public Object put(Object key, Object value) {
        return this.putValue((String) key, (String) value);
    }

    /**
     * Delegates to removeKey, so map-style removal is also blocked while read-only.
     */
    @Override
    public Object remove(Object key) {
        return this.removeKey(key);
    }
}
