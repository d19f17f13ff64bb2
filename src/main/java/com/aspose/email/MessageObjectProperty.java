package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.support.TypeCasts;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** 
 Represents Outlook message object property.*/
public final class MessageObjectProperty
{
	private Guid guidHolder = new Guid();
	private Object value;
	private int id;
	private int propertyType;
	private int flags;
	private long nameId;
	private String name;
	private int propertyKind;
	public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		// Both constructors reject undefined types and null values, and setValue also refuses
		// null, so value is never null.
		if (!EnumBase.isDefined(MapiType.class, type))
			throw new InvalidEnumArgumentException("type", type, int.class);
		if (value == null)
			throw new IllegalArgumentException("value");
		this.id = id;
		this.propertyType = type;
		this.flags = flags;
		this.value = value;
	}
	
	/** 
	 Initializes a new instance of the MessageObjectProperty class.
	 
	 @param tag The tag that combines an id and type.
	 @param flags Property flags.
	 @param value The value.*/
	public MessageObjectProperty(long tag, int flags, Object value)
	{
		// Splits a tag into id and type. For example, 0x0037001F gives id 0x0037 (high 16 bits)
		// and type 0x001F (low 16 bits).
		this((int)((tag >> 16) & 0xFFFF), (int)(tag & 0xFFFF), flags, value);
	}
	
	Guid getGuidHolder()
	{
		return guidHolder;
	}
	void setGuidHolder(Guid value)
	{
		value.copyTo(guidHolder);
	}
	
	TimeValue getDateTimeValue()
	{
		// A value that is not a TimeValue yields TimeValue.MIN_VALUE instead of failing.
		return value == null || !(value instanceof TimeValue) ? TimeValue.MIN_VALUE : (TimeValue)value;
	}
	
	Guid getGuidValue()
	{
		return value == null || !(value instanceof Guid) ? Guid.EMPTY : (Guid)value;
	}
	byte[] getBytes()
	{
		byte[] bytes = (byte[])TypeCasts.cast(value, byte[].class);
		// A new empty array rather than null when the value is not a byte array.
		return bytes == null ? new byte[0] : bytes;
	}
	
	/** 
	 Gets a value indicating whether this property value can be read and written only in its entirety.*/
	public boolean getAtomic()
	{
		// True when bit 0x1000 of the property type is set.
		return (this.getPropertyType() & 0x1000) > 0;
	}
	
	/** 
	 Gets flags.*/
	public int getFlags()
	{
		return flags;
	}
	
	/** 
	 Gets the GUID.*/
	public UUID getGuid()
	{
		return getGuidHolder().toUUID();
	}
	
	/** 
	 Gets the property id.*/
	public int getId()
	{
		return id;
	}
	
	/** 
	 Gets the property name.*/
	public String getName()
	{
		return name;
	}
	
	/** 
	 Gets the property name id.*/
	public long getNameId()
	{
		return nameId;
	}
	
	/** 
	 Gets a value indicating whether this property is named.*/
	public boolean getNamed()
	{
		// Ids 0x8000 to 0xFFFE count as named. 0xFFFF does not.
		return id >= 0x8000 && id <= 0xFFFE;
	}
	
	/** 
	 Gets the kind of the named property.*/
	public int getPropertyKind()
	{
		return propertyKind;
	}
	
	/** 
	 Gets the property tag that represents a combination of property type and id.*/
	public long getPropertyTag()
	{
		// Inverse of the tag constructor: id in the high 16 bits, type in the low 16, masked to an
		// unsigned 32-bit value.
		return (((long)propertyType) | ((long)id << 16)) & 0xFFFFFFFFL;
	}
	
	/** 
	 Gets the property type.*/
	public int getPropertyType()
	{
		return propertyType;
	}
	
	/** 
	 Gets the value.*/
	public Object getValue()
	{
		return value;
	}
	
	/** 
	 Sets the global unique identifier.*/
	public void setGuid(UUID value)
	{
		setGuidHolder(Guid.fromUUID(value));
	}
	
	/** 
	 Sets the name of the property.*/
	public void setName(String value)
	{
		name = value;
	}
	
	/** 
	 Sets the property name id.*/
	public void setNameId(long value)
	{
		nameId = value;
	}
	
	/** 
	 Sets the kind of the named property.*/
	public void setPropertyKind(int value)
	{
		if (!EnumBase.isDefined(NamedPropertyKind.class, value))
			throw new InvalidEnumArgumentException();
		propertyKind = value;
	}
	
	/** 
	 Sets the property value.*/
	public void setValue(Object value)
	{
		if (value == null)
			throw new IllegalArgumentException("value");
		this.value = value;
	}
	
	/** 
	 Converts property value to a date.
	 
	 @return The date value, or the default date if the value is not a date value.*/
	public Date toDateTime()
	{
		return getDateTimeValue().toDate();
	}
	
	/** 
	 Converts property value to Guid.
	 
	 @return Guid value if the value is a Guid or the empty Guid otherwise.*/
	public UUID toGuid()
	{
		return getGuidValue().toUUID();
	}
	
	/** 
	 Converts property value to 32 bits signed integer.
	 
	 @return The integer value or zero(0) in case conversion failed.*/
	public int toInt()
	{
		try
		{
			// A value that is not an Integer throws ClassCastException here, which is logged and
			// turned into 0.
			return (Integer)value;
		}
		catch (Exception e)
		{
			ErrorLog.debug("Value can't be converted to int32:", e.getMessage());
			return 0;
		}
	}
	
	/** 
	 Converts property value to list.
	 
	 @return List value if the value is a list or empty list otherwise.*/
	public List toList()
	{
		List list = (List)TypeCasts.cast(value, List.class);
		// A new empty list rather than null when the value is not a List.
		return list == null ? new ArrayList() : list;
	}
	
	/** 
	 Converts property value to string.
	 
	 @return String value if the value is a string or empty string "" otherwise.*/
	public String toStringRepresentation()
	{
		String str = (String)TypeCasts.cast(value, String.class);
		// Empty string rather than null when the value is not a String.
		return str == null ? "" : str;
	}

}
