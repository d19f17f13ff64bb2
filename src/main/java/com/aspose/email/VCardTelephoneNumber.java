/*
 * Maps a vCard TEL property to a number plus a bit set of VCardTelephoneType flags, and back.
 * Reading gathers type names from TYPE=a,b parameters and from bare parameters, then ORs in the
 * flag for each name found in typeNames. Writing emits one TYPE parameter, and only when the flags
 * fall in the range toProperty checks.
 */
package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.headers.StringIndexMap;

public final class VCardTelephoneNumber
{
	public VCardTelephoneNumber()
	{
	}
	
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		if (telProperty == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("telProperty");
		}
		this.setTelephoneNumber(telProperty.getValue());

		ArrayList params = new ArrayList();
		for (String param : telProperty.getParameters())
		{
			if (StringUtil.isNullOrEmpty(param))
			{
				continue;
			}
			if (StringUtil.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				// Takes the text after the first '=' and splits it on commas, so TYPE=WORK,VOICE
				// adds WORK and VOICE. With no '=', indexOf gives -1 and the whole parameter, TYPE
				// included, is split.
				CollectionHelper.addRange(params, StringUtil.split(param.substring(param.indexOf("=") + 1), ','));
			}
			else
			{
				CollectionHelper.add(params, param);
			}
		}
		for (String param : (ArrayList<String>)(Object)params)
		{
			// Case numbers follow the order of typeNames, not the flag values. MSG is case 5 but
			// flag 1<<13; CELL is case 6 with flag 1<<5. Names matching no case leave the flags
			// unchanged.
			switch (typeNames.indexOf(param.toUpperCase()))
			{
				case 0:
					telephoneType |= VCardTelephoneType.VOICE;
					break;
				case 1:
					telephoneType |= VCardTelephoneType.PREF;
					break;
				case 2:
					telephoneType |= VCardTelephoneType.WORK;
					break;
				case 3:
					telephoneType |= VCardTelephoneType.HOME;
					break;
				case 4:
					telephoneType |= VCardTelephoneType.FAX;
					break;
				case 5:
					telephoneType |= VCardTelephoneType.MSG;
					break;
				case 6:
					telephoneType |= VCardTelephoneType.CELL;
					break;
				case 7:
					telephoneType |= VCardTelephoneType.PAGER;
					break;
				case 8:
					telephoneType |= VCardTelephoneType.BBS;
					break;
				case 9:
					telephoneType |= VCardTelephoneType.MODEM;
					break;
				case 10:
					telephoneType |= VCardTelephoneType.CAR;
					break;
				case 11:
					telephoneType |= VCardTelephoneType.ISDN;
					break;
				case 12:
					telephoneType |= VCardTelephoneType.VIDEO;
					break;
				case 13:
					telephoneType |= VCardTelephoneType.PCS;
					break;
			}
		}
	}

	VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();
		prop.setName("TEL");
		prop.setValue(this.telephoneNumber);

		// Only values from 1 up to MSG (8192) get a TYPE parameter, named by EnumBase.getName with
		// spaces stripped. So WORK | VOICE (5) gets one, but MSG | VOICE (8193) gets none.
		if (telephoneType > VCardTelephoneType.None && telephoneType <= VCardTelephoneType.MSG)
		{
			prop.setParameters(new String[] { StringUtil.format("TYPE={0}", new Object[] { (EnumBase.getName(VCardTelephoneType.class, telephoneType).replace(" ", "")) }) });
		}
		return prop;
	}

	private String telephoneNumber;

	public String getTelephoneNumber()
	{
		return this.telephoneNumber;
	}

	private int telephoneType;

	public int getTelephoneType()
	{
		return this.telephoneType;
	}

	public void setTelephoneNumber(String value)
	{
		this.telephoneNumber = value;
	}

	public void setTelephoneType(int value)
	{
		this.telephoneType = value;
	}

	/**
	 * A name's position in this list is the case number used by the constructor's switch.
	 */
	private final static StringIndexMap typeNames =
		new StringIndexMap("VOICE", "PREF", "WORK", "HOME", "FAX", "MSG", "CELL",
		"PAGER", "BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS");
}
