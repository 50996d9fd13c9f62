/*
 * Runs a line-based socket client on a worker task. It connects to the connection's host and port
 * and stores a charset-decoded reader and an auto-flushing writer on the shared LineConnection. It
 * then calls onReady and reads lines until running is false or the stream ends. Each line is
 * scheduled through TaskScheduler2 so handleLine runs off the reading loop. A connect or read
 * failure logs and closes the connection.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public final class SocketClientThread extends RunnableTask
{
@Override
	public void execute() throws Exception 
{
		AppLog.logError(GainProcessor.localize("") + connection.host + Genome.encoding("") + connection.port);
	
	try 
	{
		connection.socket = new Socket(connection.host, connection.port);
		AppLog.logError(GainProcessor.localize(""));
		
		InputStreamReader isr = new InputStreamReader(connection.socket.getInputStream(), Genome.encoding(""));
		this.connection.reader = new BufferedReader(isr);	
		this.connection.writer = new PrintWriter(connection.socket.getOutputStream(), true);		
	} 
	catch (IOException e) 
	{
		AppLog.logError(GainProcessor.localize(""));
		connection.close();
		// Returning here means onReady is reached only after a successful connect.
		return;
	}
	
	connection.onReady();	
	AppLog.logError(Genome.encoding(""));
	
	try 
	{
		String line;
		// running is checked only between lines, so a blocked readLine keeps waiting regardless of
		// the flag.
		while (this.running && (line = connection.reader.readLine()) != null) 
		{
			// The lambda needs an effectively final copy of the current line.
			String lineLocal = line;
			TaskScheduler2.getInstance().schedule( () ->
			{
				connection.handleLine( lineLocal );
			} );
		}
	} 
	catch (IOException e) 
	{
		AppLog.logError(GainProcessor.localize(""));
		connection.close();
	}	
	
	}

	public boolean running;
	public final LineConnection connection;
	
	public SocketClientThread(LineConnection connection) 
	{
		this.running = true;
		this.connection = connection;
	}
	
}
