/*
 * HtmlTagContext that holds a reference to its HtmlMarkupWriter.
 */
package com.aspose.email;

class HtmlTagContextWrapper extends HtmlTagContext {
	private HtmlMarkupWriter decoder;

	HtmlTagContextWrapper(HtmlMarkupWriter decoder) {
		this.decoder = decoder;
	}

}
