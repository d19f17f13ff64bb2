/*
 * Wraps two code pages behind one CodePage. Encoding, byte counting, replacement bytes and the
 * name, number and size queries all go to the ISO-8859 page. Decoding goes to a Windows page
 * chosen in the constructor. The constructor accepts only 28591, paired with 1252, or 28599,
 * paired with 1254, and throws for anything else, so both fields are set on every constructed
 * instance.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.private_.text.ByteDecoder;
import com.aspose.email.private_.text.CharEncoder;
import com.aspose.email.private_.text.CodePage;

// Encodes with the ISO-8859 code page and decodes with the matching Windows code page.
class Iso8859Charset extends CodePage implements Cloneable
{
    private CodePage isoCharset;
    private CodePage windowsCharset;

    public Iso8859Charset(int codepage)
    {
        // The base class receives the resolved ISO number before the parameter is reassigned
        // below.
        super(CodePage.resolve(codepage));

        if (codepage == 28591)
        {
            isoCharset = CodePage.fromCodePage(28591);
            // The parameter is reused to hold the Windows page number for the decoding side. For
            // example, 28591 leaves isoCharset on 28591 and windowsCharset on 1252.
            codepage = 1252;
        }
        else if (codepage == 28599)
        {
            isoCharset = CodePage.fromCodePage(28599);
            codepage = 1254;
        }
        else
        {
            throw new IllegalArgumentException();
        }

        windowsCharset = CodePage.fromCodePage(codepage);
    }

    @Override
    public int decodeChar(int i)
    {
        // Decoding uses the Windows table while encodeChar and getEncoder use the ISO table, so a
        // byte-to-char-to-byte round trip goes through two different pages.
        return windowsCharset.decodeChar(i);
    }

    @Override
    public int countBytes(String sequence)
    {
        return isoCharset.countBytes(sequence);
    }

    @Override
    public ByteDecoder getDecoder()
    {
        return windowsCharset.getDecoder();
    }

    @Override
    public String decodeBytes(byte[] data, int index, int length)
    {
        return windowsCharset.decodeBytes(data, index, length);
    }

    @Override
    public int encodeChar(int c)
    {
        return isoCharset.encodeChar(c);
    }

    @Override
    public CharEncoder getEncoder()
    {
        return isoCharset.getEncoder();
    }

    @Override
    public byte[] getReplacement()
    {
        return isoCharset.getReplacement();
    }

    @Override
    public String getName()
    {
        return isoCharset.getName();
    }

    @Override
    public int getMaxBytes()
    {
        return isoCharset.getMaxBytes();
    }

    @Override
    public String getWebName()
    {
        return isoCharset.getWebName();
    }

    @Override
    public String getHeaderName()
    {
        return isoCharset.getHeaderName();
    }

    @Override
    public boolean isSingleByte()
    {
        return isoCharset.isSingleByte();
    }

    @Override
    public String getBodyName()
    {
        return isoCharset.getBodyName();
    }

    @Override
    public int getCodePage()
    {
        // Reports the ISO number (28591 or 28599), not the Windows page used for decoding.
        return isoCharset.getCodePage();
    }
}
