/*
 * Wraps one MimePart that holds an attachment's content, headers and transfer encoding, and fills
 * it from a data source, a file opened by path, text encoded into an in-memory stream, or raw TNEF
 * bytes. The read paths (readContentTo, saveContentTo, getContentStreamInternal) first call
 * resetStream, copy the content in fixed-size chunks, and then seek back to position zero, so the
 * next reader starts from the beginning. The disposed flag is set once by disposeInternal, and the
 * content-access methods throw ObjectDisposedException after that. Content IDs are stored wrapped
 * in angle brackets and unwrapped when read back, and getContentId generates a GUID when none is
 * set.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;

import java.io.InputStream;
import java.io.OutputStream;

/** <p>Base class for attachments.</p> */
public abstract class AttachmentBase implements IDisposable
{
    /**
     * Every accessor delegates to this part; the no-argument constructor keeps this fresh empty
     * MimePart.
     */
    MimePart part = new MimePart();
    /**
     * Checked by setContentData, readContentTo, saveContentTo and getContentStreamInternal, which
     * throw once it is true; the plain setters such as setContentType do not check it.
     */
    boolean disposed = false;

    AttachmentBase()
    {
    }

    /**
     * Rejects null so that part is never null, which every delegating method relies on.
     */
    AttachmentBase(MimePart part)
    {
        if (part == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("part");
        }

        this.part = part;
    }

    protected AttachmentBase(com.aspose.email.ms.System.IO.DataSource stream)
    {
        part.setContentStream(stream);
    }

    protected AttachmentBase(com.aspose.email.ms.System.IO.DataSource stream, com.aspose.email.ContentType contentType)
    {
        part.setContent(stream, contentType);
    }

    /**
     * Passes null as the second argument of setContentNamed and the name as the third, whereas the
     * three-argument constructor passes name and contentId in those two positions.
     */
    protected AttachmentBase(com.aspose.email.ms.System.IO.DataSource stream, String name)
    {
        part.setContentNamed(stream, null, name);
    }

    AttachmentBase(com.aspose.email.ms.System.IO.DataSource stream, String name, String contentId)
    {
        part.setContentNamed(stream, name, contentId);
    }

    /**
     * Takes the same path as the (fileName, contentId) constructor, with an empty content ID.
     */
    protected AttachmentBase(String fileName)
    {
        setFileContentWithId(fileName, "");
    }

    protected AttachmentBase(String fileName, ContentType contentType)
    {
        setFileContent(fileName, contentType);
    }

    protected AttachmentBase(String fileName, String contentId)
    {
        setFileContentWithId(fileName, contentId);
    }

    /**
     * Keeps only the last path segment, so "dir/report.pdf" becomes "report.pdf".
     */
    static String sanitizeName(String name)
    {
        return com.aspose.email.ms.System.IO.Path.getFileName(name);
    }

    /**
     * The disposal check runs before the null check, so a disposed attachment reports disposal
     * even when the value is null.
     */
    void setContentData(com.aspose.email.ms.System.IO.DataSource value)
    {

        if (disposed)
            throw new ObjectDisposedException(ObjectUtils.getClassOf(this).getName());

        if (value == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("value", "The content stream of attachment can not be null.");

        part.setContentStream(value);
    }

    /**
     * Absolute URIs are stored in absolute form and relative ones as originally written, while
     * null clears the location; getContentPath parses the stored string back.
     */
    void setContentPath(com.aspose.email.ms.System.Uri2 value)
    {
        part.setContentLocation(value == null ? null : (value.isAbsoluteUri() ? value.getAbsoluteUri() : value.getOriginalString()));
    }

    /**
     * Null and empty names are rejected before any file is opened, so the exception names the
     * parameter.
     */
    void setFileContent(String fileName, ContentType contentType)
    {
        if (fileName == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }

        if (StringUtil.areEqual(fileName, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}) + "\r\nParameter name: fileName");
        }

        // The opened stream is not closed here; it stays referenced by the part as its content.
        com.aspose.email.ms.System.IO.FileStream file = new com.aspose.email.ms.System.IO.FileStream(fileName, 3, 1, 1);
        part.setContent(file, contentType);
    }

    /**
     * A missing charset picks ASCII for pure-ASCII text and UTF-8 otherwise, and an unrecognised
     * charset name silently falls back to CodePage.FALLBACK, whereas setTextContentChecked throws
     * instead.
     */
    void setTextContent(String contentString, ContentType contentType, int contentTransferEncoding)
    {
        if (contentString == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("contentString");

        // Closes the previous content stream before the new bytes replace it.
        if (part.ensureContentStream() != null)
            part.ensureContentStream().close();

        CodePage encoding;

        if (contentType == null || contentType.getCharSet() == null)
            encoding = MimeEncodingHelper.isAscii(contentString, false) ? CodePage.ASCII : CodePage.getEncoding("utf-8");
        else
        {
            CodePage[] codePages = new CodePage[] { null };
            boolean isBadCharsetName = !CharsetHelper.tryGetCharsetByName(contentType.getCharSet(), codePages);
            encoding = codePages[0];

            if (isBadCharsetName)
                encoding = CodePage.FALLBACK;
        }

        // For example, "héllo" with no charset is not ASCII, so UTF-8 is chosen and yields 6
        // bytes, because é takes two.
        byte[] bytes = encoding.getBytes(contentString);

        // The caller's contentType is stored unchanged, so its charset parameter is not updated to
        // the encoding chosen above.
        part.setContent(new com.aspose.email.ms.System.IO.MemoryStream(bytes), contentType);
        part.setTransferEncoding(contentTransferEncoding);
    }

    /**
     * Unlike setTextContent, builds its own ContentType whose charset names the chosen encoding,
     * so header and bytes agree, and also records that encoding on the part.
     */
    void setEncodedTextContent(String contentString, CodePage encoding, String mediaType, int contentTransferEncoding)
    {
        if (part.ensureContentStream() != null)
            part.ensureContentStream().close();

        // content type
        String actualMediaType = StringUtil.isNullOrEmpty(mediaType) ? "text/plain" : mediaType;
        // Null or empty media types become "text/plain".
        ContentType type = new ContentType(actualMediaType);

        if (encoding == null)
            encoding = MimeEncodingHelper.isAscii(contentString, false) ? CodePage.ASCII : CodePage.getEncoding("utf-8");

        // Runs after the default encoding is chosen, so the charset header always names the
        // encoding actually used for the bytes.
        type.setCharSet(encoding.getCharsetName());

        byte[] bytes = encoding.getBytes(contentString);

        part.setContent(new com.aspose.email.ms.System.IO.MemoryStream(bytes), type);
        part.setEncoding(encoding);
        part.setTransferEncoding(contentTransferEncoding);
    }

    /**
     * Same validation as setFileContent, but the file stream is stored through setContentNamed
     * with the given content ID and a null second argument.
     */
    void setFileContentWithId(String fileName, String contentId)
    {
        if (fileName == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }
        if (StringUtil.areEqual(fileName, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}) + "\r\nParameter name: fileName");
        }

        com.aspose.email.ms.System.IO.FileStream file = new com.aspose.email.ms.System.IO.FileStream(fileName, 3, 1, 1);
        part.setContentNamed(file, null, contentId);
    }

    /**
     * Disposes the part at most once, and only when disposing is true; a false argument changes
     * nothing.
     */
    protected void disposeInternal(boolean disposing)
    {
        if (disposing && !disposed)
        {
            disposed = true;
            part.dispose();
        }
    }

    /**
     * Replaces the content with the given bytes as an application/ms-tnef part with a fixed name,
     * and sets transfer-encoding code 4.
     */
    void setTnefContent(byte[] inputContent)
    {
        if (part.ensureContentStream() != null)
            part.ensureContentStream().close();

        ContentType type = new ContentType("application/ms-tnef");
        type.setName("winmail.dat");
        part.setContent(new com.aspose.email.ms.System.IO.MemoryStream(inputContent), type);
        part.setTransferEncoding(4);
    }

    /**
     * Copies the whole content into the target in 1024-byte chunks, then rewinds the content so
     * later reads see it all again.
     */
    void readContentTo(com.aspose.email.ms.System.IO.DataSource stream)
    {
        if (disposed)
            throw new ObjectDisposedException(ObjectUtils.getClassOf(this).getName());

        part.resetStream();
        com.aspose.email.ms.System.IO.DataSource content = part.ensureContentStream();
        byte[] buff = new byte[1024];
        int count;
        // Stops when read returns zero or less, which marks the end of the content.
        while ((count = content.read(buff, 0, buff.length)) > 0)
        {
            stream.write(buff, 0, count);
        }
        content.seek(0L, 0);
    }

    /**
     * Strict variant: an unrecognised charset name throws an exception naming it, and the transfer
     * encoding is derived rather than passed in.
     */
    void setTextContentChecked(String contentString, ContentType contentType)
    {
        if (contentString == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("contentString");
        }

        if (part.ensureContentStream() != null)
        {
            part.ensureContentStream().close();
        }

        CodePage encoding;
        if (contentType == null || contentType.getCharSet() == null)
        {
            encoding = MimeEncodingHelper.isAscii(contentString, false) ? CodePage.ASCII : CodePage.getEncoding("utf-8");
        }
        else
        {
            CodePage[] codePages = new CodePage[] { null };
            boolean isBadCharsetName = !CharsetHelper.tryGetCharsetByName(contentType.getCharSet(), codePages);
            encoding = codePages[0];
            if (isBadCharsetName)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException(StringUtil.format("'{0}' is not a supported encoding name.", new Object[] { contentType.getCharSet() }));
            }
        }

        byte[] bytes = encoding.getBytes(contentString);

        part.setContent(new com.aspose.email.ms.System.IO.MemoryStream(bytes), contentType);
        // Sets 1 when the chosen encoding needs encoding according to MimeEncodingHelper, and 0
        // otherwise.
        part.setTransferEncoding(MimeEncodingHelper.requiresEncoding(encoding) ? 1 : 0);
    }

    /**
     * Strict counterpart of setEncodedTextContent: the transfer encoding comes from the encoding
     * instead of a parameter.
     */
    void setEncodedTextContentChecked(String contentString, CodePage encoding, String mediaType)
    {
        if (part.ensureContentStream() != null)
        {
            part.ensureContentStream().close();
        }

        // content type
        mediaType = StringUtil.isNullOrEmpty(mediaType) ? "text/plain" : mediaType;
        ContentType type = new ContentType(mediaType);

        if (encoding == null)
        {
            encoding = MimeEncodingHelper.isAscii(contentString, false) ? CodePage.ASCII : CodePage.getEncoding("utf-8");
        }

        type.setCharSet(encoding.getCharsetName());
        byte[] bytes = encoding.getBytes(contentString);

        part.setContent(new com.aspose.email.ms.System.IO.MemoryStream(bytes), type);
        part.setEncoding(encoding);
        part.setTransferEncoding(MimeEncodingHelper.requiresEncoding(encoding) ? 1 : 0);
    }

    /**
     * Like readContentTo, but skips a leading 128-byte header when ContentHeaderDetector
     * recognises one, and copies in 512-byte chunks.
     */
    void saveContentTo(com.aspose.email.ms.System.IO.DataSource stream)
    {
        if (stream == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectUtils.getClassOf(this).getName());
        }

        part.resetStream();

        byte[] buff = new byte[512];
        byte[] buf3 = new byte[128];
        // Peeks at the first 128 bytes; shorter content leaves the rest of buf3 zero-filled before
        // detection.
        part.ensureContentStream().read(buf3, 0, buf3.length);
        // skip a leading 128-byte header if one is detected
        part.ensureContentStream().seek(ContentHeaderDetector.hasHeader(buf3) ? 128L : 0L, 0);

        int count;

        while ((count = part.ensureContentStream().read(buff, 0, buff.length)) > 0)
        {
            stream.write(buff, 0, count);
        }
        // Rewinds so that later reads start at byte zero again, header included.
        part.ensureContentStream().seek(0L, 0);
    }

    /**
     * getContentStream goes through here, so it is guarded by the disposal check as well.
     */
    com.aspose.email.ms.System.IO.DataSource getContentStreamInternal()
    {
        if (disposed)
            throw new ObjectDisposedException(ObjectUtils.getClassOf(this).getName());

        return part.ensureContentStream();
    }

    // Methods
    @Override
    public void dispose()
    {
        disposeInternal(true);
    }

    /**
     * Parses the stored location as relative or absolute; a string that does not parse yields
     * null.
     */
    com.aspose.email.ms.System.Uri2 getContentPath()
    {
        com.aspose.email.ms.System.Uri2[] uri = new com.aspose.email.ms.System.Uri2[] {null};
        boolean isBadFilePath = !com.aspose.email.ms.System.Uri2.tryCreate(part.getContentLocation(), com.aspose.email.ms.System.UriKind.RelativeOrAbsolute, uri);
        return isBadFilePath ? null : uri[0];
    }

    /**
     * Returns the same part instance this attachment writes to, so changes made through it affect
     * the attachment.
     */
    MimePart getPart()
    {
        return part;
    }

    void flushPart()
    {
        part.resetStream();
    }

    // Properties

    /** <p>Gets attachment content id.</p> <p>If content id is not set, a method generates new one.
     * </p>*/

    public String getContentId()
    {
        // A missing ID is generated and stored through setContentId, which wraps it in brackets,
        // and the unwrapped form is returned.
        String id = part.getContentId();
        if (StringUtil.isNullOrEmpty(id))
        {
            id = Guid.newGuid().toString();
            setContentId(id);
            return id;
        }

        // Strips one outer pair: "<abc>" becomes "abc" and "<>" becomes "".
        if (id.length() >= 2 && id.charAt(0) == '<' && id.charAt(id.length() - 1) == '>')
            return id.substring(1, id.length() - 2 + 1);

        return id;
    }

    /** <p>Gets attachment content stream.</p>*/

    public InputStream getContentStream()
    {
        return getContentStreamInternal().toInputStream();
    }

    public ContentType getContentType()
    {
        return part.getContentType();
    }

    public int getTransferEncoding()
    {
        return part.getTransferEncoding();
    }

    // Methods

    /** <p>Save attachment to stream.</p>*/
    public void save(OutputStream outputStream)
    {
        // Delegates the copy to SaveContentTask, run through Executor.
        com.aspose.email.private_.tasks.Executor.run(new SaveContentTask(this, outputStream));
    }

    /**
     * The file is closed in the finally block even when saveContentTo throws.
     */
    public void save(String fileName)
    {
        if (StringUtil.isNullOrEmpty(fileName))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }

        com.aspose.email.ms.System.IO.FileStream file = new com.aspose.email.ms.System.IO.FileStream(fileName, 2);
        try
        {
            saveContentTo(file);
        }
        finally
        {
            file.close();
        }
    }

    /** <p>Save raw binary to the stream.</p>*/
    public void saveRawContent(OutputStream outputStream)
    {
        com.aspose.email.private_.tasks.Executor.run(new SaveRawContentTask(this, outputStream));
    }

    /**
     * Null or empty clears the ID; "abc" is stored as "<abc>"; "<abc>" is stored as given; "a<b"
     * throws. Only the first and last characters are checked, so "<a<b>" is accepted.
     */
    public void setContentId(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            part.setContentId(null);
        }
        else
        {
            if (StringUtil.indexOfAny(value, new char[] {'<', '>'}) == -1)
            {
                part.setContentId("<" + value + ">");
            }
            else
            {
                if (!value.startsWith("<") || !value.endsWith(">"))
                {
                    throw new com.aspose.email.ms.System.IllegalArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.\r\nParameter name: value");
                }

                part.setContentId(value);
            }
        }
    }

    /** <p>Sets attachment content stream.</p>*/

    public void setContentStream(InputStream value)
    {
        // Goes through setContentData, so it gets the same disposal and null checks.
        setContentData(com.aspose.email.ms.System.IO.DataSource.fromInputStream(value));
    }

    /** <p>Sets attachment content type on the underlying MIME part.</p>*/

    public void setContentType(ContentType contentType)
    {
        part.setContentType(contentType);
    }

    public void setTransferEncoding(int transferEncoding)
    {
        part.setTransferEncoding(transferEncoding);
    }
}
