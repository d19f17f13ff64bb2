package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/** 
 Provides methods for identifying the code page of text.
*/
class CodePageDetector extends Struct
{
    /** 
     Clears the internal character counters used in identifying the code page.
    */
    
    public void clearCounts()
    {
        // Call allocateCounts first; while charCounts is still null this loop throws
        // NullPointerException.
        for (int i = 0; i < this.charCounts.length; i += 1)
            this.charCounts[i] = 0;
    }
    
    
    /** 
     Clones the current CodePageDetector instance.
     @return A copy of the current data.
    */
    public CodePageDetector copy()
    {
    	// copyTo shares the counter arrays, so counting through the copy also changes this
    	// instance's counts.
    	CodePageDetector result = new CodePageDetector();
        copyTo(result);
        return result;
    }
    
    
    /** 
     Compares two CodePageDetector objects for equivalence.
     @param obj CodePageDetector to compare to current instance.
     @return true if obj is of the same type and state as the current instance; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        if (!(obj instanceof CodePageDetector))
            return false;
        return sameCounts((CodePageDetector)obj);
    }
    
    
    private boolean sameCounts(final CodePageDetector other)
    {
        // Both the character counts and the scores from the last detection take part in the
        // comparison.
        return ObjectUtils.arraysEqual(other.charCounts, this.charCounts) && ObjectUtils.arraysEqual(other.scores, this.scores);
    }
    
    
    /** 
     Identifies the code page of text based on the internal counters.
     @param fullScan Whether to add the extended code pages of the counted characters whose extended flags allow it.
     @param useFtdCodePages Whether to add the extended code pages of all counted characters.
     @return The code page with the highest score.
    */
    public int detectCodePage(boolean fullScan, boolean useFtdCodePages)
    {
        
        // Scores are allocated on first use with one slot more than codePageTable, and zeroed on
        // later calls so totals never carry over from an earlier detection.
        if (this.scores == null)
            this.scores = new int[CodePageData.codePageTable.length + 1];
        else
            for (int i = 0; i < this.scores.length; i += 1)
                this.scores[i] = 0;

        // Classes with no counted characters add nothing and are skipped.
        for (int codePageIdx = 0; codePageIdx < this.charCounts.length; codePageIdx += 1)
        {
            if (this.charCounts[codePageIdx] == 0)
                continue;

            // Get the code page bits of this character class, widened by the extended flags if requested
            long mask = CodePageData.maskTable[codePageIdx];
            // && binds tighter than ||, so useFtdCodePages widens every class, while fullScan
            // widens only classes whose flag has bit 0 set. Bit 0 is cleared before merging so the
            // switch itself never counts as a code page bit.
            if (useFtdCodePages || fullScan && (CodePageData.flagTable[codePageIdx] & 0xffffffffL & 1L) != 0L)
                mask |= CodePageData.flagTable[codePageIdx] & 0xffffffffL & 0xfffffffeL;

            // Add the character count to every code page whose bit is set
            for (long pages = 0xf7fe000L & mask, scoreIdx = 0; (pages & 0xffffffffL) != 0L; pages = (pages & 0xffffffffL) >> 1, scoreIdx += 1)
                if ((pages & 1L) != 0L)
                    this.scores[(int)scoreIdx] += this.charCounts[codePageIdx];

            int count = this.charCounts[codePageIdx];
        }

        // Find the code page with the highest total score, preferring Windows-1252 on ties
        int bestIndex = 0;
        // Only multiByte entries can raise bestScore above 0. An entry for 1252 takes over on any
        // tie, including a tie at 0. If nothing scores, the result is entry 0 unless the 1252
        // entry is visited.
        int bestScore = 0;
        int idx = 0;
        // Entries are visited in table order, each clearing its own bit. The loop ends once every
        // bit of this constant is cleared, so entries above its highest bit are never examined.
        long pages = 260038656L;
        while ((pages & 0xffffffffL) != 0L)
        {
            if (CodePageData.codePageTable[idx].multiByte && this.scores[idx] > bestScore)
            {
                bestScore = this.scores[idx];
                bestIndex = idx;
            }
            else if (this.scores[idx] == bestScore && (CodePageData.codePageTable[idx].codePage & 65535) == 1252)
                bestIndex = idx;
            pages &= ~(CodePageData.codePageTable[idx].bit & 0xffffffffL);
            idx += 1;
        }

        // Only the low 16 bits of the stored code page are returned.
        return CodePageData.codePageTable[bestIndex].codePage & 65535;
    }
    
    
    /** 
     Creates the internal counters for identifying code pages.
    */
    public void allocateCounts()
    {
        // Allocates one counter per maskTable row, indexed by character class. Every counting and
        // detection method needs this first.
        this.charCounts = new int[CodePageData.maskTable.length];
    }
    
    
    /** 
     Copies all data in the current CodePageDetector to another instance.
     @param codePageDetector The object to receive a copy of the current CodePageDetector contents.
    */
    public void copyTo(CodePageDetector codePageDetector)
    {
        // The counter arrays are shared, not copied
        codePageDetector.charCounts = this.charCounts;
        codePageDetector.scores = this.scores;
    }
    
    
    /** 
     Counts a single character in the internal code page detection counters.
     @param ch The character to count.
    */
    public void countChar(char ch)
    {
        // charIndex is looked up by the character's value. & 255 turns the signed byte into a
        // class index from 0 to 255.
        this.charCounts[(int)CodePageData.charIndex[ch] & 255]++;
    }
    
    
    /** 
     Counts the characters in an array in the internal code page detection counters.
     @param chars The array containing the characters to count.
     @param offset The offset of the first character.
     @param length The number of characters.
    */
    public void countChars(char[] chars, int offset, int length)
    {
        // A length of 0 counts nothing. The range from offset for length characters must lie
        // inside chars, or the array access throws.
        int count = length;
        int chIdx = offset;
        while (count != 0)
        {
            this.charCounts[(int)CodePageData.charIndex[chars[chIdx]] & 255]++;
            chIdx += 1;
            count -= 1;
        }
    }
    
    
    /** 
     Counts the characters in a string in the internal code page detection counters.
     @param str The string containing the characters to count.
     @param offset The offset of the first character.
     @param length The number of characters.
    */
    public void countString(String str, int offset, int length)
    {
        // The range from offset for length characters must lie inside str, or charAt throws
        // StringIndexOutOfBoundsException.
        int count = length;
        int chIdx = offset;
        while (count-- != 0)
            this.charCounts[(int)CodePageData.charIndex[str.charAt(chIdx++)] & 255]++;
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target)
    {
        // Shares the counter arrays with target, as copyTo does.
        copyTo((CodePageDetector)target);
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    /**
     * Computed once when the class initializes, which first loads CodePageData and its resource
     * files.
     */
    static long flagMask = buildFlagMask();

    private static long buildFlagMask()
    {
        long flagMask = 0L;
        for (int i = 0; i < CodePageData.codePageTable.length; i += 1)
        {
            boolean bl;
            // Only code pages that are available and loadable count
            CodePage[] found = new CodePage[]{null};
            // The one-element array receives the found CodePage. isLoadable is called only after a
            // successful lookup.
            if (CodePage.tryGetByCodePage(CodePageData.codePageTable[i].codePage & 65535, found) && found[ 0 ].isLoadable())
                bl = true; 
            else
                bl = false;
            if (bl)
            {
                CodePage codePage = found[0];
                // Each entry's bit is set only when its code page is both found and loadable.
                flagMask |= CodePageData.codePageTable[i].bit;
            }
        }

        return flagMask;
    }
    
    
    private int[] charCounts;
    private int[] scores;
}
