/*
 * Combines processing, seeking and enable state with loading from a file and readiness and channel
 * queries.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

public interface AudioSource extends ru.dalravik.Processor, Seekable, Enableable {

	public abstract void load(File f);

	public abstract boolean isReady();

	public abstract List getChannels();

}
