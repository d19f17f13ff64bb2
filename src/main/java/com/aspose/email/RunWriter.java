/*
 * Builds a Token's array of run entries over a char buffer. The constructor attaches the chars and
 * a 64-slot run array, reserve and ensureRoom grow that array up to maxRuns, and the add methods
 * append entries at token.range.end while position records the char offset already covered.
 * startAt begins a token, setType and finish mark it pending, and flush resets both the token and
 * the writer.
 */
package com.aspose.email;

class RunWriter
{
	protected Token token;
	protected int position;
	protected byte state;
	protected boolean pending;
	protected int maxRuns;
	
	public RunWriter(Token token, char[] chars, int maxRuns)
	{
		this.maxRuns = maxRuns;
		this.token = token;
		token.chars = chars;
		token.runs = ArrayHelper.newArray(Token.RunEntry.class, 64);
	}

	private boolean growRuns(int requested) 
	{
		// Doubles the array while it is at most half of maxRuns, or grows it to end plus requested
		// if that is larger; past that point it jumps straight to maxRuns. Example: length 64,
		// maxRuns 1000, end 60 and requested 3 give max(128, 63) = 128.
		int length = token.runs.length <= maxRuns / 2 ? Math.max(token.runs.length * 2, token.range.end + requested) : maxRuns;
	  
		if (length - token.range.end < requested) 
		{
			return false;
		}

		Token.RunEntry[] newArray = ArrayHelper.newArray(Token.RunEntry.class, length);
		ArrayHelper.copy(token.runs, 0, newArray, 0, token.range.end);
		token.runs = newArray;
		return true;
	}
	
	public byte setType(byte newState) 
	{
		this.token.state = newState;
		state = 5;
		pending = true;
    
		return newState;
	}

	public byte setTypeAndCount(byte newState, int count)
	{
		this.token.state = newState;
		token.count = count;
		state = 5;
		pending = true;
    
		return newState;
	}

	protected void advance(int count) 
	{
		token.range.charOffset += count;
		token.cursor.runStart += count;
		position += count;
	}

	public void addRun(long A, int B, int C) 
	{
		writeRun(1073741824L, 0L, A, position, B, C);
	}

	public void addRunWithFlags(long flag1, int B, int C, int D) 
	{
		writeRun(3221225472L, flag1, 16777216L, B, C, D);
	}

	// Records a run of length C - B and moves the position to C.
	void writeRun(long flag, long flag1, long subFlag, int B, int C, int D) 
	{      
		// There is no bounds check here, so reserve or ensureRoom must have made room first, and
		// the slot must already hold an entry for set to be called on.
		token.runs[token.range.end++].set(flag, flag1, subFlag, C - B, D);      
		position = C;
	}
	
	public void setInput(char[] chars, int offset)
	{
    	if (chars == token.chars && offset == token.range.charOffset)
    	{
    		return;
    	}
    
		token.chars = chars;

		if (offset != token.range.charOffset)
		{
			// Shifts every offset by the difference: charOffset 10 and offset 4 give advance(-6).
			advance(offset - token.range.charOffset);
		}
	}

	public boolean reserve(int runCount, int limit)
	{
		// A gap between position and limit costs one extra filler run, which is pushed only after
		// any growth so that its slot exists.
		if (limit != position)
		{
			runCount++;
		}

		boolean needsGrow = token.range.end + runCount > token.runs.length;
		if (needsGrow && !growRuns(runCount))
		{
			return false;
		}

		if (limit != position) 
		{
			pushRun(limit);
		}
	
		return true;
	}
	
	void pushRun(int end) 
	{
		token.runs[token.range.end++].set(0, 0, 0, end - position, 0);   
		position = end;
	}
	
	public void addOpaqueRun(long A, int B, int C) 
	{
		writeRun(2147483648L, A, 16777216L, B, C, 0);
	}

	public boolean ensureRoom(int runCount)
	{
		if (token.range.end + runCount > token.runs.length)
		{
			return growRuns(runCount);
		}
		
		return true;
	}

	public void startAt(int offset)
	{
		token.state = 2;
		state = 10;
		token.range.charOffset = offset;
		this.position = offset;
	}
	
	public void flush() 
	{
		if ((state & 0xFF) > 0)
		{
			token.reset();
			position = 0;
			pending = false;
			state = 0;
		}
	}
	
	public void finish()
	{
		state = 5;
		pending = true;        
		token.cursor.initFrom(token.range.copy());
	}
	
	public boolean isActive()
	{
		return state != 0;
	}
	
	public Token getToken()
	{
		return token;
	}
	
	/**
	 * Where the text of the token being built starts.
	 */
	int getTokenStart()
	{
		return token.range.charOffset;
	}

	public boolean isPending()
	{
		return pending;
	}	  
}
