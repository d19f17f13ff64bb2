/*
 * Lookup tables of HTML tag, attribute and character-entity names, spread over 299 hash buckets,
 * plus the nested record types their rows are made of. The tagId values in tagInfos match a name
 * folded by HASH_KEY_LCASE from a start of 0 and then reduced by TO_HASH_TABLE_INDEX. The nameHash
 * values in entities match names folded by the case-sensitive HASH_KEY from 0. tagTypes maps a
 * bucket to the element of the first tagInfos name in it, tagIndexMap maps a bucket to its first
 * row in entities, and the group of a tag row is a position in containerTypes. All tables are
 * filled once, during class initialization, and are not rebuilt afterwards.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * Holds only static members. The arrays are non-final and visible to the whole package, so a write
 * to any slot changes every later lookup; treat them as read-only. Index arithmetic across
 * tagInfos, entities, tagTypes and tagIndexMap assumes exactly 299 buckets, which is the divisor
 * in TO_HASH_TABLE_INDEX and the length of tagTypes and tagIndexMap.
 */
final class HtmlTables {

    /**
     * Reduces a hash value to a bucket number by taking the remainder by 299, the bucket count
     * shared by tagTypes, tagIndexMap and the tagId and nameHash fields. For a non-negative
     * argument the result lies in 0..298; for example 617 gives 19, and 298 gives 298.
     */
    static short TO_HASH_TABLE_INDEX(int hashValue) {
        // Java's % keeps the sign of the dividend, so a negative hashValue would give a value in
        // -298..-1. HASH_KEY passes a non-negative value here whenever its own key is
        // non-negative, and HASH_KEY_LCASE results are never negative.
        hashValue %= 299;
        // The cast to short keeps every bit because the remainder's magnitude is below 299.
        return (short) hashValue;
    }

    /**
     * Folds one more character into a running name hash without reducing it. It multiplies the key
     * by 5 (a shift by 2 plus the key), keeps the low 15 bits, then XORs in the character with bit
     * 0x20 set. That bit maps ASCII capitals to lowercase, so "ID" and "id" hash alike, and it
     * also merges any other two characters that differ only in that bit. The result always stays
     * in 0..65535, so it can be fed back in for the next character and reduced once at the end
     * with TO_HASH_TABLE_INDEX.
     */
    static int HASH_KEY_LCASE(int hashKey, char c) {
        // Worked example from a start of 0. 'i' gives 0 ^ 105 = 105. 'd' then gives (5 * 105 =
        // 525) ^ 100 = 617, and TO_HASH_TABLE_INDEX(617) = 19, which is the tagId of "id" in
        // tagInfos and the slot of ID in tagTypes. A single character c hashes to c itself, which
        // is why "a" sits in bucket 97 and "p" in bucket 112.
        return ((((hashKey) << 2) + (hashKey)) & 0x00007FFF) ^ (c | 0x0020);
    }

    /**
     * Case-sensitive fold whose results match the nameHash values in entities. Each step shifts
     * the key left by 3, adds the key shifted right by 6, XORs in the raw character and reduces
     * modulo 299, so the returned key is already a bucket. Because case is kept, "gt" and "GT"
     * land in different buckets, 247 and 23, matching their separate rows in entities.
     */
    static short HASH_KEY(short hashKey, char c) {
        // Worked example from 0 for "lt". 'l' gives 108. Then (108 << 3) + (108 >> 6) = 864 + 1 =
        // 865, 865 ^ 116 = 789, and 789 % 299 = 191, the nameHash of "lt". With an incoming key
        // below 299 the intermediate value stays below 65536, so nothing overflows before the
        // remainder.
        return (short) TO_HASH_TABLE_INDEX(((hashKey << 3) + (hashKey >> 6)) ^ c);
    }

    // name index for each hash bucket; unset buckets keep the default instances
    static HtmlElement[] tagTypes = ArrayHelper.newArray(HtmlElement.class, 299);

    static {
        // Each assigned slot holds the element of the first name listed under that bucket in
        // tagInfos; later names sharing the bucket get no slot of their own. Bucket 9, for
        // example, lists "rel", "archive" and "frameset" in tagInfos, and only REL is stored here.
        // Slot numbers must move in step with tagInfos whenever a name is added or its bucket
        // changes.
        tagTypes[0] = HtmlElement.LEFTMARGIN;
        // "prompt" is listed before "wbr" in bucket 4, so PROMPT takes this slot.
        tagTypes[4] = HtmlElement.PROMPT;
        tagTypes[5] = HtmlElement.LISTING;
        tagTypes[6] = HtmlElement.SELECT;
        tagTypes[8] = HtmlElement.HSPACE;
        tagTypes[9] = HtmlElement.REL;
        tagTypes[11] = HtmlElement.ITALIC;
        tagTypes[14] = HtmlElement.LANGUAGE;
        tagTypes[16] = HtmlElement.TYPE;
        tagTypes[17] = HtmlElement.CLASSID;
        tagTypes[19] = HtmlElement.ID;
        tagTypes[22] = HtmlElement.VAR;
        tagTypes[27] = HtmlElement.CLASS;
        tagTypes[29] = HtmlElement.INPUT;
        tagTypes[30] = HtmlElement.VALUE;
        tagTypes[31] = HtmlElement.AXIS;
        tagTypes[32] = HtmlElement.UNDERLINE;
        tagTypes[33] = HtmlElement.TFOOT;
        tagTypes[35] = HtmlElement.PROFILE;
        tagTypes[36] = HtmlElement.HR;
        tagTypes[37] = HtmlElement.BASEFONT;
        tagTypes[38] = HtmlElement.PARAINDENT;
        tagTypes[39] = HtmlElement.VALIGN;
        tagTypes[41] = HtmlElement.ACTION;
        tagTypes[43] = HtmlElement.ISMAP;
        tagTypes[44] = HtmlElement.ABBR;
        tagTypes[45] = HtmlElement.CHAR;
        tagTypes[47] = HtmlElement.AREA;
        tagTypes[49] = HtmlElement.FACE;
        tagTypes[50] = HtmlElement.NOSCRIPT;
        tagTypes[51] = HtmlElement.ENCTYPE;
        tagTypes[52] = HtmlElement.ADDRESS;
        tagTypes[53] = HtmlElement.ACCEPT_CHARSET;
        tagTypes[54] = HtmlElement.DIR;
        tagTypes[57] = HtmlElement.COLS;
        tagTypes[58] = HtmlElement.DIV;
        tagTypes[62] = HtmlElement.NAME;
        tagTypes[63] = HtmlElement.COMPACT;
        tagTypes[64] = HtmlElement.LANG;
        tagTypes[65] = HtmlElement.CITE;
        tagTypes[67] = HtmlElement.NOWRAP;
        tagTypes[69] = HtmlElement.IMPORT;
        tagTypes[71] = HtmlElement.MENU;
        tagTypes[72] = HtmlElement.FONT;
        tagTypes[78] = HtmlElement.BLOCKQUOTE;
        tagTypes[79] = HtmlElement.DISABLED;
        tagTypes[84] = HtmlElement.NOBR;
        tagTypes[85] = HtmlElement.DT;
        tagTypes[86] = HtmlElement.CAPTION;
        tagTypes[89] = HtmlElement.SCHEME;
        tagTypes[90] = HtmlElement.ISINDEX;
        tagTypes[91] = HtmlElement.IMAGE;
        tagTypes[92] = HtmlElement.COORDS;
        tagTypes[94] = HtmlElement.CODETYPE;
        tagTypes[95] = HtmlElement.OPTION;
        tagTypes[97] = HtmlElement.IFRAME;
        // B sits at 98 because a one-letter name hashes to its own character code, and 'b' is 98;
        // "b" is the only name in bucket 98.
        tagTypes[98] = HtmlElement.B;
        tagTypes[99] = HtmlElement.RUBY;
        tagTypes[101] = HtmlElement.OPTGROUP;
        tagTypes[102] = HtmlElement.USEMAP;
        tagTypes[104] = HtmlElement.HEAD;
        tagTypes[105] = HtmlElement.EM;
        tagTypes[107] = HtmlElement.TEXT;
        tagTypes[109] = HtmlElement.DL;
        // P sits at 112 = 'p' by the same single-character rule; no other name shares bucket 112.
        tagTypes[112] = HtmlElement.P;
        tagTypes[113] = HtmlElement.Q;
        tagTypes[115] = HtmlElement.COLGROUP;
        tagTypes[117] = HtmlElement.U;
        tagTypes[118] = HtmlElement.ACCEPT;
        tagTypes[123] = HtmlElement.STANDBY;
        tagTypes[127] = HtmlElement.KBD;
        tagTypes[128] = HtmlElement.BACKGROUND;
        tagTypes[131] = HtmlElement.CHARSET;
        tagTypes[134] = HtmlElement.CODE;
        tagTypes[136] = HtmlElement.ACCESSKEY;
        tagTypes[137] = HtmlElement.BGSOUND;
        tagTypes[139] = HtmlElement.FRAME;
        tagTypes[141] = HtmlElement.SUBSCRIPT;
        tagTypes[142] = HtmlElement.CLEAR;
        tagTypes[143] = HtmlElement.SCROLLING;
        tagTypes[150] = HtmlElement.MEDIA;
        tagTypes[151] = HtmlElement.TARGET;
        tagTypes[154] = HtmlElement.FRAMEBORDER;
        tagTypes[160] = HtmlElement.VLINK;
        tagTypes[161] = HtmlElement.PXML;
        tagTypes[165] = HtmlElement.FOR;
        tagTypes[167] = HtmlElement.METHOD;
        tagTypes[169] = HtmlElement.STRONG;
        tagTypes[172] = HtmlElement.SELECTED;
        tagTypes[173] = HtmlElement.MAP;
        tagTypes[174] = HtmlElement.TABLE;
        tagTypes[175] = HtmlElement.THEAD;
        tagTypes[176] = HtmlElement.MARQUEE;
        tagTypes[178] = HtmlElement.DFN;
        tagTypes[180] = HtmlElement.HREF;
        tagTypes[182] = HtmlElement.NOEMBED;
        tagTypes[183] = HtmlElement.DEL;
        tagTypes[187] = HtmlElement.MULTIPLE;
        tagTypes[188] = HtmlElement.SCRIPT;
        tagTypes[191] = HtmlElement.ROWS;
        tagTypes[192] = HtmlElement.CENTER;
        tagTypes[194] = HtmlElement.FIXED;
        tagTypes[197] = HtmlElement.ACRONYM;
        tagTypes[198] = HtmlElement.BLINK;
        tagTypes[199] = HtmlElement.EMBED;
        tagTypes[201] = HtmlElement.FIELDSET;
        tagTypes[202] = HtmlElement.DATETIME;
        tagTypes[206] = HtmlElement.FORM;
        tagTypes[207] = HtmlElement.CHAROFF;
        tagTypes[208] = HtmlElement.CONTENT;
        tagTypes[210] = HtmlElement.SMALLER;
        tagTypes[211] = HtmlElement.OBJECT;
        tagTypes[212] = HtmlElement.ALIGN;
        tagTypes[213] = HtmlElement.TOPMARGIN;
        tagTypes[214] = HtmlElement.NOSHADE;
        tagTypes[215] = HtmlElement.ALT;
        tagTypes[216] = HtmlElement.HTML;
        tagTypes[219] = HtmlElement.HTTP_EQUIV;
        tagTypes[220] = HtmlElement.META;
        tagTypes[226] = HtmlElement.XML;
        tagTypes[230] = HtmlElement.BIG;
        tagTypes[231] = HtmlElement.NOFRAMES;
        tagTypes[234] = HtmlElement.COL;
        tagTypes[236] = HtmlElement.LABEL;
        tagTypes[238] = HtmlElement.SUMMARY;
        tagTypes[241] = HtmlElement.FLUSHRIGHT;
        tagTypes[245] = HtmlElement.NEXTID;
        tagTypes[246] = HtmlElement.XMP;
        tagTypes[250] = HtmlElement.UL;
        tagTypes[251] = HtmlElement.PARAM;
        tagTypes[253] = HtmlElement.BODY;
        tagTypes[254] = HtmlElement.TABINDEX;
        tagTypes[257] = HtmlElement.RULES;
        tagTypes[260] = HtmlElement.IMG;
        tagTypes[261] = HtmlElement.TT;
        tagTypes[262] = HtmlElement.NOFILL;
        tagTypes[263] = HtmlElement.STYLE;
        tagTypes[264] = HtmlElement.CELLPADDING;
        tagTypes[265] = HtmlElement.DEFER;
        tagTypes[266] = HtmlElement.EXCERPT;
        tagTypes[267] = HtmlElement.BUTTON;
        tagTypes[268] = HtmlElement.ROWSPAN;
        // H1 occupies 270, but H2 gets no slot: "h2" shares bucket 271 with "height", which comes
        // first in tagInfos, so slot 271 holds HEIGHT.
        tagTypes[270] = HtmlElement.H1;
        tagTypes[271] = HtmlElement.HEIGHT;
        tagTypes[272] = HtmlElement.H3;
        tagTypes[273] = HtmlElement.H4;
        tagTypes[274] = HtmlElement.H5;
        // "nohref" comes before "h6" in bucket 275, so H6 has no slot and NOHREF fills it.
        tagTypes[275] = HtmlElement.NOHREF;
        tagTypes[278] = HtmlElement.NORESIZE;
        tagTypes[279] = HtmlElement.LINK;
        tagTypes[281] = HtmlElement.INS;
        tagTypes[284] = HtmlElement.OL;
        tagTypes[285] = HtmlElement.TBODY;
        tagTypes[287] = HtmlElement.RP;
        tagTypes[290] = HtmlElement.BOLD;
        tagTypes[291] = HtmlElement.APPLET;
        tagTypes[292] = HtmlElement.VALUETYPE;
        tagTypes[293] = HtmlElement.TITLE;
        tagTypes[294] = HtmlElement.MARGINWIDTH;
        tagTypes[296] = HtmlElement.READONLY;
        // Slot 298 is the last bucket; REV comes ahead of "bgcolor" there, so BGCOLOR has no slot.
        tagTypes[298] = HtmlElement.REV;
    }

    // first entity index for each hash bucket
    static int[] tagIndexMap = new int[299];

    static {
        // Values are row numbers in entities: bucket 1 points at row 1 ("rarr", nameHash 1), and
        // bucket 3 at row 2, where "rle" and "asymp" start. Buckets never assigned keep Java's
        // default 0, the row of the null-named sentinel. That sentinel's nameHash of 0 differs
        // from every other bucket, so a scan that stops when nameHash leaves the bucket finds
        // nothing for those buckets; at bucket 0 the nameHash does match, but the name is null.
        tagIndexMap[1] = 1;
        tagIndexMap[3] = 2;
        tagIndexMap[4] = 4;
        tagIndexMap[6] = 6;
        tagIndexMap[10] = 8;
        tagIndexMap[11] = 9;
        tagIndexMap[12] = 11;
        tagIndexMap[13] = 13;
        tagIndexMap[14] = 16;
        tagIndexMap[15] = 17;
        tagIndexMap[17] = 18;
        tagIndexMap[18] = 19;
        tagIndexMap[19] = 21;
        tagIndexMap[20] = 24;
        tagIndexMap[21] = 25;
        tagIndexMap[23] = 26;
        tagIndexMap[24] = 29;
        tagIndexMap[25] = 30;
        tagIndexMap[26] = 32;
        tagIndexMap[27] = 33;
        tagIndexMap[28] = 34;
        tagIndexMap[30] = 35;
        tagIndexMap[31] = 37;
        tagIndexMap[32] = 39;
        tagIndexMap[33] = 40;
        tagIndexMap[35] = 41;
        tagIndexMap[36] = 43;
        tagIndexMap[37] = 44;
        tagIndexMap[38] = 45;
        tagIndexMap[39] = 46;
        tagIndexMap[40] = 49;
        tagIndexMap[41] = 50;
        tagIndexMap[43] = 51;
        tagIndexMap[44] = 53;
        tagIndexMap[45] = 54;
        tagIndexMap[47] = 55;
        tagIndexMap[48] = 56;
        tagIndexMap[49] = 58;
        tagIndexMap[52] = 59;
        tagIndexMap[53] = 60;
        tagIndexMap[55] = 62;
        tagIndexMap[57] = 63;
        tagIndexMap[58] = 65;
        tagIndexMap[64] = 66;
        tagIndexMap[69] = 67;
        tagIndexMap[70] = 68;
        tagIndexMap[71] = 69;
        tagIndexMap[76] = 71;
        tagIndexMap[78] = 73;
        tagIndexMap[82] = 74;
        tagIndexMap[83] = 77;
        tagIndexMap[84] = 78;
        tagIndexMap[86] = 80;
        tagIndexMap[87] = 81;
        tagIndexMap[88] = 82;
        tagIndexMap[89] = 83;
        tagIndexMap[90] = 84;
        tagIndexMap[92] = 85;
        tagIndexMap[93] = 87;
        tagIndexMap[95] = 88;
        tagIndexMap[96] = 90;
        tagIndexMap[98] = 91;
        tagIndexMap[99] = 93;
        tagIndexMap[100] = 95;
        tagIndexMap[103] = 97;
        tagIndexMap[104] = 99;
        tagIndexMap[105] = 100;
        tagIndexMap[108] = 101;
        tagIndexMap[109] = 102;
        tagIndexMap[110] = 103;
        tagIndexMap[111] = 105;
        tagIndexMap[116] = 107;
        tagIndexMap[119] = 109;
        tagIndexMap[121] = 110;
        tagIndexMap[122] = 111;
        tagIndexMap[123] = 112;
        tagIndexMap[125] = 113;
        tagIndexMap[126] = 114;
        tagIndexMap[129] = 115;
        tagIndexMap[130] = 116;
        tagIndexMap[132] = 118;
        tagIndexMap[134] = 120;
        tagIndexMap[135] = 121;
        tagIndexMap[136] = 122;
        tagIndexMap[137] = 123;
        tagIndexMap[138] = 124;
        tagIndexMap[139] = 125;
        tagIndexMap[141] = 127;
        tagIndexMap[142] = 128;
        tagIndexMap[145] = 130;
        tagIndexMap[146] = 131;
        tagIndexMap[147] = 132;
        tagIndexMap[148] = 134;
        tagIndexMap[149] = 136;
        tagIndexMap[150] = 137;
        tagIndexMap[151] = 138;
        tagIndexMap[152] = 140;
        tagIndexMap[153] = 142;
        tagIndexMap[155] = 143;
        tagIndexMap[156] = 145;
        tagIndexMap[158] = 146;
        tagIndexMap[162] = 147;
        tagIndexMap[164] = 149;
        tagIndexMap[166] = 150;
        tagIndexMap[167] = 152;
        tagIndexMap[170] = 153;
        tagIndexMap[171] = 155;
        tagIndexMap[174] = 157;
        tagIndexMap[175] = 159;
        tagIndexMap[177] = 160;
        // Bucket 177 starts at row 160 and bucket 178 at 164, so rows 160..163 ("part", "Chi",
        // "quot", "Ecirc") form bucket 177. The difference between consecutive start values gives
        // a bucket's row count.
        tagIndexMap[178] = 164;
        tagIndexMap[180] = 165;
        tagIndexMap[181] = 166;
        tagIndexMap[185] = 168;
        tagIndexMap[187] = 169;
        tagIndexMap[189] = 170;
        tagIndexMap[190] = 172;
        tagIndexMap[191] = 176;
        tagIndexMap[193] = 177;
        tagIndexMap[194] = 178;
        tagIndexMap[197] = 180;
        tagIndexMap[198] = 181;
        tagIndexMap[200] = 182;
        tagIndexMap[201] = 183;
        tagIndexMap[205] = 185;
        tagIndexMap[206] = 188;
        tagIndexMap[207] = 189;
        tagIndexMap[209] = 190;
        tagIndexMap[210] = 192;
        tagIndexMap[211] = 194;
        tagIndexMap[213] = 196;
        tagIndexMap[215] = 197;
        tagIndexMap[217] = 198;
        tagIndexMap[219] = 202;
        tagIndexMap[220] = 204;
        tagIndexMap[222] = 206;
        tagIndexMap[223] = 208;
        tagIndexMap[227] = 209;
        tagIndexMap[229] = 212;
        tagIndexMap[232] = 214;
        tagIndexMap[238] = 215;
        tagIndexMap[239] = 217;
        tagIndexMap[241] = 218;
        tagIndexMap[242] = 220;
        tagIndexMap[243] = 222;
        tagIndexMap[246] = 223;
        tagIndexMap[247] = 225;
        tagIndexMap[248] = 228;
        tagIndexMap[249] = 230;
        tagIndexMap[253] = 231;
        tagIndexMap[255] = 232;
        tagIndexMap[256] = 234;
        tagIndexMap[257] = 235;
        tagIndexMap[258] = 238;
        tagIndexMap[259] = 240;
        tagIndexMap[260] = 242;
        tagIndexMap[261] = 243;
        tagIndexMap[262] = 245;
        tagIndexMap[266] = 246;
        tagIndexMap[267] = 249;
        tagIndexMap[268] = 251;
        tagIndexMap[270] = 253;
        tagIndexMap[271] = 254;
        tagIndexMap[275] = 255;
        tagIndexMap[278] = 256;
        tagIndexMap[279] = 257;
        tagIndexMap[280] = 258;
        tagIndexMap[281] = 259;
        tagIndexMap[283] = 260;
        tagIndexMap[284] = 262;
        tagIndexMap[289] = 263;
        tagIndexMap[290] = 264;
        tagIndexMap[292] = 265;
        tagIndexMap[293] = 266;
        tagIndexMap[295] = 267;
        tagIndexMap[296] = 268;
        tagIndexMap[297] = 269;
        // The last bucket starts at row 270 ("ass", then "ccedil"). Row 272 is the sentinel with
        // nameHash 299, which ends a scan past the final bucket.
        tagIndexMap[298] = 270;
    }

    /**
     * Rows are sorted by tagId, so names of one bucket sit side by side, and the last row has
     * tagId 299, one past the highest bucket, which ends any run. The first seven rows have null
     * names: row 0 comes from the short constructor (level 7, group 0), and rows 1..6 carry levels
     * 2, 3, 4, 6, 5 and 7 with group 0. A non-zero group marks a tag row and is its position in
     * containerTypes ("a" 1 → ANCHOR, "textarea" 96 → TEXTAREA). Names such as "abbr", "style" and
     * "title" carry both a group and an attrType.
     */
    static HtmlTagInfo[] tagInfos = {new HtmlTagInfo((short) 0, null, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 2, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 3, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 4, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 6, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 5, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, null, (byte) 7, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 0, "leftmargin", (byte) 0, HtmlAttr.LEFTMARGIN),
            new HtmlTagInfo((short) 0, "textarea", (byte) 104, true, false, (byte) 96, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 4, "prompt", (byte) 0, HtmlAttr.PROMPT),
            new HtmlTagInfo((short) 4, "wbr", (byte) 114, false, false, (byte) 106, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 5, "listing", (byte) 67, false, false, (byte) 60, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 5, "flushboth", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 6, "select", (byte) 92, false, false, (byte) 85, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 8, "hspace", (byte) 0, HtmlAttr.HSPACE), new HtmlTagInfo((short) 9, "rel", (byte) 0, HtmlAttr.REL),
            new HtmlTagInfo((short) 9, "archive", (byte) 0, HtmlAttr.ARCHIVE),
            new HtmlTagInfo((short) 9, "frameset", (byte) 45, false, false, (byte) 38, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 11, "italic", (byte) 0, HtmlAttr.UNKNOWN), new HtmlTagInfo((short) 14, "language", (byte) 0, HtmlAttr.LANGUAGE),
            new HtmlTagInfo((short) 16, "type", (byte) 0, HtmlAttr.TYPE), new HtmlTagInfo((short) 17, "classid", (byte) 0, HtmlAttr.CLASSID),
            new HtmlTagInfo((short) 19, "id", (byte) 0, HtmlAttr.ID),
            new HtmlTagInfo((short) 22, "var", (byte) 113, false, false, (byte) 105, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 27, "class", (byte) 0, HtmlAttr.CLASS),
            new HtmlTagInfo((short) 29, "input", (byte) 59, false, false, (byte) 52, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 29, "start", (byte) 0, HtmlAttr.START), new HtmlTagInfo((short) 30, "value", (byte) 0, HtmlAttr.VALUE),
            new HtmlTagInfo((short) 31, "axis", (byte) 0, HtmlAttr.AXIS),
            new HtmlTagInfo((short) 31, "li", (byte) 65, false, false, (byte) 58, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 32, "underline", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 33, "tfoot", (byte) 105, false, false, (byte) 97, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 35, "profile", (byte) 0, HtmlAttr.PROFILE),
            new HtmlTagInfo((short) 36, "hr", (byte) 53, false, false, (byte) 46, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 37, "basefont", (byte) 16, false, false, (byte) 9, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 38, "paraindent", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 38, "base", (byte) 15, false, false, (byte) 8, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 39, "valign", (byte) 0, HtmlAttr.VALIGN), new HtmlTagInfo((short) 41, "action", (byte) 0, HtmlAttr.ACTION),
            new HtmlTagInfo((short) 43, "ismap", (byte) 0, HtmlAttr.ISMAP),
            new HtmlTagInfo((short) 44, "abbr", (byte) 9, false, false, (byte) 2, HtmlAttr.ABBR),
            new HtmlTagInfo((short) 45, "char", (byte) 0, HtmlAttr.CHAR),
            new HtmlTagInfo((short) 47, "area", (byte) 13, false, false, (byte) 6, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 49, "face", (byte) 0, HtmlAttr.FACE),
            new HtmlTagInfo((short) 50, "noscript", (byte) 76, false, false, (byte) 69, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 50, "lowsrc", (byte) 0, HtmlAttr.LOWSRC), new HtmlTagInfo((short) 51, "enctype", (byte) 0, HtmlAttr.ENCTYPE),
            new HtmlTagInfo((short) 51, "width", (byte) 0, HtmlAttr.WIDTH),
            new HtmlTagInfo((short) 51, "plaintext", (byte) 83, true, true, (byte) 76, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 52, "address", (byte) 11, false, false, (byte) 4, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 52, "src", (byte) 0, HtmlAttr.SRC), new HtmlTagInfo((short) 53, "accept-charset", (byte) 0, HtmlAttr.ACCEPT_CHARSET),
            new HtmlTagInfo((short) 54, "dir", (byte) 35, false, false, (byte) 28, HtmlAttr.DIR),
            new HtmlTagInfo((short) 57, "cols", (byte) 0, HtmlAttr.COLS),
            new HtmlTagInfo((short) 58, "div", (byte) 36, false, false, (byte) 29, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 62, "name", (byte) 0, HtmlAttr.NAME), new HtmlTagInfo((short) 63, "compact", (byte) 0, HtmlAttr.COMPACT),
            new HtmlTagInfo((short) 64, "lang", (byte) 0, HtmlAttr.LANG),
            new HtmlTagInfo((short) 65, "cite", (byte) 27, false, false, (byte) 20, HtmlAttr.CITE),
            new HtmlTagInfo((short) 67, "nowrap", (byte) 0, HtmlAttr.NOWRAP),
            new HtmlTagInfo((short) 69, "?import", (byte) 118, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 71, "menu", (byte) 70, false, false, (byte) 63, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 72, "font", (byte) 42, false, false, (byte) 35, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 78, "blockquote", (byte) 21, false, false, (byte) 14, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 79, "disabled", (byte) 0, HtmlAttr.DISABLED), new HtmlTagInfo((short) 79, "colspan", (byte) 0, HtmlAttr.COLSPAN),
            new HtmlTagInfo((short) 84, "nobr", (byte) 73, false, false, (byte) 66, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 85, "dt", (byte) 38, false, false, (byte) 31, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 86, "caption", (byte) 25, false, false, (byte) 18, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 89, "scheme", (byte) 0, HtmlAttr.SCHEME),
            new HtmlTagInfo((short) 89, "strike", (byte) 95, false, false, (byte) 88, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 90, "isindex", (byte) 61, false, false, (byte) 54, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 91, "image", (byte) 57, false, false, (byte) 50, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 92, "coords", (byte) 0, HtmlAttr.COORDS), new HtmlTagInfo((short) 94, "codetype", (byte) 0, HtmlAttr.CODETYPE),
            new HtmlTagInfo((short) 95, "option", (byte) 80, false, false, (byte) 73, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 97, "iframe", (byte) 56, false, false, (byte) 49, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 97, "alink", (byte) 0, HtmlAttr.ALINK),
            new HtmlTagInfo((short) 97, "a", (byte) 8, false, false, (byte) 1, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 98, "b", (byte) 14, false, false, (byte) 7, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 99, "ruby", (byte) 88, false, false, (byte) 81, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 101, "optgroup", (byte) 79, false, false, (byte) 72, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 101, "dd", (byte) 32, false, false, (byte) 25, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 102, "usemap", (byte) 0, HtmlAttr.USEMAP), new HtmlTagInfo((short) 102, "hreflang", (byte) 0, HtmlAttr.HREFLANG),
            new HtmlTagInfo((short) 104, "head", (byte) 52, false, false, (byte) 45, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 104, "border", (byte) 0, HtmlAttr.BORDER),
            new HtmlTagInfo((short) 105, "em", (byte) 39, false, false, (byte) 32, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 105, "i", (byte) 55, false, false, (byte) 48, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 107, "text", (byte) 0, HtmlAttr.TEXT),
            new HtmlTagInfo((short) 107, "span", (byte) 94, false, false, (byte) 87, HtmlAttr.SPAN),
            new HtmlTagInfo((short) 109, "dl", (byte) 37, false, false, (byte) 30, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 109, "br", (byte) 23, false, false, (byte) 16, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 112, "p", (byte) 81, false, false, (byte) 74, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 113, "q", (byte) 85, false, false, (byte) 78, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 113, "samp", (byte) 90, false, false, (byte) 83, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 115, "colgroup", (byte) 30, false, false, (byte) 23, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 115, "s", (byte) 89, false, false, (byte) 82, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 117, "u", (byte) 111, false, false, (byte) 103, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 117, "flushleft", (byte) 0, HtmlAttr.UNKNOWN), new HtmlTagInfo((short) 118, "accept", (byte) 0, HtmlAttr.ACCEPT),
            new HtmlTagInfo((short) 123, "standby", (byte) 0, HtmlAttr.STANDBY),
            new HtmlTagInfo((short) 127, "kbd", (byte) 62, false, false, (byte) 55, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 127, "sup", (byte) 99, false, false, (byte) 92, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 128, "background", (byte) 0, HtmlAttr.BACKGROUND), new HtmlTagInfo((short) 131, "charset", (byte) 0, HtmlAttr.CHARSET),
            new HtmlTagInfo((short) 134, "code", (byte) 28, false, false, (byte) 21, HtmlAttr.CODE),
            new HtmlTagInfo((short) 136, "accesskey", (byte) 0, HtmlAttr.ACCESSKEY), new HtmlTagInfo((short) 136, "vspace", (byte) 0, HtmlAttr.VSPACE),
            new HtmlTagInfo((short) 137, "bgsound", (byte) 18, false, false, (byte) 11, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 139, "frame", (byte) 44, false, false, (byte) 37, HtmlAttr.FRAME),
            new HtmlTagInfo((short) 141, "sub", (byte) 98, false, false, (byte) 91, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 142, "clear", (byte) 0, HtmlAttr.CLEAR), new HtmlTagInfo((short) 142, "color", (byte) 0, HtmlAttr.COLOR),
            new HtmlTagInfo((short) 143, "scrolling", (byte) 0, HtmlAttr.SCROLLING),
            new HtmlTagInfo((short) 143, "comment", (byte) 31, true, true, (byte) 24, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 150, "media", (byte) 0, HtmlAttr.MEDIA), new HtmlTagInfo((short) 150, "shape", (byte) 0, HtmlAttr.SHAPE),
            new HtmlTagInfo((short) 151, "target", (byte) 0, HtmlAttr.TARGET), new HtmlTagInfo((short) 151, "dynsrc", (byte) 0, HtmlAttr.DYNSRC),
            new HtmlTagInfo((short) 154, "frameborder", (byte) 0, HtmlAttr.FRAMEBORDER), new HtmlTagInfo((short) 154, "maxlength", (byte) 0, HtmlAttr.MAXLENGTH),
            new HtmlTagInfo((short) 160, "vlink", (byte) 0, HtmlAttr.VLINK), new HtmlTagInfo((short) 160, "longdesc", (byte) 0, HtmlAttr.LONGDESC),
            new HtmlTagInfo((short) 161, "?pxml", (byte) 117, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 165, "for", (byte) 0, HtmlAttr.FOR), new HtmlTagInfo((short) 167, "method", (byte) 0, HtmlAttr.METHOD),
            new HtmlTagInfo((short) 167, "?xml:namespace", (byte) 119, false, false, (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 167, "bdo", (byte) 17, false, false, (byte) 10, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 169, "strong", (byte) 96, false, false, (byte) 89, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 172, "selected", (byte) 0, HtmlAttr.SELECTED), new HtmlTagInfo((short) 172, "bigger", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 172, "pre", (byte) 84, false, false, (byte) 77, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 173, "map", (byte) 68, false, false, (byte) 61, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 173, "legend", (byte) 64, false, false, (byte) 57, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 174, "table", (byte) 100, false, false, (byte) 93, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 175, "thead", (byte) 107, false, false, (byte) 99, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 176, "marquee", (byte) 69, false, false, (byte) 62, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 178, "dfn", (byte) 34, false, false, (byte) 27, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 180, "href", (byte) 0, HtmlAttr.HREF), new HtmlTagInfo((short) 180, "scope", (byte) 0, HtmlAttr.SCOPE),
            new HtmlTagInfo((short) 182, "noembed", (byte) 74, false, false, (byte) 67, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 183, "del", (byte) 33, false, false, (byte) 26, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 187, "multiple", (byte) 0, HtmlAttr.MULTIPLE),
            new HtmlTagInfo((short) 188, "script", (byte) 91, true, true, (byte) 84, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 191, "rows", (byte) 0, HtmlAttr.ROWS),
            new HtmlTagInfo((short) 192, "center", (byte) 26, false, false, (byte) 19, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 194, "fixed", (byte) 0, HtmlAttr.UNKNOWN), new HtmlTagInfo((short) 194, "version", (byte) 0, HtmlAttr.VERSION),
            new HtmlTagInfo((short) 197, "acronym", (byte) 10, false, false, (byte) 3, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 198, "blink", (byte) 20, false, false, (byte) 13, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 198, "declare", (byte) 0, HtmlAttr.DECLARE),
            new HtmlTagInfo((short) 199, "embed", (byte) 40, false, false, (byte) 33, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 201, "fieldset", (byte) 41, false, false, (byte) 34, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 202, "datetime", (byte) 0, HtmlAttr.DATETIME),
            new HtmlTagInfo((short) 206, "form", (byte) 43, false, false, (byte) 36, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 207, "charoff", (byte) 0, HtmlAttr.CHAROFF), new HtmlTagInfo((short) 208, "content", (byte) 0, HtmlAttr.CONTENT),
            new HtmlTagInfo((short) 210, "smaller", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 211, "object", (byte) 77, false, false, (byte) 70, HtmlAttr.OBJECT),
            new HtmlTagInfo((short) 212, "align", (byte) 0, HtmlAttr.ALIGN), new HtmlTagInfo((short) 212, "fontfamily", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 213, "topmargin", (byte) 0, HtmlAttr.TOPMARGIN), new HtmlTagInfo((short) 213, "headers", (byte) 0, HtmlAttr.HEADERS),
            new HtmlTagInfo((short) 214, "noshade", (byte) 0, HtmlAttr.NOSHADE), new HtmlTagInfo((short) 215, "alt", (byte) 0, HtmlAttr.ALT),
            new HtmlTagInfo((short) 215, "marginheight", (byte) 0, HtmlAttr.MARGINHEIGHT),
            new HtmlTagInfo((short) 216, "html", (byte) 54, false, false, (byte) 47, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 219, "http-equiv", (byte) 0, HtmlAttr.HTTP_EQUIV), new HtmlTagInfo((short) 219, "size", (byte) 0, HtmlAttr.SIZE),
            new HtmlTagInfo((short) 220, "meta", (byte) 71, false, false, (byte) 64, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 226, "xml", (byte) 116, true, true, (byte) 107, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 230, "big", (byte) 19, false, false, (byte) 12, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 231, "noframes", (byte) 75, false, false, (byte) 68, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 234, "col", (byte) 29, false, false, (byte) 22, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 236, "label", (byte) 63, false, false, (byte) 56, HtmlAttr.LABEL),
            new HtmlTagInfo((short) 238, "summary", (byte) 0, HtmlAttr.SUMMARY), new HtmlTagInfo((short) 238, "cellspacing", (byte) 0, HtmlAttr.CELLSPACING),
            new HtmlTagInfo((short) 241, "flushright", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 245, "nextid", (byte) 72, false, false, (byte) 65, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 245, "td", (byte) 103, false, false, (byte) 95, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 246, "xmp", (byte) 115, true, true, (byte) 108, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 250, "ul", (byte) 112, false, false, (byte) 104, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 250, "small", (byte) 93, false, false, (byte) 86, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 251, "param", (byte) 82, false, false, (byte) 75, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 253, "body", (byte) 22, false, false, (byte) 15, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 254, "tabindex", (byte) 0, HtmlAttr.TABINDEX), new HtmlTagInfo((short) 257, "rules", (byte) 0, HtmlAttr.RULES),
            new HtmlTagInfo((short) 257, "th", (byte) 106, false, false, (byte) 98, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 260, "img", (byte) 58, false, false, (byte) 51, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 261, "tt", (byte) 110, false, false, (byte) 102, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 262, "nofill", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 263, "style", (byte) 97, true, true, (byte) 90, HtmlAttr.STYLE),
            new HtmlTagInfo((short) 264, "cellpadding", (byte) 0, HtmlAttr.CELLPADDING), new HtmlTagInfo((short) 264, "checked", (byte) 0, HtmlAttr.CHECKED),
            new HtmlTagInfo((short) 265, "defer", (byte) 0, HtmlAttr.DEFER), new HtmlTagInfo((short) 266, "excerpt", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 267, "button", (byte) 24, false, false, (byte) 17, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 267, "tr", (byte) 109, false, false, (byte) 101, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 268, "rowspan", (byte) 0, HtmlAttr.ROWSPAN),
            new HtmlTagInfo((short) 270, "h1", (byte) 46, false, false, (byte) 39, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 271, "height", (byte) 0, HtmlAttr.HEIGHT),
            new HtmlTagInfo((short) 271, "h2", (byte) 47, false, false, (byte) 40, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 272, "h3", (byte) 48, false, false, (byte) 41, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 272, "data", (byte) 0, HtmlAttr.DATA),
            new HtmlTagInfo((short) 273, "h4", (byte) 49, false, false, (byte) 42, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 274, "h5", (byte) 50, false, false, (byte) 43, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 275, "nohref", (byte) 0, HtmlAttr.NOHREF),
            new HtmlTagInfo((short) 275, "h6", (byte) 51, false, false, (byte) 44, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 278, "noresize", (byte) 0, HtmlAttr.NORESIZE),
            new HtmlTagInfo((short) 279, "link", (byte) 66, false, false, (byte) 59, HtmlAttr.LINK),
            new HtmlTagInfo((short) 281, "ins", (byte) 60, false, false, (byte) 53, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 281, "codebase", (byte) 0, HtmlAttr.CODEBASE),
            new HtmlTagInfo((short) 284, "ol", (byte) 78, false, false, (byte) 71, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 285, "tbody", (byte) 101, false, false, (byte) 94, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 287, "rp", (byte) 86, false, false, (byte) 79, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 290, "bold", (byte) 0, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 291, "applet", (byte) 12, false, false, (byte) 5, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 291, "rt", (byte) 87, false, false, (byte) 80, HtmlAttr.UNKNOWN),
            new HtmlTagInfo((short) 292, "valuetype", (byte) 0, HtmlAttr.VALUETYPE),
            new HtmlTagInfo((short) 293, "title", (byte) 108, true, false, (byte) 100, HtmlAttr.TITLE),
            new HtmlTagInfo((short) 294, "marginwidth", (byte) 0, HtmlAttr.MARGINWIDTH), new HtmlTagInfo((short) 296, "readonly", (byte) 0, HtmlAttr.READONLY),
            new HtmlTagInfo((short) 298, "rev", (byte) 0, HtmlAttr.REV), new HtmlTagInfo((short) 298, "bgcolor", (byte) 0, HtmlAttr.BGCOLOR),
            new HtmlTagInfo((short) 299, null, (byte) 0, HtmlAttr.UNKNOWN)};

    /**
     * One row of tagInfos: a name with its bucket, two flags, a level, a group position in
     * containerTypes and the HtmlAttr kind the name maps to. copy, copyTo and equals treat all
     * seven fields as the row's value.
     */
    static class HtmlTagInfo extends Struct {
        /**
         * Only the no-argument constructor keeps this fresh HtmlAttr; both other constructors
         * overwrite it with their argument. Because matches compares attrType by reference, two
         * separately default-constructed rows compare unequal, since each holds its own instance.
         */
        HtmlAttr attrType = new HtmlAttr();
        short tagId;    // hash bucket of the name
        /**
         * In tagInfos verbatim is true only for textarea, title, plaintext, comment, script, xml,
         * xmp and style, and raw only for the last six of these, so no row sets raw without
         * verbatim.
         */
        boolean verbatim;
        boolean raw;
        /**
         * Lower-case in every named row, and null in rows 0..6 and in the closing sentinel. Names
         * containing '?', ':', '-' or digits fold through HASH_KEY_LCASE unchanged, because those
         * characters already have bit 0x20 set.
         */
        String tagName;
        /**
         * Third argument of the full constructor; the short constructor fixes it at 7. Table
         * values run up to 119 ("?xml:namespace"). Each literal is cast to byte, so a new value
         * must lie in -128..127 or it wraps.
         */
        byte level;
        /**
         * For tag rows, this is the position in containerTypes, e.g. 88 → STRIKE for "strike". 0
         * is the UNKNOWN slot, used by rows that are not tags.
         */
        byte group;

        /**
         * Leaves tagName null, the numeric fields at 0, both flags false and attrType as a fresh
         * HtmlAttr. copy starts from this state and then overwrites every field.
         */
        public HtmlTagInfo() {
        }

        /**
         * Shorthand for rows without their own level: level is fixed at 7 and both flags at false,
         * and the third argument becomes group, not level. new HtmlTagInfo(0, "leftmargin", 0,
         * LEFTMARGIN) therefore yields level 7 and group 0.
         */
        HtmlTagInfo(short tagId, String tagName, byte group, HtmlAttr attrType) {
            this(tagId, tagName, (byte) 7, false, false, group, attrType);
        }

        /**
         * Stores every argument as given, without range or consistency checks. For the tables to
         * agree, tagId must already be the bucket of tagName and group a valid containerTypes
         * position.
         */
        HtmlTagInfo(short tagId, String tagName, byte level, boolean verbatim, boolean raw, byte group, HtmlAttr attrType) {
            this.tagId = tagId;
            this.verbatim = verbatim;
            this.raw = raw;
            this.tagName = tagName;
            this.level = level;
            this.group = group;
            this.attrType = attrType;
        }

        /**
         * Compares field by field: numbers and flags by value, tagName through
         * ObjectUtils.areEqual, and attrType by reference. Two rows are therefore equal only if
         * they share the same HtmlAttr instance.
         */
        private boolean matches(HtmlTagInfo other) {
            return other.tagId == this.tagId
                    && other.verbatim == this.verbatim
                    && other.raw == this.raw
                    && ObjectUtils.areEqual(other.tagName, this.tagName)
                    && other.level == this.level
                    && other.group == this.group
                    && other.attrType == this.attrType;
        }

        /**
         * Struct's cloning hook. It returns a new memberwise copy whose tagName and attrType
         * references are shared with this row.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies this row's fields into other. The cast throws ClassCastException when other is
         * not an HtmlTagInfo, and a null other fails with NullPointerException inside copyTo.
         */
        @Override
        public void CloneTo(Object other) {
            this.copyTo((HtmlTagInfo) other);
        }

        /**
         * Builds the copy through the no-argument constructor and assigns all seven fields. The
         * fresh attrType from that constructor is replaced by this row's reference, so the copy
         * equals the original under matches.
         */
        public HtmlTagInfo copy() {
            HtmlTagInfo memberwiseClone = new HtmlTagInfo();
            memberwiseClone.tagId = this.tagId;
            memberwiseClone.verbatim = this.verbatim;
            memberwiseClone.raw = this.raw;
            memberwiseClone.tagName = this.tagName;
            memberwiseClone.level = this.level;
            memberwiseClone.group = this.group;
            memberwiseClone.attrType = this.attrType;
            return memberwiseClone;
        }

        /**
         * Overwrites all seven fields of an existing instance, so a caller can reuse one object
         * instead of allocating. None of other's previous field values survive.
         */
        public void copyTo(HtmlTagInfo other) {
            other.tagId = this.tagId;
            other.verbatim = this.verbatim;
            other.raw = this.raw;
            other.tagName = this.tagName;
            other.level = this.level;
            other.group = this.group;
            other.attrType = this.attrType;
        }

        /**
         * Java-style clone override that returns the same memberwise copy as Clone.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The identity check runs first so that comparing a row with itself skips the field walk.
         * The instanceof test rejects null and every other class, so matches receives only a
         * non-null HtmlTagInfo.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HtmlTagInfo))
                return false;
            return matches((HtmlTagInfo) obj);
        }
    }

    /**
     * Pairs two elements with a level for each side. In tagAttrPairs it links a tag to one of its
     * attributes, such as ANCHOR with HREF at 5 and 5, or BODY with BGCOLOR at 4 and 9.
     */
    static class HtmlTagPair extends Struct {
        /**
         * The fresh instances survive only in default-constructed pairs. matches compares from and
         * to by reference, so a pair equals another only when both hold the same element objects.
         */
        HtmlElement from = new HtmlElement();
        HtmlElement to = new HtmlElement();
        /**
         * Stored as short; the values in tagAttrPairs stay within 3..9.
         */
        short fromLevel;
        short toLevel;

        public HtmlTagPair() {
        }

        /**
         * Stores the arguments as given, with the from level before the to level.
         */
        HtmlTagPair(HtmlElement from, HtmlElement to, short fromLevel, short toLevel) {
            this.from = from;
            this.to = to;
            this.fromLevel = fromLevel;
            this.toLevel = toLevel;
        }

        /**
         * Compares from and to by reference and the two levels by value.
         */
        private boolean matches(HtmlTagPair other) {
            return other.from == this.from
                    && other.to == this.to
                    && other.fromLevel == this.fromLevel
                    && other.toLevel == this.toLevel;
        }

        /**
         * Returns a memberwise copy; from and to are shared with this pair.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies into other; the cast throws ClassCastException when other is not an HtmlTagPair.
         */
        @Override
        public void CloneTo(Object other) {
            this.copyTo((HtmlTagPair) other);
        }

        /**
         * Starts from the default constructor, replaces its fresh from and to with this pair's
         * references, and copies both levels.
         */
        public HtmlTagPair copy() {
            HtmlTagPair memberwiseClone = new HtmlTagPair();
            memberwiseClone.from = this.from;
            memberwiseClone.to = this.to;
            memberwiseClone.fromLevel = this.fromLevel;
            memberwiseClone.toLevel = this.toLevel;
            return memberwiseClone;
        }

        /**
         * Overwrites all four fields of other, so nothing of its previous contents remains.
         */
        public void copyTo(HtmlTagPair other) {
            other.from = this.from;
            other.to = this.to;
            other.fromLevel = this.fromLevel;
            other.toLevel = this.toLevel;
        }

        /**
         * Same memberwise copy as Clone, under the Java-style name.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The instanceof test rejects null and other classes before matches compares the four
         * fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HtmlTagPair))
                return false;
            return matches((HtmlTagPair) obj);
        }
    }

    /**
     * Tag elements ordered by tag name behind an UNKNOWN slot at 0, in 109 slots numbered 0..108.
     * The group byte of each tag row in tagInfos is a position here: 1 → ANCHOR for "a", 24 →
     * COMMENT_TAG for "comment", 108 → XMP. Inserting an element shifts every later position, so
     * every later group value in tagInfos would have to move with it.
     */
    static HtmlElement[] containerTypes = {
            HtmlElement.UNKNOWN, HtmlElement.ANCHOR, HtmlElement.ABBR, HtmlElement.ACRONYM, HtmlElement.ADDRESS,
            HtmlElement.APPLET, HtmlElement.AREA, HtmlElement.B, HtmlElement.BASE, HtmlElement.BASEFONT,
            HtmlElement.BDO, HtmlElement.BGSOUND, HtmlElement.BIG, HtmlElement.BLINK, HtmlElement.BLOCKQUOTE,
            HtmlElement.BODY, HtmlElement.BR, HtmlElement.BUTTON, HtmlElement.CAPTION, HtmlElement.CENTER,
            HtmlElement.CITE, HtmlElement.CODE, HtmlElement.COL, HtmlElement.COLGROUP, HtmlElement.COMMENT_TAG,
            HtmlElement.DD, HtmlElement.DEL, HtmlElement.DFN, HtmlElement.DIR, HtmlElement.DIV,
            HtmlElement.DL, HtmlElement.DT, HtmlElement.EM, HtmlElement.EMBED, HtmlElement.FIELDSET,
            HtmlElement.FONT, HtmlElement.FORM, HtmlElement.FRAME, HtmlElement.FRAMESET, HtmlElement.H1,
            HtmlElement.H2, HtmlElement.H3, HtmlElement.H4, HtmlElement.H5, HtmlElement.H6,
            HtmlElement.HEAD, HtmlElement.HR, HtmlElement.HTML, HtmlElement.I, HtmlElement.IFRAME,
            HtmlElement.IMAGE, HtmlElement.IMG, HtmlElement.INPUT, HtmlElement.INS, HtmlElement.ISINDEX,
            HtmlElement.KBD, HtmlElement.LABEL, HtmlElement.LEGEND, HtmlElement.LI, HtmlElement.LINK,
            HtmlElement.LISTING, HtmlElement.MAP, HtmlElement.MARQUEE, HtmlElement.MENU, HtmlElement.META,
            HtmlElement.NEXTID, HtmlElement.NOBR, HtmlElement.NOEMBED, HtmlElement.NOFRAMES, HtmlElement.NOSCRIPT,
            HtmlElement.OBJECT, HtmlElement.OL, HtmlElement.OPTGROUP, HtmlElement.OPTION, HtmlElement.P,
            HtmlElement.PARAM, HtmlElement.PLAINTEXT, HtmlElement.PRE, HtmlElement.Q, HtmlElement.RP,
            HtmlElement.RT, HtmlElement.RUBY, HtmlElement.S, HtmlElement.SAMP, HtmlElement.SCRIPT,
            HtmlElement.SELECT, HtmlElement.SMALL, HtmlElement.SPAN, HtmlElement.STRIKE, HtmlElement.STRONG,
            HtmlElement.STYLE, HtmlElement.SUBSCRIPT, HtmlElement.SUPERSCRIPT, HtmlElement.TABLE, HtmlElement.TBODY,
            HtmlElement.TD, HtmlElement.TEXTAREA, HtmlElement.TFOOT, HtmlElement.TH, HtmlElement.THEAD,
            HtmlElement.TITLE, HtmlElement.TR, HtmlElement.TT, HtmlElement.U, HtmlElement.UL,
            HtmlElement.VAR, HtmlElement.WBR, HtmlElement.XML, HtmlElement.XMP
    };

    /**
     * Attribute-named elements in alphabetical order behind an UNKNOWN slot at 0, laid out like
     * containerTypes. Names that are also tags, such as CITE, CODE, STYLE and TITLE, appear in
     * both arrays.
     */
    static HtmlElement[] inlineTypes = {
            HtmlElement.UNKNOWN, HtmlElement.ABBR, HtmlElement.ACCEPT, HtmlElement.ACCEPT_CHARSET, HtmlElement.ACCESSKEY,
            HtmlElement.ACTION, HtmlElement.ALIGN, HtmlElement.ALINK, HtmlElement.ALT, HtmlElement.ARCHIVE,
            HtmlElement.AXIS, HtmlElement.BACKGROUND, HtmlElement.BGCOLOR, HtmlElement.BORDER, HtmlElement.CELLPADDING,
            HtmlElement.CELLSPACING, HtmlElement.CHAR, HtmlElement.CHAROFF, HtmlElement.CHARSET, HtmlElement.CHECKED,
            HtmlElement.CITE, HtmlElement.CLASS, HtmlElement.CLASSID, HtmlElement.CLEAR, HtmlElement.CODE,
            HtmlElement.CODEBASE, HtmlElement.CODETYPE, HtmlElement.COLOR, HtmlElement.COLS, HtmlElement.COLSPAN,
            HtmlElement.COMPACT, HtmlElement.CONTENT, HtmlElement.COORDS, HtmlElement.DATA, HtmlElement.DATETIME,
            HtmlElement.DECLARE, HtmlElement.DEFER, HtmlElement.DIR, HtmlElement.DISABLED, HtmlElement.DYNSRC,
            HtmlElement.ENCTYPE, HtmlElement.FACE, HtmlElement.FOR, HtmlElement.FRAME, HtmlElement.FRAMEBORDER,
            HtmlElement.HEADERS, HtmlElement.HEIGHT, HtmlElement.HREF, HtmlElement.HREFLANG, HtmlElement.HSPACE,
            HtmlElement.HTTP_EQUIV, HtmlElement.ID, HtmlElement.ISMAP, HtmlElement.LABEL, HtmlElement.LANG,
            HtmlElement.LANGUAGE, HtmlElement.LEFTMARGIN, HtmlElement.LINK, HtmlElement.LONGDESC, HtmlElement.LOWSRC,
            HtmlElement.MARGINHEIGHT, HtmlElement.MARGINWIDTH, HtmlElement.MAXLENGTH, HtmlElement.MEDIA, HtmlElement.METHOD,
            HtmlElement.MULTIPLE, HtmlElement.NAME, HtmlElement.NOHREF, HtmlElement.NORESIZE, HtmlElement.NOSHADE,
            HtmlElement.NOWRAP, HtmlElement.OBJECT, HtmlElement.PROFILE, HtmlElement.PROMPT, HtmlElement.READONLY,
            HtmlElement.REL, HtmlElement.REV, HtmlElement.ROWS, HtmlElement.ROWSPAN, HtmlElement.RULES,
            HtmlElement.SCHEME, HtmlElement.SCOPE, HtmlElement.SCROLLING, HtmlElement.SELECTED, HtmlElement.SHAPE,
            HtmlElement.SIZE, HtmlElement.SPAN, HtmlElement.SRC, HtmlElement.STANDBY, HtmlElement.START,
            HtmlElement.STYLE, HtmlElement.SUMMARY, HtmlElement.TABINDEX, HtmlElement.TARGET, HtmlElement.TEXT,
            HtmlElement.TITLE, HtmlElement.TOPMARGIN, HtmlElement.TYPE, HtmlElement.USEMAP, HtmlElement.VALIGN,
            HtmlElement.VALUE, HtmlElement.VALUETYPE, HtmlElement.VERSION, HtmlElement.VLINK, HtmlElement.VSPACE,
            HtmlElement.WIDTH
    };

    /**
     * One row of entities: a named character reference with its bucket and the character it maps
     * to, e.g. "amp" → 38 and "nbsp" → 160.
     */
    static class HtmlEntity extends Struct {
        short nameHash; // hash bucket of the entity name
        /**
         * Matched case-sensitively through nameHash, which puts "amp" and "AMP", both 38, in
         * separate buckets, 258 and 111.
         */
        String entityName;
        /**
         * Stored as a signed short. Values up to 32767 read back unchanged, but a character above
         * that would read back negative unless masked with 0xFFFF. The largest value here is 9830,
         * for "diams".
         */
        short codePoint; // character the entity stands for

        public HtmlEntity() {
        }

        /**
         * The parameter order is bucket, character, name, which differs from the field order.
         * Swapping the two shorts in a new row still compiles, so check the order when adding
         * entries.
         */
        HtmlEntity(short nameHash, short codePoint, String entityName) {
            this.nameHash = nameHash;
            this.entityName = entityName;
            this.codePoint = codePoint;
        }

        /**
         * Compares bucket and character by value and the name through ObjectUtils.areEqual.
         */
        private boolean matches(HtmlEntity other) {
            return other.nameHash == this.nameHash
                    && other.codePoint == this.codePoint
                    && ObjectUtils.areEqual(other.entityName, this.entityName);
        }

        /**
         * Struct's cloning hook; returns a memberwise copy that shares the entityName reference.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies into other; the cast throws ClassCastException when other is not an HtmlEntity.
         */
        @Override
        public void CloneTo(Object other) {
            this.copyTo((HtmlEntity) other);
        }

        /**
         * Starts from the default constructor and assigns all three fields.
         */
        public HtmlEntity copy() {
            HtmlEntity memberwiseClone = new HtmlEntity();
            memberwiseClone.nameHash = this.nameHash;
            memberwiseClone.codePoint = this.codePoint;
            memberwiseClone.entityName = this.entityName;
            return memberwiseClone;
        }

        /**
         * Overwrites all three fields of other.
         */
        public void copyTo(HtmlEntity other) {
            other.nameHash = this.nameHash;
            other.codePoint = this.codePoint;
            other.entityName = this.entityName;
        }

        /**
         * Java-style clone override that returns the same copy as Clone.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The instanceof test rejects null and other classes before matches compares the three
         * fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HtmlEntity))
                return false;
            return matches((HtmlEntity) obj);
        }
    }

    /**
     * Rows are sorted by nameHash, one run per bucket, between two sentinels with null names: row
     * 0 (nameHash 0), which empty buckets in tagIndexMap point to, and a last row with nameHash
     * 299 that ends the final run. A name may appear in two cases, as with "copy"/"COPY" and
     * "quot"/"QUOT", and different names may share a character, as with "trade"/"TRADE" or
     * "reg"/"REG". A new row must go into its bucket's run, and every later tagIndexMap start must
     * shift by one.
     */
    static HtmlEntity[] entities = {new HtmlEntity((short) 0, (short) 0, null), new HtmlEntity((short) 1, (short) 8594, "rarr"),
            new HtmlEntity((short) 3, (short) 8235, "rle"), new HtmlEntity((short) 3, (short) 8776, "asymp"),
            new HtmlEntity((short) 4, (short) 243, "oacute"), new HtmlEntity((short) 4, (short) 198, "AElig"),
            new HtmlEntity((short) 6, (short) 248, "oslash"), new HtmlEntity((short) 6, (short) 8250, "rsaquo"),
            new HtmlEntity((short) 10, (short) 8249, "lsaquo"), new HtmlEntity((short) 11, (short) 165, "yen"),
            new HtmlEntity((short) 11, (short) 8207, "rlm"), new HtmlEntity((short) 12, (short) 8719, "prod"),
            new HtmlEntity((short) 12, (short) 8745, "cap"), new HtmlEntity((short) 13, (short) 953, "iota"),
            new HtmlEntity((short) 13, (short) 8238, "rlo"), new HtmlEntity((short) 13, (short) 229, "aring"),
            new HtmlEntity((short) 14, (short) 9830, "diams"), new HtmlEntity((short) 15, (short) 219, "Ucirc"),
            new HtmlEntity((short) 17, (short) 254, "thorn"), new HtmlEntity((short) 18, (short) 176, "deg"),
            new HtmlEntity((short) 18, (short) 402, "fnof"), new HtmlEntity((short) 19, (short) 9829, "hearts"),
            new HtmlEntity((short) 19, (short) 177, "plusmn"), new HtmlEntity((short) 19, (short) 917, "Epsilon"),
            new HtmlEntity((short) 20, (short) 213, "Otilde"), new HtmlEntity((short) 21, (short) 8734, "infin"),
            new HtmlEntity((short) 23, (short) 8205, "zwj"), new HtmlEntity((short) 23, (short) 8709, "empty"),
            new HtmlEntity((short) 23, (short) 62, "GT"), new HtmlEntity((short) 24, (short) 8733, "prop"),
            new HtmlEntity((short) 25, (short) 945, "alpha"), new HtmlEntity((short) 25, (short) 160, "nbsp"),
            new HtmlEntity((short) 26, (short) 170, "ordf"), new HtmlEntity((short) 27, (short) 8465, "image"),
            new HtmlEntity((short) 28, (short) 8901, "sdot"), new HtmlEntity((short) 30, (short) 8593, "uarr"),
            new HtmlEntity((short) 30, (short) 931, "Sigma"), new HtmlEntity((short) 31, (short) 166, "brvbar"),
            new HtmlEntity((short) 31, (short) 168, "uml"), new HtmlEntity((short) 32, (short) 188, "frac14"),
            new HtmlEntity((short) 33, (short) 186, "ordm"), new HtmlEntity((short) 35, (short) 237, "iacute"),
            new HtmlEntity((short) 35, (short) 224, "agrave"), new HtmlEntity((short) 36, (short) 8225, "Dagger"),
            new HtmlEntity((short) 37, (short) 954, "kappa"), new HtmlEntity((short) 38, (short) 189, "frac12"),
            new HtmlEntity((short) 39, (short) 240, "eth"), new HtmlEntity((short) 39, (short) 8217, "rsquo"),
            new HtmlEntity((short) 39, (short) 958, "xi"), new HtmlEntity((short) 40, (short) 353, "scaron"),
            new HtmlEntity((short) 41, (short) 710, "circ"), new HtmlEntity((short) 43, (short) 192, "Agrave"),
            new HtmlEntity((short) 43, (short) 376, "Yuml"), new HtmlEntity((short) 44, (short) 246, "ouml"),
            new HtmlEntity((short) 45, (short) 961, "rho"), new HtmlEntity((short) 47, (short) 203, "Euml"),
            new HtmlEntity((short) 48, (short) 937, "Omega"), new HtmlEntity((short) 48, (short) 951, "eta"),
            new HtmlEntity((short) 49, (short) 8201, "thinsp"), new HtmlEntity((short) 52, (short) 190, "frac34"),
            new HtmlEntity((short) 53, (short) 8482, "trade"), new HtmlEntity((short) 53, (short) 174, "REG"),
            new HtmlEntity((short) 55, (short) 239, "iuml"), new HtmlEntity((short) 57, (short) 8730, "radic"),
            new HtmlEntity((short) 57, (short) 9001, "lang"), new HtmlEntity((short) 58, (short) 245, "otilde"),
            new HtmlEntity((short) 64, (short) 949, "epsilon"), new HtmlEntity((short) 69, (short) 208, "ETH"),
            new HtmlEntity((short) 70, (short) 164, "curren"), new HtmlEntity((short) 71, (short) 252, "uuml"),
            new HtmlEntity((short) 71, (short) 934, "Phi"), new HtmlEntity((short) 76, (short) 732, "tilde"),
            new HtmlEntity((short) 76, (short) 8838, "sube"), new HtmlEntity((short) 78, (short) 8298, "iss"),
            new HtmlEntity((short) 82, (short) 926, "Xi"), new HtmlEntity((short) 82, (short) 8660, "hArr"),
            new HtmlEntity((short) 82, (short) 8592, "larr"), new HtmlEntity((short) 83, (short) 221, "Yacute"),
            new HtmlEntity((short) 84, (short) 204, "Igrave"), new HtmlEntity((short) 84, (short) 8476, "real"),
            new HtmlEntity((short) 86, (short) 238, "icirc"), new HtmlEntity((short) 87, (short) 922, "Kappa"),
            new HtmlEntity((short) 88, (short) 8211, "ndash"), new HtmlEntity((short) 89, (short) 919, "Eta"),
            new HtmlEntity((short) 90, (short) 8300, "iafs"), new HtmlEntity((short) 92, (short) 8482, "TRADE"),
            new HtmlEntity((short) 92, (short) 234, "ecirc"), new HtmlEntity((short) 93, (short) 211, "Oacute"),
            new HtmlEntity((short) 95, (short) 968, "psi"), new HtmlEntity((short) 95, (short) 921, "Iota"),
            new HtmlEntity((short) 96, (short) 172, "not"), new HtmlEntity((short) 98, (short) 964, "tau"),
            new HtmlEntity((short) 98, (short) 8221, "rdquo"), new HtmlEntity((short) 99, (short) 205, "Iacute"),
            new HtmlEntity((short) 99, (short) 199, "Ccedil"), new HtmlEntity((short) 100, (short) 162, "cent"),
            new HtmlEntity((short) 100, (short) 228, "auml"), new HtmlEntity((short) 103, (short) 8968, "lceil"),
            new HtmlEntity((short) 103, (short) 960, "pi"), new HtmlEntity((short) 104, (short) 947, "gamma"),
            new HtmlEntity((short) 105, (short) 226, "acirc"), new HtmlEntity((short) 108, (short) 8727, "lowast"),
            new HtmlEntity((short) 109, (short) 222, "THORN"), new HtmlEntity((short) 110, (short) 8222, "bdquo"),
            new HtmlEntity((short) 110, (short) 233, "eacute"), new HtmlEntity((short) 111, (short) 38, "AMP"),
            new HtmlEntity((short) 111, (short) 8658, "rArr"), new HtmlEntity((short) 116, (short) 8756, "there4"),
            new HtmlEntity((short) 116, (short) 225, "aacute"), new HtmlEntity((short) 119, (short) 173, "shy"),
            new HtmlEntity((short) 121, (short) 915, "Gamma"), new HtmlEntity((short) 122, (short) 8629, "crarr"),
            new HtmlEntity((short) 123, (short) 249, "ugrave"), new HtmlEntity((short) 125, (short) 174, "reg"),
            new HtmlEntity((short) 126, (short) 216, "Oslash"), new HtmlEntity((short) 129, (short) 8301, "aafs"),
            new HtmlEntity((short) 130, (short) 963, "sigma"), new HtmlEntity((short) 130, (short) 169, "COPY"),
            new HtmlEntity((short) 132, (short) 8218, "sbquo"), new HtmlEntity((short) 132, (short) 184, "cedil"),
            new HtmlEntity((short) 134, (short) 969, "omega"), new HtmlEntity((short) 135, (short) 338, "OElig"),
            new HtmlEntity((short) 136, (short) 967, "chi"), new HtmlEntity((short) 137, (short) 339, "oelig"),
            new HtmlEntity((short) 138, (short) 8595, "darr"), new HtmlEntity((short) 139, (short) 180, "acute"),
            new HtmlEntity((short) 139, (short) 183, "middot"), new HtmlEntity((short) 141, (short) 977, "thetasym"),
            new HtmlEntity((short) 142, (short) 215, "times"), new HtmlEntity((short) 142, (short) 253, "yacute"),
            new HtmlEntity((short) 145, (short) 167, "sect"), new HtmlEntity((short) 146, (short) 928, "Pi"),
            new HtmlEntity((short) 147, (short) 352, "Scaron"), new HtmlEntity((short) 147, (short) 950, "zeta"),
            new HtmlEntity((short) 148, (short) 201, "Eacute"), new HtmlEntity((short) 148, (short) 8240, "permil"),
            new HtmlEntity((short) 149, (short) 9002, "rang"), new HtmlEntity((short) 150, (short) 242, "ograve"),
            new HtmlEntity((short) 151, (short) 195, "Atilde"), new HtmlEntity((short) 151, (short) 8746, "cup"),
            new HtmlEntity((short) 152, (short) 8853, "oplus"), new HtmlEntity((short) 152, (short) 959, "omicron"),
            new HtmlEntity((short) 153, (short) 169, "copy"), new HtmlEntity((short) 155, (short) 8212, "mdash"),
            new HtmlEntity((short) 155, (short) 8230, "hellip"), new HtmlEntity((short) 156, (short) 8303, "nods"),
            new HtmlEntity((short) 158, (short) 182, "para"), new HtmlEntity((short) 162, (short) 175, "macr"),
            new HtmlEntity((short) 162, (short) 946, "beta"), new HtmlEntity((short) 164, (short) 8707, "exist"),
            new HtmlEntity((short) 166, (short) 8254, "oline"), new HtmlEntity((short) 166, (short) 8242, "prime"),
            new HtmlEntity((short) 167, (short) 8364, "euro"), new HtmlEntity((short) 170, (short) 916, "Delta"),
            new HtmlEntity((short) 170, (short) 8855, "otimes"), new HtmlEntity((short) 171, (short) 8226, "bull"),
            new HtmlEntity((short) 171, (short) 923, "Lambda"), new HtmlEntity((short) 174, (short) 957, "nu"),
            new HtmlEntity((short) 174, (short) 8804, "le"), new HtmlEntity((short) 175, (short) 8869, "perp"),
            new HtmlEntity((short) 177, (short) 8706, "part"), new HtmlEntity((short) 177, (short) 935, "Chi"),
            new HtmlEntity((short) 177, (short) 34, "quot"), new HtmlEntity((short) 177, (short) 202, "Ecirc"),
            new HtmlEntity((short) 178, (short) 8204, "zwnj"), new HtmlEntity((short) 180, (short) 8220, "ldquo"),
            new HtmlEntity((short) 181, (short) 8744, "or"), new HtmlEntity((short) 181, (short) 34, "QUOT"),
            new HtmlEntity((short) 185, (short) 8711, "nabla"), new HtmlEntity((short) 187, (short) 8743, "and"),
            new HtmlEntity((short) 189, (short) 255, "yuml"), new HtmlEntity((short) 189, (short) 197, "Aring"),
            new HtmlEntity((short) 190, (short) 8800, "ne"), new HtmlEntity((short) 190, (short) 8764, "sim"),
            new HtmlEntity((short) 190, (short) 217, "Ugrave"), new HtmlEntity((short) 190, (short) 8736, "ang"),
            new HtmlEntity((short) 191, (short) 60, "lt"), new HtmlEntity((short) 193, (short) 8194, "ensp"),
            new HtmlEntity((short) 194, (short) 914, "Beta"), new HtmlEntity((short) 194, (short) 8715, "ni"),
            new HtmlEntity((short) 197, (short) 8203, "zwsp"), new HtmlEntity((short) 198, (short) 956, "mu"),
            new HtmlEntity((short) 200, (short) 220, "Uuml"), new HtmlEntity((short) 201, (short) 8260, "frasl"),
            new HtmlEntity((short) 201, (short) 929, "Rho"), new HtmlEntity((short) 205, (short) 193, "Aacute"),
            new HtmlEntity((short) 205, (short) 978, "upsih"), new HtmlEntity((short) 205, (short) 8713, "notin"),
            new HtmlEntity((short) 206, (short) 932, "Tau"), new HtmlEntity((short) 207, (short) 8971, "rfloor"),
            new HtmlEntity((short) 209, (short) 179, "sup3"), new HtmlEntity((short) 209, (short) 196, "Auml"),
            new HtmlEntity((short) 210, (short) 966, "phi"), new HtmlEntity((short) 210, (short) 178, "sup2"),
            new HtmlEntity((short) 211, (short) 8835, "sup"), new HtmlEntity((short) 211, (short) 185, "sup1"),
            new HtmlEntity((short) 213, (short) 163, "pound"), new HtmlEntity((short) 215, (short) 8657, "uArr"),
            new HtmlEntity((short) 217, (short) 8237, "lro"), new HtmlEntity((short) 217, (short) 8243, "Prime"),
            new HtmlEntity((short) 217, (short) 925, "Nu"), new HtmlEntity((short) 217, (short) 209, "Ntilde"),
            new HtmlEntity((short) 219, (short) 955, "lambda"), new HtmlEntity((short) 219, (short) 8206, "lrm"),
            new HtmlEntity((short) 220, (short) 230, "aelig"), new HtmlEntity((short) 220, (short) 244, "ocirc"),
            new HtmlEntity((short) 222, (short) 8721, "sum"), new HtmlEntity((short) 222, (short) 250, "uacute"),
            new HtmlEntity((short) 223, (short) 952, "theta"), new HtmlEntity((short) 227, (short) 8216, "lsquo"),
            new HtmlEntity((short) 227, (short) 8234, "lre"), new HtmlEntity((short) 227, (short) 227, "atilde"),
            new HtmlEntity((short) 229, (short) 8834, "sub"), new HtmlEntity((short) 229, (short) 8836, "nsub"),
            new HtmlEntity((short) 232, (short) 8969, "rceil"), new HtmlEntity((short) 238, (short) 212, "Ocirc"),
            new HtmlEntity((short) 238, (short) 247, "divide"), new HtmlEntity((short) 239, (short) 187, "raquo"),
            new HtmlEntity((short) 241, (short) 8236, "pdf"), new HtmlEntity((short) 241, (short) 924, "Mu"),
            new HtmlEntity((short) 242, (short) 8970, "lfloor"), new HtmlEntity((short) 242, (short) 161, "iexcl"),
            new HtmlEntity((short) 243, (short) 962, "sigmaf"), new HtmlEntity((short) 246, (short) 223, "szlig"),
            new HtmlEntity((short) 246, (short) 927, "Omicron"), new HtmlEntity((short) 247, (short) 8773, "cong"),
            new HtmlEntity((short) 247, (short) 62, "gt"), new HtmlEntity((short) 247, (short) 214, "Ouml"),
            new HtmlEntity((short) 248, (short) 8596, "harr"), new HtmlEntity((short) 248, (short) 8656, "lArr"),
            new HtmlEntity((short) 249, (short) 982, "piv"), new HtmlEntity((short) 253, (short) 181, "micro"),
            new HtmlEntity((short) 255, (short) 236, "igrave"), new HtmlEntity((short) 255, (short) 8722, "minus"),
            new HtmlEntity((short) 256, (short) 965, "upsilon"), new HtmlEntity((short) 257, (short) 251, "ucirc"),
            new HtmlEntity((short) 257, (short) 920, "Theta"), new HtmlEntity((short) 257, (short) 933, "Upsilon"),
            new HtmlEntity((short) 258, (short) 948, "delta"), new HtmlEntity((short) 258, (short) 38, "amp"),
            new HtmlEntity((short) 259, (short) 8801, "equiv"), new HtmlEntity((short) 259, (short) 232, "egrave"),
            new HtmlEntity((short) 260, (short) 8712, "isin"), new HtmlEntity((short) 261, (short) 218, "Uacute"),
            new HtmlEntity((short) 261, (short) 9824, "spades"), new HtmlEntity((short) 262, (short) 8805, "ge"),
            new HtmlEntity((short) 266, (short) 60, "LT"), new HtmlEntity((short) 266, (short) 936, "Psi"),
            new HtmlEntity((short) 266, (short) 8224, "dagger"), new HtmlEntity((short) 267, (short) 191, "iquest"),
            new HtmlEntity((short) 267, (short) 171, "laquo"), new HtmlEntity((short) 268, (short) 9674, "loz"),
            new HtmlEntity((short) 268, (short) 235, "euml"), new HtmlEntity((short) 270, (short) 241, "ntilde"),
            new HtmlEntity((short) 271, (short) 8195, "emsp"), new HtmlEntity((short) 275, (short) 8501, "alefsym"),
            new HtmlEntity((short) 278, (short) 210, "Ograve"), new HtmlEntity((short) 279, (short) 206, "Icirc"),
            new HtmlEntity((short) 280, (short) 8472, "weierp"), new HtmlEntity((short) 281, (short) 918, "Zeta"),
            new HtmlEntity((short) 283, (short) 8704, "forall"), new HtmlEntity((short) 283, (short) 9827, "clubs"),
            new HtmlEntity((short) 284, (short) 194, "Acirc"), new HtmlEntity((short) 289, (short) 913, "Alpha"),
            new HtmlEntity((short) 290, (short) 207, "Iuml"), new HtmlEntity((short) 292, (short) 200, "Egrave"),
            new HtmlEntity((short) 293, (short) 8302, "nads"), new HtmlEntity((short) 295, (short) 8839, "supe"),
            new HtmlEntity((short) 296, (short) 8747, "int"), new HtmlEntity((short) 297, (short) 8659, "dArr"),
            new HtmlEntity((short) 298, (short) 8299, "ass"), new HtmlEntity((short) 298, (short) 231, "ccedil"),
            new HtmlEntity((short) 299, (short) 0, null)};

    /**
     * Four-number records built with HtmlCharFlags(begin, end, first, second) and stored as given.
     * Paired values cannot be assumed equal: entries such as (4, 2, 1, 1), (196, 193, 1, 1) and
     * (34, 34, 4, 7) differ within a pair.
     */
    static HtmlCharFlags[] charFlags = {new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(68, 68, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(68, 68, 1, 1),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 7), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(34, 34, 4, 8), new HtmlCharFlags(196, 196, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 2, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(196, 193, 1, 1), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(34, 34, 129, 129), new HtmlCharFlags(34, 34, 129, 129), new HtmlCharFlags(4, 4, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(196, 196, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 129, 129),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 129, 129),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 7),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(196, 196, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(196, 196, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 129, 129), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(68, 2, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(4, 4, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 69, 69),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(33, 33, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 129, 129),
            new HtmlCharFlags(34, 34, 129, 129), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 129, 129),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 129, 129),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 129, 129), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(196, 196, 1, 1),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 2, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(33, 33, 1, 1),
            new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(68, 68, 4, 4),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(33, 33, 1, 1), new HtmlCharFlags(132, 132, 1, 1),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(196, 196, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(36, 36, 6, 6), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(68, 68, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(194, 194, 129, 129), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(4, 4, 1, 1),
            new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(34, 34, 1, 1), new HtmlCharFlags(4, 4, 1, 1), new HtmlCharFlags(34, 34, 1, 1),
            new HtmlCharFlags(33, 33, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4), new HtmlCharFlags(34, 34, 4, 4),
            new HtmlCharFlags(34, 34, 132, 132), new HtmlCharFlags(34, 34, 1, 1)};

    // tag and attribute pairs with their levels
    static HtmlTagPair[] tagAttrPairs = {new HtmlTagPair(HtmlElement.ANCHOR, HtmlElement.HREF, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.ANCHOR, HtmlElement.TARGET, (short) 4, (short) 4),
            new HtmlTagPair(HtmlElement.AREA, HtmlElement.HREF, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.AREA, HtmlElement.TARGET, (short) 4, (short) 4),
            new HtmlTagPair(HtmlElement.BASE, HtmlElement.HREF, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.BODY, HtmlElement.LINK, (short) 4, (short) 4),
            new HtmlTagPair(HtmlElement.BODY, HtmlElement.VLINK, (short) 4, (short) 4), new HtmlTagPair(HtmlElement.BODY, HtmlElement.BGCOLOR, (short) 4, (short) 9),
            new HtmlTagPair(HtmlElement.FORM, HtmlElement.ACTION, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.FORM, HtmlElement.METHOD, (short) 4, (short) 4),
            new HtmlTagPair(HtmlElement.FORM, HtmlElement.TARGET, (short) 4, (short) 4), new HtmlTagPair(HtmlElement.IMG, HtmlElement.SRC, (short) 5, (short) 5),
            new HtmlTagPair(HtmlElement.IMG, HtmlElement.LOWSRC, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.IMG, HtmlElement.DYNSRC, (short) 5, (short) 5),
            new HtmlTagPair(HtmlElement.IMG, HtmlElement.USEMAP, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.IMG, HtmlElement.ISMAP, (short) 3, (short) 3),
            new HtmlTagPair(HtmlElement.IMAGE, HtmlElement.SRC, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.IMAGE, HtmlElement.LOWSRC, (short) 5, (short) 5),
            new HtmlTagPair(HtmlElement.IMAGE, HtmlElement.DYNSRC, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.IMAGE, HtmlElement.USEMAP, (short) 5, (short) 5),
            new HtmlTagPair(HtmlElement.IMAGE, HtmlElement.ISMAP, (short) 3, (short) 3), new HtmlTagPair(HtmlElement.INPUT, HtmlElement.SRC, (short) 5, (short) 5),
            new HtmlTagPair(HtmlElement.INPUT, HtmlElement.USEMAP, (short) 5, (short) 5), new HtmlTagPair(HtmlElement.LINK, HtmlElement.HREF, (short) 5, (short) 5)};

    /**
     * Four-short record used by charFlags, with the same memberwise copy and field-by-field
     * equality as the other records here.
     */
    static class HtmlCharFlags extends Struct {
        /**
         * start and end come from the first two constructor arguments, flagA and flagB from the
         * last two.
         */
        short start;
        short end;
        short flagA;
        short flagB;

        public HtmlCharFlags() {
        }

        /**
         * Narrows each int argument to short, so a value outside -32768..32767 would wrap; every
         * literal in charFlags is below 200.
         */
        HtmlCharFlags(int begin, int end, int first, int second) {
            this.start = (short) begin;
            this.end = (short) end;
            this.flagA = (short) first;
            this.flagB = (short) second;
        }

        /**
         * Compares all four numbers by value. No references are involved, so separately built
         * records with the same numbers are equal.
         */
        private boolean matches(HtmlCharFlags other) {
            return other.start == this.start
                    && other.end == this.end
                    && other.flagA == this.flagA
                    && other.flagB == this.flagB;
        }

        /**
         * Struct's cloning hook; returns an independent copy, since every field is a primitive.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies into other; the cast throws ClassCastException when other is not an
         * HtmlCharFlags.
         */
        @Override
        public void CloneTo(Object other) {
            this.copyTo((HtmlCharFlags) other);
        }

        /**
         * Starts from the default constructor and assigns all four numbers.
         */
        public HtmlCharFlags copy() {
            HtmlCharFlags memberwiseClone = new HtmlCharFlags();
            memberwiseClone.start = this.start;
            memberwiseClone.end = this.end;
            memberwiseClone.flagA = this.flagA;
            memberwiseClone.flagB = this.flagB;
            return memberwiseClone;
        }

        /**
         * Overwrites all four numbers of other.
         */
        public void copyTo(HtmlCharFlags other) {
            other.start = this.start;
            other.end = this.end;
            other.flagA = this.flagA;
            other.flagB = this.flagB;
        }

        /**
         * Java-style clone override that returns the same copy as Clone.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The instanceof test rejects null and other classes before matches compares the four
         * numbers.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HtmlCharFlags))
                return false;
            return matches((HtmlCharFlags) obj);
        }

    }
}
