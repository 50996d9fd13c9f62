/*
 * Moves objects from the pool's shared queue into its local queue, resetting each one first and
 * skipping null polls. When the local queue refuses an item, the offer is retried under a lock on
 * that queue. If it is refused again, local capacity doubles (64 becomes 128), is logged, and the
 * queue is resized before the final offer.
 */
package com.selrorix.ui;

public final class QueueDrainer extends RunnableTask {

	public final ObjectPool queue;
	public final String label;
	
	public QueueDrainer(ObjectPool queue, String label) {
		this.queue = queue;
		this.label = label;
	}
	
	@Override
	public void execute() throws Exception {
		int count = 0;
		while(!queue.sharedPool.isEmpty()) {
			Object item = queue.sharedPool.poll();
			if(item != null) {
				queue.reset(item);
				count++;
				if(!queue.localPool.offer(item))
					synchronized(queue.localPool) {
						if(!queue.localPool.offer(item)) {
							queue.localCapacity *= 2;
							AppLog.logError(label + WrappedValue.text("") + queue.localCapacity);
							ObjectPool.resizeLocalPool(queue, queue.localCapacity);
							queue.localPool.offer(item);
						}
					}
			}
		}
	}
}
