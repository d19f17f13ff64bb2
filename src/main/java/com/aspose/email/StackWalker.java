package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.text.CodePage;

/**
 * Walks a node tree depth first with an explicit frame stack and calls an
 * overridable hook for each node type on entering and on leaving a node.
 */
abstract class StackWalker implements IDisposable
{
	//stack used to push/pop data while walking
	private static class Frame extends Struct 
	{
		/**
		 * State of this frame: 0 entering the node, 1 waiting to leave it, 2 leaving it, 3 done.
		 * The walk ends when the current frame reaches 3.
		 */
		byte flags;
		ElementNode cursor = new ElementNode();
		/**
		 * lastCount is the node's 0-based position among its siblings and is passed to every hook
		 * as target. count is how many children have been passed so far. For example, the third
		 * child of a node gets lastCount 2.
		 */
		int lastCount, count;

		public Frame() 
		{
		};

		private boolean matches(Frame another)
		{
			return another.flags == this.flags && ObjectUtils.areEqual(another.cursor, cursor) && another.lastCount == lastCount && another.count == count;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target) 
		{
			this.copyTo((Frame) target);
		}

		public Frame copy()  
		{
			Frame target = new Frame();
			this.copyTo(target);
			return target;
		}

		public void copyTo(Frame target) 
		{
			target.flags = flags;
			// The target keeps its own cursor object and only its contents are overwritten, so a
			// saved frame never holds the same cursor reference as the current frame.
			cursor.copyTo(target.cursor);
			target.lastCount = lastCount;
			target.count = count;
		}

		@Override
		public Object clone() 
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj) 
		{
			if (ObjectUtils.referenceEquals(null, obj))
				return false;

			if (ObjectUtils.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof Frame))
				return false;

			return this.matches((Frame) obj);
		}
	}

	/* instance */
	private PieceTable tree;
	private String title;
	private int index;
	/**
	 * Only reset writes this, so it keeps the node the walk was last reset to while the walk moves
	 * current.cursor.
	 */
	private ElementNode cursor;
	private Frame current;
	/**
	 * frames[0] to frames[depth - 1] hold the saved frames of the ancestors of the current node,
	 * innermost last.
	 */
	private Frame[] frames;
	private int depth;

	/* initialization */
	protected StackWalker()
	{
		this.current = new Frame();
		this.cursor = new ElementNode();
	}

	/** Called on entering a node of type 22; the node is then skipped. */
	protected void visitHorizontalLine(ElementNode origin, int target) 
	{
		;
	}

	/** Called on entering a node of type 20; the node is then skipped. */
	protected void visitImage(ElementNode origin, int target) 
	{
		;
	}

	/** Called on entering a node of type 10; the node is then skipped. */
	protected void visitTableColumn(ElementNode origin, int target)
	{
		;
	}

	/** Called on entering a node of type 26; return false to skip the node. */
	protected boolean enterGroup(ElementNode origin, int target)
	{
		return true; 
	}

	/** Called on entering a node of type 2; return false to skip the node. */
	protected boolean enterFragment(ElementNode origin, int target) 
	{
		return true; 
	}

	/** Called on entering a node of type 19; return false to skip the node. */
	protected boolean enterHyperlink(ElementNode origin, int target) 
	{
		return true; 
	}

	/** Called on entering a node of type 18; return false to skip the node. */
	protected boolean enterOuterBlock(ElementNode origin, int target) 
	{
		return true;
	}

	/** Called on entering a node of type 15; return false to skip the node. */
	protected boolean enterList(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 16; return false to skip the node. */
	protected boolean enterListItem(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 24; return false to skip the node. */
	protected boolean enterRegion(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 28; return false to skip the node. */
	protected boolean enterSection(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 1; return false to skip the node. */
	protected boolean enterDocument(ElementNode origin, int target) 
	{ 
		return true; 
	}
	
	/** Called on entering a node of type 27; return false to skip the node. */
	protected boolean enterFrame(ElementNode origin, int target) 
	{ 
		return true; 
	}
	
	/** Called on entering a node of type 7; return false to skip the node. */
	protected boolean enterTable(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 8; return false to skip the node. */
	protected boolean enterBlock(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 14; return false to skip the node. */
	protected boolean enterTableCell(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 9; return false to skip the node. */
	protected boolean enterTableDefinition(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 13; return false to skip the node. */
	protected boolean enterTableRow(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 30; return false to skip the node. */
	protected boolean enterTableCaption(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 32; return false to skip the node. */
	protected boolean enterSpan(ElementNode origin, int target) 
	{
		return true; 
	}

	/** Called on entering a node of type 6; return false to skip the node. */
	protected boolean enterParagraph(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called on entering a node of type 3; return false to skip the node. */
	protected boolean enterContainer(ElementNode origin, int target) 
	{ 
		return true; 
	}

	/** Called for a container node without children until it returns true; then the node is left. */
	protected boolean acceptDefault(ElementNode origin, int target) 
	{
		return true; 
	}

	/** Called on leaving a node of type 6. */
	protected void leaveParagraph(ElementNode origin, int target) 
	{ 
		return; 
	}

	/** Called on entering a node of type 4; return false to skip the node. */
	protected boolean enterInfo(ElementNode origin, int target) 
	{
		return false;
	}

	/** Called on entering a node of type 23; the node is then skipped. */
	protected void visitControl(ElementNode origin, int target) 
	{ 
		return; 
	}

	/** Called on entering a node of type 25; the node is then skipped. */
	protected void visitMarker(ElementNode origin, int target) 
	{ 
		return; 
	}

	/** Called on leaving a node of type 26. */
	protected void leaveGroup(ElementNode origin, int target) 
	{ 
		return; 
	}

	/** Not supported; always throws. */
	void rejectDescriptor(CodePage encoding) 
	{ 
		throw new IllegalStateException(); 
	}

	/** Restarts the walk at the given node. */
	void reset(ElementNode location) 
	{
		// Saved frames are abandoned, not cleared; the array is reused by later pushes. With flags
		// 0, the next walk enters the node first.
		this.depth = 0;
		location.copyTo(this.current.cursor);
		this.current.flags = 0;
		this.current.lastCount = 0;
		this.current.count = 0;
		location.copyTo(this.cursor);

		return; 
	}

	/** Called on leaving a node of type 1. */
	protected void leaveDocument(ElementNode origin, int target) 
	{ 
		;
	}

	/** Called on leaving a node of type 2. */
	protected void leaveFragment(ElementNode origin, int target) 
	{ 
		;
	}

	/** Called on leaving a node of type 3. */
	protected void leaveContainer(ElementNode origin, int target) 
	{ 
		;
	}

	/** Called on leaving a node of type 4. */
	protected void leaveInfo(ElementNode origin, int target) 
	{ 
		;
	}

	/**
	*	Releases the state held by the walker.
	*	@param finalizing whether the call comes from dispose.
	*/
	protected void releaseState(boolean finalizing) 
	{ 		
		// After this, loadPage must run again before walking, because pushFrame and popFrame read
		// tree.nodes. With frames null, the next push allocates 32 frames again.
		ElementNode.empty.copyTo(this.current.cursor);
		this.frames = null; 
		this.tree = null;

		return;
	}

	/** Returns whether the walk may go on; the walk stops when this returns false. */
	boolean isRunning() 
	{ 
		return true; 
	}

	/** Returns the title given to loadPage. */
	protected String getTitle() 
	{ 
		return this.title; 
	}

	/** Returns the tree being walked. */
	protected PieceTable getTree() 
	{ 
		return this.tree; 
	}

	/**
	 * Returns the index given to loadPage.
	 */
	protected int getIndex() 
	{ 
		return this.index; 
	}

	/** Returns false unless overridden. */
	boolean isStopped() 
	{ 
		return false; 
	}

	/** Releases the walker state and suppresses finalization. */
	@Override
	public void dispose() 
	{
		this.releaseState(true);
		GC.suppressFinalize(this);

		return;
	}

	//restart the walk at the node it was last reset to
	protected void pushCurrent()
	{
		// A copy is passed so the source given to reset is a different object from this.cursor,
		// which reset writes into.
		this.reset(this.cursor.copy());
	}

	//push the current frame and make the given node current
	private void pushFrame(ElementNode value)
	{
		Frame[] temp;
		//grow the frame stack on demand; its elements are allocated, not null
		if (null == this.frames)
		{
			// The initial capacity is 32 frames.
			this.frames = temp = (Frame[]) ArrayHelper.newArray(Frame.class, 0x20);
		}
		else if (this.depth == this.frames.length)
		{
			temp = (Frame[]) ArrayHelper.newArray(Frame.class, this.frames.length * 2); //double the capacity
			// Here depth equals the old length, so every saved frame is carried over. For example,
			// 32 frames move into a 64-slot array.
			ArrayHelper.copy(this.frames, 0, temp, 0, this.depth);
			this.frames = temp;
		}
		this.current.copyTo(this.frames[this.depth++]); //save the current frame
		value.copyTo(this.current.cursor);
		this.current.flags = 0;
		// This must come before the next line: the child's position is read from the parent's
		// count before count is reset for the child.
		this.current.lastCount = this.current.count;
		this.current.count = 0;
		// The mark stays on every pushed node while it lies on the path to the current node. The
		// node the walk was reset to is never pushed, so it is never marked.
		this.tree.nodes[value.getIndex()].flags |= 2; //mark the node as on the stack
	}

	//pop the parent frame back into the current one
	private void popFrame()
	{
		// At depth 0 nothing is popped and the current frame stays as it is.
		if (0 != this.depth)
		{
			// The mark is cleared before the parent is restored, since after the copy the current
			// cursor is the parent and the child would stay marked.
			this.tree.nodes[this.current.cursor.getIndex()].flags &= 0xFD; //clear the on-stack mark
			this.frames[--this.depth].copyTo(this.current);
		}
	}

	//descend into the first child, if any
	private void advanceChild()
	{
		ElementNode value = this.current.cursor.getFirstChild().copy();

		if (!value.isNull())
		{
			// The parent waits in state 1 while its children are walked. advanceSibling sets it to
			// 2 after the last child, so acceptDefault is never asked for a node that had
			// children.
			this.current.flags = 1;
			this.pushFrame(value.copy()); //descend by one level
		}
		//otherwise, no children
		else
		{
			if (this.current.cursor.isContainer())
			{
				this.current.flags = 1; //wait for acceptDefault before leaving
			}
			else
			{
				// A leaf that is not a container is left on the next pass, with no wait.
				this.current.flags = 2;
			}
		}
	}

	//call the entering hook of the current node type
	private boolean canDispatch()
	{
		// Types 20, 10, 25, 22 and 23 always skip the node after their hook. Type 4 is skipped
		// unless enterInfo is overridden, so leaveInfo runs only then. Types without a case are
		// entered with no hook.
		switch (this.current.cursor.getType())
		{
			case 15:
				return this.enterList(this.current.cursor.copy(), this.current.lastCount);

			case 18:
				return this.enterOuterBlock(this.current.cursor.copy(), this.current.lastCount);

			case 24:
				return this.enterRegion(this.current.cursor.copy(), this.current.lastCount);

			case 16:
				return this.enterListItem(this.current.cursor.copy(), this.current.lastCount);

			case 6:
				return this.enterParagraph(this.current.cursor.copy(), this.current.lastCount);

			case 19:
				return this.enterHyperlink(this.current.cursor.copy(), this.current.lastCount);

			case 27:
				return this.enterFrame(this.current.cursor.copy(), this.current.lastCount);

			case 30:
				return this.enterTableCaption(this.current.cursor.copy(), this.current.lastCount);

			case 26:
				return this.enterGroup(this.current.cursor.copy(), this.current.lastCount);

			case 32:
				return this.enterSpan(this.current.cursor.copy(), this.current.lastCount);

			case 7:
				return this.enterTable(this.current.cursor.copy(), this.current.lastCount);

			case 8:
				return this.enterBlock(this.current.cursor.copy(), this.current.lastCount);

			case 13:
				return this.enterTableRow(this.current.cursor.copy(), this.current.lastCount);

			case 9:
				return this.enterTableDefinition(this.current.cursor.copy(), this.current.lastCount);

			case 28:
				return this.enterSection(this.current.cursor.copy(), this.current.lastCount);

			case 14:
				return this.enterTableCell(this.current.cursor.copy(), this.current.lastCount);

			case 1:
				return this.enterDocument(this.current.cursor.copy(), this.current.lastCount);

			case 2:
				return this.enterFragment(this.current.cursor.copy(), this.current.lastCount);

			case 3:
				return this.enterContainer(this.current.cursor.copy(), this.current.lastCount);

			case 4:
				return this.enterInfo(this.current.cursor.copy(), this.current.lastCount);

			case 20:
				this.visitImage(this.current.cursor.copy(), this.current.lastCount);
				return false;

			case 10:
				this.visitTableColumn(this.current.cursor.copy(), this.current.lastCount);
				return false;

			case 25:
				this.visitMarker(this.current.cursor.copy(), this.current.lastCount);
				return false;

			case 22:
				this.visitHorizontalLine(this.current.cursor.copy(), this.current.lastCount);
				return false;

			case 23:
				this.visitControl(this.current.cursor.copy(), this.current.lastCount);
				return false;
		}

		//other cases pass through
		return true;
	}

	//ask whether the current node may be left
	private boolean pendingWalk()
	{
		return this.acceptDefault(this.current.cursor.copy(), this.current.lastCount);
	}

	//call the leaving hook of the current node type
	private void dispatchEvent() 
	{
		// Only the listed types have a leaving hook. A node skipped on entry is never left, so its
		// leaving hook does not run.
		switch (this.current.cursor.getType())
		{
			case 1:
				this.leaveDocument(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 2:
				this.leaveFragment(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 4:
				this.leaveInfo(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 6:
				this.leaveParagraph(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 7:
				this.leaveTable(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 8:
				this.leaveBlock(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 9:
				this.leaveTableDefinition(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 13:
				this.leaveTableRow(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 30:
				this.leaveTableCaption(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 32:
				this.leaveSpan(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 3:
				this.leaveContainer(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 18:
				this.leaveOuterBlock(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 24:
				this.leaveRegion(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 15:
				this.leaveList(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 16:
				this.leaveListItem(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 26:
				this.leaveGroup(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 27:
				this.leaveFrame(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 28:
				this.leaveSection(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 14:
				this.leaveTableCell(this.current.cursor.copy(), this.current.lastCount);
				break;

			case 19:
				this.leaveHyperlink(this.current.cursor.copy(), this.current.lastCount);
				break;
				//other events here have no dispatch
		}
	}

	//walk the tree; returns true once the walk is finished
	public boolean walk() 
	{
		// All walk state lives in fields, so after a false return a later call resumes where
		// isRunning stopped it. After a true return, further calls return true at once.
		boolean value = true;

		//until the end of the walk is reached or the walker stops
		while (this.isRunning() && 3 != this.current.flags)
		{
			switch (this.current.flags)
			{
				case 0: //entering the node
					if (this.canDispatch())
					{
						this.advanceChild();
						break;
					}
					//otherwise, skip the node
					if (0 == this.depth)
					{
						this.current.flags = 3;
						break;
					}
					this.advanceSibling();
					break;

				case 1: //waiting to leave the node
					// acceptDefault is asked on every pass. An override that never returns true
					// keeps walk looping until isRunning returns false.
					if (this.pendingWalk())
					{
						this.current.flags = 2;
					}
					break;

				default: //leaving the node
					this.dispatchEvent();
					this.current.flags = 3;

					// Leaving the node at depth 0 ends the walk: continue rechecks the loop, which
					// exits on state 3, so siblings of that node are not visited.
					if (0 == this.depth)
					{
						continue;
					}
					//otherwise, go pop
					this.advanceSibling();
					break;
			}
		}
		if (3 != this.current.flags)
		{
			value = false;
		}
		return value;
	}

	//return to the parent and move on to the next sibling
	private void advanceSibling()
	{
		// The next sibling must be read before popFrame, which replaces the current cursor with
		// the parent.
		ElementNode value = this.current.cursor.getNextSibling().copy();
		this.popFrame();
		// The parent's count moves on whether the child was left or skipped, so lastCount stays
		// equal to the sibling position.
		++this.current.count;

		//if there is a next sibling
		if (!value.isNull())
		{
			this.pushFrame(value.copy());
		}
		else
		{
			// With no more siblings the parent is left next, without asking acceptDefault.
			this.current.flags = 2;
		}
	}

	/** Called on leaving a node of type 18. */
	protected void leaveOuterBlock(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 15. */
	protected void leaveList(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 19. */
	protected void leaveHyperlink(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 16. */
	protected void leaveListItem(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 24. */
	protected void leaveRegion(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 28. */
	protected void leaveSection(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 27. */
	protected void leaveFrame(ElementNode origin, int target ){  return; }
	/** Called on leaving a node of type 7. */
	protected void leaveTable(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 8. */
	protected void leaveBlock(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 14. */
	protected void leaveTableCell(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 9. */
	protected void leaveTableDefinition(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 13. */
	protected void leaveTableRow(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 32. */
	protected void leaveSpan(ElementNode origin, int target ){ return; }
	/** Called on leaving a node of type 30. */
	protected void leaveTableCaption(ElementNode origin, int target ){ return; }

	//set up the walk over the given tree
	void loadPage(PieceTable tree, int index, String title) 
	{
		this.index = index;
		this.title = title;
		// The tree must be set before reset and before walking, since pushFrame marks nodes in
		// tree.nodes.
		this.tree = tree;

		//start at the root node
		this.reset(this.tree.rootNode().copy());

		return;
	}

}
