/*
 * Writes a node's children into one MapiRecipient that uses the parent's code page. The recipient
 * is attached to the parent only if at least one property was written.
 */
package com.aspose.email;

class RecipientListProperty extends AbstractMsgNodeProcessor {
    public RecipientListProperty() {

    }

    /**
     * Returns a fresh instance, not an existing parent.
     */
    @Override
    public IMapiNode getParent() {
        return new RecipientListProperty();
    }

    @Override
    protected void writeChildren(IMapiPropertyHost objParent, MsgNode msgSelfNode, MsgNodeList lstNodeChildren, Storage storage) {
        if (lstNodeChildren != null && lstNodeChildren.size() > 0) {
            MapiRecipient recipient = new MapiRecipient();
            recipient.codePage = ((MapiPropertyContainer) objParent).getCodePage();
            for (MsgNode child : (Iterable<MsgNode>) lstNodeChildren) {
                recipient.createMapiNode(child.getName()).writeTo(recipient, child, storage);
            }

            if (recipient.getProperties().getCount() > 0) {
                objParent.setProperty(recipient, MapiProperty.SIGNATURE_MARKER, getSize());
            }
        }
    }

    @Override
    public long getSize() {
        return 9223372036854774806L;
    }
}
