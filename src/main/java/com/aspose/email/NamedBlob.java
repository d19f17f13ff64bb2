/*
 * Pairs a fixed name with byte data that can be replaced. isMatchingName compares the name with
 * MailHeaders.getHeaderName(8) using an ordinal, case-insensitive comparison.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;

class NamedBlob {
    private String name;
    private byte[] data;

    public NamedBlob(String blobName, byte[] value) {
        this.name = blobName;
        this.data = value;
    }

    /**
     * A null blob throws NullPointerException at getName.
     */
    static boolean isMatchingName(NamedBlob obj) {
        return StringUtil.equals(obj.getName(), MailHeaders.getHeaderName(8), StringComparison.OrdinalIgnoreCase);
    }

    public String getName() {
        return this.name;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    public byte[] getData() {
        return this.data;
    }
}
