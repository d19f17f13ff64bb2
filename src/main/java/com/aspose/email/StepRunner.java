package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;

class StepRunner extends BaseProcessor implements IDisposable  {

    protected StepSource source;
    private StepController controller;
    protected DecoderBase listener;
    protected boolean done;

    public StepRunner(StepSource source,
                      StepController controller,
                      DecoderBase listener,
                      DataSource inputSink,
                      boolean decodeText,
                      int decodeTextOptions)
    {
        this.source = source;
        this.controller = controller;
        // The controller is loaded before the base is initialized and before the listener starts.
        this.controller.loadPage(super.getContext(), 0, null);
        this.listener = listener;
        super.initialize();

        if (listener != null)
        {
            listener.start();
        }

        super.configure((short)6, false);
        super.getSettings().set((byte)9, 21, new Attributes(Tag.DEFAULT, 10));
    }

    /**
     * Applies the attributes of the given step.
     *
     * @param attributes
     */
    private void applyAttributes(StepAttributes attributes)
    {
        Token.TokenIterator keys = attributes.getTokenStore().getTokens().iterator();
        int value;

        while (keys.advance())
        {
            TokenEntry i = keys.current().getEntry();
            long l = i.getAttribute();
            
            // Only entries whose low 32 attribute bits equal 0x1000000 are applied. The others are
            // skipped.
            if ((l & 0xFFFFFFFFL) == 0x1000000L)
            {
                value = (int)i.getEntryValue();

                switch(value)
                {
                    case 0x08000000:
                        super.applyValue(i.getCodePoint());
                        continue;

                    case 0x10000000:
                        super.emit(1);
                        continue;

                    case 0x18000000:
                        super.applyAlternateValue(i.getCodePoint());
                        continue;

                    case 0x20000000:
                        super.applyValue(i.getCodePoint());
                        continue;

                    case 0x28000000:
                        super.applyBaseValue(i.getCodePoint());
                        continue;

                    // Values 0 and 0x30000000 fall through to write the entry's text, while
                    // unknown values are skipped.
                    case 0:
                    case 0x30000000:
                        break;

                    default:
                        continue;
                }

                super.writeText(i.getChars(), i.getOffset(), i.getLength());
            }
            else
            {
                i.getAttribute();
            }
        }
    }


    /**
     * Clears the pending flag and returns true only when the controller's walk reports completion.
     */
    private boolean tryFinish()
    {
        boolean finished;
        if (controller.walk())
        {
            super.setPending(false);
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
        if (source != null)
        {
            source.dispose();
        }

        // Nulled so a second dispose leaves the source alone.
        source = null;
        GC.suppressFinalize(this);
    }

    /**
     * Executes the given step action.
     */
    protected void executeStep(int action)
    {
        // Action 1 finishes output and sets done. Action 2 applies the source's attributes, and 3
        // resets a stopped controller to the charset of the source's code page. Other values do
        // nothing.
        switch(action)
        {
            case 1:
                if ((listener != null) && (listener.isFlushNeeded()))
                {
                    super.emit(1);
                }
                super.flushText();
                super.finish();
                this.done = true;
                break;

            case 2:
                applyAttributes(this.source.getAttributes());
                break;

            case 3:
                if (controller.isStopped())
                {                    
                   int codePageNumber = source.getAttributes().getCodePage(); 
                   controller.reset(CharsetTable.getCharset(codePageNumber));
                }
                break;
        }
    }

    @Override
    public boolean isComplete() {
        // Checking completion also advances processing by one update.
        update();
        return this.done && !super.isBusy();
    }

    @Override
    public void update() {
 
        int action;
        // While busy, only pending controller work runs. A new action is fetched only when idle
        // and not done, and action 0 means nothing to do.
        if (super.isBusy())
        {
            if (hasPending())
            {
                tryFinish();
            }
        }
        else if (!done)
        {
            action = this.source.nextAction();
            if (action != 0)
            {
                executeStep(action);
            }
        }
    }
}
