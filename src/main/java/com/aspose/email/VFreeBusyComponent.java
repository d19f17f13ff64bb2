/*
 * Creates a VFREEBUSY calendar component; only the no-argument form adds one CalendarProperty, and
 * the parented form adds none.
 */
package com.aspose.email;

class VFreeBusyComponent extends CalendarComponent 
{
    public VFreeBusyComponent() 
    {
        super("VFREEBUSY");
        getProperties().add(new CalendarProperty());
    }

    public VFreeBusyComponent(CalendarObject parent) 
    {
        super("VFREEBUSY", parent);
    }
}
