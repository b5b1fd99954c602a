/*
 * Maps a packed three-letter language code to a Language value. It packs each candidate code with
 * packIso3Code and compares the result with the given int. Any code that matches no branch yields
 * English.
 */
package unnamed;

/**
 * <code>LanguageCodes</code> utility class for language translation.
 */
public class LanguageCodes
{
	/**
	 * Converts a language code to a <code>Language</code> enum.
	 * @param lc the language code
	 * @return Language the language enum
	 */
	public static Language languageForCode(int lc)
	{
		// English is the result for every unmatched code, and no "eng" branch exists.
		Language lang = Language.English;

		// Each candidate is packed again on every call. For example, "ita" packs as 0x69 << 16 |
		// 0x74 << 8 | 0x61 = 0x697461 = 6911073. Several languages accept more than one code, such
		// as "ger", "deu", "gmh", "goh" and "nds" for German. Every listed code appears only once,
		// so the order of the branches never changes the result.
		if (lc == packIso3Code("ita"))
			lang = Language.Italian;
		else if (lc == packIso3Code("pol"))
			lang = Language.Polish;
		else if (lc == packIso3Code("spa"))
			lang = Language.Spanish;
		else if (lc == packIso3Code("hun"))
			lang = Language.Hungarian;
		else if (lc == packIso3Code("por"))
			lang = Language.Portuguese;
		else if (lc == packIso3Code("ara") || lc == packIso3Code("jrb"))
			lang = Language.Arabic;
		else if (lc == packIso3Code("heb"))
			lang = Language.Hebrew;
		else if (lc == packIso3Code("tur") || lc == packIso3Code("ota"))
			lang = Language.Turkish;
		else if (lc == packIso3Code("ice") || lc == packIso3Code("isl"))
			lang = Language.Icelandic;
		else if (lc == packIso3Code("hrv") || lc == packIso3Code("scr"))
			lang = Language.Croatian;
		else if (lc == packIso3Code("ron") || lc == packIso3Code("rum"))
			lang = Language.Romanian;
		else if (lc == packIso3Code("ell") || lc == packIso3Code("grc") || lc == packIso3Code("gre"))
			lang = Language.Greek;
		else if (lc == packIso3Code("bul"))
			lang = Language.Bulgarian;
		else if (lc == packIso3Code("slv"))
			lang = Language.Slovenian;
		else if (lc == packIso3Code("rus"))
			lang = Language.Russian;
		else if (lc == packIso3Code("ces") || lc == packIso3Code("cze"))
			lang = Language.Czech;
		else if (lc == packIso3Code("est"))
			lang = Language.Estonian;
		else if (lc == packIso3Code("lav"))
			lang = Language.Latvian;
		else if (lc == packIso3Code("lit"))
			lang = Language.Lithuanian;
		else if (lc == packIso3Code("fra") || lc == packIso3Code("fre")
				|| lc == packIso3Code("frm") || lc == packIso3Code("fro"))
			lang = Language.French;
		else if (lc == packIso3Code("ger") || lc == packIso3Code("deu")
				|| lc == packIso3Code("gmh") || lc == packIso3Code("goh") ||
				lc == packIso3Code("nds"))
			lang = Language.German;
		else if (lc == packIso3Code("nld") || lc == packIso3Code("dut")
				|| lc == packIso3Code("dum"))
			lang = Language.Dutch;
		else if (lc == packIso3Code("dan"))
			lang = Language.Danish;
		else if (lc == packIso3Code("fin"))
			lang = Language.Finnish;
		else if (lc == packIso3Code("nor") || lc == packIso3Code("nno"))
			lang = Language.Norwegian;
		else if (lc == packIso3Code("swe"))
			lang = Language.Swedish;
		else if (lc == packIso3Code("jpn"))
			lang = Language.Japanese;
		else if (lc == packIso3Code("scc") || lc == packIso3Code("srp"))
			lang = Language.Serbian;
		else if (lc == packIso3Code("ukr"))
			lang = Language.Ukrainian;
		else if (lc == packIso3Code("zho") || lc == packIso3Code("chi"))
			lang = Language.Chinese;
		else if (lc == packIso3Code("tha"))
			lang = Language.Thai;
		else if (lc == packIso3Code("kor"))
			lang = Language.Korean;
		else if (lc == packIso3Code("ind"))
			lang = Language.Indonesian;
		else if (lc == packIso3Code("msa") || lc == packIso3Code("may"))
			lang = Language.Malaysian;
		else if (lc == packIso3Code("hin"))
			lang = Language.Hindi;
		else if (lc == packIso3Code("cat"))
			lang = Language.Catalan;
		else if (lc == packIso3Code("tam"))
			lang = Language.Tamil;
		else if (lc == packIso3Code("kaz"))
			lang = Language.Kazakh;
		else if (lc == packIso3Code("tel"))
			lang = Language.Telugu;
		else if (lc == packIso3Code("tgl"))
			lang = Language.Tagalog;
		else if (lc == packIso3Code("slk") || lc == packIso3Code("slo"))
			lang = Language.Slovak;
		else if (lc == packIso3Code("arc"))
			lang = Language.Aramaic;
		else if (lc == packIso3Code("urd"))
			lang = Language.Urdu;
		else if (lc == packIso3Code("vie"))
			lang = Language.Vietnamese;
		else if (lc == packIso3Code("mal"))
			lang = Language.Malayalam;
		else if (lc == packIso3Code("pan"))
			lang = Language.Punjabi;
		else if (lc == packIso3Code("gla"))
			lang = Language.Gaelic;
		else if (lc == packIso3Code("gle"))
			lang = Language.Irish;

		return lang;
	}

	/**
	 * Packs an iso3 code into an int for quick comparison.
	 * @param src the source string
	 * @return int the packed int
	 */
	public static int packIso3Code(String src)
	{
		// Keeps only the low 8 bits of each of the first three characters, so the result fits in
		// 24 bits and is never negative. Characters after the third are ignored. A string shorter
		// than three characters makes charAt throw StringIndexOutOfBoundsException. The comparison
		// is case sensitive: "ITA" packs to 0x495441 and does not match "ita".
		return ((0xFF & (int)src.charAt(0)) << 16) |
				((0xFF & (int)src.charAt(1)) << 8) |
				(0xFF & (int)src.charAt(2));
	}
}
