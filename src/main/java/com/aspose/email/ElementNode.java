package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * Refers to one node of a PieceTable's tree by index. A node slot keeps its parent in start, its
 * last child in count and its next sibling in slot; siblings form a ring, so the last child's next
 * sibling is the first child. Index 0 is no node. The text a node covers runs from position to
 * limit. On/off flags live in charBits, other properties in props, with paraBits telling which.
 */
class ElementNode extends Struct
{
	static final ElementNode empty = new ElementNode();

	/**
	 * Node flag: the node's text lies out of document order.
	 */
	static final byte OUT_OF_ORDER = 0x10;

	PieceTable tree;
	int index;

	public ElementNode()
	{
	}

	ElementNode(PieceTable tree, int index)
	{
		this.tree = tree;
		this.index = index;
	}

	private PieceTable.TreeNode node()
	{
		return tree.nodes[index];
	}

	private ElementNode at(int other)
	{
		return other == 0 ? new ElementNode() : new ElementNode(tree, other);
	}

	static boolean isSameBlock(ElementNode first, ElementNode second)
	{
		return first.index == second.index && (first.index == 0 || first.tree == second.tree);
	}

	int getIndex()
	{
		return index;
	}

	short getKind()
	{
		return node().kind;
	}

	int getType()
	{
		return node().kind;
	}

	boolean isNull()
	{
		return tree == null || index == 0;
	}

	boolean isEnd()
	{
		return isNull();
	}

	ElementNode parent()
	{
		return at(node().start);
	}

	ElementNode getParent()
	{
		return parent();
	}

	ElementNode firstChild()
	{
		return node().count == 0 ? new ElementNode() : at(tree.nodes[node().count].slot);
	}

	ElementNode getFirstChild()
	{
		return firstChild();
	}

	ElementNode getChildren()
	{
		return firstChild();
	}

	/**
	 * The last child.
	 */
	ElementNode getTrailer()
	{
		return at(node().count);
	}

	ElementNode nextSibling()
	{
		int parent = node().start;
		if (parent == 0 || tree.nodes[parent].count == index)
			return new ElementNode();
		return at(node().slot);
	}

	ElementNode getNextSibling()
	{
		return nextSibling();
	}

	ElementNode getNext()
	{
		return nextSibling();
	}

	/**
	 * The next sibling, which limits this node's content.
	 */
	ElementNode getLimit()
	{
		return nextSibling();
	}

	ElementNode previousSibling()
	{
		int parent = node().start;
		if (parent == 0)
			return new ElementNode();
		int first = tree.nodes[tree.nodes[parent].count].slot;
		if (first == index)
			return new ElementNode();
		int at = first;
		while (tree.nodes[at].slot != index)
			at = tree.nodes[at].slot;
		return at(at);
	}

	long getStart()
	{
		return node().position;
	}

	long getEnd()
	{
		return node().limit;
	}

	void setStart(long position)
	{
		node().position = position;
	}

	void setEnd(long position)
	{
		node().limit = position;
	}

	boolean isLeaf()
	{
		return node().count == 0;
	}

	/**
	 * Whether the node covers text of its own.
	 */
	boolean isContainer()
	{
		return node().position != node().limit;
	}

	boolean isInOrder()
	{
		return (node().flags & OUT_OF_ORDER) == 0;
	}

	NodeData getData()
	{
		return node().data;
	}

	CharFlags getFlags()
	{
		return node().charBits;
	}

	ParaFlags getMask()
	{
		return node().paraBits;
	}

	/**
	 * The value of property id, or an empty value.
	 */
	Attributes getProperty(int id)
	{
		PieceTable.TreeNode n = node();
		if (id <= CharFlags.LAST_ID)
			return n.charBits.isDefined(id) ? new Attributes(n.charBits.isOn(id)) : Attributes.EMPTY.copy();
		if (n.props != null && n.paraBits.get(id))
		{
			for (NodeChild prop : n.props)
			{
				if (prop.getType() == id)
					return prop.getValue().copy();
			}
		}
		return Attributes.EMPTY.copy();
	}

	/**
	 * Property id of this node (with an empty value when the node has none).
	 */
	NodeChild findChild(int id)
	{
		return new NodeChild(id, getProperty(id));
	}

	/**
	 * Sets or, with an empty value, removes property id. Strings and lists the value points to
	 * gain a reference, and the ones the old value pointed to lose one.
	 */
	void setProperty(int id, Attributes value)
	{
		PieceTable.TreeNode n = node();
		if (id <= CharFlags.LAST_ID)
		{
			if (value.isEmpty())
				n.charBits.remove(id);
			else
				n.charBits.set(id, value.isEnabled() || value.getType() != Attributes.BOOL && value.getInt() != 0);
			return;
		}
		int count = n.props == null ? 0 : n.props.length;
		for (int i = 0; i < count; i++)
		{
			if (n.props[i].getType() != id)
				continue;
			tree.releaseProperty(n.props[i].getValue());
			if (value.isEmpty())
			{
				NodeChild[] props = new NodeChild[count - 1];
				System.arraycopy(n.props, 0, props, 0, i);
				System.arraycopy(n.props, i + 1, props, i, count - 1 - i);
				n.props = props;
				n.paraBits.unset(id);
			}
			else
			{
				tree.retainProperty(value);
				n.props[i] = new NodeChild(id, value.copy());
			}
			return;
		}
		if (value.isEmpty())
			return;
		tree.retainProperty(value);
		NodeChild[] props = new NodeChild[count + 1];
		if (count != 0)
			System.arraycopy(n.props, 0, props, 0, count);
		props[count] = new NodeChild(id, value.copy());
		n.props = props;
		n.paraBits.set(id);
	}

	/**
	 * The node's flags (as bool values) and properties.
	 */
	Iterable<NodeChild> nodeChildren()
	{
		return new PropertyIterable(copy());
	}

	/**
	 * Makes child the last child of this node.
	 */
	void appendChild(ElementNode child)
	{
		PieceTable.TreeNode n = node();
		PieceTable.TreeNode c = child.node();
		c.start = index;
		if (n.count == 0)
		{
			c.slot = child.index;
		}
		else
		{
			c.slot = tree.nodes[n.count].slot;
			tree.nodes[n.count].slot = child.index;
		}
		n.count = child.index;
	}

	/**
	 * Makes child the first child of this node.
	 */
	void prependChild(ElementNode child)
	{
		PieceTable.TreeNode n = node();
		if (n.count == 0)
		{
			appendChild(child);
			return;
		}
		PieceTable.TreeNode c = child.node();
		c.start = index;
		c.slot = tree.nodes[n.count].slot;
		tree.nodes[n.count].slot = child.index;
	}

	/**
	 * Puts sibling right after this node, under the same parent.
	 */
	void insertAfter(ElementNode sibling)
	{
		PieceTable.TreeNode n = node();
		PieceTable.TreeNode s = sibling.node();
		s.start = n.start;
		s.slot = n.slot;
		n.slot = sibling.index;
		if (n.start != 0 && tree.nodes[n.start].count == index)
			tree.nodes[n.start].count = sibling.index;
	}

	/**
	 * Takes the node (with its subtree) out of its parent's children.
	 */
	void detach()
	{
		PieceTable.TreeNode n = node();
		int parent = n.start;
		if (parent == 0)
			return;
		if (n.slot == index)
		{
			tree.nodes[parent].count = 0;
		}
		else
		{
			int previous = n.slot;
			while (tree.nodes[previous].slot != index)
				previous = tree.nodes[previous].slot;
			tree.nodes[previous].slot = n.slot;
			if (tree.nodes[parent].count == index)
				tree.nodes[parent].count = previous;
		}
		n.start = 0;
		n.slot = index;
	}

	/**
	 * Lets go of the node: the handle refers to no node afterwards.
	 */
	void release()
	{
		tree = null;
		index = 0;
	}

	public ElementNode copy()
	{
		ElementNode result = new ElementNode();
		copyTo(result);
		return result;
	}

	public void copyTo(ElementNode target)
	{
		target.tree = tree;
		target.index = index;
	}

	/**
	 * Moves target to this node.
	 */
	void step(ElementNode target)
	{
		copyTo(target);
	}

	ElementNode getBody()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((ElementNode) target);
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ElementNode && ObjectUtils.areEqual(((ElementNode) other).tree, tree)
				&& ((ElementNode) other).index == index;
	}

	@Override
	public int hashCode()
	{
		return index;
	}
}
