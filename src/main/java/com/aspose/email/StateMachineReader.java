/*
 * Turns the group, keyword and text records of a BiffStreamReader into calls on DecodeOptions:
 * text, spaces, line breaks, links, images and symbols. Each discard call reads one action code,
 * and runAction dispatches it: one code opens a nesting level, one closes it, one handles
 * keywords, one handles text and one ends the document. A StateStack keeps a state value and a
 * flag for each level. Keyword handling sets them, text handling reads them, and processToken
 * emits what was collected when a level closes. A level can be marked, and then everything inside
 * it is ignored until it closes.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.java.Struct;

class StateMachineReader extends AbstractOptionalOperations implements IDisposable {
    private StateStack stack;
  private BiffStreamReader source;
  private Filter filter;
  private KeywordMatcher lineBuffer;

  private DecodeOptions writer;
  private TokenBuffer tokenBuffer;
    /**
     * True while a link begun with startLink is open; it is set only after lineBuffer exists, so
     * lineBuffer is non-null whenever this is true.
     */
    private boolean pendingFlush;
    private boolean linkPending;
    private boolean started;
    private boolean skipText;
    private boolean inBlock;
    private boolean suppressNext;

    private boolean done;
    private int offsetA;
    private int offsetB;
    private boolean isFinal;
    private String pendingValue;

    /**
     * hasValue and pendingValue hold a picture target found in state 16 until the enclosing
     * state-14 level closes and writes it.
     */
    private boolean hasValue;

    StateMachineReader(BiffStreamReader source, DecodeOptions options, Filter filter, boolean scanning, DataSource output, boolean strictMode, int bufferSize) {
        tokenBuffer = new TokenBuffer();
        stack = new StateStack();
        isFinal = scanning;
        writer = options;
        this.source = source;
        this.filter = filter;
        // This sized stack replaces the default one made above; it starts at depth 0 with top
        // value 0, the state in which emitTokens writes text.
        stack = new StateStack(128);
    }

    /**
     * Runs as a level closes, before its pop, and acts on that level's state value. peekTop gives
     * the enclosing level's value, so a level with the same state as its parent is skipped and
     * only the outermost one acts.
     */
    private void processToken() {
    CharSegment builder = new CharSegment();
    switch (stack.topValue()) {
      case 15:
        return;
      case 14: {
        if (stack.peekTop() == 14)
            return;
        suppressNext = false;
        // With no picture collected, closing the level ends any open link, using endAutoLink when
        // lineBuffer reports a match.
        if (!hasValue) {
            if (pendingFlush) {
                if (!lineBuffer.isMatched())
                    writer.endLink();
                else
                    writer.endAutoLink();
                pendingFlush = false;
            }
            return;
        }

        Attributes attributes1 = new Attributes(LengthUnit.DEFAULT, offsetA);
        Attributes attributes2 = new Attributes(LengthUnit.DEFAULT, offsetB);
        // The offsets are passed offsetB first, then offsetA; a null or empty target writes
        // nothing but is still cleared.
        if (pendingValue != null)
            if (pendingValue.length() != 0)
                writer.writeImage(pendingValue, null, attributes2.format(), attributes1.format());
        hasValue = false;
        pendingValue = null;
        return;
      }

      case 16: {
        if (stack.peekTop() != 14)
            return;
        // One-element arrays serve as out-parameters for the CodePages parsers, and after each
        // call the results are copied back into tokenBuffer and builder.
        TokenBuffer[] chars2 = { tokenBuffer };
        boolean[] emptyFlags = { false };
        CharSegment[] chars3 = { builder };
        // isComplete is true when the collected text did not parse as a link; the picture parser
        // and then the symbol parser are tried instead.
        boolean isComplete = !CodePages.tryParseLink(chars2, emptyFlags, chars3);
        chars2[0].copyTo(tokenBuffer);
        boolean isEmpty = emptyFlags[0];
        chars3[0].copyTo(builder);

        if (isComplete) {
            chars2[0] = tokenBuffer;
            chars3[0] = builder;
            boolean isPicture = CodePages.tryParsePicture(chars2, chars3);
            chars2[0].copyTo(tokenBuffer);
            chars3[0].copyTo(builder);

            if (isPicture) {
                builder.trim();
                if (builder.length() != 0) {
                    String txs = builder.toString();
                    // Spaces become %20, so a target "my file.png" is stored as "my%20file.png";
                    // the picture is written later, when the state-14 level closes.
                    if (txs.indexOf(' ') != -1)
                        txs = txs.replace(" ", "%20");
                    hasValue = true;
                    pendingValue = txs;
                    offsetA = offsetB = 0;
                }
            } else {
                chars2[0] = tokenBuffer;
                byte[] bytes = {0};
                char[] chars = {'\0'};
                short[] shorts = {0};
                boolean isSymbol = CodePages.tryParseSymbol(chars2, bytes, chars, shorts);
                chars2[0].copyTo(tokenBuffer);
                if (isSymbol) {
                    writer.writeSymbol(chars[0], bytes[0]);
                    // suppressNext makes the next group that starts with keyword 268 at this level
                    // be marked instead of switching to state 15.
                    suppressNext = true;
                }
            }
        } else if (!isEmpty) {
          // A new link first closes the one still open, choosing endAutoLink or endLink by whether
          // lineBuffer matched.
          if (pendingFlush) {
            if (!lineBuffer.isMatched())
              writer.endLink();
            else
              writer.endAutoLink();
            pendingFlush = false;
            lineBuffer.reset();
          }
          builder.trim();
          if (builder.length() != 0) {
            String txs = builder.toString();
            if (txs.indexOf(' ') != -1)
              txs = txs.replace(" ", "%20");
            // The link stays open until a line-break keyword, a new link or the close of a
            // state-14 level ends it.
            writer.startLink(txs);
            pendingFlush = true;
                  if (lineBuffer == null)
                      lineBuffer = new KeywordMatcher();
                  lineBuffer.begin(txs);
          }
        }
        // The buffer is cleared whether or not anything parsed, so text collected in one level is
        // not seen by the next.
        tokenBuffer.clear();
        return;
      }

      case 27: {
        // An image without a target is written only for the outermost state-27 level, and only
        // when no picture target is pending.
        if (stack.peekTop() == 27 || hasValue)
          return;
        Attributes attributes = new Attributes(LengthUnit.DEFAULT, offsetA);
        Attributes attributes2 = new Attributes(LengthUnit.DEFAULT, offsetB);
        writer.writeImage(null, null, attributes2.format(), attributes.format());
        return;
      }
    }


  }

  /**
   * The document header, and the filter's header when it has one, is written on the first action
   * of any code, including 0 and 6, which do nothing else.
   */
  private void runAction(int action) {
    if (!started) {
      writer.beginDocument();
      if (filter != null && filter.hasHeader())
        filter.processMessage(true, writer);
      started = true;
    }
    switch (action) {
      case 2:
        endToken();
        return;
      case 4:
        onStart(source.getRecordWriter());
        return;
      case 5:
        scanTokens(source.getRecordWriter());
        return;
      case 3:
        rewind();
        return;
      case 7:
        emitTokens(source.getRecordWriter());
        return;
      case 1:
        finishSection();
        return;
      case 0:
        return;
      case 6:
        return;
    }

  }

  private void onStart(ParseNode reader) {
  }

  /**
   * While a mark is set, only depth is raised, so rewind can count back to the marked level.
   * Otherwise a level is pushed that shares its parent's entry, and inBlock lets the next keyword
   * run decide the new level's state.
   */
  private void endToken() {
    if (stack.mark != 0)
      ++stack.depth;
    else {
      stack.push();
      inBlock = true;
      skipText = false;
    }
  }

  private void scanTokens(ParseNode reader) {
    if (stack.mark != 0 && stack.depth >= stack.mark)
      return;
      ParseNode.RunCursor reader2 = reader.runCursor();
      while (reader2.hasMoreRuns()){
          ElementCursor elementCursor = reader2.asCursor().copy();
          if(inBlock) {
              // Keyword 1 at the start of a level sets skipText and keeps inBlock, so the keyword
              // after it still counts as the first one.
              if (elementCursor.getCode() == 1) {
                  skipText = true;
                  continue;
              }
              inBlock = false;
              // The first keyword of a group decides whether the group is skipped.
              switch (elementCursor.getCode()) {
                  case 15:
                  case 24:
                  case 200:
                  case 245:
                  case 314:
                      stack.mark();
                      return;
                  // Keyword 29 moves a level in state 0 or 15 to state 14, and the rest of the run
                  // is ignored.
                  case 29:
                      if (stack.topValue() == 0 || stack.topValue() == 15)
                          stack.setTop((short) 14);
                      return;
                  // Keyword 49 starts state 27 with both offsets reset, then reaches the second
                  // switch with the same keyword.
                  case 49:
                      if (stack.topValue() != 0 && stack.topValue() != 15) {
                          stack.mark();
                          return;
                      }
                      stack.setTop((short) 27);
                      offsetB = 0;
                      offsetA = 0;
                      break;
                  // Keywords 174 and 251 go on to the next run when the level's state is not 0,
                  // and mark the level when it is 0.
                  case 174:
                  case 251:
                      if (stack.topValue() != 0)
                          continue;
                      stack.mark();
                      return;
                  // Keyword 305 is accepted only in state 14, where state 16 makes emitTokens
                  // collect text for processToken.
                  case 305:
                      if (stack.topValue() == 14) {
                          stack.setTop((short) 16);
                          continue;
                      }
                      stack.mark();
                      return;
                  case 268:
                      if (stack.topValue() == 14 && !suppressNext) {
                          stack.setTop((short) 15);
                          continue;
                      }
                      suppressNext = false;
                      stack.mark();
                      return;
                  default:
                      // After keyword 1, any first keyword not handled above marks the level.
                      if (skipText) {
                          stack.mark();
                          return;
                      }
                      break;
              }
          }

          switch (elementCursor.getCode()) {
              // Keywords 40 and 67 both close an open link, set linkPending and write a line
              // break; keyword 47 writes only the break.
              case 40:
                  linkPending = true;
                  if (pendingFlush) {
                      if (!lineBuffer.isMatched())
                          writer.endLink();
                      else
                          writer.endAutoLink();
                      pendingFlush = false;
                      lineBuffer.reset();
                  }
                  // falls through
              case 47:
                  writer.writeLineBreak();
                  break;
              case 67:
                  linkPending = true;
                  if (pendingFlush) {
                      if (!lineBuffer.isMatched())
                          writer.endLink();
                      else
                          writer.endAutoLink();
                      pendingFlush = false;
                      lineBuffer.reset();
                  }
                  writer.writeLineBreak();
                  break;
              case 70:
                  if (elementCursor.getValue() > 0)
                      elementCursor.getValue();
                  break;
              case 135:
                  // The flag of the current level makes emitTokens drop text in states 0 and 15.
                  stack.setFlag(elementCursor.getValue() != 0);
                  break;
              case 141:
                  // A value of 75 or more flushes the writer only after keyword 40 or 67 has set
                  // linkPending.
                  if (elementCursor.getValue() >= 75)
                      if (linkPending)
                          writer.flushPending();
                  break;
              case 118:
              case 125:
                  writer.writeSpaces(1);
                  break;
              case 153:
                  // Keywords 153 and 6 record offsetB and offsetA only in state 27, and
                  // processToken later passes them to writeImage.
                  if (stack.topValue() == 27)
                      offsetB = elementCursor.getValue();
                  break;
              case 6:
                  if (stack.topValue() == 27)
                      offsetA = elementCursor.getValue();
                  break;
          }
      }
  }

  /**
   * Inside a marked region, a close only lowers depth until the marked level itself closes. That
   * close clears the mark and is then handled like any other. With mark 2 and depth 4, two closes
   * bring depth to 2, and the third clears the mark, runs processToken and pops.
   */
  private void rewind() {
    if (stack.mark != 0) {
      if (stack.depth != stack.mark) {
        --stack.depth;
        return;
      }
      stack.mark = 0;
    }
    inBlock = false;
    // At depth 0 no level is open, so nothing is processed or popped.
    if (stack.depth <= 0)
      return;
    processToken();
    stack.pop();
  }

  private void emitTokens(ParseNode reader) {
    if (stack.mark != 0 && stack.depth >= stack.mark)
      return;

    // In states 0 and 15, text goes to the writer unless the level's flag is set. State 16
    // collects text into tokenBuffer with a limit of 4096 per call. The other states only clear
    // inBlock.
    switch (stack.topValue()) {
      case 0:
        if (stack.getFlag())
          return;
        reader.tokenCursor().emitTokens(writer, isFinal);
        return;
      case 14:
        inBlock = false;
        return;
      case 15:
        // Inside an open link, the read cursor is drained into lineBuffer and reset before the
        // token cursor writes the text.
        if (pendingFlush && lineBuffer.isActive()) {
            reader.readCursor().drainTo(lineBuffer);
            reader.readCursor().reset();
        }
        if (stack.getFlag())
          return;
        reader.tokenCursor().emitTokens(writer, isFinal);
        return;
      case 16:
        inBlock = false;
        tokenBuffer.appendFromReader(reader, 4096);
        return;
      case 27:
        inBlock = false;
        return;
      default:
        inBlock = false;
        return;
    }
  }

  private void finishSection() {
    writer.flushPending();
    if (filter != null && filter.hasFooter())
      filter.processMessage(false, writer);
    writer.endDocument();
    // Once done is set, discard does nothing and canWrite returns true.
    done = true;
  }

  @Override
  public void dispose() {
    if (source != null) {
      if (source instanceof IDisposable)
        ((IDisposable)(Object) source).dispose();
    }
    if (writer != null) {
      if (writer != null)
        writer.dispose();
    }
    source = null;
    writer = null;
    GC.suppressFinalize(this);
  }

  @Override
  public boolean canWrite() {
    // Each call advances one action until the end action has run.
    if (!done)
      discard();
    return done;
  }

  @Override
  public void discard() {
    if (done)
      return;
    runAction(source.readNext());
  }

  // Stack of parser states; entries are copied only when a state changes inside a shared level.
  static class StateStack extends Struct {
        /**
         * depth counts open levels, and mark is the depth of the marked level, or 0. top is the
         * current entry, and its state counts how many levels share it. entries and count hold the
         * saved entries of outer levels.
         */
        int depth;
        StateEntry top;
        int mark;
        private StateEntry[] entries;
        private int count;

    @Override
    public boolean equals(Object o) {
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o))
            return false;
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o))
            return true;
        if (!(o instanceof StateStack))
            return false;
        return matchesState((StateStack)(o));
    }

    private boolean matchesState(StateStack state) {
        if (state.depth != this.depth)
            return false;
        if (state.mark != this.mark)
            return false;
        if (!com.aspose.email.ms.System.ObjectUtils.areEqual(state.top, this.top))
            return false;
        if (!com.aspose.email.ms.System.ObjectUtils.areEqual(state.entries, this.entries))
            return false;
        if (state.count != this.count)
            return false;
        return true;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((StateStack) value);
    }

    public StateStack() {
      top = new StateEntry();
    }

    StateStack(int capacity) {
      depth = 0;
      mark = 0;
      top = new StateEntry();
      entries = (StateEntry[]) ArrayHelper.newArray(StateEntry.class, capacity);
      count = 0;
      top.state = 1;
      top.value = 0;
    }

    short peekTop() {
      // When top belongs to this level alone, the enclosing value is the last saved entry; when
      // top is shared, the enclosing level has top's own value.
      return (top.state <= 1 && depth != 0 ? entries[count - 1] : top).value;
    }

    /**
     * Depth never drops below 1 here. For example, at depth 2 with saved entries {1,0},{1,14} and
     * top {1,16}, pop copies {1,14} back into top, leaving count 1 and depth 1.
     */
    void pop() {
      if (depth <= 1)
        return;
      top.state--;
      if (top.state == 0)
        entries[--count].copyTo(top);
      --depth;
    }

    void mark() {
      mark = depth;
    }

    void ensureCopied() {
      if (top.state > 1)
        grow();
    }

    /**
     * A new level shares the current top, and raising top.state records the extra sharer; no copy
     * is made until the level changes a value.
     */
    void push() {
      ++depth;
      ++top.state;
    }

    /**
     * An unchanged value leaves sharing intact; a change first detaches top from its outer sharers
     * through ensureCopied.
     */
    void setTop(short value) {
      if (value == top.value)
        return;
      ensureCopied();
      top.value = value;
    }

    void setFlag(boolean flag) {
      if (flag == top.flag)
        return;
      ensureCopied();
      top.flag = flag;
    }

    /**
     * Saves top for the outer levels with its share count lowered by one, then leaves top owned by
     * the current level; a full array doubles, for example 128 to 256.
     */
    private void grow() {
      if (count == entries.length) {
          StateEntry[] array2 = (StateEntry[]) ArrayHelper.newArray(StateEntry.class,count * 2);

          ArrayHelper.copy(entries, 0, array2, 0, count);
          entries = array2;
      }
      top.copyTo(entries[count]);
      --entries[count].state;
      ++count;
      top.state = 1;
    }

    public StateStack copy() {
    StateStack stateStack = new StateStack();
    copyTo(stateStack);
    return stateStack;
  }

  /**
   * The entries array is shared with dest rather than duplicated; only top is copied field by
   * field.
   */
  public void copyTo(StateStack dest) {
    dest.depth = depth;
    dest.mark = mark;
    top.copyTo(dest.top);
    dest.entries = entries;
    dest.count = count;
  }

    short topValue() {
        return top.value;
    }

    boolean getFlag() {
        return top.flag;
    }

        /**
         * state is the number of levels sharing this entry, value is the level's state code, and
         * flag suppresses text in emitTokens.
         */
        static class StateEntry extends Struct {
            short state;
            short value;
            boolean flag;

            public StateEntry() {
            }

            @Override
            public Object clone() {
                return copy();
            }

            @Override
            public boolean equals(Object o) {
                if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o))
                    return false;
                if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o))
                    return true;
                if (!(o instanceof StateEntry))
                    return false;
                return matchesEntry((StateStack.StateEntry)(o));
            }

            private boolean matchesEntry(StateEntry state) {
                if (state.state != this.state)
                    return false;
                if (state.value != this.value)
                    return false;
                if (state.flag != this.flag)
                    return false;
                return true;
            }

            @Override
            public Object Clone() {
                return copy();
            }

            @Override
            public void CloneTo(Object value) {
                copyTo((StateEntry) value);
            }

            public StateEntry copy() {
                StateEntry val = new StateEntry();
                copyTo(val);
                return val;
            }

            public void copyTo(StateEntry entry) {
                entry.state = state;
                entry.value = value;
                entry.flag = flag;
            }

        }


    }
}
