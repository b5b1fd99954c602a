package unnamed;

import static org.junit.Assert.assertEquals;

import org.bluray.ti.CodingType;
import org.junit.Test;

/**
 * The rules UniversalMenuXlet.matchFeatureSettings rests on when the viewer changes version: the
 * audio and subtitle streams playing in the feature (TitleTable playlist 800) are found again in
 * another version's streams (StreamSelectionUtils). This disc has one version, so the match never
 * runs on it (IBXletUSA.isAlternateVersionSupported is false); these are its own rules.
 */
public class StreamMatchTest
{
  private static PlayItem feature()
  {
    for (int i = 0; i < TitleTable.TITLES.length; i++)
      if (TitleTable.TITLES[i].getPlaylistId() == 800)
        return TitleTable.TITLES[i];
    throw new AssertionError("no feature playlist 800 in TitleTable");
  }

  private static int audio(CodedStream[] version, CodedStream playing)
  {
    return StreamSelectionUtils.findAudioIndexByCoding(version, playing.getSource(), playing.getKind(),
        playing.getCodingType());
  }

  @Test
  public void audioFollowsLanguageThenUseThenEnglish()
  {
    CodedStream[] playing = feature().getAudioStreams();
    CodedStream english = playing[0], spanish = playing[1], french = playing[2];
    CodedStream[] version = {
        new CodedStream(1, Language.English, AudioStreamType.COMMENTARY, CodingType.DOLBY_AC3_AUDIO),
        new CodedStream(2, Language.Spanish, AudioStreamType.NORMAL, CodingType.DTS_AUDIO),
        new CodedStream(3, Language.English, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO),
        new CodedStream(4, Language.French, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)};

    // the same language, use and coding wherever it stands in the other version
    assertEquals(4, audio(version, french));
    assertEquals(3, audio(version, english));
    // the language and use in another coding
    assertEquals(2, audio(version, spanish));
    // a commentary the other version lacks in that language: the language's normal track
    assertEquals(2, audio(version, new CodedStream(5, Language.Spanish, AudioStreamType.COMMENTARY,
        CodingType.DOLBY_AC3_AUDIO)));
    // a language the other version lacks: its English normal track, else its first
    assertEquals(3, audio(version, new CodedStream(6, Language.Japanese, AudioStreamType.NORMAL,
        CodingType.DOLBY_AC3_AUDIO)));
    assertEquals(1, audio(new CodedStream[] {version[1], version[3]}, new CodedStream(6,
        Language.Japanese, AudioStreamType.NORMAL, CodingType.DOLBY_AC3_AUDIO)));
  }

  @Test
  public void subtitlesFollowLanguageModeAndUseOrGoOff()
  {
    ClipReference[] playing = feature().getSubtitleStreams();
    ClipReference spanishNarrative = playing[3], frenchNarrative = playing[4];
    ClipReference[] version = {
        new ClipReference(1, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.FULL),
        new ClipReference(2, Language.French, AudioStreamType.NORMAL, CaptionMode.FULL),
        new ClipReference(3, Language.Spanish, AudioStreamType.NORMAL, CaptionMode.NARRATIVE)};

    assertEquals(3, StreamSelectionUtils.findVideoIndexFallback(version, spanishNarrative.getSource(),
        spanishNarrative.getClipRef(), spanishNarrative.getKind()));
    // no French narrative track: -1, which turns the subtitles off in the other version
    assertEquals(-1, StreamSelectionUtils.findVideoIndexFallback(version, frenchNarrative.getSource(),
        frenchNarrative.getClipRef(), frenchNarrative.getKind()));
  }
}
