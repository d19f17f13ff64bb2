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

    // The header names the table code reads: key size (major), value size (minor), index levels
    // (revision) and root heap id (timestamp).
    public byte getKeySize() {
        return major;
    }

    public byte getValueSize() {
        return minor;
    }

    public BlockId getOffset() {
        return getTimestamp();
    }

    public BlockId getRoot() {
        return getTimestamp();
    }

    public void setOffset(BlockId value) {
        ticks = value.getRaw() & 0xffffffffL;
    }

    public void incrementLevel() {
        incrementRevision();
    }

    /**
     * The header bytes to write back.
     */
    public byte[] getSize() {
        return toBytes();
    }

    /**
     * The index part of the root heap id; 0 when the tree has no root yet.
     */
    public int getCount() {
        return getTimestamp().getIndex();
    }
}
