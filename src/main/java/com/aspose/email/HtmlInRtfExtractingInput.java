/*
 * Turns RTF records from a BiffStreamReader into characters in a growable char buffer, keeping
 * text only while the destination is 0 or 33 and dropping groups that get marked. readChars drives
 * the work: it resumes any pending node, then pulls commands and routes them through
 * dispatchCommand to group handling, token scanning or raw text copying. This continues until
 * fewer than 6 slots are free or the stream finishes. RtfState tracks depth and the destination of
 * each level, and advance moves readPos as text is consumed.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.java.Struct;

/// <summary>
/// Extracts text from HTML formatted data embedded in RTF streams.
/// </summary>
class HtmlInRtfExtractingInput extends CodecBase implements IDisposable {
  /**
   * Covers many nested groups with one State through levelsDeep, and pushes a stack entry only
   * when the destination changes inside a deeper level or levelsDeep reaches Short.MAX_VALUE.
   */
  private static class RtfState extends Struct {
    public static class State extends Struct {

      public short dest;
      public short levelsDeep;

      private boolean matchesState(State obj) {
        return obj.dest == this.dest && obj.levelsDeep == this.levelsDeep;
      }

      public static boolean equals(State a, State b) {
        return a.equals(b);
      }

      @Override
      public State Clone() {
        State vs = new State();
        this.CloneTo(vs);
        return vs;
      }

      @Override
      public void CloneTo(Object dest) {
        CloneTo((State)dest);
      }

      public void CloneTo(State dest) {
        dest.dest = this.dest;
        dest.levelsDeep = this.levelsDeep;
      }

      @Override
      public Object clone() {
        return Clone();
      }

      @Override
      public boolean equals(Object obj)
      {
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj))
            return false;
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof State))
            return false;
        return this.matchesState((State)obj);
      }
    }

    private boolean sameAs(RtfState obj) {
      return obj.depth == this.depth && obj.savedDepth == this.savedDepth && com.aspose.email.ms.System.ObjectUtils.areEqual(obj.currentState, this.currentState) && com.aspose.email.ms.System.ObjectUtils.areEqual(obj.stack, this.stack) && obj.stackTop == this.stackTop;
    }

    @Override
    public Object Clone()
    {
      return cloneState();
    }

    @Override
    public void CloneTo(Object dest)
    {
      copyTo((RtfState) dest);
    }

    public RtfState cloneState()
    {
      RtfState result = new RtfState();
      this.copyTo(result);
      return result;
    }

    /**
     * Copies currentState field by field but shares the stack array reference, so the copy and the
     * original see the same stack entries.
     */
    public void copyTo(RtfState dest)
    {
      dest.depth = this.depth;
      dest.savedDepth = this.savedDepth;
      this.currentState.CloneTo(dest.currentState);
      dest.stack = this.stack;
      dest.stackTop = this.stackTop;
    }

    private int depth;
    private int savedDepth;
    private State currentState = new State();
    private State[] stack;
    private int stackTop;

    public RtfState() {}
    public RtfState(int maxNesting) {
      depth = 0;
      savedDepth = 0;

      currentState = new State();

      stack = (State[]) ArrayHelper.newArray(State.class, maxNesting);
      stackTop = 0;

      currentState.levelsDeep = 1;
      currentState.dest = 0;

    }

    /**
     * Saves the state with one level fewer, because the newest level stays with the fresh current
     * state. Example: after two openGroup calls levelsDeep is 3; setDest pushes an entry with
     * levelsDeep 2, and the new destination owns 1 level.
     */
    private void pushState()
    {
      if (stackTop == stack.length)
      {
        State[] newStack = (State[]) ArrayHelper.newArray(State.class, stackTop*2);
        ArrayHelper.copy(stack, 0, newStack, 0, stackTop);
        stack = newStack;
      }

      currentState.CloneTo(stack[stackTop]);

      stack[stackTop].levelsDeep--;

      stackTop++;

      currentState.levelsDeep = 1;

    }

    @Override
    public Object clone() {
      return cloneState();
    }

    public short getDest() {
      return currentState.dest;
    }

    /**
     * Pushing first means closing this group restores the previous destination.
     */
    public void setDest(short value) {
      saveState();
      currentState.dest = value;
    }

    // True while a group marked for discarding is still open.
    public boolean hasSavedDepth() {
      return savedDepth != 0;
    }

    // True when at least one group is open.
    public boolean isNested() {
      return depth > 1;
    }

    public void openGroup() {
      depth++;
      currentState.levelsDeep++;

      if (currentState.levelsDeep == Short.MAX_VALUE) // Can't fit more depth in our state struct...so push
        pushState();
    }

    /**
     * Records the depth before opening one extra level, so closing that level brings depth back to
     * savedDepth and clears it; at depth 2, savedDepth becomes 2 and depth 3.
     */
    public void markGroup() {
      savedDepth = depth;
      openGroup();
    }

    @Override
    public boolean equals(Object obj) {
      if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj))
        return false;
      if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj))
        return true;
      if (!(obj instanceof RtfState))
        return false;
      return this.sameAs((RtfState) obj);
    }

    /**
     * Depth 1 or less is never closed. Example: at depth 2 with levelsDeep 1 and one stack entry,
     * levelsDeep reaches 0, the entry becomes current again, and depth drops to 1.
     */
    public void closeGroup() {
      if (depth <= 1) {
        return;
      }
      currentState.levelsDeep--;

      if (currentState.levelsDeep == 0 && stackTop != 0) {
        --stackTop;
        stack[stackTop].CloneTo(currentState);
      }

      --depth;

      if (depth == savedDepth) {
        savedDepth = 0;
      }
    }

    public void saveState() {
      if (currentState.levelsDeep <= 1) // Latest state not on stack.
        return;
      pushState();
    }
  }


  private BiffStreamReader source;

  /**
   * Unread text lies between readPos and writePos; each write stores a NUL at buffer[writePos].
   */
  private char[] buffer;
  private int readPos;
  private int writePos;

  /**
   * Node whose output stopped because the buffer filled; readChars resumes it first.
   */
  private ParseNode pendingObject;

  private RtfState rtfState = new RtfState();
  private boolean skipMode;
  /**
   * Set by a code 1 token at a group's start, so an unlisted next token marks the whole group.
   */
  private boolean pendingDest;
  /**
   * Taken from a code 152 token's value; while true, breaks, tabs and destination-0 text are
   * suppressed.
   */
  private boolean htmlHidden;

  public HtmlInRtfExtractingInput(BiffStreamReader source, int recordSize) {
    this.source = source;
    this.rtfState = new RtfState(16);
    count = recordSize;
    // Additional space for a trailing NUL character.
    buffer = new char[Math.min(recordSize + 1, 4096)];
  }

  private void skipReference(ParseNode node) {

  }

  private void appendText(String text) {
    com.aspose.email.ms.System.StringUtil.copyTo(text, 0, buffer, writePos, text.length());
    writePos += text.length();
    buffer[writePos] = '\0';
  }

  // Moves unread content to the start of the buffer, or grows the buffer if that frees too little.
  private boolean compactBuffer() {
    // Compacts in place when that leaves at least 6 free slots and either text has been read or
    // the buffer already holds count + 1 chars. The + 1 also moves the NUL, and sizes are doubled
    // because blockCopy counts bytes.
    if (buffer.length - (writePos - readPos) >= 6 && (readPos >= 1 || buffer.length >= count + 1L)) {
      com.aspose.email.ms.System.Buffer.blockCopy(buffer, readPos * 2, buffer, 0, (writePos - readPos + 1) * 2);
    } else {
      // A buffer already at count + 6 chars cannot grow, so this returns false and readChars
      // returns true at once.
      if (buffer.length >= count + 5L + 1L) {
        return false;
      }
      // Example: with count 10000, a 4096-char buffer grows to 8192, then is capped at 10006.
      long newSize = buffer.length * 2;
      if (newSize > count + 5L + 1L) {
        newSize = (count + 5L + 1L);
      }
      char[] newBuffer = new char[(int) (newSize <= java.lang.Integer.MAX_VALUE ? newSize : java.lang.Integer.MAX_VALUE)];
      com.aspose.email.ms.System.Buffer.blockCopy(buffer, readPos * 2, newBuffer, 0, (writePos - readPos + 1) * 2);

      buffer = newBuffer;
    }

    writePos -= readPos;
    readPos = 0;
    return true;
  }

  /**
   * Inside a marked group only depth changes; otherwise the new group's first token is examined
   * for its destination.
   */
  private void beginGroup() {
    rtfState.openGroup();

    if (!rtfState.hasSavedDepth()) {
      this.skipMode = true;
      this.pendingDest = false;
    }

  }

  /**
   * Codes 0 and 6 are ignored here; readChars stops on 0 before calling this.
   */
  private void dispatchCommand(int command) {
    switch (command) {
      case 0:
      case 6:
        break;
      case 1:
        finishStream();
        break;
      case 2:
        beginGroup();
        break;
      case 3:
        endGroup();
        break;
      case 4:
        skipReference(source.getRecordWriter());
        break;
      case 5:
        extractHtmlTokens(source.getRecordWriter());
        break;
      case 7:
        writeObjectRaw(source.getRecordWriter());
        break;
      default:
        break;
    }
  }

  /**
   * Does nothing inside a marked group. Otherwise it appends \r\n for codes 40, 47 and 67 and a
   * tab for 118 and 125, but only when not hidden and the destination is 0 or 33.
   */
  private void extractHtmlTokens(ParseNode newData) {
    if (rtfState.hasSavedDepth()) {
      return;
    }

    ParseNode.RunCursor runs = newData.runCursor().self().copy();
    while (runs.hasMoreRuns()) {
      ElementCursor token = runs.asCursor().copy();
      if (skipMode)
      {
        // A code 1 token leaves skipMode on, so the token after it is the one examined.
        if (token.getCode() == 1) {
          pendingDest = true;
          continue;
        } else {
          // Only the first other token is examined; the next five codes mark the group, and some
          // codes change the destination only from a given value, e.g. 209 turns 1 into 2.
          skipMode = false;
          switch (token.getCode()) {
            case 15:
            case 24:
            case 49:
            case 245:
            case 314:
              rtfState.markGroup();
              return;
            case 174:
              if (rtfState.getDest() == 0) {
                rtfState.setDest((short) 1);
              }
              continue;
            case 176:
              rtfState.setDest((short) 33);
              continue;
            case 209:
              if (rtfState.getDest() == 1) {
                rtfState.setDest((short) 2);
              }
              continue;
            case 251:
              if (rtfState.getDest() == 0) {
                rtfState.setDest((short) 4);
              }
              continue;
            case 267:
              if (rtfState.getDest() == 1) {
                rtfState.setDest((short) 3);
              }
              continue;
            case 318:
              rtfState.setDest((short) 12);
              continue;
            default:
              // An unlisted token marks the group only after a code 1 token; otherwise it is
              // handled as content below.
              if (pendingDest) {
                rtfState.markGroup();
                return;
              }
              break;
          }
        }
      }
      switch (token.getCode()) {
        case 40:
        case 47:
        case 67:
          if (!htmlHidden) {
            if (rtfState.getDest() == 0 || rtfState.getDest() == 33) {
              appendText("\r\n");
            }
          }
          break;
        case 118:
          if (!htmlHidden) {
            if (rtfState.getDest() == 0 ||
                rtfState.getDest() == 33) {
              appendText("\t");
            }
          }
          break;
        case 125:
          if (!htmlHidden) {
            if (rtfState.getDest() == 0 || rtfState.getDest() == 33) {
              appendText("\t");
            }
          }
          break;
        case 152:
          htmlHidden = token.getValue() != 0;
          break;
        default:
          break;
      }
      // Stops once fewer than 6 slots remain and keeps the node so the next readChars call resumes
      // it.
      if (buffer.length - writePos < 6) {
        pendingObject = newData;
        return;
      }

    }
    pendingObject = null;
  }



  /**
   * A marked group was opened twice, by beginGroup and markGroup, so its end closes two levels.
   * Example: depth 2 after beginGroup, markGroup gives savedDepth 2 and depth 3; here the first
   * closeGroup returns depth to 2 and clears savedDepth, then the fall-through closes it to 1.
   * Groups nested inside a marked group close one level and return.
   */
  private void endGroup() {
    if (rtfState.hasSavedDepth()) {
      rtfState.closeGroup();
      if (rtfState.hasSavedDepth()) {
        return;
      }
    }

    skipMode = false;

    if (rtfState.isNested()) {
      rtfState.closeGroup();
    }


  }

  /**
   * Removes the chars between newSize and oldSize and moves later text down. Example: writePos 20,
   * oldSize 15 and newSize 10 move 5 chars to index 10 and return 15.
   */
  @Override
  public int terminateAt(int newSize, int oldSize)
  {
    if (oldSize == writePos) {
      writePos = newSize;
      buffer[newSize] = '\0';
      return newSize;
    }
    com.aspose.email.ms.System.Buffer.blockCopy(buffer, oldSize * 2, buffer, newSize * 2, (writePos - oldSize) * 2);
    writePos = newSize + (writePos - oldSize);
    buffer[writePos] = '\0';
    return writePos;
  }

  @Override
  public void advance(int count)
  {
    readPos += count;
  }

  /**
   * Copies for destination 33 always and for 0 only when not hidden; any other destination drops
   * the node and clears skipMode.
   */
  private void writeObjectRaw(ParseNode newData) {
    if (rtfState.hasSavedDepth()) {
      return;
    }
    switch (rtfState.getDest()) {
      case 33:
        break;
      case 0:
        if (htmlHidden) {
          return;
        }
        break;
      default:
        this.skipMode = false;
        return;
    }
    newData.setIgnoreSpaces(true);
    int amount = newData.readCursor().readChars(buffer, writePos, buffer.length - writePos - 1);
    writePos += amount;
    buffer[writePos] = '\0';
    // Reaching the last slot keeps the node pending, since it may hold more text.
    pendingObject = (writePos == buffer.length - 1) ? newData : null;
  }

  private void finishStream() {
    while (rtfState.isNested()) {
      endGroup();
    }
    finished = true;
  }

  /**
   * Results come back through one-element arrays: data gets the buffer, length gets writePos, and
   * base and pos are rebased when readPos moved. The method returns true when text was added,
   * otherwise the finished flag.
   */
  @Override
  public boolean readChars(char[][] data, int[] base, int[] pos, int[] length)
  {
    if (buffer.length - writePos < 6 && !compactBuffer()) {
      return true;
    }

    int oldSize = writePos;

    // The mark offset picks the handler; 5 matches the command that dispatchCommand sends to
    // extractHtmlTokens.
    if (pendingObject != null) {
      if (pendingObject.getMarkOffset() == 5) {
        extractHtmlTokens(pendingObject);
      } else {
        writeObjectRaw(pendingObject);
      }
    }

    while (!finished && (buffer.length - writePos >= 6)) {
      int command = source.readNext();
      if (command == 0) {
        break;
      }
      dispatchCommand(command);
    }

    data[0] = buffer;
    // Keeps pos on the same text after compaction: base 10, pos 14 and readPos 0 give pos 4 and
    // base 0.
    if (base[0] != readPos) {
      pos[0] = readPos + (pos[0] - base[0]);
      base[0] = readPos;
    }
    length[0] = writePos;

    return oldSize == writePos ? finished : true;
  }

  @Override
  public void dispose()
  {
    if (source != null && source instanceof IDisposable) {
      ((IDisposable) source).dispose();
    }
    source = null;
    com.aspose.email.ms.System.GC.suppressFinalize(this);
  }

}
