/*
 * A MIDI message that adds a fourth number, dataValue, to the fields of its parent. It can be
 * built from raw bytes, a javax MidiMessage, a JDOM element, a token string, or a copy of another
 * message. It converts back to XML through toElement and loadFromElement, and to an 11-byte array
 * through toBytes. Static helpers parse one message or a list from text, join a list into text,
 * and match a token pattern against raw bytes.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.sound.midi.MidiMessage;

import javolution.util.FastTable;

import org.jdom2.Attribute;
import org.jdom2.Element;

public final class MidiCommand extends MidiPatchMessage  {

	public int dataValue;

	public MidiCommand (byte[] bytes) {
		super(bytes);
		// Reads byte 9, so arrays shorter than ten bytes throw here.
		dataValue = bytes[9];
	}

	public MidiCommand (MidiPatchMessage bank, int value) {
		// Copies the bank through its XML form with sysex left out, then replaces dataValue.
		super(bank.toElement(StringCodec.decode(""), false));
	
		dataValue = value;

	}
	@Override
	public void loadFromElement (Element wrapper){
		// Accepts two layouts: one CSV attribute holding type, value, channel and an optional
		// dataValue, or separate attributes. Any failure is logged and swallowed, and fields
		// parsed before the failure keep their new values.
		try {
			if (wrapper.getAttribute(ItemPool.decode(""))!=null){
				String csv = wrapper.getAttribute(StringCodec.decode("")).getValue();
				StringTokenizer csvSplitter = new StringTokenizer (csv, ItemPool.decode(""));
		
					       
				type = Integer.parseInt(csvSplitter.nextToken());
				this.value = Integer.parseInt(csvSplitter.nextToken());
				channel = Integer.parseInt(csvSplitter.nextToken());
			
				if (csvSplitter.hasMoreTokens()){
					this.dataValue = Integer.parseInt(csvSplitter.nextToken());
				}
		
			}else{
				if (wrapper.getAttribute(StringCodec.decode(""))!=null)type=Integer.parseInt(wrapper.getAttribute(ItemPool.decode("")).getValue());
				if (wrapper.getAttribute(StringCodec.decode(""))!=null)value=Integer.parseInt(wrapper.getAttribute(ItemPool.decode("")).getValue());
				if (wrapper.getAttribute(StringCodec.decode(""))!=null)dataValue=Integer.parseInt(wrapper.getAttribute(ItemPool.decode("")).getValue());
				if (wrapper.getAttribute(StringCodec.decode(""))!=null)channel=Integer.parseInt(wrapper.getAttribute(ItemPool.decode("")).getValue());
				
			}
			if (wrapper.getAttribute(StringCodec.decode(""))!=null)
			{
				
				data = TextUtils.parseByteArray(wrapper.getAttribute(ItemPool.decode("")).getValue(), StringCodec.decode(""));
			
			}
		
		}catch (Exception e){
			AppLog.logError(ItemPool.decode(""));
			e.printStackTrace();
		}
	
	}
	public MidiCommand (Element element){
		super(element);
	}
	/**
	 * A first token that kindFromName recognises becomes the type byte. Other tokens are parsed as
	 * hex. A placeholder token takes portCommandType when that is not -1. Any other unparseable
	 * token returns null, except one skip token, which leaves that byte zero.
	 */
	public static MidiCommand parseMessage(String messageString,
			int portCommandType) {
		int idx = 0;
		// could be a char or a number. chars need to be filtered.
		StringTokenizer st = new StringTokenizer(messageString, StringCodec.decode(""));
		// The array is sized before any token is consumed, so skipped tokens still take a slot.
		byte[] bytearray = new byte[st.countTokens()];
		int count = st.countTokens();
		while (st.hasMoreTokens()) {
			String nextToken = st.nextToken();
			nextToken = nextToken.replaceAll(ItemPool.decode(""), "");
			if (idx == 0 && kindFromName(nextToken) != -1) {
				bytearray[idx] = (byte) kindFromName(nextToken);
				idx++;
				continue;
			}
			try {
				byte bval = (byte) HexParser.parse(nextToken);
				bytearray[idx] = bval;
			} catch (Exception e) {
				if (portCommandType != -1 && nextToken.equals(StringCodec.decode(""))){
					bytearray[idx] = (byte) portCommandType;
				}
				
				else {
					if (!nextToken.equals(ItemPool.decode(""))){
					
						AppLog.logError(StringCodec.decode("")+messageString+ItemPool.decode("")+nextToken);
					
						return null;
					}
				}
			}
			idx++;

		}
		// Two tokens build a type/value message and three build a four-argument one, both with
		// dataValue 0. Any other count keeps the raw bytes.
		if (count == 2) {
			return new MidiCommand((int) bytearray[0], (int) bytearray[1], 0);
		} else if (count == 3) {
			return new MidiCommand(bytearray[0], bytearray[1],
					bytearray[2], 0);
		} else {
			return new MidiCommand(bytearray);
		}
	}
	public MidiCommand (MidiCommand message, int value) {
		super(message.toElement(StringCodec.decode(""), false));
		dataValue = value;
	
	}

	/**
	 * Like the copy constructor above, but also overrides port.
	 */
	public MidiCommand(MidiCommand base, int port, int value) {

		super(base.toElement(ItemPool.decode(""), false));
		this.dataValue = value;
		this.port = port;
	
	}

	//deserialize
	public MidiCommand (String commandString) throws IllegalArgumentException{
		// Placeholder zeros; the parsing below overwrites type and value.
		super(0,0);
		if (commandString.substring(0, 1).equals(ItemPool.decode(""))){
			commandString = commandString.substring(1,commandString.length());
		}
		StringTokenizer tokenizer = new StringTokenizer (commandString,StringCodec.decode(""));
		String messageType = tokenizer.nextToken().trim();
		// An unknown name logs the string and falls back to type 0.
		if (messageType.equals(ItemPool.decode(""))){
			type=0;
		}else if (messageType.equals(StringCodec.decode(""))){
			type=1;
		}else if (messageType.equals(ItemPool.decode(""))){
			type=4;
		}
		else if (messageType.equals(StringCodec.decode(""))){
			type=2;
		}else{
			type =0;
			AppLog.logError(ItemPool.decode("")+commandString);
		}
		// Type 2 carries channel before value; every other type has value first. Missing tokens
		// throw NoSuchElementException and non-numbers throw NumberFormatException.
		if (type != 2){
			value=Integer.parseInt(tokenizer.nextToken().trim());
			if (tokenizer.hasMoreTokens()){
				dataValue =Integer.parseInt(tokenizer.nextToken().trim());
			}
	}
	else {
		channel=Integer.parseInt(tokenizer.nextToken().trim());
		value=Integer.parseInt(tokenizer.nextToken().trim());
		if (tokenizer.hasMoreTokens()){
			dataValue =Integer.parseInt(tokenizer.nextToken().trim());
		}
	}
	
	}
	public int getBankIndex() {
		return port;
	}
	/**
	 * The second argument goes to the parent as the port, and param2 becomes dataValue.
	 */
	public MidiCommand(int type, int port, int param1, int param2) {
		super(type, port, param1);
		dataValue = param2;
	
	}
	public static final int DEFAULT_FLAG = 0;
	
	// takes the data value from the third byte of 0xb0/0xa0 messages or byte 9 of a sysex message
	public MidiCommand (MidiMessage message){
		super(message);
		// The mask drops the channel nibble, so status 0xb3 gives 0xb3 & 0xf0 = 0xb0 and matches.
		if (((message.getStatus()&0xf0)==(int)(0xb0))||((message.getStatus()&0xf0)==(int)(0xa0))){
		
			dataValue=message.getMessage()[2];
	
			
		}else if (message.getStatus()==240){
			try{
			
				dataValue=message.getMessage()[9];
		
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	
		
	}

	public int getDataValue(){
		return dataValue;
	}
	
	@Override
	public Element toElement (String csvProperty, boolean includeSysex){
		Element toRet = new Element (csvProperty);
		// Writes type, value, channel and dataValue in the same order that loadFromElement reads
		// from its CSV attribute.
		toRet.setAttribute(new Attribute (StringCodec.decode(""),this.getType()+ItemPool.decode("")+getValue2()+StringCodec.decode("")+this.channel+ItemPool.decode("")+getDataValue()));
		if (includeSysex && data!=null && data.length!=0) toRet.setAttribute(new Attribute (StringCodec.decode(""),TextUtils.joinBytes(data, ItemPool.decode("")))); 
		return toRet;
	}
	
	/**
	 * Changes this instance and returns it, not a copy.
	 */
	public MidiCommand withDataValue (int dataValue){
		this.dataValue=dataValue;
		return this;
	}
	
	public byte[] toBytes(int channel){
		
		// With no data, a zeroed 11-byte array gets bytes 6 to 9 from channel, the argument, value
		// and dataValue. An 11-byte data array is patched as a clone, so data itself stays
		// unchanged.
		byte[] storage = data == null ? new byte[11] : data.clone();
		if (data==null || data.length==11){
			storage [6]= (byte) this.channel;
			storage [7] = (byte) channel;
			storage [8] = (byte) value;
			storage [9] = (byte) dataValue;
			
			
		}else {
			// Any other length returns the data array itself, unpatched.
			storage =  data;
		}
		return storage;
	}
	/**
	 * Each message adds four fields and a terminator; an empty list gives an empty string.
	 */
	public static String joinMessages(List messages){
		String sb = "";
		for (Iterator it = messages.iterator();it.hasNext();){
			MidiCommand m = (MidiCommand) it.next();
			sb +=(m.getType()+ItemPool.decode("")+m.getValue2()+StringCodec.decode("")+m.channel+ItemPool.decode("")+m.getDataValue()+StringCodec.decode(""));
		}
		return sb;
	}
	public static boolean matches (String tokens,String[] optionalColumns,byte[] bytes){
		
		// Tokens listed in optionalColumns become -1 in the pattern. Both the pattern and bytes go
		// through the byte constructor, so each needs at least ten entries. The result is the
		// equals comparison of the two messages.
		byte[] values2 = new byte[CollectionUtils.tokenizeNonEmpty(tokens, ItemPool.decode("")).size()];
		int idx =0;
		List	optionalIndexes = new FastTable();
		
		for (Iterator it = CollectionUtils.tokenizeNonEmpty(tokens, StringCodec.decode("")).iterator();it.hasNext();){
			String val = (String) it.next();
			boolean literal= true;
			for (String s:optionalColumns){
				if (s.equals(val)){
					optionalIndexes.add(idx);
					literal=false;
					values2[idx]=-1;
				}
			}
			if (literal) values2[idx]=(byte) HexParser.parse(val);
			idx++;
		}
	
		MidiCommand _m = new MidiCommand (values2);
		MidiCommand compareTo = new MidiCommand (bytes);
		if (_m.equals(compareTo))
			return true;
		else 
			return false;
	}
	public String describe(boolean longForm){
		if (longForm){
			// Type 2 also shows its channel; the long form adds dataValue.
			if (getType() != 2){
				return this.typeName()+StringCodec.decode("")+value+ItemPool.decode("")+dataValue;
			}
			else return this.typeName()+StringCodec.decode("")+channel+ItemPool.decode("")+value+StringCodec.decode("")+dataValue;
		}else {
			if (getType() != 2){
				return this.typeName()+ItemPool.decode("")+value;
			}
			else return this.typeName()+StringCodec.decode("")+channel+ItemPool.decode("")+value;
		}
	}
	
	public static List parseList(String messages){
		List toReturn = new FastTable();
		StringTokenizer tokenizer = new StringTokenizer (messages,StringCodec.decode(""));
		while (tokenizer.hasMoreTokens()){
			String nextToken = tokenizer.nextToken().trim();
			if (!nextToken.isEmpty()){
				// Each non-empty entry must hold at least four integers; extra ones are ignored.
				StringTokenizer messageSplitter = new StringTokenizer (nextToken,ItemPool.decode(""));
		    	   int _type, _value, _channel, _glide;
		    	   _type = Integer.parseInt(messageSplitter.nextToken());
		    	   _value = Integer.parseInt(messageSplitter.nextToken());
		    	   _channel = Integer.parseInt(messageSplitter.nextToken());
		    	   _glide = Integer.parseInt(messageSplitter.nextToken());
				// The parsed channel goes into the second, port, argument.
				toReturn.add(new MidiCommand (_type,_channel, _value, _glide));
			}
		}
		return toReturn;
	}

	public MidiCommand (MidiPatchMessage message, double value) {
		super(message);
		// The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
		dataValue = (int) value;
	}

	public MidiCommand (int type, int value, int dataValue) {
		super(type, value);
		this.dataValue = dataValue;
	}

}
