/*
 * Shows a StudioSettings as its title property for display. Converting text back always yields
 * null, so the converter only works in one direction.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class EntryLabelConverter extends StringConverter<StudioSettings> {

	public final TableCellFactory factory;

	public EntryLabelConverter(TableCellFactory f) {
		this.factory = f;
	}

	/**
	 * Ignores its input and returns null, so fromString never produces a model.
	 */
	public StudioSettings parse (String s) {
    	return null;
	}

    public String label(StudioSettings model) {
        String key = (String) model.title.get();
        return key;
    }

	@Override
	public StudioSettings fromString(String v) {
		StudioSettings settings = parse(v);
		return settings;	
	}

	@Override
	public String toString(StudioSettings object) {
		String value = label(object);
		return value;
	}
}
