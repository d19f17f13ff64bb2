package com.aspose.email;

/**
 * Data a builder attaches to a PieceTable node beside its properties (TreeNode.data); the
 * builders here attach none.
 */
class NodeData
{
}
