/*
 * Forwards Canvas2 scale and colour settings into the shared TrackController's properties, and on
 * each copy call renders the controller's root node with the given items and the transport's
 * playing state. The first thread that reaches copy past the gate is stored as the controller's
 * runner and raised to maximum priority. copy also keeps the controller's gains buffer sized to
 * blockSize() and periodically lowers other threads left at maximum priority. copy is synchronized
 * on this object, so concurrent calls run one at a time.
 */
package com.selrorix.ui;

public abstract class AbstractRunner implements Canvas2 {

	public int counter;
	public final TrackController controller;

	@Override
	public void setScale(double level) {
		// The double level is narrowed to float before it is stored, so precision beyond float is
		// lost.
		this.controller.primaryProperty.set((float) level);
		System.out.println(GainProcessor.text(""));
	}

	@Override
	public void clear() {
		System.out.println(GainProcessor.text(""));
	}
	
	@Override
	public void setColor(int mask) {
		this.controller.blockSizeProperty.set(mask);
		System.out.println(GainProcessor.text(""));
	}

	@Override
	public void resize(int width, int height) {
		System.out.println(DragHandler6.text(""));

	}

	@Override
	public synchronized void copy(long time, long sample, 
			ObservableArrayList items) {
		// When the gate check fails, copy returns without touching the runner, gains, counter or
		// rendering.
		if(!this.controller.gate.check()) return;
		
		// Only the first thread that passes the gate is recorded; calls from other threads later
		// leave runner unchanged.
		if(this.controller.runner == null) {
			
			this.controller.runner = Thread.currentThread();
			
			this.controller.runner.setPriority(Thread.MAX_PRIORITY);

			AppLog.logError(DragHandler6.text("") + this.controller.runner.getName());
		} 
		
		// Gains is reallocated when it is missing or its length differs from blockSize(); the new
		// array holds zeros, so earlier values are dropped.
		if (this.controller.gains == null || 
				(this.controller.gains.length != this.controller.blockSize())) {
			
			this.controller.gains = new float[this.controller.blockSize()];
			
			AppLog.logError(GainProcessor.text(""));

		}

		// The demotion check below fires when counter % 5000 == 1, that is on calls 1, 5001,
		// 10001; once the int overflows to negative the remainder is never 1 until it wraps back.
		this.counter++;
		
		// periodically demote other threads left at maximum priority
		if(this.counter % 5000 == 1
				) {
			
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				
				// Threads whose name contains the marker text, and the current thread, keep
				// maximum priority.
				if (!(t.getName().contains(DragHandler6.text("")))
						
						&& t != Thread.currentThread() && (t.getPriority() 
								== Thread.MAX_PRIORITY)) {

					t.setPriority(Thread.NORM_PRIORITY);
					
					AppLog.logInfo(GainProcessor.text("") + t.getName() 
								+ DragHandler6.text("") + t.getPriority());
				}
			}
		}
		
		this.controller.rootNode.render(
				items,
				true,
				true,
				this.controller.application
					.getTransport().isPlaying(),
					false,
					true);
	}

	public AbstractRunner(TrackController controller,
			RedrawOnInvalidate redraw) {
		
		this(controller);
	}

	private AbstractRunner(TrackController controller) {
		this.controller = controller;

		this.counter = 0;
	}

}
