/*
 * Copies a URL's content into a file under a synchronized running flag, which a timeout or another
 * caller can clear to stop the copy between reads. Each call resets and then accumulates read
 * time, write time and byte counters, reports each read to the progress listener, and returns
 * whether it finished without being cancelled.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class FileDownloader {

	private ProgressListener listener;

	private boolean running;

	private long writeTimeMs;

	private long readTimeMs;

	private long bytesRead;


	private Timer timeoutTimer;

	private long timeoutMs;


	public FileDownloader() {
		// setListener ignores null, so from here on the listener is never null.
		setListener(new NullProgressListener());

	}

	public void setListener(ProgressListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public boolean downloadFile(String url, File out) throws IOException {
		// Uses a 131072-byte buffer (32 * 4096).
		return downloadWithBuffer(url, out, 32 * 4096);
	}

	/**
	 * Does nothing unless a timer is set; the scheduled task is given this downloader.
	 */
	private void scheduleTimeout() {
		if(timeoutTimer == null) {
			return;
		}
		ReportTimerTask task = new ReportTimerTask(this);

		timeoutTimer.schedule(task, timeoutMs);
	}

	private void onTimeout() {
		final String message = "DOWNLOAD TIMEOUT EXPIRED!";

		System.out.println(message);

		TraceLog.log(message, 300);

		// Only clears the flag: a read already blocked inside the loop finishes before the loop
		// sees the change.
		cancelDownload();
	}
	public boolean downloadWithBuffer(String url, File out, int bufferSize) throws IOException {
		
		TraceLog.log(new StringBuffer().append("FileDownloader downloading url ").append(url).append(" to file ").append(out.getAbsolutePath()).toString(), 400);

		URL u = new URL(url);
		u.openConnection();

		File dest = out.getAbsoluteFile();
		File parent = dest.getParentFile();
		// Parent directories are created before the timeout starts, and the timeout also covers
		// opening the stream.
		parent.mkdirs();

		scheduleTimeout();

		long conTime = System.currentTimeMillis();
		InputStream in = u.openStream();
		long openTime1 = System.currentTimeMillis() - conTime;

		FileOutputStream fout;
		try {
			// If the file cannot be opened, the input stream is closed before the exception
			// propagates.
			fout = new FileOutputStream(out);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		byte[] bytes = new byte[bufferSize];
		int read;
		read = 0;
		readTimeMs = 0;
		writeTimeMs = 0;
		bytesRead = 0;
		
		
		// Counters and the flag are reset on each call, so the totals describe only this download.
		resumeDownload();
		try {
			while ((read != -1) && isDownloading()) {
				conTime = System.currentTimeMillis();
				read = in.read(bytes);
				long readTime = System.currentTimeMillis() - conTime;
				bytesRead += read;
				readTimeMs += readTime;

				if (listener != null) {
					// The listener also receives the final -1 from end of stream before the loop
					// exits.
					listener.onProgress(read);
				}

				if (read == -1) {
					continue;
				}
				
				conTime = System.currentTimeMillis();

				fout.write(bytes, 0, read);

				long writeTime = System.currentTimeMillis() - conTime;
				writeTimeMs += writeTime;
			}
			
			if(timeoutTimer != null) {
				System.out.println("CANCEL TIMER.");
				System.out.println("continueDownloading = " + running);
				timeoutTimer.cancel();
			}
		} finally {
			conTime = System.currentTimeMillis();
			// Both streams are closed even when a read or write throws, and the closing time is
			// added to writeTimeMs.
			fout.close();
			in.close();

			long closeTime = System.currentTimeMillis() - conTime;
			writeTimeMs += closeTime;
		}

		// True when the loop ended at end of stream; false when the flag was cleared first.
		return isDownloading();
	}

	public synchronized void resumeDownload() {
		running = true;
	}

	public synchronized void cancelDownload() {
		running = false;
	}

	public synchronized boolean isDownloading() {
		return running;
	}
	
	/**
	 * Package-level entry point that runs the private timeout handler on the given downloader.
	 */
	static void handleTimeout(FileDownloader downloader) {
		downloader.onTimeout();
	}
}
