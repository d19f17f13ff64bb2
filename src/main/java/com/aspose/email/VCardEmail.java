/*
 * Maps an EMAIL content line to an address and a bit set of email types, and back. Reading
 * collects type names from comma-separated TYPE= lists and from bare parameters, then ORs in the
 * flag for each known keyword; writing emits the address and, for a type value in range, a TYPE
 * parameter named by EnumBase. VCardContact builds one per EMAIL property when loading and calls
 * toProperty for each when saving.
 */
package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.headers.StringIndexMap;

/**
 * The e-mail address of vCard.
 * 
 */
public final class VCardEmail {
    /**
     * The switch in the constructor matches on positions in this list, so adding or moving a
     * keyword shifts every later case; TLX and TELEX sit at 11 and 12 and give the same flag.
     */
    private static final StringIndexMap typeKeywords = new StringIndexMap(
            "INTERNET", "PREF", "AOL", "APPLELINK", "ATTMAIL", "CIS",
            "EWORLD", "IBMMAIL", "MCIMAIL", "POWERSHARE", "PRODIGY", "TLX",
            "TELEX", "X400", "IM");

    private String emailAddress;
    private int emailType;

    /**
     * Initializes the VCardEmail class.
     */
    public VCardEmail() {
    }

    /**
     * The property must be non-null, and its parameters are iterated directly with no null check.
     */
    VCardEmail(VCardProperty emailProperty) {
        if (emailProperty == null) {
            throw new IllegalArgumentException("emailProperty");
        }

        setEmailAddress(emailProperty.getValue());
        ArrayList types = new ArrayList();
        for (String param : emailProperty.getParameters()) {
            if (!StringUtil.isNullOrEmpty(param)) {
                if (StringUtil.startsWith(param, "TYPE",
                        StringComparison.OrdinalIgnoreCase)) {
                    // Takes the text after the first '=' and splits on commas:
                    // "type=INTERNET,PREF" gives INTERNET and PREF, and the startsWith test
                    // ignores case.
                    String[] typedata = StringUtil.split(param.substring(param
                            .indexOf("=") + 1), ',');
                    CollectionHelper.addRange(types, typedata);
                } else {
                    CollectionHelper.add(types, param);
                }
            }
        }

        // Keywords are upper-cased before lookup; a name that matches no case adds nothing, and a
        // repeated name sets the same bit again with no change.
        for (String type : (ArrayList<String>) types) {
            switch (typeKeywords.indexOf(type.toUpperCase())) {
            case 0:
                this.emailType |= VCardEmailType.INTERNET;
                break;
            case 1:
                this.emailType |= VCardEmailType.PREF;
                break;
            case 2:
                this.emailType |= VCardEmailType.AOL;
                break;
            case 3:
                this.emailType |= VCardEmailType.APPLELINK;
                break;
            case 4:
                this.emailType |= VCardEmailType.ATTMAIL;
                break;
            case 5:
                this.emailType |= VCardEmailType.CIS;
                break;
            case 6:
                this.emailType |= VCardEmailType.EWORLD;
                break;
            case 7:
                this.emailType |= VCardEmailType.IBMMAIL;
                break;
            case 8:
                this.emailType |= VCardEmailType.MCIMAIL;
                break;
            case 9:
                this.emailType |= VCardEmailType.POWERSHARE;
                break;
            case 10:
                this.emailType |= VCardEmailType.PRODIGY;
                break;
            case 11:
            // Both telex spellings end up as the TLX flag, so a saved value never reads back as
            // TELEX.
            case 12:
                this.emailType |= VCardEmailType.TLX;
                break;
            case 13:
                this.emailType |= VCardEmailType.X400;
                break;
            case 14:
                this.emailType |= VCardEmailType.IM;
                break;
            }
        }
    }

    VCardProperty toProperty() {
        VCardProperty property = new VCardProperty();
        property.setName("EMAIL");
        property.setValue(this.emailAddress);
        // A TYPE parameter is written only for values 1 to IM*2, which is 0x1000*2 = 0x2000.
        // Spaces are stripped from the name returned by EnumBase.
        if (emailType > 0 && emailType <= (VCardEmailType.IM * 2)) {
            String str = EnumBase.getName(VCardEmailType.class, emailType);
            str = str.replace(" ", "");
            property.setParameters(new String[] { StringUtil.format("TYPE={0}", new Object[] { str }) });
        }

        return property;
    }

    /**
     * Gets the e-mail address.
     * 
     * @return The e-mail address.
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Gets the e-mail type.
     * 
     * @return The e-mail type.
     * @see VCardEmailType
     */
    public int getEmailType() {
        return emailType;
    }

    /**
     * Sets the e-mail address.
     * 
     * @param value
     *            The e-mail address.
     */
    public void setEmailAddress(String value) {
        emailAddress = value;
    }

    /**
     * Sets the e-mail type.
     * 
     * @param value
     *            The e-mail type.
     * @see VCardEmailType
     */
    public void setEmailType(int value) {
        // Any int is stored; zero, negative values and values above 0x2000 save with no TYPE
        // parameter.
        emailType = value;
    }
}
