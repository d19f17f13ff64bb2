package com.dalremex.kleosandroid.kleos.model;

/**
 * Base of the Android friendly models: the display fields that the server composes for each
 * record (Field_Title, Field_Description, Field_Details, Field_Info, Field_Type).
 */
public class KleosModel {
    protected String fieldTitle;
    protected String fieldDescription;
    protected String fieldDetails;
    protected String fieldInfo;
    protected String fieldType;
}
