package com.aspose.email;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The cultures known by Windows language id and by name (names compare without case). A neutral
 * culture (a primary language) is the parent of its regional ones; each culture's first child is
 * the Windows code page of its script.
 */
final class CodePageRegistry
{
	/**
	 * The code page lists a culture's map starts from.
	 */
	static final class Tables
	{
		final int[] defaultMap;

		Tables(int[] defaultMap)
		{
			this.defaultMap = defaultMap;
		}
	}

	static final CodePageRegistry current = new CodePageRegistry();

	final Map<Integer, CodePageInfo> byId = new HashMap<Integer, CodePageInfo>();
	final Map<String, CodePageInfo> byName = new TreeMap<String, CodePageInfo>(String.CASE_INSENSITIVE_ORDER);
	final Tables tables = new Tables(new int[] { 1252 });

	private CodePageRegistry()
	{
		// language id, name, description
		String[][] table = {
			{ "1025", "ar-SA", "Arabic (Saudi Arabia)" }, { "1026", "bg-BG", "Bulgarian" }, { "1027", "ca-ES", "Catalan" },
			{ "1028", "zh-TW", "Chinese (Taiwan)" }, { "1029", "cs-CZ", "Czech" }, { "1030", "da-DK", "Danish" },
			{ "1031", "de-DE", "German" }, { "1032", "el-GR", "Greek" }, { "1033", "en-US", "English (United States)" },
			{ "1034", "es-ES", "Spanish" }, { "1035", "fi-FI", "Finnish" }, { "1036", "fr-FR", "French" },
			{ "1037", "he-IL", "Hebrew" }, { "1038", "hu-HU", "Hungarian" }, { "1039", "is-IS", "Icelandic" },
			{ "1040", "it-IT", "Italian" }, { "1041", "ja-JP", "Japanese" }, { "1042", "ko-KR", "Korean" },
			{ "1043", "nl-NL", "Dutch" }, { "1044", "nb-NO", "Norwegian" }, { "1045", "pl-PL", "Polish" },
			{ "1046", "pt-BR", "Portuguese (Brazil)" }, { "1048", "ro-RO", "Romanian" }, { "1049", "ru-RU", "Russian" },
			{ "1050", "hr-HR", "Croatian" }, { "1051", "sk-SK", "Slovak" }, { "1052", "sq-AL", "Albanian" },
			{ "1053", "sv-SE", "Swedish" }, { "1054", "th-TH", "Thai" }, { "1055", "tr-TR", "Turkish" },
			{ "1056", "ur-PK", "Urdu" }, { "1057", "id-ID", "Indonesian" }, { "1058", "uk-UA", "Ukrainian" },
			{ "1059", "be-BY", "Belarusian" }, { "1060", "sl-SI", "Slovenian" }, { "1061", "et-EE", "Estonian" },
			{ "1062", "lv-LV", "Latvian" }, { "1063", "lt-LT", "Lithuanian" }, { "1065", "fa-IR", "Persian" },
			{ "1066", "vi-VN", "Vietnamese" }, { "1069", "eu-ES", "Basque" }, { "1071", "mk-MK", "Macedonian" },
			{ "1086", "ms-MY", "Malay" }, { "1087", "kk-KZ", "Kazakh" }, { "2052", "zh-CN", "Chinese (PRC)" },
			{ "2055", "de-CH", "German (Switzerland)" }, { "2057", "en-GB", "English (United Kingdom)" },
			{ "2058", "es-MX", "Spanish (Mexico)" }, { "2060", "fr-BE", "French (Belgium)" },
			{ "2070", "pt-PT", "Portuguese (Portugal)" }, { "3076", "zh-HK", "Chinese (Hong Kong)" },
			{ "3079", "de-AT", "German (Austria)" }, { "3081", "en-AU", "English (Australia)" },
			{ "3082", "es-ES", "Spanish (International Sort)" }, { "3084", "fr-CA", "French (Canada)" },
			{ "4100", "zh-SG", "Chinese (Singapore)" }, { "4105", "en-CA", "English (Canada)" },
		};
		for (String[] row : table)
		{
			int id = Integer.parseInt(row[0]);
			CodePageInfo neutral = neutralOf(id, row[1]);
			CodePageInfo info = new CodePageInfo(id, row[1]);
			info.setDescription(row[2]);
			info.setParent(neutral);
			CodePage[] own = { null };
			if (CodePage.tryGetByCodePage(CodePages.toCodePage(CodePages.codeOf(id)), own))
				info.setFirstChild(own[0]);
			else
				info.setFirstChild(neutral.getFirstChild());
			byId.put(Integer.valueOf(id), info);
			if (!byName.containsKey(row[1]))
				byName.put(row[1], info);
		}
	}

	/**
	 * The neutral culture of a language id (its primary language), made on first use.
	 */
	private CodePageInfo neutralOf(int id, String name)
	{
		int primary = id & 0x3FF;
		CodePageInfo neutral = byId.get(Integer.valueOf(primary));
		if (neutral == null)
		{
			String neutralName = name.substring(0, name.indexOf('-'));
			neutral = new CodePageInfo(primary, neutralName);
			CodePage[] page = { null };
			if (CodePage.tryGetByCodePage(CodePages.toCodePage(CodePages.codeOf(id)), page))
				neutral.setFirstChild(page[0]);
			byId.put(Integer.valueOf(primary), neutral);
			byName.put(neutralName, neutral);
		}
		return neutral;
	}

	/**
	 * The code pages of a culture, its own Windows code page first, then those of parentMap that
	 * it does not already hold.
	 */
	static int[] buildMap(CodePageInfo info, int[] parentMap)
	{
		int own = info.getFirstChild() == null ? 0 : info.getFirstChild().getCodePage();
		if (own == 0)
			return parentMap.clone();
		int count = 1;
		int[] map = new int[parentMap.length + 1];
		map[0] = own;
		for (int codePage : parentMap)
		{
			if (codePage != own)
				map[count++] = codePage;
		}
		return java.util.Arrays.copyOf(map, count);
	}
}
