#!/usr/bin/env python3
"""Stand-in for the second-screen device (the phone or tablet app) that the disc's sidecar link
reaches, for runs on this host.

The disc's menu application (com.lormevio.bluray.sidecar.client.SidecarPluginMessageQueue)
connects out to the device at 127.0.0.1:47710 and tries again every 2 s; they speak lines of
tab-separated UTF-8 fields (the protocol is described in that class). This stand-in listens
there, prints each line the disc sends as "[sidecar] <- FIELDS" (fields joined by tabs), sends
the lines of its script as "[sidecar] -> FIELDS", and answers the disc's commands as the app
would: "COMMAND seq name ..." gets "RESPONSE seq ok" with data "name done".

Several discs may play on this machine at once and the port is fixed in the disc: the stand-in
waits while another run holds the port, and serves only the disc of its own run, the one whose
player process descends from --owner (a link from any other disc is held open and ignored, so
that disc waits quietly until its own device gets the port).

Script (--script FILE), one line each, fields separated by spaces (shell-style quotes group):
  T FIELD...        send the line T seconds after the anchor (the disc's first link, or the
                    last "after" line)
  after FIELD...    wait until the disc sends a line that begins with these fields; it becomes
                    the anchor
  # ...             a comment

  python3 device.py --owner PID [--script FILE] [--ready-file FILE] [--wait SECONDS]
"""
import argparse
import os
import shlex
import socket
import sys
import threading
import time

HOST = "127.0.0.1"
PORT = 47710


def log(text):
    sys.stdout.write("[sidecar] " + text + "\n")
    sys.stdout.flush()


def escape(field):
    return (field.replace("\\", "\\\\").replace("\t", "\\t")
            .replace("\r", "\\r").replace("\n", "\\n"))


def unescape(field):
    out, i = [], 0
    while i < len(field):
        c = field[i]
        if c == "\\" and i + 1 < len(field):
            i += 1
            c = {"t": "\t", "r": "\r", "n": "\n"}.get(field[i], field[i])
        out.append(c)
        i += 1
    return "".join(out)


def socket_owner(local_port, remote_port):
    """The pid of the process holding the TCP socket 127.0.0.1:local_port ->
    127.0.0.1:remote_port, or None."""
    inode = None
    # a Java socket is an IPv6 one, its address 127.0.0.1 mapped to ::ffff:127.0.0.1
    for table, host in (("/proc/net/tcp", "0100007F"),
                        ("/proc/net/tcp6", "0000000000000000FFFF00000100007F")):
        want = ("%s:%04X" % (host, local_port), "%s:%04X" % (host, remote_port))
        with open(table) as rows:
            for row in rows.readlines()[1:]:
                cols = row.split()
                if (cols[1], cols[2]) == want:
                    inode = cols[9]
        if inode is not None:
            break
    if inode is None:
        return None
    target = "socket:[%s]" % inode
    for pid in os.listdir("/proc"):
        if not pid.isdigit():
            continue
        try:
            for fd in os.listdir("/proc/%s/fd" % pid):
                if os.readlink("/proc/%s/fd/%s" % (pid, fd)) == target:
                    return int(pid)
        except OSError:
            continue
    return None


def descends_from(pid, ancestor):
    while pid and pid > 1:
        if pid == ancestor:
            return True
        try:
            with open("/proc/%d/stat" % pid) as stat:
                pid = int(stat.read().rsplit(")", 1)[1].split()[1])
        except (OSError, ValueError, IndexError):
            return False
    return False


class Device:
    def __init__(self, script):
        self.script = script
        self.lock = threading.Condition()
        self.link = None          # the own disc's connection
        self.received = []        # lines (field lists) from the own disc, in order
        self.sequence = 0

    def send(self, fields):
        with self.lock:
            link = self.link
        if link is None:
            log("no disc linked, not sent: " + "\t".join(fields))
            return
        try:
            # logged first, so the line stands before the disc's answer to it in the run's log
            log("-> " + "\t".join(fields))
            link.sendall(("\t".join(escape(f) for f in fields) + "\n").encode("utf-8"))
        except OSError as e:
            log("send failed: %s" % e)

    def serve(self, conn, own, owner):
        if not own:
            # another disc's link: keep it open, read and drop what it sends
            log("a link from another run's disc (pid %s), held and ignored" % owner)
            try:
                while conn.recv(4096):
                    pass
            except OSError:
                pass
            conn.close()
            return
        with self.lock:
            self.link = conn
            self.lock.notify_all()
        log("disc linked")
        buf = b""
        try:
            while True:
                data = conn.recv(4096)
                if not data:
                    break
                buf += data
                while b"\n" in buf:
                    raw, buf = buf.split(b"\n", 1)
                    text = raw.decode("utf-8").rstrip("\r")
                    if text:
                        self.line([unescape(f) for f in text.split("\t")])
        except OSError:
            pass
        with self.lock:
            if self.link is conn:
                self.link = None
        conn.close()
        log("disc link closed")

    def line(self, fields):
        log("<- " + "\t".join(fields))
        with self.lock:
            self.received.append(fields)
            self.lock.notify_all()
        if fields[0] == "COMMAND" and len(fields) >= 3:
            # the app carries out the disc's command and says so
            self.send(["RESPONSE", fields[1], "ok", fields[2] + " done"])

    def run_script(self):
        with self.lock:
            while self.link is None:
                self.lock.wait()
        anchor = time.time()
        seen = 0
        for fields in self.script:
            if fields[0] == "after":
                want = fields[1:]
                with self.lock:
                    while True:
                        match = [i for i in range(seen, len(self.received))
                                 if self.received[i][:len(want)] == want]
                        if match:
                            seen = match[0] + 1
                            break
                        self.lock.wait()
                anchor = time.time()
                continue
            delay = anchor + float(fields[0]) - time.time()
            if delay > 0:
                time.sleep(delay)
            self.send(fields[1:])


def read_script(path):
    lines = []
    if path:
        with open(path, encoding="utf-8") as f:
            for row in f:
                row = row.strip()
                if row and not row.startswith("#"):
                    lines.append(shlex.split(row))
    return lines


def listen(wait):
    """The device's port, waiting while another run holds it."""
    start = time.time()
    told = False
    while True:
        server = socket.socket()
        server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
        try:
            server.bind((HOST, PORT))
            server.listen(8)
            return server
        except OSError:
            server.close()
            if time.time() - start > wait:
                raise
            if not told:
                log("port %d busy (another run's device), waiting" % PORT)
                told = True
            time.sleep(0.5)


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--owner", type=int, required=True,
                        help="serve only the disc whose player descends from this pid")
    parser.add_argument("--script")
    parser.add_argument("--ready-file")
    parser.add_argument("--wait", type=float, default=600)
    args = parser.parse_args()

    device = Device(read_script(args.script))
    server = listen(args.wait)
    log("listening on %s:%d" % (HOST, PORT))
    if args.ready_file:
        with open(args.ready_file, "w") as f:
            f.write("%d\n" % PORT)
    script = threading.Thread(target=device.run_script, daemon=True)
    script.start()
    while True:
        conn, peer = server.accept()
        owner = socket_owner(peer[1], PORT)
        own = owner is not None and descends_from(owner, args.owner)
        threading.Thread(target=device.serve, args=(conn, own, owner), daemon=True).start()


if __name__ == "__main__":
    try:
        main()
    except KeyboardInterrupt:
        pass
