/*
 * Builds an Outlook .msg file in memory: callers chain to(), text(), rtf() and attach() on a new
 * instance, then call bytes(). Each chained call only records properties in a Props: the message's
 * own, or a fresh one for each recipient or attachment. No compound file exists until bytes() lays
 * out the root storage, one numbered storage per recipient and per attachment, and the
 * named-property storage. A later bytes() call builds a new file from everything recorded so far.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Writes an Outlook .msg file as MS-OXMSG lays it out (a compound file written with POI's POIFS):
 * the message's properties, one storage a recipient and one an attachment.
 */
final class OutlookMsg {

    /**
     * Property type codes; each fills the low 16 bits of a property tag, with the property id in
     * the high 16.
     */
    private static final int PT_LONG = 0x0003;
    private static final int PT_UNICODE = 0x001F;
    private static final int PT_BINARY = 0x0102;

    /**
     * Filled by the constructor, text() and rtf(); recipients and attachments get one Props per
     * call, and call order gives the index in their storage names.
     */
    private final Props message = new Props();
    private final List<Props> recipients = new ArrayList<>();
    private final List<Props> attachments = new ArrayList<>();

    OutlookMsg(String subject, String senderName, String senderAddress) {
        message.text(0x001A, "IPM.Note").text(0x0037, subject).text(0x0C1A, senderName)
                .text(0x0C1F, senderAddress).text(0x0C1E, "SMTP").number(0x340D, 0x40000);
    }

    /** A recipient; kind 1 is To, 2 Cc, 3 Bcc. */
    OutlookMsg to(String name, String address, int kind) {
        // The address goes in under two ids. The kind is a fixed-size number, so it sits in the
        // property stream rather than in a stream of its own.
        recipients.add(new Props().text(0x3001, name).text(0x3003, address).text(0x3002, "SMTP")
                .text(0x39FE, address).number(0x0C15, kind));
        return this;
    }

    /** The plain-text body (PR_BODY). */
    OutlookMsg text(String body) {
        message.text(0x1000, body);
        return this;
    }

    /**
     * The body as compressed RTF (PR_RTF_COMPRESSED) in the LZFu format: each byte a literal, then
     * the end reference to the write position.
     */
    OutlookMsg rtf(String rtf) {
        byte[] raw = rtf.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Write position after all the literals: it starts at 207 and wraps at the 4096-byte
        // dictionary. For 10 raw bytes it is 217 (0xD9), written below as 0x0D and then 0x90.
        int end = (207 + raw.length) % 4096;
        // Tokens go eight to a group, each group led by a control byte. Looping while group * 8 <=
        // raw.length always leaves room for the end reference; empty RTF gives one group with
        // control byte 1 and only the reference.
        for (int group = 0; group * 8 <= raw.length; group++) {
            // Tokens in this group, counting the end reference: for 10 raw bytes, group 0 holds 8
            // and group 1 holds 3 (2 literals and the reference).
            int count = Math.min(8, raw.length + 1 - group * 8);
            // A set bit marks a reference, and only the end reference's bit is ever set. For 10
            // raw bytes the control bytes are 0 and then 1 << 2 = 4.
            data.write(raw.length < group * 8 + 8 ? 1 << (raw.length - group * 8) : 0);
            for (int i = group * 8; i < group * 8 + count; i++) {
                if (i < raw.length) {
                    data.write(raw[i]);
                } else {
                    // A reference is a 12-bit dictionary offset followed by a 4-bit length; the
                    // offset equal to the write position with length 0 ends the data.
                    data.write(end >> 4);
                    data.write((end & 0xF) << 4);
                }
            }
        }
        byte[] compressed = data.toByteArray();
        ByteBuffer header = ByteBuffer.allocate(16 + compressed.length).order(ByteOrder.LITTLE_ENDIAN);
        // MS-OXRTFCP header: the size of everything after this field (12 header bytes plus the
        // data), the raw size, the compression type constant, then the CRC of the compressed data
        // alone.
        header.putInt(compressed.length + 12).putInt(raw.length).putInt(0x75465A4C).putInt(crc(compressed));
        header.put(compressed);
        message.put(0x1009, PT_BINARY, header.array()).number(0x0E1F, 1);
        return this;
    }

    /** An attachment by value (PR_ATTACH_METHOD 1). */
    OutlookMsg attach(String fileName, String mimeType, byte[] data) {
        attachments.add(new Props().number(0x3705, 1).text(0x3707, fileName).text(0x3704, fileName)
                .text(0x370E, mimeType).put(0x3701, PT_BINARY, data));
        return this;
    }

    /** The .msg file's bytes. */
    byte[] bytes() throws IOException {
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            DirectoryEntry root = fs.getRoot();
            // Top-level property stream header: 8 reserved bytes, then the next recipient id, next
            // attachment id, recipient count and attachment count. Ids run from 0, so each next id
            // equals its count.
            ByteBuffer top = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
            top.putLong(0).putInt(recipients.size()).putInt(attachments.size())
                    .putInt(recipients.size()).putInt(attachments.size());
            message.write(root, top.array());
            for (int i = 0; i < recipients.size(); i++) {
                // Each sub-object storage takes an 8-byte zero header. %08X names the first
                // recipient __recip_version1.0_#00000000.
                recipients.get(i).write(root.createDirectory(String.format("__recip_version1.0_#%08X", i)), new byte[8]);
            }
            for (int i = 0; i < attachments.size(); i++) {
                attachments.get(i).write(root.createDirectory(String.format("__attach_version1.0_#%08X", i)), new byte[8]);
            }
            DirectoryEntry names = root.createDirectory("__nameid_version1.0");
            // The named-property storage gets its three streams empty, so it maps no names.
            for (String stream : new String[] {"00020102", "00030102", "00040102"}) {
                names.createDocument("__substg1.0_" + stream, new ByteArrayInputStream(new byte[0]));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            fs.writeFilesystem(out);
            return out.toByteArray();
        }
    }

    /** The CRC that MS-OXRTFCP gives for compressed RTF: CRC-32's table, no final inversion. */
    private static int crc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // The low byte of crc XOR the data byte, run through eight bitwise steps of the
            // reflected CRC-32 polynomial; this computes the table entry instead of looking it up.
            int c = (crc ^ b) & 0xFF;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
            }
            // Starts from 0 and is never inverted at the end, unlike zlib's CRC-32.
            crc = c ^ (crc >>> 8);
        }
        return crc;
    }

    /** The properties of one object: fixed values go in its property stream, the others in streams of their own. */
    private static final class Props {
        /**
         * 16-byte entries for the property stream, in the order properties are added.
         */
        private final ByteArrayOutputStream entries = new ByteArrayOutputStream();
        /**
         * Pairs of stream name and bytes for variable-size values; they are written after the
         * property stream.
         */
        private final List<Object[]> streams = new ArrayList<>();

        Props text(int id, String value) {
            // The UTF-16 NUL terminator counts in the value and its size, so "SMTP" becomes 10
            // bytes.
            return put(id, PT_UNICODE, (value + "\0").getBytes(StandardCharsets.UTF_16LE));
        }

        Props number(int id, int value) {
            entry(id << 16 | PT_LONG, value);
            return this;
        }

        Props put(int id, int type, byte[] data) {
            int tag = id << 16 | type;
            entry(tag, data.length);
            // The stream name is the tag in 8 hex digits: a body (id 0x1000, PT_UNICODE) goes to
            // __substg1.0_1000001F.
            streams.add(new Object[] {String.format("__substg1.0_%08X", tag), data});
            return this;
        }

        /** A property entry: its tag, readable and writable, and its value or its stream's size. */
        private void entry(int tag, int value) {
            ByteBuffer entry = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            // Tag, flags 6, then the value or size, then 4 zero bytes that fill out the 8-byte
            // value field.
            entries.writeBytes(entry.putInt(tag).putInt(6).putInt(value).putInt(0).array());
        }

        void write(DirectoryEntry dir, byte[] header) throws IOException {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.writeBytes(header);
            // The caller's header goes first: 32 bytes for the message, 8 for a recipient or an
            // attachment.
            stream.writeBytes(entries.toByteArray());
            dir.createDocument("__properties_version1.0", new ByteArrayInputStream(stream.toByteArray()));
            for (Object[] s : streams) {
                dir.createDocument((String) s[0], new ByteArrayInputStream((byte[]) s[1]));
            }
        }
    }
}
