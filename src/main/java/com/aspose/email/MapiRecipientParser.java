/*
 * Recipient variant of the property parser. Its parseHeader only skips 7 bytes and reads no
 * counts, throwing MapiMessageParseException when that would reach the end, so record parsing
 * starts right after.
 */
package com.aspose.email;

class MapiRecipientParser extends  MapiPropertyParser {
    @Override
    public IMapiNode getParent() {
        return new MapiRecipientParser();
    }
    @Override
    public void parseHeader( IMapiPropertyHost host, byte[] nodeData, int[] offset) {
        MapiPropertyParser.advance(offset, 7, nodeData.length);
    }

    @Override
    public long getSize() {
        return 9223372036854774804L;
    }
}
