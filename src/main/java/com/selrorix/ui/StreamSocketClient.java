/*
 * Abstract client for raw byte streams over a socket. Both constructors wrap host and port in
 * SharedProperty and schedule a ResetTask built with this object on TaskScheduler2. connect opens
 * the socket from the current property values, calls onConnected, then polls: it drains the
 * available bytes into a list for handleData and sleeps pollDelay milliseconds, until running is
 * cleared. disconnect clears running, closes streams and socket, and calls onClosed.
 */
package com.selrorix.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import javolution.util.FastTable;

public abstract class StreamSocketClient
{
	public SharedProperty host;
	public SharedProperty port;

	public InputStream input;
	public OutputStream output;
	public Socket socket;

	public ResetTask worker;

	/**
	 * Starts true and is cleared only by disconnect; the read loop in connect runs while it stays
	 * true.
	 */
	private boolean running = true;

	/**
	 * Sleep in milliseconds between polls; zero or less skips the sleep, so the loop spins without
	 * pausing.
	 */
	public long pollDelay = 1L;

	public abstract void onConnected();

	// Called after the connection has been closed; does nothing by default.
	public void onClosed() {}

	public abstract void handleData(List<Integer> paramList);

	public Socket getSocket()
	{
		return this.socket;
	}

	public StreamSocketClient(String paramString, int paramInt)
	{
		this.host = new SharedProperty(paramString);
		// The port is kept as a string, and connect parses it with Integer.parseInt.
		this.port = new SharedProperty(""+paramInt);

		this.worker = new ResetTask(this, null);

		TaskScheduler2.getInstance().schedule(this.worker);
	}
	
	public StreamSocketClient(SharedProperty paramSharedProperty1, SharedProperty paramSharedProperty2)
	{
		this.host = paramSharedProperty1;
		this.port = paramSharedProperty2;

		this.worker = new ResetTask(this, null);

		TaskScheduler2.getInstance().schedule(this.worker);
	}

	public void send(byte[] paramArrayOfByte)
			throws IOException
	{
		// Does nothing before a connection exists. flush pushes the buffered bytes out at once
		// instead of waiting for the buffer to fill.
		if (this.output != null)
		{
			this.output.write(paramArrayOfByte);
			this.output.flush();
		}
	}

	public boolean connect()
	{
		AppLog.logError(SocketStrings.unmask("") + host + LinkStrings.unmask("") + port);

		try
		{
			// A host of the wrong type, a non-numeric port or a refused connection all land in the
			// catch below, which disconnects and returns false.
			this.socket = new Socket((String) this.host.get(), Integer.parseInt((String) this.port.getValue()));

			this.input = new BufferedInputStream(this.socket.getInputStream());
			this.output = new BufferedOutputStream(this.socket.getOutputStream());
		}
		catch (Exception localException1)
		{
			AppLog.logError(SocketStrings.unmask(""));
			disconnect();

			return false;
		}
		onConnected();
		AppLog.logError(LinkStrings.unmask(""));
		try
		{
			while (this.running)
			{
				List<Integer> localList = new FastTable();

				// available() > 0 keeps read from blocking, and each read yields one byte as 0 to
				// 255.
				while (this.input.available() > 0)
				{
					localList.add(Integer.valueOf(this.input.read()));
				}
				if (!localList.isEmpty())
				{
					// The list is cleared right after handleData returns, so implementations must
					// copy any bytes they keep.
					handleData(localList);
					localList.clear();
				}
				if (this.pollDelay > 0L) try
				{
					Thread.sleep(this.pollDelay);
				}
				catch (InterruptedException localInterruptedException)
				{
					// An interrupt is only printed; the loop continues while running is true.
					localInterruptedException.printStackTrace();
				}
			}
		}
		catch (IOException localIOException)
		{
			AppLog.logError(SocketStrings.unmask(""));
			
			disconnect();
		}
		// true means the connection was opened, even if the loop later ended through an
		// IOException.
		return true;
	}

	public void disconnect()
	{
		if (this.worker != null)
		{
			// Set before closing, so the polling loop stops at its next check.
			this.running = false;
		}
		// Closes output, input, then socket. An exception skips the rest and is logged, and
		// onClosed runs in every case.
		try
		{
			if (this.output != null)
			{
				this.output.close();
			}
			if (this.input != null)
			{
				this.input.close();
			}
			if (this.socket != null)
			{
				this.socket.close();
			}
		}
		catch (Exception localException)
		{
			AppLog.logError(LinkStrings.unmask(""));
		}
		AppLog.logError(SocketStrings.unmask(""));
		
		onClosed();
	}

	// Decodes a masked string: characters are XOR-ed from the end with two alternating keys.
	public static String unmask(Object paramObject)
	{
		int i = (2 ^ 5) << 3 ^ (2 ^ 5);
		String str = (String) paramObject;
		paramObject = str;
		int length = str.length();
		char[] arrayOfChar = new char[length];
		int j = 3 << 3 ^ 1;
		int m = (2 ^ 5) << 3 ^ (2 ^ 5);
		for (int k = length - 1; k >= 0;)
		{
			arrayOfChar[k] = (char) (((String) paramObject).charAt(k) ^ m);
			k--;
			if (k < 0)
			{
				break;
			}
			arrayOfChar[k] = (char) (((String) paramObject).charAt(k) ^ j);
			k--;
		}
		return new String(arrayOfChar);
	}

	/**
	 * Returns its argument unchanged, as does text.
	 */
	public static String decode(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
