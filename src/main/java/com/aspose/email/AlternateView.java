package com.aspose.email;

import com.aspose.email.ms.System.ObjectDisposedException;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
* <p>Represents the content as an alternate view.</p> <p>MailMessage contains collection of alternative
* views called AlternateViews. MailMessage.Body property is one of the AlternateViews or may be shown in addition.
* Each AlternateView block contains a View (AlternateView.Content), a Media Type (AlternateView.ContentType), a
* Transfer Encoding (AlternateView.ContentTransferEncoding), View Id (AlternateView.ContentId) and a Base Uri
* (AlternateView.Uri). </p> <p>AlternateView includes one or several LinkedResources which are added as Content-ID
* to AlternateView view. This from allows referencing in Views, such as HTML, to any resources such as images.</p>*/
public class AlternateView extends AttachmentBase {
	Object tag;
	private LinkedResourceCollection linkedResources;
	/**
	 * The message whose views hold this one; null while it is in none.
	 */
	MailMessage parentMessage;

	AlternateView() {
	}

	AlternateView(MimePart part) {
		super(part);
	}

	AlternateView(com.aspose.email.ms.System.IO.DataSource dataSource) {
		super(dataSource);
	}

	AlternateView(com.aspose.email.ms.System.IO.DataSource dataSource, ContentType contentType) {
		super(dataSource, contentType);
	}

	AlternateView(com.aspose.email.ms.System.IO.DataSource dataSource, String mediaType) {
		super(dataSource, mediaType);
	}

	/**
	 Initializes a new instance of the AlternateView class from stream.
	 
	 @param stream The stream contents.
	*/
	public AlternateView(InputStream stream) {
		// Stream content is wrapped in a DataSource. The remaining stream constructors also
		// delegate, adding a content type.
		this(com.aspose.email.ms.System.IO.DataSource.fromStream(stream));
	}

	/**
	 Initializes a new instance of the AlternateView class from stream with MediaType.
	 
	 @param stream The stream contents.
	 @param mediaType The MediaType.
	*/
	public AlternateView(InputStream stream, ContentType mediaType) {
		this(com.aspose.email.ms.System.IO.DataSource.fromStream(stream), mediaType);
	}

	/**
	 Initializes a new instance of the AlternateView class from stream with media type string.
	 
	 @param stream The stream contents.
	 @param mediaType The MediaType.
	*/
	public AlternateView(InputStream stream, String mediaType) {
		this(com.aspose.email.ms.System.IO.DataSource.fromStream(stream), mediaType);
	}

	public AlternateView(String fileName) {
		super(fileName);
	}

	public AlternateView(String fileName, ContentType contentType) {
		super(fileName, contentType);
	}

	public AlternateView(String fileName, String mediaType) {
		super(fileName, mediaType);
	}

	static AlternateView createFromString(String content, com.aspose.email.private_.text.CodePage encoding, String mediaType) {
		AlternateView view = new AlternateView();
		// Transfer encoding 0 is passed, as in the single-argument overload.
		view.setEncodedTextContent(content, encoding, mediaType, 0);
		return view;
	}

	/**
	 Instantiates new instance of the AlternateView class and initializes it with string content.
	 @param content - Text body.
	 @return New instance of the AlternateView class.
	*/
	public static AlternateView createAlternateViewFromString(String content) {
		AlternateView view = new AlternateView();
		// No encoding and an empty media type are passed. The content type is left to
		// setEncodedTextContent.
		view.setEncodedTextContent(content, null, "", 0);
		return view;
	}

	/**
	 Instantiates new instance of the AlternateView class with String content and Content-Type.
	 @param content - Text body.
	 @param contentType Content-Type of the body.
	 @return New instance of the AlternateView class.
	*/
	public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
		AlternateView view = new AlternateView();
		view.setTextContent(content, contentType, 0);
		return view;
	}

	/**
	 Instantiates new instance of the AlternateView class with content and Content-Type and planned
	 transfer encoding.
	 @param content Text body.
	 @param contentType Content-Type of the body.
	 @param transferEncoding Planned transfer encoding.
	 @return New instance of the AlternateView class.
	*/
	public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferEncoding) {
		AlternateView view = new AlternateView();
		view.setTextContent(content, contentType, transferEncoding);
		return view;
	}

	/**
	 Instantiates new instance of the AlternateView class with content of specified charset.
	 
	 @param content - Text content.
	 @param charset Character set of the content.
	 @param contentType Content-Type of the body.
	 @return New instance of the AlternateView class.
	*/
	public static AlternateView createAlternateViewFromString(String content, Charset charset, String contentType) {
		return createFromString(content, com.aspose.email.private_.text.CodePage.fromCharset(charset), contentType);
	}

	/**
	 * Linked resources are copied one by one through cloneResource, and the MIME part through
	 * copy. The tag field is not carried over.
	 */
	AlternateView cloneView() {
		AlternateView clone = new AlternateView();
		// A view whose linked resources were never requested gives a clone without a collection.
		// It is created lazily on first access.
		if (linkedResources != null) {
			clone.linkedResources = new LinkedResourceCollection();
			for (int i = 0; i < linkedResources.size(); i++) {
				clone.linkedResources.add(((LinkedResource) linkedResources.get(i)).cloneResource());
			}
		}
		clone.part = part.copy();
		return clone;
	}

	/**
	 Releases all resources used by the current instance of the AlternateView class.
	 @param disposing True if managed resources should be disposed; otherwise, false.
	*/
	@Override
	protected void disposeInternal(boolean disposing) {
		// Repeated disposal returns here, so linked resources are disposed at most once by this
		// method.
		if (disposed) {
			return;
		}

		// Linked resources are disposed only on an explicit dispose, not when disposing is false.
		if (disposing) {
			if (linkedResources != null) {
				linkedResources.dispose();
			}
		}

		super.disposeInternal(disposing);
	}

	/**
	 A base URI.
	 * @return The Uri2 object.
	*/
	public com.aspose.email.ms.System.Uri2 getBaseUri() {
		// The base URI is stored as the content path. Setting one changes the other.
		return getContentPath();
	}

	/**
	 A collection of related linked resources.
	 * @return The LinkedResourceCollection object.
	*/
	public LinkedResourceCollection getLinkedResources() {
		// Throws once disposed, even if the collection was never created.
		if (disposed) {
			throw new ObjectDisposedException(com.aspose.email.ms.System.ObjectUtils.getClassOf(this).getName());
		}

		if (linkedResources == null) {
			linkedResources = new LinkedResourceCollection();
		}
		return linkedResources;
	}

	/**
	 * The message whose views hold this one; null while it is in none.
	 */
	MailMessage getParentMessage() {
		return parentMessage;
	}

	/**
	 A base URI.
	 @param value The Uri2 object.
	*/
	public void setBaseUri(com.aspose.email.ms.System.Uri2 value) {
		setContentPath(value);
	}
}
