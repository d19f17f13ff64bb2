/*
 * Builds the reader pipeline for converted content. wrapReader and wrapWriter each make a
 * TextEncoder over the opposite stream and pass it to createReader. createReader wraps the input
 * in a BiffStreamReader and returns a ChunkReader when state is 1, or otherwise a
 * StateMachineReader with DecodeOptions and an optional filter. The encoder's code page is 1252
 * while useDefaultCharset is set, and otherwise it is the charset given through option key 1.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

class ContentReaderFactory extends StreamTransformer {
    private DataSource outputStream;
    private DataSource sourceStream;
    private boolean allowSplit;
    private boolean preserveLines;
    private CodePage charset;
    private boolean useBase64;
    private boolean isCompressed;
    private boolean strictMode;
    private int bufferSize;
    private boolean useDefaultCharset;
    private boolean isFolded;
    private String charsetName;
    private int state;
    private String tzName;
    private int encodingType;

    private AbstractOptionalOperations createReader(DataSource input, boolean flag, EscapingTextWriter ws,
                                                  IFlushable args) {
        complete = true;
        BiffStreamReader br = new BiffStreamReader(input, flag, getInputBufferSize(), args);
        if (state == 1)
            return new ChunkReader(br, ws, outputStream, strictMode, bufferSize);

        // No filter is made when charsetName and tzName are both null; otherwise encodingType 1
        // selects a FileBackedStream and any other value a CodePage2.
        Filter dp = charsetName == null && tzName == null ? null
                : encodingType == 1
                ? new FileBackedStream(charsetName, tzName, encodingType, false, null)
                : new CodePage2(charsetName, tzName);
        // Both folding flags take the value of isFolded.
        DecodeOptions options = new DecodeOptions(ws, isFolded, isFolded, 72, 78, null, allowSplit, preserveLines,
                useBase64, sourceStream);
        return new StateMachineReader(br, options, dp, isCompressed, outputStream, strictMode, bufferSize);
    }


    @Override
    AbstractOptionalOperations wrapReader(TransformStream output, DataSource source) {
        TextEncoder output2;
        output2 = new TextEncoder(source, true, false, useDefaultCharset ? CodePage.getEncoding(1252) : charset,
                useDefaultCharset, this, output);
        // The reading direction passes true and no flushable, while wrapWriter passes false and
        // its TransformStream as the flushable.
        return createReader(output, true, output2, null);
    }

    @Override
    AbstractOptionalOperations wrapWriter(DataSource input, TransformStream output) {
        TextEncoder input2;
        input2 = new TextEncoder(output, false, false, useDefaultCharset ? CodePage.getEncoding(1252) : charset,
                useDefaultCharset, this, null);
        return createReader(input, false, input2, output);
    }

    /**
     * With these defaults the encoders use code page 1252, and state 0 makes createReader build a
     * StateMachineReader rather than a ChunkReader.
     */
    ContentReaderFactory() {
        useDefaultCharset = true;
        allowSplit = true;
        strictMode = true;
        state = 0;
    }

    @Override
    void onOption(int key, Object value) {
        // Only key 1 is kept here, as the CodePage, and it matters only once useDefaultCharset is
        // false; every option still goes to the superclass.
        if (key == 1)
            charset = (CodePage) value;
        super.onOption(key, value);
    }

    /**
     * The encoding of the text written: code page 1252 while useDefaultCharset, as the writers
     * are made.
     */
    CodePage getEncoding() {
        return useDefaultCharset ? CodePage.getEncoding(1252) : this.charset;
    }
}
