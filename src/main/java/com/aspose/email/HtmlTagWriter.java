/*
 * Writes HTML markup tags, attributes and text to an EscapingTextWriter while tracking line length
 * for optional pretty printing. beginTag writes the opening of a start tag, end tag or special
 * node, and it leaves writeState nonzero so that attributes can follow. Almost every write method
 * first calls closeStartTag, and through it endTag, which writes the closing delimiter and updates
 * raw-element and nesting state from the Directive table. Content written through the returned
 * IStringSink goes through the current filter. That filter is either null, which writes text
 * unchanged, or this object, whose encodeChar turns characters into entities or script escapes.
 * The usual attribute sequence is beginAttributeValue, then the attribute name through the sink,
 * then beginAttributeQuoted, then the value, and the closing quote is added automatically.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.support.TypeCasts;

class HtmlTagWriter
    implements
        IOutputFilter,
        IResettableWriter,
        ICharSink,
        IStringSink,
        IDisposable
{
    /**
     * Set to null by dispose, after which no write method can be used.
     */
    private EscapingTextWriter output;
    /**
     * Filter passed with every write made through the ICharSink and IStringSink methods: null
     * writes characters unchanged, and this object escapes them.
     */
    private IOutputFilter filter;
    private boolean prettyPrint;
    private boolean encodeEntities;
    /**
     * Tag progress: 0 means no start tag is open, 1 a generic tag with no name, 2 a special node,
     * 3 text content, 4 a tag name written, 5 attribute writing begun, 6 an attribute name
     * written, and 7 inside a quoted value.
     */
    private int writeState;
    /**
     * Longest line written so far; it is updated just before each line break is emitted.
     */
    private int maxLineLength;
    /**
     * Column count used by writeTabIndent; it is reset to 0 at tags whose directive preserves
     * space.
     */
    private int charPosition;
    /**
     * Characters on the current output line, compared against 80 for pretty-print breaks and 255
     * for wrapping a pending space.
     */
    private int lineLength;
    /**
     * A deferred space that wrapChar later writes as either a space or a line break, depending on
     * the line length.
     */
    private boolean pendingSpace;
    /**
     * Set by beginTag from the content rules and checked by endTag to allow a break on long lines.
     */
    private boolean lastWasSpace;
    /**
     * Saved in beginTag when a special node begins, and restored into currentNode by endTag.
     */
    private HtmlElement previousNode =
    new HtmlElement();
    private HtmlElement currentNode =
    new HtmlElement();
    /**
     * Whether the current node has no content; closeStartTag passes it to endTag.
     */
    private boolean emptyContent;
    /**
     * Holds beginTag's closed argument, so it is true while the node being written is an end tag.
     */
    private boolean selfClosing;
    /**
     * True between the close of a start tag whose attrFlags has bit 1 and the beginning of its end
     * tag; while it is true, beginTag rejects any other element.
     */
    private boolean inRawElement;
    /**
     * Set from attrFlags bit 2 when a raw element opens; it makes encodeChar skip entity encoding.
     */
    private boolean rawMode;
    /**
     * True only inside the raw element with tag level 97, where encodeChar writes backslash-hex
     * escapes.
     */
    private boolean scriptMode;
    /**
     * Depth of open elements whose directive has depthChange 1; pretty-print breaks happen only at
     * depth 0, and writeIndent writes plain spaces when the depth is above 0.
     */
    private int nestingDepth;
    /**
     * Set through setClosed; while true, writeAttributeText, writeRawText and flush throw
     * IllegalStateException.
     */
    private boolean closed;

    HtmlTagWriter(
            EscapingTextWriter output,
            boolean encodeEntities,
            boolean prettyPrint)
    {
        this.output = output;
        this.encodeEntities = encodeEntities;
        this.prettyPrint = prettyPrint;
    }

    /**
     * Emits the pending space, using character as a lookahead. When pretty printing on a line
     * longer than 255 it writes CRLF instead, and adds a leading space only if character is
     * whitespace.
     */
    private void wrapChar(
            char character)
    {
        if (lineLength > 255 && prettyPrint)
        {
            if (lineLength > maxLineLength)
            {
                maxLineLength = lineLength;
            }
            output.writeString("\r\n");
            lineLength = 0;
            // After the break a space is kept only if the following character is itself
            // whitespace.
            if (CharClasses.isWhitespace(CharClasses.classify(character)))
            {
                output.writeChar(' ');
                ++ lineLength;
            }
        }
        else
        {
            output.writeChar(' ');
            ++ lineLength;
        }
        // charPosition advances on both paths, even when no space character is written.
        ++ charPosition;
        pendingSpace = false;
    }

    /**
     * Writes a space and the name, then moves to state 6 so the next value write opens the quote.
     */
    private void writeAttributeName(
            String name)
    {
        output.writeChar(' ');
        output.writeString(name);
        lineLength += name.length() + 1;
        writeState = 6;
    }

    /**
     * Opens the quoted value with =" only on the first chunk, so repeated calls append to the same
     * value.
     */
    private void writeAttributeChars(
            char[] buffer,
            int index,
            int count)
    {
        if (writeState <  7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.writeChars(buffer, index, count, this);
        lineLength += count;
        writeState = 7;
    }

    private void writeAttributeValue(
            String value)
    {
        if (writeState <  7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.writeString(value, this);
        lineLength += value.length();
        writeState = 7;
    }

    /**
     * Writes the closing quote, adding =" first when no value was written, so an attribute that
     * has a name but no value comes out as name="".
     */
    private void closeAttributeValue()
    {
        if (writeState <  7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        output.writeChar('\"');
        ++ lineLength;
    }

    void writeAttributeString(
            String value)
    {
        writeAttributeValue(value);
    }

    void writeAttributeCharsRaw(
            char[] buffer,
            int index,
            int count)
    {
        writeAttributeChars(buffer, index, count);
    }

    public void writeAttributeText(
            String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("value");
        }
        // Together with the next check, this accepts calls only in state 5 or above, that is,
        // after attribute writing has begun.
        if (writeState < 1)
        {
            throw new IllegalStateException();
        }
        if (writeState < 5)
        {
            throw new IllegalStateException();
        }
        if (closed)
        {
            throw new IllegalStateException();
        }
        writeAttributeValue(value);
    }

    public void writeAttributeText(
            char[] buffer,
            int index,
            int count)
    {
        if (buffer == null)
        {
            throw new IllegalArgumentException("buffer");
        }
        // index may equal buffer.length only when count is 0; for example, with a length of 10, an
        // index of 8 and a count of 3 is rejected.
        if (index < 0 || index > buffer.length)
        {
            throw new IllegalArgumentException("Parameter name: index");
        }
        if (count < 0 || count > buffer.length - index)
        {
            throw new IllegalArgumentException("Parameter name: count");
        }
        if (writeState < 1)
        {
            throw new IllegalStateException();
        }
        if (writeState < 5)
        {
            throw new IllegalStateException();
        }
        if (closed)
        {
            throw new IllegalStateException();
        }
        writeAttributeChars(buffer, index, count);
    }

    /**
     * Inside this method, closed is the parameter and means that an end tag is requested; it hides
     * the field of the same name. element values below GENERIC are special nodes, and values above
     * it are table elements.
     */
    void beginTag(
            HtmlElement element,
            String tagName,
            boolean closed,
            boolean required,
            boolean inline)
    {
        // Any start tag still open is finished before the new tag starts.
        if (writeState != 0)
        {
            closeStartTag();
        }
        // Inside a raw element only the matching end tag may be written; any other element at or
        // above GENERIC throws IllegalStateException.
        if (inRawElement)
        {
            if (element.getValue() >= HtmlElement.GENERIC.getValue())
            {
                if (! closed || ! element
                        .equals(currentNode))
                {
                    throw new IllegalStateException();
                }
            }
        }
        // The level is a byte, so each table lookup masks it with 255 to use it as an unsigned
        // index.
        byte tagCode =
                HtmlTables.tagInfos[element.getValue()].level;
        if (element.getValue() > HtmlElement.GENERIC
                .getValue())
        {
            emptyContent = Directive.table[tagCode & 255].
                    contentModel == 0;
            if (closed && emptyContent)
            {
                // The end tag of an element without content is written as a comment
                if (Directive.table[tagCode & 255]
                        .closeCode != 120)
                {
                    // The inner name check always takes the table branch here, because the
                    // enclosing condition already requires a value above GENERIC.
                    output.writeString("<!-- </");
                    lineLength += 7;
                    if (element.getValue() > HtmlElement.GENERIC
                            .getValue())
                    {
                        output.writeString(HtmlTables.tagInfos[element.getValue()].tagName);
                        lineLength += HtmlTables.tagInfos[element.getValue()].tagName.length();
                    }
                    else
                    {
                        output.writeString(tagName != null ? tagName : "???");
                        lineLength += tagName != null ? tagName.length() : 3;
                    }
                    output.writeString("> -->");
                    lineLength += 5;
                    return;
                }
                // For a content-less element whose closeCode is 120, the requested end tag is
                // written as a start tag instead.
                closed = false;
            }
        }
        // Line-break decisions are made only at nesting depth 0, using rule values 1 (always
        // break) and 2 (break when the line exceeds 80 characters).
        if (prettyPrint && nestingDepth == 0)
        {
            boolean wasPending = pendingSpace;
            Directive.ContentRule rule = Directive.table[tagCode & 255].contentRule;
            // For example, a line of 85 characters with a pending space breaks here, and the space
            // is dropped because pendingSpace is cleared.
            if (lineLength != 0)
            {
                Directive.WhitespaceRule ws = Directive.table[tagCode & 255].wsRule;
                if (! closed && ws.beforeOpen() == 1 ||
                        closed && ws.beforeClose() == 1 ||
                        lineLength > 80 && (pendingSpace ||
                                lastWasSpace ||
                                ! closed && rule.beforeOpen() == 2 ||
                                closed && rule.beforeClose() == 2))
                {
                    if (lineLength > maxLineLength)
                    {
                        maxLineLength = lineLength;
                    }
                    output.writeString("\r\n");
                    lineLength = 0;
                    pendingSpace = false;
                }
            }
            // Records whether a break may follow this tag, except for an end tag of UNKNOWN.
            lastWasSpace =
                    (! closed && rule.afterOpen() == 2 ||
                        closed && rule.afterClose() == 2 ||
                        wasPending && (! closed && rule.afterOpen() == 0 ||
                                closed && rule.afterClose() == 0)) &&
                            (! element.equals(HtmlElement.UNKNOWN) ||
                                ! closed);
        }
        // A pending space that was not turned into a line break above is written before the '<'.
        if (pendingSpace)
        {
            output.writeChar(' ');
            ++ lineLength;
            pendingSpace = false;
        }
        // Preserve-space tags and tag level 23 restart the tab column, so tabs inside them are
        // measured from the tag.
        if ((Directive.table[tagCode & 255].preserveSpace ||
                tagCode == 23))
        {
            charPosition = 0;
        }
        output.writeChar('<');
        ++ lineLength;
        if (element.getValue() >= HtmlElement.GENERIC.getValue())
        {
            // Leaving a raw element clears all three raw flags, and leaving a depth-counted
            // element lowers the nesting depth.
            if (closed)
            {
                if ((short)(Directive.table[tagCode & 255]
                        .attrFlags & 1) != 0)
                {
                    inRawElement = false;
                    rawMode = false;
                    scriptMode = false;
                }
                if (Directive.table[tagCode & 255].depthChange == 1)
                {
                    -- nestingDepth;
                }
                output.writeChar('/');
                ++ lineLength;
            }
            if (! element
                    .equals(HtmlElement.GENERIC))
            {
                output.writeString(HtmlTables.tagInfos[element.getValue()].tagName);
                lineLength += HtmlTables.tagInfos[element.getValue()].tagName.length();
                writeState = 4;
            }
            else
            {
                // A generic tag with no name leaves writeState at 1, so its name must be written
                // through the sink before attributes.
                if (tagName != null)
                {
                    output.writeString(tagName);
                    lineLength += tagName.length();
                    writeState = 4;
                }
                else
                {
                    writeState = 1;
                }
                emptyContent = false;
            }
        }
        else
        {
            // Special nodes remember the enclosing node so that endTag can restore it, and they
            // are marked empty so closeStartTag passes true.
            previousNode = currentNode;
            if (element.equals(HtmlElement.COMMENT))
            {
                output.writeString("!--");
                lineLength += 3;
            }
            else if (element.equals(HtmlElement.ASP_CODE))
            {
                output.writeChar('%');
                ++ lineLength;
            }
            else if (element.equals(HtmlElement.CONDITIONAL_COMMENT))
            {
                output.writeString("!--[");
                lineLength += 4;
            }
            else
            {
                output.writeChar(
                        element.equals(HtmlElement.PROCESSING_INSTRUCTION)
                        ? '?'
                        : '!');
                ++ lineLength;
            }
            writeState = 2;
            emptyContent = true;
        }
        currentNode = element;
        selfClosing = closed;
    }

    /**
     * Starts a start tag with no explicit name, relying on the element's table name.
     */
    void beginSimpleTag(
            HtmlElement element)
    {
        beginTag(element, null, false, false, false);
    }

    /**
     * Writes the element's table name as a bare attribute name, first closing any open attribute
     * value.
     */
    void writeTagName(
            HtmlElement element)
    {
        if (writeState >  4)
        {
            closeAttributeValue();
        }
        writeAttributeName(HtmlTables.tagInfos[element.getValue()].tagName);
    }

    void writeTagNameValue(
            HtmlElement element,
            String name)
    {
        if (writeState >  4)
        {
            closeAttributeValue();
        }
        writeAttributeName(HtmlTables.tagInfos[element.getValue()].tagName);
        if (name != null)
        {
            writeAttributeValue(name);
            closeAttributeValue();
        }

        // Going back to 4 stops a later close step from adding another quote; with a null name the
        // attribute stays bare, with no =.
        writeState = 4;
    }

    /**
     * Writes text with a null filter, so nothing is escaped. charPosition is not advanced, so
     * later tab stops ignore this text.
     */
    public void writeRawText(
            String text)
    {
        if (text == null)
        {
            throw new IllegalArgumentException("value");
        }
        if (closed)
        {
            throw new IllegalStateException();
        }
        if (writeState != 0)
        {
            closeStartTag();
        }
        // Empty text leaves a pending space pending.
        if (pendingSpace && text.length() != 0)
        {
            wrapChar(text.charAt(0));
        }
        output.writeString(text, null);
        lineLength += text.length();
        lastWasSpace = false;
    }

    /**
     * Unlike writeRawText, this does not close an open start tag and it escapes through this
     * writer's filter.
     */
    void writeRawChars(
            char[] buffer,
            int index,
            int count)
    {
        // The early return avoids reading buffer[index] for the lookahead when nothing is written.
        if (count == 0)
            return;
        if (pendingSpace)
        {
            wrapChar(buffer[index]);
        }
        output.writeChars(buffer, index, count, this);
        lineLength += count;
        charPosition += count;
        lastWasSpace = false;
    }

    /**
     * Writes one character of element content, escaped through encodeChar.
     */
    void writeTextChar(
            char character)
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        if (pendingSpace)
        {
            wrapChar(character);
        }
        output.writeChar(character, this);
        ++ lineLength;
        ++ charPosition;
        lastWasSpace = false;
    }

    /**
     * count must be zero or more, because the loop stops only when it reaches zero.
     */
    void writeNonBreakingSpaces(
            int count)
    {
        if (pendingSpace)
        {
            wrapChar('\u00a0');
        }
        lineLength += count;
        charPosition += count;
        while (count-- != 0)
        {
            output.writeChar('\u00a0', this);
        }
        lastWasSpace = false;
    }

    /**
     * Inside nested elements this writes count plain spaces. At depth 0 it writes non-breaking
     * spaces and turns the last one into a pending breakable space.
     */
    void writeIndent(
            int count)
    {
        int i = count;
        if (nestingDepth !=  0)
        {
            while (i-- != 0)
            {
                output.writeChar(' ');
            }
            lineLength += count;
            charPosition += count;
            pendingSpace = false;
        }
        else if (lineLength ==  0 && count == 1)
        {
            // At the start of a line a single indent is written as one non-breaking space, and the
            // counters are left unchanged.
            output.writeChar('\u00a0', this);
            return;
        }
        else
        {
            if (pendingSpace)
            {
                ++ lineLength;
                output.writeChar('\u00a0', this);
            }
            // This path needs count of at least 1. For example, count 3 with no pending space
            // writes two non-breaking spaces and sets pendingSpace, so the third becomes a real
            // space or line break later.
            lineLength += count - 1;
            charPosition += count - 1;
            while (-- i != 0)
            {
                output.writeChar('\u00a0', this);
            }
            pendingSpace = true;
        }
        lastWasSpace = false;
    }

    /**
     * Indents to a multiple of 8 columns: a charPosition of 13 with tabSize 1 gives 8 + 8 - 13 =
     * 3, and with tabSize 2 gives 11.
     */
    void writeTabIndent(
            int tabSize)
    {
        writeIndent((charPosition / 8 * 8 + tabSize * 8) - charPosition);
    }

    /**
     * Calls beginTag with closed set to true and then closes the tag at once, so the result is the
     * end-tag form, or its comment or start-tag substitute.
     */
    void writeEmptyTag(
            HtmlElement element)
    {
        beginTag(element, null, true, false, false);
        if (writeState != 0)
        {
            closeStartTag();
        }
    }

    /**
     * Emits any pending space, with '\n' as the lookahead character for the wrap decision.
     */
    void writeNewlineIfPending()
    {
        if (pendingSpace)
        {
            wrapChar('\n');
        }
    }

    /**
     * Has an effect only when pretty printing. A true condition suppresses the break when the line
     * is already empty or the writer is nested.
     */
    void writeLineBreakIf(
            boolean condition)
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        if (! prettyPrint)
            return;
        if (condition && (lineLength ==  0 || nestingDepth !=  0))
            return;
        if (lineLength > maxLineLength)
        {
            maxLineLength = lineLength;
        }
        output.writeString("\r\n");
        lineLength = 0;
        pendingSpace = false;
        lastWasSpace = false;
    }

    /**
     * Like writeLineBreakIf but breaks regardless of prettyPrint.
     */
    void writeLineBreakIfNotEmpty(
            boolean condition)
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        if (condition && (lineLength ==  0 || nestingDepth !=  0))
            return;
        if (lineLength > maxLineLength)
        {
            maxLineLength = lineLength;
        }
        output.writeString("\r\n");
        lineLength = 0;
        pendingSpace = false;
        lastWasSpace = false;
    }

    void writePendingSpace()
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        pendingSpace = true;
        lastWasSpace = false;
    }

    void clearPendingSpace()
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        pendingSpace = false;
    }

    public void flush()
    {
        if (closed)
        {
            throw new IllegalStateException();
        }
        if (writeState != 0)
        {
            closeStartTag();
        }
        output.flushBuffer();
    }

    /**
     * Starts a new attribute: closes any value still open and writes the separating space. It then
     * returns this object with a null filter, so the attribute name written through it is not
     * escaped.
     */
    IStringSink beginAttributeValue()
    {
        // A repeated call while still in state 5 writes no second space.
        if (writeState != 5)
        {
            if (writeState >  4)
            {
                closeAttributeValue();
            }
            output.writeChar(' ');
            ++ lineLength;
        }
        writeState = 5;
        filter = null;
        return this;
    }

    /**
     * Closes the start tag and emits any pending space using U+3000 as the lookahead. The sink
     * then escapes text through this object.
     */
    IStringSink beginSpacedContent()
    {
        if (writeState != 0)
        {
            closeStartTag();
        }
        lastWasSpace = false;
        if (pendingSpace)
        {
            wrapChar('\u3000');
        }
        filter = this;
        return this;
    }

    /**
     * Moves to state 3 with no filter, so text written through the sink is unescaped. The start
     * tag is not closed here.
     */
    IStringSink beginTextContent()
    {
        writeState = 3;
        filter = null;
        return this;
    }

    IStringSink clearNode()
    {
        filter = null;
        return this;
    }

    /**
     * Opens the quoted value unless it is already open, and escapes the value through this object.
     * The closing quote comes later from closeAttributeValue.
     */
    IStringSink beginAttributeQuoted()
    {
        if (writeState != 7)
        {
            output.writeString("=\"");
            lineLength += 2;
        }
        writeState = 7;
        filter = this;
        return this;
    }

    /**
     * With a false condition, this always writes CRLF, whether or not pretty printing is on.
     */
    void endLine()
    {
        writeLineBreakIfNotEmpty(false);
    }

    void endLineIfNeeded()
    {
        writeLineBreakIfNotEmpty(false);
    }

    /**
     * Finishes the node that beginTag opened. empty selects " />" for a generic element;
     * closeStartTag passes emptyContent, which is false for generic elements.
     */
    void endTag(
            boolean empty)
    {
        Directive.ContentRule rule;
        Directive.WhitespaceRule ws;
        // The level is read before currentNode is restored below, so the rule lookups apply to the
        // node just closed.
        byte tagCode =
                HtmlTables.tagInfos[currentNode.getValue()].level;
        if (writeState >  4)
        {
            closeAttributeValue();
        }
        // Table elements keep currentNode, which is what lets the raw-element check in beginTag
        // match their end tag.
        if (currentNode.getValue() > HtmlElement.GENERIC
                .getValue())
        {
            output.writeChar('>');
            ++ lineLength;
        }
        else if (currentNode.equals(HtmlElement.COMMENT))
        {
            output.writeString("-->");
            lineLength += 3;
            currentNode = previousNode;
        }
        else if (currentNode.equals(HtmlElement.ASP_CODE))
        {
            output.writeString("%>");
            lineLength += 2;
            currentNode = previousNode;
        }
        else if (currentNode.equals(HtmlElement.CONDITIONAL_COMMENT))
        {
            output.writeString("]-->");
            lineLength += 4;
            currentNode = previousNode;
        }
        else if (currentNode.equals(HtmlElement.GENERIC) &&
                empty)
        {
            // Only a generic element closed with empty set takes this form.
            output.writeString(" />");
            lineLength += 3;
            currentNode = previousNode;
        }
        else
        {
            output.writeChar('>');
            ++ lineLength;
            currentNode = previousNode;
        }
        // After end tags of levels 65, 32 and 38 the line counter restarts at zero without a line
        // break being written.
        if (selfClosing && (tagCode == 65 ||
                tagCode == 32 ||
                tagCode == 38))
        {
            lineLength = 0;
        }
        if (prettyPrint && nestingDepth == 0)
        {
            rule = Directive.table[tagCode & 255].contentRule
              ;
            ws = Directive.table[tagCode & 255].wsRule
              ;
            // Mirrors the break rules in beginTag, using the after-open and after-close settings.
            if (! selfClosing && ws.afterOpen() == 1 ||
                    selfClosing && ws.afterClose() == 1 ||
                    lineLength > 80 && (lastWasSpace ||
                            ! selfClosing && rule.afterOpen() == 2 ||
                            selfClosing && rule.afterClose() == 2))
            {
                if (lineLength > maxLineLength)
                {
                    maxLineLength = lineLength;
                }
                output.writeString("\r\n");
                lineLength = 0;
            }
        }
        // Raw mode and nesting depth change only when a non-empty start tag closes; end tags undo
        // them in beginTag.
        if (! selfClosing && ! empty)
        {
            byte attrs = (byte)Directive.table[tagCode & 255]
                    .attrFlags;
            if ((short)(attrs & 1) != 0)
            {
                inRawElement = true;
                rawMode = (short)(attrs &  2) != 0;
                scriptMode = tagCode == 97;
            }
            if (Directive.table[tagCode & 255]
                    .depthChange == 1)
            {
                ++ nestingDepth;
            }
        }
        // Returning to 0 marks that no start tag is open, so later closeStartTag calls are
        // skipped.
        writeState = 0;
    }

    /**
     * Called by most write methods whenever writeState is nonzero.
     */
    void closeStartTag()
    {
        endTag(emptyContent);
    }

    boolean canWrite()
    {
        return output.isEnabled();
    }

    @Override
    public boolean usesEntities()
    {
        return encodeEntities;
    }

    /**
     * Casts output to TextEncoder, as getInternalEncoding and updateCodePage also do, so these
     * three are meant for use only when isRawWriter returns true.
     */
    boolean isSerializing()
    {
        return ((TextEncoder) TypeCasts.cast(output, TextEncoder.class)).keepsBom();
    }

    int getNestingDepth()
    {
        return nestingDepth;
    }

    void setClosed(
            boolean value)
    {
        closed = value;
    }

    boolean isRawWriter()
    {
        return output instanceof TextEncoder;
    }

    boolean hasState()
    {
        return writeState != 0;
    }

    CodePage getInternalEncoding()
    {
        return ((TextEncoder) TypeCasts.cast(output, TextEncoder.class)).getCodePage();
    }

    void updateCodePage(
            CodePage value)
    {
        ((TextEncoder) TypeCasts.cast(output, TextEncoder.class)).updateCodePage(value);
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }

    /**
     * These three sink methods advance both lineLength and charPosition by the amount written and
     * pass the current filter to output.
     */
    @Override
    public void writeChars(
            char[] buffer,
            int index,
            int count)
    {
        lineLength += count;
        charPosition += count;
        output.writeChars(buffer, index, count, filter);
    }

    @Override
    public void writeCodePoint(
            int codePoint)
    {
        ++ lineLength;
        ++ charPosition;
        output.writeCodePoint(codePoint, filter);
    }

    @Override
    public void writeString(
            String value)
    {
        lineLength += value.length();
        charPosition += value.length();
        output.writeString(value, filter);
    }

    /**
     * The writer cannot be used after this call, because output is set to null.
     */
    @Override
    public void dispose()
    {
        if (output != null && output != null)
        {
            output.dispose();
        }
        output = null;
        com.aspose.email.ms.System.GC.suppressFinalize(this);
    }

    @Override
    public void dispatchEvent()
    {
        if (output instanceof IResettableWriter)
        {
            ((IResettableWriter) output).dispatchEvent();
        }
    }

    /**
     * Resets the writer for reuse: it forwards the reset to output when possible and clears all
     * layout and tag state. charPosition, filter and the two constructor options keep their
     * values.
     */
    @Override
    public void pushCurrent()
    {
        if (output instanceof IResettableWriter)
        {
            ((IResettableWriter) output).pushCurrent();
        }
        lastWasSpace = false;
        pendingSpace = false;
        lineLength = 0;
        maxLineLength = 0;
        nestingDepth = 0;
        inRawElement = false;
        rawMode = false;
        scriptMode = false;
        currentNode = HtmlElement.UNKNOWN;
        previousNode =
                HtmlElement.UNKNOWN;
        selfClosing = false;
        emptyContent = false;
        closed = false;
        writeState = 0;
    }

    @Override
    public boolean pendingWalk()
    {
        return output instanceof IResettableWriter &&
            ((IResettableWriter) output).pendingWalk();
    }

    /**
     * With entity encoding on, this reports a character whose low or high byte equals 60; for
     * example '<' (60) and U+3C00 both qualify.
     */
    @Override
    public boolean isSpecialChar(
            char character)
    {
        if (! encodeEntities)
        {
            return false;
        }
        return (short)(character & 255) == 60 ||
                (short)(character >> 8 & 255) == 60;
    }

    /**
     * Filter callback that writes the escaped form of character into output, starting at index[0]
     * and advancing it. It returns false and writes nothing when fewer slots than needed remain
     * before end.
     */
    @Override
    public boolean encodeChar(
            char character,
            char[] output,
            int[] index,
            int end)
    {
        if (rawMode)
        {
            int shift;
            // Hex digits are uppercase and not zero-padded: 'A' (0x41) gives "\41 " in 4 slots,
            // and U+20AC gives "\20AC " in 6.
            if (scriptMode)
            {
                // Hexadecimal escape: backslash, hex digits, terminating space
                int n = 0;
                long v1 = (long)(character & 0xFFFFFFFFL);
                if (v1 < 16)
                {
                    n = 1;
                }
                else if (v1 < 256)
                {
                    n = 2;
                }
                else if (v1 < 4096)
                {
                    n = 3;
                }
                else
                {
                    n = 4;
                }
                if (end - index[0] < n + 2)
                {
                    return false;
                }
                output[index[0]++] = '\\';
                // Digits are filled from the right, starting just past the last digit slot.
                shift = index[0] + n;
                while ((v1 & 0xFFFFFFFFL) != 0)
                {
                    long dig = v1 & 0xF;
                    output[--shift] =
                            (char)((dig & 0xFFFFFFFF) +
                                (dig < 10
                                    ? 0x30L
                                    : 0x41L - 10));
                    v1 = (long)((v1 & 0xFFFFFFFFL) >>  4);
                }
                index[0] += n;
                output[index[0]++] = ' ';
                return true;
            }
            else
            {
                if (end - index[0] < 1)
                {
                    return false;
                }
                // Without script mode, raw text passes through unchanged unless entity encoding is
                // on, in which case every character passes through this filter as '?'.
                output[index[0]++] =
                        encodeEntities
                        ? '?'
                        : character;
                return true;
            }
        }

        // A nonzero code selects a named entity: the four markup characters have fixed codes, and
        // U+00A0..U+00FF are looked up from offset 160.
        int code = 0;
        if (character <= 62)
        {
            code = character ==
                '>'
                ? 226
                : character ==
                    '<'
                    ? 176
                    : character ==
                        '&'
                        ? 239
                        : character ==
                            '\"'
                            ? 162
                            : 0;
        }
        else if ('\u00a0' <= character && character <= '\u00ff')
        {
            code =
                    AlignTable.latin1Map[character - 160];
        }

        if (code == 0)
        {
            // No named entity: write a decimal character reference
            int n = 0;
            // For example, '\'' (39) becomes "&#39;" and U+263A becomes "&#9786;", which needs n+3
            // = 7 slots.
            long v1 = character & 0xFFFFFFFFL;
            int shift;
            if (v1 <  10)
            {
                n = 1;
            }
            else if (v1 <  100)
            {
                n = 2;
            }
            else if (v1 <  1000)
            {
                n = 3;
            }
            else if (v1 <  10000)
            {
                n = 4;
            }
            else
            {
                n = 5;
            }
            // Five digits are enough because a char is at most 65535.
            if (end - index[0] < n + 3)
            {
                return false;
            }
            output[index[0]++] = '&';
            output[index[0]++] = '#';
            shift = index[0] + n;
            while ((v1 & 0xFFFFFFFFL) != 0)
            {
                long dig = v1 % 10;
                output[--shift] =
                        (char)((dig & 0xFFFFFFFF) + 0x30);
                v1 = (long)((v1 & 0xFFFFFFFFL) /
                    10);
            }
            index[0] += n;
            output[index[0]++] = ';';
            return true;
        }

        // A named entity needs its name length plus 2 slots for '&' and ';'.
        String entity =
            HtmlTables.entities[code].entityName;
        if (end - index[0] < entity.length() + 2)
        {
            return false;
        }
        output[index[0]++] = '&';
        StringUtil.copyChars(entity,
            0,
            output,
            index[0],
            entity.length());
        index[0] += entity.length();
        output[index[0]++] = ';';
        return true;
    }

    /**
     * In raw mode this reports a length of 0 and no table. Otherwise length[0] is 1 whether or not
     * entity encoding is on.
     */
    @Override
    public byte[] getEncodingInfo(
            byte[] length)
    {
        if (rawMode)
        {
            length[0] = 0;
            return null;
        }
        if (encodeEntities)
        {
            length[0] = 1;
        }
        else
        {
            length[0] = 1;
        }
        return AlignTable.encodingInfo;
    }
}
