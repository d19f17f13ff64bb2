/*
 * iCalendar RANGE parameter whose value is escaped once, at construction. THIS_AND_PRIOR and
 * THIS_AND_FUTURE are shared instances.
 */
package com.aspose.email;

class RecurrenceRange extends ICalProperty {
    public static RecurrenceRange THIS_AND_PRIOR = new RecurrenceRange("THISANDPRIOR");
    public static RecurrenceRange THIS_AND_FUTURE = new RecurrenceRange("THISANDFUTURE");
    private String value;

    public RecurrenceRange(String value) {
        super("RANGE");
        this.value = TextEscaper.escape(value);
    }

    @Override
    String getValue() {
        return this.value;
    }
}
