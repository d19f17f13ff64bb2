/*
 * Static lookup tables that every CodePageDetector reads to guess the code page of text. charIndex
 * sorts each char into a class. maskTable and flagTable give each class a set of code page bits,
 * and codePageTable ties each bit to a code page number. The detector counts chars per class, adds
 * each class count to the score of every code page whose bit that class carries, and returns the
 * codePage of the best scoring entry. Every field is static and is built once at class
 * initialisation; the two byte arrays are read from bundled resources through ResourceLoader.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * Has no instance state; detectors read the static arrays directly, and since none is final, a
 * write to any element changes the results for every detector.
 */
class CodePageData
{
    /**
     * Value-style record for one code page: equals compares the three fields, and Clone, clone and
     * copy all build a fresh entry through copyTo.
     */
    static class CodePageEntry extends Struct
    {
        /**
         * The detector masks this with 65535 before returning or comparing it, so only its low 16
         * bits count.
         */
        public int codePage;
        /**
         * In codePageTable the entry at index k holds 2 to the power k; for example, index 13
         * (1252) holds 8192. This is what lets the detector's shift loop add a mask's bit k into
         * scores[k].
         */
        public long bit;
        /**
         * In the detector's final pass, only entries with this set can take the lead by a strictly
         * higher score.
         */
        public boolean multiByte;

        
        public CodePageEntry()
        {
        }
        
        public CodePageEntry(int codePage, long bit, boolean multiByte)
        {
            this.codePage = codePage;
            this.bit = bit;
            this.multiByte = multiByte;
        }
        
        private boolean sameFields(final CodePageData.CodePageEntry other)
        {
            return other.codePage == this.codePage && other.bit == this.bit && other.multiByte == this.multiByte;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        /**
         * The cast throws ClassCastException if target is not a CodePageEntry.
         */
        @Override
        public void CloneTo(Object target)
        {
            copyTo((CodePageData.CodePageEntry)target);
        }
        
        
        /** 
         Clones the current CodePageEntry instance.
         @return A copy of the current data.
        */
        public CodePageData.CodePageEntry copy()
        {
        	CodePageData.CodePageEntry result = new CodePageData.CodePageEntry();
            copyTo(result);
            return result;
        }
        
        
        /** 
         Copies all data in the current CodePageEntry to another instance.
         @param codePageEntry The object to receive a copy of the current CodePageEntry contents.
        */
        public void copyTo(CodePageData.CodePageEntry codePageEntry)
        {
            // Overwrites all three fields of the target; they are primitives, so afterwards the
            // two entries share nothing.
            codePageEntry.codePage = this.codePage;
            codePageEntry.bit = this.bit;
            codePageEntry.multiByte = this.multiByte;
        }
        
        
        /**
         Compares two CodePageEntry objects for equivalence.
         @param obj CodePageEntry to compare to current instance.
         @return true if obj is of the same type and state as the current instance; otherwise, false.
        */
        @Override
        public boolean equals(Object obj)
        {
            // Null is never equal and the same reference always is; any other object must be a
            // CodePageEntry with matching fields.
            if (ObjectUtils.referenceEquals(null, obj)) return false;
            if (ObjectUtils.referenceEquals(this, obj)) return true;
            if (!(obj instanceof CodePageData.CodePageEntry))
                return false;
            return sameFields((CodePageData.CodePageEntry)obj);
        }

        @Override
        public Object clone()
        {
            return copy();
        }
    }

    /**
     * Indexed by the char class taken from charIndex, and each element is a set of codePageTable
     * bits. The detector sizes charCounts to this array's length, so every class that charIndex
     * can yield must be below it. An element such as index 0, where both this and flagTable hold
     * 0, adds its count to no score.
     */
    static long[] maskTable = {0L, 9223372036854775807L, 3212836863L, 3212836863L, 931143654L, 544178150L, 541073382L, 541351910L, 536879078L, 541417446L, 544022502L, 543498214L, 543899622L, 543891430L, 541450214L, 8388606L, 1646934018L, 4078594L, 4144322L, 3927963526L, 3881986L, 4191298L, 4290772454L, 4223628742L, 4193370L, 1644836866L, 4193346L, 4193346L, 1648361446L, 1648360450L, 71186690L, 4290772446L, 4290772034L, 1648311514L, 1648311490L, 1941861766L, 4193410L, 1941961730L, 3997170906L, 1648260486L, 1648245762L, 1648243714L, 1648309442L, 1646934018L, 669826L, 686470L, 686470L, 145666L, 948614L, 932098L, 1645099266L, 686214L, 948614L, 145538L, 669826L, 1644177410L, 669826L, 948358L, 407810L, 4290674054L, 1645099266L, 670082L, 26630L, 1644177410L, 1645115782L, 2283419778L, 2282387846L, 1735046L, 1734790L, 2283698566L, 1735046L, 2281846914L, 1718402L, 2282649734L, 4290674078L, 1718658L, 669698L, 262400L, 2281963776L, 540676L, 278788L, 278532L, 128L, 16388L, 540932L, 1644708100L, 0L, 262400L, 16388L, 2281717764L, 135296L, 1644167296L, 256L, 1644302464L, 1644167168L, 1644167424L, 1644445700L, 2281979908L, 1645881344L, 151684L, 420100L, 1644167424L, 665600L, 278660L, 289028L, 0L, 0L, 3874816L, 524288L, 0L, 0L, 0L, 2281701376L, 2281701376L, 2281701376L, 0L, 64L, 64L, 3809280L, 3993256196L, 2348810240L, 201326592L, 201326592L, 67108864L, 1644183684L, 1845772676L, 1644167168L, 1644445956L, 2760704L, 1644183556L, 524288L, 524288L, 0L, 524288L, 0L, 0L, 65600L, 4286644288L, 4286644288L, 4286644288L, 4219502648L, 32800L, 32816L, 32784L, 2097152L, 2098176L, 1049088L, 0L, 1048576L, 4194304L, 0L, 3145728L, 427819008L, 209707008L, 2357190656L, 2072051776L, 2281701376L, 1024L, 4294959104L, 4186112L, 1941954560L, 8380416L, 2139095040L, 67108864L, 4223655936L, 4286578688L, 4219469824L, 4286578688L, 0L, 1024L, 1644167168L, 0L, 0L, 4001359872L, 201326592L, 1845493760L, 4219502624L, 2071986176L, 1648353280L, 1937768448L, 4219469824L, 4286578688L, 1644167168L, 1937768448L, 3925868544L, 0L, 24L, 4286578712L, 4286578688L, 494927872L, 2281701376L, 1644167168L, 2281701400L, 0L, 3925868568L, 494927872L, 3992977408L, 0L, 24L, 293601280L, 4286578712L, 4286578712L, 201326616L, 201326616L, 201326600L, 201326600L, 201326616L, 201326600L, 24L, 24L, 1644167192L, 2139095040L, 134217728L, 0L, 1937768448L, 4286578688L, 2575302656L, 427819008L, 494927872L, 201326592L, 293601280L, 0L, 293601280L, 427819008L, 2348810240L, 0L, 2281701376L, 427819008L, 293601280L, 0L, 201326592L, 293601280L, 134217728L, 2642411520L, 1778384896L, 33554432L, 1107296256L, 570425344L, 1644167168L, 1644167168L, 1937768448L, 293601280L, 293601280L, 4286578688L, 4219469824L, 285212672L, 285212672L};
    /**
     * Holds 32 entries whose bits run 1, 2, 4, up to 2147483648, one power of two per index.
     * Scores are kept in this same order, so reordering entries or bits would attach scores to the
     * wrong code page.
     */
    static CodePageData.CodePageEntry[] codePageTable = {new CodePageData.CodePageEntry(20127, 1L, false), new CodePageData.CodePageEntry(28591, 2L, false), new CodePageData.CodePageEntry(28592, 4L, false), new CodePageData.CodePageEntry(20866, 8L, false), new CodePageData.CodePageEntry(21866, 16L, false), new CodePageData.CodePageEntry(28595, 32L, false), new CodePageData.CodePageEntry(28597, 64L, false), new CodePageData.CodePageEntry(28593, 128L, false), new CodePageData.CodePageEntry(28594, 256L, false), new CodePageData.CodePageEntry(28596, 512L, false), new CodePageData.CodePageEntry(38598, 1024L, false), new CodePageData.CodePageEntry(28605, 2048L, false), new CodePageData.CodePageEntry(28599, 4096L, false), new CodePageData.CodePageEntry(1252, 8192L, true), new CodePageData.CodePageEntry(1250, 16384L, true), new CodePageData.CodePageEntry(1251, 32768L, true), new CodePageData.CodePageEntry(1253, 65536L, true), new CodePageData.CodePageEntry(1254, 131072L, true), new CodePageData.CodePageEntry(1257, 262144L, true), new CodePageData.CodePageEntry(1258, 524288L, true), new CodePageData.CodePageEntry(1256, 1048576L, true), new CodePageData.CodePageEntry(1255, 2097152L, true), new CodePageData.CodePageEntry(874, 4194304L, true), new CodePageData.CodePageEntry(50220, 8388608L, false), new CodePageData.CodePageEntry(932, 16777216L, true), new CodePageData.CodePageEntry(949, 33554432L, true), new CodePageData.CodePageEntry(950, 67108864L, true), new CodePageData.CodePageEntry(936, 134217728L, true), new CodePageData.CodePageEntry(51932, 268435456L, false), new CodePageData.CodePageEntry(51949, 536870912L, false), new CodePageData.CodePageEntry(50225, 1073741824L, false), new CodePageData.CodePageEntry(52936, 2147483648L, false)};
    static char[] specialChars = {165, 166, 169, 171, 173, 174, 183, 187, 710, 732, 8211, 8212, 8216, 8217, 8218, 8220, 8221, 8222, 8226, 8230, 8249, 8250, 8482};
    /**
     * Indexed in parallel with maskTable. Bit 0 marks a class whose other bits a full scan ORs
     * into its mask, while useFtdCodePages ORs those other bits in regardless of bit 0.
     */
    static long[] flagTable = {0L, 0L, 1082130432L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 360728548L, 4286596068L, 4286595072L, 2097248L, 3992994789L, 4286581693L, 0L, 67108864L, 2004878245L, 2642429924L, 1937769405L, 1937768472L, 2642411545L, 360711165L, 2575319040L, 0L, 24L, 2642428708L, 2642428708L, 2348875776L, 4286578712L, 0L, 293602085L, 360710752L, 2642428900L, 16384L, 16384L, 0L, 4287743868L, 4286678648L, 2006025848L, 2004993788L, 2004977272L, 2004993788L, 360728292L, 2006026104L, 4287727224L, 4286695292L, 2006042492L, 2642417636L, 2004993916L, 4286678904L, 2004993788L, 0L, 360826620L, 2006042236L, 4286814200L, 2642411520L, 360710144L, 2004993916L, 2004977272L, 4286678648L, 2004977528L, 2004977272L, 2004977272L, 2004993916L, 2004993916L, 2004977528L, 0L, 2004993660L, 2004994044L, 2281963262L, 261886L, 245754L, 245498L, 245754L, 262014L, 245754L, 1644412666L, 243450L, 262142L, 261886L, 2281947130L, 245754L, 126846L, 262014L, 261886L, 28518L, 0L, 2048L, 245754L, 245754L, 22502L, 110458L, 104186L, 261886L, 120830L, 245626L, 235258L, 163814L, 3375078L, 24550L, 262142L, 155648L, 2281701376L, 2281963518L, 262142L, 0L, 163814L, 147456L, 163750L, 0L, 24551L, 131072L, 155648L, 155648L, 163814L, 163814L, 131072L, 131072L, 155648L, 131072L, 24551L, 131072L, 163814L, 155648L, 67264512L, 0L, 65536L, 90112L, 0L, 0L, 8192L, 155648L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1048576L, 0L, 0L, 1107296256L, 0L, 163814L, 8191L, 8191L, 67108864L, 67108864L, 8192L, 8191L, 8191L, 24L, 67117031L, 0L, 0L, 24L, 163814L, 67256320L, 0L, 245760L, 2348810240L, 8192L, 8192L, 1644167168L, 0L, 0L, 0L, 0L, 0L, 8191L, 155648L, 0L, 245760L, 245760L, 0L, 0L, 2348965888L, 188416L, 40960L, 8192L, 245760L, 155648L, 2281857024L, 8192L, 67108864L, 8192L, 0L, 0L, 4448280L, 8192L, 0L, 4448256L, 253952L, 4448256L, 40960L, 40960L, 4448256L, 253952L, 253952L, 253952L, 40960L, 253952L, 245760L, 67108864L, 253952L, 245760L, 155648L, 0L, 0L, 147456L, 147456L, 147456L, 293601280L, 155648L, 147456L, 0L, 3992977408L, 1711276032L, 1711276032L, 3992977408L, 1711276032L, 1644167168L, 1711276032L, 0L, 0L, 0L, 0L, 0L, 0L, 201326592L, 2348810240L, 2348810240L, 1845493760L, 201326592L, 8388582L, 75497446L, 8388609L, 75497473L};
    /**
     * The detector indexes this with the char value itself and reads the byte as unsigned (& 255).
     * So the resource must hold a byte for every char that is counted, up to 65535, and class
     * numbers range from 0 to 255.
     */
    static byte[] charIndex = ResourceLoader.readResourceBytes("CodePageDetectData_Index.dat");
    /**
     * Loaded from its own resource in the same way as charIndex, once, at class initialisation.
     */
    static byte[] codePageIndex = ResourceLoader.readResourceBytes("CodePageDetectData_CodePageIndex.dat");
}
