/*
 * Stand-in for a Blu-ray player's front end (the device and its remote), on libbluray's public
 * API. It opens a disc folder, plays it (First Play, then whatever the disc selects), reads the
 * stream paced to the wall clock, keeps the interactive graphics plane in memory and writes it
 * as PNG, and sends remote keys from a script or standard input.
 *
 * bdplayer [-s seconds] [-k keyfile|-] [-o framedir] [-p profile] [-b] DISC
 *
 * The player is a UHD player (PSR 31 profile 6, version 3.0; PSR 25 HDR10) on a UHD HDR display
 * (PSR 26 bits 0 and 1). -b makes it a plain Blu-ray player on an HD display (libbluray's
 * defaults for PSR 25, 26 and 31). -p sets PSR 31 (the profile) over either.
 *
 * Key script, one command a line, '#' starts a comment:
 *   [T] KEY        send KEY (UP DOWN LEFT RIGHT ENTER POPUP ROOT_MENU RED GREEN YELLOW BLUE 0..9)
 *   [T] TRICK      the player's own playback keys: PAUSE, PLAY, FF (2x, 4x, 8x), REW (-2x, -4x,
 *                  -8x), NEXT / PREV (next or previous chapter). libbluray passes no such key to
 *                  BD-J (bd_user_input takes only the keys above): the player does them itself
 *                  and tells BD-J the rate (bd_set_rate) or seeks (bd_seek_chapter).
 *   [T] goto S     the player's time search: go to S seconds in the playlist playing
 *   [T] snap NAME  write the graphics plane to framedir/NAME.png
 *   [T] title N    jump to title N (as a player's title search)
 *   [T] quit       stop
 * T is the time in seconds from the start; without it the command runs at once.
 * The last frame is written to framedir/final.png at the end.
 *
 * A still play item (libbluray's STILL_TIME event at its end) is held as a player holds it: no
 * more reads until the disc plays something else (a PLAYLIST, SEEK or TITLE event).
 */
#include <ctype.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>
#include <unistd.h>
#include <fcntl.h>
#include <zlib.h>

#include <libbluray/bluray.h>
#include <libbluray/keys.h>
#include <libbluray/log_control.h>
#include <libbluray/overlay.h>
#include <libbluray/player_settings.h>

#define W 1920
#define H 1080

static uint32_t plane[W * H];
static pthread_mutex_t plane_lock = PTHREAD_MUTEX_INITIALIZER;
static int flushes;
static const char *frame_dir = ".";

static double now(void)
{
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return tv.tv_sec + tv.tv_usec / 1e6;
}

static void overlay_cb(void *handle, const BD_ARGB_OVERLAY *ov)
{
    (void)handle;
    if (!ov || ov->plane != BD_OVERLAY_IG)
        return;
    pthread_mutex_lock(&plane_lock);
    switch (ov->cmd) {
    case BD_ARGB_OVERLAY_INIT:
        memset(plane, 0, sizeof(plane));
        break;
    case BD_ARGB_OVERLAY_CLOSE:
        memset(plane, 0, sizeof(plane));
        break;
    case BD_ARGB_OVERLAY_DRAW: {
        int y;
        for (y = 0; y < ov->h && ov->y + y < H; y++) {
            int w = ov->w;
            if (ov->x + w > W)
                w = W - ov->x;
            memcpy(&plane[(ov->y + y) * W + ov->x], &ov->argb[y * ov->stride], w * 4);
        }
        break;
    }
    case BD_ARGB_OVERLAY_FLUSH:
        flushes++;
        break;
    }
    pthread_mutex_unlock(&plane_lock);
}

static void put32(unsigned char *p, uint32_t v)
{
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static void chunk(FILE *f, const char *type, const unsigned char *data, uint32_t len)
{
    unsigned char hdr[8];
    uint32_t crc;
    put32(hdr, len);
    memcpy(hdr + 4, type, 4);
    fwrite(hdr, 1, 8, f);
    if (len)
        fwrite(data, 1, len, f);
    crc = crc32(0, hdr + 4, 4);
    crc = crc32(crc, data, len);
    put32(hdr, crc);
    fwrite(hdr, 1, 4, f);
}

/* Writes the plane as an RGBA PNG. */
static void snap(const char *name)
{
    char path[1024];
    size_t raw_len = (size_t)H * (W * 4 + 1);
    unsigned char *raw = malloc(raw_len);
    uLongf z_len = compressBound(raw_len);
    unsigned char *z = malloc(z_len);
    unsigned char ihdr[13];
    int x, y;
    FILE *f;

    pthread_mutex_lock(&plane_lock);
    for (y = 0; y < H; y++) {
        unsigned char *row = raw + (size_t)y * (W * 4 + 1);
        row[0] = 0;
        for (x = 0; x < W; x++) {
            uint32_t p = plane[y * W + x];
            row[1 + x * 4] = p >> 16;
            row[2 + x * 4] = p >> 8;
            row[3 + x * 4] = p;
            row[4 + x * 4] = p >> 24;
        }
    }
    pthread_mutex_unlock(&plane_lock);
    compress2(z, &z_len, raw, raw_len, 6);

    snprintf(path, sizeof(path), "%s/%s.png", frame_dir, name);
    f = fopen(path, "wb");
    if (f) {
        fwrite("\x89PNG\r\n\x1a\n", 1, 8, f);
        put32(ihdr, W);
        put32(ihdr + 4, H);
        ihdr[8] = 8; ihdr[9] = 6; ihdr[10] = 0; ihdr[11] = 0; ihdr[12] = 0;
        chunk(f, "IHDR", ihdr, 13);
        chunk(f, "IDAT", z, z_len);
        chunk(f, "IEND", NULL, 0);
        fclose(f);
        printf("[player] frame %s (%d flushes)\n", path, flushes);
    }
    free(raw);
    free(z);
}

/* Sets a player setting (before bd_play: libbluray takes them only then). */
static void setting(BLURAY *bd, uint32_t idx, uint32_t value, const char *what)
{
    if (bd_set_player_setting(bd, idx, value))
        printf("[player] %s 0x%x\n", what, value);
    else
        printf("[player] setting %s refused\n", what);
}

/* The playback rate the player plays at (trick play), and where the wall clock and the
 * stream were when it was last anchored: reads keep the stream at most 0.1 s ahead of
 * anchor_stream + (now - anchor_wall) * rate. */
static double rate = 1.0, anchor_wall, anchor_stream, rew_step;

static void reanchor(BLURAY *bd)
{
    anchor_wall = now();
    anchor_stream = bd_tell_time(bd) / 90000.0;
}

static void set_rate(BLURAY *bd, double r, const char *cmd)
{
    int ok = bd_set_rate(bd, (uint32_t)(int32_t)(r * 90000)) >= 0;
    rate = r;
    reanchor(bd);
    rew_step = now();
    printf("[player] key %s: rate %g%s\n", cmd, r, ok ? "" : " (refused)");
}

/* The player's own trick play; returns 0 for another command. */
static int trick(BLURAY *bd, const char *cmd)
{
    unsigned chapter = bd_get_current_chapter(bd);

    if (!strcmp(cmd, "PAUSE"))
        set_rate(bd, 0.0, cmd);
    else if (!strcmp(cmd, "PLAY"))
        set_rate(bd, 1.0, cmd);
    else if (!strcmp(cmd, "FF"))
        set_rate(bd, rate >= 2.0 && rate < 8.0 ? rate * 2 : 2.0, cmd);
    else if (!strcmp(cmd, "REW"))
        set_rate(bd, rate <= -2.0 && rate > -8.0 ? rate * 2 : -2.0, cmd);
    else if (!strcmp(cmd, "NEXT") || !strcmp(cmd, "PREV")) {
        unsigned to = cmd[0] == 'N' ? chapter + 1 : (chapter > 0 ? chapter - 1 : 0);
        /* beyond the last chapter libbluray stays where it is */
        bd_seek_chapter(bd, to);
        reanchor(bd);   /* a seek that lands on the end sends no SEEK event */
        printf("[player] key %s: chapter %u -> %u\n", cmd, chapter + 1, bd_get_current_chapter(bd) + 1);
    } else
        return 0;
    return 1;
}

static const struct { const char *name; uint32_t key; } keys[] = {
    {"UP", BD_VK_UP}, {"DOWN", BD_VK_DOWN}, {"LEFT", BD_VK_LEFT}, {"RIGHT", BD_VK_RIGHT},
    {"ENTER", BD_VK_ENTER}, {"OK", BD_VK_ENTER}, {"POPUP", BD_VK_POPUP},
    {"ROOT_MENU", BD_VK_ROOT_MENU}, {"RED", BD_VK_RED}, {"GREEN", BD_VK_GREEN},
    {"YELLOW", BD_VL_YELLOW}, {"BLUE", BD_VK_BLUE},
};

/* Runs one command; returns 0 to stop. */
static int command(BLURAY *bd, char *line)
{
    char *cmd = strtok(line, " \t\r\n");
    char *arg = strtok(NULL, " \t\r\n");
    unsigned i;

    if (!cmd)
        return 1;
    if (!strcmp(cmd, "quit"))
        return 0;
    if (!strcmp(cmd, "snap")) {
        snap(arg ? arg : "snap");
        return 1;
    }
    if (!strcmp(cmd, "goto") && arg) {
        bd_seek_time(bd, (uint64_t)(atof(arg) * 90000));
        reanchor(bd);
        printf("[player] time search %s\n", arg);
        return 1;
    }
    if (!strcmp(cmd, "title") && arg) {
        printf("[player] title search %s\n", arg);
        bd_play_title(bd, atoi(arg));
        return 1;
    }
    if (isdigit((unsigned char)cmd[0]) && !cmd[1]) {
        printf("[player] key %s\n", cmd);
        bd_user_input(bd, -1, BD_VK_0 + (cmd[0] - '0'));
        return 1;
    }
    if (trick(bd, cmd))
        return 1;
    for (i = 0; i < sizeof(keys) / sizeof(keys[0]); i++) {
        if (!strcmp(cmd, keys[i].name)) {
            printf("[player] key %s\n", cmd);   /* before the key, so the log shows what it causes after it */
            if (keys[i].key == BD_VK_ROOT_MENU)
                bd_menu_call(bd, -1);
            else
                bd_user_input(bd, -1, keys[i].key);
            return 1;
        }
    }
    printf("[player] unknown command %s\n", cmd);
    return 1;
}

/* The next command of the script: its time (or -1: at once) and text. */
struct script {
    FILE *in;
    int interactive;
    double at;
    char text[256];
    int pending;
};

static int next_command(struct script *s, double elapsed)
{
    char line[256];
    char *p, *end;

    if (!s->in)
        return 0;
    if (!s->pending) {
        if (s->interactive) {
            fd_set fds;
            struct timeval tv = {0, 0};
            FD_ZERO(&fds);
            FD_SET(fileno(s->in), &fds);
            if (select(fileno(s->in) + 1, &fds, NULL, NULL, &tv) <= 0)
                return 0;
        }
        if (!fgets(line, sizeof(line), s->in)) {
            s->in = NULL;
            return 0;
        }
        if ((p = strchr(line, '#')))
            *p = 0;
        p = line;
        while (isspace((unsigned char)*p))
            p++;
        if (!*p)
            return 0;
        s->at = strtod(p, &end);
        if (end == p || !isspace((unsigned char)*end)) {
            s->at = -1;
            end = p;
        }
        snprintf(s->text, sizeof(s->text), "%s", end);
        s->pending = 1;
    }
    if (s->at < 0 || elapsed >= s->at) {
        s->pending = 0;
        return 1;
    }
    return 0;
}

static const char *event_name(uint32_t e)
{
    static const char *names[] = {
        "NONE", "ERROR", "READ_ERROR", "ENCRYPTED", "ANGLE", "TITLE", "PLAYLIST", "PLAYITEM",
        "CHAPTER", "PLAYMARK", "END_OF_TITLE", "AUDIO_STREAM", "IG_STREAM", "PG_TEXTST_STREAM",
        "PIP_PG_TEXTST_STREAM", "SECONDARY_AUDIO_STREAM", "SECONDARY_VIDEO_STREAM", "PG_TEXTST",
        "PIP_PG_TEXTST", "SECONDARY_AUDIO", "SECONDARY_VIDEO", "SECONDARY_VIDEO_SIZE",
        "PLAYLIST_STOP", "DISCONTINUITY", "SEEK", "STILL", "STILL_TIME", "SOUND_EFFECT", "IDLE",
        "POPUP", "MENU", "STEREOSCOPIC_STATUS", "KEY_INTEREST_TABLE", "UO_MASK_CHANGED",
    };
    return e < sizeof(names) / sizeof(names[0]) ? names[e] : "?";
}

int main(int argc, char **argv)
{
    double seconds = 30, start, elapsed;
    const char *keyfile = NULL;
    int profile = -1, plain_bd = 0, opt, still = 0, held = 0, running = 1, ended = 0;
    struct script script;
    unsigned char buf[6144];
    BLURAY *bd;

    while ((opt = getopt(argc, argv, "s:k:o:p:b")) != -1) {
        switch (opt) {
        case 's': seconds = atof(optarg); break;
        case 'k': keyfile = optarg; break;
        case 'o': frame_dir = optarg; break;
        case 'p': profile = (int)strtol(optarg, NULL, 0); break;
        case 'b': plain_bd = 1; break;
        default:
            fprintf(stderr, "usage: %s [-s seconds] [-k keyfile|-] [-o framedir] [-p profile] [-b] DISC\n", argv[0]);
            return 2;
        }
    }
    if (optind >= argc || argv[optind][0] != '/') {
        fprintf(stderr, "give the disc folder as an absolute path\n");
        return 2;
    }
    setvbuf(stdout, NULL, _IOLBF, 0);
    if (!getenv("BD_DEBUG_MASK"))
        bd_set_debug_mask(DBG_CRIT | DBG_BDJ);

    memset(&script, 0, sizeof(script));
    if (keyfile) {
        script.interactive = !strcmp(keyfile, "-");
        script.in = script.interactive ? stdin : fopen(keyfile, "r");
        if (!script.in) {
            perror(keyfile);
            return 2;
        }
    }

    bd = bd_open(argv[optind], NULL);
    if (!bd) {
        fprintf(stderr, "cannot open %s\n", argv[optind]);
        return 1;
    }
    if (!plain_bd) {
        setting(bd, BLURAY_PLAYER_SETTING_PLAYER_PROFILE, BLURAY_PLAYER_PROFILE_6_v3_0, "UHD player: PSR 31");
        setting(bd, BLURAY_PLAYER_SETTING_UHD_CAP, 0x1, "UHD player: PSR 25");
        setting(bd, BLURAY_PLAYER_SETTING_UHD_DISPLAY_CAP, 0x3, "UHD display: PSR 26");
    }
    if (profile >= 0)
        setting(bd, BLURAY_PLAYER_SETTING_PLAYER_PROFILE, profile, "profile: PSR 31");
    bd_register_argb_overlay_proc(bd, NULL, overlay_cb, NULL);
    if (!bd_play(bd)) {
        fprintf(stderr, "bd_play failed\n");
        bd_close(bd);
        return 1;
    }

    start = now();
    reanchor(bd);
    while (running && (elapsed = now() - start) < seconds) {
        BD_EVENT ev;
        int n = 0, idle = 1;

        while (next_command(&script, elapsed)) {
            if (!command(bd, script.text)) {
                running = 0;
                break;
            }
        }
        /* rewinding: the player steps back a quarter of a second's worth every quarter second,
         * and plays on at normal speed from the start */
        if (rate < 0 && !still && now() - rew_step >= 0.25) {
            double back = bd_tell_time(bd) / 90000.0 + rate * (now() - rew_step);
            rew_step = now();
            bd_seek_time(bd, back > 0 ? (uint64_t)(back * 90000) : 0);
            if (back <= 0)
                set_rate(bd, 1.0, "REW at start: PLAY");
        }
        /* read only while the stream is at most 0.1 s ahead of the wall clock (at the rate);
         * after the end keep reading (each read returns 0, then a pause): libbluray sends BD-J
         * the end of the playlist (EndOfMediaEvent) only from a read after the one that found
         * the end */
        if (!still && !held && (ended || bd_tell_time(bd) / 90000.0 <= anchor_stream + (now() - anchor_wall) * rate + 0.1)) {
            n = bd_read_ext(bd, buf, sizeof(buf), &ev);
            if (n < 0) {
                printf("[player] read error\n");
                break;
            }
            if (n == 0)
                reanchor(bd);
            idle = n == 0;
        } else {
            ev.event = BD_EVENT_NONE;
            bd_get_event(bd, &ev);
        }
        while (ev.event != BD_EVENT_NONE) {
            /* after the end libbluray repeats END_OF_TITLE on every read: print it once */
            if (ev.event != BD_EVENT_IDLE && !(ended && ev.event == BD_EVENT_END_OF_TITLE)
                && !(held && ev.event == BD_EVENT_STILL_TIME))
                printf("[player] event %s %u\n", event_name(ev.event), ev.param);
            switch (ev.event) {
            case BD_EVENT_PLAYLIST:
                rate = 1.0;     /* a new playlist plays at normal speed */
                /* fall through */
            case BD_EVENT_SEEK:
                reanchor(bd);
                ended = 0;
                held = 0;
                break;
            case BD_EVENT_STILL_TIME:
                held = 1;   /* an infinite still: the last frame stays until the disc moves on */
                break;
            case BD_EVENT_STILL:
                still = ev.param;
                reanchor(bd);
                break;
            case BD_EVENT_END_OF_TITLE:
            case BD_EVENT_PLAYLIST_STOP:
                ended = 1;
                break;
            case BD_EVENT_TITLE:
                ended = 0;
                held = 0;
                break;
            }
            if (!bd_get_event(bd, &ev))
                break;
        }
        if (idle)
            usleep(20000);
    }

    snap("final");
    bd_close(bd);
    return 0;
}
