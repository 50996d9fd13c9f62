/*
 * Two identity string helpers and two module factories: one asks the settings' history manager for
 * a panel on the track and returns its device, and the other wraps an unconnected device in a
 * detached window.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.Settings;

public final class ZeroToken {
    public static String text(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static ViewableModule decode(AudioTrack track, String name, String title) {
        return Settings.getInstance().historyManager.createPanel(name, null, track, ClipKind.DEFAULT).device;
    }

    public static ViewableModule createFallback(Playback node, String name, Object style) {
        return new DetachedElementWindow(new UnconnectedDevice(ClipKind.DEFAULT, name, name), (Playback) node, name, null);
    }
}
