package cn.com.veldanex.shared.common.logging;

/**
 * Named counters and durations. The int and long time overloads take an already measured duration;
 * the three-argument one takes the start and stop values and records the difference.
 */
public interface ApplicationActivityLogger {
	/**
	 * This method is used to increment the named counter.
	 *
	 * @param name Name of the counter
	 */
	public void increment(String name);

	/**
	 * This method is used to decrement the named counter.
	 *
	 * @param name Name of the counter
	 */
	public void decrement(String name);

	/**
	 * This method is used to record the time taken by the activity
	 *
	 * @param name Name of the counter
	 * @param time
	 */
	public void time(String name, int time);

	/**
	 * This method is used to record the time taken by the activity
	 *
	 * @param name Name of the counter
	 * @param time
	 */
	public void time(String name, long time);

	/**
	 * This method is used to record the time taken by an activity. Takes the start and
	 * end of the activity and calculates the time taken.
	 * 
	 * @param name
	 * @param start
	 * @param stop
	 */
	public void time(String name, long start, long stop);
}
