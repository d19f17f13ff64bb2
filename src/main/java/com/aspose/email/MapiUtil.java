/*
 * Static helpers for building and reading binary MAPI data. They cover byte searches for text
 * encoded with BoundaryCodec, and a decoder for the compressed-RTF container that handles the
 * stored form and the LZFu form. LZFu is decoded against the fixed rtfHeader dictionary, and
 * wrapCompressed produces the stored form that decompressRtf reads back. Other helpers build
 * header and entry-id byte blocks, convert values to little-endian, check GUID and e-mail text,
 * and guess an image or OLE MIME type from leading bytes. rtfHeader is the only static field and
 * nothing here is mutated after class load.
 */
package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.regex.Regex;

class MapiUtil {
    /**
     * Preset dictionary placed before the LZFu output. Back-references may point into these bytes,
     * and output starts at rtfHeader.length, so changing its content or length changes every
     * decoded result.
     */
    static byte[] rtfHeader = CodePage.BoundaryCodec.getBytes(
            "{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript \\fdecor " +
                    "MS Sans SerifSymbolArialTimes New RomanCourier" +
                    "{\\colortbl\\red0\\green0\\blue0\n\r\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx");

    static int indexOf(byte[] data, String name) {
        return indexOfFrom(data, name, 0);
    }

    /**
     * Finds the encoded name's first byte from indexFrom onward, then compares the rest. On a
     * mismatch it resumes one byte past the candidate. Returns -1 when data is shorter than the
     * name or no complete match fits before the end.
     */
    static int indexOfFrom(byte[] data, String name, int indexFrom) {
        byte[] nameBytes = CodePage.BoundaryCodec.getBytes(name);
        if (data.length < nameBytes.length)
            return -1;
        int startIndex = indexFrom;
        while (true) {
            startIndex = ArrayUtil.indexOf(data, nameBytes[0], startIndex, data.length - startIndex);
            if (startIndex == -1)
                return -1;
            if (data.length - startIndex < nameBytes.length)
                return -1;
            boolean isValid = true;
            for (int i = 0; i < name.length(); i++) {
                if (data[startIndex + i] != nameBytes[i]) {
                    isValid = false;
                    break;
                }
            }

            if (isValid)
                return startIndex;

            startIndex++;
        }

    }

    static long computeCrc(byte[] data) {
        Checksum crc32 = Checksum.create(0xffffffffL, 0xffffffffL);
        return crc32.compute(data);
    }

    private static long readUnsignedByte(byte[] data, int start) {
        return (data[start]) & 0xff;
    }

    /**
     * Null or empty input gives "". An empty search string returns the input unchanged, and a null
     * replacement counts as empty. Only the first occurrence changes, e.g. ("a-b-c", "-", "+")
     * gives "a+b-c".
     */
    static String replaceFirst(String originalString, String substringToBeReplaced, String substitutedString) {
        if (StringUtil.isNullOrEmpty(originalString))
            return "";
        if (StringUtil.isNullOrEmpty(substringToBeReplaced))
            return originalString;
        if (StringUtil.isNullOrEmpty(substitutedString))
            substitutedString = "";

        int index = originalString.indexOf(substringToBeReplaced);
        if (index != -1)
            originalString = StringUtil.insert(
                    StringUtil.remove(originalString, index, substringToBeReplaced.length()), index, substitutedString);

        return originalString;
    }

    /**
     * Copies exactly length bytes starting at startIndex into a new array and decodes them with
     * BoundaryCodec.
     */
    static String readString(byte[] bytes, int startIndex, int length) {
        byte[] data = new byte[length];
        Buffer.blockCopy(bytes, startIndex, data, 0, data.length);
        return CodePage.BoundaryCodec.getString(data);
    }

    /**
     * Stores the UTF-16 bytes as a raw property. A null or empty value leaves the message
     * untouched instead of writing an empty property.
     */
    static void setStringProperty(long propertyTag, String value, MapiMessage message) {
        if (!StringUtil.isNullOrEmpty(value)) {
            message.setProperty(MapiProperty.createRaw(propertyTag, CodePage.Unicode.getBytes(value)));
        }
    }

    /**
     * Accepts, after trimming, a 36-character form or a 38-character form wrapped in braces.
     * Hyphens must sit at offsets 8, 13, 18 and 23 after the optional brace, and every other
     * character must be a hex digit.
     */
    static boolean isGuidString(String value) {
        if (StringUtil.isNullOrEmpty(value))
            return false;

        String valueTrim = StringUtil.trim(value);

        boolean isValid =
                '{' == valueTrim.charAt(0) ?
                        38 == valueTrim.length() && '}' == valueTrim.charAt(37) :
                        36 == valueTrim.length();

        if (isValid) {
            int i = '{' == valueTrim.charAt(0) ? 1 : 0;
            isValid = '-' == valueTrim.charAt(i + 8) && '-' == valueTrim.charAt(i + 13) &&
                    '-' == valueTrim.charAt(i + 18) && '-' == valueTrim.charAt(i + 23);
            if (isValid) {
                // For the braced form cnt is 37, so j covers positions 1 to 36 and the closing
                // brace is never tested as a hex digit.
                for (int j = i, cnt = valueTrim.length() - i; j < cnt; j++) {
                    char ch = valueTrim.charAt(j);
                    isValid = ('A' <= ch && 'F' >= ch) || ('a' <= ch && 'f' >= ch)
                            || ('0' <= ch && '9' >= ch) || ('-' == ch);
                    if (!isValid)
                        break;
                }
            }
        }

        return isValid;
    }

    /**
     * Compares only the first len bytes. The same reference, including both null, matches. Either
     * array shorter than len does not match.
     */
    static boolean startsWith(byte[] source, byte[] target, int len) {
        if (source == target)
            return true;
        if (source == null || target == null)
            return false;
        if (source.length < len || target.length < len)
            return false;

        for (int i = 0; i < len; i++) {
            if (source[i] != target[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true with the decoded bytes in decompressedRtf[0]. On false the slot may hold null
     * or a partly filled working buffer, so callers must go by the return value alone.
     */
    static boolean decompressRtf(byte[] compressedRtf, byte[][] decompressedRtf) {
        decompressedRtf[0] = null;

        try {
            // Header: raw size at offset 4, compression type at offset 8, data from offset 16
            int uncompressedSize = (int) (readUInt32(compressedRtf, 4) & 0xffffffffL);
            int compressionType = (int) (readUInt32(compressedRtf, 8) & 0xffffffffL);

            if (compressedRtf.length < 16)
                return false;

            // "MELA": stored uncompressed
            if (compressionType == 0x414C454D) {
                decompressedRtf[0] = new byte[compressedRtf.length - 16];
                Buffer.blockCopy(compressedRtf, 16, decompressedRtf[0], 0, decompressedRtf[0].length);
            // "LZFu": compressed against the predefined RTF dictionary
            } else if (compressionType == 0x75465A4C) {
                // Every input byte expands to at most 8 output bytes
                if (uncompressedSize < 0 || (long) uncompressedSize > ((long) compressedRtf.length - 16) * 8)
                    return false;

                // The dictionary is copied in first so that early back-references can reach it. It
                // is stripped off once decoding ends.
                decompressedRtf[0] = new byte[rtfHeader.length + uncompressedSize];
                Buffer.blockCopy(rtfHeader, 0, decompressedRtf[0], 0, rtfHeader.length);

                int writeOffset = rtfHeader.length;
                int readOffset = 16;
                // flag holds the current control byte and is shifted right once per token. Every
                // eighth token (flagCount % 8 == 0) loads a fresh one, and its lowest bit picks a
                // literal (0) or a two-byte reference (1).
                long flag = 0;
                long flagCount = 0;

                while (writeOffset < decompressedRtf[0].length) {
                    // Running out of input exactly where a new control byte is due ends decoding
                    // with false.
                    if ((flagCount & 0xffffffffL) % 8 == 0 && readOffset >= compressedRtf.length)
                        return false;
                    flag = (flagCount & 0xffffffffL) % 8 == 0 ? readUnsignedByte(compressedRtf, readOffset++) : (flag & 0xffffffffL) >> 1;

                    if (((flag & 0xffffffffL) & 1) == 0) {
                        if (readOffset >= compressedRtf.length)
                            return false;
                        decompressedRtf[0][writeOffset++] = compressedRtf[readOffset++];
                    } else {
                        long byte1, byte2, offset, length;

                        if (readOffset + 1 >= compressedRtf.length)
                            return false;

                        byte1 = readUnsignedByte(compressedRtf, readOffset++);
                        byte2 = readUnsignedByte(compressedRtf, readOffset++) & 0xffffffffL;

                        // A reference packs a 12-bit window position in its upper bits and a
                        // length minus 2 in the low 4 bits, so lengths run 2 to 17. For example,
                        // bytes 0x01, 0x23 give position 0x012 and length 5.
                        length = (byte2 & 0xf) + 2;
                        // The position is made absolute by adding the start of the 4096-byte block
                        // that writeOffset is in. If that lands past writeOffset, the previous
                        // block is meant and 4096 is taken off, e.g. position 1000 at writeOffset
                        // 4100 gives 5096, which becomes 1000.
                        offset = (writeOffset / 4096 * 4096 & 0xffffffffL) + ((byte1 << 4 & 0xffffffffL) | (byte2 >> 4) & 0xffffffffL);
                        offset = (offset & 0xffffffffL) > writeOffset ? (offset & 0xffffffffL) - 4096 : offset;

                        // Copying one byte at a time lets a reference overlap the bytes it is
                        // producing, which repeats a short run.
                        for (long i = offset; (i & 0xffffffffL) < ((offset & 0xffffffffL) + (length & 0xffffffffL)); i++) {
                            if (i < 0 || i >= decompressedRtf[0].length || writeOffset >= decompressedRtf[0].length)
                                return false;
                            decompressedRtf[0][writeOffset++] = decompressedRtf[0][(int) i];
                        }
                    }

                    flagCount++;
                }

                // Drops the dictionary prefix and keeps exactly uncompressedSize bytes.
                byte[] uncompressedRtf = decompressedRtf[0];
                decompressedRtf[0] = new byte[uncompressedSize];
                Buffer.blockCopy(uncompressedRtf, rtfHeader.length, decompressedRtf[0], 0, uncompressedSize);
            } else {
                return false;
            }

            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Builds the block from a fixed 16-byte lead, 4 zero bytes, the creation-time property data
     * for now, 8 zero bytes, the GUID length from BitConverter and a freshly generated GUID.
     * Because of the time and the GUID, each call gives different bytes.
     */
    static byte[] buildHeader() {
        byte[] header = null;

        MapiProperty creationTime = MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, TimeValue.now());
        Guid guid = Guid.newGuid();
        byte[] guidData = guid.toByteArray();

        header = TableCipher.concat(header, new byte[]{0x04, 0x00, 0x00, 0x00,
                (byte) 0x82, 0x00, (byte) 0xE0, 0x00,
                0x74, (byte) 0xC5, (byte) 0xB7, 0x10, 0x1A, (byte) 0x82, (byte) 0xE0, 0x08});

        header = TableCipher.concat(header, new byte[4]);
        header = TableCipher.concat(header, creationTime.getData());
        header = TableCipher.concat(header, new byte[8]);
        header = TableCipher.concat(header, BitConverter.getBytes(guidData.length));
        header = TableCipher.concat(header, guidData);

        return header;
    }

    /**
     * Keeps only the low 32 bits, least significant byte first, e.g. 0x01020304 becomes 04 03 02
     * 01.
     */
    static byte[] toLittleEndian(long value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value & 0xFF00) >> 8),
                (byte) ((value & 0xFF0000) >> 16),
                (byte) ((value & 0xFF000000L) >> 24)};
    }

    /**
     * charsetType 1 selects Unicode and any other value selects BoundaryCodec.
     */
    static byte[] encodeByCharset(String value, int charsetType) {
        CodePage charset = charsetType == 1 ? CodePage.Unicode : CodePage.BoundaryCodec;
        return charset.getBytes(value);
    }

    /**
     * Writes the fixed prefix and then three UTF-16 strings, each followed by a two-byte zero
     * terminator: the trimmed display name, the address-book DN, and the display name again.
     */
    static byte[] buildEntryId(String displayName, String addressBookDn) {
        displayName = StringUtil.trim(displayName);

        byte[] prefix = new byte[]{
                0x00, 0x00, 0x00, 0x00,
                (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
                (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54,
                0x02, 0x00, 0x00, 0x01, (byte) 0x80
        };

        byte[] delimeter = new byte[]{0x00, 0x00};

        MemoryStream ms = new MemoryStream();
        try {
            ms.write(prefix, 0, prefix.length);

            byte[] displayNameBytes = CodePage.Unicode.getBytes(displayName);
            ms.write(displayNameBytes, 0, displayNameBytes.length);
            ms.write(delimeter, 0, delimeter.length);

            byte[] addressBookDnBytes = CodePage.Unicode.getBytes(addressBookDn);
            ms.write(addressBookDnBytes, 0, addressBookDnBytes.length);
            ms.write(delimeter, 0, delimeter.length);

            displayNameBytes = CodePage.Unicode.getBytes(displayName);
            ms.write(displayNameBytes, 0, displayNameBytes.length);
            ms.write(delimeter, 0, delimeter.length);

            return ms.toArray();
        }
        finally {
            ms.dispose();
        }
    }

    /**
     * Assembles four bytes little-endian into the low 32 bits of a long, so the result is never
     * negative. Throws IllegalArgumentException when fewer than four bytes remain at index.
     */
    private static long readUInt32(byte[] bytes, int index) {
        if (index + 4 > bytes.length) {
            throw new IllegalArgumentException("Parameter name: index");
        } else
            return (((long) (bytes[index + 3] & 0xff) << 24) & 0xffffffffL)
                    | (((long) (bytes[index + 2]&  0xff) << 16) & 0xffffffffL)
                    | (((long) (bytes[index + 1] & 0xff) << 8)  & 0xffffffffL)
                    | ((long) (bytes[index + 0] & 0xff) & 0xffffffffL);
    }

    /**
     * The pattern wants word characters with -, + or . separators before @, and a dotted domain
     * whose parts may also be joined by -.
     */
    static boolean isEmailAddress(String value) {
        return Regex.isMatch(value, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    /**
     * Writes the 16-byte header that decompressRtf reads back: the size field 12 + data length,
     * written twice, the stored-type marker, and a zero field. decompressRtf returns everything
     * after offset 16 for this marker, so the round trip returns data unchanged.
     */
    static byte[] wrapCompressed(byte[] data) {
        MemoryStream ms = new MemoryStream();
        try {
            ms.write(toLittleEndian(12 + data.length), 0, 4);
            ms.write(toLittleEndian(12 + data.length), 0, 4);
            // "MELA": uncompressed
            ms.write(toLittleEndian(0x414C454DL), 0, 4);
            ms.write(toLittleEndian(0x00000000L), 0, 4);
            ms.write(data, 0, data.length);

            return ms.toArray();
        }
        finally {
            ms.dispose();
        }
    }

    /**
     * Collects every full match, overlapping ones included, because the search resumes one byte
     * past each candidate, e.g. "aa" in "aaa" gives 0 and 1.
     */
    static Integer[] findAllIndices( byte[] data, String name ) {
        ArrayList indexList = new ArrayList();

        byte[] nameBytes = CodePage.BoundaryCodec.getBytes(name);

        if ( data.length >= nameBytes.length ) {
            int startIndex = ArrayUtil.indexOf(data, nameBytes[0], 0, data.length);
            while ( startIndex != -1 && data.length - startIndex >= nameBytes.length ) {
                boolean isValid = true;
                for ( int i = 0; i < name.length(); i++ ) {
                    if ( data[startIndex + i] != nameBytes[i] ) {
                        isValid = false;
                        break;
                    }
                }

                if (isValid)
                    indexList.add(startIndex);

                startIndex = ArrayUtil.indexOf(data, nameBytes[0], startIndex + 1, data.length - startIndex - 1);
            }
        }

        return (Integer[]) indexList.toArray(new Integer[indexList.size()]);
    }

    /**
     * Returns null for null or fewer than 4 bytes, "" when no signature matches, and otherwise a
     * MIME type picked from the leading bytes. The image signatures are tried in order before the
     * OLE one.
     */
    static String detectMimeType(byte[] data) {
        if (data == null || data.length < 4) {return null;}

        final byte[] bm = CodePage.BoundaryCodec.getBytes("BM");
        final byte[] gif = CodePage.BoundaryCodec.getBytes("GIF");
        final byte[] tiffIntel = new byte[] { 0x49, 0x49, 0x2A };
        final byte[] tiffMotorola = new byte[] { 0x4D, 0x4D, 0x2A };
        final byte[] png = new byte[] { (byte) 0x89, 0x50, 0x4E, 0x47 };
        final byte[] jpgJfif = new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0 };
        final byte[] jpgStandard = new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1 };
        final byte[] ole = new byte[] { 0x6C, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00 };

        // The image signatures are compared against this four-byte value rebuilt through
        // BitConverter, not against data directly.
        byte[] swapped4 = BitConverter.int32ToBytes(BitConverter.toInt32(data, 0));

        if (startsWith(swapped4, bm, bm.length)) { return "image/bmp"; }
        if (startsWith(swapped4, gif, gif.length)) { return "image/gif"; }
        if (startsWith(swapped4, tiffIntel, tiffIntel.length) || startsWith(swapped4, tiffMotorola, tiffMotorola.length)) { return "image/tiff"; }
        if (startsWith(swapped4, png, png.length)) { return "image/png"; }
        if (startsWith(swapped4, jpgJfif, jpgJfif.length) || startsWith(swapped4, jpgStandard, jpgStandard.length)) {
            return "image/jpeg";
        }

        // The OLE signature is eight bytes long, so it is tested against an eight-byte value built
        // the same way.
        byte[] swapped8 = BitConverter.int64ToBytes(BitConverter.toInt64(data, 0));

        if (startsWith(swapped8, ole, ole.length)) { return "application/x-ole-storage"; }

        return "";
    }
}
