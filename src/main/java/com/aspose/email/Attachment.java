package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * <p>Represents an attachment to an email message.</p>
 * <p>User can attach any kind of file content as an Attachment. 
 * The content type of the attachment is inferred from the file name.</p>
 * <p>User can also attach html and other structured text contents as a Contentattachment. 
 * The content type can be set explicitly. </p>
 * <p>In emails, Views (alternative views or alternate views) are a type of attachment. 
 * For more detail see Views.</p>
 * 
 */

public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
	/**
	 * When this is null, the name encoding is used as the preferred text encoding.
	 */
	private CodePage preferredEncoding;
	private CodePage nameEncoding;
	

	Attachment() {
		super();
	}

	Attachment(MimePart part) {
		super(part);
	}

	Attachment(DataSource outputStream, ContentType ct) {
		super(outputStream, ct);

	}
	
	/**
	 * The name is set only after the part exists, because applyName writes it into the part's
	 * headers.
	 */
	Attachment(DataSource outputStream, String name) {
		super(outputStream, null, null);
		setName(name);
	}
	
	Attachment(DataSource outputStream, String name, String charSet) {
		super(outputStream, null, charSet);
		if (name != null)
			setName(name);
	}

	public Attachment(InputStream inputStream, ContentType ct) {
		this(DataSource.fromStream(inputStream), ct);
	}

	public Attachment(InputStream inputStream, String name) {
		this(DataSource.fromStream(inputStream), name);
	}

	public Attachment(InputStream inputStream, String name, String charSet) {
		this(DataSource.fromStream(inputStream), name, charSet);
	}
	
	public Attachment(String fname) {
		super(fname);
		setName(sanitizeName(fname));
	}

	public Attachment(String fname, ContentType ct) {
		super(fname, ct);

		// The content type's charset becomes the name encoding before setName, so a non-ASCII name
		// is encoded with that charset.
		if (ct != null && !StringUtil.isNullOrEmpty(ct.getCharSet())) {
			nameEncoding = CodePage.forName(ct.getCharSet());
		}
		
		// A non-empty name in the content type takes precedence over the file name.
		setName((ct.getName() == null || StringUtil.equals(ct.getName(), "")) ? sanitizeName(fname) : ct.getName());
	}

	public Attachment(String fname, String mediaType) {
		super(fname, mediaType);
		setName(sanitizeName(fname));
	}

	static Attachment fromStringWithEncoding(String text, String name, CodePage resolvedEnc, String mediaType) {
		Attachment attachment = new Attachment();
		attachment.setEncodedTextContentChecked(text, resolvedEnc, mediaType);
		attachment.setName(name);
		return attachment;
	}

	/**
	 * A Content-Disposition filename takes precedence over a Content-Type name, and the flag
	 * reports which source was used. Returns "" when neither has a name.
	 */
	private String resolveFileName(boolean[] out_fromDisposition) {
		ContentDisposition disposition = getPart().getContentDisposition();
		if (disposition != null && !StringUtil.isNullOrEmpty(disposition.getFileName())) {
			out_fromDisposition[0] = true;
			return disposition.getFileName();
		}

		out_fromDisposition[0] = false;

		ContentType contentType = getPart().getContentType();
		if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getName())) {
			return contentType.getName();
		}

		return "";
	}

	/**
	 * Only the flag from resolveFileName is used; the returned name is discarded.
	 */
	private void applyName(String name) {
		boolean[] isFromDisposition = { false };
		resolveFileName(isFromDisposition);
		boolean hasDisposition = isFromDisposition[0];

		// A non-ASCII name is turned into an encoded word, using nameEncoding if set and UTF-8
		// otherwise.
		if (!StringUtil.isNullOrEmpty(name) && !MimeEncodingHelper.isAsciiOnly(name, true)) {
			if (nameEncoding != null) {
				name = MimeEncodingHelper.encodeWord(name, nameEncoding, MimeEncodingHelper.getTransferEncoding(nameEncoding));

			} else {
				CodePage codePage = CodePage.forName("utf-8");
				name = MimeEncodingHelper.encodeWord(name, codePage, MimeEncodingHelper.getTransferEncoding(codePage));
			}
		}

		ContentType contentType = getPart().getContentType();

		// When the disposition already carries a filename, it is updated. The content type name is
		// updated only if one was already there.
		if (hasDisposition) {
			getPart().getContentDisposition().setFileName(name);
			if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getName())) {
				contentType.setName(name);
			}

		} else {
			// Otherwise the name goes into the content type, which is created as
			// application/octet-stream when the part has none.
			if (contentType == null) {
				contentType = new ContentType("application/octet-stream");
				getPart().setContentType(contentType);
			}

			contentType.setName(name);
		}
	}

	public static Attachment createAttachmentFromString(String text, ContentType ct) {
		Attachment attachment = new Attachment();
		attachment.setTextContentChecked(text, ct);
		attachment.setName(ct.getName());
		return attachment;
	}
	
	public static Attachment createAttachmentFromString(String text, String name) {
		Attachment attachment = new Attachment();
		attachment.setEncodedTextContentChecked(text, null, "");
		attachment.setName(name);
		return attachment;
	}
	
	public static Attachment createAttachmentFromString(String text, String name, Charset charSet, String mediaType) {
		return fromStringWithEncoding(text, name, CodePage.fromCharset(charSet), mediaType);
	}

	/**
	 * Get the attachment content disposition.
	 * @return The content disposition.
	 */
	public ContentDisposition getContentDisposition() {
		// Creates and attaches an empty disposition when there is none, so this never returns
		// null. The new disposition has no filename, so the name still resolves from the content
		// type.
		ContentDisposition cd = getPart().getContentDisposition();
		if (cd == null) {
			cd = new ContentDisposition();
			getPart().setContentDisposition(cd);
		}
		
		return cd;
	}

	/**
	 * Get the attachment name.
	 * @return The attachment name.
	 */
	@Override
	public String getName() {
		// Encoded-word names are returned decoded; all other names are returned as stored.
		String name = getRawName();
		if (MimeEncodingHelper.isEncodedWord(name)) {
			return MimeEncodingHelper.decodeWord(name);
		} else {
			return name;
		}
	}

	/**
	 * Set the attachment name.
	 */
	@Override
	public void setName(String value) {
		applyName(value);
	}

	/**
	 * Get the Charset used to encode the Name of the Part.
	 * @return The Charset of the name
	 */
	public Charset getNameEncoding() {
		CodePage enc = detectNameEncoding();
		return enc != null ? enc.toCharset() : null;
	}
	
	/**
	 * Set the charset of the parameter specifying the name.
	 */
	public void setNameEncoding(Charset value) {
		applyNameEncoding(CodePage.fromCharset(value));
	}

	/**
	 * Get the preferred encoding to encode the text part of the attachment.
	 */
	@Override
	public Charset getPreferredTextEncoding() {
		CodePage enc = resolvePreferredEncoding();
		return enc != null ? enc.toCharset() : null;
	}

	/**
	 * Set the preferred encoding to encode the text part of the attachment.
	 */
	@Override
	public void setPreferredTextEncoding(Charset value) {
		setPreferredEncoding(CodePage.fromCharset(value));
	}

	private String getNameParameter() {
		ContentDisposition contentDisposition = getPart().getContentDisposition();
		if (contentDisposition != null && !StringUtil.isNullOrEmpty(contentDisposition.getFileName())) {
			return (String) contentDisposition.getParameters().get("filename");
		} else {
			ContentType contentType = getPart().getContentType();
			if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getName())) {
				return (String) contentType.getParameters().get("name");
			} else {
				return "";
			}
		}
	}

	private String getRawName() {
		boolean[] isFromDisposition = { false };
		return resolveFileName(isFromDisposition);
	}

	/**
	 * If the name parameter is an encoded word, its encoding overwrites nameEncoding as a side
	 * effect.
	 */
	CodePage detectNameEncoding() {
		String nameParam = getNameParameter();

		if (MimeEncodingHelper.isEncodedWord(nameParam)) {
			nameEncoding = MimeEncodingHelper.getWordEncoding(nameParam);
		}

		return nameEncoding;
	}

	/**
	 * The field is set first so that the current name, reapplied here, is re-encoded with the new
	 * code page.
	 */
	void applyNameEncoding(CodePage newEnc) {
		nameEncoding = newEnc;
		applyName(getName());
	}

	CodePage resolvePreferredEncoding() {
		return preferredEncoding != null ? preferredEncoding : nameEncoding;
	}

	void setPreferredEncoding(CodePage newEncoding) {
		preferredEncoding = newEncoding;
	}

	/**
	 * The copy keeps the name encoding and the part's copy() but not preferredEncoding.
	 */
	Attachment copy() {
		Attachment attachment = new Attachment();
		attachment.nameEncoding = nameEncoding;
		attachment.part = part.copy();
		return attachment;
	}
	
}
