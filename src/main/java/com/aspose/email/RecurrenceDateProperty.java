/*
 * RDATE property. It stores its value as a DateValue when the VALUE parameter matches the date
 * type, and otherwise leaves it to the base class. getText formats whichever form was stored.
 */
package com.aspose.email;

class RecurrenceDateProperty extends CalendarProperty2
{
	private DateValue dateValue;

	public RecurrenceDateProperty()
	{
		super("RDATE");
	}

	public RecurrenceDateProperty(PropertyCollection parent, String value)
	{
		super("RDATE", parent);
		setValue(value);
	}

	@Override
	String getText()
	{
		return getDateValue() != null ? TextEscaper.format(getDateValue()) : super.getText();
	}

	@Override
	void setValue(String value)
	{
		// When the date branch is taken, super.setValue is not called, so the base text stays
		// unset.
		if (Validators.dateValueType.matches(getParameter("VALUE")))
			dateValue = new DateValue(value);
		else
			super.setValue(value);
	}

	public DateValue getDateValue()
	{
		return dateValue;
	}
}
