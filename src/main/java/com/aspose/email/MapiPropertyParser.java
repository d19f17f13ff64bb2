package com.aspose.email;

class MapiPropertyParser extends AbstractBinaryPropertyNode {

    //    Reads a little-endian 32-bit value at the given offset.
    public static long readUInt32(byte[] buffer, int offset) {
        // Starts at the highest byte, offset+3, and shifts lower bytes in. Bytes 01 00 00 00 read
        // as 1.
        int num = offset + 3;
        long result = (buffer[num] & 0xFF);
        for (int i = 1; i < 4; i++) {
            result = (result << 8) + (buffer[num - i] & 0xFF);
        }
        return result;
    }

    //    Copies length bytes at the given offset into a new MapiProperty.
    static MapiProperty readProperty( byte[] binaryData, long offset, long length, long propertyType0, long propertyName) {
        int length1 = (int) length;
        byte[] propertyValue = new byte[(int) length1];
        ArrayHelper.copy(binaryData, (int) offset, propertyValue, 0, (int) length1);
        return new MapiProperty(propertyName, propertyType0, propertyValue);
    }

//    Advances the offset by size; throws if the end of the data would be reached.
    public static void advance(int[] offset, int size, int streamLength) {
        // Uses >=, so landing exactly on streamLength throws too. For example, offset 0 with size
        // 8 and length 8 fails.
        if (offset[0] + size >= streamLength)
            throw new MapiMessageParseException();
        offset[0] = offset[0] + size;
    }

//    Advances the offset by size if the end of the data is not reached.
    public static boolean tryAdvance(int[] offset, int size, int streamLength) {
        // Same strict bound as advance, but it reports failure instead of throwing.
        if (offset[0] + size < streamLength) {
            offset[0] = offset[0] + size;
            return true;
        }

        return false;
    }

    @Override
    public IMapiNode getParent() {
        return new MapiPropertyParser();
    }

    @Override
    public void writeTo(IMapiPropertyHost host, MsgNode node, Storage s) {
        // Any MapiMessageParseException is swallowed, so the host keeps the properties set before
        // the failure.
        try {
            com.aspose.email.ms.System.IO.MemoryStream stream = s.getStream(node.getName());
            long size = node.getSize();
            // Checks the size against the stream before allocating, so a negative or oversized
            // node size never reaches the array.
            if (size < 0 || size > stream.getLength())
                throw new MapiMessageParseException();
            byte[] buffer = new byte[(int) size];
            stream.read(buffer, 0, (int) size);
            parseRecords(host, buffer);
        } catch (MapiMessageParseException ignored) {
        }
    }

    /**
     * Each pass consumes 16 bytes. The loop stops once advancing 16 would reach or pass the end.
     */
    public void parseRecords( IMapiPropertyHost host, byte[] nodeData) {
        int[] offset = new int[]{0};
        int numStreamBytes = nodeData.length;

        parseHeader(host, nodeData, offset);

        // Reading continues until the stream runs out of bytes.
        while (MapiPropertyParser.tryAdvance(offset, 16, numStreamBytes)) {
            // A record holds the property tag in its first four bytes, a flag byte after it
            // and an 8-byte value at offset 8.
            int record = offset[0] - 15;
            // The tag is assembled little-endian from bytes 0..3 of the record.
            long propertyTag = (nodeData[record + 3] & 0xFF);
            for (int i = 2; i >= 0; i--) {
                propertyTag = (propertyTag << 8) + (nodeData[record + i] & 0xFF);
            }
            long propertyType = (nodeData[record + 4] & 0xFF);

            switch ((int) (propertyTag & 0x0000FFFF))
            {
                case 13:
                case 64:
                case 258:
                    break;
                default:
                    break;
            }
            // The value is always taken as 8 bytes, whatever the property type.
            record = record + 8;
            long valueSize = 8;
            host.setPropertySet(readProperty(nodeData, record, valueSize, propertyType, propertyTag), propertyType, propertyTag);
        }
    }

//    Reads the recipient and attachment counts from the header;
//    skips eight more bytes when the next eight bytes are all zero.
    public void parseHeader( IMapiPropertyHost host, byte[] nodeData, int[] offset) {
        final int streamLength = nodeData.length;
        // Each advance throws once the end would be reached, so input that is too short aborts
        // parsing here.
        MapiPropertyParser.advance(offset, 8, streamLength);
        host.setProperty(
                readUInt32(nodeData, offset[0]),
                MapiProperty.SIGNATURE_MARKER,
                MapiPropertyTag.PR_RECIPIENT_NUMBER);
        MapiPropertyParser.advance(offset, 4, streamLength);
        host.setProperty(
                readUInt32(nodeData, offset[0]),
                MapiProperty.SIGNATURE_MARKER,
                MapiPropertyTag.PR_ATTACH_NUM);
        MapiPropertyParser.advance(offset, 11, streamLength);
        boolean isEmpty;
        isEmpty = true;
        int count_2 = 8;
        for (int index = 0; index < count_2; index++)
            if (nodeData[(index + offset[0])] != 0)
                isEmpty = false;
        // The skip happens only when all eight bytes are zero.
        if (isEmpty)
            MapiPropertyParser.advance(offset, 8, streamLength);
    }

    @Override
    public long getSize() {
        return 9223372036854774807L;
    }
}
