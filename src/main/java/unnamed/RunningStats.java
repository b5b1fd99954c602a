/*
 * Tracks the last sample and an incremental integer mean, plus the minimum and maximum, without
 * storing samples; getMean returns 0 before any sample.
 */
package unnamed;

public class RunningStats {

	private int count = 0;

	private long last;
	private long runningMean;
	private long mean;

	private long min;
	private long max;

	public void addSample(long sample) {
		count += 1;

		if (count == 1) {
			mean = sample;
			runningMean = mean;
			min = sample;
			max = sample;
			last = sample;
		} else {
			// Integer division truncates each step: mean 10, sample 13 and count 2 give 10 + 3/2 =
			// 11, not 11.5.
			mean = runningMean + ((sample - runningMean) / count);
			runningMean = mean;

			min = Math.min(min, sample);
			max = Math.max(max, sample);
			last = sample;
		}
	}

	public long getLast() {
		return last;
	}

	public long getMean() {
		return (count > 0) ? mean : 0;
	}
}
