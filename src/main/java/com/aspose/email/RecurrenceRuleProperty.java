/*
 * Holds an iCalendar RRULE as a RecurrenceRuleValue and converts it into CalendarRecurrencePattern
 * subclasses. The rule comes from a default DAILY value, a supplied value, or text passed to
 * parseRule, and getValue writes it back through the rule's toString. toRecurrencePattern reads
 * count, BYDAY, BYMONTHDAY, BYMONTH, BYSETPOS, UNTIL, interval and week start from the rule. It
 * picks the pattern class from the frequency's position in FREQUENCY_NAMES.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.ArrayConverter;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.headers.StringIndexMap;

import java.util.ArrayList;

class RecurrenceRuleProperty extends NamedBase {
    /**
     * toRecurrencePattern switches on the index into this list, so the order here decides which
     * case handles each frequency.
     */
    private static final StringIndexMap FREQUENCY_NAMES;
    private RecurrenceRuleValue rule;

    public RecurrenceRuleProperty() {
        super("RRULE");
        this.rule = new RecurrenceRuleValue("DAILY", 1);
    }

    public RecurrenceRuleProperty(RecurrenceRuleValue rule) {
        super("RRULE");
        this.rule = rule;
    }

    public RecurrenceRuleProperty(PropertyCollection collection, String text) {
        super("RRULE", collection);
        this.parseRule(text);
    }

    static CalendarRecurrencePattern toRecurrencePattern(RecurrenceRuleProperty property) {
        // occurs stays 0 when the rule's count is negative.
        int occurs = 0;
        if (property.getRule().getCount() >= 0) {
            occurs = property.getRule().getCount();
        }

        // days joins the text of every BYDAY entry with commas, so two entries give
        // "first,second". It stays empty when there is no BYDAY.
        String days = "";
        if (property.getRule().getByDay() != null && property.getRule().getByDay().size() > 0) {
            StringBuilder sb = new StringBuilder(((WeekdayEntry) property.getRule().getByDay().get(0)).getText());
            for (int i = 1; i < property.getRule().getByDay().size(); ++i) {
                sb.append(",");
                sb.append(((WeekdayEntry) property.getRule().getByDay().get(i)).getText());
            }

            days = sb.toString();
        }

        CalendarRecurrencePattern pat = null;
        // Index 0 to 3 selects daily, weekly, monthly or yearly. Any other result reaches default
        // and throws FormatException.
        switch (FREQUENCY_NAMES.indexOf(property.getRule().getFrequency())) {
            case 0:
                pat = new DailyRecurrencePattern(occurs);
                break;

            case 1:
                pat = new WeeklyRecurrencePattern(occurs);
                // Each BYDAY entry adds its day value to the weekly start days, in rule order.
                if (property.getRule().getByDay() != null && property.getRule().getByDay().size() > 0) {
                    ArrayList startDaysList = new ArrayList();
                    for (Object r : property.getRule().getByDay()) {
                        CollectionHelper.add(startDaysList, Integer.valueOf(((WeekdayEntry) r).getDayValue()));
                    }

                    ((WeeklyRecurrencePattern) pat).setStartDays(ArrayConverter.convert((Integer[]) startDaysList.toArray(new Integer[startDaysList.size()])));
                }
                break;

            case 2:
                // Monthly and yearly patterns receive occurs through setOccurs rather than the
                // constructor.
                pat = new MonthlyRecurrencePattern();
                pat.setOccurs(occurs);
                // Only the first BYMONTHDAY entry is used, as the start offset.
                if (property.getRule().getByMonthDay() != null && property.getRule().getByMonthDay().size() > 0) {
                    ((MonthlyRecurrencePattern) pat).setStartOffset((Integer) property.getRule().getByMonthDay().get(0));
                }
                // The start day comes from a WeekdayEntry built on the joined days string. The
                // start position comes from the first BYDAY entry's ordinal, with -1 mapped to 5.
                if (property.getRule().getByDay() != null && !StringUtil.isNullOrEmpty(days)) {
                    WeekdayEntry r = new WeekdayEntry(days, 0);
                    ((MonthlyRecurrencePattern) pat).setStartDay(r.getDayValue());
                    int d = ((WeekdayEntry) property.getRule().getByDay().get(0)).getOrdinal();
                    ((MonthlyRecurrencePattern) pat).setStartPosition(d == -1 ? 5 : d);
                }
                // BYSETPOS runs after BYDAY, so its first value overrides the start position, and
                // -1 again becomes 5. Example: a BYDAY ordinal of 2 with BYSETPOS -1 ends at 5.
                if (property.getRule().getBySetPosition() != null && property.getRule().getBySetPosition().size() > 0) {
                    ((MonthlyRecurrencePattern) pat).setStartPosition(((Integer) property.getRule().getBySetPosition().get(0)).intValue() != -1 ? ((Integer) property.getRule().getBySetPosition().get(0)).intValue() : 5);
                }
                break;

            case 3:
                // Same steps as the monthly case, plus the first BYMONTH entry as the start month.
                pat = new YearlyRecurrencePattern();
                pat.setOccurs(occurs);
                if (property.getRule().getByMonthDay() != null && property.getRule().getByMonthDay().size() > 0)
                    ((YearlyRecurrencePattern) pat).setStartOffset((Integer) property.getRule().getByMonthDay().get(0));
                if (property.getRule().getByMonth() != null && property.getRule().getByMonth().size() > 0)
                    ((YearlyRecurrencePattern) pat).setStartMonth((Integer) property.getRule().getByMonth().get(0));
                if (property.getRule().getByDay() != null && !StringUtil.isNullOrEmpty(days)) {
                    WeekdayEntry dayOfWeek = new WeekdayEntry(days, 0);
                    ((YearlyRecurrencePattern) pat).setStartDay(dayOfWeek.getDayValue());
                    int d = ((WeekdayEntry) property.getRule().getByDay().get(0)).getOrdinal();
                    ((YearlyRecurrencePattern) pat).setStartPosition(d == -1 ? 5 : d);
                }
                if (property.getRule().getBySetPosition() != null && property.getRule().getBySetPosition().size() > 0)
                    ((YearlyRecurrencePattern) pat).setStartPosition(((Integer) property.getRule().getBySetPosition().get(0)).intValue() != -1 ? ((Integer) property.getRule().getBySetPosition().get(0)).intValue() : 5);
                break;

            default:
                throw new FormatException("Unexpected value of Frequency property");
        }

        // These apply to whichever pattern was built: UNTIL as a Date, the interval only when it
        // is not negative, and the week start only when it is set.
        if (property.getRule().getUntil() != null) {
            pat.setUntil(property.getRule().getUntil().getDateTime().toDate());
        }

        if (property.getRule().getInterval() >= 0) {
            pat.setInterval(property.getRule().getInterval());
        }

        if (!StringUtil.isNullOrEmpty(property.getRule().getWeekStart())) {
            pat.setWeekStart(new WeekdayEntry(property.getRule().getWeekStart()).getDayValue());
        }

        return pat;
    }

    @Override
    String getValue() {
        return this.getRule().toString();
    }

    /**
     * Replaces the whole rule; nothing from the previous rule is kept.
     */
    void parseRule(String value) {
        this.rule = new RecurrenceRuleValue(value);
    }

    public RecurrenceRuleValue getRule() {
        return this.rule;
    }

    static {
        FREQUENCY_NAMES = new StringIndexMap("DAILY",
                "WEEKLY",
                "MONTHLY",
                "YEARLY");
    }
}
