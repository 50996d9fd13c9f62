/*
 * One-shot flag with an optional action: claim succeeds once until release resets it, and runOnce
 * runs the action only when its claim succeeds.
 */
package com.selrorix.ui;

public final class RunOnceGuard {
	private boolean claimed;
	private Runnable action;
	//////////////////////////////////////////
	// Public
	//
	public RunOnceGuard(Runnable action) {
		claimed=false;
		this.action=action;
	}
	
	/**
	 * With no action, runOnce does nothing; only claim and release apply.
	 */
	public RunOnceGuard() {
		claimed=false;
	}
	
	public boolean claim() {
	    if (claimed) {
	        return false;
	    }
	    claimed = true;
	    return true;
	}
	
	public void release() {
	    claimed = false;
	}
	
	public void runOnce() {
		if(action!=null) {
			if(claim())
				action.run();
		}
	}
}
