package com.lormevio.bluray.sidecar.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormevio.bluray.sidecar.InteractiveTitleConfig;
import com.lormevio.bluray.sidecar.SidecarCommand;
import com.lormevio.bluray.sidecar.SidecarResponse;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.tv.xlet.XletContext;

import org.junit.Test;

import unnamed.Messenger;

/**
 * The sidecar plugin's commands and responses, run through its own entries in the plain JVM: on
 * the disc nothing sends a command to the device nor answers one of its commands (the menus'
 * handleCommand does nothing). The plugin links over its real connection to the second-screen
 * device stand-in (stubs/sidecar/device.py, which answers the disc's commands) and calls its
 * client on an xlet's message thread (Messenger).
 */
public class SidecarLinkTest
{
    /** The message thread of an xlet. */
    static class Loop extends Messenger
    {
        public void start() {}

        public void onInterrupted() {}

        public void onSuspend() {}

        public void onResume() {}
    }

    /** The application: records what the plugin calls and answers the commands it gets. */
    static class Client implements SidecarClient
    {
        final List events = new ArrayList();
        SidecarPluginMessageQueue plugin;
        SidecarCommand answered;
        SidecarResponse answer;

        synchronized void add(String event)
        {
            events.add(event + (Thread.currentThread().getName().equals(Loop.class.getName()) ? "" : "@elsewhere"));
            notifyAll();
        }

        synchronized void await(String event) throws InterruptedException
        {
            long end = System.currentTimeMillis() + 20000;
            while (!events.contains(event) && System.currentTimeMillis() < end)
                wait(200);
            assertTrue(event + " not in " + events, events.contains(event));
        }

        public void commandReceived(SidecarCommand command)
        {
            add("command " + command.getName());
            // answered once; a second answer to the same command must not go out
            plugin.sendResponse(command, new SidecarResponse(true, "reset"));
            plugin.sendResponse(command, new SidecarResponse(true, "again"));
        }

        public void responseReceived(SidecarCommand command, SidecarResponse response)
        {
            answered = command;
            answer = response;
            add("response " + command.getName());
        }

        public void connectionAdded(String id) { add("connected"); }

        public void connectionRemoved(String id) {}

        public InteractiveTitleConfig[] getInteractiveTitleConfigs()
        {
            return new InteractiveTitleConfig[] {new InteractiveTitleConfig(1), new InteractiveTitleConfig(9)};
        }

        public long[] getChapterMarks(int playlistId) { return null; }

        public String getCapabilities() { return "sidecar"; }

        public String getMenuLanguage() { return "English"; }

        public String getPlaylistType(int playlistId) { return ""; }

        public void execute(String command) {}

        public void onStopDisc(int titleId) {}

        public void onTopMenuPressed() {}

        public void onUserOpBlocked(int uop) {}

        public void keyPressed(KeyEvent e) {}

        public void keyReleased(KeyEvent e) {}

        public void keyTyped(KeyEvent e) {}
    }

    /** What the device printed, a line each. */
    private final List device = new ArrayList();

    private synchronized boolean deviceHas(String line)
    {
        return device.contains("[sidecar] <- " + line);
    }

    private synchronized void awaitDevice(String line) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 20000;
        while (!deviceHas(line) && System.currentTimeMillis() < end)
            wait(200);
        assertTrue(line + " not in " + device, deviceHas(line));
    }

    private Process startDevice(File dir) throws Exception
    {
        dir.mkdirs();
        File script = new File(dir, "device.txt");
        FileWriter w = new FileWriter(script);
        w.write("after HELLO\n0 COMMAND 7 resetScreensaver\n0 COMMAND 8 startTrivia\n0 RESPONSE 99 ok stray\n");
        w.close();
        File ready = new File(dir, "device.ready");
        ready.delete();
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        ProcessBuilder pb = new ProcessBuilder(new String[] {"python3", "-u", "stubs/sidecar/device.py", "--owner", pid,
            "--script", script.getPath(), "--ready-file", ready.getPath()});
        pb.redirectErrorStream(true);
        final Process p = pb.start();
        Thread reader = new Thread("device output")
        {
            public void run()
            {
                try
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = in.readLine()) != null)
                        synchronized (SidecarLinkTest.this)
                        {
                            device.add(line);
                            SidecarLinkTest.this.notifyAll();
                        }
                }
                catch (Exception e)
                {
                    // the device was stopped
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        // the port is fixed: another run on this machine may hold it for a while
        for (int i = 0; i < 1800 && ready.length() == 0; i++)
            Thread.sleep(100);
        assertTrue("the device got no port: " + device, ready.length() > 0);
        return p;
    }

    @Test
    public void commandsAndResponsesArePairedBySequenceAndAnsweredOnce() throws Exception
    {
        Process p = startDevice(new File("target/test-runs/sidecar-link").getAbsoluteFile());
        Loop loop = new Loop();
        XletContext context = new XletContext()
        {
            public void notifyDestroyed() {}

            public void notifyPaused() {}

            public void resumeRequest() {}

            public Object getXletProperty(String key)
            {
                return key.equals("dvb.org.id") ? "7fff5553" : key.equals("dvb.app.id") ? "4001" : null;
            }
        };
        loop.initXlet(context);
        loop.startXlet();
        Client client = new Client();
        SidecarPluginMessageQueue plugin = new SidecarPluginMessageQueue(context, client, loop);
        client.plugin = plugin;
        try
        {
            // without a device the command is dropped, not kept waiting
            plugin.sendCommand(new SidecarCommand("dropped", null));
            plugin.registerCommandHandler("resetScreensaver");
            plugin.registerClient();
            client.await("connected");
            awaitDevice("HELLO\t7fff5553/4001\tsidecar\tEnglish\t1,9");

            // the device's command to a registered name reaches the client, whose answer goes
            // back under the device's sequence number, once; another name is answered as failed;
            // an answer to nothing the disc sent is an error
            client.await("command resetScreensaver");
            awaitDevice("RESPONSE\t7\tok\treset");
            awaitDevice("RESPONSE\t8\tfailed\tno handler for startTrivia");
            awaitDevice("ERROR\tRESPONSE\tno command 99 waits for an answer");

            // the disc's command goes out with the next sequence number; the device's answer
            // comes back to the client with the command it answers
            SidecarCommand extras = new SidecarCommand("showExtras", new String[] {"3"});
            plugin.sendCommand(extras);
            awaitDevice("COMMAND\t2\tshowExtras\t3");
            client.await("response showExtras");
            assertSame(extras, client.answered);
            assertTrue(client.answer.isSuccess());
            assertEquals("showExtras done", client.answer.getData());

            // a command that did not come from the device is not answered
            plugin.sendResponse(new SidecarCommand("resetScreensaver", null), new SidecarResponse(true, "x"));
            plugin.sendCommand(new SidecarCommand("last", null));
            awaitDevice("COMMAND\t3\tlast");
            synchronized (this)
            {
                int responses = 0;
                for (int i = 0; i < device.size(); i++)
                    if (((String) device.get(i)).startsWith("[sidecar] <- RESPONSE"))
                        responses++;
                assertEquals(device.toString(), 2, responses);
            }
            assertTrue(client.events.toString(), !client.events.toString().contains("@elsewhere"));
        }
        finally
        {
            plugin.close();
            p.destroy();
            loop.destroyXlet(true);
        }
    }
}
