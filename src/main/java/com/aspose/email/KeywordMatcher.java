package com.aspose.email;

class KeywordMatcher implements ICharSink  {

	private String keyword;
		
	/**
	 * -1 means failed or reset. Values 0 to the keyword length count the characters matched so
	 * far.
	 */
	private int matchState;

	public KeywordMatcher() {
		super();
	}

	public void reset() {
		this.matchState = -1;
	}
	
	public void begin(String keyword) {
	    this.keyword = keyword;
		this.matchState = 0;
	}
	
	/**
	*
	* Matches characters from the buffer against the keyword.
	* @param buffer Array of characters to be matched.
	* @param start Start position within the array.
	* @param length Number of characters to match.
	*/
	@Override
	public void writeChars(char[] buffer, int start, int length) {
		if (!isActive())
			return;
	
		int end = start + length;
		// Leading blanks are skipped, and after a full match only blanks may follow. Any other
		// mismatch ends matching for good.
		for(int  i = start; i < end; ) {
			if ( this.matchState == 0 ) {
				if ( CharClasses.isWhitespace(CharClasses.classify(buffer[i])) ) {
					++i;
					continue;
				}

				if ( buffer[i] != this.keyword.charAt(this.matchState)) {
					this.matchState = -1;
					return;
				}
			} else if ( this.matchState == this.keyword.length() ) {
				if ( !CharClasses.isWhitespace(CharClasses.classify(buffer[i])) ) {
					this.matchState = -1;
					return;
				}

				++i;
				continue;
			} else if ( buffer[i] != this.keyword.charAt(this.matchState)) {
				this.matchState = -1;
				return;
			}

			++i;
			++this.matchState;
		}
	}
	@Override
	public void writeCodePoint(int codePoint) {
		// A code point that needs two chars never matches and ends matching.
		if ( Token.getLength(codePoint) == 1 ) {
			if( this.matchState == 0 ) {
				if ( CharClasses.isWhitespace(CharClasses.classify((char)codePoint)) )
					return;
			} else if ( this.matchState == this.keyword.length() ) {
				if ( !CharClasses.isWhitespace(CharClasses.classify((char)codePoint)) )
					this.matchState = -1;
	
				return;
			}

			if ( (char)codePoint == this.keyword.charAt(this.matchState) ) {
				++this.matchState;
				return;
			}
		}
	
		this.matchState = -1;
	}	

	
	public boolean isActive() {
		return (this.matchState >= 0);
	}
	
	/**
	*
	* Returns {@code true} if CharSink can't be further used.
	*/
	@Override
	public boolean isClosed() {
		return (this.matchState < 0);
	}
	
	/**
	*
	* Returns whether keyword was matched.
	*/
	public boolean isMatched() {
		// keyword is null until begin has been called.
		return (this.matchState == keyword.length());
	}
}
