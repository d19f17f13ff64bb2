/*
 * Helpers that turn text or byte streams into strings by feeding the bytes through one of several
 * converter objects into an in-memory stream and decoding the output, plus a header check for
 * image data and escapes for RTF. Every method that creates a memory stream disposes it in a
 * finally block, while a stream passed in stays with the caller. The recode methods differ in the
 * code page used to read the input and to decode the output, and two of them log any runtime
 * exception and return an empty string. wrapAsRtf builds on escapeUnicode to produce the RTF body.
 */
package com.aspose.email;

import java.util.ArrayList;

final class TextConverter {
    /**
     * Converts stream into result with a ReaderFactory, using its default setup when encoding is
     * null. The collected bytes are then decoded with the encoding the factory reports after
     * conversion, rather than directly with the argument.
     */
    public static String encodeStream(com.aspose.email.ms.System.IO.DataSource
            stream, com.aspose.email.private_.text.CodePage encoding) {
        com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms.System
                .IO.MemoryStream();
        try {
            ReaderFactory
                    factory;
            if (encoding == null) {
                factory = new com.aspose.email.ReaderFactory();
            } else {
                factory = new com.aspose.email.ReaderFactory(encoding);
            }
            factory.convert(stream, result);
            byte[] buf = result.toArray();
            String tmpString = factory.getEncoding().getString(buf);
            return tmpString;
        } finally {
            result.dispose();
        }
    }

    /**
     * Shorthand for encodeStringWith using the DEFAULT code page.
     */
    public static String encodeString(String str) {
        return com.aspose.email.TextConverter.encodeStringWith(str,
                com.aspose.email.private_.text.CodePage.DEFAULT);
    }


    /**
     * Encodes str with encoding and runs the bytes through an EncodingConverter whose source and
     * target are both that encoding. The output is decoded with the converter's reported encoding.
     * encoding must not be null, since getBytes is called on it first.
     */
    public static String encodeStringWith(String str, com.aspose.email.private_.text.CodePage
            encoding) {
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System
                .IO.MemoryStream(encoding.getBytes(str));
        try {
            com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms
                    .System.IO.MemoryStream();
            try {
                EncodingConverter re = new EncodingConverter();
                re.setSourceEncoding(encoding);
                re.setTargetEncoding(encoding);
                re.convert(stream, result);
                byte[] buf = result.toArray();
                String tmpString = re.getEncoding().getString(buf);
                return tmpString;
            } finally {
                result.dispose();
            }

        } finally {
            stream.dispose();
        }
    }

    /**
     * Header check on the first 128 bytes: anything shorter returns false, and when the input is
     * longer only a 128-byte prefix copy is examined. data must not be null.
     */
    public static boolean isJpegImage(byte[] data) {
        if (data.length < 128) {
            return false;
        }
        byte[] t = new byte[128];
        if (data.length != 128) {
            if (data.length > 128) {
                System.arraycopy(data, 0, t, 0, 128);
            }

            data = t;
        }

        // Byte 0 must be zero, and byte 1, read unsigned, must lie in 1..63; a byte of 0x80 reads
        // as 128 and fails.
        if (data[0] != 0) {
            return false;
        }

        if ((data[1] & 0xff) >= 64 || (data[1] & 0xff)
                <= 0) {
            return false;
        }

        // Reading four bytes as an int and turning them back into bytes keeps their order, so this
        // compares bytes 69..72 as ASCII text with "8BIM".
        if (!"8BIM".equals(com.aspose.email.private_.text.CodePage.ASCII.getString(com
                .aspose.email.ms.System.BitConverter.getBytes(com.aspose.email.ms.System.BitConverter.toInt32(
                        data, 69))))) {
            return false;
        }

        // Same round trip for bytes 65..68, which must read "JPEG".
        if (!"JPEG".equals(com.aspose.email.private_.text.CodePage.ASCII.getString(com.aspose
                .email.ms.System.BitConverter
                .getBytes(com.aspose.email.ms.System.BitConverter.toInt32(data, 65))))) {
            return false;
        }

        // Bytes 74 and 82 must both be zero for a match.
        if (data[74] != 0) {
            return false;
        }

        if (data[82] != 0) {
            return false;
        }

        return true;
    }


    /**
     * Passes a null encoding, so encodeStream falls back to the default ReaderFactory.
     */
    public static String decodeString(String content) {
        return decodeStringWith(content, null);
    }


    /**
     * content is turned into bytes with the ASCII code page before conversion, so it is expected
     * to hold only ASCII characters.
     */
    public static String decodeStringWith(String content, com.aspose.email.private_.text.CodePage encoding) {
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System
                .IO.MemoryStream(com.aspose.email.private_.text.CodePage.ASCII.getBytes
                (content));
        try {
            return encodeStream(stream, encoding);
        } finally {
            stream.dispose();
        }

    }


    static byte[] escapeHighBytes(byte[] source) {
        StringBuilder sb = new StringBuilder("");

        ArrayList<Byte> list = new ArrayList<Byte>();
        Integer[] positions = MapiUtil.findAllIndices(source, "\\bin");

        if (positions.length == 0) {
            for (byte b : source) {
                // Masking with 0xFF reads the byte unsigned, so 0x93 is 147 rather than -109.
                int c = b & 0xFF;
                if (c < 128) {
                    com.aspose.email.private_.collections.CollectionHelper.add(list, b);
                } else {
                    int newC;
                    switch (c) {
                        case 0x93:
                            newC = (int) 0x201C; //Left Double Quotation Mark
                            break;
                        case 0x94:
                            newC = (int) 0x201D; //Right Double Quotation Mark
                            break;
                        default:
                            newC = com.aspose.email.ms.System.Convert.convertToUtf32(Character.toString((char) c), 0);
                            break;
                    }
                    com.aspose.email.private_.collections.CollectionHelper.addAll(
                            list,
                            com.aspose.email.private_.text.CodePage.ASCII.getBytes(
                                    com.aspose.email.ms.System.StringUtil.format("\\u{0} ?", new
                                            Object[]{newC})
                            ));
                }
            }
        } else {
            return source;
        }

        // Copies the collected bytes into an array of exactly the list's size.
        byte[] bytes = new byte[list.size()];
        byte[] s = com.aspose.email.ms.java.ArrayConverter.toByteArray(list);
        java.lang.System.arraycopy(s, 0, bytes, 0, bytes.length);
        return bytes;
    }


    /**
     * Reads data as DEFAULT-code-page bytes, passes them through a StreamTextEncoder set to the
     * same code page, and decodes the output as ASCII.
     */
    public static String recodeWithStreamEncoder(String data) {
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream(com
                .aspose.email.private_.text.CodePage.DEFAULT.getBytes(data));
        try {
            com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms
                    .System.IO.MemoryStream();
            try {
                StreamTextEncoder trigger = new StreamTextEncoder();
                trigger.setEncoding(com.aspose.email.private_.text.CodePage.DEFAULT);
                trigger.convert(stream, result);
                byte[] buf = result.toArray();
                String tmpString = com.aspose.email.private_.text.CodePage.ASCII.getString
                        (buf);
                return tmpString;
            } finally {
                result.dispose();
            }

        } finally {
            stream.dispose();
        }
    }

    /**
     * Reads content as ASCII bytes, converts them with a ContentReaderFactory, and decodes the
     * output with the encoding that factory reports.
     */
    public static String recodeWithContentReader(String content) {
        com.aspose.email.ms.System.IO.MemoryStream src = new com.aspose.email.ms.System
                .IO.MemoryStream(com.aspose.email.private_.text.CodePage.ASCII.getBytes
                (content));
        try {
            com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms
                    .System.IO.MemoryStream();
            try {
                ContentReaderFactory compiler = new ContentReaderFactory();
                compiler.convert(src, result);
                byte[] buf = result.toArray();
                String tmpString = compiler.getEncoding().getString(buf);

                return tmpString;
            } finally {
                result.dispose();
            }

        } finally {
            src.dispose();
        }
    }

    /**
     * Reads content as DEFAULT bytes, converts them with a TextDecoder2 whose input is DEFAULT,
     * and decodes the output as ASCII. Any runtime exception is logged and turned into an empty
     * string, so an empty result may mean either empty input or a failure.
     */
    public static String recodeWithTextDecoder(String content) {
        try {
            com.aspose.email.ms.System.IO.MemoryStream src = new com.aspose.email.ms
                    .System.IO.MemoryStream(com.aspose.email.private_.text.CodePage
                    .DEFAULT.getBytes(content));
            try {
                com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms
                        .System.IO.MemoryStream();
                try {
                    TextDecoder2 converter = new TextDecoder2();
                    converter.setInput(com.aspose.email.private_.text.CodePage.DEFAULT);
                    converter.convert(src, result);
                    byte[] buf = result.toArray();
                    String tmpString = com.aspose.email.private_.text.CodePage
                            .ASCII.getString(buf);
                    return tmpString;
                } finally {
                    result.dispose();
                }
            } finally {
                src.dispose();
            }
        } catch (java.lang.RuntimeException e) {
            com.aspose.email.private_.diagnostics.ErrorLog.log(e);
            return "";
        }
    }

    /**
     * Same pattern with a MimeStreamFactory given the DEFAULT code page; failures are logged and
     * yield an empty string.
     */
    public static String recodeWithMimeStream(String content) {
        try {
            com.aspose.email.ms.System.IO.MemoryStream src = new com.aspose.email.ms
                    .System.IO.MemoryStream(com.aspose.email.private_.text.CodePage
                    .DEFAULT.getBytes(content));
            try {
                com.aspose.email.ms.System.IO.MemoryStream result = new com.aspose.email.ms
                        .System.IO.MemoryStream();
                try {
                    MimeStreamFactory compiler = new MimeStreamFactory();
                    compiler.setContext(com.aspose.email.private_.text.CodePage.DEFAULT);
                    compiler.convert(src, result);
                    byte[] buf = result.toArray();
                    String tmpString = com.aspose.email.private_.text.CodePage
                            .ASCII.getString(buf);

                    return tmpString;
                } finally {
                    result.dispose();
                }
            } finally {
                src.dispose();
            }
        } catch (java.lang.RuntimeException e) {
            com.aspose.email.private_.diagnostics.ErrorLog.log(e);
            return "";
        }

    }

    /**
     * Wraps value in an RTF document made of a header group, an htmltag64 group, then an open
     * htmltag group holding the escaped text. Backslashes are doubled first, so those added by the
     * later replacements stay single. Newlines become \par plus a newline and tabs become \tab.
     * Braces are escaped and the objattph image placeholder is dropped, then escapeUnicode handles
     * characters above 127, so "a{b}" gives "a\{b\}". The trailing }}}} are escaped format braces
     * giving two closing braces, one for the htmltag group and one for the rtf group.
     */
    public static String wrapAsRtf(String value) {
        return com.aspose.email.ms.System.StringUtil.format("{0}{1}{2}{3}}}}}", new Object[]{
                "{\\rtf1\\ANSI\\ansicpg1251\\fromhtml1" + com.aspose.email
                        .ms.System.Environment.NEW_LINE,
                "{\\*\\htmltag64}" + com.aspose.email.ms.System.Environment.NEW_LINE,
                "{\\*\\htmltag ",
                escapeUnicode(
                        value.replace("\\", "\\\\")
                        .replace(com.aspose.email.ms.System.Environment.NEW_LINE, "\\par" + com.aspose.email
                                .ms.System.Environment.NEW_LINE)
                                .replace("\t", "\\tab ")
                                .replace("{", "\\{")
                                .replace("}", "\\}")
                                .replace("<img src=\"objattph://\">", "")
                )
        });

    }

    static String escapeUnicode(String src) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if (c < 128) {
                sb.append(c);
            } else {
                com.aspose.email.ms.System.StringUtil.appendFormat(sb, "\\u{0} ?", new
                        Object[]{
                        com.aspose.email.ms.System.Convert.toInt32(Character.valueOf(c))
                });
            }
        }

        return sb.toString();
    }
}
