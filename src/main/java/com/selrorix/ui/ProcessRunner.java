/*
 * Starts an external process from a command string made of a system property, fixed pieces and the
 * given arguments, and echoes the process output. Both launch methods drain standard output on a
 * new thread and read standard error on the calling thread. They print all lines to System.out, so
 * each call blocks until the process closes its error stream.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ProcessRunner
{

    private static String commandPrefix()
    {
        // The prefix is a system property's value followed by a fixed suffix; if the property is
        // unset, getProperty returns null and the string starts with "null".
        return System.getProperty( DelayLine2.decode( "" ) )
                + ChordVoicingGenerator.decode( "" );
    }

    public static void launch( File dir, File dst ) throws IOException
    {
        StringBuilder command = new StringBuilder().append( commandPrefix() );
        command.append( DelayLine2.decode( "" ) )
                .append( dir.getAbsolutePath() )
                .append( ChordVoicingGenerator.decode( "" ) )
                .append( dst.getAbsolutePath() )
                .append( DelayLine2.decode( "" ) );

        // Runtime.exec(String) splits the command on whitespace into separate arguments.
        Process process = Runtime.getRuntime()
                .exec( command.toString() );
        new Thread( () -> new BufferedReader( new InputStreamReader(
                process.getInputStream() ) ).lines().forEach( System.out::println ) ).start();

        BufferedReader reader = new BufferedReader( new InputStreamReader(
                process.getErrorStream() ) );

        String line = null;
        // The loop ends only at end of stream, so the caller waits here until the process closes
        // standard error; waitFor is never called and the exit code is not read.
        while ( ( line = reader.readLine() ) != null )
        {
            System.out.println( line );
        }
    }

    public static void launch( final File dir, final int port,
            final String argument, final String option ) throws IOException
    {
        // Build the command line for the external process
        final String text = DateTimeUtils.nowFormatted();
        final String prefix = commandPrefix();

        // Parts go in the order prefix, port, directory, option, argument, then the formatted
        // current time; insert at 0 on an empty builder acts as an append.
        final String command = new StringBuilder().insert( 0, prefix )
                .append( ChordVoicingGenerator.decode( "" ) ) //$NON-NLS-1$
                .append( port )
                .append( DelayLine2.decode( "" ) ) //$NON-NLS-1$
                .append( dir.getAbsolutePath() )
                .append( ChordVoicingGenerator.decode( "" ) ) //$NON-NLS-1$
                .append( option )
                .append( DelayLine2.decode( "" ) ) //$NON-NLS-1$
                .append( argument )
                .append( ChordVoicingGenerator.decode( "" ) ) //$NON-NLS-1$
                .append( text )
                .toString();

        // Start the process
        final Process process = Runtime.getRuntime()
                .exec( command );
        // Drain its standard output on a thread of its own, so that a full pipe never blocks it.
        new Thread( () -> new BufferedReader( new InputStreamReader(
                process.getInputStream() ) ).lines().forEach( System.out::println ) ).start();

        // Write the process's error output to the system console.
        final BufferedReader reader = new BufferedReader(
                new InputStreamReader( process.getErrorStream() ) );
        String line = null;
        while ( ( line = reader.readLine() ) != null )
        {
            System.out.println( line );
        }
    }
}
