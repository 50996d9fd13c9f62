/*
 * Looks up a player by file name and lists all players.
 */
package com.selrorix.ui;

import java.util.List;

public interface SoundBank {

	AudioPlayer getPlayer(String fileName);

	List getPlayers();

}
