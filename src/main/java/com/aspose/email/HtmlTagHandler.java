/*
 * Callback given a tag context and a writer; FileBackedStream passes one into HtmlMarkupWriter.
 */
package com.aspose.email;

interface HtmlTagHandler {
	public void handleTag(HtmlTagContext context, HtmlTagWriter writer);
}
