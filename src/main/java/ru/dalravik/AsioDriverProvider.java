/*
 * Gives the player lookup access to ASIO drivers: it lists driver names and opens a driver by name
 * through the jasiohost library.
 */
package ru.dalravik;

import com.selrorix.ui.AudioPlayer;
import com.selrorix.ui.SoundBank;
import com.synthbot.jasiohost.AsioDriver;

import java.util.List;

final class AsioDriverProvider implements SoundBank {
	@Override
	public AudioPlayer getPlayer(String name) {
		return (AudioPlayer) AsioDriver.getDriver(name);
	}

	@Override
	public List getPlayers() {
		return AsioDriver.getDriverNames();
	}
}
