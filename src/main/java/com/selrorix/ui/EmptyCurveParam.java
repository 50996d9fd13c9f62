/*
 * A DeviceModel whose build always returns null, producing no module for any playback.
 */
package com.selrorix.ui;

public final class EmptyCurveParam extends DeviceModel {
public EmptyCurveParam(ClipKind kind, String name, String label) {
super(kind, name, label);
}
@Override
public ViewableModule build(Playback playback) {
return null;
}
}
