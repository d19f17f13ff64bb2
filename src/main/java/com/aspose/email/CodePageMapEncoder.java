package com.aspose.email;

/**
 * Keeps a cursor, currentRange, so consecutive nearby characters avoid searching. The searches
 * assume ranges are ordered by ascending first character.
 */
class CodePageMapEncoder extends CodePageMapData
{
    
    /** 
     Checks the character against the mapping ranges of the current code page.
     @param ch The character to check.
     @return The result of the range and mask lookup; false when no ranges are set.
    */
    public boolean needsFallback(char ch)
    {
        boolean result = false;
        // With no ranges set, for Unicode or an unmatched code page, every character reports
        // false.
        if (this.ranges == null)
            return false;
        if (ch <= (this.currentRange.last & 65535))
        {
            if (ch >= (this.currentRange.first & 65535))
            {
                // Character lies in the current range
                if ((this.currentRange.offset & 65535) != 65535)
                {
                    // A mask byte is read at offset plus the distance from the range start. For
                    // example, offset 100, first 0x80 and ch 0x82 read mapBits[102]. An offset of
                    // 65535 marks a range with no mask bytes, and the result stays false.
                    int i = (((int)CodePageMapData.mapBits[((this.currentRange.offset & 65535)) + (ch - (0xffff & this.currentRange.first))]) & 255);
                    i = (((int)(this.currentRange.mask & 255))) & i;
                    if (i == 0)
                        result = true;
                }
                return result;
            }

            // Search the preceding ranges
            int idx = this.rangeIndex;
            do
            {
                // No earlier range can hold ch, so the answer is true.
                if (--idx < 0)
                    return true;
            } while (ch < (this.ranges[idx].first & 65535));

            if (ch > (this.ranges[idx].last & 65535))
                return true;

            // The first character of a range found by searching reports false.
            if (ch == (this.ranges[idx].first & 65535))
                return false;

            // The cursor moves to the range that was found, so the next call starts from it.
            this.rangeIndex = idx;
            this.ranges[idx].CloneTo(this.currentRange);
            if ((this.currentRange.offset & 65535) != 65535)
            {
                int i = (((int)CodePageMapData.mapBits[((this.currentRange.offset & 65535)) + (ch - (0xffff & this.currentRange.first))]) & 255);
                i = (((int)(this.currentRange.mask & 255))) & i;
                if (i == 0)
                    result = true;
            }
            return result;
        }

        // Search the following ranges
        int idx = this.rangeIndex;
        while (true)
        {
            idx += 1;
            if (idx >= this.ranges.length)
                break;
            if (ch <= (this.ranges[idx].last & 65535))
            {
                if (ch < (this.ranges[idx].first & 65535))
                    break;
                if (ch == (this.ranges[idx].first & 65535))
                    return false;

                this.rangeIndex = idx;
                this.ranges[idx].CloneTo(this.currentRange);
                if ((this.currentRange.offset & 65535) != 65535)
                {
                    int i = (((int)CodePageMapData.mapBits[((this.currentRange.offset & 65535)) + (ch - (0xffff & this.currentRange.first))]) & 255);
                    i = (((int)(this.currentRange.mask & 255))) & i;
                    if (i == 0)
                        result = true;
                }
                return result;
            }
        }

        // Characters beyond the last range report true.
        return true;
    }
    
    
    /** 
     Sets the code page to encode.
     @param codePage The code page for encoding.
     @return True if the code page is already set, is Unicode (1200) or has mapping data; otherwise, false.
    */
    public boolean setCodePage(int codePage)
    {
        // Repeating the current code page keeps the range cursor where it is.
        if (codePage == this.codePage)
            return true;

        this.codePage = codePage;
        this.ranges = null;

        // Unicode needs no mapping ranges
        if (codePage == 1200)
            return true;

        // Searches from the end, so the last entry with a matching cpid wins.
        for (int codePageIdx = CodePageMapData.codePageMaps.length - 1; codePageIdx >= 0; codePageIdx--)
        {
            if ((CodePageMapData.codePageMaps[codePageIdx].cpid & 65535) == codePage)
            {
                this.ranges = CodePageMapData.codePageMaps[codePageIdx].ranges;
                // The cursor starts in the middle of the ranges; each map must hold at least one
                // range.
                this.rangeIndex = this.ranges.length / 2;
                this.ranges[this.rangeIndex].CloneTo(this.currentRange);
                return true;
            }
        }

        // The code page is recorded even when no map matches. A repeated call with the same value
        // then returns true at the first check, while ranges stay null.
        return false;
    }
    private int codePage;
    private int rangeIndex;
    private CodePageMapData.CodePageRange[] ranges;
    private CodePageMapData.CodePageRange currentRange = new CodePageMapData.CodePageRange();
}
