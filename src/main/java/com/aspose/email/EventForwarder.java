package com.aspose.email;

// a small class which forwards events to its owner
class EventForwarder implements com.aspose.email.ms.System.EventHandler
{
    final EventReceiver owner;

    EventForwarder(EventReceiver owner)
    {
        this.owner = owner;
    }

    /**
     * Passes the sender and the arguments to the owner unchanged.
     */
    @Override
    public void invoke(Object sender, com.aspose.email.ms.System.EventArgs e)
    {
        this.owner.handleEvent(sender, e);
    }
}
