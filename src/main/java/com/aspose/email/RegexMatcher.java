/*
 * Rebuilds the token stream pulled from an HtmlTokenizer into a sequence of opening, closing, text
 * and pass-through tokens. It does this by keeping a stack of open opcodes and a queue of frames
 * that are replayed one at a time. Each getFlags call feeds source results to dispatchOp until the
 * queue holds something other than a deferred kind-10 frame; step then dequeues one frame and
 * turns it into the token that createState returns. Opcodes are byte indexes into Directive.table,
 * and their ElementInfo entries decide which opcodes close, imply or reject others. The Context2
 * stack carries per-scope rules and spacing state. When a FileBackedStream is given, a Snapshot
 * sets aside part of the stack and queue while the source is switched to that stream, and restores
 * them when the stream is detached.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectUtils;

class RegexMatcher extends AbstractNodeSerializer implements IResettableWriter, IDisposable
{
    /**
     * Optional. When null, no Snapshot is created and none of the stream-switching branches in
     * step or handleOpen run.
     */
    private FileBackedStream backtracker;
    /**
     * Token source. It is replaced by the backtracker's stream on attachStream and swapped back on
     * detachStream.
     */
    private HtmlTokenizer source;
    /**
     * Upper bound on the opcode stack length. growOpcodes refuses to grow past it, which makes
     * emitOp throw.
     */
    private int maxStack;
    /**
     * Number of saved entries in contexts. The active context lives in the context field, not in
     * the array.
     */
    private int contextDepth;
    /**
     * Outer contexts, saved when emitOp enters a new one and restored in removeOp when the opcode
     * that started the active context is removed.
     */
    private Context2[] contexts;
    /**
     * Frame queue. Live frames sit in [runHead, runTail); frames in [0, runBase) are parked by
     * Snapshot.captureFrom and come back on restore.
     */
    private Frame[] frames;
    /**
     * runHead is the next frame to read, runTail is one past the last, and runBase is the start of
     * the live region. When the queue empties, nextFrame moves head and tail back to runBase.
     */
    private int runHead;
    private int runTail;
    private int runBase;
    /**
     * Scratch list of stack indexes that reduceFrom closes together; it is doubled in place when
     * full.
     */
    private int[] indexStack;
    /**
     * Stack of open opcodes. Construction and reset put opcode 1 at index 0, and rollbackAll stops
     * above it.
     */
    private byte[] opcodes;
    /**
     * Active context. Its negated, captured, greedy and matchChar fields carry spacing state from
     * one text run to the next.
     */
    private Context2 context = new Context2();
    /**
     * Token most recently taken from source in dispatchOp. Structural emits and removals read and
     * update its state bits.
     */
    private ParserState currentToken;
    /**
     * Together with rangeStart and rangeEnd, describes the text run that the next kind-9 frame
     * will build; set by handleGroupStart or by step itself.
     */
    private int matchLength;
    private int rangeStart;
    private int rangeEnd;
    /**
     * Set when a token is rejected without the hasLookahead() flag. While set, later non-full
     * tokens are dropped until one with that flag clears it.
     */
    private boolean suppressed;
    private int opCount;
    /**
     * Marks lookaheadOp as a valid cached result of computeLookahead. It is cleared whenever an
     * opcode with a nonzero lookaheadMode is pushed or removed, since the result depends on those
     * entries.
     */
    private boolean hasLookahead;
    private byte lookaheadOp;
    /**
     * Writer set through attachWriter. pendingWalk, dispatchEvent and pushCurrent forward to it
     * when it is non-null.
     */
    private IResettableWriter listener;
    /**
     * Value returned by createState: null after a kind-1 frame, otherwise either currentToken or
     * the shared runBuilder.
     */
    private ParserState lastToken;
    /**
     * Copied with atWordStart into the flag bits of frames queued by emitOp and removeOp.
     * updateFlags recomputes both, and entering a context whose flags differ from 2 clears them.
     */
    private boolean atLineStart;
    private boolean atWordStart;
    /**
     * Single reusable token. Each step that builds a run overwrites it, so a token obtained from
     * createState changes on the next getFlags call.
     */
    private RunBuilder runBuilder;
    private Snapshot snapshot;
    /**
     * While true, the first opcode 22 is preceded by an opened-and-closed opcode 52; emitting 52
     * clears the flag.
     */
    private boolean anchored = true;
    /**
     * Holds the chain collected by resolveChain. It has eight slots and is not grown.
     */
    private byte[] pendingOps;

    /**
     * Registers itself as the source's writer and seeds the stack with bottom opcode 1 and a root
     * context of kind 1, flags 2 and maxCount 1. The opcodes array starts at 32 slots whatever
     * maxOps is.
     */
    RegexMatcher(HtmlTokenizer src, FileBackedStream bt, boolean isStart, int maxOps)
    {
        source = src;
        source.attachWriter(this);
        backtracker = bt;
        if (bt != null)
            snapshot = new Snapshot();
        anchored = isStart;

        maxStack = maxOps;
        pendingOps = new byte[8];
        indexStack = new int[8];
        opcodes = new byte[32];
        contexts = (Context2[]) ArrayHelper.newArray(Context2.class, 4);
        opcodes[(opCount++)] = 1;
        context.kind = (byte) 1;
        context.flags = (byte) 2;
        context.maxCount = 1;
        int capacity = 8;
        frames = (Frame[]) ArrayHelper.newArray(Frame.class, capacity);
        runBuilder = new RunBuilder();
    }

    /**
     * Scans the stack from the top for the exact opcode and returns its index. It returns -1 if
     * the scan first meets an entry for which Directive.BlocksMatch(entry, directive) holds, or
     * runs off the bottom. The equality test comes first, so an entry that is both target and
     * barrier is still found. Example: stack [1, 30, 40], searching 30 with 40 not a barrier,
     * returns 1.
     */
    private int findOpcode(byte opcode, short directive)
    {
        int idx = opCount - 1;
        for (; (idx >= 0) && (opcodes[idx] != opcode); idx--)
        {
            if (Directive.BlocksMatch(opcodes[idx], directive))
            {
                return -1;
            }
        }
        return idx;
    }

    /**
     * Pushes an opcode, queues its open frame and markers, and may enter a new context; returns
     * the slot used. Opcodes whose ElementInfo type is 0, and any structural opcode while the
     * token's alt mode is 7, are popped again at once. For those only their frames remain, and the
     * returned index equals opCount.
     */
    private int emitOp(byte opcode, boolean isStructural, Directive.ElementInfo info)
    {
        if (anchored)
        {
            // The recursive call emits 52 while anchored is still true, and that call clears
            // anchored, so the pair appears only once.
            if (opcode == 22)
            {
                int idx = emitOp((byte) 52, false, Directive.table[52]);
                removeOp(idx, false);
            } else if (opcode == 52)
                anchored = false;
        }
        if (info.lookaheadMode != 0)
            hasLookahead = false;
        // growOpcodes fails once the stack has reached maxStack slots, and the push is then
        // aborted with an exception.
        if (opCount == opcodes.length)
        {
            if (!growOpcodes())
            {
                throw new EmailRuntimeException("");
            }
        }
        boolean compactMode = info.type == 0;
        if (isStructural)
        {
            // Bit 0x20 of the token's state is set when the opcode will be popped again and
            // cleared when it stays on the stack.
            if (currentToken.getAltMode() != 7)
            {
                short newState = compactMode ? (short) (currentToken.getState2() | 0x20) : (short) (currentToken.getState2() & 0xdf);
                currentToken.setState(newState);
            } else
                compactMode = true;

        }
        int outIdx = opCount;
        opCount += 1;
        opcodes[outIdx] = opcode;
        emitMarkers(info);
        // Structural opens reuse the source token as a kind-7 frame; other opens become kind-3
        // frames that step turns into synthesized op runs. A following kind-10 frame makes
        // getFlags pull more input until handleOpen replaces it.
        enqueueFrameFull(!isStructural ? (byte) 3 : 7, opcode, atLineStart, atWordStart);
        if ((isStructural) && (!currentToken.hasLookahead()))
        {
            enqueueFrameFull((byte) 10, opcode, atLineStart, atWordStart);
        }
        // emitStart runs once under the outer context and, for opcodes that enter a context, again
        // under the new one.
        emitStart(info);
        if (!compactMode)
        {
            if (info.kind != 0)
            {
                if (contextDepth == contexts.length)
                {
                    growContexts();
                }
                // The outgoing context is copied by value into the saved slot, so later edits to
                // context do not reach it.
                context.copyInto(contexts[(contextDepth++)]);
                context.startIndex = outIdx;
                context.kind = (byte) info.kind;
                context.flags = (byte) info.flags;
                context.minCount = (short) info.arg1;
                context.maxCount = (short) info.arg2;
                context.extra = (short) info.arg3;
                context.negated = false;
                context.captured = false;
                context.greedy = false;
                context.matchChar = '\0';
                // Marker handling in emitStart, emitMarkers, emitEnd and emitTail only acts when
                // flags are 2, so a context with other flags starts with both start flags cleared.
                if (context.flags != 2)
                {
                    atLineStart = false;
                    atWordStart = false;
                }
                emitStart(info);
            }
            return outIdx;
        }
        // Compact opcodes leave no entry and get no close frame.
        opCount -= 1;
        return outIdx;
    }

    /**
     * Like findOpcode, but an entry matches when Directive.BlocksMatch(entry, opcode) holds
     * instead of by equality. The match test again runs before the barrier test.
     */
    private int findOpcodeUntil(short opcode, short directive)
    {
        int idx = opCount - 1;
        for (; (idx >= 0) && (!Directive.BlocksMatch(opcodes[idx], opcode)); idx--)
        {
            if (Directive.BlocksMatch(opcodes[idx], directive))
            {
                return -1;
            }
        }
        return idx;
    }

    /**
     * Closes, nearest first, every open opcode that matches chainOp and can be reached before a
     * stopOp barrier. A chainOp of 0 means there is nothing to close.
     */
    private void applyPrerequisite(Directive.ElementInfo info)
    {
        short op = (short) info.chainOp;
        if (op == 0)
        {
            return;
        }
        int idx;
        // Each reduceFrom shrinks the stack, so the loop ends once no reachable match remains.
        while ((idx = findOpcodeUntil(op, (short) info.stopOp)) >= 0)
        {
            reduceFrom(idx, false);
        }
    }

    /**
     * Puts the frame at the front of the queue, so it is read before anything already queued.
     */
    private void emitSimple(byte opcode)
    {
        enqueueFrameValue(opcode, 0);
    }

    /**
     * Applies a start or end marker. op 2 or a pending separator sets the line-start flag, effect
     * 2 or a still-pending separator sets the word-start flag, and any remembered character is
     * dropped.
     */
    private void updateFlags(byte op, byte effect)
    {
        atLineStart = ((context.negated) || (op == 2));
        context.matchChar = '\0';
        if (context.negated)
        {
            // A pending separator turns into a newline frame at op 1. captured then stops
            // setPendingState from raising a new one until applyFlag or emitCharRange clears it.
            if (op == 1)
            {
                enqueueOnly((byte) 8);
                context.captured = true;
            }
            // Only op 0 keeps the separator pending; any other op drops it.
            context.negated = (op == 0);
        }
        atWordStart = (context.negated || (effect == 2));
    }

    /**
     * Pushes a frame to the front. It reuses the slot before runHead when there is one, otherwise
     * it writes at runHead and extends runTail. On an empty queue both paths leave one frame at
     * runBase.
     */
    private void enqueueFrameFlags(byte opcode, byte value, boolean flag1, boolean flag2)
    {
        if (runHead != runBase)
            runHead -= 1;
        else
            runTail += 1;
        frames[runHead].opcode = opcode;
        frames[runHead].tag = value;
        frames[runHead].flags = (byte) ((flag1 ? 1 : 0) | (flag2 ? 2 : 0));
        frames[runHead].value = 0;
    }

    /**
     * Same front insertion as enqueueFrameFlags, carrying a value instead of a tag and flags.
     */
    private void enqueueFrameValue(byte opcode, int value)
    {
        if (runHead != runBase)
            runHead -= 1;
        else
            runTail += 1;
        frames[runHead].opcode = opcode;
        frames[runHead].tag = 0;
        frames[runHead].flags = 0;
        frames[runHead].value = value;
    }

    /**
     * A rejected token without the hasLookahead() flag starts suppression; handleToken and
     * handleLoopToken end it.
     */
    private void noteToken(byte op, ParserState token)
    {
        if (!token.hasLookahead())
            suppressed = true;

    }

    /**
     * Queues a kind-9 text frame, preceded by a newline frame when a separator is pending, and
     * remembers matchChar (the run's last character) for the next run.
     */
    private void emitCharRange(char forState, char matchChar)
    {
        if (context.negated)
        {
            context.negated = false;
            // The newline frame is skipped when setPendingState kept the previous run's last
            // character (greedy) and CharClasses.sameClass matches it with this run's first
            // character.
            if ((context.matchChar != 0) && (context.greedy) && (CharClasses.sameClass(context.matchChar, forState)))
            {
            } else
                enqueueOnly((byte) 8);
        }
        // captured and greedy are reset so the next separator is judged afresh.
        enqueueOnly((byte) 9);
        context.captured = false;
        context.matchChar = matchChar;
        context.greedy = false;
    }

    /**
     * Handles tag tokens whose kind is below HtmlElement.GENERIC; they never touch the opcode
     * stack. Full tokens are queued as pass-through frames, and other tokens are pushed to the
     * front of the queue unless suppression is active.
     */
    private void handleToken(ParserState token)
    {
        // Unlike handleLoopToken, bit 0x20 is set here unconditionally.
        token.setState((short) (token.getState2() | 0x20));
        byte op = HtmlTables.tagInfos[token.getKind().getValue()].level;
        if (token.isFull())
            handleGroupEnd(op, token);
        else if (!suppressed)
        {
            // A token with the hasLookahead() flag first advances past the frame at the head of
            // the queue.
            if ((token.hasLookahead()))
            {
                nextFrame();
            }
            emitSimple((byte) 7);
        } else if ((token.hasLookahead()))
        {
            suppressed = false;
        }
    }

    /**
     * Closes every opcode from the top down to targetPos inclusive. Each call hits the current
     * top, because idx and opCount drop together.
     */
    private void rollbackTo(int targetPos)
    {
        int idx = opCount - 1;
        for (; idx >= targetPos; idx--)
            reduceFrom(idx, false);

    }

    /**
     * Closes the opcode at idx together with the entries above it that are tied to it; the others
     * stay and shift down. Example: stack [1, A, B, C], where BlocksMatch(A, B.accept) holds and C
     * has no tie: B and A are closed and C ends at index 1.
     */
    private void reduceFrom(int idx, boolean isStructural)
    {
        if (idx != opCount - 1)
        {
            indexStack[0] = idx;
            // count turns on once a type-2 opcode is collected; from then on, every later type-2
            // opcode is taken without the accept test.
            int count = lookupOp(opcodes[idx]).type == 2 ? 1 : 0;
            int stackTop = 1;
            int pos = idx + 1;
            for (; pos < opCount; pos++)
            {
                Directive.ElementInfo info = lookupOp(opcodes[pos]);
                if (stackTop == indexStack.length)
                {
                    int[] newArray = new int[indexStack.length * 2];
                    System.arraycopy(indexStack, 0, newArray, 0, stackTop);
                    indexStack = newArray;
                }
                if ((count != 0) && (info.type == 2))
                {
                    indexStack[stackTop] = pos;
                    stackTop++;
                } else
                {
                    // Otherwise an entry is taken when BlocksMatch holds for any already-collected
                    // opcode against its accept value.
                    for (int i = 0; i < stackTop; i++)
                    {
                        if (!Directive.BlocksMatch(opcodes[indexStack[i]], (short) info.accept))
                            continue;

                        indexStack[stackTop] = pos;
                        count = (count != 0) || (info.type == 2) ? 1 : 0;
                        stackTop++;
                        break;
                    }
                }
            }
            // Removal runs from the highest collected index down, so lower indexes in indexStack
            // stay valid while later slots shift. idx itself, at position 0, is removed last with
            // the caller's isStructural flag.
            for (pos = stackTop - 1; pos > 0; pos--)
            {
                removeOp(indexStack[pos], false);
            }
        }
        removeOp(idx, isStructural);
    }

    /**
     * Applies the start flag of the element's effective content rule, only in contexts whose flags
     * are 2.
     */
    private void emitStart(Directive.ElementInfo info)
    {
        if (context.flags == 2)
            applyFlag((byte) effectiveInfo(info).startFlag());

    }

    /**
     * Called before a text run with the separator weight counted ahead of it. It raises a pending
     * separator unless captured blocks it. It keeps the last character only for weight 1 and only
     * if not already kept; a second separator or weight 2 drops it.
     */
    private void setPendingState(boolean shouldChain)
    {
        if (!context.captured)
            context.negated = true;

        if (context.matchChar != 0)
        {
            if ((shouldChain) && (!context.greedy))
            {
                context.greedy = true;
            } else
                context.matchChar = '\0';
        }
    }

    /**
     * Prepares the stack before op is opened. It returns false if a blockOp match is in scope;
     * otherwise it closes the chainOp matches and opens any implied parent chain, returning false
     * when that chain cannot be resolved. Opcode 7 skips every check.
     */
    private boolean matchesPrerequisite(byte op, Directive.ElementInfo info)
    {
        if (op != 7)
        {
            if ((info.blockOp != 0) && (findOpcodeUntil((short) info.blockOp, (short) info.stopOp) >= 0))
            {
                return false;
            }
            applyPrerequisite(info);
            byte foundOp = 0;
            // Lookahead role 1 always consults the nearest lookahead opcode; role 2 does so only
            // when canFollow accepts op.
            if ((info.lookaheadRole == 1) || ((info.lookaheadRole == 2) && (canFollow(op))))
            {
                foundOp = hasLookahead ? lookaheadOp : computeLookahead();
                if (foundOp != 0)
                {
                    applyPrerequisite(lookupOp(foundOp));
                    if (-1 == resolveChain(foundOp))
                        return false;

                }
            }
            // Without a lookahead opcode, a guardOp that is not in scope means nextOp's chain must
            // be opened first.
            if ((foundOp == 0) && (info.guardOp != 0) && (findOpcodeUntil((short) info.guardOp, (short) info.stopOp) < 0))
            {
                applyPrerequisite(lookupOp(info.nextOp));
                if (-1 == resolveChain(info.nextOp))
                    return false;

            }
        }
        return true;
    }

    /**
     * Context kind 6 replaces every content rule except element 80's with ContentRule.suppressed,
     * and kind 3 replaces all of them with ContentRule.plain.
     */
    private Directive.ContentRule effectiveInfo(Directive.ElementInfo info)
    {
        if ((context.kind == 6) && (info.elementId != 80))
            return Directive.ContentRule.suppressed;
        if (context.kind == 3)
            return Directive.ContentRule.plain;
        return info.contentRule;
    }

    /**
     * The tail enqueue methods write into the Frame already in the slot rather than storing a new
     * one, growing the array first when runTail has reached its end.
     */
    private void enqueueOnly(byte opcode)
    {
        if (runTail == frames.length)
            growFrames();

        frames[runTail].opcode = opcode;
        frames[runTail].tag = 0;
        frames[runTail].flags = 0;
        frames[runTail].value = 0;
        runTail += 1;
    }

    private void enqueueFrameFull(byte opcode, byte opcode2, boolean line, boolean word)
    {
        if (runTail == frames.length)
            growFrames();

        frames[runTail].opcode = opcode;
        frames[runTail].tag = opcode2;
        frames[runTail].flags = (byte) ((line ? 1 : 0) | (word ? 2 : 0));
        frames[runTail].value = 0;
        runTail += 1;
    }

    private void enqueueData(byte opcode, int value)
    {
        if (runTail == frames.length)
            growFrames();

        frames[runTail].opcode = opcode;
        frames[runTail].tag = 0;
        frames[runTail].flags = 0;
        frames[runTail].value = value;
        runTail += 1;
    }

    /**
     * Queues the full token as a pass-through frame, followed by a kind-10 frame tagged with op
     * when the token lacks the hasLookahead() flag.
     */
    private void handleGroupEnd(byte op, ParserState token)
    {
        enqueueOnly((byte) 7);
        if (!token.hasLookahead())
            enqueueFrameFull((byte) 10, op, atLineStart, atWordStart);

    }

    /**
     * Removes the opcode at idx and queues its close frame. A removal below the top is bracketed
     * by kind-5 and kind-6 frames whose value counts the entries above it. Example: stack [1, A,
     * B, C] with idx 1 queues 5(2), close A, 6(2) and leaves [1, B, C].
     */
    private void removeOp(int idx, boolean isStructural)
    {
        byte opcode = opcodes[idx];
        Directive.ElementInfo info = lookupOp(opcode);
        if (info.lookaheadMode != 0)
            hasLookahead = false;
        // When this opcode started the active context, its end marker is applied under that
        // context, the saved outer context is restored, and emitEnd runs again under the outer
        // one.
        if (idx == context.startIndex)
        {
            if (context.flags == 2)
                emitEnd(info);
            contexts[--contextDepth].copyInto(context);
        }
        emitEnd(info);
        if (idx != opCount - 1)
            enqueueData((byte) 5, opCount - idx - 1);
        enqueueFrameFull(isStructural ? (byte) 7 : (byte) 4, opcode, atLineStart, atWordStart);
        if ((isStructural) && (!currentToken.hasLookahead()))
            enqueueFrameFull((byte) 10, opcode, atLineStart, atWordStart);
        emitTail(info);
        if (idx != opCount - 1)
        {
            enqueueData((byte) 6, opCount - idx - 1);
            System.arraycopy(opcodes, idx + 1, opcodes, idx, opCount - idx - 1);
            // Entries above the removed one shift down by one slot.
            if (context.startIndex > idx)
            {
                context.startIndex--;
                // Saved contexts are renumbered from the innermost outward, stopping at the first
                // one that starts below idx; the loop never touches contexts[0].
                for (int i = contextDepth - 1; (i > 0) && (contexts[i].startIndex >= idx); i--)
                    contexts[i].startIndex--;
            }
        }
        opCount--;
    }

    /**
     * Handles tag tokens at or above HtmlElement.GENERIC. Full tokens go through checkAndEmit
     * against the stack. Other tokens get bit 0x20 set or cleared from their opcode's ElementInfo
     * type, unless alt mode is 7, and are pushed to the front of the queue unless suppression is
     * active.
     */
    private void handleLoopToken(ParserState token)
    {
        byte op = HtmlTables.tagInfos[token.getKind().getValue()].level;
        if (token.isFull())
            checkAndEmit(op, token);
        else if (!suppressed)
        {
            if ((token.hasLookahead()))
            {
                nextFrame();
            }
            if (currentToken.getAltMode() != 7)
            {
                currentToken.setState((short) (lookupOp(op).type == 0 ? currentToken.getState2() | 0x20 : currentToken.getState2() & 0xdf));
            }
            emitSimple((byte) 7);
        } else if ((token.hasLookahead()))
        {
            suppressed = false;
        }
    }

    /**
     * Tries to close the nearest open entry for op and returns whether the source token itself
     * served as the close frame. Opcode 7 is opened structurally instead.
     */
    private boolean tryMatch(byte op, Directive.ElementInfo info)
    {
        if (op == 7)
        {
            emitOp(op, true, info);
            return true;
        }
        boolean isStructural = true;
        boolean result = false;
        int idx;
        // With a guard, the match found may be a different opcode; the close is then synthesized
        // rather than reusing the token.
        if (info.guard != 0)
        {
            idx = findOpcodeUntil((short) info.guard, (short) info.accept);
            if ((idx >= 0) && (opcodes[idx] != op))
                isStructural = false;

        } else
            idx = findOpcode(op, (short) info.accept);
        if (idx < 0)
        {
            byte foundState = info.fallback;
            if (foundState == 0)
                return false;

            // Fallback 120 opens op and, if it stayed on the stack, closes it again at once,
            // producing an empty open-close pair; bit 0x10 of the token is cleared first.
            if (foundState == 120)
            {
                if (!matchesPrerequisite(op, info))
                    return false;

                currentToken.setState((short) (currentToken.getState2() & 0xef));
                int pos = emitOp(op, isStructural, info);
                // A compact opcode returns pos equal to opCount, so nothing is closed.
                if ((pos >= 0) && (pos < opCount))
                    reduceFrom(pos, false);

                return isStructural;
            }
            // Any other fallback closes the nearest fallback opcode instead, always as a
            // synthesized close.
            idx = findOpcode(foundState, (short) lookupOp(foundState).accept);
            if (idx < 0)
                return false;

            isStructural = false;
        }
        if ((idx >= 0) && (idx < opCount))
        {
            boolean closeStructural = currentToken.isClass() && isStructural;
            result = closeStructural;
            reduceFrom(idx, closeStructural);
        }
        return result;
    }

    /**
     * Masks to 0–255 so byte opcodes above 127 index the table instead of going negative. Example:
     * (byte) 200 is -56, and -56 & 0xFF is 200.
     */
    private static Directive.ElementInfo lookupOp(byte opcode)
    {
        return Directive.table[opcode & 0xFF];
    }

    /**
     * Routes a full token against the active context. It is processed when BlocksMatch(op,
     * maxCount) fails or BlocksMatch(op, minCount) holds, each test being skipped when its value
     * is 0. Class tokens then try to close unless op matches extra, and other tokens try to open.
     * Otherwise only op 92 in a kind-6 context may close. A failure goes to noteToken.
     */
    private void checkAndEmit(byte op, ParserState token)
    {
        boolean outsideContext = ((context.maxCount != 0) && (!Directive.BlocksMatch(op, context.maxCount)))
                || ((context.minCount != 0) && (Directive.BlocksMatch(op, context.minCount)));
        boolean rejected;
        if (outsideContext)
        {
            if (token.isClass())
                rejected = ((context.extra != 0) && (Directive.BlocksMatch(op, context.extra))) || (!tryMatch(op, lookupOp(op)));
            else
                rejected = !tryEmit(op, lookupOp(op));
        } else
            rejected = (context.kind != 6) || (op != 92) || (!tryMatch(op, lookupOp(op)));
        if (rejected)
            noteToken(op, token);
    }

    /**
     * Opens op structurally once matchesPrerequisite passes.
     */
    private boolean tryEmit(byte op, Directive.ElementInfo info)
    {
        if (!matchesPrerequisite(op, info))
            return false;
        emitOp(op, true, info);
        return true;
    }

    /**
     * Handles a text token. With a lookahead opcode, entries of value at most 536870912 after the
     * cursor are skipped and the implied chain is opened. Otherwise their weights (1 for value
     * 268435456, 2 for any other) are summed into runWant. Contexts with flags 1 pass the token
     * through, flags 2 emit its first text run, and other flags queue nothing.
     */
    private void handleGroupStart(ParserState token)
    {
        byte foundOp = hasLookahead ? lookaheadOp : computeLookahead();
        Token.RunCursor cursor = currentToken.newCursor().copy();
        int runWant = 0;
        if (foundOp != 0)
        {
            while (cursor.advance(true) && (cursor.toTokenRange().getEntryValue() <= 536870912L))
            {
            }
            // Text made only of skipped entries is dropped before anything is opened.
            if (!cursor.hasCurrent())
            {
                return;
            }
            applyPrerequisite(lookupOp(foundOp));
            resolveChain(foundOp);
        } else if (context.flags != 1)
        {
            while (cursor.advance(true) && (cursor.toTokenRange().getEntryValue() <= 536870912L))
            {
                runWant += cursor.toTokenRange().getEntryValue() == 268435456L ? 1 : 2;
            }
        }
        if (context.flags == 1)
        {
            enqueueOnly((byte) 7);
        } else if (context.flags == 2)
        {
            // runWant 1 lets the previous character be kept for the same-class test in
            // emitCharRange; runWant 2 or more drops it.
            if (runWant != 0)
                setPendingState(runWant == 1);

            rangeStart = cursor.getIndex();
            rangeEnd = cursor.getOffset();
            // The run spans from the first character of the current entry to the last character of
            // the final consecutive entry above 536870912.
            if ((cursor.hasCurrent()))
            {
                char min = cursor.toTokenRange().getFirstChar();
                char max;
                do
                {
                    max = cursor.toTokenRange().getLastChar();
                } while (cursor.advance(true) && (cursor.toTokenRange().getEntryValue() > 536870912L));
                emitCharRange(min, max);
            }
            // matchLength counts the cursor positions consumed; step reads rangeStart, rangeEnd
            // and matchLength when it reaches the kind-9 frame.
            matchLength = (cursor.getIndex() - rangeStart);
        }
    }

    /**
     * Applies the start op and start flag of the effective content rule through updateFlags, only
     * when context flags are 2.
     */
    private void emitMarkers(Directive.ElementInfo info)
    {
        if (context.flags == 2)
            updateFlags((byte) effectiveInfo(info).startOp(), (byte) effectiveInfo(info).startFlag());

    }

    // Collects the chain of implied opcodes and opens them outermost first.
    private int resolveChain(byte opcode)
    {
        int count = 0;
        // The walk stops at the first opcode whose guardOp is 0 or already reachable before its
        // stopOp barrier. Reaching opcode 0 first means the chain cannot be satisfied.
        while (opcode != 0)
        {
            pendingOps[count++] = opcode;
            Directive.ElementInfo info = lookupOp(opcode);
            if ((info.guardOp == 0) || (findOpcodeUntil((short) info.guardOp, (short) info.stopOp) >= 0))
            {
                break;
            }
            opcode = (byte) info.nextOp;
        }
        // In that case -1 is returned before anything is emitted.
        if (opcode == 0)
        {
            return -1;
        }
        // The result is the index from the last emit, which belongs to the requested opcode at
        // pendingOps[0]. Example: requesting A, whose guard is absent and whose nextOp B has
        // guardOp 0, opens B, then A, and returns A's index.
        int idx = -1;
        int i = count - 1;
        for (; i >= 0; i--)
        {
            byte opcode2 = pendingOps[i];
            idx = emitOp(opcode2, false, lookupOp(opcode2));
        }
        return idx;
    }

    /**
     * Maps one source result to queue work. 0 queues a kind-1 frame at the front; 1 handles
     * deferred frames, stream switches and the final close-out; 2 handles text; 3 and 5 pass the
     * token through; 4 handles tags. Other values change nothing, so getFlags pulls again.
     */
    private void dispatchOp(byte opcode)
    {
        if (opcode == 0)
        {
            emitSimple((byte) 1);
            return;
        }
        // currentToken is refreshed for every nonzero result, and later emits and removals change
        // its state bits.
        currentToken = source.createState();
        switch (opcode)
        {
            case 1:
                handleOpen();
                return;
            case 2:
                handleGroupStart(source.createState());
                return;
            case 3:
            case 5:
                enqueueOnly((byte) 7);
                return;
            case 4:
                if (source.createState().getKind().getValue() >= HtmlElement.GENERIC.getValue())
                    handleLoopToken(source.createState());
                else
                    handleToken(source.createState());
                return;
        }
    }

    /**
     * End-marker counterpart of emitMarkers, using the rule's end op and end flag.
     */
    private void emitEnd(Directive.ElementInfo info)
    {
        if (context.flags == 2)
            updateFlags((byte) effectiveInfo(info).endOp(), (byte) effectiveInfo(info).endFlag());

    }

    /**
     * End-flag counterpart of emitStart.
     */
    private void emitTail(Directive.ElementInfo info)
    {
        if (context.flags == 2)
            applyFlag((byte) effectiveInfo(info).endFlag());

    }

    /**
     * Walks context kinds from the active one outward. Kind 2 rejects 77 and defers outward. Kind
     * 4 decides on its own: above 36 it accepts only 59, 77 or 94, otherwise only 8, 12 or 36.
     * Other kinds defer outward. When the walk ends, only 77 and 12 are accepted. The kind in
     * contexts[0] is loaded but never tested, and with contextDepth 0 not even the active kind is
     * tested.
     */
    private boolean canFollow(byte opcode)
    {
        byte kind = context.kind;
        int idx = contextDepth;
        while (idx != 0)
        {
            switch (kind)
            {
                case 2:
                    if (opcode == 77)
                        return false;
                    kind = contexts[(--idx)].kind;
                    break;
                case 4:
                    if ((opcode & 0xFF) > 36)
                    {
                        return (opcode == 59) || (opcode == 77) || (opcode == 94);
                    }
                    return (opcode == 8) || (opcode == 12) || (opcode == 36);
                default:
                    Context2 ctx = contexts[(--idx)];
                    kind = ctx.kind;
            }
        }
        return (opcode == 77) || (opcode == 12);
    }

    /**
     * Closes every opcode above index 0, from the top down, leaving the bottom opcode in place.
     */
    private void rollbackAll()
    {
        for (int idx = opCount - 1; idx > 0; idx--)
        {
            reduceFrom(idx, false);
        }
    }

    /**
     * Effect 2 clears a pending separator and blocks new ones, effect 1 lifts that block, and
     * other values do nothing.
     */
    private void applyFlag(byte effect)
    {
        if (effect == 2)
        {
            context.negated = false;
            context.captured = true;
        } else if (effect == 1)
            context.captured = false;
    }

    /**
     * Returns the head frame itself, not a copy, and advances. Callers that keep it call copy
     * because the slot is reused.
     */
    private Frame nextFrame()
    {
        int idx = runHead;
        runHead += 1;
        // An emptied queue rewinds to runBase, so frames parked below it stay untouched.
        if (runHead == runTail)
            runHead = (runTail = runBase);

        return frames[idx];
    }

    /**
     * Doubles contexts, copying the contextDepth saved entries; emitOp calls it only when the
     * array is full.
     */
    private void growContexts()
    {
        if (contextDepth + 1 > contexts.length)
        {
            int newSize = contexts.length * 2;
            Context2[] newArray = (Context2[]) ArrayHelper.newArray(Context2.class, newSize);
            ArrayHelper.copy(contexts, 0, newArray, 0, contextDepth);
            contexts = newArray;
        }
    }

    /**
     * Doubles while half of maxStack still exceeds the length, then jumps to maxStack. Example:
     * with maxStack 100, 32 grows to 64, 64 grows to 100, and at 100 it returns false.
     */
    private boolean growOpcodes()
    {
        if (opCount == opcodes.length)
        {
            if (opcodes.length >= maxStack)
                return false;

            int newSize = maxStack;
            byte[] newArray = new byte[newSize / 2 > opcodes.length ? opcodes.length * 2 : newSize];
            System.arraycopy(opcodes, 0, newArray, 0, opCount);
            opcodes = newArray;
        }
        return true;
    }

    /**
     * Doubles frames, copying the live region and the parked prefix at the same indexes so
     * runBase, runHead and runTail stay valid. Consumed slots between runBase and runHead are not
     * copied.
     */
    private void growFrames()
    {
        int newSize = frames.length * 2;
        Frame[] newArray = (Frame[]) ArrayHelper.newArray(Frame.class, newSize);
        int liveLen = runTail - runHead;
        ArrayHelper.copy(frames, runHead, newArray, runHead, liveLen);
        if (runBase != 0)
            ArrayHelper.copy(frames, 0, newArray, 0, runBase);
        frames = newArray;
    }

    /**
     * Dequeues the head frame and converts it into the token for createState. Kinds 3, 4 and 13
     * become synthesized op runs, 5 and 6 count runs, 7 the source token, 8 a newline run, 9 a
     * text run, and 11 and 12 flag runs. It returns that token's code.
     */
    private byte step()
    {
        Frame currentFrame = new Frame();
        byte nextOp = peekOp();
        switch (nextOp)
        {
            // A kind-1 frame yields no token: createState returns null and 0 is returned.
            case 1:
                nextFrame();
                lastToken = null;
                return 0;
            // The kind-2 frame is not dequeued, so every later call returns the end run again, and
            // hasPending stays false so getFlags reads no further.
            case 2:
                runBuilder.setEndRun();
                lastToken = runBuilder;
                break;
            case 3:
            case 4:
                currentFrame = nextFrame().copy();
                runBuilder.setOpRun(currentFrame.tag, currentFrame.opcode == 4, (currentFrame.flags & 0xFF & 0x1) == 1, (currentFrame.flags & 0xFF & 0x2) == 2, false);
                lastToken = runBuilder;
                // Opening opcode 22 with a backtracker that has a header and no pending stream
                // switches the source to its stream. Entries above the nearest opcode 22 are set
                // aside by the snapshot, a kind-11 frame with value 1 follows, and mode 0 also
                // opens the chains for 110 and 84.
                if ((currentFrame.opcode == 3) && (lastToken.getMode() == 22))
                {
                    if ((backtracker != null) && (backtracker.hasHeader()) && (!backtracker.hasPendingStream()))
                    {
                        byte lookahead_revert_exit = 22;
                        int lookahead_revert_pos = findOpcode(lookahead_revert_exit, (short) 1);
                        source = (HtmlTokenizer) backtracker.attachStream(true, source);
                        snapshot.captureFrom(this, lookahead_revert_pos + 1);
                        enqueueData((byte) 11, 1);
                        if (backtracker.getMode() == 0)
                        {
                            resolveChain((byte) 110);
                            resolveChain((byte) 84);
                        }
                    }
                    break;
                }
                break;
            // Kind-5 and kind-6 frames bracket a close below the top; their value becomes the
            // run's count.
            case 5:
            case 6:
                currentFrame = nextFrame().copy();
                runBuilder.setQuantRun(currentFrame.opcode == 5, currentFrame.value);
                lastToken = runBuilder;
                break;
            case 7:
                currentFrame = nextFrame().copy();
                lastToken = currentToken;
                if (lastToken.getCode() == 4)
                {
                    // Frame flag bits 1 and 2 become state bits 64 and 128, matching the atStart
                    // and atEnd bits that setOpRun sets on synthesized tokens.
                    lastToken.setState((short) (lastToken.getState2() | ((currentFrame.flags & 0xFF & 0x1) == 1 ? 64 : 0) | ((currentFrame.flags & 0xFF & 0x2) == 2 ? 128 : 0)));
                    if (lastToken.getMode() == 22)
                    {
                        // Same switch as for kind-3 frames, here for a passed-through token with
                        // mode 22 and the hasLookahead() flag.
                        if ((lastToken.hasLookahead()) && (backtracker != null) && (backtracker.hasHeader()) && (!backtracker.hasPendingStream()))
                        {
                            byte lookahead_revert_exit = 22;
                            int lookahead_revert_pos = findOpcode(lookahead_revert_exit, (short) 1);
                            source = (HtmlTokenizer) backtracker.attachStream(true, source);
                            snapshot.captureFrom(this, lookahead_revert_pos + 1);
                            enqueueData((byte) 11, 1);
                            if (backtracker.getMode() == 0)
                            {
                                resolveChain((byte) 110);
                                resolveChain((byte) 84);
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            // Newline frames come from updateFlags and emitCharRange.
            case 8:
                currentFrame = nextFrame().copy();
                runBuilder.setNewlineRun();
                lastToken = runBuilder;
                break;
            // Builds the pending text run and then scans for the next one. Each further run queues
            // another kind-9 frame, so one text token is returned as a series of runs.
            case 9:
                currentFrame = nextFrame().copy();
                int savedLen = 0;
                boolean hasSaved = false;
                // A frame queued behind this one is taken now and requeued at the tail as a
                // kind-12 frame with the same value, so it follows any run queued below.
                if (runHead != runTail)
                {
                    hasSaved = true;
                    savedLen = frames[runHead].value;
                    nextFrame();
                }
                runBuilder.setTokenRun(currentToken, rangeStart, rangeEnd, matchLength);
                lastToken = runBuilder;
                int segLen = 0;

                Token.RunCursor cursor = currentToken.newCursor().copy();
                if (cursor.hasCurrent())
                {
                    do
                    {
                        // Same weights as in handleGroupStart: 1 for an entry of value 268435456,
                        // 2 otherwise.
                        segLen += cursor.toTokenRange().getEntryValue() == 268435456L ? 1 : 2;
                    } while (cursor.advance(true) && cursor.toTokenRange().getEntryValue() <= 536870912L);

                    if (segLen != 0)
                    {
                        int totalLen = segLen;
                        setPendingState(totalLen == 1);
                    }
                    rangeStart = cursor.getIndex();
                    rangeEnd = cursor.getOffset();
                    if ((cursor.hasCurrent()))
                    {
                        char chMin = cursor.toTokenRange().getFirstChar();
                        char chMax;
                        do
                        {
                            chMax = cursor.toTokenRange().getLastChar();
                        } while ((cursor.advance(true)) && (cursor.toTokenRange().getEntryValue() > 536870912L));
                        emitCharRange(chMin, chMax);
                    }
                    segLen = cursor.getIndex() - rangeStart;
                } else
                {
                    // Nothing is left to scan, so the next range is empty and matchLength becomes
                    // 0.
                    rangeStart = cursor.getIndex();
                    rangeEnd = cursor.getOffset();
                    segLen = 0;
                }
                matchLength = segLen;
                if (hasSaved)
                {
                    enqueueData((byte) 12, savedLen);
                }
                break;
            // Kind 11 is queued when the source switches to a backtracker stream and kind 12 when
            // it switches back; the value becomes the token's count.
            case 11:
            case 12:
                currentFrame = nextFrame().copy();
                runBuilder.setFlagRun(currentFrame.opcode == 11, currentFrame.value != 0);
                lastToken = runBuilder;
                break;
            // Kind-13 frames come from deferred kind-10 frames in handleOpen and build an op run
            // with fullFlag set; the same stream switch applies for tag 22.
            case 13:
                currentFrame = nextFrame().copy();
                runBuilder.setOpRun(currentFrame.tag, false, (currentFrame.flags & 0xFF & 0x1) == 1, (currentFrame.flags & 0xFF & 0x2) == 2, true);
                lastToken = runBuilder;
                if ((currentFrame.opcode == 13) && (lastToken.getMode() == 22) && (backtracker != null) && (backtracker.hasHeader()) && (!backtracker.hasPendingStream()))
                {
                    byte lookahead_revert_exit = 22;
                    int lookahead_revert_pos = findOpcode(lookahead_revert_exit, (short) 1);
                    source = (HtmlTokenizer) backtracker.attachStream(true, source);
                    snapshot.captureFrom(this, lookahead_revert_pos + 1);
                    enqueueData((byte) 11, 1);
                    if (backtracker.getMode() == 0)
                    {
                        resolveChain((byte) 110);
                        resolveChain((byte) 84);
                    }
                }
        }
        return lastToken.getCode();
    }

    /**
     * Runs when the source reports 1. A deferred kind-10 frame at the head is first turned into a
     * kind-13 frame in the same place. Otherwise it ends a pending backtracker stream, or opens or
     * unwinds to opcode 22 and switches to the footer stream. Failing those, it closes everything
     * and queues the end frame.
     */
    private void handleOpen()
    {
        if ((runHead != runTail) && (frames[runHead].opcode == 10))
        {
            Frame currentFrame = nextFrame().copy();
            enqueueFrameFlags((byte) 13, currentFrame.tag, (currentFrame.flags & 0xFF & 0x1) != 0, (currentFrame.flags & 0xFF & 0x2) != 0);
        } else if ((backtracker != null) && (backtracker.hasPendingStream()))
        {
            // Closes what was opened on the backtracker stream. While close frames remain queued
            // it returns, and the restore waits until the queue has drained.
            rollbackTo(snapshot.getOpCount());
            if (runHead != runTail)
            {
                return;
            }
            // Restores the set-aside opcodes and queue, then pushes a kind-12 frame so it is read
            // before the restored frames.
            snapshot.restoreTo(this);
            enqueueFrameValue((byte) 12, backtracker.isWriting() ? 1 : 0);
            source = (HtmlTokenizer) backtracker.detachStream();
        } else
        {
            if (backtracker != null)
            {
                byte lookahead_revert_exit = 22;
                int lookahead_revert_pos = findOpcode(lookahead_revert_exit, (short) 1);
                // With no open opcode 22, one is opened together with its implied chain, and the
                // call ends.
                if (lookahead_revert_pos == -1)
                {
                    applyPrerequisite(lookupOp((byte) 22));
                    resolveChain((byte) 22);
                    return;
                }
                // Entries above opcode 22 are closed first, and the switch waits until their
                // frames have been read.
                rollbackTo(lookahead_revert_pos + 1);
                if (runHead != runTail)
                {
                    return;
                }
                if ((backtracker.hasFooter()) && (!backtracker.hasPendingStream()))
                {
                    source = (HtmlTokenizer) backtracker.attachStream(false, source);
                    snapshot.captureFrom(this, opCount);
                    enqueueData((byte) 11, 0);
                    if (backtracker.getMode() == 0)
                    {
                        resolveChain((byte) 110);
                        resolveChain((byte) 84);
                    }
                    return;
                }
            }
            // Reached without a backtracker, or when it has no footer stream left to attach.
            rollbackAll();
            enqueueOnly((byte) 2);
        }
    }

    /**
     * True when getFlags must read more input: the queue is empty or its head is a deferred
     * kind-10 frame.
     */
    private boolean hasPending()
    {
        return (runHead == runTail) || (frames[runHead].opcode == 10);
    }

    /**
     * Returns 0 for an empty queue, which matches no case in step.
     */
    private byte peekOp()
    {
        if (runHead == runTail)
        {
            return 0;
        }
        return frames[runHead].opcode;
    }

    /**
     * Finds the prefixOp of the nearest opcode with lookaheadMode 1, stopping at any lookaheadMode
     * 2 entry, and caches it; 0 means none was found.
     */
    private byte computeLookahead()
    {
        hasLookahead = true;
        for (int idx = opCount - 1; idx >= 0; idx--)
        {
            Directive.ElementInfo info = lookupOp(opcodes[idx]);
            if (info.lookaheadMode == 2)
                break;
            if (info.lookaheadMode == 1)
            {
                lookaheadOp = (byte) info.prefixOp;
                return lookaheadOp;
            }
        }

        lookaheadOp = 0;
        return lookaheadOp;
    }

    /**
     * Returns to the constructed state: one bottom opcode, the root context, an empty queue, no
     * cached lookahead, and any backtracker stream detached and cleared.
     */
    void reset()
    {
        opCount = 0;
        contextDepth = 0;
        suppressed = false;
        opcodes[(opCount++)] = 1;
        context.startIndex = 0;
        context.kind = 1;
        context.flags = 2;
        context.minCount = 0;
        context.maxCount = 1;
        context.extra = 0;
        context.negated = false;
        context.captured = false;
        context.greedy = false;
        context.matchChar = '\0';
        // runBase returning to 0 also discards any parked frames.
        runBase = (runHead = runTail = 0);
        hasLookahead = false;
        lookaheadOp = 0;
        lastToken = null;
        if (backtracker != null)
        {
            if (backtracker.hasPendingStream())
                source = (HtmlTokenizer) backtracker.detachStream();

            backtracker.clear();
        }
    }

    /**
     * Stores the downstream writer that the forwarding methods use.
     */
    @Override
    public void attachWriter(IResettableWriter w)
    {
        listener = w;
    }

    /**
     * The source starts on the new input before the matcher's own state is reset.
     */
    void startMatch(String input, boolean shouldDispatch)
    {
        source.beginDocument(input, shouldDispatch);
        reset();
    }

    /**
     * Feeds source results to dispatchOp until a frame other than a deferred kind-10 frame is
     * queued, then returns the code produced by step. The token stays available from createState
     * until the next call.
     */
    @Override
    byte getFlags()
    {
        byte op;
        while (hasPending())
        {
            op = source.getFlags();
            dispatchOp(op);
        }
        return step();
    }

    /**
     * May be null after a kind-1 frame.
     */
    @Override
    ParserState createState()
    {
        return lastToken;
    }

    /**
     * Reports false when no writer is attached.
     */
    @Override
    public boolean pendingWalk()
    {
        return (listener != null) && (listener.pendingWalk());
    }

    /**
     * Disposes the current source, which can be a backtracker stream, and releases the working
     * arrays and tokens.
     */
    @Override
    public void dispose()
    {
        if (source != null)
            source.dispose();

        source = null;
        listener = null;
        contexts = null;
        frames = null;
        indexStack = null;
        pendingOps = null;
        lastToken = null;
        currentToken = null;
        runBuilder = null;
        GC.suppressFinalize(this);
    }

    @Override
    public void dispatchEvent()
    {
        if (listener != null)
            listener.dispatchEvent();

    }

    /**
     * Forwards to the writer first and resets afterwards.
     */
    @Override
    public void pushCurrent()
    {
        if (listener != null)
            listener.pushCurrent();

        reset();
    }

    /**
     * Reusable token for runs that have no source token of their own. Each setter rewrites the
     * inherited fields wholesale, pointing chars and runs at its own one-slot buffers except in
     * setTokenRun.
     */
    private static class RunBuilder extends ParserState
    {
        private char[] charBuffer;
        private Token.RunEntry[] runBuffer;

        private RunBuilder()
        {
            charBuffer = new char[1];

            runBuffer = (Token.RunEntry[]) ArrayHelper.newArray(Token.RunEntry.class, 1);

        }

        void setEndRun()
        {
            state = 1;
            count = 0;
            chars = charBuffer;
            runs = runBuffer;
            range.reset();
            cursor.initFrom(range.copy());
        }

        /**
         * mode and altMode both take the tag, which is why step compares getMode() with 22 after
         * building. fullFlag picks flags 6 with extFlags 0, otherwise 7 and 7.
         */
        void setOpRun(byte tag, boolean hasLook, boolean atStart, boolean atEnd, boolean fullFlag)
        {
            state = 4;
            count = 1;
            chars = charBuffer;
            runs = runBuffer;
            range.reset();
            cursor.initFrom(range.copy());
            mode = tag;
            altMode = tag;
            kind = lookupOp(tag).name;
            flags = (byte) (fullFlag ? 6 : 7);
            extFlags = (byte) (fullFlag ? 0 : 7);
            // Bits 16, 64 and 128 record hasLook, atStart and atEnd.
            state2 = (short) ((hasLook ? 16 : 0) | (atStart ? 64 : 0) | (atEnd ? 128 : 0));
        }

        /**
         * Shares the token's chars and runs arrays rather than copying them, and limits the range
         * to length positions from its start.
         */
        void setTokenRun(Token token, int start, int offset, int length)
        {
            state = 2;
            count = 0;
            chars = token.chars;
            runs = token.runs;
            range.set(start, offset);
            range.end = (range.index + length);
            cursor.initFrom(range.copy());
        }

        /**
         * count carries the frame's value.
         */
        void setQuantRun(boolean star, int value)
        {
            state = (byte) (star ? 6 : 7);
            count = value;
            chars = charBuffer;
            runs = runBuffer;
            range.reset();
            cursor.initFrom(range.copy());
        }

        /**
         * isSet picks state 8 over 9; count is 1 or 0.
         */
        void setFlagRun(boolean isSet, boolean value)
        {
            state = (byte) (isSet ? 8 : 9);
            count = (value ? 1 : 0);
            chars = charBuffer;
            runs = runBuffer;
            range.reset();
            cursor.initFrom(range.copy());
        }

        /**
         * Writes a single space and one run entry into the shared buffers, so the range covers
         * exactly one position.
         */
        void setNewlineRun()
        {
            state = 2;
            count = 1;
            chars = charBuffer;
            runs = runBuffer;
            chars[0] = ' ';
            runs[0].set(2147483648L, 134217728L, 16777216L, 1, 0);
            range.reset();
            range.end = 1;
            cursor.initFrom(range.copy());
        }
    }

    /**
     * Holds the matcher state set aside while a backtracker stream is attached: opcodes above a
     * cut point, queue bounds, current token, text range and spacing flags.
     */
    private static class Snapshot
    {
        private int savedOpCount;
        private int savedRunHead;
        private int savedRunTail;
        private ParserState savedToken;
        private int savedAnchor;
        private int savedTop;
        private int savedLength;
        private boolean savedAtStart;
        private boolean savedIgnoreCase;
        private boolean savedFlag;
        private byte savedLookahead;
        /**
         * Five slots; captureFrom copies every opcode above the cut into it without growing it.
         */
        private byte[] savedOpBytes;
        private int savedPendingLen;

        private Snapshot()
        {
            savedOpBytes = new byte[5];
        }

        int getOpCount()
        {
            return savedOpCount;
        }

        void restoreTo(RegexMatcher parser)
        {
            // Reappends the set-aside opcodes at the current top. handleOpen first rolls the stack
            // back to savedOpCount, so they return to their old indexes.
            if (savedPendingLen != 0)
            {
                System.arraycopy(savedOpBytes, 0, parser.opcodes, parser.opCount, savedPendingLen);
                parser.opCount += savedPendingLen;
            }
            // A runBase of 0 makes the parked frames live again.
            parser.runBase = 0;
            parser.runHead = savedRunHead;
            parser.runTail = savedRunTail;
            parser.currentToken = savedToken;
            parser.rangeStart = savedAnchor;
            parser.rangeEnd = savedTop;
            parser.matchLength = savedLength;
            parser.context.negated = savedAtStart;
            parser.context.captured = savedIgnoreCase;
            parser.hasLookahead = savedFlag;
            parser.lookaheadOp = savedLookahead;
        }

        /**
         * Cuts the stack at the given position, saving what lies above, then records the other
         * state. Example: opCount 5 and position 3 save two opcodes and leave opCount 3.
         */
        void captureFrom(RegexMatcher parser, int lookahead_revert_pos)
        {
            if (lookahead_revert_pos != parser.opCount)
            {
                System.arraycopy(parser.opcodes, lookahead_revert_pos, savedOpBytes, 0, parser.opCount - lookahead_revert_pos);
                savedPendingLen = (parser.opCount - lookahead_revert_pos);
                parser.opCount = lookahead_revert_pos;
            } else
                savedPendingLen = 0;
            savedOpCount = parser.opCount;
            savedRunHead = parser.runHead;
            savedRunTail = parser.runTail;
            savedToken = parser.currentToken;
            savedAnchor = parser.rangeStart;
            savedTop = parser.rangeEnd;
            savedLength = parser.matchLength;
            savedAtStart = parser.context.negated;
            savedIgnoreCase = parser.context.captured;
            savedFlag = parser.hasLookahead;
            savedLookahead = parser.lookaheadOp;
            // Parks the queued frames: new frames are written after runTail, and nextFrame rewinds
            // only that far.
            parser.runBase = (parser.runHead = parser.runTail);
        }
    }

    /**
     * One queued event. opcode selects how step handles it, tag carries an opcode, flags hold line
     * start (bit 1) and word start (bit 2), and value holds a count or flag.
     */
    private static class Frame extends Struct
    {
        byte opcode;
        byte tag;
        byte flags;
        int value;

        public Frame()
        {
        }

        /**
         * Equality compares all four fields.
         */
        private boolean sameAs(Frame other)
        {
            return (other.opcode == opcode) && (other.tag == tag) && (other.flags == flags) && (other.value == value);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyInto((Frame) target);
        }

        public Frame copy()
        {
            Frame target = new Frame();
            copyInto(target);
            return target;
        }

        public void copyInto(Frame target)
        {
            target.opcode = opcode;
            target.tag = tag;
            target.flags = flags;
            target.value = value;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Frame))
            {
                return false;
            }
            return sameAs((Frame) obj);
        }
    }

    /**
     * One scope's rules and spacing state; copyInto saves and restores it by value.
     */
    private static class Context2 extends Struct
    {
        int startIndex;
        byte kind;
        byte flags;
        /**
         * minCount and maxCount are the values checkAndEmit tests with BlocksMatch; zero disables
         * the test.
         */
        short minCount;
        short maxCount;
        short extra;
        char matchChar;
        boolean greedy;
        boolean negated;
        boolean captured;

        public Context2()
        {
        }

        private boolean sameAs(Context2 other)
        {
            return (other.startIndex == startIndex) && (other.kind == kind) && (other.flags == flags) && (other.minCount == minCount) && (other.maxCount == maxCount) && (other.extra == extra) && (other.matchChar == matchChar) && (other.greedy == greedy) && (other.negated == negated) && (other.captured == captured);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyInto((Context2) target);
        }

        public Context2 copy()
        {
            Context2 target = new Context2();
            copyInto(target);
            return target;
        }

        public void copyInto(Context2 target)
        {
            target.startIndex = startIndex;
            target.kind = kind;
            target.flags = flags;
            target.minCount = minCount;
            target.maxCount = maxCount;
            target.extra = extra;
            target.matchChar = matchChar;
            target.greedy = greedy;
            target.negated = negated;
            target.captured = captured;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Context2))
            {
                return false;
            }
            return sameAs((Context2) obj);
        }
    }
}
