package ru.dalravik;

import com.selrorix.ui.AudioPlayer;
import com.selrorix.ui.SoundBank;
import com.synthbot.jasiohost.AsioDriver;

import java.util.List;

final class AsioDriverProvider implements SoundBank {
	@Override
	public AudioPlayer openDriver(String name) {
		return AsioDriver.getDriver(name);
	}

	@Override
	public List listDrivers() {
		return AsioDriver.getDriverNames();
	}
}
