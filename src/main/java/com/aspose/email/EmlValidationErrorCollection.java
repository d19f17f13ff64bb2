package com.aspose.email;

/**
 * The problems MimeHeaderValidator found, in the order of the lines they are on.
 */
public class EmlValidationErrorCollection extends java.util.ArrayList<EmlValidationError>
{
}
