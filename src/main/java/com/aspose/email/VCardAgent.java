package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * The AGENT property of vCard.
 * 
 */
public final class VCardAgent {
    private byte valueType;
    private String uri;
    private VCardContact agentCard;

    /**
     * Initializes the VCardAgent class.
     */
    public VCardAgent() {
    }

    VCardAgent(VCardProperty property) {
        if (property == null)
            throw new IllegalArgumentException("agent");

        // The raw location is kept so that toProperty writes the value back in the same form.
        valueType = property.getValueLocation();
        // value location 0 holds an inline vCard, anything else a URI
        if (property.getValueLocation() == 0) {
            // An inline card arrives with bare newlines and escaped semicolons. CRLF and plain ';'
            // are restored before parsing, and toProperty reverses both steps.
            String text = property.getValue().replace("\n", "\r\n")
                    .replace("\\;", ";");
            MemoryStream stream = new MemoryStream(
                    CodePage.BoundaryCodec.getBytes(text));
            VCard data;
            try {
                data = VCardSerializer.read(stream,
                        CodePage.BoundaryCodec);
            } finally {
                stream.close();
            }
            this.agentCard = new VCardContact(data);
        } else {
            this.uri = property.getValue();
        }
    }

    VCardProperty toProperty() {
        VCardProperty property = new VCardProperty();
        property.setName("AGENT");
        property.setValueLocation(valueType);
        String tmpString;
        // Location 0 with agentCard set is serialized here; otherwise the URI is written.
        if (valueType == 0 && agentCard != null) {
            MemoryStream stream = new MemoryStream();
            String text = null;
            try {
                agentCard.writeTo(stream);
                text = CodePage.OutputCodec.getString(stream.toArray());
            } finally {
                stream.close();
            }
            // This is the reverse of the constructor: "A;B\r\n" becomes "A\;B\n".
            tmpString= text.replace("\r\n", "\n").replace(";", "\\;");
        } else {
            tmpString = uri;
        }
        property.setValue(tmpString);

        return property;
    }

    /**
     * Gets inline card.
     * 
     * @return Inline card.
     */
    public VCardContact getAgentCard() {
        return agentCard;
    }

    /**
     * Gets URI.
     * 
     * @return URI.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Gets value type.
     * 
     * @return Value type.
     */
    public byte getValueLocation() {
        return this.valueType;
    }

    /**
     * Sets inline vCard.
     * 
     * @param value
     *            Inline vCard.
     */
    public void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    /**
     * Sets URI.
     * 
     * @param value
     *            URI.
     */
    public void setUri(String value) {
        uri = value;

    }

    /**
     * Sets value type.
     * 
     * @param value
     *            Value type.
     */
    public void setValueLocation(byte value) {
        valueType = value;
    }
}
