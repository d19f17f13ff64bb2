/*
 * Converts RTF text to an HTML document in a single left-to-right pass over the characters. A
 * stack of per-group formatting states is pushed on '{' and popped on '}', and control words
 * change the current state. Hex-escaped bytes are held back until other input arrives, then
 * decoded together with the current font's code page. Field instruction text is collected instead
 * of written, and when its group closes a HYPERLINK target is taken from it for the field result.
 * Divs and inline elements open lazily when a character is written and are reopened whenever the
 * format changes.
 */
package com.aspose.email;

import com.aspose.email.private_.text.CodePage;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Writes the HTML of a formatted RTF document (one that does not carry HTML): each paragraph as
 * a div, line breaks as br, and the character formatting of the text (bold, italic, underline,
 * strike, superscript and subscript) as b, i, u, s, sup and sub elements, HYPERLINK fields as links,
 * table rows as paragraphs with their cells spaced apart, and list numbers and bullets (\pntext,
 * \listtext) as text. Text is decoded with the code page of its font's charset, else the
 * document's (\ansicpg), and \\uN characters are taken with their \\ucN fallbacks skipped.
 * Destinations that hold no text of the body (font and colour tables, style sheet, document
 * information, pictures, objects, field instructions, \* groups) are left out.
 */
final class RtfHtmlWriter
{
	/**
	 * Any of these words marks the current group skipped, so its text is dropped until its '}'
	 * restores the parent state; nested groups inherit the flag through copy.
	 */
	private static final String[] SKIPPED = { "fonttbl", "colortbl", "stylesheet", "info", "pict", "object",
			"header", "footer", "headerl", "headerr", "headerf", "footerl", "footerr", "footerf",
			"footnote", "listtable", "listoverridetable", "rsidtbl", "themedata", "colorschememapping",
			"latentstyles", "datastore", "xmlnstbl", "generator", "filetbl", "revtbl", "pgdsctbl", "nonshppict",
			"mmathPr", "userprops", "bkmkstart", "bkmkend", "pntxta", "pntxtb" };

	/**
	 * Formatting of a group; copied on '{', restored on '}'.
	 */
	private static final class State implements Cloneable
	{
		boolean bold;
		boolean italic;
		boolean underline;
		boolean strike;
		int vertical;
		int font = -1;
		int skipCount = 1;
		boolean skipped;
		boolean fontTable;
		/**
		 * In a field instruction, whose text is gathered rather than written.
		 */
		boolean instruction;
		/**
		 * In a field result that links to the target of its instruction.
		 */
		boolean link;

		/**
		 * Every field is a primitive, so the shallow clone is fully independent of the original.
		 */
		State copy()
		{
			try
			{
				return (State) clone();
			}
			catch (CloneNotSupportedException e)
			{
				throw new IllegalStateException(e);
			}
		}

		/**
		 * Only the flags that map to inline elements are compared, so a font or link change alone
		 * does not reopen elements; a null other, meaning nothing is open, never matches.
		 */
		boolean sameFormat(State other)
		{
			return other != null && bold == other.bold && italic == other.italic && underline == other.underline
					&& strike == other.strike && vertical == other.vertical;
		}
	}

	private final String rtf;
	private final StringBuilder html = new StringBuilder();
	private final java.util.ArrayDeque<State> groups = new java.util.ArrayDeque<State>();
	/**
	 * Font number to code page, filled from \fcharset or \cpg inside the font table and looked up
	 * in flushBytes.
	 */
	private final java.util.Map<Integer, Integer> fontCodePages = new java.util.HashMap<Integer, Integer>();
	private State state = new State();
	private int documentCodePage = 1252;
	/**
	 * Number of the font most recently declared by \f inside the font table; \fcharset and \cpg
	 * apply to it.
	 */
	private int fontDefinition = -1;
	/**
	 * Format of the inline elements open in the output, or null outside a paragraph.
	 */
	private State written;
	private boolean paragraphOpen;
	private boolean paragraphEmpty = true;
	/**
	 * Bytes from \'hh escapes, held until other input arrives so that a double-byte character
	 * written as two escapes decodes as one.
	 */
	private final java.io.ByteArrayOutputStream pendingBytes = new java.io.ByteArrayOutputStream();
	private int pendingSkip;
	private int position;
	private final StringBuilder instruction = new StringBuilder();
	/**
	 * Target of the last HYPERLINK instruction, for the field result that follows it.
	 */
	private String linkTarget;
	private boolean linkOpen;

	private RtfHtmlWriter(String rtf)
	{
		this.rtf = rtf;
	}

	/**
	 * The HTML document of rtf (whose chars are its bytes); charset names the encoding the HTML
	 * will be written in.
	 */
	static String toHtml(String rtf, String charset)
	{
		RtfHtmlWriter writer = new RtfHtmlWriter(rtf);
		writer.html.append("<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
				.append(charset).append("\">\r\n</head>\r\n<body>\r\n");
		writer.run();
		// False here, so a document ending outside a paragraph gets no placeholder div.
		writer.endParagraph(false);
		writer.html.append("</body>\r\n</html>\r\n");
		return writer.html.toString();
	}

	private void run()
	{
		int length = rtf.length();
		while (position < length)
		{
			char c = rtf.charAt(position++);
			switch (c)
			{
				case '{':
					// Pending bytes must be decoded with the font of the group they came from,
					// before the state changes.
					flushBytes();
					groups.push(state);
					state = state.copy();
					break;
				case '}':
					flushBytes();
					// An unmatched '}' is ignored and the state stays as it is.
					if (!groups.isEmpty())
					{
						boolean wasInstruction = state.instruction;
						boolean wasLink = state.link;
						state = groups.pop();
						// Instruction and link flags are inherited, so they end only when the
						// outermost group that set them closes, not at nested groups inside it.
						if (wasInstruction && !state.instruction)
							endInstruction();
						if (wasLink && !state.link)
							closeLink();
					}
					break;
				case '\\':
					controlSymbolOrWord();
					break;
				// Bare line breaks are not text in RTF; a backslash followed by a line break is a
				// paragraph instead.
				case '\r':
				case '\n':
					break;
				default:
					text(c);
					break;
			}
		}
		flushBytes();
	}

	private void controlSymbolOrWord()
	{
		if (position >= rtf.length())
			return;
		char c = rtf.charAt(position);
		if (!Character.isLetter(c))
		{
			position++;
			switch (c)
			{
				case '\'':
					if (position + 2 <= rtf.length())
					{
						int value = Integer.parseInt(rtf.substring(position, position + 2), 16);
						position += 2;
						if (pendingSkip > 0)
							pendingSkip--;
						else if (!state.skipped)
							pendingBytes.write(value);
					}
					return;
				// Marks the group skipped; a later \fldinst or \fldrslt in the same group clears
				// the flag again.
				case '*':
					state.skipped = true;
					return;
				case '~':
					special("\u00A0");
					return;
				case '_':
					special("\u2011");
					return;
				case '-':
					return;
				case '\r':
				case '\n':
					paragraph();
					return;
				default:
					text(c);
					return;
			}
		}
		int start = position;
		while (position < rtf.length() && Character.isLetter(rtf.charAt(position)))
			position++;
		String word = rtf.substring(start, position);
		int argumentStart = position;
		if (position < rtf.length() && (rtf.charAt(position) == '-' || Character.isDigit(rtf.charAt(position))))
		{
			position++;
			while (position < rtf.length() && Character.isDigit(rtf.charAt(position)))
				position++;
		}
		boolean hasArgument = argumentStart != position;
		int argument = 0;
		if (hasArgument)
		{
			try
			{
				argument = Integer.parseInt(rtf.substring(argumentStart, position));
			}
			catch (NumberFormatException e)
			{
				hasArgument = false;
			}
		}
		// One space after a control word is its delimiter, not text.
		if (position < rtf.length() && rtf.charAt(position) == ' ')
			position++;
		controlWord(word, hasArgument, argument);
	}

	private void controlWord(String word, boolean hasArgument, int argument)
	{
		if (!word.equals("u") && !word.equals("bin"))
			flushBytes();
		// \b and \b1 turn a flag on, \b0 turns it off.
		boolean on = !hasArgument || argument != 0;
		if (word.equals("bin"))
		{
			flushBytes();
			// \binN skips N raw characters; a negative N skips none, and the skip stops at the end
			// of the text.
			position = Math.min(rtf.length(), position + Math.max(0, argument));
			return;
		}
		if (word.equals("fonttbl"))
		{
			state.fontTable = true;
			state.skipped = true;
			return;
		}
		// Inside the font table only \f, \fcharset and \cpg are read; its text is already dropped
		// because the group is skipped.
		if (state.fontTable)
		{
			if (word.equals("f") && hasArgument)
				fontDefinition = argument;
			else if (word.equals("fcharset") && hasArgument && fontDefinition >= 0)
			{
				int codePage = CodePages.toCodePage(CodePages.typeOfCharset(argument));
				// A charset with no known code page leaves the font on the document code page.
				if (codePage != 0)
					fontCodePages.put(Integer.valueOf(fontDefinition), Integer.valueOf(codePage));
			}
			else if (word.equals("cpg") && hasArgument && fontDefinition >= 0)
				fontCodePages.put(Integer.valueOf(fontDefinition), Integer.valueOf(argument));
			return;
		}
		if (word.equals("fldinst"))
		{
			state.instruction = true;
			// Clearing skipped lets {\*\fldinst ...} be read; text() sends its characters to the
			// instruction buffer instead of the output.
			state.skipped = false;
			instruction.setLength(0);
			return;
		}
		if (word.equals("fldrslt"))
		{
			state.skipped = false;
			// A result becomes a link only if the instruction just ended produced a target.
			state.link = linkTarget != null;
			return;
		}
		if (word.equals("cell") || word.equals("nestcell"))
		{
			special("\u00A0\u00A0 ");
			return;
		}
		if (word.equals("row") || word.equals("nestrow"))
		{
			paragraph();
			return;
		}
		for (String skipped : SKIPPED)
		{
			if (skipped.equals(word))
			{
				state.skipped = true;
				return;
			}
		}
		if (word.equals("ansicpg") && hasArgument)
			documentCodePage = argument;
		else if (word.equals("mac"))
			documentCodePage = 10000;
		else if (word.equals("pc"))
			documentCodePage = 437;
		else if (word.equals("pca"))
			documentCodePage = 850;
		else if (word.equals("u") && hasArgument)
		{
			flushBytes();
			if (!state.skipped)
				text((char) (argument < 0 ? argument + 65536 : argument));
			pendingSkip = state.skipCount;
		}
		else if (word.equals("uc") && hasArgument)
			state.skipCount = argument;
		else if (word.equals("f") && hasArgument)
			state.font = argument;
		else if (word.equals("b"))
			state.bold = on;
		else if (word.equals("i"))
			state.italic = on;
		else if (word.equals("ul"))
			state.underline = on;
		else if (word.equals("ulnone"))
			state.underline = false;
		else if (word.equals("strike"))
			state.strike = on;
		else if (word.equals("super"))
			state.vertical = on ? 1 : 0;
		else if (word.equals("sub"))
			state.vertical = on ? -1 : 0;
		else if (word.equals("nosupersub"))
			state.vertical = 0;
		else if (word.equals("plain"))
		{
			state.bold = state.italic = state.underline = state.strike = false;
			state.vertical = 0;
		}
		else if (word.equals("par"))
			paragraph();
		else if (word.equals("line"))
			special("\n");
		else if (word.equals("tab"))
			special("\t");
		else if (word.equals("emdash"))
			special("\u2014");
		else if (word.equals("endash"))
			special("\u2013");
		else if (word.equals("bullet"))
			special("\u2022");
		else if (word.equals("lquote"))
			special("\u2018");
		else if (word.equals("rquote"))
			special("\u2019");
		else if (word.equals("ldblquote"))
			special("\u201C");
		else if (word.equals("rdblquote"))
			special("\u201D");
	}

	private void special(String value)
	{
		flushBytes();
		for (int i = 0; i < value.length(); i++)
			text(value.charAt(i));
	}

	private void text(char c)
	{
		// The fallback check comes first, so fallbacks are dropped in instructions and skipped
		// groups alike.
		if (pendingSkip > 0)
		{
			pendingSkip--;
			return;
		}
		if (state.instruction)
		{
			flushBytes();
			instruction.append(c);
			return;
		}
		if (state.skipped)
			return;
		flushBytes();
		write(c);
	}

	/**
	 * A HYPERLINK instruction names the target of the field result that follows.
	 */
	private void endInstruction()
	{
		// For HYPERLINK "page.htm" \l "top" the target becomes "page.htm#top"; an \o tooltip is
		// skipped, and only the first value, quoted or not, is kept as the target.
		String text = instruction.toString().trim();
		linkTarget = null;
		if (text.startsWith("HYPERLINK"))
		{
			String rest = text.substring(9).trim();
			String target = null;
			String anchor = null;
			while (rest.length() != 0)
			{
				String value;
				if (rest.startsWith("\\"))
				{
					// An option is the backslash and one letter; any option other than \l or \o
					// drops just those two characters.
					String option = rest.length() > 1 ? rest.substring(0, 2) : rest;
					rest = rest.substring(option.length()).trim();
					if (option.equals("\\l") && rest.startsWith("\""))
					{
						int end = rest.indexOf('"', 1);
						anchor = rest.substring(1, end < 0 ? rest.length() : end);
						rest = end < 0 ? "" : rest.substring(end + 1).trim();
					}
					else if (option.equals("\\o") && rest.startsWith("\""))
					{
						int end = rest.indexOf('"', 1);
						rest = end < 0 ? "" : rest.substring(end + 1).trim();
					}
					continue;
				}
				if (rest.startsWith("\""))
				{
					int end = rest.indexOf('"', 1);
					value = rest.substring(1, end < 0 ? rest.length() : end);
					rest = end < 0 ? "" : rest.substring(end + 1).trim();
				}
				else
				{
					int end = rest.indexOf(' ');
					value = end < 0 ? rest : rest.substring(0, end);
					rest = end < 0 ? "" : rest.substring(end + 1).trim();
				}
				if (target == null)
					target = value;
			}
			if (target != null || anchor != null)
				linkTarget = (target != null ? target : "") + (anchor != null ? "#" + anchor : "");
		}
		instruction.setLength(0);
	}

	private void closeLink()
	{
		if (linkOpen)
		{
			closeInline();
			html.append("</a>");
			linkOpen = false;
		}
		linkTarget = null;
	}

	/**
	 * Decodes the \'hh bytes gathered (a double-byte character takes two) with the code page of
	 * the current font.
	 */
	private void flushBytes()
	{
		if (pendingBytes.size() == 0)
			return;
		byte[] bytes = pendingBytes.toByteArray();
		pendingBytes.reset();
		Integer fontCodePage = fontCodePages.get(Integer.valueOf(state.font));
		int codePage = fontCodePage != null ? fontCodePage.intValue() : documentCodePage;
		Charset charset;
		try
		{
			// Code page 42 is decoded as 1252, as is any code page that cannot be resolved.
			charset = codePage == 42 ? CodePage.resolve(1252) : CodePage.resolve(codePage);
		}
		catch (RuntimeException e)
		{
			charset = CodePage.resolve(1252);
		}
		String value = charset.decode(ByteBuffer.wrap(bytes)).toString();
		// Bytes inside a field instruction join the instruction text and are not written.
		if (state.instruction)
		{
			instruction.append(value);
			return;
		}
		for (int i = 0; i < value.length(); i++)
			write(value.charAt(i));
	}

	private void write(char c)
	{
		// The div opens only when a character arrives, so a paragraph without text writes nothing
		// until \par forces a placeholder.
		if (!paragraphOpen)
		{
			html.append("<div>");
			paragraphOpen = true;
			paragraphEmpty = true;
		}
		// The link opens before the inline elements so they nest inside the a element.
		if (state.link && !linkOpen)
		{
			closeInline();
			html.append("<a href=\"").append(escape(linkTarget)).append("\">");
			linkOpen = true;
		}
		if (!state.sameFormat(written))
		{
			closeInline();
			openInline();
		}
		paragraphEmpty = false;
		switch (c)
		{
			case '&':
				html.append("&amp;");
				break;
			case '<':
				html.append("&lt;");
				break;
			case '>':
				html.append("&gt;");
				break;
			case '"':
				html.append("&quot;");
				break;
			case '\n':
				html.append("<br>\r\n");
				break;
			case '\t':
				html.append("&nbsp;&nbsp;&nbsp; ");
				break;
			case '\u00A0':
				html.append("&nbsp;");
				break;
			case ' ':
				// a run of spaces keeps its width
				html.append(html.length() > 0 && html.charAt(html.length() - 1) == ' ' ? "&nbsp;" : " ");
				break;
			default:
				html.append(c);
				break;
		}
	}

	private static String escape(String value)
	{
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Opened in the order b, i, u, s, sup or sub; closeInline closes them in reverse so the
	 * elements nest properly.
	 */
	private void openInline()
	{
		written = state.copy();
		if (written.bold)
			html.append("<b>");
		if (written.italic)
			html.append("<i>");
		if (written.underline)
			html.append("<u>");
		if (written.strike)
			html.append("<s>");
		if (written.vertical > 0)
			html.append("<sup>");
		else if (written.vertical < 0)
			html.append("<sub>");
	}

	private void closeInline()
	{
		if (written == null)
			return;
		if (written.vertical > 0)
			html.append("</sup>");
		else if (written.vertical < 0)
			html.append("</sub>");
		if (written.strike)
			html.append("</s>");
		if (written.underline)
			html.append("</u>");
		if (written.italic)
			html.append("</i>");
		if (written.bold)
			html.append("</b>");
		// Cleared so that the next write compares against null and reopens elements for the
		// current state.
		written = null;
	}

	private void paragraph()
	{
		flushBytes();
		// A break inside a skipped group, such as a header, ends no paragraph.
		if (state.skipped)
			return;
		endParagraph(true);
	}

	/**
	 * Ends the paragraph; an empty one (forced by \par) keeps its line.
	 */
	private void endParagraph(boolean forced)
	{
		if (!paragraphOpen)
		{
			if (forced)
				html.append("<div>&nbsp;</div>\r\n");
			return;
		}
		closeInline();
		// linkTarget and state.link are kept, so if the field result spans paragraphs, the next
		// write reopens the link in the new div.
		if (linkOpen)
		{
			html.append("</a>");
			linkOpen = false;
		}
		if (paragraphEmpty)
			html.append("&nbsp;");
		html.append("</div>\r\n");
		paragraphOpen = false;
	}
}
