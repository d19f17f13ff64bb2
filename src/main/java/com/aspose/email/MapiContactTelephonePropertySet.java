/*
 * Holds sixteen telephone numbers of a contact and converts them between MAPI message properties,
 * a MapiPropertyCollection and vCard TEL and X-MS-TEL properties. Constructors fill the fields
 * from one of those sources, and saveToMessage and saveToVCard write them out again. The vCard
 * constructor and most public setters pass values through validateLength, which rejects trimmed
 * values longer than 255 characters. The message and collection constructors assign fields
 * directly instead. Reading the home number can yield a default number, depending on isEmpty, the
 * useAutocomplete flag and the defaultUsed flag.
 */
package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;

/** 
 Contains contact&rsquo;s telephone properties.
*/
public final class MapiContactTelephonePropertySet
{
	/**
	 * Type names matched against vCard TYPE values. The switches in the vCard constructor depend
	 * on their positions: indexes 0 to 11 are handled for TEL properties and 12 to 17 for X-MS-TEL
	 * properties, so inserting or reordering entries would remap every case. Lookups pass
	 * upper-cased strings, so the entries must stay upper case.
	 */
	private static final com.aspose.email.private_.headers.StringIndexMap telephoneTypeNames = new com.aspose.email.private_.headers.StringIndexMap(
		new String[] {
			"WORK",
			"HOME",
			"PREF",
			"CELL",
			"CAR",
			"ISDN",
			"PAGER",
			"MSG",
			"VOICE",
			"VIDEO",
			"BBC",
			"MODEM",
			"ASSISTANT",
			"RADIO",
			"CALLBACK",
			"COMPANY",
			"TTY/TDD",
			"TELEX"
		}
		);

	/**
	 * Starts false and, together with useAutocomplete, decides whether getHomeTelephoneNumber
	 * falls back to defaultTelephoneNumber; isDefaultUsed exposes it within the package.
	 */
	private boolean defaultUsed = false;
	/**
	 * Starts true and is changed only through setUseAutocomplete; when it is false the home-number
	 * fallback is off whatever defaultUsed holds.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getHomeTelephoneNumber in place of the home field when the fallback applies.
	 * Because saveToVCard reads home through that getter, this text is also what gets written as
	 * the HOME TEL entry in that case.
	 */
	private String defaultTelephoneNumber = "N/A";

	/** 
	 Create new instance of MapiContactTelephonePropertySet.
	*/
	public MapiContactTelephonePropertySet()
	{

	}

	/**
	 * Copies the sixteen tags read by tryGetPropertyString straight into the fields, bypassing
	 * validateLength, so values of any length are kept; saveToMessage later writes the _W variants
	 * of the same tags.
	 */
	MapiContactTelephonePropertySet(MapiMessage message)
	{
		businessTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER);
		callbackTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER);
		homeTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER);
		primaryTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER);
		business2TelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER);
		mobileTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER);
		radioTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER);
		carTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER);
		otherTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER);
		assistantTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER);
		home2TelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER);
		ttyTddPhoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER);
		companyMainTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER);
		telexNumber = message.tryGetPropertyString(MapiPropertyTag.PR_TELEX_NUMBER);
		isdnNumber = message.tryGetPropertyString(MapiPropertyTag.PR_ISDN_NUMBER);
		pagerTelephoneNumber = message.tryGetPropertyString(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER);
	}
	/** 
	 Initializes a new instance of the MapiContactTelephonePropertySet class.
	 
	*/

	public MapiContactTelephonePropertySet(MapiPropertyCollection collection)
	{
		// Each tag is copied only when the collection contains it, so absent numbers stay null.
		// The stored text is whatever toString returns for the property, and no length check is
		// applied.
		if (collection.contains(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER))
			businessTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER))
			callbackTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER))
			homeTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER))
			primaryTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER))
			business2TelephoneNumber = collection.getProperty(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER))
			mobileTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER))
			radioTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER))
			carTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER))
			otherTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER))
			assistantTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER))
			home2TelephoneNumber = collection.getProperty(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER))
			ttyTddPhoneNumber = collection.getProperty(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER))
			companyMainTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_TELEX_NUMBER))
			telexNumber = collection.getProperty(MapiPropertyTag.PR_TELEX_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_ISDN_NUMBER))
			isdnNumber = collection.getProperty(MapiPropertyTag.PR_ISDN_NUMBER).toString();
		if (collection.contains(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER))
			pagerTelephoneNumber = collection.getProperty(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER).toString();
	}

	/**
	 * Reads in three passes in a fixed order: TEL properties, then X-MS-TEL properties, then the
	 * X-EVOLUTION ones. Every value goes through a setter, so a later pass or a later property
	 * overwrites an earlier one for the same field. A trimmed value over 255 characters makes
	 * validateLength throw partway through.
	 */
	MapiContactTelephonePropertySet(VCard vCard)
	{
		// Extract TEL fields
		{
			// A null result means the card has no TEL entries, and the whole pass is skipped.
			VCardProperty[] telProperties = vCard.getProperties("TEL");
			if (telProperties != null)
			{
				for (VCardProperty telProperty : telProperties)
				{
					// Type names gathered for this single TEL property, both from TYPE= lists and
					// from bare parameters such as WORK.
					ArrayList values = new ArrayList();
					// Set when any parameter marks the entry as a fax; there is no fax field in
					// this set, so such an entry is dropped entirely.
					boolean faxFound = false;

					String[] params = telProperty.getParameters();
					for (String param : params)
					{
						if (!StringUtil.isNullOrEmpty(param))
						{
							if (StringUtil.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
							{
								// Takes the text after the first '=' and splits on commas, so
								// TYPE=work,voice yields work and voice. Without an '=', indexOf
								// gives -1, the substring starts at 0, and the whole parameter is
								// split.
								String[] typeValues = StringUtil.split(param.substring(param.indexOf("=") + 1), ',');
								for (String typeValue : typeValues)
								{
									if (StringUtil.equals(typeValue, "FAX", StringComparison.OrdinalIgnoreCase))
									{
										faxFound = true;
										break;
									}
								}
								// Leaving the parameter loop on FAX also discards any types
								// already collected for this property, so nothing from it is
								// stored.
								if (faxFound)
								{
									break;
								}
								// Types are appended only after the list is known to contain no
								// FAX.
								com.aspose.email.private_.collections.CollectionHelper
									.addRange(values, typeValues);
							}
							else if (StringUtil.equals(param, "FAX", StringComparison.OrdinalIgnoreCase))
							{
								// A bare FAX parameter, without TYPE=, excludes the entry in the
								// same way.
								faxFound = true;
								break;
							}
							else
							{
								// Any other non-empty parameter is taken as a type name, for
								// example a bare WORK. An unrelated parameter is added too, but it
								// matches no name and the switch ignores it.
								com.aspose.email.private_.collections.CollectionHelper.add(values, param);
							}
						}
					}

					if (!faxFound)
					{
						// This is not a FAX.  Try to discover what it is, and
						// where to put it in our property collection.
						for (String type : (ArrayList<String>) values)
						{
							// Every matching type sets its field, so TYPE=WORK,PREF stores the
							// same number as both business and primary. Upper-casing makes the
							// match case-insensitive.
							switch (telephoneTypeNames.indexOf(type.toUpperCase()))
							{
								case 0 /* WORK */:
								{
									setBusinessTelephoneNumber(telProperty.getValue());
									break;
								}
								case 1 /* HOME */:
								{
									setHomeTelephoneNumber(telProperty.getValue());
									break;
								}
								case 2 /* PREF */:
								{
									setPrimaryTelephoneNumber(telProperty.getValue());
									break;
								}
								case 3 /* CELL */:
								{
									setMobileTelephoneNumber(telProperty.getValue());
									break;
								}
								case 4 /* CAR */:
								{
									setCarTelephoneNumber(telProperty.getValue());
									break;
								}
								case 5 /* ISDN */:
								{
									setIsdnNumber(telProperty.getValue());
									break;
								}
								case 6 /* PAGER */:
								{
									setPagerTelephoneNumber(telProperty.getValue());
									break;
								}
								// These five types all map to the single other field, so when
								// several such entries appear the last one read wins.
								case 7 /* MSG */:
								case 8 /* VOICE */:
								case 9 /* VIDEO */:
								case 10 /* BBC */:
								case 11 /* MODEM */:
								{
									setOtherTelephoneNumber(telProperty.getValue());
									break;
								}
								// Unknown names, and the X-MS-TEL names at indexes 12 to 17, are
								// ignored on a TEL entry.
								default:
								{
									break;
								}
							}
						}
					}
				}
			}
		}

		// Now extract X-MS-TEL fields
		{
			// Unlike the TEL pass, this pass does no FAX filtering and honours only indexes 12 to
			// 17.
			VCardProperty[] xmsTelProperties = vCard.getProperties("X-MS-TEL");
			if (xmsTelProperties != null)
			{
				for (VCardProperty telProperty : xmsTelProperties)
				{
					ArrayList values = new ArrayList();

					String[] telParams = telProperty.getParameters();
					for (String param : telParams)
					{
						if (!StringUtil.isNullOrEmpty(param))
						{
							if (StringUtil.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
							{
								// Same TYPE= parsing as the TEL pass: the text after '=' is split
								// on commas.
								com.aspose.email.private_.collections.CollectionHelper
									.addRange(values, StringUtil.split(param.substring(param.indexOf("=") + 1), ','));
							}
							else
							{
								com.aspose.email.private_.collections.CollectionHelper.add(values, param);
							}
						}
					}

					for (String type : (ArrayList<String>) values)
					{
						// For example, TYPE=COMPANY resolves to index 15 and sets the company main
						// number.
						switch (telephoneTypeNames.indexOf(type.toUpperCase()))
						{
							case 12 /* ASSISTANT */:
							{
								setAssistantTelephoneNumber(telProperty.getValue());
								break;
							}
							case 13 /* RADIO */:
							{
								setRadioTelephoneNumber(telProperty.getValue());
								break;
							}
							case 14 /* CALLBACK */:
							{
								setCallbackTelephoneNumber(telProperty.getValue());
								break;
							}
							case 15 /* COMPANY */:
							{
								setCompanyMainTelephoneNumber(telProperty.getValue());
								break;
							}
							case 16 /* TTY/TDD */:
							{
								setTtyTddPhoneNumber(telProperty.getValue());
								break;
							}
							case 17 /* TELEX */:
							{
								setTelexNumber(telProperty.getValue());
								break;
							}
							// TEL names such as WORK or HOME have no case here on an X-MS-TEL
							// entry and are skipped.
							default:
							{
								break;
							}
						}
					}
				}
			}
		}

		// Now extract all of the Evolution-specific TEL extensions
		if (vCard.hasProperty("X-EVOLUTION-CALLBACK"))
		{
			// Evolution extensions run last, so X-EVOLUTION-CALLBACK overrides a callback number
			// read from X-MS-TEL. The same holds for radio, telex and TTY/TDD.
			setCallbackTelephoneNumber(vCard.getProperty("X-EVOLUTION-CALLBACK").getValue());
		}

		if (vCard.hasProperty("X-EVOLUTION-RADIO"))
		{
			setRadioTelephoneNumber(vCard.getProperty("X-EVOLUTION-RADIO").getValue());
		}

		if (vCard.hasProperty("X-EVOLUTION-TELEX"))
		{
			setTelexNumber(vCard.getProperty("X-EVOLUTION-TELEX").getValue());
		}

		if (vCard.hasProperty("X-EVOLUTION-TTYTDD"))
		{
			setTtyTddPhoneNumber(vCard.getProperty("X-EVOLUTION-TTYTDD").getValue());
		}
	}
	/** 
	 Initializes a new instance of the MapiContactTelephonePropertySet class.
	 
	 @param primaryTelephoneNumber The primary telephone number.
	*/

	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Assigns the field directly, so this constructor skips validateLength and accepts any
		// length.
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}

	/**
	 * Throws IllegalArgumentException when the trimmed length exceeds 255. Callers store the
	 * untrimmed value, so 250 digits padded with 10 spaces (260 characters) pass the check and are
	 * kept as 260 characters.
	 */
	private void validateLength(String value)
	{
		// null or empty values are allowed; longer trimmed values are rejected
		if ((StringUtil.isNullOrEmpty(value) == false) && (StringUtil.trim(value).length() > 255))
			throw new com.aspose.email.ms.System.IllegalArgumentException("Property must not exceed a length of 255 characters\r\nParameter name: value");
	}

	/**
	 * Writes all sixteen fields, empty or not. It reads the fields directly rather than through
	 * the getters, so the home default number never reaches the message.
	 */
	void saveToMessage(MapiMessage message)
	{
		MapiUtil.setStringProperty(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER_W, businessTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER_W, callbackTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER_W, homeTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER_W, primaryTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER_W, business2TelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER_W, mobileTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER_W, radioTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER_W, carTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER_W, otherTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER_W, assistantTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER_W, home2TelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER_W, ttyTddPhoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER_W, companyMainTelephoneNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_TELEX_NUMBER_W, telexNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_ISDN_NUMBER_W, isdnNumber, message);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER_W, pagerTelephoneNumber, message);
	}

	/**
	 * Emits TEL entries for home, work, cell, pager, car, ISDN, primary and other, then X-MS-TEL
	 * entries for telex, callback, radio, company, TTY/TDD and assistant. It uses type names the
	 * vCard constructor recognizes, and only non-empty values are written. The home value comes
	 * from the getter and can be the default number.
	 */
	void saveToVCard(VCard vCard)
	{
		// first do Home
		if (!StringUtil.isNullOrEmpty(getHomeTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=HOME" });
			String tempVar = getHomeTelephoneNumber();
			property.setValue((tempVar != null) ? tempVar : "");
			vCard.addProperty(property);
		}
		else if (!StringUtil.isNullOrEmpty(getHome2TelephoneNumber()))
		{
			// The second home number is written only when the first is empty, and it uses the same
			// HOME type, so reading the card back stores it as the home number rather than home2.
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=HOME" });
			String tempVar = getHome2TelephoneNumber();
			property.setValue((tempVar != null) ? tempVar : "");
			vCard.addProperty(property);
		}

		// next do Work
		if (!StringUtil.isNullOrEmpty(getBusinessTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=WORK" });
			String tempVar2 = getBusinessTelephoneNumber();
			property.setValue((tempVar2 != null) ? tempVar2 : "");
			vCard.addProperty(property);
		}
		else if (!StringUtil.isNullOrEmpty(getBusiness2TelephoneNumber()))
		{
			// Like home2, the second business number appears only when the first is empty and is
			// tagged WORK, so it reads back into the business field.
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=WORK" });
			String tempVar = getBusiness2TelephoneNumber();
			property.setValue((tempVar != null) ? tempVar : "");
			vCard.addProperty(property);
		}

		// now do the mobile property
		if (!StringUtil.isNullOrEmpty(getMobileTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=CELL" });
			property.setValue(getMobileTelephoneNumber());
			vCard.addProperty(property);
		}

		// now do pager
		if (!StringUtil.isNullOrEmpty(getPagerTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=PAGER" });
			property.setValue(getPagerTelephoneNumber());
			vCard.addProperty(property);
		}

		// Now do car
		if (!StringUtil.isNullOrEmpty(getCarTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=CAR" });
			property.setValue(getCarTelephoneNumber());
			vCard.addProperty(property);
		}

		// Now do isdn
		if (!StringUtil.isNullOrEmpty(getIsdnNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=ISDN" });
			property.setValue(getIsdnNumber());
			vCard.addProperty(property);
		}

		// Now do primary
		if (!StringUtil.isNullOrEmpty(getPrimaryTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			property.setParameters(new String[] { "TYPE=PREF" });
			property.setValue(getPrimaryTelephoneNumber());
			vCard.addProperty(property);
		}

		// Now do other
		if (!StringUtil.isNullOrEmpty(getOtherTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TEL");
			// Other is written with type VOICE, one of the five types the constructor maps back to
			// the other field.
			property.setParameters(new String[] { "TYPE=VOICE" });
			property.setValue(getOtherTelephoneNumber());
			vCard.addProperty(property);
		}

		// now handle the X-MS-TEL variants...
		if (!StringUtil.isNullOrEmpty(getTelexNumber()))
		{
			// Telex, callback, radio and TTY/TDD are written as X-MS-TEL rather than as
			// X-EVOLUTION properties, so the X-MS-TEL pass is what reads them back.
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=TELEX" });
			property.setValue(getTelexNumber());
			vCard.addProperty(property);
		}

		if (!StringUtil.isNullOrEmpty(getCallbackTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=CALLBACK" });
			property.setValue(getCallbackTelephoneNumber());
			vCard.addProperty(property);
		}

		if (!StringUtil.isNullOrEmpty(getRadioTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=RADIO" });
			property.setValue(getRadioTelephoneNumber());
			vCard.addProperty(property);
		}

		if (!StringUtil.isNullOrEmpty(getCompanyMainTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=COMPANY" });
			property.setValue(getCompanyMainTelephoneNumber());
			vCard.addProperty(property);
		}

		if (!StringUtil.isNullOrEmpty(getTtyTddPhoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=TTY/TDD" });
			property.setValue(getTtyTddPhoneNumber());
			vCard.addProperty(property);
		}

		if (!StringUtil.isNullOrEmpty(getAssistantTelephoneNumber()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-TEL");
			property.setParameters(new String[] { "TYPE=ASSISTANT" });
			property.setValue(getAssistantTelephoneNumber());
			vCard.addProperty(property);
		}
	}

	/**
	 * Package-visible read of defaultUsed, consulted by getHomeTelephoneNumber.
	 */
	boolean isDefaultUsed()
	{
		return defaultUsed;
	}

	private String assistantTelephoneNumber;
	/** 
	 Returns the assistant's telephone number.
	*/
	public String getAssistantTelephoneNumber()
	{
		return this.assistantTelephoneNumber;
	}

	private String business2TelephoneNumber;
	/** 
	 Returns the second business telephone number.
	*/
	public String getBusiness2TelephoneNumber()
	{
		return this.business2TelephoneNumber;
	}

	private String businessTelephoneNumber;
	/** 
	 Returns the business telephone number.
	*/
	public String getBusinessTelephoneNumber()
	{
		return this.businessTelephoneNumber;
	}

	private String callbackTelephoneNumber;
	/** 
	 Returns the callback telephone number.
	*/
	public String getCallbackTelephoneNumber()
	{
		return this.callbackTelephoneNumber;
	}

	private String carTelephoneNumber;
	/** 
	 Returns the car telephone number.
	*/
	public String getCarTelephoneNumber()
	{
		return this.carTelephoneNumber;
	}

	private String companyMainTelephoneNumber;
	/** 
	 Returns the company's telephone number
	*/
	public String getCompanyMainTelephoneNumber()
	{
		return this.companyMainTelephoneNumber;
	}

	/** 
	 Returns the default telephone number.
	*/
	public String getDefaultTelephoneNumber()
	{
		// Returns the configured default, N/A unless changed by setDefaultTelephoneNumber,
		// whatever the state of the autocomplete flags.
		return defaultTelephoneNumber;
	}

	private String home2TelephoneNumber;
	/** 
	 Returns the home's second telephone number
	*/
	public String getHome2TelephoneNumber()
	{
		return this.home2TelephoneNumber;
	}

	private String homeTelephoneNumber;
	/** 
	 Returns the home's telephone number, or the default telephone number when this set is empty,
	 UseAutocomplete is true and the default is in use.
	*/
	public String getHomeTelephoneNumber()
	{
		// The fallback needs all three conditions: every field blank after trimming,
		// useAutocomplete true and defaultUsed true. While defaultUsed holds its initial false, an
		// empty set returns the null home field rather than N/A.
		if (isEmpty() && (getUseAutocomplete() && isDefaultUsed()))
		{
			return this.getDefaultTelephoneNumber();
		}

		return this.homeTelephoneNumber;
	}

	private String isdnNumber;
	/** 
	 Returns the Isdn telephone number of this contact
	*/
	public String getIsdnNumber()
	{
		return this.isdnNumber;
	}

	private String mobileTelephoneNumber;
	/** 
	 Returns the mobile telephone number.
	*/
	public String getMobileTelephoneNumber()
	{
		return this.mobileTelephoneNumber;
	}

	private String otherTelephoneNumber;
	/** 
	 Returns an alternative telephone number.
	*/
	public final String getOtherTelephoneNumber()
	{
		return this.otherTelephoneNumber;
	}

	private String pagerTelephoneNumber;
	/** 
	 Returns the contact's pager number
	*/
	public final String getPagerTelephoneNumber()
	{
		return this.pagerTelephoneNumber;
	}

	private String primaryTelephoneNumber;
	/** 
	 Returns the primary telephone number.
	*/
	public String getPrimaryTelephoneNumber()
	{
		return this.primaryTelephoneNumber;
	}

	private String radioTelephoneNumber;
	/** 
	 Returns the radio telephone number.
	*/
	public String getRadioTelephoneNumber()
	{
		return this.radioTelephoneNumber;
	}

	private String telexNumber;
	/** 
	 Returns the contact's telex number
	*/
	public String getTelexNumber()
	{
		return this.telexNumber;
	}

	private String ttyTddPhoneNumber;
	/** 
	 Returns the TTY/TDD telephone number of this contact.
	*/
	public String getTtyTddPhoneNumber()
	{
		return this.ttyTddPhoneNumber;
	}

	/** 
	 Returns a value determine whether to use autocomplete feature or not.
	*/
	public boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	/** 
	 Indicates whether this instance is empty.
	 
	*/
	public boolean isEmpty()
	{
		// Treats null and whitespace-only values alike: each field becomes "" when null, is
		// trimmed and is compared to "", so a home number of three spaces still counts as empty.
		// It reads fields directly, so getHomeTelephoneNumber can call it without recursing.
		return (StringUtil.areEqual(StringUtil.trim((businessTelephoneNumber != null) ? businessTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((callbackTelephoneNumber != null) ? callbackTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((homeTelephoneNumber != null) ? homeTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((primaryTelephoneNumber != null) ? primaryTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((business2TelephoneNumber != null) ? business2TelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((mobileTelephoneNumber != null) ? mobileTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((radioTelephoneNumber != null) ? radioTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((carTelephoneNumber != null) ? carTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((otherTelephoneNumber != null) ? otherTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((assistantTelephoneNumber != null) ? assistantTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((home2TelephoneNumber != null) ? home2TelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((ttyTddPhoneNumber != null) ? ttyTddPhoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((companyMainTelephoneNumber != null) ? companyMainTelephoneNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((telexNumber != null) ? telexNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((isdnNumber != null) ? isdnNumber : ""), "")
			&& StringUtil.areEqual(StringUtil.trim((pagerTelephoneNumber != null) ? pagerTelephoneNumber : ""), ""));
	}

	/** 
	 Sets the assistant's telephone number.
	 
	 @param value The assistant's telephone number.
	*/
	public void setAssistantTelephoneNumber(String value)
	{
		// Validation runs before assignment, so a rejected value throws and leaves the previous
		// number in place. The other validating setters follow the same order.
		validateLength(value);

		this.assistantTelephoneNumber = value;
	}

	/** 
	 Sets the second business telephone number.
	 
	 @param value The business telephone number.
	*/
	public void setBusiness2TelephoneNumber(String value)
	{
		validateLength(value);

		this.business2TelephoneNumber = value;
	}

	/** 
	 Sets the business telephone number.
	 
	 @param value The business telephone number.
	*/
	public void setBusinessTelephoneNumber(String value)
	{
		validateLength(value);

		this.businessTelephoneNumber = value;
	}

	/** 
	 Sets the callback telephone number.
	 
	 @param value The callback telephone number.
	*/
	public void setCallbackTelephoneNumber(String value)
	{
		validateLength(value);

		this.callbackTelephoneNumber = value;
	}

	/** 
	 Sets the car telephone number.
	 
	 @param value The car telephone number.
	*/
	public void setCarTelephoneNumber(String value)
	{
		validateLength(value);

		this.carTelephoneNumber = value;
	}

	/** 
	 Sets the company&rsquo;s telephone number
	 
	 @param value The company&rsquo;s telephone number
	*/
	public void setCompanyMainTelephoneNumber(String value)
	{
		validateLength(value);

		this.companyMainTelephoneNumber = value;
	}

	/** 
	 Sets the default telephone number.
	 
	 @param value The default telephone number.
	*/
	public void setDefaultTelephoneNumber(String value)
	{
		// Not length-checked. This text is what getHomeTelephoneNumber returns, and what
		// saveToVCard writes, when the fallback applies.
		defaultTelephoneNumber = value;
	}

	/** 
	 Sets the home's second telephone number.
	 
	 @param value The home telephone number.
	*/
	public void setHome2TelephoneNumber(String value)
	{
		validateLength(value);

		this.home2TelephoneNumber = value;
	}

	/** 
	 Sets the home's telephone number.
	 
	 @param value The home telephone number.
	*/
	public void setHomeTelephoneNumber(String value)
	{
		// A non-blank home number makes isEmpty false, which also turns off the default fallback
		// in the getter.
		validateLength(value);

		this.homeTelephoneNumber = value;
	}

	/** 
	 Sets the Isdn telephone number of this contact
	 
	 @param value The Isdn telephone number
	*/
	public void setIsdnNumber(String value)
	{
		validateLength(value);

		this.isdnNumber = value;
	}

	/** 
	 Sets the mobile telephone number.
	 
	 @param value The mobile telephone number.
	*/
	public void setMobileTelephoneNumber(String value)
	{
		validateLength(value);

		this.mobileTelephoneNumber = value;
	}

	/** 
	 Sets an alternative telephone number.
	 
	 @param value The alternative telephone number.
	*/
	public final void setOtherTelephoneNumber(String value)
	{
		validateLength(value);

		this.otherTelephoneNumber = value;
	}

	/** 
	 Sets the contact's pager number
	 
	 @param value The contact's pager number
	*/
	public final void setPagerTelephoneNumber(String value)
	{
		// Stores the value without calling validateLength, so a pager number longer than 255
		// characters is accepted here, unlike through the other setters.
		this.pagerTelephoneNumber = value;
	}

	/** 
	 Sets the primary telephone number.
	 
	 @param value The primary telephone number.
	*/
	public void setPrimaryTelephoneNumber(String value)
	{
		validateLength(value);

		this.primaryTelephoneNumber = value;
	}

	/** 
	 Sets the radio telephone number.
	 
	 @param value The radio telephone number.
	*/
	public void setRadioTelephoneNumber(String value)
	{
		validateLength(value);

		this.radioTelephoneNumber = value;
	}

	/** 
	 Sets the contact's telex number
	 
	 @param value The contact's telex number
	*/
	public void setTelexNumber(String value)
	{
		validateLength(value);

		this.telexNumber = value;
	}

	/** 
	 Sets the TTY/TDD telephone number of this contact.
	 
	 @param value The TTY/TDD telephone number of this contact.
	*/
	public void setTtyTddPhoneNumber(String value)
	{
		validateLength(value);

		this.ttyTddPhoneNumber = value;
	}

	/** 
	 Sets a value determine whether to use autocomplete feature or not.
	*/
	public void setUseAutocomplete(boolean value)
	{
		// Setting this to false disables the home-number fallback even when defaultUsed is true.
		useAutocomplete = value;
	}
}
