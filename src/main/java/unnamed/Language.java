/*
 * Defines a fixed set of language constants, each identified only by its display name. The
 * constructor is private, so these constants are the only instances. equals and hashCode both use
 * the name, which keeps them consistent as Hashtable or HashMap keys, and toString returns that
 * same name.
 */
package unnamed;

public class Language {

	// languages /////////////////////////////////////////////

	public static final Language English = new Language("English");
	public static final Language French = new Language("French");
	public static final Language Spanish = new Language("Spanish");
	public static final Language Dutch = new Language("Dutch");
	public static final Language Norwegian = new Language("Norwegian");
	public static final Language Danish = new Language("Danish");
	public static final Language Swedish = new Language("Swedish");
	public static final Language Finnish = new Language("Finnish");
	public static final Language Icelandic = new Language("Icelandic");
	public static final Language German = new Language("German");
	public static final Language Italian = new Language("Italian");
	public static final Language Japanese = new Language("Japanese");
	public static final Language Chinese = new Language("Chinese");
	public static final Language Thai = new Language("Thai");
	public static final Language Korean = new Language("Korean");
	public static final Language Indonesian = new Language("Indonesian");
	public static final Language Malaysian = new Language("Malaysian");
	public static final Language Polish = new Language("Polish");
	public static final Language Russian = new Language("Russian");
	public static final Language Arabic = new Language("Arabic");
	public static final Language Ukrainian = new Language("Ukranian");
	public static final Language Czech = new Language("Czech");
	public static final Language Hungarian = new Language("Hungarian");
	public static final Language Greek = new Language("Greek");
	public static final Language Hebrew = new Language("Hebrew");
	public static final Language Croatian = new Language("Croatian");
	public static final Language Slovenian = new Language("Slovenian");
	public static final Language Turkish = new Language("Turkish");
	public static final Language Bulgarian = new Language("Bulgarian");
	public static final Language Romanian = new Language("Romanian");
	public static final Language Serbian = new Language("Serbian");
	public static final Language Latvian = new Language("Latvian");
	public static final Language Lithuanian = new Language("Lithuanian");
	public static final Language Portuguese = new Language("Portuguese");
	public static final Language Cantonese = new Language("Cantonese");
	public static final Language Mandarin = new Language("Mandarin");
	public static final Language Flemish = new Language("Flemish");
	public static final Language Estonian = new Language("Estonian");
	/**
	 * Regional and accessibility variants such as English RNIB, English SDH, UK English and US
	 * English are separate constants, and none of them equals English, because equality compares
	 * the whole name string.
	 */
	public static final Language EnglishRnib = new Language("English RNIB");
	/**
	 * BrazilianPortuguese, EuroPortuguese and Portuguese are three distinct values, so code that
	 * should treat them alike must test each one.
	 */
	public static final Language BrazilianPortuguese = new Language(
			"Brazilian Portuguese");
	public static final Language EuroPortuguese = new Language(
			"Euro Portuguese");
	public static final Language EnglishSdh = new Language("English SDH");
	public static final Language Slovak = new Language("Slovak");
	public static final Language Hindi = new Language("Hindi");
	public static final Language Tagalog = new Language("Tagalog");
	public static final Language Bahasa = new Language("Bahasa");
	/**
	 * TraditionalChinese, SimplifiedChinese, Chinese, Mandarin, MandarinTwn, MandarinPrc and
	 * Cantonese are likewise all distinct from one another.
	 */
	public static final Language TraditionalChinese = new Language(
			"Traditional Chinese");
	public static final Language SimplifiedChinese = new Language(
			"Simplified Chinese");
	public static final Language Aramaic = new Language("Aramaic");
	/**
	 * In the same way, LatinSpanish and CastilianSpanish differ from Spanish, and ParisianFrench
	 * and CanadianFrench differ from French.
	 */
	public static final Language LatinSpanish = new Language("Latin Spanish");
	public static final Language CastilianSpanish = new Language(
			"Castilian Spanish");
	public static final Language ParisianFrench = new Language("Parisian French");
	public static final Language CanadianFrench = new Language("Canadian French");
	public static final Language Catalan = new Language("Catalan");
	public static final Language Kazakh = new Language("Kazakh");
	public static final Language Tamil = new Language("Tamil");
	public static final Language Telugu = new Language("Telugu");
	public static final Language Urdu = new Language("Urdu");
	public static final Language Austrian = new Language("Austrian");
	public static final Language UkEnglish = new Language("UK English");
	public static final Language AustralianEnglish = new Language(
			"Austrailian English");
	public static final Language UsEnglish = new Language("US English");
	public static final Language Vietnamese = new Language("Vietnamese");
	public static final Language MandarinTwn = new Language("Mandarin TWN");
	public static final Language MandarinPrc = new Language("Mandarin PRC");
	public static final Language Punjabi = new Language("Punjabi");
	public static final Language Malayalam = new Language("Malayalam");
	public static final Language Gaelic = new Language("Gaelic");
	public static final Language Irish = new Language("Irish");
	/**
	 * The two feature audio languages whose viewers get the extras with subtitles in the subtitle
	 * language (see UniversalPlaylistCreation.applyExtendedPlaylistStates).
	 */
	public static final Language ForcedSubtitle = new Language("Forced Subtitle");
	public static final Language ForcedSubtitleAlt = new Language("Forced Subtitle Alt");

	/**
	 * Set once from a string literal in the constructor and never changed, so it is never null;
	 * equals and hashCode rely on that.
	 */
	private String name;

	/**
	 * instanceof is false for null and for other types, so those return false without touching the
	 * name; for two constants, equality means identical names, case included.
	 */
	public boolean equals(Object o) {
		return (o instanceof Language && ((Language) o).name.equals(name));
	}

	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Returns the display name as given to the constructor, spaces included, e.g. "Brazilian
	 * Portuguese" rather than the field name BrazilianPortuguese.
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * Private, so no Language can be created outside this class, and the set of languages is fixed
	 * at the constants above.
	 */
	private Language(String name) {
		this.name = name;
	}
}
