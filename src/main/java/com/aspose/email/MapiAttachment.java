/*
 * Represents one attachment of a MAPI message as a property container. Its properties are built in
 * one of three ways: from a file name and raw bytes, from bytes with a content id, or from a whole
 * embedded message. Every property passes through setProperty(MapiProperty), which sorts it by
 * data type: variable-size values go to subStorages, fixed-size values go to propertyStream, and
 * each tag is also kept in the inherited properties collection. getContent turns subStorages plus
 * the property stream into a Storage of named streams, while writeContent and save extract only
 * the attachment payload. The constructors set codePage before adding any property, because
 * setProperty decodes type 30 values with that field.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.File2;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.tasks.Executor;

import java.io.File;
import java.io.OutputStream;

public class MapiAttachment extends MapiPropertyContainer {
    /**
     * Owning message, set only through setParentMessage; writeContent needs it when the payload is
     * an embedded message, because its named property mapping is copied onto the extracted
     * message.
     */
    private MapiMessage parentMessage;
    /**
     * Receives the fixed-size values routed by setProperty; getContent adds it as the last stream
     * of the storage, and setProperty(MapiPropertyStream, long, long) can replace it.
     */
    private MapiAttachmentPropertyStream propertyStream = new MapiAttachmentPropertyStream();
    /**
     * Variable-size values keyed by tag; getContent writes each entry as its own stream, and
     * setProperty(MapiProperty, long, long) puts values here and in properties at once.
     */
    private MapiPropertyCollection subStorages = new MapiPropertyCollection();

    /// <summary>
    /// Constructor for MapiAttachment. Initializes a new instance for MapiAttachment.
    /// </summary>
    MapiAttachment() {

    }

    /**
     * Builds an attachment that wraps a whole message. A non-zero code page of the message is
     * stored in codePage and used as the encoding; if looking it up throws, codePage keeps the new
     * value but the encoding falls back to CodePage.DEFAULT.
     */
    MapiAttachment(String fileName, MapiMessage mapiMessage, int index, int storeFlag, boolean ignoreDatetime) {
        this();
        CodePage encoding = CodePage.DEFAULT;
        boolean unicodeStore = false;
        if (mapiMessage.codePage != 0)
        {
            try
            {
                codePage = mapiMessage.codePage;
                encoding = CodePage.fromId(mapiMessage.codePage);
            }
            catch (Exception ex)
            {
                encoding = CodePage.DEFAULT;
            }
        }

        // Only the value 1 selects the Unicode store, and it overrides whatever encoding the code
        // page gave; any other storeFlag leaves store 0 and keeps the code-page encoding.
        if (storeFlag == 1)
        {
            unicodeStore = true;
            encoding = CodePage.UNICODE;
        }
        addMessageAttachmentProperties(fileName, mapiMessage, index, unicodeStore ? 1 : 0, encoding, ignoreDatetime);
    }

    /**
     * Builds a binary attachment identified by a content id. Unlike the other constructors it
     * never sets codePage, so only storeFlag decides the encoding: 1 gives CodePage.UNICODE,
     * anything else CodePage.DEFAULT.
     */
    MapiAttachment(String fileName, String contentId, byte [] content, int index, int storeFlag, boolean ignoreDatetime) {
        this();
        CodePage encoding = CodePage.DEFAULT;
        boolean unicodeStore = false;
        if (storeFlag == 1)
        {
            unicodeStore = true;
            encoding = CodePage.UNICODE;
        }
        addNamedBinaryProperties(fileName, contentId, content, index, unicodeStore ? 1 : 0, encoding, ignoreDatetime);
    }

    /**
     * Builds a plain binary attachment from a file name and bytes; codePage and encoding are
     * chosen as in the message constructor, but from currentCodePage, where 0 keeps the default.
     */
    MapiAttachment(String fileName, byte [] buffer, int index, int storeFlag, boolean ignoreDatetime, int currentCodePage) {
        this();
        CodePage encoding = CodePage.DEFAULT;
        boolean unicodeStore = false;
        if (currentCodePage != 0)
        {
            try
            {
                codePage = currentCodePage;
                encoding = CodePage.fromId(currentCodePage);
            }
            catch (Exception ex)
            {
                encoding = CodePage.DEFAULT;
            }
        }
        if (storeFlag == 1)
        {
            unicodeStore = true;
            encoding = CodePage.UNICODE;
        }
        addBinaryProperties(fileName, buffer, index, unicodeStore ? 1 : 0, encoding, ignoreDatetime);
    }

    /**
     * Replaces the attachment's binary data with a fixed notice text encoded in the attachment's
     * code page; an attachment without binary data is left unchanged.
     */
    static void applyEvaluationLimit(MapiAttachment att)
    {
        MapiProperty attPropData = ((MapiProperty)TypeCasts.cast(att.getProperties().getProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN), MapiProperty.class));
        if (attPropData != null)
        {
            setEvaluationText(attPropData, att.getCodePage());
        }
    }

    /**
     * Copies prop into the property stream. An existing entry with the same tag gets the new data,
     * and its multi-valued entries are replaced in prop's order. Otherwise a new entry is added
     * whose long value is the byte length of prop's data, not the data itself.
     */
    private void mergeStreamProperty(MapiAttachmentPropertyStream ps, MapiProperty prop) {
        MapiProperty psProp = ps.getProperties().getProperty(prop.getTag());
        if (psProp != null)
        {
            psProp.copyData(prop.getData());
            psProp.getMVEntries().clear();
            for (Object mvProp : prop.getMVEntries())
            {
                psProp.getMVEntries().add(mvProp);
            }
        }
        else
        {
            MapiProperty newProp = new MapiProperty(prop.getTag(), prop.getMVEntries());
            newProp.setLong(prop.getData().length);
            ps.getProperties().add(prop.getTag(), newProp);
        }
    }

    /**
     * Re-reads the stored object data as a message and writes it to stream with the given
     * message's named property mapping; message must be non-null, which holds when the attachment
     * was added through a collection tied to a message.
     */
    private void saveEmbeddedMessage(MapiMessage message, DataSource stream)
    {
        MapiMessage embedMsg = MapiMessage.readEmbeddedMessage(getObjectData());
        embedMsg.setNamedPropertyMapping(message.getNamedPropertyMapping());
        embedMsg.writeMsg(stream);
    }

    /**
     * Encodes the notice with currentCodePage. It falls back to CodePage.DEFAULT when the code
     * page is 20127, when fromId returns null, or when either caught exception is thrown; the
     * resulting bytes overwrite property's data.
     */
    private static void setEvaluationText(MapiProperty property, int currentCodePage) {
        byte[] bytes = null;

        try {
            if (currentCodePage != 20127) {
                CodePage encoding = CodePage.fromId(currentCodePage);
                if (encoding == null) {
                    encoding = CodePage.DEFAULT;
                }

                bytes = encoding.encode("Evaluation copy of Aspose.Email limits to extract only " + 3 + " attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
            }
        } catch (IllegalArgumentException unsupportedEncoding) {
            ;
        } catch (UnsupportedOperationException unsupportedOperation) {
            ;
        }

        if (null == bytes) {
            bytes = CodePage.DEFAULT
                    .encode("Evaluation copy of Aspose.Email limits to extract only " + 3 + " attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
        }

        property.copyData(bytes);
    }

    /**
     * Same merge as mergeStreamProperty but into a collection: an existing entry gets its data and
     * multi-valued entries replaced, and a missing tag gets a new property built from the
     * multi-valued entries only.
     */
    private void mergeCollectionProperty(MapiPropertyCollection col, MapiProperty prop) {
        MapiProperty colProp = col.getProperty(prop.getTag());
        if (colProp != null) {
            colProp.copyData(prop.getData());
            colProp.getMVEntries().clear();
            for (Object mvProp : prop.getMVEntries()) {
                colProp.getMVEntries().add(mvProp);
            }
        } else {
            MapiProperty newProp = new MapiProperty(prop.getTag(), prop.getMVEntries());
            col.add(prop.getTag(), newProp);
        }
    }

    /**
     * Writes the properties shared by binary and message attachments. The store value, 0 or 1, is
     * added to every string tag written here, so the tag varies with the store mode, and coder
     * encodes all the strings. Time stamps are written only when ignoreDatetime is false, each
     * from its own TimeValue.now() call.
     */
    private void addAttachmentBaseProperties(String fileName, int index, int store, CodePage coder, boolean ignoreDatetime) {
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_NUM, index));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS, 2L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS_LEVEL, 0L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RENDERING_POSITION, 4294967295L));
        setProperty(MapiProperty.createLongPair(924057603L, 0L, 6L));
        setProperty(MapiProperty.createLongPair(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createLongPair(2147287043L, 0L, 0L));
        // The record key is the index as little-endian bytes, so two attachments given the same
        // index get the same key.
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_RECORD_KEY, MapiUtil.toLittleEndian(index)));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_DISPLAY_NAME + store,
                coder.encode(fileName)));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_ENCODING, new byte[0]));

        if (!ignoreDatetime) {
            setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(2147156032L, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(2147221568L, TimeValue.now()));
        }

        // The support mask differs by store mode; any store other than 1 takes the second value.
        long storeSupport = store == 1 ? 265849L : 134777L;
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupport));

        // A null file name gets a generated one from the one-based index, e.g. index 0 gives
        // "ATT00001.bin". The generated name feeds the short and long names below but not the
        // display name written earlier.
        String displayName = fileName;
        if (fileName == null)
        {
            displayName = StringUtil.format("ATT{0:D5}.bin", new Object[]{Integer.valueOf(index + 1)});
        }

        // The extension is whatever follows the last dot; a name with no dot yields the whole name
        // as its only part, which is why the extension property below requires more than one part.
        String[] fileNameParts = StringUtil.split(displayName, new char[]{'.'});
        String fileExt = fileNameParts[fileNameParts.length - 1];
        String shortFileName = displayName;
        // Names longer than 12 characters are cut to 12. With a 1 to 11 character extension the
        // stem is shortened to leave room for the dot and extension, e.g. "quarterly-report.pdf"
        // becomes "quarterl.pdf" (12 - 3 - 1 = 8 stem characters); otherwise the first 12
        // characters are kept.
        if (displayName.length() > 12)
        {
            shortFileName = fileExt.length() > 0 && fileExt.length() < 12 ? StringUtil.concat(new String[]{displayName.substring(0, 12 - fileExt.length() - 1), ".", fileExt}) : displayName.substring(0, 12);
        }

        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_FILENAME + store, coder.encode(shortFileName)));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + store, coder.encode(displayName)));

        // The extension is stored with a leading dot, e.g. ".pdf", and only when the name
        // contained a dot and the last part is non-empty.
        if (fileNameParts.length > 1 && fileExt.length() > 0)
        {
            setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_EXTENSION + store, coder.encode(StringUtil.concat(new String[]{".", fileExt}))));
        }
    }

    /**
     * Builds the embedded-message attachment on top of the base properties; fileName must be
     * non-null here because endsWith is called on it, even though the base method has a branch for
     * a null name.
     */
    private void addMessageAttachmentProperties(String fileName, MapiMessage mapiMessage, int index, int store, CodePage coder, boolean ignoreDatetime)
    {
        addAttachmentBaseProperties(fileName, index, store, coder, ignoreDatetime);
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_METHOD, 5L));
        // Overwrites the display name set by the base method with the name minus a trailing
        // ".msg", e.g. "Report.msg" becomes "Report"; other names are kept whole.
        String displayName = fileName.endsWith(".msg") ? fileName.substring(0, fileName.length() - ".msg".length()) : fileName;
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_DISPLAY_NAME + store, coder.encode(displayName)));
        // The message is serialized once into memory; the stream position after writing gives the
        // size, and the same bytes become the object property's data.
        MemoryStream stream = new MemoryStream();
        mapiMessage.writeMsg(stream);
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_SIZE, stream.getPosition()));
        MapiObjectProperty msgObject = new MapiObjectProperty(MapiPropertyTag.PR_ATTACH_DATA_OBJ);
        msgObject.copyData(stream.toArray());
        // The object property also carries the message's own properties, so countProperties adds
        // their total size.
        for (Object property : mapiMessage.getProperties().getValues())
        {
            msgObject.getProperties().add(((MapiProperty)property).getTag(), (MapiProperty)property);
        }

        msgObject.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        // This overload bypasses the type switch and stores the object in both subStorages and
        // properties; the property stream then receives a separate long-pair entry for the same
        // tag.
        setProperty(msgObject, 6L, MapiPropertyTag.PR_ATTACH_DATA_OBJ);
        ((MapiAttachmentPropertyStream)getPropertyStream()).getProperties().add(MapiPropertyTag.PR_ATTACH_DATA_OBJ, MapiProperty.createLongPair(MapiPropertyTag.PR_ATTACH_DATA_OBJ, 4294967295L, 16777216L));
    }

    /**
     * Variant of the base properties for content-id attachments. It writes the content id and then
     * a long pair under the same tag value as the first pair, with different values. It writes a
     * long file name only for a non-empty name, and no short file name or extension.
     */
    private void addContentIdProperties(String fileName, String cid, int index, int store, CodePage coder, boolean ignoreDatetime) {
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_NUM, index));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS, 2L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS_LEVEL, 0L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RENDERING_POSITION, 4294967295L));
        setProperty(MapiProperty.createLongPair(924057603L, 0L, 6L));
        setProperty(MapiProperty.createLongPair(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createLongPair(2147287043L, 0L, 0L));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_RECORD_KEY, MapiUtil.toLittleEndian(index)));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_DISPLAY_NAME + store, coder.encode(fileName)));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_ENCODING, new byte[0]));

        if(!ignoreDatetime){
            setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(2147156032L, TimeValue.now()));
            setProperty(MapiProperty.createDateTime(2147221568L, TimeValue.now()));
        }


        long storeSupport;
        if (store == 1)
        {
            storeSupport = 265849L;
        }
        else
        {
            storeSupport = 134777L;
        }

        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupport));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_CONTENT_ID + store, coder.encode(cid)));
        long lx = 4;
        setProperty(MapiProperty.createLongPair(924057603L, lx, 0L));

        if (!StringUtil.isNullOrEmpty(fileName))
        {
            setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + store, coder.encode(fileName)));
        }
    }

    /**
     * Content-id binary attachment with attach method 1 and the bytes as data. The size is
     * computed after the data is set, so it is the total of all property sizes so far plus 4.
     */
    private void addNamedBinaryProperties(String fileName, String cid, byte[] bytes, int index, int store, CodePage coder, boolean ignoreDatetime) {
        addContentIdProperties(fileName, cid, index, store, coder, ignoreDatetime);
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_DATA_BIN, bytes));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_SIZE, countProperties() + 4));
    }

    /**
     * Plain binary attachment, identical to addNamedBinaryProperties except that it uses the base
     * properties, so it gets short names and an extension but no content id.
     */
    private void addBinaryProperties(String fileName,byte[] buffer, int index, int store, CodePage coder, boolean ignoreDatetime) {
        addAttachmentBaseProperties(fileName, index, store, coder, ignoreDatetime);
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_OBJECT_TYPE, 7L));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
        setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ATTACH_DATA_BIN, buffer));
        setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_SIZE, countProperties() + 4));
    }

    /// <summary>
    /// <para>For internal use only.</para>
    /// </summary>
    int countProperties() {
        // Sums the total size of this attachment's properties and, when an object property exists,
        // the total size of the properties it carries.
        int length = 0;
        length += getProperties().getTotalSize();
        if (getObjectData() != null) {
            length += getObjectData().getProperties().getTotalSize();
        }
        return length;
    }

    /// <summary>
    /// <para>For internal use only.</para>
    /// </summary>
    void setParentMessage(MapiMessage message) {
        // Only writeContent reads this value, for embedded messages.
        this.parentMessage = message;
    }

    /// <summary>
    /// <para>For internal use only.</para>
    /// </summary>
    void writeContent(DataSource stream) {

        // Picks the payload in priority order: binary data; else the object's property 3 when it
        // is named "CONTENTS"; else an embedded message written by saveEmbeddedMessage; else the
        // object's raw data. A null stream throws IllegalArgumentException, and having no data of
        // either kind throws IllegalStateException.
        if (stream != null) {
            byte[] buffer = null;
            int offset = 0;
            int count = 0;
            if (this.getBinaryData() != null)
            //If the attachment has binary data, then just write it!
            {
                // For data recognised as JPEG the first 128 bytes are skipped, so a 1,000-byte
                // buffer writes 872 bytes from offset 128; the buffer must hold at least 128 bytes
                // for count to stay non-negative.
                if (TextConverter.isJpegImage(this.getBinaryData()))
                //If image is jpeg then skip the initial wrapper bytes
                {
                    // 128 bytes to skip up to JpegStartSign
                    buffer = getBinaryData();
                    offset = 128;
                    count = getBinaryData().length - offset;
                } else {
                    buffer = getBinaryData();
                    count = getBinaryData().length;
                }
            } else if (getObjectData() != null && getObjectData().getData() != null) {
                //If the attachment has an object, then we will need to work harder!
                if ((getObjectData().getProperties().contains(3L)) && "CONTENTS".equals(getObjectData().getProperties().getProperty(3L).getName()))
                //If we can get a CONTENTS property, then it is best
                {
                    buffer = getObjectData().getProperties().getProperty(3L).getData();
                    count = getObjectData().getProperties().getProperty(3L).getData().length;
                } else if (getObjectData().isOutlookMessage()) {
                    //If the object is embedded message
                    saveEmbeddedMessage(this.parentMessage, stream);
                    // saveEmbeddedMessage writes the message whole, so the shared write at the end
                    // is skipped.
                    return;
                } else {
                    //If we can't find a CONTENTS property, then just write whatever we can find!
                    buffer = getObjectData().getData();
                    count = getObjectData().getData().length;
                }
            } else {
                throw new IllegalStateException("The data of the attachment is empty.");
            }

            stream.write(buffer, offset, count);
        } else {
            throw new IllegalArgumentException("stream");
        }

    }

    /// <summary>
    /// <para>Creates and returns a MapiNode by name passed.</para>
    /// </summary>
    @Override
    public IMapiNode createMapiNode(String nodeName) {
        // Node creation is delegated to the shared factory instance; this attachment's state plays
        // no part.
        return MapiNodeFactory2.getInstance().createMapiNode(nodeName);
    }

    /// <summary>
    /// <para>Gets the binary content of attachment, including: data, bytes, buffer, stream, file.</para>
    /// </summary>
    /// <remarks>This property should be used to set or retrieve the binary data of the attachment. It will contain the 
    /// mime, bytes, files of the attachment. So when you want to obtain bytes of an attachment.</remarks>
    public byte[] getBinaryData() {
        // writeContent and applyEvaluationLimit both rely on this same tag for the binary payload.
        return getPropertyBytes(MapiPropertyTag.PR_ATTACH_DATA_BIN);
    }

    /// <summary>
    /// <para>For internal use only.</para>
    /// </summary>
    public Object getContent() {
        // Rebuilds a storage from the in-memory collections. Each sub-storage entry becomes a
        // stream named "__substg1.0_" followed by its tag as eight hex digits, and the property
        // stream is added last.
        Storage storage = new Storage();
        for (Object keyObj:subStorages.getKeys()){
            long key = (long)keyObj;
            String name = StringUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(key)});
            // Keys whose low 16 bits equal 0x1102 hold several byte arrays; every other key is
            // written as a single stream of its data.
            if((int)(key & 0x0000FFFFL) != 0x00001102) {
                storage.addStream(name, new MemoryStream(subStorages.getProperty(key).getData()));
            } else {
                MapiProperty multi = subStorages.getProperty(key);
                int index = -1;
                MemoryStream lengthsStream = new MemoryStream();
                try{
                    // Each byte-array entry gets its own stream, suffixed with "-" and its
                    // zero-based index in eight hex digits. It also gets an 8-byte record in the
                    // length stream, whose first 4 bytes hold the entry length and whose rest
                    // stays zero. For entries of 10 and 3 bytes this yields streams ending
                    // "-00000000" and "-00000001" and a 16-byte length stream. Entries for which
                    // the cast yields null are skipped without using an index.
                    for(Object item:multi.getMVEntries()) {
                        byte[] multiItem = (byte[]) TypeCasts.cast(item, byte[].class);
                        if(multiItem != null) {
                            index++;
                            byte[] bytes = new byte[8];
                            ArrayUtil.copy(BitConverter.getBytes(multiItem.length), 0, bytes, 0, 4);
                            lengthsStream.write(bytes, 0, bytes.length);

                            storage.addStream(StringUtil.format("{0}-{1:X8}", new Object[]{name, Integer.valueOf(index)}), new MemoryStream(multiItem));
                        }
                    }
                    // The length stream is added under the base name after the per-entry streams,
                    // and it is closed whether or not adding succeeds.
                    storage.addStream(name, new MemoryStream(lengthsStream.toArray()));
                } finally {
                    lengthsStream.close();
                }
            }
        }
        storage.addStream(propertyStream.getName(), propertyStream.getContent());
        return storage;
    }

    /// <summary>
    /// <para>Gets the display name of the attachment.</para>
    /// </summary>
    /// <remarks>This property can be useful when extracting attachment because some attachment will contain this kind of property and you may get the proper name of the attachment by using this property.</remarks>
    public String getDisplayName() {
        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);

    }

    /// <summary>
    /// <para>Gets the file extension of the attachment.</para>
    /// </summary>
    /// <remarks>You may wish to extract attachment or print out details of attachment. With this property you can get the file extension of the attachment.</remarks>
    public String getExtension() {
        return tryGetPropertyString(MapiPropertyTag.PR_ATTACH_EXTENSION);
    }

    public String getFileName() {
        // Reads the short-name property that addAttachmentBaseProperties fills, which holds at
        // most 12 characters when built there.
        return tryGetPropertyString(MapiPropertyTag.PR_ATTACH_FILENAME);
    }

    /// <summary>
    /// <para>Gets the long file name of the attachment.</para>
    /// </summary>
    public String getLongFileName() {
        return tryGetPropertyString(MapiPropertyTag.PR_ATTACH_LONG_FILENAME);
    }

    /// <summary>
    /// <para>Gets the MIME tag.</para>
    /// </summary>
    /// <remarks>
    /// <para>Use this property to get the Multipurpose Internet Mail Extensions (MIME) from the Mapi Attachment object.</para>
    /// </remarks>
    public String getMimeTag() {
        return tryGetPropertyString(MapiPropertyTag.PR_ATTACH_MIME_TAG);
    }

    /// <summary>
    /// <para>For internal use only.</para>
    /// </summary>
    public MapiObjectProperty getObjectData() {
        // Looks up PR_ATTACH_DATA_OBJ as an object property; the result is null when the lookup or
        // the cast gives null, and both branches below return the same reference.
        MapiObjectProperty objProp = (MapiObjectProperty)TypeCasts.cast(properties.getProperty(MapiPropertyTag.PR_ATTACH_DATA_OBJ), MapiObjectProperty.class);
        if (objProp == null) {
            return null;
        }
        else {
            return (MapiObjectProperty)objProp;
        }
    }

    public MapiPropertyStream getPropertyStream()
    {
        return propertyStream;
    }

    public MapiPropertyCollection getSubStorages() {
        return subStorages;
    }

    /// <summary>
    /// Saves the content of the MapiAttachment to a stream.
    /// </summary>
    /// <param name="stream">The stream to write data to</param>
    public void save(OutputStream stream)
    {
        // Saving to an output stream is handed to the task executor as a MapiAttachmentStream
        // wrapping this attachment and the target.
        Executor.run(new MapiAttachmentStream(this, stream));
    }

    /// <summary>
    /// Saves the content of the MapiAttachment to a file.
    /// </summary>
    /// <param name="fileName">The file name in which data will be saved.</param>
    public void save(String fileName)
    {
        // A null file name is rejected with IllegalArgumentException before any file is touched.
        if (fileName != null)
        {
            // Any existing file is removed first, then opened with File2.append. The stream is
            // closed even when writeContent throws.
            new File(fileName).delete();
            FileStream stream = File2.append(fileName);
            try
            {
                writeContent(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        else
        {
            throw new IllegalArgumentException("filename");
        }
    }

    /// <summary>
    /// <para>Sets the binary content of attachment data.</para>
    /// </summary>
    /// <remarks>This property should be used to set or retrieve the binary data of the attachment. It will contain the mime, bytes, files of the attachment.</remarks>
    /// <param name="value">The binary content of the attachment.</param>
    public void setBinaryData(byte[] value) {
        // Null is rejected; a non-null value is routed through setProperty, whose type switch
        // decides where the bytes are stored.
        if (value == null)
        {
            throw new IllegalArgumentException("value", "The binary data of attachment can not be null.");
        }

        setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, value));
    }

    /**
     * Always throws UnsupportedOperationException; an attachment cannot be stored through this
     * overload.
     */
    @Override
    public void setProperty(MapiAttachment value, long dataType, long tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(MapiProperty property) {
        // Routes property by its data type. Type 30 values are decoded to text with codePage, and
        // type 31 values with CodePage.UNICODE. Type 4354 is merged into both subStorages and the
        // property stream, the listed byte types and type 13 are stored as bytes, and the
        // fixed-size group goes to the property stream. A null property or null data throws
        // IllegalArgumentException, and an unlisted type throws IllegalStateException.
        if (property != null) {
            if (property.getData() != null) {
                switch ((int)property.getDataType()) {
                    case 30: {
                        setPropertyString(subStorages, propertyStream, property.getTag(),
                                CodePage.fromId(codePage).decode(property.getData()),  CodePage.fromId(codePage));
                        break;
                    }

                    case 4354: {
                        mergeCollectionProperty(subStorages, property);
                        mergeStreamProperty((MapiAttachmentPropertyStream)getPropertyStream(), property);
                        break;
                    }

                    case 258:
                    case 4099:
                    case 4100:
                    case 4101:
                    case 4102:
                    case 4103:
                    case 4098:
                    case 4116:
                    case 4160:
                    case 4168: {
                        setPropertyBytesWithType(subStorages, propertyStream, property.getTag(), property.getData(), 50391559L);
                        break;
                    }

                    case 31: {
                        setPropertyString(subStorages, propertyStream, property.getTag(),
                                CodePage.UNICODE.decode(property.getData()), CodePage.UNICODE);
                        break;
                    }

                    case 72:
                    case 253:
                    case 20:
                    case 254:
                    case 64:
                    case 11:
                    case 2:
                    case 3:
                    case 10: {
                        // Fixed-size values go to the property stream; an existing entry in
                        // properties gets the new bytes copied in, since the add after the switch
                        // only covers tags not yet present.
                        propertyStream.properties.add(property.getTag(), property);
                        if (properties.contains(property.getTag())) {
                            properties.getProperty(property.getTag()).copyData(property.getData());
                        }
                        break;
                    }

                    case 13: {
                        setPropertyBytesWithType(subStorages, propertyStream, property.getTag(), property.getData(), 50391559L);
                        break;
                    }

                    default: {
                        throw new IllegalStateException("Non supported data type is specified in property tag.");
                    }
                }
            }
            else {
                throw new IllegalArgumentException("The property data could not be null.\r\nParameter name: property");
            }

            // Only a new tag is added here, so an existing entry in properties keeps its object;
            // the fixed-size branch above is what copies new data into it.
            if (!properties.contains(property.getTag())) {
                properties.add(property.getTag(), property);
            }

        }
        else {
            throw new IllegalArgumentException("property", "The MapiProperty could not be null.");
        }
    }

    @Override
    public void setProperty(MapiProperty value, long dataType, long tag) {
        // Bypasses the type switch: the same object goes into subStorages and properties under
        // tag, and dataType is ignored.
        subStorages.add(tag, value);
        properties.add(tag, value);
    }


    @Override
    public void setProperty(MapiPropertyStream value, long dataType, long tag) {

        // Replaces the property stream, so the old one's entries no longer reach getContent; the
        // value must be a MapiAttachmentPropertyStream or the cast throws ClassCastException.
        propertyStream = (MapiAttachmentPropertyStream)value;
    }

    @Override
    public void setProperty(MapiRecipient value, long dataType, long tag) {
        // Always throws UnsupportedOperationException; recipients cannot be stored through this
        // overload.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPropertySet(MapiProperty value, long targetType, long targetTag) {
        // Adds value to the property stream under targetTag and to properties only if that tag is
        // new; targetType is ignored.
        propertyStream.properties.add(targetTag, value);
        if (!properties.contains(targetTag)) {
            properties.add(targetTag, value);
        }
    }
}
