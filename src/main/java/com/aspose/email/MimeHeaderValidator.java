/*
 * Reads a message stream once and gathers problems into an EmlValidationErrorCollection, each
 * tagged with a kind code and the line it was seen on. readRemaining checks the top-level headers,
 * reads the top-level body with the declared boundary, and for a multipart message calls
 * validateMultipart once per part, which recurses into nested multiparts. The overridden
 * readNewline keeps lineNumber current, and the overridden advance checks each byte against
 * eightBitAllowed, which each part resets and its content-transfer-encoding header may clear. The
 * errors collection is created by readRemaining, so advance's check relies on that call having
 * started.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Helper class which just checks if a message/part stream is not obviously 
 * corrupted.
 */
final class MimeHeaderValidator extends MimeStreamReader
{
    /**
     * The position of each keyword gives the index the switches below test, with header names and
     * transfer-encoding values lowercased before lookup: 0 to 11 are header names, 13 and 14 are
     * the encodings that permit 8-bit data.
     */
    private static final com.aspose.email.private_.headers.StringIndexMap headerKeywords = new com.aspose.email.private_.headers.StringIndexMap("content-type", "content-disposition", "from", "resent-from", "to", "cc", "bcc", "reply-to", "resent-to", "resent-cc", "resent-bcc", "resent-reply-to", "content-transfer-encoding", "8bit", "binary");
        
    /**
     * Increased by readNewline and stamped on every error.
     */
    private int lineNumber;
    private EmlValidationErrorCollection errors;
    /**
     * Read by advance for every byte; true until a part's transfer encoding is something other
     * than 8bit or binary.
     */
    private boolean eightBitAllowed = true;
    
    public MimeHeaderValidator(com.aspose.email.ms.System.IO.DataSource stream)
    {
        super(stream);
    }
    
    /** 
     Reads the message from the beginning and detects the problems if any.
     
     @return A collection of an message analysis errors
     */    
    public EmlValidationErrorCollection readRemaining()
    {
        errors = new EmlValidationErrorCollection();
        
        eightBitAllowed = true;
        // Collects only headers that carry data; its size decides the no-headers error below.
        List headers = new ArrayList();

        byte[] boundary = null;
        boolean multipart = false;

        while (!isEof())
        {
            NamedBlob header;
            header = readHeader();
            if (header == null)
            {
                break;
            }

            String value;
            // Decoding and removing CR and LF joins folded header lines into one value; a header
            // with no data becomes "", which the content checks report as empty.
            value = header.getData() == null ? "" : com.aspose.email.CharsetDecoder.getInstance().decode(header.getData()).replace("\r", "").replace("\n", "");

            if (header.getData() != null)
            {
                headers.add(header);
            }

            switch (headerKeywords.indexOf(header.getName().toLowerCase()))
            {
                case 0: // content-type
                    
                    // Problems with content headers are recorded with kind 0, address problems
                    // with kind 1 and stray 8-bit bytes with kind 2.
                    if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"Message's content-type"})));
                        break;
                    }

                    try
                    {
                        ContentType ct = new ContentType(value);
                        String mediaType = ct.getMediaType();
                        if (com.aspose.email.ms.System.StringUtil.startsWith(mediaType, "multipart/", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
                        {
                            multipart = true;
                            // The break leaves boundary null while multipart stays true.
                            if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(ct.getBoundary()))
                            {
                                errors.add(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                break;
                            }
                            boundary = com.aspose.email.private_.text.CodePage.BoundaryCodec.getBytes(ct.getBoundary());
                           
                        }
                    }
                    catch (FormatException e)
                    {
                        errors.add(new EmlValidationError(0, lineNumber, e.getMessage()));
                    }
                    break;

                case 1: // content-disposition

                    if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"Message's content-disposition"})));
                        break;
                    }

                    try
                    {
                        new ContentDisposition(value);
                    }
                    catch (FormatException e)
                    {
                        errors.add(new EmlValidationError(0, lineNumber, e.getMessage()));
                    }
                    break;

                case 2: // from
                case 3: // resent-from
                    if(!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    { 
                        // A null or empty result means the address passed; otherwise the result is
                        // a format string whose {0} is filled with the header name as it appeared.
                        String  e = HeaderValueChecks.validateAddress(value);
                        if(!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(e))
                            errors.add(new EmlValidationError(1, lineNumber, com.aspose.email.ms.System.StringUtil.format(e, new Object[]{header.getName()})));
                    }
                    break;

                case 4: // to
                case 5: // cc
                case 6: // bcc
                case 7: // reply-to
                case 8: // resent-to
                case 9: // resent-cc
                case 10: // resent-bcc
                case 11: // resent-reply-to
                    if(!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    { 
                        String e = HeaderValueChecks.validateAddressList(value);
                        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(e))
                            errors.add(new EmlValidationError(1, lineNumber, com.aspose.email.ms.System.StringUtil.format(e, new Object[]{ header.getName() })));
                    }
                    break;

                case 12: // content-transfer-encoding
                    if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"\"Content-Transfer-Encoding\""})));
                        break;
                    }
                    
                    // For example "8bit" maps to 13 and keeps 8-bit bytes allowed, while "base64"
                    // falls to the default, so later raw bytes above 127 are reported.
                    switch (headerKeywords.indexOf(value.toLowerCase()))
                    {
                        case 13: //8bit
                        case 14: //binary
                            eightBitAllowed = true;
                            break;

                        default:
                            eightBitAllowed = false;
                            break;
                    }
                    break;
            }
        }

        if(headers.size() == 0)
            errors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));

        // a random boundary that will not match anything in the body
        if (boundary == null)
        {
            // 100 random bytes used as the boundary, whose text still appears in the
            // closing-boundary error when multipart was declared without one.
            boundary = new byte[100];
            new Random().nextBytes(boundary);
         }

        readPart(boundary);

        if (multipart)
        {
            // Each call handles one part; the loop stops when validateMultipart returns false or
            // the reader reports the end.
            while (validateMultipart(boundary) && !isAtEnd()) 
              {};

            // Not reaching the end after the part loop means no closing boundary line was seen.
            if (!isAtEnd())
            {
                String messageText = com.aspose.email.ms.System.StringUtil.format(
                    "Message doesn't contain the closing boundary line \"{0}\"", 
                    new Object[]{ com.aspose.email.private_.text.CodePage.BoundaryCodec.getString(boundary) });
                errors.add(new EmlValidationError(0, lineNumber, messageText));
            }
        }

        return errors;
    }
    
    /**
     * Returns false when the stream is exhausted or the skipped boundary leaves the reader at the
     * end; otherwise validates one part's headers and body and returns true.
     */
    private boolean validateMultipart (byte[] expectedBoundary)
    {
        if (expectedBoundary == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("expectedBoundary");
        }

        if (isEof())
            return false;

        try {
            // A malformed boundary line is recorded and validation goes on with the part that
            // follows.
            skipBoundary (expectedBoundary);
        }
        catch (FormatException e)
        {
            errors.add(new EmlValidationError(0, lineNumber, e.getMessage()));
        }

        if (isAtEnd())
            return false;

        // Each part starts with 8-bit data allowed and no nested boundary.
        eightBitAllowed = true;
        byte[] boundary = null;
        boolean multipart = false;

        while ((!isEof ()))
        {
            NamedBlob header;
            header = readHeader();
            if (header == null)
            {
                break;
            }

            String value;
            value = header.getData() == null ? "" : com.aspose.email.CharsetDecoder.getInstance().decode(header.getData()).replace("\r", "").replace("\n", "");

            switch (headerKeywords.indexOf(header.getName().toLowerCase()))
            {
                case 0: // content-type
                    if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"Content-type" })));
                        break;
                    }

                    try 
                    {
                        ContentType ct = new ContentType(value);
                        String mediaType = ct.getMediaType();
                        if (com.aspose.email.ms.System.StringUtil.startsWith(mediaType, "multipart/", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
                        {
                            multipart = true;
                            if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(ct.getBoundary()))
                            {
                                errors.add(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
                                break;
                            }
                            boundary = com.aspose.email.private_.text.CodePage.BoundaryCodec.getBytes(ct.getBoundary());
                            multipart = true;
                        }
                    }
                    catch (FormatException e) 
                    {
                        errors.add(new EmlValidationError(0, lineNumber, e.getMessage()));
                    }
                    break;

                case 1: // content-disposition

                    if(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"Content-disposition"})));
                       break;
                    }

                    try
                    {
                        new ContentDisposition(value);
                    }
                    catch (FormatException e)
                    {
                        errors.add(new EmlValidationError(0, lineNumber, e.getMessage()));
                    }

                    break;

                // Address headers inside parts are recognised but not checked.
                case 2: // from
                case 3: // resent-from
                    break;

                case 4: // to
                case 5: // cc
                case 6: // bcc
                case 7: // reply-to
                case 8: // resent-to
                case 9: // resent-cc
                case 10: // resent-bcc
                case 11: // resent-reply-to
                    break;


                case 12: // content-transfer-encoding
                    if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
                    {
                        errors.add(new EmlValidationError(0, lineNumber, com.aspose.email.ms.System.StringUtil.format("{0} header is empty.", new Object[]{"\"Content-Transfer-Encoding\""})));
                        break;
                    }
                    
                    switch (headerKeywords.indexOf(value.toLowerCase()))
                    {
                        case 13: //8bit
                        case 14: //binary
                            eightBitAllowed = true;
                            break;
                        default:
                            eightBitAllowed = false;
                            break;
                    }
                    
                    
                    break;
            }
        }

        // A nested multipart part is read up to its own boundary; any other part up to its
        // parent's.
        readPart(multipart && boundary != null ? boundary : expectedBoundary);

        if (multipart && boundary != null)
        {
            // Recursion walks the nested parts with the nested boundary.
            while (validateMultipart(boundary) && !isAtEnd())
                {};

            if(!isAtEnd())
            {
                String messageText = com.aspose.email.ms.System.StringUtil.format(
                    "Message doesn't contain the closing boundary line \"{0}\"", 
                    new Object[]{com.aspose.email.private_.text.CodePage.BoundaryCodec.getString(boundary)});
                errors.add(new EmlValidationError(0, lineNumber, messageText));
            }
            // Clears the end flag raised by the nested closing boundary so the enclosing loop can
            // go on with its own boundary.
            setAtEnd(false);
        }

        return true;
    }    
    
    @Override
    protected void initialize()
    {
        //don't call base.initialize();
        eightBitAllowed = true;
    }
    
    
    @Override
    protected int readNewline()
    {
        // Only a positive result counts as a line, so line numbers follow the newlines the base
        // reader reports.
        int r = super.readNewline();
        if (r > 0)
            lineNumber++;

        return r;
    }
            
    // Reports raw 8-bit bytes where the transfer encoding does not allow them, at most once per line.
    @Override
    protected void advance()
    {
        super.advance();
        // Masking with 0xff turns the signed byte into 0 to 255, so any byte from 0x80 up trips
        // the check; the last-error test suppresses the report when any error, of any kind,
        // already carries this line number.
        if (!eightBitAllowed && (getCurrentByte() & 0xff) > 127 && (errors.size() == 0 || ((EmlValidationError) errors.get(errors.size() - 1)).getLineNumber() != lineNumber))
        {
            String messageText = com.aspose.email.ms.System.StringUtil.format("Unexpected unencoded non-ASCII character was found.", new Object[0]);
            errors.add(new EmlValidationError(2, lineNumber, messageText));
        }
    } 
}
