#!/usr/bin/env python3
"""Stand-in for the studio's BD-Live web services (the servers behind the disc's
BDLiveServices/service.asmx endpoints and its content host), for runs on this host.

Written from what the disc's requests and parsers expect; it answers by the request's path, on
any host name, so the player's HTTP proxy setting can send every request here:

  GET  /u/CheckConnection/ccp1.txt            connection check (ConnectionTester, heartbeat)
  POST /BDLiveServices/service.asmx/FeatureData  xmlString=<api type="FeatureData"> with one
       <feature action="...">: GenerateGuid, GetDiscFeatureResources (DynamicMenus,
       ContentFeed), GetContentUsage, TickerStarted, TickerStopped, CreateAnalytics, GetGuide,
       GetAdGuide, GetAdSlot, GetNext, GetNextAd, Get, CheckAbort, ReportStats
  POST /BDLiveServices/service.asmx/UserAPI    OneAccountInfo, ReceiveOneAccountInfo
  POST /BDLiveServices/service.asmx/BootLoader xmlstring=<update version="..."> (software update)
  GET  /content/...                            documents, images and zips named in its answers;
       for the pre-roll and previews feeds: guides/FEED.xml (the feed's clips), clips/CLIP.xml
       (a clip's stream and its chunks) and clips/CLIP/N.m2ts (the chunks: placeholder m2ts)

Answers carry what the request sent (ids, cookie, disc and organisation headers) and what the
stand-in remembers in memory from earlier requests (issued GUIDs, usage counts, analytics,
bootloader calls, accounts). It sells nothing: anything about a rental, a purchase or a licence
is answered unpaid / refused. It starts with one account, the viewer VIEWER_ID, which a run
logs in to with LOGIN=VIEWER_ID (disc/run.sh).

Control paths, for tests on the host only (not reachable through a host name):
  GET  /_standin/requests   the requests seen, as JSON
  POST /_standin/accounts   JSON {"id": UUID, "userName": ..., ...}: an account the studio knows
                            (stands in for signing up on the studio's site)

  python3 server.py [--port N] [--port-file FILE]    (port 0: a free one; printed and written)
"""

import argparse
import io
import json
import re
import struct
import sys
import threading
import time
import uuid
import zipfile
import zlib
from email.utils import formatdate
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote_plus, urlsplit
from xml.etree import ElementTree
from xml.sax.saxutils import escape, quoteattr

ZERO_GUID = "00000000-0000-0000-0000-000000000000"
GUID_RE = re.compile(r"^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
UNPAID_WORDS = ("purchase", "rental", "rent", "licen", "buy", "entitle", "payment")
UPDATE_VERSION = 1          # the version of the disc's update package the studio offers
# The account the studio knows from the start: a viewer who signed up on its site.
VIEWER_ID = "5553A11C-0000-4000-8000-000000000001"
VIEWER = {"id": VIEWER_ID, "userName": "viewer", "password": "s3cret", "screenName": "Viewer",
          "emailAddress": "viewer@studio.example", "zip": "12345", "countryCode": "USA",
          "locale": "en-US", "language": "English", "country": "USA", "region": "A"}


class Store:
    """What the stand-in remembers while it runs."""

    def __init__(self):
        self.lock = threading.Lock()
        self.requests = []        # every request seen: dicts
        self.guids = {}           # GUID -> {"disc", "org", "player", "time"}
        self.usage = {}           # (disc, content id) -> {"viewed", "used", "last", "seconds"}
        self.analytics = []       # {"disc", "type", "data"}
        self.bootloader = {}      # disc -> last bootloaderCallCount reported
        self.accounts = {VIEWER_ID: VIEWER}   # UUID (upper case) -> dict of fields
        self.stats = []           # ReportStats / CheckAbort metrics


STORE = Store()


def now_text(offset_days=0):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(time.time() + offset_days * 86400))


def status(code=100, kind="Information", text="Success"):
    return '<statusCode id="%d" type=%s>%s</statusCode>' % (code, quoteattr(kind), escape(text))


def api(api_type, type_id, body, code=100, kind="Information", text="Success"):
    return ('<?xml version="1.0" encoding="utf-8"?><api type="%s" typeId="%s" messageType="Response">'
            '%s%s</api>' % (api_type, type_id, status(code, kind, text), body))


def unpaid(what):
    return api("FeatureData", 50, "", 402, "Error", "Not paid: %s is not purchased" % what)


def png(width, height, rgb):
    """A solid PNG of the given size and colour."""
    width, height = max(1, min(width, 1920)), max(1, min(height, 1080))
    row = b"\x00" + bytes(rgb) * width
    raw = zlib.compress(row * height)

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", raw) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"
    server_version = "BDLiveStandIn/1.0"

    # ------------------------------------------------------------------ plumbing
    def log_message(self, fmt, *args):
        pass

    def note(self, text):
        sys.stdout.write("[bdlive] %s\n" % text)
        sys.stdout.flush()

    def target(self):
        """Host and path of the request: absolute URI (as sent to a proxy) or origin form."""
        if self.path.startswith("http://") or self.path.startswith("https://"):
            parts = urlsplit(self.path)
            return parts.netloc, parts.path, parts.query, True
        parts = urlsplit(self.path)
        return self.headers.get("Host", ""), parts.path, parts.query, False

    def send(self, code, body, ctype="text/xml; charset=utf-8"):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Connection", "close")
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def record(self, method, host, path, what, code):
        entry = {"method": method, "host": host, "path": path, "what": what, "code": code,
                 "disc": self.headers.get("Disc-Id"), "cookie": self.headers.get("Studio-Cookie"),
                 "user": self.headers.get("Current-User-Id"), "time": time.time()}
        with STORE.lock:
            STORE.requests.append(entry)
        self.note("%s http://%s%s %s -> %s" % (method, host, path, what, code))

    # ------------------------------------------------------------------ GET
    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        host, path, query, proxied = self.target()
        if path.startswith("/_standin/") and not proxied:
            if path == "/_standin/requests":
                with STORE.lock:
                    return self.send(200, json.dumps(STORE.requests), "application/json")
            return self.send(404, "unknown control path", "text/plain")
        if path == "/u/CheckConnection/ccp1.txt":
            self.record("GET", host, path, "connection check", 200)
            return self.send(200, "1", "text/plain")
        if path.startswith("/content/"):
            return self.content(host, path)
        self.record("GET", host, path, "not found", 404)
        self.send(404, "not found", "text/plain")

    def content(self, host, path):
        """Documents named in earlier answers: /content/DISC/KIND/NAME."""
        parts = path.split("/")
        if len(parts) < 5:
            self.record("GET", host, path, "not found", 404)
            return self.send(404, "not found", "text/plain")
        disc, kind, name = parts[2], parts[3], "/".join(parts[4:])
        base = "http://%s/content/%s" % (host, disc)
        if kind == "menus" and name.endswith(".xml"):
            body = dynamic_menu(base, disc, name[:-4])
            ctype = "text/xml; charset=utf-8"
        elif kind == "feed" and name.endswith(".xml"):
            body = content_feed(disc, name[:-4])
            ctype = "text/xml; charset=utf-8"
        elif kind == "images" and name.endswith(".png"):
            m = re.match(r"^(\w+)_(\d+)x(\d+)\.png$", name)
            if not m:
                self.record("GET", host, path, "bad image name", 404)
                return self.send(404, "not found", "text/plain")
            colours = {"normal": (40, 60, 120), "selected": (200, 160, 40), "activated": (230, 230, 230)}
            body = png(int(m.group(2)), int(m.group(3)), colours.get(m.group(1), (90, 90, 90)))
            ctype = "image/png"
        elif kind == "guides" and name.endswith(".xml"):
            body = guide_doc(base, name[:-4])
            ctype = "text/xml; charset=utf-8"
        elif kind == "clips" and name.endswith(".xml") and name[:-4] in CLIPS:
            body = clip_manifest(base, name[:-4])
            ctype = "text/xml; charset=utf-8"
        elif kind == "clips" and re.match(r"^[\w-]+/\d+\.m2ts$", name) and name.split("/")[0] in CLIPS:
            clip, n = name.split("/")[0], int(name.split("/")[1][:-5])
            if not 1 <= n <= len(CLIPS[clip][1]):
                self.record("GET", host, path, "not found", 404)
                return self.send(404, "not found", "text/plain")
            body = served_chunk(clip, n)
            ctype = "video/MP2T"
        elif kind == "clips" and re.match(r"^[\w-]+/\d+\.pad\.xml$", name) and (name.split("/")[0], int(name.split("/")[1][:-8])) in PADDED:
            body = padding_map(name.split("/")[0], int(name.split("/")[1][:-8]))
            ctype = "text/xml; charset=utf-8"
        elif kind == "update":
            body = update_file(disc, name)
            if body is None:
                self.record("GET", host, path, "not found", 404)
                return self.send(404, "not found", "text/plain")
            ctype = "application/zip" if name.endswith(".zip") else "application/octet-stream"
        else:
            self.record("GET", host, path, "not found", 404)
            return self.send(404, "not found", "text/plain")
        self.record("GET", host, path, "%s %s" % (kind, name), 200)
        self.send(200, body, ctype)

    # ------------------------------------------------------------------ POST
    def do_POST(self):
        host, path, query, proxied = self.target()
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace") if length > 0 else ""
        if path == "/_standin/accounts" and not proxied:
            account = json.loads(raw)
            with STORE.lock:
                STORE.accounts[account["id"].upper()] = account
            return self.send(200, "{}", "application/json")
        service = path.rsplit("/", 1)[-1]
        if not path.startswith("/BDLiveServices/service.asmx/") or service not in ("FeatureData", "UserAPI", "BootLoader"):
            self.record("POST", host, path, "not found", 404)
            return self.send(404, "not found", "text/plain")
        # The body is the form field xmlString (xmlstring for the bootloader) followed by the XML
        # as it is; a body sent URL-encoded is decoded first.
        xml = raw.split("=", 1)[1] if "=" in raw[:16] else raw
        if xml.startswith("%3C") or xml.startswith("%3c"):
            xml = unquote_plus(xml)
        try:
            doc = ElementTree.fromstring(xml.encode("utf-8"))
        except ElementTree.ParseError as e:
            self.record("POST", host, path, "bad XML: %s" % e, 400)
            return self.send(400, api("FeatureData", 50, "", 400, "Error", "Malformed request XML"))
        if service == "BootLoader":
            what, body = bootloader(self.headers, host, doc)
        elif service == "UserAPI":
            what, body = user_api(self.headers, doc)
        else:
            what, body = feature_data(self.headers, host, doc)
        self.record("POST", host, path, what, 200)
        self.send(200, body)


# ---------------------------------------------------------------------- FeatureData
def feature_data(headers, host, doc):
    feature = doc.find("feature")
    if feature is None:
        return "no feature", api("FeatureData", 50, "", 400, "Error", "No feature element")
    action = feature.get("action", "")
    disc = headers.get("Disc-Id") or "unknown-disc"
    if any(w in action.lower() for w in UNPAID_WORDS):
        return "%s refused (unpaid)" % action, unpaid(action)
    handler = FEATURES.get(action)
    if handler is None:
        return "%s unknown" % action, api("FeatureData", 50, "", 404, "Error", "Unknown action " + action)
    return handler(headers, host, disc, feature)


def open_feature(feature):
    return '<feature type=%s typeId=%s action=%s>' % (
        quoteattr(feature.get("type", "")), quoteattr(feature.get("typeId", "")), quoteattr(feature.get("action", "")))


def generate_guid(headers, host, disc, feature):
    guid = str(uuid.uuid4()).upper()
    with STORE.lock:
        STORE.guids[guid] = {"disc": disc, "org": headers.get("Organization-Id"),
                             "player": headers.get("Player-Id"), "time": time.time()}
    return "GenerateGuid %s" % guid, api("FeatureData", 50, open_feature(feature) + '<guid id="%s"/></feature>' % guid)


def disc_resources(headers, host, disc, feature):
    kind = (feature.findtext("discFeatureType") or "").strip()
    language = (feature.findtext("presentationLanguage") or "").strip()
    disc_type = (feature.findtext("discTypeFilter") or "").strip()
    what = "GetDiscFeatureResources %s %s %s" % (kind, language, disc_type)
    if disc_type.lower() == "rental":
        # A rental disc's extra content needs a paid rental; the stand-in sells none.
        return what + " refused (rental unpaid)", unpaid("the rental")
    base = "http://%s/content/%s" % (host, disc)
    safe_language = re.sub(r"[^A-Za-z0-9_-]", "_", language) or "default"
    if kind == "DynamicMenus":
        cookie = headers.get("Studio-Cookie") or ""
        if not GUID_RE.match(cookie) or cookie == ZERO_GUID:
            return what + " refused (no studio cookie)", api(
                "FeatureData", 50, "", 401, "Error", "Studio-Cookie missing or not a GUID")
        with STORE.lock:
            known = cookie.upper() in STORE.guids
        uri = "%s/menus/%s.xml" % (base, safe_language)
        size = len(dynamic_menu(base, disc, safe_language).encode("utf-8"))
        local = "menus/%s.xml" % safe_language
        what += " cookie %s (%s)" % (cookie, "issued here" if known else "not issued by this run")
    elif kind == "ContentFeed":
        uri = "%s/feed/%s.xml" % (base, safe_language)
        size = len(content_feed(disc, safe_language).encode("utf-8"))
        local = "feed/%s.xml" % safe_language
    else:
        return what + " unknown type", api("FeatureData", 50, "", 404, "Error", "Unknown disc feature type " + kind)
    body = (open_feature(feature) + "<discFeatureInformation>%s</discFeatureInformation><version>1</version>"
            '<resourceFile uri=%s fileSizeInBytes="%d" type="xml" localStorage=%s lastUpdated=%s/></feature>'
            % (escape(kind), quoteattr(uri), size, quoteattr(local), quoteattr(now_text())))
    return what, api("FeatureData", 50, body)


# The feed's items: id, name, ticker text, how often each may be shown and used.
FEED_ITEMS = [("feed-1", "welcome", "Welcome to BD-Live", 0, 0),
              ("feed-2", "news", "New extras & trailers online", 3, 0)]


def content_usage(headers, host, disc, feature):
    parts = []
    with STORE.lock:
        for content in feature.findall("content"):
            cid = content.get("id", "")
            u = STORE.usage.get((disc, cid), {"viewed": 0, "used": 0, "last": None})
            last = (' lastViewed="%s"' % u["last"]) if u["last"] else ""
            parts.append('<content id=%s amountViewed="%d" amountUsed="%d"%s/>' % (quoteattr(cid), u["viewed"], u["used"], last))
    return "GetContentUsage %d ids" % len(parts), api("FeatureData", 50, open_feature(feature) + "".join(parts) + "</feature>")


def ticker_report(headers, host, disc, feature):
    action = feature.get("action")
    content = feature.find("content")
    cid = content.get("id", "") if content is not None else ""
    seconds = int((feature.findtext("secondsRunning") or "0").strip() or 0)
    with STORE.lock:
        u = STORE.usage.setdefault((disc, cid), {"viewed": 0, "used": 0, "last": None, "seconds": 0})
        if action == "TickerStarted":
            u["viewed"] += 1
            u["last"] = now_text()
        else:
            u["used"] += 1
            u["seconds"] = u.get("seconds", 0) + seconds
    return "%s %s %ds" % (action, cid, seconds), api("FeatureData", 50, open_feature(feature) + "</feature>")


def create_analytics(headers, host, disc, feature):
    data = feature.find("dataXml")
    kind = data.findtext("analyticType") if data is not None else None
    payload = data.find("analyticData") if data is not None else None
    event = "".join(ElementTree.tostring(e, "unicode") for e in payload) if payload is not None else ""
    if not kind:
        return "CreateAnalytics without type", api("FeatureData", 50, "", 400, "Error", "analyticType missing")
    with STORE.lock:
        STORE.analytics.append({"disc": disc, "type": kind, "data": event})
        count = len(STORE.analytics)
    name = payload.findtext("eventName") if payload is not None else ""
    return "CreateAnalytics %s %s %s" % (kind, name, payload.findtext("featureName") if payload is not None else ""), \
        api("FeatureData", 50, open_feature(feature) + '<analytics id="%d"/></feature>' % count)


def media_guide(headers, host, disc, feature):
    """GetGuide / GetAdGuide: the guide of the feed the request names, echoing its ids."""
    mfeed = feature.find("mfeed")
    feed_id = (mfeed.get("id") or mfeed.get("adSlotId") or "") if mfeed is not None else ""
    if not feed_id:
        return "%s without feed id" % feature.get("action"), api("FeatureData", 50, "", 404, "Error", "Guide not found")
    version = mfeed.get("bootloaderVersion", "1")
    uri = "http://%s/content/%s/guides/%s.xml" % (host, disc, re.sub(r"[^A-Za-z0-9_-]", "_", feed_id))
    size = len(guide_doc("http://%s/content/%s" % (host, disc), feed_id).encode("utf-8"))
    body = (open_feature(feature) + '<mfeed id=%s type=%s><guide version=%s/><resourceFile uri=%s fileSizeInBytes="%d"/>'
            '<contentViewCount>%d</contentViewCount><userOps>0</userOps></mfeed></feature>'
            % (quoteattr(feed_id), quoteattr(mfeed.get("type", "")), quoteattr(version), quoteattr(uri), size, VIEWS))
    return "%s %s" % (feature.get("action"), feed_id), api("FeatureData", 50, body)


def media_next(headers, host, disc, feature):
    """GetNext / GetNextAd: the next part of the guide after the one the player has; Get: the
    stream to play of the guide offset the player names. The stream is the clip's only one,
    offset 1 (0 names no stream)."""
    mfeed = feature.find("mfeed")
    guide = mfeed.find("guide") if mfeed is not None else None
    feed_id = mfeed.get("id", "") if mfeed is not None else ""
    offset = int(guide.get("guideOffset", "0") or 0) if guide is not None else 0
    version = guide.get("version", "") if guide is not None else ""
    answer = offset if feature.get("action") == "Get" else offset + 1
    body = (open_feature(feature) + '<mfeed id=%s startOfContent="%s"><guide guideOffset="%d" streamOffset="1" version=%s/></mfeed></feature>'
            % (quoteattr(feed_id), "true" if offset == 0 else "false", answer, quoteattr(version)))
    return "%s %s offset %d" % (feature.get("action"), feed_id, offset), api("FeatureData", 50, body)


def ad_slot(headers, host, disc, feature):
    content = feature.find("content")
    cid = content.get("id", "") if content is not None else ""
    body = open_feature(feature) + '<adSlot id=%s type="Preroll" startOfContent="true"/></feature>' % quoteattr(cid + "-slot")
    return "GetAdSlot %s" % cid, api("FeatureData", 50, body)


def check_abort(headers, host, disc, feature):
    mfeed = feature.find("mfeed")
    feed_id = mfeed.get("id", "") if mfeed is not None else ""
    with STORE.lock:
        STORE.stats.append({"disc": disc, "action": "CheckAbort", "id": feed_id})
    # The stand-in's bandwidth is always enough: no abort and no extra buffering.
    body = open_feature(feature) + '<mfeed id=%s><result abort="false" bufferSecs="0"/></mfeed></feature>' % (
        quoteattr(feed_id))
    return "CheckAbort %s" % feed_id, api("FeatureData", 50, body)


def report_stats(headers, host, disc, feature):
    with STORE.lock:
        STORE.stats.append({"disc": disc, "action": "ReportStats", "xml": ElementTree.tostring(feature, "unicode")})
    return "ReportStats", api("FeatureData", 50, open_feature(feature) + "</feature>")


FEATURES = {
    "GenerateGuid": generate_guid,
    "GetDiscFeatureResources": disc_resources,
    "GetContentUsage": content_usage,
    "TickerStarted": ticker_report,
    "TickerStopped": ticker_report,
    "CreateAnalytics": create_analytics,
    "GetGuide": media_guide,
    "GetAdGuide": media_guide,
    "GetNext": media_next,
    "GetNextAd": media_next,
    "Get": media_next,
    "GetAdSlot": ad_slot,
    "CheckAbort": check_abort,
    "ReportStats": report_stats,
}


# ---------------------------------------------------------------------- documents
def dynamic_menu(base, disc, language):
    """The main menu's dynamic buttons (UControlParser): one contentFeed per button. Trailers
    plays the feature playlist in the menu application; Online Extras is a page of the studio's
    BD-Live application, which the menu application cannot show: its script is exported."""
    buttons = [("dm-trailers", "Trailers", '<playPlaylist id="800"/>', 1),
               ("dm-extras", "Online Extras", '<showPage name="Online Extras" categoryId="extras" itemId="1"/>', 2)]
    out = ["<contentInformation><enableContentWidget>true</enableContentWidget>"]
    for i, (bid, name, action, position) in enumerate(buttons):
        x, y, w, h = 1400, 700 + 80 * i, 400, 60
        controls = []
        for state in ("normal", "selected", "activated"):
            controls.append('<uiControl id="%s-%s" x="%d" y="%d" width="%d" height="%d"><data>%s/images/%s_%dx%d.png</data></uiControl>'
                            % (bid, state, x, y, w, h, escape(base), state, w, h))
        script = '<script name="%s">%s</script>' % (name, action)
        out.append("<contentFeed><id>%s-%s</id><name>%s</name><title>%s</title><menuType>MainMenu</menuType>"
                   "<availableDate>%s</availableDate><expirationDate>%s</expirationDate>"
                   "<buttonPosition>%d</buttonPosition><uiControls>%s</uiControls>"
                   "<normalState><uiControlReferenceId>%s-normal</uiControlReferenceId></normalState>"
                   "<selectedState><uiControlReferenceId>%s-selected</uiControlReferenceId></selectedState>"
                   "<activatedState><uiControlReferenceId>%s-activated</uiControlReferenceId></activatedState>"
                   "<actionData>%s</actionData></contentFeed>"
                   % (bid, escape(disc), escape(name), escape(name), now_text(-1), now_text(30), position,
                      "".join(controls), bid, bid, bid, escape(script)))
    out.append("</contentInformation>")
    return '<?xml version="1.0" encoding="utf-8"?>' + "".join(out)


def content_feed(disc, language):
    """The ticker's feed (ContentFeedParser), with the usage limits the usage answer is read against."""
    out = ['<?xml version="1.0" encoding="utf-8"?><contentInformation><lastUpdate>%s</lastUpdate><version>1</version>'
           "<enableContentWidget>true</enableContentWidget><disc><id>%s</id></disc>"
           "<contentFeedContainer><name>BD-Live %s</name><expandedFeedDisplayTimeInSeconds>10</expandedFeedDisplayTimeInSeconds>"
           % (now_text(), escape(disc), escape(language))]
    for cid, name, text, max_view, max_use in FEED_ITEMS:
        out.append("<contentFeed><id>%s</id><name>%s</name><title>%s</title><availableDate>%s</availableDate>"
                   "<expirationDate>%s</expirationDate><maximumView>%d</maximumView><maximumUse>%d</maximumUse>"
                   '<uiControls><uiControl x="0" y="0" z="1" width="700" height="40" alpha="100" align="Left">'
                   "<type>Text</type><data>%s</data></uiControl></uiControls></contentFeed>"
                   % (cid, name, escape(text), now_text(-1), now_text(30), max_view, max_use, escape(text)))
    out.append("</contentFeedContainer></contentInformation>")
    return "".join(out)


# The feeds' clips (pre-roll, previews): id -> (guide offset, chunk lengths in seconds). Every
# feed gets the same guide of these two clips; a pre-roll plays VIEWS of them (GetNext picks the
# next guide offset), the previews queue the clips longer than 15 s. Chunks are small (4 s, 48 KiB): libbluray reports 1000 KiB
# of binding unit storage, and the disc streams only when five chunks fit in half of it. The disc
# has no streaming playlist of its own, so the clip's stream names the disc's placeholder
# trailers playlist (STREAM_PLAYLIST).
CLIPS = {"clip-1": (1, (4, 4, 4, 4, 4)), "clip-2": (2, (4, 4, 4))}
VIEWS = 1
# Chunks served without their padding: (clip, chunk) -> (first aligned unit left out, units). The
# manifest names a padding map for them (KeyedChunkReader puts the null packets back).
PADDED = {("clip-2", 1): (2, 2)}
STREAM_PLAYLIST = 11
UNITS_PER_SECOND = 2        # 6144-byte aligned units per second of placeholder stream
ATS_PER_PACKET = 27000000 // (UNITS_PER_SECOND * 32)


def guide_doc(base, feed_id):
    """The guide a GetGuide answer points at (GuideLoader2): one ModuleXml resource per clip."""
    files = "".join('<resourceFile type="ModuleXml" uri="%s/clips/%s.xml" fileSizeInBytes="%d" contentId=%s guideOffset="%d"/>'
                    % (escape(base), cid, len(clip_manifest(base, cid)), quoteattr(cid), offset)
                    for cid, (offset, _) in sorted(CLIPS.items()))
    return '<?xml version="1.0" encoding="utf-8"?><guide id=%s>%s</guide>' % (quoteattr(feed_id), files)


def clip_manifest(base, cid):
    """A clip's manifest (ManifestParser): one stream (offset 1) and its chunks in order."""
    seconds = CLIPS[cid][1]
    files, start = [], 0
    for n, length in enumerate(seconds, 1):
        size = length * UNITS_PER_SECOND * 6144
        files.append('<resourceFile order="%d" type="AudioVideoProgressive" uri="%s/clips/%s/%d.m2ts" fileSizeInBytes="%d" '
                     'fileSizeInBytesFull="%d" localStorage="%05d.m2ts" startTimeCode="%d" videoTimeDuration="%d"/>'
                     % (n, escape(base), cid, n, len(served_chunk(cid, n)), size, CLIPS[cid][0] * 100 + n, start, length))
        if (cid, n) in PADDED:
            files.append('<resourceFile order="%d" type="PaddingMap" uri="%s/clips/%s/%d.pad.xml" fileSizeInBytes="%d"/>'
                         % (n, escape(base), cid, n, len(padding_map(cid, n))))
        start += length
    return ('<?xml version="1.0" encoding="utf-8"?><guide streamsLayout="standard"><userOps>0</userOps>'
            '<maxDownloadDuration>unlimited</maxDownloadDuration><streams videoTimeDuration="%d">'
            '<stream offset="1" playList="%d" resolution="Res1080p" audioLanguage="eng">%s</stream></streams></guide>'
            % (sum(seconds), STREAM_PLAYLIST, "".join(files)))


def served_chunk(cid, n):
    """A chunk as served: the placeholder stream, without the units its padding map puts back."""
    data = placeholder_m2ts(CLIPS[cid][1][n - 1])
    if (cid, n) in PADDED:
        first, count = PADDED[cid, n]
        data = data[:first * 6144] + data[(first + count) * 6144:]
    return data


def padding_map(cid, n):
    """PaddingMapParser: count null units go back at byte pos of the served data, their first
    packet arriving at atc, atcDelta apart."""
    first, count = PADDED[cid, n]
    return ('<?xml version="1.0" encoding="utf-8"?><paddingMap aacs="false" atcDelta="%d" numBlocks="%d">'
            '<null pos="%d" count="%d" atc="%d"/></paddingMap>'
            % (ATS_PER_PACKET, count, first * 6144, count, (first * 32 * ATS_PER_PACKET) & 0x3FFFFFFF))


def placeholder_m2ts(seconds):
    """seconds of placeholder stream: source packets of null packets, arrival times rising."""
    null = b"\x47\x1f\xff\x10" + b"\xff" * 184
    packets = seconds * UNITS_PER_SECOND * 32
    return b"".join(struct.pack(">I", (i * ATS_PER_PACKET) & 0x3FFFFFFF) + null for i in range(packets))


def update_zip(disc):
    """The update package of a disc: what the updater unzips into its storage."""
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("update.properties", "updateVersion=%d\n" % UPDATE_VERSION)
        z.writestr("menus/readme.txt", "Update %d of disc %s\n" % (UPDATE_VERSION, disc))
    return buf.getvalue()


def update_bumf(disc, org):
    names = ["update.properties", "menus/readme.txt"]
    files = "".join('<BUDAFile name="%s/%s/update/%d/%s"/>' % (org, disc, UPDATE_VERSION, n) for n in names)
    return ('<?xml version="1.0" encoding="UTF-8"?><manifest xmlns="urn:BDA:bdmv;manifest" id="update%d">'
            "<Assets><Asset>%s</Asset></Assets></manifest>" % (UPDATE_VERSION, files))


def update_file(disc, name):
    org = disc.split("_", 1)[0] if "_" in disc else "0"
    real_disc = disc.split("_", 1)[1] if "_" in disc else disc
    if name == "update-%d.zip" % UPDATE_VERSION:
        return update_zip(real_disc)
    if name == "boot.xml":
        return update_bumf(real_disc, org).encode("utf-8")
    if name == "boot.bin":
        # The signature file: the stand-in is not the studio and signs nothing.
        return b"unsigned"
    return None


# ---------------------------------------------------------------------- BootLoader
def bootloader(headers, host, doc):
    disc = headers.get("Disc-Id") or "unknown-disc"
    org = headers.get("Organization-Id") or "0"
    have = int(doc.get("version", "0") or 0)
    count = doc.findtext("bootloaderCallCount")
    with STORE.lock:
        if count is not None:
            STORE.bootloader[disc] = int(count)
    what = "BootLoader version %d call %s" % (have, count)
    if doc.tag != "update":
        return what + " bad request", '<update>%s</update>' % status(400, "Error", "No update element")
    if have >= UPDATE_VERSION:
        return what + " up to date", '<?xml version="1.0" encoding="utf-8"?><update version="%d">%s</update>' % (
            have, status(100, "Information", "No update"))
    base = "http://%s/content/%s_%s/update" % (host, org, disc)
    zip_size = len(update_zip(disc))
    bumf_size = len(update_bumf(disc, org).encode("utf-8"))
    body = ('<?xml version="1.0" encoding="utf-8"?><update version="%d" targetTitle="1">%s'
            '<resourceFile uri="%s/update-%d.zip" fileSizeInBytes="%d" localStorage="update/%d"/>'
            '<bumfFile uri="%s/boot.xml" fileSizeInBytes="%d" localStorage="update/boot.xml"/>'
            '<busfFile uri="%s/boot.bin" fileSizeInBytes="8" localStorage="update/boot.bin"/></update>'
            % (UPDATE_VERSION, status(), base, UPDATE_VERSION, zip_size, UPDATE_VERSION, base, bumf_size, base))
    return what + " -> version %d" % UPDATE_VERSION, body


# ---------------------------------------------------------------------- UserAPI
def user_api(headers, doc):
    request = doc.find("user")
    action = request.get("action", "") if request is not None else ""
    if any(w in action.lower() for w in UNPAID_WORDS):
        return "%s refused (unpaid)" % action, api("User", 40, "", 402, "Error", "Not paid")
    if action == "OneAccountInfo":
        inner = request.find("user")
        uid = inner.get("id", "") if inner is not None else ""
    elif action == "ReceiveOneAccountInfo":
        uid = (request.findtext("userId") or "").strip()
    else:
        return "%s unknown" % action, api("User", 40, "", 404, "Error", "Unknown action " + action)
    header_id = headers.get("Current-User-Id") or ""
    what = "%s %s" % (action, uid)
    if header_id.upper() != uid.upper():
        return what + " refused (user header differs)", api("User", 40, "", 403, "Error", "Current-User-Id does not match")
    with STORE.lock:
        account = STORE.accounts.get(uid.upper())
    if account is None:
        return what + " not found", api("User", 40, "", 301, "Error", "User not found")
    opening = '<user type=%s typeId=%s action=%s>' % (quoteattr(request.get("type", "")), quoteattr(request.get("typeId", "")), quoteattr(action))
    if action == "OneAccountInfo":
        fields = "".join("<%s>%s</%s>" % (k, escape(str(account[k])), k) for k in
                         ("userName", "password", "screenName", "firstName", "lastName", "emailAddress",
                          "isPrimary", "birthdate", "gender", "streetAddress", "city", "state", "zip", "countryCode")
                         if k in account)
        for optin_id, value in account.get("optins", {}).items():
            fields += '<optin id=%s>%s</optin>' % (quoteattr(optin_id), "yes" if value else "no")
        body = opening + '<user id=%s>%s</user></user>' % (quoteattr(uid), fields)
    else:
        # The account's record as the studio keeps it; nothing on it is bought or verified here.
        fields = "".join("<%s>%s</%s>" % (k, escape(str(account[k])), k) for k in ("locale", "language", "country", "region") if k in account)
        body = opening + '<user id=%s>%s<enabled>true</enabled><verified>false</verified></user></user>' % (quoteattr(uid), fields)
    return what + " found", api("User", 40, body)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--port-file")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    sys.stdout.write("[bdlive] stand-in for the studio's BD-Live services on 127.0.0.1:%d\n" % port)
    sys.stdout.flush()
    if args.port_file:
        with open(args.port_file + ".tmp", "w") as f:
            f.write("%d\n" % port)
        import os
        os.replace(args.port_file + ".tmp", args.port_file)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
