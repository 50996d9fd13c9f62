/*
 * Static I/O helpers: render a throwable's stack trace as text, add a directory to the native
 * library search path through reflection, read a classpath resource fully into a string, and turn
 * Serializable objects into Base64 strings and back. The two Base64 methods form a pair: the
 * string serializeToBase64 produces is the input deserializeFromBase64 expects. Both return an
 * empty Optional on I/O or class-resolution failure rather than throwing a checked exception.
 */
package com.selrorix.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.Optional;

public final class IoUtils {    
	/**
	 * Prints the trace into an in-memory writer and returns the buffered text.
	 */
	public static String stackTraceToString(final Throwable t) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw, true);
		t.printStackTrace(pw);
		return sw.getBuffer().toString();
	}

	// Adds a directory to the native library search path by patching
	// the class loader's path list through reflection and updating the
	// corresponding system property.
	public static void addLibraryPath(final String pathToAdd)
			throws IOException {
		AppLog.logError(CellLayout.decode(""));
		try {
			final Field usrPathsField = ClassLoader.class
					.getDeclaredField(StringDecoder.decode(""));
			usrPathsField.setAccessible(true);

			// The field is read with a null receiver, which works only because it is static.
			final String[] usrPathList = (String[]) usrPathsField.get(null);

			// Don't add if present.
			for (int i = 0; i < usrPathList.length; i++) {
				if (pathToAdd.equals(usrPathList[i])) {
					return;
				}
			}
			// Add to the list.
			final String[] newPathList = new String[usrPathList.length + 1];
			System.arraycopy(usrPathList, 0, newPathList, 0, usrPathList.length);
			newPathList[usrPathList.length] = pathToAdd;
			// Arrays can't grow, so a copy one element longer replaces the field; two existing
			// entries become three, with pathToAdd last.
			usrPathsField.set(null, newPathList);

			// Update the library path property.
			final StringBuilder pathBuilder = new StringBuilder().append(System
					.getProperty(StringDecoder.decode("")));
			// The property becomes its previous value, then the platform path separator, then the
			// new directory.
			pathBuilder.append(File.pathSeparator);
			pathBuilder.append(pathToAdd);
			System.setProperty(CellLayout.decode(""), pathBuilder.toString());

		} catch (final IllegalAccessException e) {
			throw new IOException(CellLayout.decode(""));
		} catch (final NoSuchFieldException e) {
			throw new IOException(StringDecoder.decode(""));
		}
	}

	public static String readResource(Class cls, String path) throws IOException {
		String retVal;
		int n;
		// The loop reads 1024-char chunks until read returns -1 and appends exactly n chars each
		// pass; its body is empty because the append sits in the for update.
		final char[] buf = new char[1024];
		
		StringBuilder sb = new StringBuilder();
		// The reader, and the resource stream under it, is closed when the block exits, even if a
		// read throws.
		try (final Reader r = new InputStreamReader(
				cls.getResourceAsStream(path), CellLayout.decode(""))) {
			for(;
				(n = r.read(buf, 0, buf.length)) >= 0;
				sb.append(buf, 0, n));
			retVal = sb.toString();
		}
		return retVal;
	}

	public static Optional serializeToBase64(Serializable o) {
		Optional retVal;
	    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
	        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
	            oos.writeObject(o);
	            retVal = Optional.of(Base64.getEncoder().encodeToString(baos.toByteArray()));
	        } 
	    } catch (IOException e) {
	    	// On failure the trace is printed and an empty Optional is returned, so callers must
	    	// check presence rather than catch.
	    	retVal = Optional.empty();
	    	e.printStackTrace();
	    }
		return retVal;
	}
	
	public static Optional deserializeFromBase64(String base64) {
		Optional retVal;
		// Decoding happens outside the try, so malformed Base64 comes out as
		// IllegalArgumentException from the decoder instead of an empty Optional.
		byte[] data = Base64.getDecoder().decode(base64);
	    try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
	    	// A class that can't be resolved at runtime lands in the catch below and gives an
	    	// empty Optional.
	    	retVal = Optional.of((Serializable)ois.readObject());
		} catch (IOException | ClassNotFoundException e) {
			retVal = Optional.empty();
			e.printStackTrace();
		}
	    return retVal;
	}	
}
