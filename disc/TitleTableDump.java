/*
 * Prints the disc's title table (unnamed.TitleTable.TITLES) for the disc generator, so that the
 * placeholder playlists, clips and streams follow the table itself. Run as a single-file program:
 *
 *   java -cp CLASSES_DIR:/usr/share/java/libbluray-j2se-1.3.4.jar disc/TitleTableDump.java
 *
 * One record a line, fields separated by tabs:
 *   playlist  ID  KIND(hex)  INDEX  CLIPTYPE  DURATION_NS  ISO  LANGUAGE  PARENT(ID or -)
 *   audio     ID  ISO  CODINGTYPE  STREAMTYPE  LANGUAGE
 *   pg        ID  ISO  CAPTIONMODE  LANGUAGE
 *   mark      TIME_NS
 *   end
 *   language  ISO  LANGUAGE          (the whole inverted code table, at the end)
 *   warning   TEXT
 * A playlist's audio, pg and mark lines follow its playlist line, in table order; children
 * (PlayItems played under another) are playlists too and follow their parent's "end".
 *
 * Languages become ISO 639-2 codes by inverting LanguageCodes.languageForCode over every
 * three-letter lower-case code: a Language gets the code its branch names first (the first one in
 * the class's constant pool, i.e. in source order); English, the fallback, gets "eng".
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ClipReference;
import unnamed.CodedStream;
import unnamed.Language;
import unnamed.LanguageCodes;
import unnamed.PlayItem;
import unnamed.TitleTable;

public class TitleTableDump {

    private static final StringBuilder out = new StringBuilder();
    private static final List<String> warnings = new ArrayList<>();
    private static Map<Language, String> codes;

    public static void main(String[] args) throws Exception {
        codes = languageCodes();
        Set<Integer> seen = new HashSet<>();
        for (PlayItem item : TitleTable.TITLES) {
            dump(item, null, seen);
        }
        for (Map.Entry<Language, String> e : codes.entrySet()) {
            out.append("language\t").append(e.getValue()).append('\t').append(e.getKey()).append('\n');
        }
        for (String w : warnings) {
            out.append("warning\t").append(w).append('\n');
        }
        System.out.print(out);
    }

    private static void dump(PlayItem item, PlayItem parent, Set<Integer> seen) {
        if (!seen.add(item.getPlaylistId())) {
            warnings.add("playlist " + item.getPlaylistId() + " listed twice; the first entry is used");
            return;
        }
        line("playlist", item.getPlaylistId(), String.format("0x%02X", item.getKind() & 0xFF),
                item.getIndex(), constantName(item.getClipType()), item.getDuration(),
                iso(item.getLanguage()), item.getLanguage(),
                parent == null ? "-" : String.valueOf(parent.getPlaylistId()));
        for (CodedStream s : item.getAudioStreams()) {
            line("audio", s.getId(), iso(s.getSource()), constantName(s.getCodingType()), s.getKind(),
                    s.getSource());
        }
        for (ClipReference s : item.getSubtitleStreams()) {
            line("pg", s.getId(), iso(s.getSource()), s.getClipRef(), s.getSource());
        }
        for (long mark : item.getChapterMarks()) {
            line("mark", mark);
        }
        line("end");
        for (PlayItem child : item.getChildren()) {
            dump(child, item, seen);
        }
    }

    private static void line(Object... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                out.append('\t');
            }
            out.append(String.valueOf(fields[i]).replace('\t', ' ').replace('\n', ' '));
        }
        out.append('\n');
    }

    private static String iso(Language language) {
        if (language == null) {
            warnings.add("a stream without a language: und");
            return "und";
        }
        String code = codes.get(language);
        if (code == null) {
            warnings.add("no code maps to " + language + ": und");
            return "und";
        }
        return code;
    }

    /** The name of the public static field of the value's class that holds the value. */
    private static String constantName(Object value) {
        if (value == null) {
            return "null";
        }
        for (Field f : value.getClass().getFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) == value) {
                    return f.getName();
                }
            } catch (IllegalAccessException e) {
                // not ours to read
            }
        }
        return String.valueOf(value);
    }

    /** Language to ISO 639-2 code, by inverting LanguageCodes.languageForCode. */
    private static Map<Language, String> languageCodes() throws Exception {
        byte[] classFile = read(LanguageCodes.class.getResourceAsStream("LanguageCodes.class"));
        Map<Language, String> best = new LinkedHashMap<>();
        Map<Language, Integer> bestPos = new HashMap<>();
        best.put(Language.English, "eng");
        char[] c = new char[3];
        for (c[0] = 'a'; c[0] <= 'z'; c[0]++) {
            for (c[1] = 'a'; c[1] <= 'z'; c[1]++) {
                for (c[2] = 'a'; c[2] <= 'z'; c[2]++) {
                    String code = new String(c);
                    Language l = LanguageCodes.languageForCode(LanguageCodes.packIso3Code(code));
                    if (l == null || l.equals(Language.English)) {
                        continue;
                    }
                    int pos = indexOf(classFile, code);
                    Integer old = bestPos.get(l);
                    if (old == null || pos < old) {
                        best.put(l, code);
                        bestPos.put(l, pos);
                    }
                }
            }
        }
        return best;
    }

    /** Where the constant-pool string CODE sits in the class file (MAX_VALUE if nowhere). */
    private static int indexOf(byte[] data, String code) {
        byte[] needle = new byte[] { 1, 0, 3, (byte) code.charAt(0), (byte) code.charAt(1),
                (byte) code.charAt(2) };
        outer:
        for (int i = 0; data != null && i + needle.length <= data.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return Integer.MAX_VALUE;
    }

    private static byte[] read(InputStream in) throws Exception {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }
}
