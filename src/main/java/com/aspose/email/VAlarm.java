/*
 * Calendar component named VALARM. One constructor also adds a trigger property built from the
 * given AlarmTrigger, and another attaches a calendar object.
 */
package com.aspose.email;

class VAlarm extends CalendarComponent {

    public VAlarm() {
        super("VALARM");
    }

    public VAlarm(AlarmTrigger trigger) {
        this();
        this.getProperties().add(new TriggerProperty(trigger));
    }

    public VAlarm(CalendarObject calendarObject) {
        super("VALARM", calendarObject);
    }

}
