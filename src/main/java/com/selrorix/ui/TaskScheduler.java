/*
 * Provides a lazily created shared instance wrapping two thread pools of the same size, derived
 * from the processor count. A scheduled pool runs delayed and fixed-rate tasks, and a fixed pool
 * runs tasks immediately. Scheduling clamps negative delays and periods to zero and returns null
 * instead of a future when submission fails. The class also carries a static string decoder and
 * pass-through string helpers.
 */
package com.selrorix.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {

	//////////////////////////////////////////
	// Public
	//
	private static TaskScheduler instance;

	/**
	 * Synchronized so concurrent first callers create just one instance; the public constructor
	 * still lets others build separate instances.
	 */
	public static synchronized TaskScheduler getInstance() {
		if (instance == null) {
			instance = new TaskScheduler();
		}
		return instance;
	}

	public TaskScheduler() { 
		final int numThreads = MathUtils.maxInt(2, Runtime.getRuntime().availableProcessors() - 1);
		scheduler = new ScheduledThreadPoolExecutor(numThreads,
				new NamedThreadFactory(
						Parameter.decode(""), Thread.NORM_PRIORITY, false));

		// Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
		// past numThreads and extra tasks wait in the queue. The 5-second keep-alive applies only
		// to threads above core size, so it has no effect here.
		executor = new ThreadPoolExecutor(
				numThreads, numThreads, 
				5L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
				new NamedThreadFactory(PatternRegistry.decode(""), Thread.NORM_PRIORITY, false));
		AppLog.logError(Parameter.decode("") + numThreads);
	}
	
	
	public ScheduledFuture scheduleDelayed(final RunnableTask task, final long delayMs) {
		ScheduledFuture retVal = null;
		
		try {				
			long curDelay = delayMs;
			// A negative delay becomes 0, so the task runs as soon as a scheduler thread is free.
			if(curDelay < 0) curDelay = 0;
			retVal = scheduler.schedule(task, curDelay, TimeUnit.MILLISECONDS);	
		} catch(Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}
	
	public ScheduledFuture scheduleRepeating(RunnableTask task, long delayMs, long periodMs) {
		ScheduledFuture retVal = null;
		try {	
			long curPeriod = periodMs;
			if(curPeriod < 0) curPeriod = 0;
			long curDelay = delayMs;
			if(curDelay < 0) curDelay = 0;
			retVal = scheduler.scheduleAtFixedRate(task, curDelay, curPeriod, 
					TimeUnit.MILLISECONDS);	
		} catch(RejectedExecutionException e ) {
			e.printStackTrace();
		}
		return retVal;
	}


	public void execute(RunnableTask task) {
		// Runs on the fixed pool and returns no future, so the caller can't cancel the task or
		// wait for it.
		executor.execute(task);
	}

	public static String decode(final Object ciphBytes) {
		final String ciphertext =(String)ciphBytes;
		final char[] ciphChars = ciphertext.toCharArray();

		final int length = ciphChars.length;
		final char[] textBuilder = new char[length];
		final int key1 = (0b00000010<<3)^0b00000001;
		final int key2 = ((0b00000010^0b00000101)<<3)^0b00000011;
		// Walks from the last char backward, XORing alternately with key2 and then key1; for a
		// four-char input, indexes 3 and 1 use key2 and indexes 2 and 0 use key1.
		for(int i = length-1; i >= 0; ) { 
			textBuilder[i] = (char)(ciphertext.charAt(i--)^key2);
			if (i < 0) break;
			textBuilder[i] = (char)(ciphertext.charAt(i--)^key1);
		}
		return new String(textBuilder);
	}

	//////////////////////////////////////////
	// Internals
	//
	public ScheduledThreadPoolExecutor scheduler;
	private ThreadPoolExecutor executor;

	/**
	 * Returns its argument unchanged, as do text and unmask.
	 */
	public static String getResource(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}

	public static String unmask(String s) {
		return s;
	}
}
