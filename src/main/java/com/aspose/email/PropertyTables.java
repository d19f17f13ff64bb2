/*
 * Builds two fixed lookup tables once, when the class loads. textRunStates holds 120 TextRunState
 * entries, and many of them carry PropertyBinding arrays that pair an HtmlElement constant and a
 * number with a ParameterFactory reader. properties holds 137 ElementDescriptor entries, and some
 * of them pair a number with a ValueHandler. The readers and handlers come from two nested holder
 * classes that create one instance of each, and every entry that names one shares that instance.
 * The two static blocks run in textual order, so the states table is built before the descriptors
 * table.
 */
package com.aspose.email;

final class PropertyTables
{
	/**
	 * As a nested class it is initialized on the first read of one of its fields, which happens
	 * inside the descriptors block. Its static block runs completely at that moment, so all four
	 * handlers exist before the first descriptor that uses one is built.
	 */
	static final class ValueHandlers
	{
		/**
		 * Used by descriptors 7, 54 and 61, whose numbers are 25 and 20. The states table binds
		 * those same two numbers to dateReader, so the date reader and date handler line up by
		 * number.
		 */
		static ValueHandler dateHandler;

		/**
		 * Used only by descriptor 34, whose number 22 is the one the FACE bindings pair with
		 * textReader.
		 */
		static ValueHandler textHandler;

		/**
		 * Used by 14 of the 19 descriptors that get explicit values. None of its numbers (30, 24,
		 * 36, 33, 21, 35, 29, 28, 34, 32, 31, 37) is shared with the date, text or property23
		 * handlers.
		 */
		static ValueHandler genericHandler;

		/**
		 * Used only by descriptor 37 with number 23, the same number that every ALIGN binding
		 * passes with property23Reader.
		 */
		static ValueHandler property23Handler;

		/**
		 * Each field gets exactly one instance, so every descriptor that names a handler refers to
		 * the same object.
		 */
		static
		{
			dateHandler = new DateValueHandler();
			textHandler = new TextValueHandler();
			genericHandler = new GenericValueHandler();
			property23Handler = new Property23ValueHandler();
		}
	}

	/**
	 * Holds the eleven readers that the bindings refer to, one instance each. The first
	 * PropertyBinding built in the states block reads one of these fields, which initializes this
	 * class and so creates all eleven before any binding receives one.
	 */
	static final class ElementReaders
	{
		/**
		 * Forwards to encodeValue. It is bound to COLOR with 20 and BGCOLOR with 25, the two
		 * numbers that dateHandler also carries in the descriptors table.
		 */
		static ParameterFactory dateReader;

		/**
		 * Forwards to encodeEmpty.
		 */
		static ParameterFactory countReader;

		/**
		 * Forwards to encodeWithContext. Only the FACE bindings, in states 16 and 42, use it.
		 */
		static ParameterFactory textReader;

		/**
		 * Forwards to encodeCode. Only the SIZE bindings use it, always with number 21.
		 */
		static ParameterFactory uriReader;

		/**
		 * Forwards to encodeFlag. It is shared by START (43), COLSPAN (44) and ROWSPAN (45), three
		 * consecutive numbers.
		 */
		static ParameterFactory binaryReader;

		static ParameterFactory property17Reader;

		/**
		 * One reader serves two numbers: WIDTH with 36 and HEIGHT with 37.
		 */
		static ParameterFactory property36Reader;

		/**
		 * Used only for TARGET with number 47, in states 8 and 13.
		 */
		static ParameterFactory property47Reader;

		/**
		 * Used only for ALIGN, in states 46 to 51, 81, 103, 106 and 109.
		 */
		static ParameterFactory property23Reader;

		/**
		 * Forwards to encodeIndexed. It is shared by NAME (48), HREF (46) and SRC (49), so state 8
		 * holds it twice.
		 */
		static ParameterFactory calendarReader;

		/**
		 * Forwards to encodeRaw. It is used only for VALIGN with 26, in states 103, 106 and 109.
		 */
		static ParameterFactory timeReader;

		static
		{
			dateReader = new DateReader();
			countReader = new CountReader();
			textReader = new TextReader();
			uriReader = new UriReader();
			binaryReader = new BinaryReader();
			property17Reader = new Property17Reader();
			property36Reader = new Property36Reader();
			property47Reader = new Property47Reader();
			property23Reader = new Property23Reader();
			calendarReader = new CalendarReader();
			timeReader = new TimeReader();
		}
	}

	/**
	 * An entry has no key other than its slot, so inserting or moving an entry changes what every
	 * later index refers to.
	 */
	static TextRunState[] textRunStates;

	/**
	 * 137 slots, of which 19 carry a number and a handler; the rest hold default values.
	 */
	static ElementDescriptor[] properties;

	// Entries set through copyTo take the values of a freshly constructed instance.
	static
	{
		// The size must cover the highest index assigned below, 119. An index of 120 or more would
		// throw during class initialization, and the class would then fail with
		// ExceptionInInitializerError.
		final TextRunState[] states = ArrayHelper.newArray(TextRunState.class, 120);
		(new TextRunState()).copyTo(states[0]);
		// Each of slots 1 to 7 gets its own new default object, not one instance shared across
		// slots.
		states[1] = new TextRunState();
		states[2] = new TextRunState();
		states[3] = new TextRunState();
		states[4] = new TextRunState();
		states[5] = new TextRunState();
		states[6] = new TextRunState();
		states[7] = new TextRunState();
		{
			// Most arrays in this table include the same pair: dir (11) read by countReader and lang
			// (17) read by property17Reader.
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.NAME, 48, ElementReaders.calendarReader), new PropertyBinding(HtmlElement.HREF, 46, ElementReaders.calendarReader), new PropertyBinding(HtmlElement.TARGET, 47, ElementReaders.property47Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// Five bindings, the only state with NAME. It combines HREF and TARGET with DIR and
			// LANG, and its first argument, 19, appears in no other state. Every populated state,
			// this one included, passes null as the second argument.
			states[8] = new TextRunState((short)19, null, 12, bindings);
		}
		states[9] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// Here DIR and LANG come with 31 and 0. States 20, 85 and 94 are built with exactly
			// the same arguments.
			states[10] = new TextRunState((short)31, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// The third argument 5 matches states 27, 34, 39, 55 and 113, but this state passes 6
			// as the first argument where those pass 31.
			states[11] = new TextRunState((short)6, null, 5, bindings);
		}
		// Passes null for the binding array instead of an array, so no attribute readers are
		// attached. Slots 23, 24, 40, 59, 63, 64, 77, 79, 82 and 104 repeat these exact arguments.
		states[12] = new TextRunState((short)31, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.HREF, 46, ElementReaders.calendarReader), new PropertyBinding(HtmlElement.TARGET, 47, ElementReaders.property47Reader)};
			// Same HREF and TARGET numbers and readers as state 8, without DIR and LANG, and with
			// 23 as the first argument.
			states[13] = new TextRunState((short)23, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// Identical arguments to state 96: 31, null, 2 and the DIR and LANG pair.
			states[14] = new TextRunState((short)31, null, 2, bindings);
		}
		states[15] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.FACE, 22, ElementReaders.textReader), new PropertyBinding(HtmlElement.SIZE, 21, ElementReaders.uriReader), new PropertyBinding(HtmlElement.COLOR, 20, ElementReaders.dateReader)};
			// The three bindings use three different readers: textReader for FACE, uriReader for
			// SIZE and dateReader for COLOR. State 42 repeats them in the same order and appends
			// DIR and LANG.
			states[16] = new TextRunState((short)25, null, 0, bindings);
		}
		// Null bindings with third argument 1, a combination repeated in states 86, 87 and 88.
		states[17] = new TextRunState((short)31, null, 1, null);
		states[18] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[19] = new TextRunState((short)31, null, 3, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[20] = new TextRunState((short)31, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// The only state whose third argument is 18; its first argument is 6.
			states[21] = new TextRunState((short)6, null, 18, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.BGCOLOR, 25, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// BGCOLOR sits ahead of DIR and LANG, the same leading order that states 100, 103, 106
			// and 109 use.
			states[22] = new TextRunState((short)31, null, 1, bindings);
		}
		states[23] = new TextRunState((short)31, null, 0, null);
		states[24] = new TextRunState((short)31, null, 0, null);
		// First argument 8 with no bindings; state 102 is built the same way.
		states[25] = new TextRunState((short)8, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[26] = new TextRunState((short)6, null, 14, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[27] = new TextRunState((short)31, null, 5, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// States 62, 90 and 110 share these arguments: 31, 10 and the DIR and LANG pair.
			states[28] = new TextRunState((short)31, null, 10, bindings);
		}
		states[29] = new TextRunState();
		states[30] = new TextRunState();
		states[31] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// State 38 repeats these arguments exactly: 6, 27 and the DIR and LANG pair.
			states[32] = new TextRunState((short)6, null, 27, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// States 89 and 95 share these arguments: 31, 4 and the DIR and LANG pair.
			states[33] = new TextRunState((short)31, null, 4, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[34] = new TextRunState((short)31, null, 5, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// First argument 15 with third 26; states 70 and 112 are identical copies.
			states[35] = new TextRunState((short)15, null, 26, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// States 36 and 37 are built with identical arguments: 6, 0 and the DIR and LANG pair.
			states[36] = new TextRunState((short)6, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[37] = new TextRunState((short)6, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[38] = new TextRunState((short)6, null, 27, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[39] = new TextRunState((short)31, null, 5, bindings);
		}
		states[40] = new TextRunState((short)31, null, 0, null);
		states[41] = new TextRunState((short)6, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.FACE, 22, ElementReaders.textReader), new PropertyBinding(HtmlElement.SIZE, 21, ElementReaders.uriReader), new PropertyBinding(HtmlElement.COLOR, 20, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// State 16's three font bindings come first here, followed by DIR and LANG, with 31 in
			// place of 25 as the first argument.
			states[42] = new TextRunState((short)31, null, 0, bindings);
		}
		// The only state with first argument 26; it has no bindings.
		states[43] = new TextRunState((short)26, null, 0, null);
		states[44] = new TextRunState();
		states[45] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// States 46 to 51 share the ALIGN, DIR and LANG bindings and the first argument 6.
			// Only the third argument changes, rising by one per slot: 46 gets 19, 47 gets 20, and
			// so on to 51, which gets 24.
			states[46] = new TextRunState((short)6, null, 19, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[47] = new TextRunState((short)6, null, 20, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[48] = new TextRunState((short)6, null, 21, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[49] = new TextRunState((short)6, null, 22, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[50] = new TextRunState((short)6, null, 23, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[51] = new TextRunState((short)6, null, 24, bindings);
		}
		states[52] = new TextRunState();
		// The only state with first argument 22; it has no bindings.
		states[53] = new TextRunState((short)22, null, 0, null);
		states[54] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[55] = new TextRunState((short)31, null, 5, bindings);
		}
		states[56] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.SRC, 49, ElementReaders.calendarReader), new PropertyBinding(HtmlElement.WIDTH, 36, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.HEIGHT, 37, ElementReaders.property36Reader)};
			// States 57 and 58 are identical. Each binds SRC to calendarReader, then WIDTH (36)
			// and HEIGHT (37), both read by property36Reader, with first argument 20.
			states[57] = new TextRunState((short)20, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.SRC, 49, ElementReaders.calendarReader), new PropertyBinding(HtmlElement.WIDTH, 36, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.HEIGHT, 37, ElementReaders.property36Reader)};
			states[58] = new TextRunState((short)20, null, 0, bindings);
		}
		states[59] = new TextRunState((short)31, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// State 111 repeats these arguments: 31, 6 and the DIR and LANG pair.
			states[60] = new TextRunState((short)31, null, 6, bindings);
		}
		states[61] = new TextRunState((short)6, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[62] = new TextRunState((short)31, null, 10, bindings);
		}
		states[63] = new TextRunState((short)31, null, 0, null);
		states[64] = new TextRunState((short)31, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.START, 43, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// START, read by binaryReader, leads DIR and LANG here. State 78 uses the same three
			// bindings with 15 and 25 in place of 16 and 1.
			states[65] = new TextRunState((short)16, null, 1, bindings);
		}
		states[66] = new TextRunState();
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// The only state whose third argument is 16.
			states[67] = new TextRunState((short)6, null, 16, bindings);
		}
		// The only state with first argument 24; it has no bindings.
		states[68] = new TextRunState((short)24, null, 0, null);
		states[69] = new TextRunState((short)6, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[70] = new TextRunState((short)15, null, 26, bindings);
		}
		states[71] = new TextRunState();
		states[72] = new TextRunState();
		// The only state without bindings whose third argument is neither 0 nor 1; it gets 11.
		states[73] = new TextRunState((short)31, null, 11, null);
		states[74] = new TextRunState();
		states[75] = new TextRunState();
		(new TextRunState()).copyTo(states[76]);
		states[77] = new TextRunState((short)31, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.START, 43, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[78] = new TextRunState((short)15, null, 25, bindings);
		}
		states[79] = new TextRunState((short)31, null, 0, null);
		// The only state with first argument 28; it has no bindings.
		states[80] = new TextRunState((short)28, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// Same ALIGN, DIR and LANG bindings and first argument as states 46 to 51, but with
			// third argument 13, which lies below that run.
			states[81] = new TextRunState((short)6, null, 13, bindings);
		}
		states[82] = new TextRunState((short)31, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// The only state whose third argument is 17.
			states[83] = new TextRunState((short)6, null, 17, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// State 115 is built with the same arguments: 6, 15 and the DIR and LANG pair.
			states[84] = new TextRunState((short)6, null, 15, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[85] = new TextRunState((short)31, null, 0, bindings);
		}
		// Slots 86, 87 and 88 are three identical entries, matching state 17.
		states[86] = new TextRunState((short)31, null, 1, null);
		states[87] = new TextRunState((short)31, null, 1, null);
		states[88] = new TextRunState((short)31, null, 1, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[89] = new TextRunState((short)31, null, 4, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[90] = new TextRunState((short)31, null, 10, bindings);
		}
		(new TextRunState()).copyTo(states[91]);
		// The only state with first argument 27; it has no bindings.
		states[92] = new TextRunState((short)27, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[93] = new TextRunState((short)31, null, 7, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[94] = new TextRunState((short)31, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[95] = new TextRunState((short)31, null, 4, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[96] = new TextRunState((short)31, null, 2, bindings);
		}
		(new TextRunState()).copyTo(states[97]);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[98] = new TextRunState((short)31, null, 8, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[99] = new TextRunState((short)31, null, 9, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.BGCOLOR, 25, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader), new PropertyBinding(HtmlElement.WIDTH, 36, ElementReaders.property36Reader)};
			// Four bindings, equal to the first five of state 103 with HEIGHT left out. The first
			// argument, 7, is used nowhere else.
			states[100] = new TextRunState((short)7, null, 0, bindings);
		}
		(new TextRunState()).copyTo(states[101]);
		states[102] = new TextRunState((short)8, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.BGCOLOR, 25, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader), new PropertyBinding(HtmlElement.HEIGHT, 37, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.WIDTH, 36, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.COLSPAN, 44, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.ROWSPAN, 45, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.VALIGN, 26, ElementReaders.timeReader)};
			// Nine bindings, the largest set in the table. HEIGHT and WIDTH share
			// property36Reader, and COLSPAN and ROWSPAN share binaryReader. State 106 repeats the
			// set in the same order with the same first argument, 14.
			states[103] = new TextRunState((short)14, null, 0, bindings);
		}
		states[104] = new TextRunState((short)31, null, 0, null);
		(new TextRunState()).copyTo(states[105]);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.BGCOLOR, 25, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader), new PropertyBinding(HtmlElement.HEIGHT, 37, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.WIDTH, 36, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.COLSPAN, 44, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.ROWSPAN, 45, ElementReaders.binaryReader), new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.VALIGN, 26, ElementReaders.timeReader)};
			states[106] = new TextRunState((short)14, null, 0, bindings);
		}
		(new TextRunState()).copyTo(states[107]);
		// The only state with first argument 4; it has no bindings.
		states[108] = new TextRunState((short)4, null, 0, null);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.BGCOLOR, 25, ElementReaders.dateReader), new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader), new PropertyBinding(HtmlElement.HEIGHT, 37, ElementReaders.property36Reader), new PropertyBinding(HtmlElement.ALIGN, 23, ElementReaders.property23Reader), new PropertyBinding(HtmlElement.VALIGN, 26, ElementReaders.timeReader)};
			// Six bindings, which are state 103's set without WIDTH, COLSPAN and ROWSPAN, with
			// first argument 13.
			states[109] = new TextRunState((short)13, null, 0, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[110] = new TextRunState((short)31, null, 10, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[111] = new TextRunState((short)31, null, 6, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			// Third copy of the arguments used in states 35 and 70.
			states[112] = new TextRunState((short)15, null, 26, bindings);
		}
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[113] = new TextRunState((short)31, null, 5, bindings);
		}
		(new TextRunState()).copyTo(states[114]);
		{
			final PropertyBinding[] bindings = {new PropertyBinding(HtmlElement.DIR, 11, ElementReaders.countReader), new PropertyBinding(HtmlElement.LANG, 17, ElementReaders.property17Reader)};
			states[115] = new TextRunState((short)6, null, 15, bindings);
		}
		(new TextRunState()).copyTo(states[116]);
		(new TextRunState()).copyTo(states[117]);
		(new TextRunState()).copyTo(states[118]);
		// Slot 119 is the array size minus one, so adding an entry requires raising the size
		// passed to newArray.
		states[119] = new TextRunState();
		// The field is assigned only after every slot is set. Class initialization makes other
		// threads wait until it finishes, so they see the array fully built.
		textRunStates = states;
	}
	
	/**
	 * Runs after the states block. Its first read of ValueHandlers initializes that holder.
	 */
	static
	{
		// Size 137 covers indexes 0 to 136. As in the states block, an index past the end would
		// fail class initialization.
		final ElementDescriptor[] descriptors = ArrayHelper.newArray(ElementDescriptor.class, 137);
		(new ElementDescriptor()).copyTo(descriptors[0]);
		(new ElementDescriptor()).copyTo(descriptors[1]);
		(new ElementDescriptor()).copyTo(descriptors[2]);
		(new ElementDescriptor()).copyTo(descriptors[3]);
		(new ElementDescriptor()).copyTo(descriptors[4]);
		(new ElementDescriptor()).copyTo(descriptors[5]);
		(new ElementDescriptor()).copyTo(descriptors[6]);
		// Number 25 with dateHandler; descriptor 54 is built with the same pair.
		descriptors[7] = new ElementDescriptor(25, ValueHandlers.dateHandler);
		(new ElementDescriptor()).copyTo(descriptors[8]);
		(new ElementDescriptor()).copyTo(descriptors[9]);
		// Number 30 with genericHandler, repeated at descriptor 60.
		descriptors[10] = new ElementDescriptor(30, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[11]);
		(new ElementDescriptor()).copyTo(descriptors[12]);
		(new ElementDescriptor()).copyTo(descriptors[13]);
		// Number 24, paired with genericHandler.
		descriptors[14] = new ElementDescriptor(24, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[15]);
		(new ElementDescriptor()).copyTo(descriptors[16]);
		(new ElementDescriptor()).copyTo(descriptors[17]);
		(new ElementDescriptor()).copyTo(descriptors[18]);
		(new ElementDescriptor()).copyTo(descriptors[19]);
		(new ElementDescriptor()).copyTo(descriptors[20]);
		(new ElementDescriptor()).copyTo(descriptors[21]);
		(new ElementDescriptor()).copyTo(descriptors[22]);
		// Number 36 with genericHandler. In the states table, WIDTH bindings pass 36 with
		// property36Reader.
		descriptors[23] = new ElementDescriptor(36, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[24]);
		(new ElementDescriptor()).copyTo(descriptors[25]);
		(new ElementDescriptor()).copyTo(descriptors[26]);
		(new ElementDescriptor()).copyTo(descriptors[27]);
		(new ElementDescriptor()).copyTo(descriptors[28]);
		(new ElementDescriptor()).copyTo(descriptors[29]);
		(new ElementDescriptor()).copyTo(descriptors[30]);
		(new ElementDescriptor()).copyTo(descriptors[31]);
		(new ElementDescriptor()).copyTo(descriptors[32]);
		(new ElementDescriptor()).copyTo(descriptors[33]);
		descriptors[34] = new ElementDescriptor(22, ValueHandlers.textHandler);
		(new ElementDescriptor()).copyTo(descriptors[35]);
		(new ElementDescriptor()).copyTo(descriptors[36]);
		descriptors[37] = new ElementDescriptor(23, ValueHandlers.property23Handler);
		(new ElementDescriptor()).copyTo(descriptors[38]);
		(new ElementDescriptor()).copyTo(descriptors[39]);
		(new ElementDescriptor()).copyTo(descriptors[40]);
		(new ElementDescriptor()).copyTo(descriptors[41]);
		(new ElementDescriptor()).copyTo(descriptors[42]);
		(new ElementDescriptor()).copyTo(descriptors[43]);
		// Adjacent entries with 33 and 21. The number 21 is the one SIZE bindings pass with
		// uriReader.
		descriptors[44] = new ElementDescriptor(33, ValueHandlers.genericHandler);
		descriptors[45] = new ElementDescriptor(21, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[46]);
		(new ElementDescriptor()).copyTo(descriptors[47]);
		(new ElementDescriptor()).copyTo(descriptors[48]);
		(new ElementDescriptor()).copyTo(descriptors[49]);
		(new ElementDescriptor()).copyTo(descriptors[50]);
		(new ElementDescriptor()).copyTo(descriptors[51]);
		(new ElementDescriptor()).copyTo(descriptors[52]);
		(new ElementDescriptor()).copyTo(descriptors[53]);
		descriptors[54] = new ElementDescriptor(25, ValueHandlers.dateHandler);
		(new ElementDescriptor()).copyTo(descriptors[55]);
		(new ElementDescriptor()).copyTo(descriptors[56]);
		(new ElementDescriptor()).copyTo(descriptors[57]);
		(new ElementDescriptor()).copyTo(descriptors[58]);
		// Slots 59 to 61 are three adjacent explicit entries: 35 and 30 with genericHandler, then
		// 20 with dateHandler.
		descriptors[59] = new ElementDescriptor(35, ValueHandlers.genericHandler);
		descriptors[60] = new ElementDescriptor(30, ValueHandlers.genericHandler);
		descriptors[61] = new ElementDescriptor(20, ValueHandlers.dateHandler);
		(new ElementDescriptor()).copyTo(descriptors[62]);
		(new ElementDescriptor()).copyTo(descriptors[63]);
		(new ElementDescriptor()).copyTo(descriptors[64]);
		(new ElementDescriptor()).copyTo(descriptors[65]);
		(new ElementDescriptor()).copyTo(descriptors[66]);
		// Number 29, paired with genericHandler.
		descriptors[67] = new ElementDescriptor(29, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[68]);
		(new ElementDescriptor()).copyTo(descriptors[69]);
		(new ElementDescriptor()).copyTo(descriptors[70]);
		// Number 28, paired with genericHandler.
		descriptors[71] = new ElementDescriptor(28, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[72]);
		(new ElementDescriptor()).copyTo(descriptors[73]);
		(new ElementDescriptor()).copyTo(descriptors[74]);
		(new ElementDescriptor()).copyTo(descriptors[75]);
		(new ElementDescriptor()).copyTo(descriptors[76]);
		(new ElementDescriptor()).copyTo(descriptors[77]);
		(new ElementDescriptor()).copyTo(descriptors[78]);
		(new ElementDescriptor()).copyTo(descriptors[79]);
		(new ElementDescriptor()).copyTo(descriptors[80]);
		// Number 34 with genericHandler, the same pair used again at descriptor 108.
		descriptors[81] = new ElementDescriptor(34, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[82]);
		(new ElementDescriptor()).copyTo(descriptors[83]);
		(new ElementDescriptor()).copyTo(descriptors[84]);
		(new ElementDescriptor()).copyTo(descriptors[85]);
		(new ElementDescriptor()).copyTo(descriptors[86]);
		(new ElementDescriptor()).copyTo(descriptors[87]);
		(new ElementDescriptor()).copyTo(descriptors[88]);
		(new ElementDescriptor()).copyTo(descriptors[89]);
		(new ElementDescriptor()).copyTo(descriptors[90]);
		(new ElementDescriptor()).copyTo(descriptors[91]);
		(new ElementDescriptor()).copyTo(descriptors[92]);
		(new ElementDescriptor()).copyTo(descriptors[93]);
		(new ElementDescriptor()).copyTo(descriptors[94]);
		(new ElementDescriptor()).copyTo(descriptors[95]);
		(new ElementDescriptor()).copyTo(descriptors[96]);
		(new ElementDescriptor()).copyTo(descriptors[97]);
		(new ElementDescriptor()).copyTo(descriptors[98]);
		(new ElementDescriptor()).copyTo(descriptors[99]);
		(new ElementDescriptor()).copyTo(descriptors[100]);
		(new ElementDescriptor()).copyTo(descriptors[101]);
		(new ElementDescriptor()).copyTo(descriptors[102]);
		(new ElementDescriptor()).copyTo(descriptors[103]);
		(new ElementDescriptor()).copyTo(descriptors[104]);
		(new ElementDescriptor()).copyTo(descriptors[105]);
		(new ElementDescriptor()).copyTo(descriptors[106]);
		(new ElementDescriptor()).copyTo(descriptors[107]);
		descriptors[108] = new ElementDescriptor(34, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[109]);
		// Number 32, paired with genericHandler.
		descriptors[110] = new ElementDescriptor(32, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[111]);
		(new ElementDescriptor()).copyTo(descriptors[112]);
		(new ElementDescriptor()).copyTo(descriptors[113]);
		(new ElementDescriptor()).copyTo(descriptors[114]);
		(new ElementDescriptor()).copyTo(descriptors[115]);
		// Number 31, paired with genericHandler.
		descriptors[116] = new ElementDescriptor(31, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[117]);
		(new ElementDescriptor()).copyTo(descriptors[118]);
		(new ElementDescriptor()).copyTo(descriptors[119]);
		(new ElementDescriptor()).copyTo(descriptors[120]);
		(new ElementDescriptor()).copyTo(descriptors[121]);
		(new ElementDescriptor()).copyTo(descriptors[122]);
		(new ElementDescriptor()).copyTo(descriptors[123]);
		(new ElementDescriptor()).copyTo(descriptors[124]);
		// Number 37 with genericHandler. HEIGHT bindings carry 37 with property36Reader.
		descriptors[125] = new ElementDescriptor(37, ValueHandlers.genericHandler);
		(new ElementDescriptor()).copyTo(descriptors[126]);
		(new ElementDescriptor()).copyTo(descriptors[127]);
		(new ElementDescriptor()).copyTo(descriptors[128]);
		(new ElementDescriptor()).copyTo(descriptors[129]);
		(new ElementDescriptor()).copyTo(descriptors[130]);
		(new ElementDescriptor()).copyTo(descriptors[131]);
		(new ElementDescriptor()).copyTo(descriptors[132]);
		(new ElementDescriptor()).copyTo(descriptors[133]);
		(new ElementDescriptor()).copyTo(descriptors[134]);
		(new ElementDescriptor()).copyTo(descriptors[135]);
		// The last slot, 136, gets a new default instance assigned directly instead of being
		// written through copyTo.
		descriptors[136] = new ElementDescriptor();
		// Published only after all 137 slots are set, in the same way as textRunStates.
		properties = descriptors;
	}
	
}
