/*
 * Extends IMapiNodeFactory with access to a MapiPropertyCollection, a setter for a named-property
 * mapping, and long-valued property setters keyed by tag, attachment, recipient or property.
 */
package com.aspose.email;

interface IMapiPropertyHost
    extends
        IMapiNodeFactory
{
    MapiPropertyCollection getMyProperties();

    void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value);

    void setProperty(long propertyTag, long shortId, long value);

    void setProperty(MapiAttachment mapiMessage, long propertyTag, long value);

    void setProperty(MapiProperty mapiProperty, long tag, long yesValue);

    void setProperty(MapiRecipient mapiMessage, long propertyTag, long value);

    void setPropertySet(MapiProperty mapiProperty, long tag, long propertySet);
}
