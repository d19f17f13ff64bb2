package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 An enum that indicates the type of actions that the user has taken on an appointment or a recurring series
 
*/

 
public final class MapiCalendarClientIntent extends EnumBase
{
	/**
	 The intent of the appointment or meeting is to manage it.
	 
	*/	
	public static final int Manager = 0x00000001;
	/**
	 The intent of the appointment or meeting is to act as a delegate for the organizer.
	 
	*/	
	public static final int Delegate = 0x00000002;
	/**
	 The intent of the appointment or meeting is to delete it without responding.
	 
	*/	
	public static final int DeletedWithNoResponse = 0x00000004;
	/**
	 The intent of the appointment or meeting is to delete one exception without responding.
	 
	*/	
	public static final int DeletedExceptionWithNoResponse = 0x00000008;
	/**
	 The intent of the appointment or meeting is to respond tentatively.
	 
	*/	
	public static final int RespondedTentative = 0x00000010;
	/**
	 The intent of the appointment or meeting is to respond positively.
	 
	*/	
	public static final int RespondedAccept = 0x00000020;
	/**
	 The intent of the appointment or meeting is to respond negatively.
	 
	*/	
	public static final int RespondedDecline = 0x00000040;
	/**
	 The intent of the appointment or meeting is to modify its start time.
	 
	*/	
	public static final int ModifiedStartTime = 0x00000080;
	/**
	 The intent of the appointment or meeting is to modify its end time.
	 
	*/	
	public static final int ModifiedEndTime = 0x00000100;
	/**
	 The intent of the appointment or meeting is to modify its location.
	 
	*/	
	public static final int ModifiedLocation = 0x00000200;
	/**
	 The intent of the appointment or meeting is to respond to one exception negatively.
	 
	*/	
	public static final int RespondedExceptionDecline = 0x00000400;
	/**
	 The intent of the appointment or meeting is to cancel one exception. E.g. shrink the recurring appointment by one exception.
	 
	*/	
	public static final int Canceled = 0x00000800;
	/**
	 The intent of the appointment or meeting is to cancel all exceptions.
	 
	*/	
	public static final int ExceptionCanceled = 0x00001000;
	/**
	 * Each constant takes one distinct bit, from 0x1 up to 0x1000. Several intents can therefore
	 * be combined in one int with bitwise OR and tested one by one with AND. Registration runs
	 * once, when the class is first loaded, and pairs this class with Integer as its value type.
	 */
	static
	{
		register(new ExceptionFlags(MapiCalendarClientIntent.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarClientIntent()
	{
		
	}
}
