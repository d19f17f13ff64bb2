/*
 * TRIGGER property holding either a date-time, kept by the base class, or a duration, and setting
 * one clears the other. Parsing tries the date-time form first and falls back to a DurationValue
 * on FormatException. getValue prefers the duration when one is present.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

class TriggerProperty extends DateTimeProperty {
    private DurationValue triggerValue;

    public TriggerProperty() {
        super("TRIGGER");
    }

    public TriggerProperty(DurationValue value) {
        super("TRIGGER");
        this.setTriggerValue(value);
    }

    public TriggerProperty(PropertyCollection parent, String value) {
        super("TRIGGER", parent);
        parseValue(value);
    }

    @Override
    String getValue() {
        if (triggerValue != null) {
            return triggerValue.toString();
        }

        return super.getValue();
    }

    /**
     * Switches to date-time mode: the duration is cleared and the validator is set to DATE_TIME.
     */
    @Override
    void setParameter(DefaultDateTime value) {
        super.setParameter(value);
        triggerValue = null;
        getValueValidator().set(Validators.DATE_TIME);
    }

    /**
     * Clears the base date-time; the validator is switched to DURATION only when a VALUE parameter
     * is present.
     */
    public void setTriggerValue(DurationValue value) {
        triggerValue = value;
        super.setParameter((DefaultDateTime) null);

        if (getParameter("VALUE") != null) {
            getValueValidator().set(Validators.DURATION);
        }
    }

    @Override
    void parseValue(String value) {
        try {
            super.parseValue(value);
            triggerValue = null;
        } catch (FormatException e) {
            triggerValue = new DurationValue(value);
            super.setParameter((DefaultDateTime) null);
        }
    }
}
