/*
 * Holds an iCalendar FMTTYPE property whose value is the given MIME type, escaped by TextEscaper.
 */
package com.aspose.email;

class FormatTypeProperty extends ICalProperty 
{
    private String value;

    @Override
    String getValue() 
    {
        return value;
    }

    public FormatTypeProperty(String mimeType) 
    {
        super("FMTTYPE");
        value = TextEscaper.escape(mimeType);
    }
}
