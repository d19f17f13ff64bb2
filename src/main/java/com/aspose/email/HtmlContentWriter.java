/*
 * Turns a walked document tree into HTML markup written through an HtmlTagWriter. The
 * DocumentWalker start and end callbacks come in pairs, and each pair opens and closes the element
 * for the document, a paragraph, list, table, cell, hyperlink, image or text run. Character
 * formatting is opened by pushFrame from a node's children and closed by writeInlineTags from its
 * properties, and the two are called in mirrored positions around each element. acceptDefault
 * writes the text itself and, outside any hyperlink, turns a URL-like prefix into an anchor. When
 * a tag handler is given, image, anchor and head tags are built in a shared TagStack and passed to
 * it. The handler's open and close decisions for each hyperlink are kept on a stack keyed by
 * hyperlink depth until endHyperlink finishes the anchor.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

/**
 * One instance keeps the writer, the optional document frame and handler, and the hyperlink
 * bookkeeping for the whole walk, and pushCurrent resets part of that state for another pass.
 */
class HtmlContentWriter extends DocumentWalker implements IResettableWriter
{
	/**
	 * Value-style record of what the handler decided for one hyperlink: the depth at which it
	 * started and whether the handler produced an open tag and a close tag. Copies go field by
	 * field through copyTo.
	 */
	private static class HtmlStateEntry extends Struct
	{
		/**
		 * Value of lhs when the hyperlink started; endHyperlink pops the entry only when this
		 * matches the depth after its own decrement.
		 */
		public int nestingLevel;

		public boolean hasOpenTag;

		public boolean hasCloseTag;

		private boolean sameAs(HtmlContentWriter.HtmlStateEntry other)
		{
			return other.nestingLevel == this.nestingLevel && other.hasOpenTag == this.hasOpenTag && other.hasCloseTag == this.hasCloseTag;
		}

		public HtmlStateEntry() {
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object receiver)
		{
			this.copyTo((HtmlContentWriter.HtmlStateEntry) receiver);
		}

		/**
		 * Returns a new entry with the same three field values, so later changes to either entry
		 * do not affect the other.
		 */
		public HtmlContentWriter.HtmlStateEntry copy()
		{
			HtmlContentWriter.HtmlStateEntry result = new HtmlContentWriter.HtmlStateEntry();
			copyTo(result);
			return result;
		}

		public void copyTo(HtmlContentWriter.HtmlStateEntry receiver)
		{
			receiver.nestingLevel = nestingLevel;
			receiver.hasOpenTag = hasOpenTag;
			receiver.hasCloseTag = hasCloseTag;
		}

		@Override
		public Object clone() { return copy(); }

		/**
		 * Two entries are equal when all three fields match, whether or not they are the same
		 * object.
		 */
		@Override
		public boolean equals(Object otherObj)
		{
			// A null argument returns false from the null check below.
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, otherObj))
			{
				return false;
			}
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, otherObj))
			{
				return true;
			}
			if (!(otherObj instanceof HtmlContentWriter.HtmlStateEntry))
			{
				return false;
			}
			return sameAs((HtmlContentWriter.HtmlStateEntry) otherObj);
		}
	}

	/**
	 * Indexed by the numbering enum of property 42 and used only for OL lists; startList skips
	 * enum value 2, so values 3 to 6 select "a", "A", "i" and "I".
	 */
	private static String[] numberingTypes = new String[]{ null, null, "1", "a", "A", "i", "I" };

	/**
	 * Only the first stateCount slots are live; slots are overwritten in place on each push rather
	 * than replaced.
	 */
	private HtmlStateEntry[] stateStack;

	/**
	 * Number of live entries in stateStack; startHyperlink increments it on a push and
	 * endHyperlink decrements it on a matching pop.
	 */
	private int stateCount;

	/**
	 * Current hyperlink nesting depth. It is raised at the end of startHyperlink, lowered first
	 * thing in endHyperlink and set to zero by pushCurrent. acceptDefault detects links only when
	 * it is zero, so an auto-link is never placed inside an enclosing anchor.
	 */
	private int lhs;

	/**
	 * Receives all markup; releaseState disposes it and sets it to null.
	 */
	HtmlTagWriter output;

	/**
	 * Optional extra stream: startDocument lets it write right after the body opens when it is in
	 * write mode, and onEndBlock lets it write before the document closes when it has a tag
	 * stream.
	 */
	private FileBackedStream documentFrame;

	/**
	 * When true the output is wrapped in a DIV of class BodyFragment instead of full HTML, HEAD
	 * and BODY elements.
	 */
	private boolean isFragment;

	/**
	 * When set, image, anchor and head tags are built in pendingElement and handed to this handler
	 * instead of being written directly.
	 */
	private HtmlTagHandler postProcessor;

	private boolean preserveSpaces;

	/**
	 * Shared TagStack for handler-driven tags. It is created on first need and reset after every
	 * process call.
	 */
	private TagStack pendingElement;

	/**
	 * Only stores its collaborators; wantRawFragments is kept as preserveSpaces, and nothing is
	 * written until the walk starts.
	 */
	HtmlContentWriter(HtmlTagWriter output, FileBackedStream documentFrame, boolean isFragment, boolean wantRawFragments, HtmlTagHandler tagHandler)
	{
		super();
		this.output = output;
		this.documentFrame = documentFrame;
		this.isFragment = isFragment;
		this.preserveSpaces = wantRawFragments;
		this.postProcessor = tagHandler;
	}

	/**
	 * Writes the run's characters from currentPos up to paragraphLimit, one slice at a time. The
	 * one-element arrays act as out-parameters: sliceAt fills buffer, the offset in pos and the
	 * count, and currentPos then advances by that count. The body runs before the test, so a
	 * caller whose currentPos already equals paragraphLimit must not call this method;
	 * acceptDefault leaves its switch first in that case.
	 */
	private void writeRuns(int[] pos, int[] currentPos, PieceTable.TextPointer[] paraRun, int paragraphLimit)
	{
		do
		{
			char[][] buffer = new char[][]
			{ null };

			int[] count = new int[]
			{ 0 };

			paraRun[0].sliceAt(currentPos[0], buffer, pos, count);
			char[] text = buffer[0];

			int itemCount = count[0];

			this.output.writeRawChars(text, pos[0], itemCount);

			currentPos[0] += itemCount;
		}
		while (currentPos[0] != paragraphLimit);
	}

	/**
	 * Writes the closing counterparts of the tags pushFrame opens, walking the node's properties
	 * instead of its children. Kinds 2 to 7 write only when enabled, kinds 8, 9, 11 and 18 always
	 * write a span, and a run of consecutive kinds 20 to 22 writes one font tag, matching the
	 * single FONT that pushFrame opens for such a run. Kinds 0, 1, 10, 12 to 17 and 19 write
	 * nothing.
	 */
	private void writeInlineTags(ElementNode paraProps)
	{
		PropertyIterable paraFrames = paraProps.getProperties().iterator();

		if (!paraFrames.hasNext())
		{
			return;
		}

		// child is reused for the whole walk: each paraFrames.next().skip(child) advances it in
		// place, and the switch reads it again after that.
		NodeChild child = paraFrames.next().current();

		while (true)
		{
			switch (child.getType())
			{
				case 3:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.ITALIC);
						}

						break;

					}
				case 4:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.UNDERLINE);
						}

						break;

					}
				case 5:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.SUBSCRIPT);
						}

						break;

					}
				case 6:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.SUPERSCRIPT);
						}

						break;

					}
				case 7:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.STRIKE);
						}

						break;

					}
				case 11:
				case 18:
				case 8:
				case 9:
					{
						this.output.writeEmptyTag(HtmlElement.SPAN);
						break;

					}
				case 2:
					{
						if (child.getAttributes().isEnabled())
						{
							this.output.writeEmptyTag(HtmlElement.BOLD);
						}

						break;

					}
				case 0:
				case 1:
				case 10:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 19:
					{
						break;

					}
				case 20:
				case 21:
				case 22:
					{
						this.output.writeEmptyTag(HtmlElement.FONT);
						boolean resume = false;
						// Skip the run of font entries; stop on the first entry of another kind
						while (true)
						{
							if (child.getType() != 22 && child.getType() != 21 && child.getType() != 20)
							{
								resume = true;
								break;
							}
							if (!paraFrames.hasNext())
							{
								break;
							}
							paraFrames.next().skip(child);
						}

						// resume means child already holds the first entry that is not a font
						// kind, so continue goes back into the switch without advancing. Otherwise
						// the properties have run out, and the check at the bottom of the loop
						// returns.
						if (resume)
						{
							continue;
						}

						break;

					}
				default:
					{
						break;

					}
			}
			if (!paraFrames.hasNext())
			{
				return;
			}

			paraFrames.next().skip(child);
		}
	}

	/**
	 * Opens the formatting tags implied by the node's children. Bold, italic, underline,
	 * subscript, superscript and strike are opened when enabled. A span is opened for direction
	 * rtl or ltr (kind 11), small-caps or normal font-variant (8), uppercase or none
	 * text-transform (9), or a background color (18). One FONT is opened for a run of kinds 20 to
	 * 22. Tags are only begun here, and attributes follow through writeTagName and
	 * writeAttributeString while the start tag is still open.
	 */
	private void pushFrame(ElementNode paraProps)
	{
		ChildEnumerable localList = paraProps.getChildren().iterator();

		if (!localList.hasNext())
		{
			return;
		}

		NodeChild nc = localList.next().current();

		while (true)
		{
			switch (nc.getType())
			{
				case 1:
				case 0:
					{
						break;

					}
				case 11:
					{
						this.output.beginSimpleTag(HtmlElement.SPAN);

						this.output.writeTagName(HtmlElement.DIR);
						this.output.writeAttributeString(nc.getAttributes().isEnabled() ? "rtl" : "ltr");
						break;

					}
				case 10:
					{
						break;

					}
				case 8:
					{
						this.output.beginSimpleTag(HtmlElement.SPAN);

						this.output.writeTagName(HtmlElement.STYLE);
						this.output.writeAttributeString(nc.getAttributes().isEnabled() ? "font-variant: small-caps;" : "font-variant: normal;");
						break;

					}
				case 6:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.SUPERSCRIPT);
						}

						break;

					}
				case 5:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.SUBSCRIPT);
						}

						break;

					}
				case 7:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.STRIKE);
						}

						break;

					}
				case 9:
					{
						this.output.beginSimpleTag(HtmlElement.SPAN);

						this.output.writeTagName(HtmlElement.STYLE);
						this.output.writeAttributeString(nc.getAttributes().isEnabled() ? "text-transform: uppercase;" : "text-transform: none;");
						break;

					}
				case 18:
					{
						this.output.beginSimpleTag(HtmlElement.SPAN);

						this.output.writeTagName(HtmlElement.STYLE);

						this.output.writeAttributeString("background-color:");
						// Each channel is formatted as two uppercase hex digits; for example red
						// 255, green 0 and blue 128 give "#FF0080".
						this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}", new Object[]{ nc.getAttributes().getColor().getRed(), nc.getAttributes().getColor().getGreen(), nc.getAttributes().getColor().getBlue() }));
						break;

					}
				case 16:
				case 17:
				case 19:
				case 12:
				case 13:
				case 14:
				case 15:
					{
						break;

					}
				case 4:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.UNDERLINE);
						}

						break;

					}
				case 3:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.ITALIC);
						}

						break;

					}
				case 2:
					{
						if (nc.getAttributes().isEnabled())
						{
							this.output.beginSimpleTag(HtmlElement.BOLD);
						}

						break;

					}
				case 20:
				case 21:
				case 22:
					{
						this.output.beginSimpleTag(HtmlElement.FONT);
						boolean resume = false;
						// Collect consecutive face, size and color entries into one font tag
						while (true)
						{
							if (nc.getType() == 22)
							{
								this.output.writeTagName(HtmlElement.FACE);
								if (nc.getAttributes().isList())
								{
									// A list operand writes several names joined by ", "; for
									// example entries named A and B give the face value "A, B".
									DirectoryEntryHandle entries = super.getTree().listOf(nc.getAttributes().getOperand()).copy();
									for (int i = 0; i < entries.getEntryCount(); i++)
									{
										String title = entries.getValueAt(i).getName();
										if (i != 0)
										{
											this.output.writeAttributeString(", ");
										}

										this.output.writeAttributeString(title);
									}
								}
								else
								{
									String title = super.getTree().fontOf(nc.getAttributes().getOperand()).getName();
									this.output.writeAttributeString(title);
								}
							}
							else if (nc.getType() == 21)
							{
								// Size has three forms: an absolute raw value mapped through
								// Attributes.toFontSize, a point size written as is, and a
								// relative step written with its sign. For example 2 becomes "+2"
								// and -1 stays "-1", while a step of 0 writes no size attribute at
								// all.
								if (nc.getAttributes().hasAbsoluteSize())
								{
									this.output.writeTagName(HtmlElement.SIZE);
									this.output.writeAttributeString(Integer.toString(Attributes.toFontSize(nc.getAttributes().getRawValue())));
								}
								else if (nc.getAttributes().hasPointSize())
								{
									this.output.writeTagName(HtmlElement.SIZE);
									this.output.writeAttributeString(Integer.toString(nc.getAttributes().getSizeValue()));
								}
								else if (nc.getAttributes().hasRelativeSize())
								{
									if (nc.getAttributes().getSizeValue() != 0)
									{
										this.output.writeTagName(HtmlElement.SIZE);

										if (nc.getAttributes().getSizeValue() > 0)
										{
											this.output.writeAttributeString("+" + Integer.toString(nc.getAttributes().getSizeValue()));
										}
										else
										{
											this.output.writeAttributeString(Integer.toString(nc.getAttributes().getSizeValue()));
										}
									}
								}
							}
							else if (nc.getType() == 20)
							{
								this.output.writeTagName(HtmlElement.COLOR);
								this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}", new Object[]{ nc.getAttributes().getColor().getRed(), nc.getAttributes().getColor().getGreen(), nc.getAttributes().getColor().getBlue() }));
							}
							else
							{
								resume = true;
								break;
							}
							if (!localList.hasNext())
							{
								break;
							}
							localList.next().skip(nc);
						}

						// Unlike writeInlineTags, running out of children here returns at once. A
						// child that is not a font kind sets resume, and the switch handles it on
						// the next pass without advancing.
						if (resume)
						{
							continue;
						}

						return;

					}
				default:
					{
						break;

					}
			}
			if (!localList.hasNext())
			{
				return;
			}

			localList.next().skip(nc);
		}
	}

	/**
	 * Puts the HR on its own line; the trailing line break is added only when the writer is at
	 * nesting depth 0.
	 */
	@Override
	protected void writeHorizontalLine(ElementNode parBlock, int childIndex)
	{
		this.output.writeLineBreakIfNotEmpty(true);

		this.output.beginSimpleTag(HtmlElement.HR);

		if (this.output.getNestingDepth() == 0)
		{
			this.output.writeLineBreakIfNotEmpty(true);
		}
	}

	/**
	 * Builds an IMG with src from property 49, width from 36 and height from 37. Without a handler
	 * the attributes go straight to the writer. With a handler they are pushed onto
	 * pendingElement, which is closed with close(true), processed and reset. The same Attributes
	 * object ps is refilled by copyTo for each property, so each isEmpty check reads the property
	 * just copied.
	 */
	@Override
	protected void writeImage(ElementNode parBlock, int childIndex)
	{
		if (this.postProcessor != null)
		{
			if (this.pendingElement == null)
			{
				this.pendingElement = new TagStack(this);
			}
			this.pendingElement.reopen(false, HtmlElement.IMG, false);
		}
		else
		{
			this.output.beginSimpleTag(HtmlElement.IMG);
		}

		Attributes ps = parBlock.getProperty(49);
		if (!ps.isEmpty())
		{
			String title = super.getTree().fontOf(ps.getOperand()).getName();
			if (this.postProcessor != null)
			{
				this.pendingElement.push(HtmlElement.SRC, title);
			}
			else
			{
				this.output.writeTagName(HtmlElement.SRC);
				this.output.writeAttributeString(title);
			}
		}

		parBlock.getProperty(36).copyTo(ps);
		if (!ps.isEmpty())
		{
			if (this.postProcessor != null)
			{
				this.pendingElement.push(HtmlElement.WIDTH, Integer.toString(ps.getDimension()));
			}
			else
			{
				this.output.writeTagName(HtmlElement.WIDTH);
				this.output.writeAttributeString(Integer.toString(ps.getDimension()));
			}
		}

		parBlock.getProperty(37).copyTo(ps);
		if (!ps.isEmpty())
		{
			if (this.postProcessor != null)
			{
				this.pendingElement.push(HtmlElement.HEIGHT, Integer.toString(ps.getDimension()));
			}
			else
			{
				this.output.writeTagName(HtmlElement.HEIGHT);
				this.output.writeAttributeString(Integer.toString(ps.getDimension()));
			}
		}

		if (this.postProcessor != null)
		{
			this.pendingElement.close(true);
			this.postProcessor.process(this.pendingElement, this.output);
			this.pendingElement.reset();
		}
		// Whichever path wrote the tag, a start tag the writer still holds open is closed here
		// before any further output.
		if (this.output.hasState())
		{
			this.output.closeStartTag();
		}
	}

	/**
	 * Writes a COL with an optional width from property 36 and an optional background color from
	 * property 25, then a line break.
	 */
	@Override
	protected void writeTableColumn(ElementNode parBlock, int childIndex)
	{
		this.output.beginSimpleTag(HtmlElement.COL);

		Attributes ps = parBlock.getProperty(36);
		if (!ps.isEmpty())
		{
			this.output.writeTagNameValue(HtmlElement.WIDTH, Integer.toString(ps.getDimension()));
		}

		ps = parBlock.getProperty(25);
		if (!ps.isEmpty())
		{
			this.output.writeTagName(HtmlElement.STYLE);
			if (!ps.isEmpty())
			{
				this.output.writeAttributeString("background-color: ");
				this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{ ps.getColor().getRed(), ps.getColor().getGreen(), ps.getColor().getBlue() }));
			}
		}

		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * Delegates to startParagraph with a copy of the node, so nested paragraphs get the same PRE,
	 * DIV and style handling as top-level ones.
	 */
	@Override
	protected boolean startNestedParagraph(ElementNode node, int index)
	{
		return this.startParagraph(node.copy(), index);
	}

	/**
	 * Opens the node's character formatting; endInline closes it through writeInlineTags.
	 */
	@Override
	protected boolean startInline(ElementNode node, int index)
	{
		this.pushFrame(node.copy());
		return true;
	}

	/**
	 * Opens an anchor with name from property 48 and href from property 46. On the handler path
	 * the decisions are read back after process. isSuppressed becomes the negated return value,
	 * and if the handler produced an open or a close tag, an entry holding the current depth and
	 * both flags is pushed for endHyperlink. Without a handler nothing is pushed, and endHyperlink
	 * writes a plain closing anchor.
	 */
	@Override
	protected boolean startHyperlink(ElementNode node, int index)
	{
		if (this.postProcessor != null)
		{
			if (this.pendingElement == null)
			{
				this.pendingElement = new TagStack(this);
			}
			this.pendingElement.reopen(false, HtmlElement.ANCHOR, false);
		}
		else
		{
			this.output.beginSimpleTag(HtmlElement.ANCHOR);
		}

		Attributes bs = node.getProperty(48);
		if (!bs.isEmpty())
		{
			String title = super.getTree().fontOf(bs.getOperand()).getName();
			if (this.postProcessor != null)
			{
				this.pendingElement.push(HtmlElement.NAME, title);
			}
			else
			{
				this.output.writeTagName(HtmlElement.NAME);
				this.output.writeAttributeString(title);
			}
		}

		node.getProperty(46).copyTo(bs);
		if (!bs.isEmpty())
		{
			String title = super.getTree().fontOf(bs.getOperand()).getName();
			if (this.postProcessor != null)
			{
				this.pendingElement.push(HtmlElement.HREF, title);
			}
			else
			{
				this.output.writeTagName(HtmlElement.HREF);
				if (title != null)
				{
					this.output.writeAttributeString(title);
				}
			}
		}

		boolean discard = false;
		if (this.postProcessor != null)
		{
			this.pendingElement.close(false);
			this.postProcessor.process(this.pendingElement, this.output);
			this.pendingElement.reset();
			boolean hasCloseTag = this.pendingElement.hasCloseTag();
			discard = this.pendingElement.isSuppressed();
			boolean hasOpenTag = this.pendingElement.hasOpenTag();
			if (hasOpenTag || hasCloseTag)
			{
				if (this.stateStack == null)
				{
					// The stack starts with 4 slots and doubles when full, so the fifth push grows
					// it to 8. Fields are assigned on the slot in place, so each slot must already
					// hold an entry.
					this.stateStack = (HtmlContentWriter.HtmlStateEntry[]) StructArrays.create(HtmlContentWriter.HtmlStateEntry.class, 4);
				}
				else if (this.stateStack.length == this.stateCount)
				{
					HtmlStateEntry[] newstack = (HtmlContentWriter.HtmlStateEntry[]) StructArrays.create(HtmlContentWriter.HtmlStateEntry.class, this.stateStack.length * 2);
					System.arraycopy(this.stateStack, 0, newstack, 0, this.stateCount);
					this.stateStack = newstack;
				}

				this.stateStack[this.stateCount].nestingLevel = this.lhs;
				this.stateStack[this.stateCount].hasOpenTag = hasOpenTag;
				this.stateStack[this.stateCount].hasCloseTag = hasCloseTag;
				this.stateCount++;
			}
		}

		if (this.output.hasState())
		{
			this.output.closeStartTag();
		}

		// The depth is raised even when the handler suppressed the element, which keeps it
		// balanced with the decrement in endHyperlink.
		this.lhs++;
		return !discard;
	}

	/**
	 * Opens the node's character formatting; endTextFormatting closes it through writeInlineTags.
	 */
	@Override
	protected boolean startTextFormatting(ElementNode node, int index)
	{
		this.pushFrame(node.copy());
		return true;
	}

	/**
	 * Opens OL when property 42 is present with an enum other than 1, and UL otherwise; endList
	 * repeats the same test to choose the closing tag. An OL gets a type from numberingTypes
	 * unless the enum is 2, and a start attribute when property 43 is present and not 1. Vertical
	 * margins are always set to zero, and background (25) and left and right margins (28, 29) are
	 * added when present. The list's own formatting opens last, inside the list tag.
	 */
	@Override
	protected boolean startList(ElementNode node, int index)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		Attributes pshd = node.getProperty(25);

		Attributes psil = node.getProperty(28);
		Attributes psir = node.getProperty(29);

		Attributes psib = node.getProperty(11);
		Attributes psln = node.getProperty(42);
		Attributes al = node.getProperty(43);

		boolean isNoList = false;
		if (!psln.isEmpty() && psln.getEnum() != 1)
		{
			this.output.beginSimpleTag(HtmlElement.OL);
		}
		else
		{
			this.output.beginSimpleTag(HtmlElement.UL);
			isNoList = true;
		}

		if (!psib.isEmpty())
		{
			this.output.writeTagNameValue(HtmlElement.DIR, psib.isEnabled() ? "rtl" : "ltr");
		}

		if (!isNoList && psln.getEnum() != 2)
		{
			this.output.writeTagNameValue(HtmlElement.TYPE, HtmlContentWriter.numberingTypes[psln.getEnum()]);
		}

		if (!isNoList && !al.isEmpty() && al.getIntValue() != 1)
		{
			this.output.writeTagNameValue(HtmlElement.START, Integer.toString(al.getIntValue()));
		}

		this.output.writeTagName(HtmlElement.STYLE);
		this.output.writeAttributeString("margin-top: 0pt; ");

		this.output.writeAttributeString("margin-bottom: 0pt; ");
		if (!pshd.isEmpty())
		{
			this.output.writeAttributeString("background-color: ");
			this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2};", new Object[]{ pshd.getColor().getRed(), pshd.getColor().getGreen(), pshd.getColor().getBlue() }));
		}

		if (!psil.isEmpty())
		{
			this.output.writeAttributeString("margin-left: ");
			this.output.writeAttributeString(Integer.toString(psil.getPoints()));
			this.output.writeAttributeString("pt; ");
		}

		if (!psir.isEmpty())
		{
			this.output.writeAttributeString("margin-right: ");
			this.output.writeAttributeString(Integer.toString(psir.getPoints()));
			this.output.writeAttributeString("pt; ");
		}

		this.output.writeLineBreakIfNotEmpty(true);
		this.pushFrame(node.copy());
		return true;
	}

	/**
	 * Opens LI with margin-top (30) and margin-bottom (31) in points when present, then the item's
	 * formatting; endListItem closes that formatting before the LI.
	 */
	@Override
	protected boolean startListItem(ElementNode node, int index)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.beginSimpleTag(HtmlElement.LI);
		Attributes psat = node.getProperty(30);
		Attributes psab = node.getProperty(31);
		if (!psat.isEmpty() || !psab.isEmpty())
		{
			this.output.writeTagName(HtmlElement.STYLE);
			if (!psat.isEmpty())
			{
				this.output.writeAttributeString("margin-top: ");
				this.output.writeAttributeString(Integer.toString(psat.getPoints()));
				this.output.writeAttributeString("pt; ");
			}

			if (!psab.isEmpty())
			{
				this.output.writeAttributeString("margin-bottom: ");
				this.output.writeAttributeString(Integer.toString(psab.getPoints()));
				this.output.writeAttributeString("pt; ");
			}
		}

		this.pushFrame(node.copy());
		return true;
	}

	/**
	 * Unrendered sections, groups, fields and objects write nothing and return true, and their end
	 * callbacks are empty.
	 */
	@Override
	protected boolean startUnrenderedSection(ElementNode node, int index)
	{
		return true;
	}

	@Override
	protected boolean startUnrenderedGroup(ElementNode node, int index)
	{
		return true;
	}

	@Override
	protected boolean startUnrenderedField(ElementNode node, int index)
	{
		return true;
	}

	@Override
	protected boolean startUnrenderedObject(ElementNode node, int index)
	{
		return true;
	}

	/**
	 * Opens a TABLE with border 1, an optional width (36) and direction (11), and a style that
	 * always collapses borders and adds margin-left (28) and background (25) when present. No
	 * formatting is pushed here, so endTable writes only the closing tag.
	 */
	@Override
	protected boolean startTable(ElementNode node, int index)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.beginSimpleTag(HtmlElement.TABLE);
		this.output.writeTagNameValue(HtmlElement.BORDER, "1");
		Attributes ps = node.getProperty(36);
		if (!ps.isEmpty())
		{
			this.output.writeTagNameValue(HtmlElement.WIDTH, Integer.toString(ps.getDimension()));
		}

		ps = node.getProperty(11);
		if (!ps.isEmpty())
		{
			this.output.writeTagNameValue(HtmlElement.DIR, ps.isEnabled() ? "rtl" : "ltr");
		}

		this.output.writeTagName(HtmlElement.STYLE);
		this.output.writeAttributeString("border:1 solid; border-collapse:collapse; ");

		Attributes psil = node.getProperty(28);
		Attributes pshd = node.getProperty(25);

		if (!psil.isEmpty() || !pshd.isEmpty())
		{
			if (!psil.isEmpty())
			{
				this.output.writeAttributeString("margin-left: ");
				this.output.writeAttributeString(Integer.toString(psil.getPoints()));
				this.output.writeAttributeString("pt; ");
			}

			if (!pshd.isEmpty())
			{
				this.output.writeAttributeString("background-color: ");
				this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{ pshd.getColor().getRed(), pshd.getColor().getGreen(), pshd.getColor().getBlue() }));
			}
		}

		this.output.writeLineBreakIfNotEmpty(true);
		return true;
	}

	/**
	 * The caption's formatting opens inside CAPTION, and endTableCaption closes it before the
	 * caption itself.
	 */
	@Override
	protected boolean startTableCaption(ElementNode node, int index)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.beginSimpleTag(HtmlElement.CAPTION);
		this.output.writeLineBreakIfNotEmpty(true);
		this.pushFrame(node.copy());
		return true;
	}

	/**
	 * endTableCell applies the same test on property 16, so a cell that opens no TD also closes
	 * none. Property 44 is written as colspan and property 45 as rowspan, each only when present
	 * and not 1; for example 3 in property 44 gives colspan 3.
	 */
	@Override
	protected boolean startTableCell(ElementNode node, int index)
	{
		Attributes u1 = node.getProperty(16);
		Attributes vertspan = node.getProperty(44);
		Attributes horizspan = node.getProperty(45);

		// Cells merged into a previous cell produce no output
		if (u1.isEmpty() || !u1.isEnabled())
		{
			this.output.writeLineBreakIfNotEmpty(true);
			this.output.beginSimpleTag(HtmlElement.TD);
			if (!vertspan.isEmpty() && vertspan.getIntValue() != 1)
			{
				this.output.writeTagNameValue(HtmlElement.COLSPAN, Integer.toString(vertspan.getIntValue()));
			}

			if (!horizspan.isEmpty() && horizspan.getIntValue() != 1)
			{
				this.output.writeTagNameValue(HtmlElement.ROWSPAN, Integer.toString(horizspan.getIntValue()));
			}

			Attributes ps = node.getProperty(25);
			if (!ps.isEmpty())
			{
				this.output.writeTagName(HtmlElement.STYLE);
				if (!ps.isEmpty())
				{
					this.output.writeAttributeString("background-color: ");
					this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{ ps.getColor().getRed(), ps.getColor().getGreen(), ps.getColor().getBlue() }));
				}
			}

			this.pushFrame(node.copy());
			// An empty cell gets "&nbsp;" so the TD has content.
			if (node.getOwner().isLeaf())
			{
				output.writeRawText("&nbsp;");
			}
		}

		return true;
	}

	/**
	 * Opens TR with an optional height (37) and background (25); rows push no formatting, so
	 * endTableRow writes only the closing tag.
	 */
	@Override
	protected boolean startTableRow(ElementNode node, int index)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.beginSimpleTag(HtmlElement.TR);
		Attributes ps = node.getProperty(37);
		if (!ps.isEmpty())
		{
			this.output.writeTagNameValue(HtmlElement.HEIGHT, Integer.toString(ps.getDimension()));
		}

		ps = node.getProperty(25);
		if (!ps.isEmpty())
		{
			this.output.writeTagName(HtmlElement.STYLE);
			if (!ps.isEmpty())
			{
				this.output.writeAttributeString("background-color: ");
				this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{ ps.getColor().getRed(), ps.getColor().getGreen(), ps.getColor().getBlue() }));
			}
		}

		this.output.writeLineBreakIfNotEmpty(true);
		return true;
	}

	/**
	 * Opens the run's formatting, then clears any space the writer was holding back; endTextRun
	 * first writes a pending newline and then closes the formatting.
	 */
	@Override
	protected boolean startTextRun(ElementNode node, int index)
	{
		this.pushFrame(node.copy());
		this.output.clearPendingSpace();
		return true;
	}

	/**
	 * Without property 50 the symbol is skipped: false is returned and nothing is written, not
	 * even formatting. Otherwise the name is looked up in the tree, the formatting is opened, and
	 * only the name's first character is written.
	 */
	@Override
	protected boolean startSymbol(ElementNode node, int index)
	{
		Attributes properties = node.getProperty(50);
		if (properties.isEmpty())
		{
			return false;
		}
		String title = super.getTree().fontOf(properties.getOperand()).getName();
		this.pushFrame(node.copy());
		// The first character of the name is written as a decimal character reference: 'A' becomes
		// "&#65;".
		String entityRef = com.aspose.email.ms.System.StringUtil.format("&#{0};", new Object[]{ (int) title.charAt(0) });

		this.output.writeRawText(entityRef);
		return true;
	}

	/**
	 * Any code page passed here ends the walk with an IllegalStateException.
	 */
	@Override
	void rejectDescriptor(com.aspose.email.private_.text.CodePage descriptor)
	{
		throw new java.lang.IllegalStateException();
	}

	/**
	 * Disposes the writer once and clears the field, so afterwards pendingWalk returns false and
	 * dispatchEvent does nothing; the base state is released last.
	 */
	@Override
	protected void releaseState(boolean all)
	{
		if (this.output != null)
		{
			if (this.output != null)
			{
				this.output.dispose();
			}

			this.output = null;
		}

		super.releaseState(all);
	}

	/**
	 * Reports the writer's canWrite state.
	 */
	@Override
	boolean isRunning()
	{
		return this.output.canWrite();
	}

	/**
	 * Writes the node's entries from getStart up to getEnd, dispatching on each entry's kind. Kind
	 * 8192 writes one line break per unit, with a BR only at nesting depth 0. Kinds 16384, 24576
	 * and 32768 write a tab indent, an indent or non-breaking spaces of the entry's length, and
	 * kind 40960 is character text. Other kinds write nothing but still advance the position.
	 */
	@Override
	protected boolean acceptDefault(ElementNode node, int index)
	{
		long rp = node.getStart();
		while (rp != node.getEnd())
		{
			PieceTable.TextPointer paraRun = super.getTree().entryAt(rp).duplicate();
			int paragraphLimit = paraRun.getLength();
			switch (paraRun.getType())
			{
				case 8192:
					{
						for (int count = paragraphLimit; count != 0; count--)
						{
							if (this.output.getNestingDepth() == 0)
							{
								this.output.beginSimpleTag(HtmlElement.BR);
							}
							this.output.writeLineBreakIfNotEmpty(false);
						}
						break;

					}
				case 16384:
					{
						this.output.writeTabIndent(paragraphLimit);
						break;

					}
				case 24576:
					{
						this.output.writeIndent(paragraphLimit);
						break;

					}
				case 32768:
					{
						this.output.writeNonBreakingSpaces(paragraphLimit);
						break;

					}
				case 40960:
					{
						// Link detection runs only outside any hyperlink (lhs 0) and for runs of
						// 11 to 4095 characters; any other text is written as is.
						if (this.lhs != 0 || paragraphLimit <= 10 || paragraphLimit >= 4096)
						{
							int[] pos = new int[]
							{ 0 };
							int[] currentPos = new int[]
							{ 0 };
							PieceTable.TextPointer[] paraRun1 = new PieceTable.TextPointer[]
							{ paraRun };
							this.writeRuns(pos, currentPos, paraRun1, paragraphLimit);
							paraRun = paraRun1[0];
						}
						else
						{
							// Only the first 10 characters go into the tree's scratch buffer. At
							// most 3 opening brackets or quotes are skipped, so the furthest
							// check, the colon of "mailto:" at lhs + 6, reads index 9 at most.
							char[] buffer = super.getTree().getScratch();
							paraRun.copyTo(0, buffer, 0, 10);

							int lhs = 0;
							while (lhs < 3 && (buffer[lhs] == '<' || buffer[lhs] == '"' || buffer[lhs] == '\'' || buffer[lhs] == '(' || buffer[lhs] == '['))
							{
								lhs++;
							}

							// Detect a leading URL, mail address or UNC path to write it as a hyperlink
							boolean isLink = false;
							boolean isHttp = false;
							boolean isFile = false;
							if (buffer[lhs] == '\\')
							{
								if (buffer[lhs + 1] == '\\' && Character.isLetterOrDigit(buffer[lhs + 2]))
								{
									isLink = true;
									isFile = true;
									isHttp = false;
								}
							}

							else
							{
								switch (buffer[lhs])
								{
									case 'h':
										{
											if (buffer[lhs + 1] == 't' && buffer[lhs + 2] == 't' && buffer[lhs + 3] == 'p')
											{
												if (buffer[lhs + 4] == ':' || buffer[lhs + 4] == 's' && buffer[lhs + 5] == ':')
												{
													isLink = true;
													isHttp = false;
													isFile = false;
												}
											}

											break;

										}
									case 'w':
										{
											if (buffer[lhs + 1] == 'w' && buffer[lhs + 2] == 'w' && buffer[lhs + 3] == '.')
											{
												isLink = true;
												isHttp = true;
												isFile = false;
											}

											break;

										}
									case 'm':
										{
											if (buffer[lhs + 1] == 'a' && buffer[lhs + 2] == 'i' && buffer[lhs + 3] == 'l' && buffer[lhs + 4] == 't' && buffer[lhs + 5] == 'o' && buffer[lhs + 6] == ':')
											{
												isLink = true;
												isHttp = false;
												isFile = false;
											}

											break;

										}
									case 'f':
										{
											if (buffer[lhs + 1] == 't' && buffer[lhs + 2] == 'p' && buffer[lhs + 3] == ':')
											{
												isLink = true;
												isHttp = false;
												isFile = false;
											}
											else if (buffer[lhs + 1] == 'i' && buffer[lhs + 2] == 'l' && buffer[lhs + 3] == 'e' && buffer[lhs + 4] == ':' && buffer[lhs + 5] == '/' && buffer[lhs + 6] == '/')
											{
												isLink = true;
												isHttp = false;
												isFile = false;
											}

											break;
										}
								}
							}

							int start = 0;
							if (isLink)
							{

								int end = 10 + paraRun.copyTo(10, buffer, 10, buffer.length - 10);
								while ((buffer[end - 1] == '>') || (buffer[end - 1] == '"') || (buffer[end - 1] == '\'')
										|| (buffer[end - 1] == ')') || (buffer[end - 1] == ']')
										|| (buffer[end - 1] == '.') || (buffer[end - 1] == ',') || (buffer[end - 1] == ';'))
								{
									end--;
								}

								// Skipped leading characters are written as plain text before the
								// anchor opens.
								if (lhs != 0)
								{
									this.output.writeRawChars(buffer, 0, lhs);
								}

								// The handler path repeats the startHyperlink and endHyperlink
								// steps in one place. The anchor text is written unless the
								// handler suppressed it, and the handler's open and close flags
								// then decide how the anchor is closed.
								if (this.postProcessor != null)
								{
									if (this.pendingElement == null)
									{
										this.pendingElement = new TagStack(this);
									}
									this.pendingElement.reopen(false, HtmlElement.ANCHOR, false);
									String pattern = new String(buffer, lhs, end - lhs);
									if (isHttp)
									{
										pattern = "http://" + pattern;
									}
									else if (isFile)
									{
										pattern = "file://" + pattern;
									}

									this.pendingElement.push(HtmlElement.HREF, pattern);
									this.pendingElement.close(false);
									this.postProcessor.process(this.pendingElement, this.output);
									this.pendingElement.reset();
									if (this.output.hasState())
									{
										this.output.closeStartTag();
									}

									// accept or reject text
									if (!this.pendingElement.isSuppressed())
									{
										this.output.writeRawChars(buffer, lhs, end - lhs);
									}

									if (this.pendingElement.hasCloseTag())
									{
										this.pendingElement.reopen(true, HtmlElement.ANCHOR, this.pendingElement.hasOpenTag());
										this.pendingElement.close(false);
										this.postProcessor.process(this.pendingElement, this.output);
										this.pendingElement.reset();
									}
									else if (!this.pendingElement.hasOpenTag())
									{
										this.output.writeEmptyTag(HtmlElement.ANCHOR);
									}
									if (this.output.hasState())
									{
										this.output.closeStartTag();
									}
								}
								else
								{
									this.output.beginSimpleTag(HtmlElement.ANCHOR);
									this.output.writeTagName(HtmlElement.HREF);
									if (isHttp)
									{
										this.output.writeAttributeString("http://");
									}
									else if (isFile)
									{
										this.output.writeAttributeString("file://");
									}

									this.output.writeAttributeText(buffer, lhs, end - lhs);
									this.output.closeStartTag();
									this.output.writeRawChars(buffer, lhs, end - lhs);
									this.output.writeEmptyTag(HtmlElement.ANCHOR);
								}

								// start becomes the offset just past the trimmed link. When
								// nothing was trimmed the run is finished and the switch is left,
								// since writeRuns would write at least one slice.
								start += end;
								if (start == paragraphLimit)
								{
									break;
								}
							}

							// Writing resumes at start, which is 0 when no link was found, so in
							// that case the whole run, any skipped brackets included, is written
							// here.
							int[] pos = new int[]
							{ lhs };
							int[] currentPos = new int[]
							{ start };
							PieceTable.TextPointer[] paraRun1 = new PieceTable.TextPointer[]
							{ paraRun };
							this.writeRuns(pos, currentPos, paraRun1, paragraphLimit);
							paraRun = paraRun1[0];
						}

						paraRun.copyInto(paraRun);
						break;

					}
				default:
					{
						break;

					}
			}

			// Both parts are masked to unsigned 32-bit values before the addition, so positions
			// past 2^31 - 1 stay positive in the long; the loop ends only on exact equality with
			// getEnd.
			rp = (rp & 0xFFFFFFFFL) + (paraRun.getAdvance() & 0xFFFFFFFFL);

		}

		return true;
	}

	/**
	 * Writes the closings for what startParagraph opens, following the same branch order. That is
	 * PRE, or ip DIVs (ip 2 closes two), or the DIV with its formatting closed outside it when
	 * getIndex is 0 and inside it otherwise. startParagraph and endNestedParagraph also call it to
	 * end a paragraph.
	 */
	@Override
	protected void onBeginBlock(ElementNode node, int index)
	{
		Attributes ib = node.getProperty(12);
		Attributes ip = node.getProperty(27);
		if (!ib.isEmpty() && ib.isEnabled())
		{
			this.output.writeEmptyTag(HtmlElement.PRE);
		}
		else if (!ip.isEmpty() && ip.getIntValue() != 0)
		{
			for (int i = 0; i < ip.getIntValue(); i++)
			{
				this.output.writeEmptyTag(HtmlElement.DIV);
			}
		}
		else
		{
			if (super.getIndex() != 0)
			{
				this.writeInlineTags(node.copy());
			}

			this.output.writeEmptyTag(HtmlElement.DIV);
			if (super.getIndex() == 0)
			{
				this.writeInlineTags(node.copy());
			}
		}

		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * Never reports a stopped state.
	 */
	@Override
	boolean isStopped()
	{
		return false;
	}

	/**
	 * Closes the root formatting and lets documentFrame write its trailing part. It then closes
	 * BODY and HTML for a full document, or the BodyFragment DIV for a fragment, matching what
	 * startDocument opened.
	 */
	@Override
	protected void onEndBlock(ElementNode node, int index)
	{
		this.writeInlineTags(node.copy());
		if (this.documentFrame != null)
		{
			if (this.documentFrame.hasTagStream())
			{
				this.documentFrame.process(false, this.output);
			}
		}

		if (!this.isFragment)
		{
			this.output.writeLineBreakIfNotEmpty(true);
			this.output.writeEmptyTag(HtmlElement.BODY);
			this.output.writeLineBreakIfNotEmpty(true);
			this.output.writeEmptyTag(HtmlElement.HTML);
		}
		else
		{
			this.output.writeLineBreakIfNotEmpty(true);
			this.output.writeEmptyTag(HtmlElement.DIV);
		}

		this.output.writeLineBreakIfNotEmpty(true);
	}

	@Override
	protected void onEndDocument(ElementNode node, int index)
	{
	}

	/**
	 * True only while the writer exists and itself has pending work.
	 */
	@Override
	public boolean pendingWalk()
	{
		return this.output != null && this.output.pendingWalk();
	}

	/**
	 * Forwards to the writer, and does nothing once releaseState has run.
	 */
	@Override
	public void dispatchEvent()
	{
		if (this.output != null)
		{
			this.output.dispatchEvent();
		}
	}

	/**
	 * Ends a nested paragraph with the same closings that onBeginBlock writes for a paragraph.
	 */
	@Override
	protected void endNestedParagraph(ElementNode cellNode, int mergedCellIndex)
	{
		this.onBeginBlock(cellNode.copy(), mergedCellIndex);
	}

	/**
	 * Prepares for another pass in this order: the writer, the base walker, documentFrame, and
	 * finally the hyperlink depth, which enables link detection again.
	 */
	@Override
	public void pushCurrent()
	{
		this.output.pushCurrent();
		super.pushCurrent();
		if (this.documentFrame != null)
		{
			this.documentFrame.reset();
		}

		this.lhs = 0;
	}

	@Override
	protected void endInline(ElementNode child, int childIndex)
	{
		this.writeInlineTags(child.copy());
	}

	/**
	 * Pops the state saved by startHyperlink only when its depth matches. Take an outer link
	 * recorded at depth 0 and an unrecorded inner link at depth 1: ending the inner link gives lhs
	 * 1, the top entry holds 0, so nothing is popped and a plain closing anchor is written. With a
	 * close flag the handler writes the closing; with only an open flag nothing is written here.
	 */
	@Override
	protected void endHyperlink(ElementNode child, int childIndex)
	{
		this.lhs--;
		boolean hasOpenTag = false;
		boolean hasCloseTag = false;
		if (this.stateCount != 0 && this.stateStack[this.stateCount - 1].nestingLevel == this.lhs)
		{
			this.stateCount--;
			hasOpenTag = this.stateStack[this.stateCount].hasOpenTag;
			hasCloseTag = this.stateStack[this.stateCount].hasCloseTag;
		}

		if (hasCloseTag)
		{
			// A close flag can only come from an entry pushed on the handler path, so
			// pendingElement and postProcessor are both set here.
			this.pendingElement.reopen(true, HtmlElement.ANCHOR, hasOpenTag);
			this.pendingElement.close(false);
			this.postProcessor.process(this.pendingElement, this.output);
			this.pendingElement.reset();
		}
		else if (!hasOpenTag)
		{
			this.output.writeEmptyTag(HtmlElement.ANCHOR);
		}
		if (this.output.hasState())
		{
			this.output.closeStartTag();
		}
	}

	@Override
	protected void endTextFormatting(ElementNode child, int childIndex)
	{
		this.writeInlineTags(child.copy());
	}

	/**
	 * Closes the list's formatting before the list tag, then repeats startList's test on property
	 * 42 to choose between OL and UL.
	 */
	@Override
	protected void endList(ElementNode parGroupR, int subBlockNumber)
	{
		this.writeInlineTags(parGroupR.copy());

		Attributes psln = parGroupR.getProperty(42);
		this.output.writeLineBreakIfNotEmpty(true);
		if (!psln.isEmpty() && psln.getEnum() != 1)
		{
			this.output.writeEmptyTag(HtmlElement.OL);
		}
		else
		{
			this.output.writeEmptyTag(HtmlElement.UL);
		}

		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * Closes the writer only when the base walk returns true; on false the writer stays open and
	 * false is passed on.
	 */
	@Override
	public boolean walk()
	{
		if (!super.walk())
		{
			return false;
		}
		this.output.close();
		return true;
	}

	/**
	 * Closes the item's formatting, then the LI, then ends the line.
	 */
	@Override
	protected void endListItem(ElementNode pG, int blockNumber)
	{
		this.writeInlineTags(pG.copy());
		this.output.writeEmptyTag(HtmlElement.LI);
		this.output.writeLineBreakIfNotEmpty(true);
	}

	@Override
	protected void endUnrenderedSection(ElementNode pG, int blockNumber)
	{
	}

	@Override
	protected void endUnrenderedGroup(ElementNode pG, int blockNumber)
	{
	}

	@Override
	protected void onBeginDocument(ElementNode textBlock, int childIndex)
	{
	}

	@Override
	protected void endUnrenderedObject(ElementNode localException, int paragraphNumber)
	{
	}

	/**
	 * Writes only the TABLE closing, because startTable pushed no formatting.
	 */
	@Override
	protected void endTable(ElementNode txbxTbl, int offset)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.writeEmptyTag(HtmlElement.TABLE);
		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * Closes the caption's formatting inside CAPTION before closing the caption.
	 */
	@Override
	protected void endTableCaption(ElementNode sprm, int cell)
	{
		this.writeInlineTags(sprm.copy());
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.writeEmptyTag(HtmlElement.CAPTION);
		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * The same property 16 test as in startTableCell decides whether anything is closed, so merged
	 * cells stay silent at both ends.
	 */
	@Override
	protected void endTableCell(ElementNode node, int index)
	{
		Attributes u1 = node.getProperty(16);
		if (u1.isEmpty() || !u1.isEnabled())
		{
			this.writeInlineTags(node.copy());

			this.output.writeEmptyTag(HtmlElement.TD);
			this.output.writeLineBreakIfNotEmpty(true);
		}

		node.getProperty(25);
	}

	@Override
	protected void endTableRow(ElementNode cell, int position)
	{
		this.output.writeLineBreakIfNotEmpty(true);
		this.output.writeEmptyTag(HtmlElement.TR);
		this.output.writeLineBreakIfNotEmpty(true);
	}

	/**
	 * A pending newline is written before the closing formatting tags of the run.
	 */
	@Override
	protected void endTextRun(ElementNode line, int position)
	{
		this.output.writeNewlineIfPending();
		this.writeInlineTags(line.copy());
	}

	/**
	 * Closes the formatting that startSymbol opened for a symbol that has a name.
	 */
	@Override
	protected void endSymbol(ElementNode frame, int frameNumber)
	{
		this.writeInlineTags(frame.copy());
	}

	/**
	 * Opens PRE when property 12 is enabled, ip DIVs when property 27 is not zero, and otherwise
	 * one DIV. That DIV gets a direction and a style built from margins (28 left, 29 right, 30
	 * top, 31 bottom), padding (32 left, 33 right), text-indent (24), alignment (23) and
	 * background (25). When getIndex is 0 it gets class PlainText and its formatting opens before
	 * the DIV; otherwise the formatting opens inside it. onBeginBlock mirrors each branch.
	 */
	@Override
	protected boolean startParagraph(ElementNode paragraph, int currentPos)
	{

		this.output.writeLineBreakIfNotEmpty(true);

		Attributes ib = paragraph.getProperty(12);
		Attributes ip = paragraph.getProperty(27);
		if (!ib.isEmpty() && ib.isEnabled())
		{
			this.output.beginSimpleTag(HtmlElement.PRE);
		}
		else if (!ip.isEmpty() && ip.getIntValue() != 0)
		{
			for (int i = 0; i < ip.getIntValue(); i++)
			{
				this.output.beginSimpleTag(HtmlElement.DIV);
			}
		}
		else
		{
			if (super.getIndex() == 0)
			{
				this.pushFrame(paragraph.copy());
			}

			this.output.beginSimpleTag(HtmlElement.DIV);
			if (super.getIndex() == 0)
			{
				this.output.writeTagNameValue(HtmlElement.CLASS, "PlainText");
			}

			Attributes psat = paragraph.getProperty(30);
			Attributes psab = paragraph.getProperty(31);
			Attributes psir = paragraph.getProperty(28);
			Attributes psil = paragraph.getProperty(29);
			Attributes psfr = paragraph.getProperty(32);
			Attributes psfl = paragraph.getProperty(33);
			Attributes pshi = paragraph.getProperty(24);
			Attributes psja = paragraph.getProperty(23);
			Attributes pshd = paragraph.getProperty(25);
			Attributes psib = paragraph.getProperty(11);
			if (!psib.isEmpty())
			{
				this.output.writeTagNameValue(HtmlElement.DIR, psib.isEnabled() ? "rtl" : "ltr");
			}

			if (!psat.isEmpty() || !psab.isEmpty() || !psir.isEmpty() || !psil.isEmpty() || !psfr.isEmpty() || !psfl.isEmpty() || !pshi.isEmpty() || !psja.isEmpty() || !pshd.isEmpty())
			{
				this.output.writeTagName(HtmlElement.STYLE);
				if (!psat.isEmpty())
				{
					this.output.writeAttributeString("margin-top: ");
					this.output.writeAttributeString(Integer.toString(psat.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!psab.isEmpty())
				{
					this.output.writeAttributeString("margin-bottom: ");
					this.output.writeAttributeString(Integer.toString(psab.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!psir.isEmpty())
				{
					this.output.writeAttributeString("margin-left: ");
					this.output.writeAttributeString(Integer.toString(psir.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!psil.isEmpty())
				{
					this.output.writeAttributeString("margin-right: ");
					this.output.writeAttributeString(Integer.toString(psil.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!psfr.isEmpty())
				{
					this.output.writeAttributeString("padding-left: ");
					this.output.writeAttributeString(Integer.toString(psfr.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!psfl.isEmpty())
				{
					this.output.writeAttributeString("padding-right: ");
					this.output.writeAttributeString(Integer.toString(psfl.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				if (!pshi.isEmpty())
				{
					this.output.writeAttributeString("text-indent: ");
					this.output.writeAttributeString(Integer.toString(pshi.getPoints()));
					this.output.writeAttributeString("pt; ");
				}

				// Alignment values outside AlignTable.ALIGNMENTS are left out of the style.
				if (!psja.isEmpty() && psja.getEnum() < AlignTable.ALIGNMENTS.length)
				{
					this.output.writeAttributeString("text-align: ");
					this.output.writeAttributeString(AlignTable.ALIGNMENTS[psja.getEnum()].cssValue);
					this.output.writeAttributeString("; ");
				}

				if (!pshd.isEmpty())
				{
					this.output.writeAttributeString("background-color: ");
					this.output.writeAttributeString(com.aspose.email.ms.System.StringUtil.format("#{0:X2}{1:X2}{2:X2};", new Object[]{ pshd.getColor().getRed(), pshd.getColor().getGreen(), pshd.getColor().getBlue() }));
					this.output.writeAttributeString(" ");
				}

			}

			if (super.getIndex() != 0)
			{
				this.pushFrame(paragraph.copy());
			}

		}

		// A paragraph whose owner is a leaf gets a non-breaking space, so the element has content.
		if (paragraph.getOwner().isLeaf())
		{
			output.writeChar('\u00a0');
		}
		else if (ElementNode.hasChildAt(paragraph.getOwner(), paragraph.getChildIndex()) && paragraph.getOwner().getType() == 30)
		{
			ElementNode textRun = paragraph.getOwner().getNode();
			// A block holding a single entry of this kind is written as an empty paragraph
			if ((textRun.getStart() & 0xFFFFFFFFL) + 1L == (0xFFFFFFFFL & textRun.getEnd()) && super.getTree().entryAt(textRun.getStart()).getType() == 24576)
			{
				// In this case the paragraph is written completely here, with its closings coming
				// from onBeginBlock, before false is returned.
				this.output.writeChar('\u00a0');
				this.onBeginBlock(paragraph.copy(), currentPos);
				return false;
			}
		}
		return true;
	}

	/**
	 * For a full document writes HTML and HEAD, the head content, the HEAD closing and BODY; for a
	 * fragment it writes a DIV of class BodyFragment instead. documentFrame then writes its
	 * leading part when in write mode. The root formatting opens last and is closed by onEndBlock.
	 */
	@Override
	protected boolean startDocument(ElementNode root, int currentPos)
	{
		if (!this.isFragment)
		{
			this.output.beginSimpleTag(HtmlElement.HTML);

			if (this.postProcessor != null)
			{
				if (this.pendingElement == null)
				{
					this.pendingElement = new TagStack(this);
				}
				this.pendingElement.reopen(false, HtmlElement.HEAD, false);
			}
			else
			{
				this.output.beginSimpleTag(HtmlElement.HEAD);
			}

			boolean hasCloseTag = false;
			boolean discard = false;
			boolean hasOpenTag = false;

			// On the handler path, suppression drops the head content, and the open and close
			// flags decide who writes the HEAD closing, the same way as in endHyperlink.
			if (this.postProcessor != null)
			{
				this.pendingElement.close(false);
				this.postProcessor.process(this.pendingElement, this.output);
				this.pendingElement.reset();
				hasCloseTag = this.pendingElement.hasCloseTag();
				discard = this.pendingElement.isSuppressed();
				hasOpenTag = this.pendingElement.hasOpenTag();
			}

			// accept or reject text
			if (!discard)
			{
				// A charset meta is written only for a raw writer, naming the code page of the
				// writer's encoding.
				if (this.output.isRawWriter())
				{
					this.output.beginSimpleTag(HtmlElement.META);
					this.output.writeTagNameValue(HtmlElement.HTTP_EQUIV, "Content-Type");
					this.output.writeTagName(HtmlElement.CONTENT);
					this.output.writeAttributeString("text/html; charset=");
					this.output.writeAttributeString(CodePage.forCodePage(this.output.getInternalEncoding().getCodePage()).getName());
					this.output.writeLineBreakIfNotEmpty(true);
				}
				this.output.beginSimpleTag(HtmlElement.META);
				this.output.writeLineBreakIfNotEmpty(true);
				if (super.getTitle() != null)
				{
					// Replacing ">" with "&gt;" keeps a "-->" inside the title from ending the
					// comment early.
					this.output.writeRawText("<!-- " + super.getTitle().replace(">", "&gt;") + " -->");
					this.output.writeLineBreakIfNotEmpty(true);
				}
			}
			if (hasCloseTag)
			{
				this.pendingElement.reopen(true, HtmlElement.HEAD, hasOpenTag);
				this.pendingElement.close(false);
				this.postProcessor.process(this.pendingElement, this.output);
				this.pendingElement.reset();
			}
			else if (!hasOpenTag)
			{
				this.output.writeEmptyTag(HtmlElement.HEAD);
				this.output.writeLineBreakIfNotEmpty(true);
			}

			this.output.beginSimpleTag(HtmlElement.BODY);
		}
		else
		{
			this.output.beginSimpleTag(HtmlElement.DIV);
			this.output.writeTagNameValue(HtmlElement.CLASS, "BodyFragment");
		}

		this.output.writeLineBreakIfNotEmpty(true);
		if (this.documentFrame != null)
		{
			if (this.documentFrame.isWriteMode())
			{
				this.documentFrame.process(true, this.output);
			}
		}

		this.pushFrame(root.copy());
		return true;
	}

	/**
	 * Unsupported elements write nothing and return false, and their end callback is empty.
	 */
	@Override
	protected boolean startUnsupportedElement(ElementNode rootNode, int childNumber)
	{
		return false;
	}

	@Override
	protected void endUnsupportedElement(ElementNode tagEx, int rootChild)
	{
	}

	@Override
	protected void endUnrenderedMarker(ElementNode bookmark, int rootChild)
	{
	}
}
