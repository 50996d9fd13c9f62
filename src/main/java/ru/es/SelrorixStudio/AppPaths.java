package ru.es.SelrorixStudio;

import java.io.File;

public final class AppPaths {
	public static final File homeDir = new File(System.getProperty("user.home"));
	public static final File dataDir = homeDir;
	public static final File projectDir = homeDir;
	public static final File directory = homeDir;
	public static final File defaultDir = homeDir;
	public static final File ROOT = dataDir;
	public static final File DEFAULT = dataDir;
}
