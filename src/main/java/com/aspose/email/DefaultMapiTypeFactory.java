/*
 * Singleton node factory. Each call creates a new node: a MapiRecipientParser for the default
 * node, and a MsgUnknownNode for embedded-message and attachment nodes.
 */
package com.aspose.email;

class DefaultMapiTypeFactory extends MapiNodeFactory {
    private static DefaultMapiTypeFactory INSTANCE = new DefaultMapiTypeFactory();

    private DefaultMapiTypeFactory() {
    }

    public static DefaultMapiTypeFactory getInstance2() {
        return INSTANCE;
    }

    @Override
    public IMapiNode createDefaultNode() {
        return new MapiRecipientParser();
    }

    @Override
    public IMapiNode createEmbeddedMessageNode() {
        return new MsgUnknownNode();
    }

    @Override
    public IMapiNode createAttachmentNode() {
        return new MsgUnknownNode();
    }
}
