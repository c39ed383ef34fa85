/*
 * Keeps one in-memory AtomicLong per counter name in a concurrent map and logs the new value
 * through java.util.logging on each increment or decrement. All three time overloads end in the
 * long version, which logs the duration and stores nothing.
 */
package cn.com.veldanex.shared.common.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import org.springframework.stereotype.Component;

/**
 * Keeps each named counter in memory and logs its new value; durations are only logged.
 */
@Component
public class ApplicationActivityLoggerImpl implements ApplicationActivityLogger {

	private static Logger logger = Logger.getLogger(ApplicationActivityLoggerImpl.class.getName());

	private ConcurrentMap<String, AtomicLong> counters = new ConcurrentHashMap<String, AtomicLong>();

	@Override
	public void increment(String name) {
		// computeIfAbsent creates a zero counter on first use, so a name's first increment logs 1
		// and a first decrement logs -1; the create-and-update is atomic per name, so concurrent
		// callers don't lose counts.
		logger.info("Counter " + name + ": " + counters.computeIfAbsent(name, key -> new AtomicLong()).incrementAndGet());
	}

	@Override
	public void decrement(String name) {
		logger.info("Counter " + name + ": " + counters.computeIfAbsent(name, key -> new AtomicLong()).decrementAndGet());
	}

	@Override
	public void time(String name, int time) {
		time(name, (long) time);
	}

	@Override
	public void time(String name, long time) {
		logger.info("Time " + name + ": " + time);
	}

	@Override
	public void time(String name, long start, long stop) {
		// The duration is stop minus start, e.g. 1000 and 1250 log "Time search: 250"; swapped
		// arguments log a negative value.
		time(name, stop - start);
	}
}
