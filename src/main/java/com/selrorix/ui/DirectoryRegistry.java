/*
 * Hands out one DeferredFile per name under a directory, creating and caching it on first request
 * so later lookups with that name return the same instance.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class DirectoryRegistry {
	private File directory;
	private Map cache;

	public DeferredFile getFile(String name) {
		DeferredFile file = null;
		if ((file = (DeferredFile) cache.get(name)) == null) {
			cache.put(name, file = new DeferredFile(this, name, null));
		}
		return file;
	}

	public DeferredFile getFile(String name, Scaler track) {
		DeferredFile file = null;
		if ((file = (DeferredFile) cache.get(name)) == null) {
			cache.put(name, file = new DeferredFile(this, name, null));
		}
		return file;
	}

	public DirectoryRegistry(File directory) {
		this.cache = new HashMap();
		this.directory = directory;
	}

	/**
	 * Exposes the private directory field through a static accessor; the class has no instance
	 * getter for it.
	 */
	public static File directoryOf(DirectoryRegistry directoryRegistry) {
		return directoryRegistry.directory;
	}
	
	public abstract void onFileRequested(DeferredFile file);
}
