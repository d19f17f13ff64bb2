/*
 * Represents a VTODO calendar component whose text form is a BEGIN line, its properties, an extra
 * PropertyList of items and an END line, with the BEGIN and END lines ending in CRLF.
 */
package com.aspose.email;

class VTodoComponent extends CalendarComponent
{
	public VTodoComponent()
	{
		super("VTODO");
		CalendarProperty calendarProperty = new CalendarProperty();
		this.getProperties().add(calendarProperty);
	}
    public VTodoComponent(CalendarObject calendarObject)
	{
		super("VTODO",calendarObject);
	}
	public VTodoComponent(CalendarObject eventObject,PropertyList freeOrBusyItems)
    {
		super("VTODO", eventObject);
        // Field initializers run right after super(), so this assignment replaces the empty
        // default list.
        this.items = freeOrBusyItems;
	} 

	private PropertyList items = new PropertyList();
    
    public PropertyList getItems()
    {
    	return items;
    }
    
    @Override
    public String toString()
    {
    	return "BEGIN:" + this.getName() + "\r\n" + getProperties() + getItems() + "END:" + this.getName() + "\r\n";
    }
}
