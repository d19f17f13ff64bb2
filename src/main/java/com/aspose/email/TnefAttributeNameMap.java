/*
 * Supplies the named values for TnefAttributeName. Each entry pairs an attribute name with a
 * number parsed as a long from an eight-digit string in base 16. Once TnefAttributeName registers
 * this map, these are the type ids that TnefAttribute's value constructor accepts. Ids read from a
 * stream are not checked against this map.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class TnefAttributeNameMap extends EnumBase.ValueMap {
	TnefAttributeNameMap(Class enumType, Class baseType) {
		super(enumType, baseType);
		// Radix 16 makes each string a hexadecimal literal, so letters such as the C in the Body
		// entry are digits rather than text.
		addValue("TnefVersion", Long.parseLong("00089006", 16));
		addValue("OemCodepage", Long.parseLong("00069007", 16));
		addValue("MessageClass", Long.parseLong("00078008", 16));
		addValue("From", Long.parseLong("00008000", 16));
		addValue("Subject", Long.parseLong("00018004", 16));
		addValue("DateSent", Long.parseLong("00038005", 16));
		addValue("DateRecd", Long.parseLong("00038006", 16));
		addValue("MessageStatus", Long.parseLong("00068007", 16));
		addValue("MessageId", Long.parseLong("00018009", 16));
		addValue("Body", Long.parseLong("0002800C", 16));
		addValue("Priority", Long.parseLong("0004800D", 16));
		addValue("DateModified", Long.parseLong("00038020", 16));
		addValue("MsgProps", Long.parseLong("00069003", 16));
		addValue("RecipTable", Long.parseLong("00069004", 16));
		addValue("OriginalMessageClass", Long.parseLong("00070600", 16));
		addValue("Owner", Long.parseLong("00060000", 16));
		addValue("SentFor", Long.parseLong("00060001", 16));
		addValue("Delegate", Long.parseLong("00060200", 16));
		addValue("DateStart", Long.parseLong("00030006", 16));
		addValue("DateEnd", Long.parseLong("00030007", 16));
		addValue("AidOwner", Long.parseLong("00050008", 16));
		addValue("RequestRes", Long.parseLong("00040009", 16));
		addValue("AttachData", Long.parseLong("0006800F", 16));
		addValue("AttachTitle", Long.parseLong("00018010", 16));
		addValue("AttachMetaFile", Long.parseLong("00068011", 16));
		addValue("AttachCreateDate", Long.parseLong("00038012", 16));
		addValue("AttachModifyDate", Long.parseLong("00038013", 16));
		addValue("AttachTransportFilename", Long.parseLong("00069001", 16));
		addValue("AttachRendData", Long.parseLong("00069002", 16));
		addValue("Attachment", Long.parseLong("00069005", 16));
	}

}
