/*
 * Exposes the host module's plugin chunk as named byte data: nothing is returned in PARAMETERS
 * mode, and setBytes stores the array it is given.
 */
package ru.dalravik;

import com.selrorix.ui.NamedData;

final class PluginStateData extends NamedData {
	@Override
	public byte[] getBytes() {
		if (owner.mode == ProcessingMode.PARAMETERS) {
			return null;
		} else {
			return owner.stateChunk;
		}
	}

	@Override
	public void setBytes(byte bytes[]) {
		owner.stateChunk = bytes;
	}

	final VstHostModule owner;

	PluginStateData(VstHostModule owner, String fileName) {
		super(fileName);
		this.owner = owner;
	}
}
