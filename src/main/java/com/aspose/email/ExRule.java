/*
 * EXRULE entry holding a RecurrenceRule. setRule parses the rule from text, and getValue renders
 * it back through the rule's toString.
 */
package com.aspose.email;

class ExRule extends NamedBase
{
	private RecurrenceRule rule;
	
	public ExRule()
	{
		super("EXRULE");
		// The default rule keeps getValue from dereferencing a null rule on a freshly built
		// instance.
		rule = new RecurrenceRule("DAILY", 1);
	}
	
	public ExRule(PropertyCollection calendarProperties, String rule)
	{
		super("EXRULE", calendarProperties);
		setRule(rule);
	}
	
	@Override
	String getValue()
	{
		return getRule().toString();
	}
	
	void setRule(String v)
	{
		rule = new RecurrenceRule(v);
	}
	
	public RecurrenceRule getRule()
	{
		return rule;
	}
}
