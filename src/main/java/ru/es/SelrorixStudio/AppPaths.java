/*
 * Sets up a window's folders and preset libraries: eight project-script CommandSets (four under a
 * factory folder, four under a user folder), two plugin sets and three FileEntry roots, all under
 * dataDir. The constructor builds them all and loads the roots, so an instance is ready as soon as
 * it is made. InitStep's first step makes one and stores it as statusBar and sessionExport.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.CommandSet;
import com.selrorix.ui.FileEntry;
import com.selrorix.ui.ScriptType;

import java.io.File;

import app.StudioApp;

public final class AppPaths {
	public static final File homeDir = new File(System.getProperty("user.home"));
	/**
	 * Every other static folder is the same File as homeDir, which is read from the user.home
	 * system property.
	 */
	public static final File dataDir = homeDir;
	public static final File projectDir = homeDir;
	public static final File directory = homeDir;
	public static final File defaultDir = homeDir;
	public static final File ROOT = dataDir;
	public static final File DEFAULT = dataDir;

	// the preset libraries of a window: factory presets (left) and user presets (right) by kind
	public final CommandSet notesLeft, velocityLeft, controlLeft, otherLeft;
	public final CommandSet notesRight, velocityRight, controlRight, otherRight;
	/**
	 * These alias the sets assigned with them in order: first to fourth are the left, factory
	 * sets, and fifth to eighth the right, user sets.
	 */
	public final CommandSet first, second, third, fourth, fifth, sixth, seventh, eighth;
	public final CommandSet files, library;
	// where a pattern is stored as a user preset and as a factory preset
	public final CommandSet noteSink, sink;
	public final FileEntry libraryRoot, samplesRoot, userRoot;

	public AppPaths() {
		File factory = new File(dataDir, StudioApp.text(""));
		File user = new File(dataDir, StudioApp.text(""));
		notesLeft = first = new CommandSet(StudioApp.text(""), new File(factory, StudioApp.text("")), ScriptType.PROJECT);
		velocityLeft = second = new CommandSet(StudioApp.text(""), new File(factory, StudioApp.text("")), ScriptType.PROJECT);
		controlLeft = third = new CommandSet(StudioApp.text(""), new File(factory, StudioApp.text("")), ScriptType.PROJECT);
		otherLeft = fourth = new CommandSet(StudioApp.text(""), new File(factory, StudioApp.text("")), ScriptType.PROJECT);
		notesRight = fifth = new CommandSet(StudioApp.text(""), new File(user, StudioApp.text("")), ScriptType.PROJECT);
		velocityRight = sixth = new CommandSet(StudioApp.text(""), new File(user, StudioApp.text("")), ScriptType.PROJECT);
		controlRight = seventh = new CommandSet(StudioApp.text(""), new File(user, StudioApp.text("")), ScriptType.PROJECT);
		otherRight = eighth = new CommandSet(StudioApp.text(""), new File(user, StudioApp.text("")), ScriptType.PROJECT);
		// These are not new sets but the same objects as notesRight and notesLeft, so anything
		// stored through them lands in those libraries.
		noteSink = notesRight;
		sink = notesLeft;
		files = new CommandSet(StudioApp.text(""), new File(dataDir, StudioApp.text("")), ScriptType.PLUGIN);
		library = new CommandSet(StudioApp.text(""), new File(dataDir, StudioApp.text("")), ScriptType.PLUGIN);
		// Shares the folder of the library set rather than naming one of its own.
		libraryRoot = new FileEntry(StudioApp.text(""), library.directory, StudioApp.text(""));
		samplesRoot = new FileEntry(StudioApp.text(""), new File(dataDir, StudioApp.text("")), StudioApp.text(""));
		userRoot = new FileEntry(StudioApp.text(""), user, StudioApp.text(""));
		// The roots are loaded inside the constructor, after every field has been assigned.
		libraryRoot.load();
		samplesRoot.load();
		userRoot.load();
	}
}
