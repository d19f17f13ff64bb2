package com.aspose.email;

class VersionStamp {
    private long ticks;
    private byte revision;
    private byte minor;
    private byte major;

    public VersionStamp(long ticks, byte revision, byte minor, byte major) {
        this.ticks = ticks;
        this.revision = revision;
        this.minor = minor;
        this.major = major;
    }

    public VersionStamp(byte[] data) {
        // Layout read back: byte 1 major, byte 2 minor, byte 3 revision, bytes 4 to 7 ticks.
        this(com.aspose.email.ms.System.BitConverter.toUInt32(data, 4), data[3],
                data[2], data[1]);
    }

    public com.aspose.email.ms.System.TimeValue getTimestamp() {
        return new com.aspose.email.ms.System.TimeValue(ticks, 0L);
    }

    public void setTimestamp(com.aspose.email.ms.System.TimeValue value) {
        ticks = value.getTicks();
    }

    public byte getRevision() {
        return revision;
    }

    public byte getMinor() {
        return minor;
    }

    public byte getMajor() {
        return major;
    }

    public void incrementRevision() {
        // The byte wraps, so 127 becomes -128.
        revision++;
    }

    public byte[] toBytes() {
        byte[] data = new byte[8];

        data[0] = (byte)0xb5;
        data[1] = major;
        data[2] = minor;
        data[3] = revision;
        // Only the first four bytes of the tick count are written to bytes 4 to 7, matching the
        // unsigned 32-bit read in the byte-array constructor. Byte 0 is written as a fixed value
        // and never read back.
        com.aspose.email.ms.System.ArrayUtil.copy(
                com.aspose.email.ms.System.BitConverter.getBytes(ticks), 0, data,
                4, 4);

        return data;
    }
}
