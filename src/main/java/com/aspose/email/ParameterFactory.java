/*
 * Contract for building Attributes from a CharSegment line using a BaseProcessor.
 */
package com.aspose.email;

interface ParameterFactory {
    public Attributes create(CharSegment line, BaseProcessor baseProcessor);
}
