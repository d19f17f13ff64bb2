/*
 * Drives a BaseProcessor one small step at a time. Each pump either lets the controller walk while
 * the processor is busy, or reads an action code from the source and runs it. The constructor
 * binds the controller to the processor's target, resets the processor, clears the listener and
 * opens the initial element before any step runs. Action 2 writes the character tokens of a fresh
 * source state, and action 3 reports a charset to a stopped controller. Action 1 flushes, starts
 * the processor and ends the run. isComplete calls pump itself, so polling it advances the work.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;

class StepRunner extends BaseProcessor implements IDisposable  {

    protected AbstractNodeSerializer source;
    private StackWalker controller;
    protected Filter listener;
    protected boolean done;

    public StepRunner(AbstractNodeSerializer source,
                      StackWalker controller,
                      Filter listener,
                      DataSource inputSink,
                      boolean decodeText,
                      int decodeTextOptions)
    {
        this.source = source;
        this.controller = controller;
        this.controller.loadPage(super.target(), 0, null);
        this.listener = listener;
        super.reset();

        if (listener != null)
        {
            listener.clear();
        }

        super.openElement((short)6, false, null, super.styleRef(0).duplicate(), (byte)0);
        super.formatter().setProperty((byte)9, 21, new Attributes(LengthUnit.DEFAULT, 10));
    }

    /**
     * Applies the attributes of the given step.
     *
     * @param attributes
     */
    private void applyAttributes(ParserState attributes)
    {
        Token.TokenIterator keys = attributes.newIterator();
        int value;

        while (keys.advance())
        {
            TokenCursor i = keys.toTokenRange().copy();
            long l = i.getAttribute();
            
            // A token is written only when the low 32 bits of its attribute equal 0x1000000.
            // Masking with 0xFFFFFFFFL ignores bits above bit 31, so 0x501000000 also qualifies.
            // All other tokens are skipped.
            if ((l & 0xFFFFFFFFL) == 0x1000000L)
            {
                value = (int)i.getEntryValue();

                switch(value)
                {
                    case 0x08000000:
                        super.writeChar(i.getCodePoint());
                        continue;

                    case 0x10000000:
                        super.writeBreak(1);
                        continue;

                    case 0x18000000:
                        super.writeSpecial(i.getCodePoint());
                        continue;

                    case 0x20000000:
                        super.writeChar(i.getCodePoint());
                        continue;

                    case 0x28000000:
                        super.writeSpace(i.getCodePoint());
                        continue;

                    // Values 0 and 0x30000000 leave the switch and reach the writeChars call
                    // below, which writes the token's whole character range. Each other listed
                    // value writes a single item and continues, and unlisted values are dropped.
                    case 0:
                    case 0x30000000:
                        break;

                    default:
                        continue;
                }

                super.writeChars(i.getChars(), i.getOffset(), i.getLength());
            }
            else
            {
                i.getAttribute();
            }
        }
    }


    private boolean tryFinish()
    {
        boolean finished;
        // complete(false) runs only when walk returns true. pump ignores the result and simply
        // tries again on its next call while the processor is busy.
        if (controller.walk())
        {
            super.complete(false);
            finished = true;
        }
        else
        {
            finished = false;
        }

        return finished;
    }

    private boolean hasPending()
    {
        return this.controller.isRunning();
    }


    @Override
    public void dispose() {
        // source is set to null after disposal, so a second dispose call does not dispose it
        // again.
        if (source != null)
        {
            ((IDisposable) source).dispose();
        }

        source = null;
        GC.suppressFinalize(this);
    }

    /**
     * Executes the given step action.
     */
    protected void executeStep(int action)
    {
        // Codes other than 1, 2 and 3 do nothing, so pump reads the flags again on its next call.
        switch(action)
        {
            case 1:
                // A break is added only when a listener exists and reports a footer; it is written
                // before the flush and start calls.
                if ((listener != null) && (listener.hasFooter()))
                {
                    super.writeBreak(1);
                }
                super.flushText();
                super.start();
                // done is set only here. Once it is true, pump no longer reads action codes from
                // the source.
                this.done = true;
                break;

            case 2:
                applyAttributes(this.source.createState());
                break;

            case 3:
                if (controller.isStopped())
                {                    
                   // The state's count is taken as a code page number and turned into a charset
                   // for the controller; this happens only while the controller reports stopped.
                   int codePageNumber = source.createState().getCount(); 
                   controller.rejectDescriptor(CodePage.getCharsetFor(codePageNumber));
                }
                break;
        }
    }

    @Override
    public boolean isComplete() {
        // Each call runs one pump step before testing, so the result becomes true only after
        // action 1 has run and the processor is no longer busy.
        pump();
        return this.done && !super.isBusy();
    }

    @Override
    public void pump() {
 
        int action;
        // While the processor is busy, no new action is read, and the controller is walked only if
        // it is running. At most one action runs per call.
        if (super.isBusy())
        {
            if (hasPending())
            {
                tryFinish();
            }
        }
        else if (!done)
        {
            action = this.source.getFlags();
            if (action != 0)
            {
                executeStep(action);
            }
        }
    }
}
