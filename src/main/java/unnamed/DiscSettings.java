package unnamed;

import com.lormevio.bluray.msg.MessageQueue;

import framework.title.TitleChangeProxy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.MediaLocator;
import javax.media.MediaTimeSetEvent;
import javax.media.NotRealizedError;
import javax.media.Player;
import javax.media.RateChangeEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectEvent;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleControl;
import org.bluray.media.AudioMetadataControl;
import org.bluray.media.PiPControl;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryAudioControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableControl;
import org.bluray.media.UOMaskedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.dvb.io.ixc.IxcRegistry;

/**
 * The disc's playback: the one JMF player of the playlist being played, its stream, angle,
 * picture-in-picture, audio mix and video plane settings, and the listener that hears how that
 * playback goes. Everything is static; it lives between init and release.
 * <p>
 * A play request replaces the player: the listener of the old playback is told it stops
 * (onSuspend), the old player is released through the PlayerFactory, and a player for the
 * requested playlist is created. Once it is realized the listener lays out its streams
 * (onLayoutChanged) and playback starts, then goes to the requested mark or time. The player's
 * events come back through the message queue (ControllerEventMessage and the other forwarders)
 * and are handed to the listener on the queue's thread: start (onResize), end of the playlist
 * (propagate), rate changes (onResetScreen), time jumps, play items (onEvent), and audio,
 * subtitle and angle changes. A PlaybackEngine listener hears start (onStarted), end of media
 * (onStopped), end of a range (onPaused), data starvation (onOpened), play items (setSpeed) and
 * the player closing (onClosed).
 * <p>
 * Media times are nanoseconds. The stream getters read the player status registers, which the
 * player keeps up to date; the setters go through the player's controls and do nothing while no
 * player is realized.
 */
public class DiscSettings
{
    private static PlayerFactory factory;
    private static MessageQueue queue;
    private static IndexListener titleListener;
    private static XletContext context;
    private static Container root;

    private static Player player;
    private static final ControllerListener controllerForwarder = new ControllerForwarder();
    private static SubtitleMessageForwarder subtitleForwarder;
    private static AngleChangeForwarder angleForwarder;
    private static MediaSelectForwarder selectForwarder;
    private static MaskEventForwarder maskForwarder;
    private static PlaybackMessageListener playbackForwarder;

    /** The scene playing, or null. */
    private static LinkedNode node;
    /** The streaming engine playing, or null. */
    private static PlaybackEngine engine;

    /** Whether the player was created for a play request that has not started yet. */
    private static boolean startPending;
    /** What the play request asks for: a mark, a time, and a stop time (-1: none). */
    private static int startMark = -1;
    private static long startTime = -1L;
    private static long stopTime = -1L;

    private static int pendingPlaylistId = -1;
    private static int currentPlaylistId = -1;
    private static int titleNumber = -1;

    /** The rate to go back to after pause(). */
    private static float rateBeforePause = 1.0F;
    private static boolean buffering;

    private static boolean[] uoMask = new boolean[0];

    /** Audio mix of the video-and-commentary playlists. */
    private static int playbackMode;
    private static boolean stereoEnabled;
    private static int channelMode;
    private static boolean downmixEnabled = true;
    private static float primaryLevel = 1.0F;
    private static float secondaryLevel = 0.0F;

    private static Dimension screenSize = new Dimension(1920, 1080);
    private static Dimension graphicsSize = new Dimension(1920, 1080);
    private static Dimension videoSize = new Dimension(1920, 1080);
    /** Where the video goes, in graphics coordinates; null leaves the player's default. */
    private static Rectangle planeBounds;
    private static float scaleFactor = 1.0F;

    /*
     * Set up and take down ----------------------------------
     */

    public static void setScreenSize(int width, int height)
    {
        screenSize = new Dimension(width, height);
    }

    /** The coordinate space of setPlaneBounds. */
    public static void setGraphicsSize(int width, int height)
    {
        graphicsSize = new Dimension(width, height);
    }

    /** The coordinate space of the video plane. */
    public static void setVideoSize(int width, int height)
    {
        videoSize = new Dimension(width, height);
    }

    /**
     * Starts the playback service: player events are posted to the input's queue, title changes
     * go to the output, and the title's own player, if one is playing, is taken over. The
     * title-bound xlet's notices come in over IXC to the TitleChangeHandler bound here.
     */
    public static void init(PlayerFactory playerFactory, Container rootContainer, MainScreen output, MainScreen input)
    {
        factory = playerFactory;
        root = rootContainer;
        titleListener = output;
        queue = input;
        context = input.getXletContext();
        subtitleForwarder = new SubtitleMessageForwarder(queue);
        angleForwarder = new AngleChangeForwarder(queue);
        selectForwarder = new MediaSelectForwarder(queue);
        maskForwarder = new MaskEventForwarder(queue);
        playbackForwarder = new PlaybackMessageListener(queue);
        titleNumber = PsrReader.getPsr4Low();

        try
        {
            IxcRegistry.bind(context, "TitleChangeHandler", new TitleChangeProxy(queue));
        }
        catch (Exception e)
        {
            Logger.log(1, "DiscSettings.init - TitleChangeHandler not bound", e);
        }

        if (root != null)
        {
            root.setSize(screenSize.width, screenSize.height);
        }

        try
        {
            Player titlePlayer = factory.createPlayerFor(context);
            if (titlePlayer != null)
            {
                attach(titlePlayer);
            }
        }
        catch (Exception e)
        {
            Logger.log(1, "DiscSettings.init - no player of the title", e);
        }
    }

    /**
     * As init, and shows the overlay over the display.
     */
    public static void initWithOverlay(PlayerFactory playerFactory, Container rootContainer, MainScreen output, MainScreen input, OverlayView overlay)
    {
        init(playerFactory, rootContainer, output, input);
        if (root != null && overlay instanceof Component)
        {
            root.add((Component) overlay, 0);
        }
    }

    /**
     * The player of the xlet's service context: the playlist the title plays. A title that plays
     * none (First Play, a menu title) has no player: ServiceContextException, so no caller is
     * handed a null player.
     */
    public static Player createPlayer(XletContext xletContext) throws ServiceContextException
    {
        ServiceContext serviceContext = ServiceContextFactory.getInstance().getServiceContext(xletContext);
        ServiceContentHandler[] handlers = serviceContext.getServiceContentHandlers();
        for (int i = 0; handlers != null && i < handlers.length; i++)
        {
            if (handlers[i] instanceof Player)
            {
                return (Player) handlers[i];
            }
        }
        throw new ServiceContextException("The title plays no playlist");
    }

    /**
     * Ends playback and gives the player back to the factory; the listener is dropped without
     * being told.
     */
    public static void stop()
    {
        node = null;
        engine = null;
        startPending = false;
        if (player != null)
        {
            player.stop();
        }
        closePlayer();
    }

    /**
     * Ends playback, takes the TitleChangeHandler back and forgets the queue and the title
     * listener.
     */
    public static void release()
    {
        stop();
        try
        {
            IxcRegistry.unbind(context, "TitleChangeHandler");
        }
        catch (Exception e)
        {
            Logger.log(1, "DiscSettings.release - TitleChangeHandler not bound", e);
        }
        queue = null;
        titleListener = null;
    }

    public static Player getPlayer()
    {
        return player;
    }

    public static Player getController()
    {
        return player;
    }

    /*
     * Playing --------------------------------------------------
     */

    /**
     * Plays the playlist from the mark; the node hears its end (propagate).
     */
    public static void addRegisterListener(int playlistId, int mark, LinkedNode listener)
    {
        play(playlistId, mark, -1L, -1L, listener, null);
    }

    /**
     * Plays the playlist from the mark for the scene.
     */
    public static void playAt(int playlistId, int mark, PlaybackScene scene)
    {
        play(playlistId, mark, -1L, -1L, scene, null);
    }

    /**
     * Plays the playlist from the media time for the scene.
     */
    public static void playAtTime(int playlistId, long nanos, PlaybackScene scene)
    {
        play(playlistId, -1, nanos, -1L, scene, null);
    }

    /**
     * Plays the playlist from the media time for the scene.
     */
    public static void setTimeFrom(int playlistId, long nanos, PlaybackScene scene)
    {
        play(playlistId, -1, nanos, -1L, scene, null);
    }

    /**
     * Plays the playlist from the media time to its end for the engine.
     */
    public static void playFrom(int playlistId, long startNanos, PlaybackEngine listener)
    {
        play(playlistId, -1, startNanos, -1L, null, listener);
    }

    /**
     * Plays the playlist between the two media times for the engine; it stops at the end time.
     */
    public static void playRange(int playlistId, long startNanos, long endNanos, PlaybackEngine listener)
    {
        play(playlistId, -1, startNanos, endNanos, null, listener);
    }

    private static void play(int playlistId, int mark, long nanos, long stopNanos, LinkedNode scene, PlaybackEngine listener)
    {
        PlaybackScene previous = node instanceof PlaybackScene ? (PlaybackScene) node : null;
        node = null;
        engine = null;
        // Told before its player goes, so it can still read where playback was.
        if (previous != null && previous != scene)
        {
            previous.onSuspend();
        }
        closePlayer();

        node = scene;
        engine = listener;
        pendingPlaylistId = playlistId;
        startPending = true;
        startMark = mark;
        startTime = nanos;
        stopTime = stopNanos;
        buffering = false;

        try
        {
            attach(factory.createPlayer(new MediaLocator(playlistLocator(playlistId))));
            player.realize();
        }
        catch (Exception e)
        {
            // The disc lacks the playlist: the listener goes on as if it had ended.
            Logger.log(1, "DiscSettings.play - playlist " + playlistId + " cannot play", e);
            startPending = false;
            closePlayer();
            ended(scene, listener);
        }
    }

    private static String playlistLocator(int playlistId)
    {
        String number = String.valueOf(playlistId);
        while (number.length() < 5)
        {
            number = "0" + number;
        }
        return "bd://PLAYLIST:" + number;
    }

    private static void attach(Player newPlayer)
    {
        player = newPlayer;
        player.addControllerListener(controllerForwarder);
        if (player.getState() >= Controller.Realized)
        {
            addControlListeners();
        }
    }

    private static void closePlayer()
    {
        if (player == null)
        {
            return;
        }
        Player old = player;
        player = null;
        old.removeControllerListener(controllerForwarder);
        removeControlListeners(old);
        if (factory != null)
        {
            factory.release(old);
        }
        else
        {
            old.close();
        }
    }

    private static void addControlListeners()
    {
        SubtitlingControl subtitles = subtitling();
        if (subtitles != null)
        {
            subtitles.addSubtitleListener(subtitleForwarder);
        }
        AngleControl angles = (AngleControl) control("org.bluray.media.AngleControl");
        if (angles != null)
        {
            angles.addAngleChangeListener(angleForwarder);
        }
        MediaSelectControl select = (MediaSelectControl) control("javax.tv.media.MediaSelectControl");
        if (select != null)
        {
            select.addMediaSelectListener(selectForwarder);
        }
        UOMaskTableControl mask = (UOMaskTableControl) control("org.bluray.media.UOMaskTableControl");
        if (mask != null)
        {
            mask.addUOMaskTableEventListener(maskForwarder);
        }
        org.bluray.media.PlaybackControl playback = playbackControl();
        if (playback != null)
        {
            playback.addPlaybackControlListener(playbackForwarder);
        }
    }

    private static void removeControlListeners(Player old)
    {
        if (old.getState() < Controller.Realized)
        {
            return;
        }
        Control c = old.getControl("org.bluray.media.SubtitlingControl");
        if (c != null)
        {
            ((SubtitlingControl) c).removeSubtitleListener(subtitleForwarder);
        }
        c = old.getControl("org.bluray.media.AngleControl");
        if (c != null)
        {
            ((AngleControl) c).removeAngleChangeListener(angleForwarder);
        }
        c = old.getControl("javax.tv.media.MediaSelectControl");
        if (c != null)
        {
            ((MediaSelectControl) c).removeMediaSelectListener(selectForwarder);
        }
        c = old.getControl("org.bluray.media.UOMaskTableControl");
        if (c != null)
        {
            ((UOMaskTableControl) c).removeUOMaskTableEventListener(maskForwarder);
        }
        c = old.getControl("org.bluray.media.PlaybackControl");
        if (c != null)
        {
            ((org.bluray.media.PlaybackControl) c).removePlaybackControlListener(playbackForwarder);
        }
    }

    /**
     * Pauses at the current position.
     */
    public static void pause()
    {
        if (player != null)
        {
            float rate = player.getRate();
            if (rate != 0.0F)
            {
                rateBeforePause = rate;
            }
            player.setRate(0.0F);
        }
    }

    /**
     * Goes on at the rate from before pause().
     */
    public static void unpause()
    {
        if (player != null)
        {
            player.setRate(rateBeforePause);
        }
    }

    /**
     * Goes on at normal speed, starting the player if it stands.
     */
    public static void resume()
    {
        if (player != null)
        {
            player.setRate(1.0F);
            if (player.getState() != Controller.Started)
            {
                player.start();
            }
        }
    }

    /** The player's state (Controller.Started is 600); Unrealized without a player. */
    public static int getState()
    {
        return player != null ? player.getState() : Controller.Unrealized;
    }

    public static float getSpeed()
    {
        return player != null ? player.getRate() : 0.0F;
    }

    public static void setSpeed(float rate)
    {
        if (player != null)
        {
            player.setRate(rate);
        }
    }

    public static float getPlaybackRate()
    {
        return getSpeed();
    }

    public static void setPlaybackRate(float rate)
    {
        setSpeed(rate);
    }

    /** The rate: 0 while paused, 1 at normal speed. */
    public static float getValue()
    {
        return getSpeed();
    }

    /** True during trick play: faster than normal, or backwards. */
    public static boolean getFastSpeedFlag()
    {
        float rate = getSpeed();
        return rate > 1.0F || rate < 0.0F;
    }

    /** Marks the stream as refilling; playback starting again clears it. */
    public static void setBufferingFlag(boolean flag)
    {
        buffering = flag;
    }

    public static void seekTo(long nanos)
    {
        setMediaTime(nanos);
    }

    public static void setTime(long nanos)
    {
        setMediaTime(nanos);
    }

    public static void setMediaTime(long nanos)
    {
        if (player == null)
        {
            return;
        }
        try
        {
            player.setMediaTime(new Time(nanos));
        }
        catch (NotRealizedError e)
        {
            // Not yet realized: it starts from there instead.
            startTime = nanos;
        }
    }

    /** Goes to the chapter mark. */
    public static void seekTo(int mark)
    {
        org.bluray.media.PlaybackControl playback = playbackControl();
        if (playback != null)
        {
            playback.skipToMark(mark);
        }
    }

    /** Goes to the mark that starts the page. */
    public static void setPage(int page)
    {
        seekTo(page);
    }

    /** The media time, or 0 without a player. */
    public static long getMediaTime()
    {
        return player != null ? player.getMediaNanoseconds() : 0L;
    }

    public static long getTime()
    {
        return getMediaTime();
    }

    public static long getCurrentTime()
    {
        return getMediaTime();
    }

    public static long getNanoTime()
    {
        return getMediaTime();
    }

    public static long currentTime()
    {
        return getMediaTime();
    }

    /** The playlist's duration, or 0 while unknown. */
    public static long getMaxTime()
    {
        if (player == null)
        {
            return 0L;
        }
        Time duration = player.getDuration();
        if (duration == null || duration == Player.DURATION_UNKNOWN || duration == Player.DURATION_UNBOUNDED)
        {
            return 0L;
        }
        return duration.getNanoseconds();
    }

    /** The playlist that played last; -1 before any started. */
    public static int getCurrentPlaylistId()
    {
        return currentPlaylistId;
    }

    public static int getSlotId()
    {
        return currentPlaylistId;
    }

    /** The playlist asked for last, started or not; -1 before any. */
    public static int getPendingPlaylistId()
    {
        return pendingPlaylistId;
    }

    /*
     * Streams ----------------------------------------------------
     */

    /** The primary audio stream number (PSR 1). */
    public static int getSize()
    {
        return PsrReader.getPsr1Byte();
    }

    public static int getSecondaryTrack()
    {
        return getSize();
    }

    public static int getActiveStream()
    {
        return getSize();
    }

    public static void setSize(int stream)
    {
        PrimaryAudioControl audio = (PrimaryAudioControl) control("org.bluray.media.PrimaryAudioControl");
        if (audio != null && stream > 0)
        {
            try
            {
                audio.selectStreamNumber(stream);
            }
            catch (Exception e)
            {
                Logger.log(2, "DiscSettings - no audio stream", new Integer(stream));
            }
        }
    }

    public static void setColumns(int stream)
    {
        setSize(stream);
    }

    /** The subtitle (PG or text) stream number (PSR 2). */
    public static int getDepth()
    {
        return PsrReader.getPsr2Low();
    }

    public static int getRows()
    {
        return getDepth();
    }

    public static int getPrimaryIndex()
    {
        return getDepth();
    }

    public static void setDepth(int stream)
    {
        selectStream(stream);
    }

    public static void setRows(int stream)
    {
        selectStream(stream);
    }

    public static void setPrimaryIndex(int stream)
    {
        selectStream(stream);
    }

    /** Whether subtitles are shown (PSR 2). */
    public static boolean isActive()
    {
        return PsrReader.isPsr2Flag();
    }

    public static boolean isWrapping()
    {
        return isActive();
    }

    public static boolean isSecondaryEnabled()
    {
        return isActive();
    }

    public static void setActive(boolean shown)
    {
        setStreamFlag(shown);
    }

    public static void setWrapping(boolean shown)
    {
        setStreamFlag(shown);
    }

    public static void setSecondaryEnabled(boolean shown)
    {
        setStreamFlag(shown);
    }

    /**
     * Whether the subtitle calls that follow act on the picture-in-picture subtitles (true) or
     * on the main ones.
     */
    public static void setSecondaryMode(boolean pip)
    {
        SubtitlingControl subtitles = subtitling();
        if (subtitles != null)
        {
            subtitles.setPipSubtitleMode(pip);
        }
    }

    public static void selectStream(int stream)
    {
        SubtitlingControl subtitles = subtitling();
        if (subtitles != null && stream > 0)
        {
            try
            {
                subtitles.selectStreamNumber(stream);
            }
            catch (Exception e)
            {
                Logger.log(2, "DiscSettings - no subtitle stream", new Integer(stream));
            }
        }
    }

    /** Shows or hides the subtitles. */
    public static void setStreamFlag(boolean shown)
    {
        SubtitlingControl subtitles = subtitling();
        if (subtitles != null)
        {
            subtitles.setSubtitling(shown);
        }
    }

    /** Whether the subtitles follow the picture in picture, so its subtitle stream can be read. */
    public static boolean hasAudioStream()
    {
        SubtitlingControl subtitles = subtitling();
        return subtitles != null && subtitles.isPipSubtitleMode();
    }

    public static boolean isEnabled()
    {
        return hasAudioStream();
    }

    /** The subtitle stream in use (the picture-in-picture one while hasAudioStream). */
    public static int getAudioStream()
    {
        SubtitlingControl subtitles = subtitling();
        return subtitles != null ? subtitles.getCurrentStreamNumber() : 0;
    }

    public static boolean isSubtitleEnabled()
    {
        SubtitlingControl subtitles = subtitling();
        return subtitles != null && subtitles.isSubtitlingOn();
    }

    /** The angle (1 and up); 1 without a player. */
    public static int getOffset()
    {
        AngleControl angles = (AngleControl) control("org.bluray.media.AngleControl");
        return angles != null ? angles.getCurrentAngle() : 1;
    }

    public static void setAngle(int angle)
    {
        AngleControl angles = (AngleControl) control("org.bluray.media.AngleControl");
        if (angles != null)
        {
            try
            {
                angles.selectAngle(angle);
            }
            catch (Exception e)
            {
                Logger.log(2, "DiscSettings - no angle", new Integer(angle));
            }
        }
    }

    /** Whether the picture in picture (secondary video) is shown. */
    public static boolean isVideoEnabled()
    {
        PiPControl pip = pip();
        return pip != null && pip.getDisplay();
    }

    public static boolean isHidden()
    {
        return !isVideoEnabled();
    }

    public static void setVideoEnabled(boolean shown)
    {
        PiPControl pip = pip();
        if (pip != null)
        {
            pip.setDisplay(shown);
        }
    }

    /** Whether the picture in picture fills the screen. */
    public static boolean isLocked()
    {
        PiPControl pip = pip();
        return pip != null && pip.getFullScreen();
    }

    /** The secondary video stream number. */
    public static int getRatio()
    {
        PiPControl pip = pip();
        return pip != null ? pip.getCurrentStreamNumber() : 0;
    }

    public static int getSubtitleIndex()
    {
        return getRatio();
    }

    public static void setSubtitleIndex(int stream)
    {
        PiPControl pip = pip();
        if (pip != null && stream > 0)
        {
            try
            {
                pip.selectStreamNumber(stream);
            }
            catch (Exception e)
            {
                Logger.log(2, "DiscSettings - no secondary video stream", new Integer(stream));
            }
        }
    }

    /** The secondary audio stream number. */
    public static int getLayer()
    {
        SecondaryAudioControl audio = (SecondaryAudioControl) control("org.bluray.media.SecondaryAudioControl");
        return audio != null ? audio.getCurrentStreamNumber() : 0;
    }

    public static int getAudioStreamIndex()
    {
        return getLayer();
    }

    public static void setAudioStreamIndex(int stream)
    {
        selectSecondaryAudio(stream);
    }

    private static void selectSecondaryAudio(int stream)
    {
        SecondaryAudioControl audio = (SecondaryAudioControl) control("org.bluray.media.SecondaryAudioControl");
        if (audio != null && stream > 0)
        {
            try
            {
                audio.selectStreamNumber(stream);
            }
            catch (Exception e)
            {
                Logger.log(2, "DiscSettings - no secondary audio stream", new Integer(stream));
            }
        }
    }

    /*
     * Audio mix ------------------------------------------------------
     */

    /** The mix mode of a video-and-commentary playlist; kept with the mix. */
    public static void setPlaybackMode(int mode)
    {
        playbackMode = mode;
    }

    /** Whether the application sets the levels of the two audio tracks itself. */
    public static void setStereoEnabled(boolean enabled)
    {
        stereoEnabled = enabled;
    }

    /** The secondary audio stream the commentary plays from. */
    public static void setChannelMode(int channel)
    {
        channelMode = channel;
        selectSecondaryAudio(channel);
    }

    /** Whether the disc's own mixing metadata mixes the secondary audio in. */
    public static void setDownmixEnabled(boolean enabled)
    {
        downmixEnabled = enabled;
        AudioMetadataControl metadata = (AudioMetadataControl) control("org.bluray.media.AudioMetadataControl");
        if (metadata != null)
        {
            metadata.setMetaDataProcessingOn(enabled);
        }
    }

    /** The level (0 to 1) of the main audio under the commentary. */
    public static void setFadeInVolume(float level)
    {
        primaryLevel = level;
        setLevel((GainControl) control("org.bluray.media.PrimaryGainControl"), level);
    }

    /** The level (0 to 1) of the commentary (secondary audio). */
    public static void setFadeOutVolume(float level)
    {
        secondaryLevel = level;
        setLevel((GainControl) control("org.bluray.media.SecondaryGainControl"), level);
    }

    /** The level of the main audio, 0 when muted. */
    public static float getVolume()
    {
        PrimaryGainControl gain = (PrimaryGainControl) control("org.bluray.media.PrimaryGainControl");
        if (gain == null)
        {
            return primaryLevel;
        }
        return gain.getMute() ? 0.0F : gain.getLevel();
    }

    private static void setLevel(GainControl gain, float level)
    {
        if (gain != null)
        {
            gain.setLevel(level);
        }
    }

    /**
     * Puts the mix on a new player while the application mixes the two tracks itself; otherwise
     * the new player keeps the platform's mix.
     */
    private static void applyAudioMix()
    {
        if (!stereoEnabled)
        {
            return;
        }
        if (channelMode > 0)
        {
            selectSecondaryAudio(channelMode);
        }
        AudioMetadataControl metadata = (AudioMetadataControl) control("org.bluray.media.AudioMetadataControl");
        if (metadata != null)
        {
            metadata.setMetaDataProcessingOn(downmixEnabled);
        }
        setLevel((GainControl) control("org.bluray.media.PrimaryGainControl"), primaryLevel);
        setLevel((GainControl) control("org.bluray.media.SecondaryGainControl"), secondaryLevel);
    }

    /*
     * Video plane ----------------------------------------------------
     */

    /**
     * Puts the video in the rectangle, given in graphics coordinates.
     */
    public static void setPlaneBounds(int x, int y, int width, int height)
    {
        planeBounds = new Rectangle(x, y, width, height);
        applyPlane();
    }

    /**
     * Puts the video at the offset, scaled by the factor from full screen; (0, 0, 1) is full
     * screen.
     */
    public static void setPlaneState(int x, int y, int scale)
    {
        planeBounds = new Rectangle(x, y, graphicsSize.width * scale, graphicsSize.height * scale);
        applyPlane();
    }

    /** The video's size against full screen: 1 at full screen. */
    public static float getScaleFactor()
    {
        return scaleFactor;
    }

    private static void applyPlane()
    {
        if (planeBounds == null)
        {
            return;
        }
        scaleFactor = (float) planeBounds.width / graphicsSize.width;
        AWTVideoSizeControl sizeControl = (AWTVideoSizeControl) control("javax.tv.media.AWTVideoSizeControl");
        if (sizeControl == null)
        {
            return;
        }
        Dimension source = sizeControl.getSourceVideoSize();
        if (source == null)
        {
            source = videoSize;
        }
        // Graphics coordinates to video coordinates.
        Rectangle destination = new Rectangle(
            planeBounds.x * videoSize.width / graphicsSize.width,
            planeBounds.y * videoSize.height / graphicsSize.height,
            planeBounds.width * videoSize.width / graphicsSize.width,
            planeBounds.height * videoSize.height / graphicsSize.height);
        AWTVideoSize size = sizeControl.checkSize(new AWTVideoSize(new Rectangle(0, 0, source.width, source.height), destination));
        sizeControl.setSize(size);
    }

    /*
     * Titles ---------------------------------------------------------
     */

    /** The title playing (or being switched to). */
    public static int getTitleNumber()
    {
        return titleNumber;
    }

    /** Records the title the disc switches to. */
    public static void applyIndex(int title)
    {
        titleNumber = title;
    }

    /** Starts the title. */
    public static void jumpToTitle(int title)
    {
        ModeSwitcher.switchTo(title);
        applyIndex(title);
    }

    public static void setCurrentTitle(int title)
    {
        jumpToTitle(title);
    }

    public static void onTitleStarted(int title)
    {
        titleNumber = title;
        if (titleListener != null)
        {
            titleListener.onIndexChanged(title);
        }
    }

    public static void onTitleDestroyed(int title)
    {
        if (titleListener != null)
        {
            titleListener.onFocusChanged(title);
        }
    }

    /*
     * Events, on the queue's thread -----------------------------------
     */

    public static void handleControllerEvent(ControllerEvent event)
    {
        // Late events of a player already replaced are dropped.
        if (player == null || event.getSourceController() != player)
        {
            return;
        }
        PlaybackScene scene = node instanceof PlaybackScene ? (PlaybackScene) node : null;

        if (event instanceof RealizeCompleteEvent)
        {
            addControlListeners();
            if (startPending)
            {
                startRequested(scene);
            }
        }
        else if (event instanceof StartEvent)
        {
            currentPlaylistId = pendingPlaylistId;
            buffering = false;
            // The start point is applied once the playlist runs.
            if (startPending)
            {
                startPending = false;
                if (startMark > 0)
                {
                    seekTo(startMark);
                }
                else if (startTime > 0L)
                {
                    setMediaTime(startTime);
                }
            }
            if (scene != null)
            {
                scene.onResize();
            }
            if (engine != null)
            {
                engine.onStarted();
            }
        }
        else if (event instanceof EndOfMediaEvent)
        {
            LinkedNode endedNode = node;
            PlaybackEngine endedEngine = engine;
            node = null;
            engine = null;
            if (endedEngine != null)
            {
                endedEngine.onStopped();
            }
            if (endedNode != null)
            {
                endedNode.propagate();
            }
        }
        else if (event instanceof StopAtTimeEvent)
        {
            if (engine != null)
            {
                engine.onPaused();
            }
            else
            {
                ended(node, null);
            }
        }
        else if (event instanceof MediaTimePositionChangedEvent)
        {
            if (scene != null)
            {
                scene.onMediaTimeChanged((MediaTimePositionChangedEvent) event);
            }
        }
        else if (event instanceof RateChangeEvent)
        {
            if (scene != null)
            {
                scene.onResetScreen();
            }
        }
        else if (event instanceof MediaTimeSetEvent)
        {
            if (scene != null)
            {
                scene.onTimeChanged(((MediaTimeSetEvent) event).getMediaTime().getNanoseconds());
            }
        }
        else if (event instanceof DataStarvedEvent)
        {
            if (engine != null)
            {
                engine.onOpened();
            }
        }
        else if (event instanceof ControllerClosedEvent)
        {
            if (engine != null)
            {
                engine.onClosed();
            }
        }
    }

    /**
     * The new player is realized: it is placed, given its stop time, its listener lays out the
     * streams, and it starts; the start point follows at StartEvent.
     */
    private static void startRequested(PlaybackScene scene)
    {
        applyPlane();
        applyAudioMix();
        if (stopTime >= 0L)
        {
            player.setStopTime(new Time(stopTime));
        }
        if (scene != null)
        {
            scene.onLayoutChanged();
        }
        player.start();
    }

    private static void ended(LinkedNode endedNode, PlaybackEngine endedEngine)
    {
        node = null;
        engine = null;
        if (endedEngine != null)
        {
            endedEngine.onClosed();
        }
        if (endedNode != null)
        {
            endedNode.propagate();
        }
    }

    /**
     * A play item of the playlist was reached: the engine hears it (setSpeed is its play-item
     * hook), the scene through onEvent.
     */
    public static void handlePlayItem(PlaybackPlayItemEvent event)
    {
        int playItem = event.getPlayItem();
        if (engine != null)
        {
            engine.setSpeed(playItem);
        }
        if (node instanceof PlaybackScene)
        {
            ((PlaybackScene) node).onEvent(playItem);
        }
    }

    /** A playlist mark was reached: the scene hears its number through onStateChange. */
    public static void handlePlaybackMark(PlaybackMarkEvent event)
    {
        if (node instanceof PlaybackScene)
        {
            ((PlaybackScene) node).onStateChange(event.getMark());
        }
    }

    /** A subtitle change: the scene hears the stream and whether it shows. */
    public static void handleEvent(EventObject event)
    {
        if (node instanceof PlaybackScene)
        {
            ((PlaybackScene) node).onVisibilityChanged(getDepth(), isActive());
        }
    }

    /** A stream selection: the scene hears the audio stream. */
    public static void handleSelect(MediaSelectEvent event)
    {
        if (player != null && event.getController() == player && node instanceof PlaybackScene)
        {
            ((PlaybackScene) node).onRemoteKeyRepeat(getSize());
        }
    }

    public static void onAngleChanged(AngleChangeEvent event)
    {
        if (node instanceof PlaybackScene)
        {
            ((PlaybackScene) node).onRemoteKey(event.getAngle());
        }
    }

    /**
     * Reads the table of user operations the disc masks now.
     */
    public static void applyUoMask()
    {
        UOMaskTableControl mask = (UOMaskTableControl) control("org.bluray.media.UOMaskTableControl");
        if (mask != null)
        {
            boolean[] table = mask.getMaskedUOTable();
            uoMask = table != null ? table : new boolean[0];
            int masked = 0;
            for (int i = 0; i < uoMask.length; i++)
            {
                if (uoMask[i])
                {
                    masked++;
                }
            }
            Logger.log(3, "DiscSettings - user operations masked:", new Integer(masked));
        }
    }

    /**
     * The viewer asked for an operation the disc masks (its index in the UO mask table); the
     * player ignored it, and it is only logged.
     */
    public static void onUoMasked(UOMaskedEvent event)
    {
        Logger.log(2, "DiscSettings - masked user operation refused:", new Integer(event.getUOMaskPosition()));
    }

    /*
     * Controls ---------------------------------------------------------
     */

    /** The named control of the player, or null while none is realized. */
    private static Control control(String name)
    {
        if (player == null || player.getState() < Controller.Realized)
        {
            return null;
        }
        try
        {
            return player.getControl(name);
        }
        catch (NotRealizedError e)
        {
            return null;
        }
    }

    private static SubtitlingControl subtitling()
    {
        return (SubtitlingControl) control("org.bluray.media.SubtitlingControl");
    }

    private static PiPControl pip()
    {
        return (PiPControl) control("org.bluray.media.PiPControl");
    }

    private static org.bluray.media.PlaybackControl playbackControl()
    {
        return (org.bluray.media.PlaybackControl) control("org.bluray.media.PlaybackControl");
    }

    /**
     * Posts the player's events to the queue, so they are handled on its thread.
     */
    private static class ControllerForwarder implements ControllerListener
    {
        public void controllerUpdate(ControllerEvent event)
        {
            MessageQueue target = queue;
            if (target != null)
            {
                target.postMessage(new ControllerEventMessage(event));
            }
        }
    }
}
