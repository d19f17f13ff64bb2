package com.aspose.email;

import java.util.Date;

/**
 * Represents contact events properties.
 *
 */
public final class MapiContactEventPropertySet {
	/**
	 * Both dates are held by value. Constructors and setters copy into these objects instead of
	 * replacing them.
	 */
	private com.aspose.email.ms.System.TimeValue birthdayValue = new com.aspose.email.ms.System.TimeValue();
	private com.aspose.email.ms.System.TimeValue weddingAnniversaryValue = new com.aspose.email.ms.System.TimeValue();

	/**
	 * Initializes a new instance of the MapiContactEventPropertySet class.
	 */
	public MapiContactEventPropertySet() {
	}

	/**
	* <summary>Fills the MapiContactEventPropertySet class properties
	* using the source <see cref="MapiMessage"/> native Mapi structure.</summary>
	* 
	 * @param source The source MAPI message.
	 */
	MapiContactEventPropertySet(MapiMessage source) {
		// A missing or unreadable property yields MIN_VALUE.
		readBirthday(source).copyTo(birthdayValue);
		readWeddingAnniversary(source).copyTo(weddingAnniversaryValue);
	}
	
	/**
	 * <summary>Fills the MapiContactEventPropertySet class properties using the source implementation
	 * of <see cref="MapiPropertyCollection"/> interface.</summary>
	 * 
	 * @param source An implementation of <see cref="MapiPropertyCollection"/> interface.
	 */
	public MapiContactEventPropertySet(MapiPropertyCollection source) {
		if (source.contains(MapiPropertyTag.PR_BIRTHDAY)) {
			source.getProperty(MapiPropertyTag.PR_BIRTHDAY).getFileTime().copyTo(birthdayValue);
		}
		if (source.contains(MapiPropertyTag.PR_WEDDING_ANNIVERSARY)) {
			source.getProperty(MapiPropertyTag.PR_WEDDING_ANNIVERSARY).getFileTime().copyTo(weddingAnniversaryValue);
		}
	}
	
	/**
	 * <summary>Fills the MapiContactEventPropertySet class properties using the source <see cref="VCard"/></summary>
	 * 
	 * @param source The source <see cref="VCard"/> structure.
	 */
	MapiContactEventPropertySet(VCard source) {
		if (source.containsProperty("BDAY")) {
			// The one-element array serves as an out-parameter; the value read is copied back into
			// the field.
			com.aspose.email.ms.System.TimeValue[] bday = {birthdayValue};
			source.getProperty("BDAY").readDateValue(bday);
			bday[0].copyTo(birthdayValue);
		}

		String anniversary = "";

		// Later checks override earlier ones. When several are present,
		// X-KADDRESSBOOK-X-Anniversary wins, then X-EVOLUTION-ANNIVERSARY, then X-MS-ANNIVERSARY,
		// then X-ANNIVERSARY.
		if (source.containsProperty("X-ANNIVERSARY")) {
			anniversary = source.getProperty("X-ANNIVERSARY").getValue();
		}
		if (source.containsProperty("X-MS-ANNIVERSARY")) {
			anniversary = source.getProperty("X-MS-ANNIVERSARY").getValue();
		}
		if (source.containsProperty("X-EVOLUTION-ANNIVERSARY")) {
			anniversary = source.getProperty("X-EVOLUTION-ANNIVERSARY").getValue();
		}
		if (source.containsProperty("X-KADDRESSBOOK-X-Anniversary")) {
			anniversary = source.getProperty("X-KADDRESSBOOK-X-Anniversary").getValue();
		}

		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(anniversary)) {
			com.aspose.email.ms.System.TimeValue[] ann = {weddingAnniversaryValue};
			if (!com.aspose.email.ms.System.TimeValue.tryParse(anniversary, ann)) {
				// The failed free-form parse may have replaced the slot, so it is reset before the
				// fixed "yyyyMMdd" attempt. That format, e.g. "20010615", is what writeVCard
				// emits.
				ann[0] = weddingAnniversaryValue;
				com.aspose.email.ms.System.TimeValue.tryParseExact(anniversary, "yyyyMMdd", null, 0, ann);
			}
			ann[0].copyTo(weddingAnniversaryValue);
		}
	}

	private com.aspose.email.ms.System.TimeValue readWeddingAnniversary(MapiMessage source) {
		com.aspose.email.ms.System.TimeValue value = new com.aspose.email.ms.System.TimeValue();
		com.aspose.email.ms.System.TimeValue[] result = {value};
		boolean success = source.tryGetPropertyFileTime(MapiPropertyTag.PR_WEDDING_ANNIVERSARY, result);
		// The callee may place a new object in result[0]; copying it back keeps value current.
		result[0].copyTo(value);

		if (success) {
			return value;
		}
		return com.aspose.email.ms.System.TimeValue.MIN_VALUE;
	}

	private com.aspose.email.ms.System.TimeValue readBirthday(MapiMessage source) {
		com.aspose.email.ms.System.TimeValue value = new com.aspose.email.ms.System.TimeValue();
		com.aspose.email.ms.System.TimeValue[] result = {value};
		boolean success = source.tryGetPropertyFileTime(MapiPropertyTag.PR_BIRTHDAY, result);
		result[0].copyTo(value);

		if (success) {
			return value;
		}
		return com.aspose.email.ms.System.TimeValue.MIN_VALUE;
	}

	com.aspose.email.ms.System.TimeValue getBirthdayValue() {
		return birthdayValue;
	}

	/**
	 * <summary>Writes the current properties to the destination <see cref="VCard"/>.</summary>
	 * 
	 * @param destination The destination <see cref="VCard"/>.
	 */
	void writeVCard(VCard destination) {
		// BDAY
		if (getBirthdayValue().getTicks() > 0L) {
			// Only dates with a positive tick count are written, formatted as yyyyMMdd.
			VCardProperty bdayProp = new VCardProperty();
			bdayProp.setName("BDAY");
			bdayProp.setValue(getBirthdayValue().toString("yyyyMMdd"));
			destination.addProperty(bdayProp);
		}

		if (getWeddingAnniversaryValue().getTicks() > 0L) {
			VCardProperty annvProp = new VCardProperty();
			annvProp.setName("X-MS-ANNIVERSARY");
			annvProp.setValue(getWeddingAnniversaryValue().toString("yyyyMMdd"));
			destination.addProperty(annvProp);
		}
	}

	void copyBirthdayTo(com.aspose.email.ms.System.TimeValue destination) {
		// Copies the argument into the stored birthday, not the other way round; setBirthday
		// relies on this direction.
		destination.copyTo(birthdayValue);
	}

	com.aspose.email.ms.System.TimeValue getWeddingAnniversaryValue() {
		return weddingAnniversaryValue;
	}

	void copyWeddingAnniversaryTo(com.aspose.email.ms.System.TimeValue destination) {
		// Same direction as copyBirthdayTo: the argument is copied into the stored anniversary.
		destination.copyTo(weddingAnniversaryValue);
	}

	/**
	 * Gets birth date of contact.
	 * 
	 * @return Returns birth date of contact.
	 */
	public Date getBirthday() {
		return getBirthdayValue().toDate();
	}

	/**
	 * Gets the date of wedding anniversary of contact.
	 * 
	 * @return Returns the date of wedding anniversary of contact.
	 */
	public Date getWeddingAnniversary() {
		return getWeddingAnniversaryValue().toDate();
	}

	/**
	 * Sets birth date of contact.
	 * 
	 * @param value The birth date of contact.
	 */
	public void setBirthday(Date value) {
		this.copyBirthdayTo(com.aspose.email.ms.System.TimeValue.fromDate(value));
	}

	/**
	 * Sets the wedding anniversary date of contact.
	 * 
	 * @param value The wedding anniversary date of contact.
	 */
	public void setWeddingAnniversary(Date value) {
		this.copyWeddingAnniversaryTo(com.aspose.email.ms.System.TimeValue.fromDate(value));
	}
}
