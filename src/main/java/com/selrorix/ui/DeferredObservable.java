/*
 * An invalidation hub with three lists: plain callbacks, JavaFX invalidation listeners, and
 * one-shot actions. Each list is created on its first add. Every fire call runs them in that
 * order. Invalidation of any observable given to the constructor, or a direct call to invalidated,
 * refresh or reset, fires at once. execute either fires or, when deferred is set, hands off to a
 * scheduled ClearTask. The two pending futures guard against scheduling a second task while one is
 * still recorded.
 */
package com.selrorix.ui;

import java.util.EventListener;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class DeferredObservable extends RunnableTask implements Observable, EventListener, InvalidationListener{
	private ObservableArrayList onceActions;
	public ObservableArrayList callbacks;
	public ObservableArrayList listeners;
	
	public ScheduledFuture pendingRefresh;
	public ScheduledFuture pendingLazyRefresh;
	public String label =null;
	public boolean deferred=false;
	/**
	 * Registers itself on each source, so a change in any of them reaches invalidated and then
	 * fire.
	 */
	public DeferredObservable(Observable... observables) {
		for (Observable ob :observables){
			ob.addListener(this);
		}
	}
	
	public DeferredObservable (){
	
	}
	public void addCallback(Runnable r){
		if (callbacks==null) callbacks = new ObservableArrayList ();
		callbacks.add(r);
		if (label!=null){
			AppLog.logError(label+DialogLauncher.decode("")+callbacks.size());
		}
	
	}
	public void removeCallback(Runnable r){
		if (callbacks!=null){
			callbacks.remove(r);
		}
		
	}
	public List runOnceSnapshot;
	@Override
	public void execute() throws Exception {
		// The deferred flag decides whether a run fires now or only books a delayed ClearTask.
		if (deferred){
			scheduleRefresh();
		}else {
			
			fire();
		}
	}
	public void scheduleRefresh(){
		// While pendingRefresh holds a future, further calls schedule nothing, so repeated
		// requests collapse into one task.
		if (this.pendingRefresh==null){
			pendingRefresh=TaskScheduler3.getInstance().schedule(new ClearTask (this), 30L);
		}
	}
	// actions added here run on the next fire and are then removed
	public void runOnce (Runnable r){
		if (onceActions==null){
			onceActions = new ObservableArrayList ();
		}
		onceActions.add(r);
		if (label!=null){
			AppLog.logError(label+ParameterBank.decode("")+onceActions.size());
		}
		
		
	}
	/**
	 * Callbacks run first, then listeners receive this object as the invalidated source, then
	 * one-shot actions run.
	 */
	public void fire (){
		if (label!=null){
			AppLog.logError(label+DialogLauncher.decode("")+callbacks.size()+ParameterBank.decode("")+onceActions.size());
		}
		if (callbacks!=null){
			for (Runnable r: (Iterable<Runnable>)callbacks){
				
					r.run();
				
			}
		}
		if (listeners!=null){
			for (InvalidationListener r: (Iterable<InvalidationListener>)listeners){
				r.invalidated(this);
			}
		}
		if (onceActions!=null){
			// The snapshot list is reused across fires and cleared rather than replaced.
			if (runOnceSnapshot==null){
				runOnceSnapshot = new ObservableArrayList();
			}else{
				runOnceSnapshot.clear();
			}
			for (Runnable r: (Iterable<Runnable>)onceActions){
				
					r.run();
					runOnceSnapshot.add(r);
			
			}
			// Only actions that actually ran are removed. If one throws, the rest stay queued for
			// the next fire.
			onceActions.removeAll(runOnceSnapshot);
		}
	}
	public void scheduleLazyRefresh() {
		
		if (this.pendingLazyRefresh==null){
			// Works like scheduleRefresh, but uses its own future and a DisconnectTask with a
			// longer delay argument.
			this.pendingLazyRefresh=TaskScheduler3.getInstance().schedule(new DisconnectTask (this), 60L);
		}
	}
	@Override
	public void invalidated(Observable observable) {

		fire();
	}
	@Override
	public void addListener(InvalidationListener listener) {
		if (listeners==null){
			listeners = new ObservableArrayList();
		}
		listeners.add(listener);
	}
	@Override
	public void removeListener(InvalidationListener listener) {
		if (listeners!=null){
			listeners.remove(listener);
		}
	}
	public void attach(Runnable r){
		addCallback(r);
	}
	public void detach(Runnable r){
		removeCallback(r);
	}
	/**
	 * Both refresh and reset fire immediately and ignore the deferred flag.
	 */
	public void refresh(){
		fire();
	}
	public void reset(){
		fire();
	}
}
