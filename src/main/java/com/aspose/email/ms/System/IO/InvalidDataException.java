package com.aspose.email.ms.System.IO;

/**
 *  Thrown when the data format of an input stream is invalid.  
 */
public class InvalidDataException extends RuntimeException {

    /**
     * Constructs a <code>InvalidDataException</code> with the specified detail
     * message.  
     * @param s the detail message.
    */
    public InvalidDataException(String s) {
        // Unchecked, so methods that throw it need no throws clause.
        super(s); 
    }
}
