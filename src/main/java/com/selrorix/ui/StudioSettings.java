/*
 * Holds one device's settings as plain fields plus bound parameter properties, and carries them to
 * and from XML and an edit dialog. createElement writes every plain field as a text attribute, and
 * readXml reads each back only when its attribute is present. showDialog fills form controls from
 * the current fields and passes all of them to a confirm handler. portBytes and keyBytes turn
 * space-free hex token lists into byte arrays, and readInto tests incoming MIDI commands against
 * the stored name.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.jdom2.Attribute;
import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import com.selrorix.ui.RandomUtil;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class StudioSettings extends XmlBinder {
	
	public MainWindow owner;
	public StageFactory windowFactory;

	/**
	 * The constructor replaces this value with a fixed prefix followed by a random token.
	 */
	public ParameterProperty uniqueName = new ParameterProperty(this,"","");
	public ParameterProperty title = new ParameterProperty(this,TextDecoder.decode(""),"");
	
	public String keyList = "";
	public String name = "";
	public String portList = "";

	/**
	 * The constructor attaches a token listener to this property, so edits to the body text reach
	 * the owning main window.
	 */
	public AbstractParameterItem bodyText = new EditableText(this,StringDecoder.decode(""),TextDecoder.decode(""));
	public String description = "";
	public Map properties = new HashMap<>();
	
	/**
	 * The defaults stay in force whenever readXml finds no attribute for a field. bufferSize
	 * starts at 1000 * 2 = 2000.
	 */
	public int port = 999;
	public int timeout = 4000;
	public int bufferSize = 1000 * 2;
																							
	public boolean autoStart = true;
	public String comment = "";
	public String notes = "";
	
	public boolean matchEnabled = false;
	
	/**
	 * Returns null when portList is null or empty, but an empty array when tokenizing yields no
	 * tokens. A placeholder token becomes the sysEx argument and any other token is parsed as hex.
	 * The byte cast keeps only the low 8 bits, so a sysEx of 300 is stored as 44.
	 */
	public byte[] portBytes( int sysEx ) {
		if (portList != null && !portList.isEmpty()) {
			List list = CollectionUtils.tokenizeNonEmpty(portList, StringDecoder.decode(""));
			byte[] data = new byte[list.size()]; int i = 0;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				String s = (String) iterator.next();
				data[i++] = (byte)(s.equals(TextDecoder.decode("")) ? sysEx
					: HexParser.parse(s));
			}
			return data;
		}
		return null;
	}
	
	@Override
	public String getTagName() {
		return StringDecoder.decode("");
	}
	
	/**
	 * owner must be non-null, because its stage factory is read here.
	 */
	public StudioSettings( MainWindow owner ) {
		this.owner = owner;
		windowFactory = owner.stageFactory;
		uniqueName.set(StringDecoder.decode("") + RandomUtil.nextToken());
		bodyText.addListener(new TokenChangeListener(this, true, owner));
	}
	
	/**
	 * Each value is joined to an empty string, so a null String field is written as the text
	 * "null". Booleans are written as "true" or "false", which readXml parses back with
	 * getBooleanValue.
	 */
	@Override
	public Element createElement(String tagName) {
		Element e = super.createElement(tagName );
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + name));
		e.setAttribute(new Attribute(StringDecoder.decode(""),"" + portList));
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + port));
		e.setAttribute(new Attribute(StringDecoder.decode(""),"" + timeout));
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + bufferSize));
		e.setAttribute(new Attribute(StringDecoder.decode(""),"" + keyList));
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + description));
		e.setAttribute(new Attribute(StringDecoder.decode(""),"" + autoStart));	      
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + matchEnabled));
		e.setAttribute(new Attribute(StringDecoder.decode(""),"" + comment));	      
		e.setAttribute(new Attribute(TextDecoder.decode(""),"" + notes));	      
		return e;
	}
	
	// the device answers on the channel of the panel it was picked in
	public void updateActivity(int channel) {
		port = channel;
	}
	
	public String getTitle() {
		return (String) title.get();
	}
	
	public void setTitle( String value ) {
		title.set(value);
	}
	
	/**
	 * Builds a decorated stage whose layout is capped at 700 pixels high. Every control starts
	 * from the current field values. The dialog itself writes nothing back; the fields change only
	 * through the confirm handler, which receives every control and the frame.
	 */
	public Stage showDialog() {
		Stage frame;
		BorderPane content = new BorderPane();
		content.setMaxHeight(700);
		
	    Scene scene = new Scene(content);	
	    frame = windowFactory.createStage(StringDecoder.decode(""),
	    	scene,StageStyle.DECORATED,owner.startupView,false);

		FormPanel panel = new FormPanel();
		ScrollPane scrollPane = new ScrollPane(panel);

		content.setCenter(scrollPane);
	
		TextField titleText = new TextField((String)title.get());
		panel.addTitledRow(TextDecoder.decode(""),titleText);

		StyledLabel bodyLabel = new StyledLabel(StringDecoder.decode(""));
		panel.addLeftRow(bodyLabel);
	
		TextArea bodyText1 = new TextArea((String)bodyText.get());
		panel.addChild(bodyText1);
		
		panel.addLeftRow(new StyledLabel(TextDecoder.decode("")));

		TextField portListTextField = new TextField(portList);
		panel.addChild(portListTextField);

		TextField portText = new TextField(port + "");
		panel.addTitledRow(StringDecoder.decode(""),portText);
		
		TextField timeoutText = new TextField(timeout + "");
		panel.addTitledRow(TextDecoder.decode(""),timeoutText);
	
		panel.addLeftRow(new StyledLabel(StringDecoder.decode("")));
		TextField keyTextField = new TextField(keyList + "");
		panel.addChild(keyTextField);

		CheckBox onlyTextField = new CheckBox();
		onlyTextField.setSelected(matchEnabled);
		panel.addTitledRow(TextDecoder.decode(""),onlyTextField);
		
		panel.addLeftRow(new StyledLabel(StringDecoder.decode("")));
		TextField nameTextField = new TextField(name + "");
		panel.addChild(nameTextField);
		
		CheckBox autoStart1 = new CheckBox();
		autoStart1.setSelected(autoStart);
		panel.addTitledRow(TextDecoder.decode(""),autoStart1);

		// One separator sequence in the stored description is expanded with the platform line
		// separator, so the text area shows it on separate lines.
		String text = description.replace(StringDecoder.decode(""),
		TextDecoder.decode("") + System.lineSeparator());

		TextArea descriptionText = new TextArea(text);
		panel.addLeftRow(new StyledLabel(StringDecoder.decode("")));
		panel.addChild(descriptionText);
		
		TextArea commentText = new TextArea(comment); 	
		panel.addLeftRow(new StyledLabel(TextDecoder.decode("")));
		panel.addChild(commentText); 
		
		panel.addLeftRow(new StyledLabel(StringDecoder.decode("")));
		TextArea notesText = new TextArea(notes);
		panel.addChild(notesText);  

		HBox buttons = new HBox(5.0);
		content.setTop(buttons );
		buttons.setStyle(TextDecoder.decode(""));
	        
		buttons.getChildren().add(new StyledButton(StringDecoder.decode(""),
			new SettingsConfirmHandler(this,titleText,portListTextField,bodyText1,keyTextField,nameTextField,descriptionText,commentText,notesText,onlyTextField,autoStart1,portText,timeoutText,frame)));

		frame.show();
		return frame;
	}
	
	/**
	 * The base binder reads its properties first. Each plain field is then overwritten only if its
	 * attribute exists, and otherwise keeps its current value.
	 */
	@Override
	public void readXml(Element element) {
		super.readXml(element);
		// Any exception, such as a non-numeric port, stops the remaining reads, leaves the fields
		// already assigned in place, and is logged rather than thrown.
		try{
			if (element.getAttribute(TextDecoder.decode("")) != null)
				name = element.getAttribute(StringDecoder.decode("")).getValue();
		      
			if (element.getAttribute(TextDecoder.decode("")) != null)
				portList = element.getAttribute(StringDecoder.decode("")).getValue();

			if (element.getAttribute(TextDecoder.decode("")) != null)
				port = element.getAttribute(StringDecoder.decode("")).getIntValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				timeout = element.getAttribute(StringDecoder.decode("")).getIntValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				bufferSize = element.getAttribute(StringDecoder.decode("")).getIntValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				keyList = element.getAttribute(StringDecoder.decode("")).getValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				description = element.getAttribute(StringDecoder.decode("")).getValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				autoStart = element.getAttribute(StringDecoder.decode("")).getBooleanValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				matchEnabled = element.getAttribute(StringDecoder.decode("")).getBooleanValue(); 

			if (element.getAttribute(TextDecoder.decode("")) != null)
				comment = element.getAttribute(StringDecoder.decode("")).getValue();
			
			if (element.getAttribute(TextDecoder.decode("")) != null)
				notes = element.getAttribute(StringDecoder.decode("")).getValue();
		}catch(Exception e){AppLog.logError(TextDecoder.decode("")); e.printStackTrace();}
	}
	
	/**
	 * Works like portBytes, except that the placeholder token becomes 0 instead of a
	 * caller-supplied value.
	 */
	public byte[] keyBytes() {
		if (keyList != null && !keyList.isEmpty()) {
			List list = CollectionUtils.tokenizeNonEmpty(keyList,StringDecoder.decode(""));
			byte[] data = new byte[list.size()]; int i = 0;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				String s = (String) iterator.next();
				data[i++] = (byte)(s.equals(TextDecoder.decode("")) ? 0 :
					HexParser.parse(s));
			}
			return data;
		}
		return null;
	}
	
	/**
	 * Returns true when matching is enabled and the command's bytes fit the name pattern, even if
	 * the setter is not called. The setter receives the command's data value only when the name
	 * also contains a given token. Returns false otherwise.
	 */
	public boolean readInto(IntSetter setter, MidiCommand evt) {
		if (matchEnabled && MidiCommand.matches(name, new String[] { StringDecoder.decode(""), TextDecoder.decode("") }, evt.toBytes(0))) {
			if (TextUtils.indexOfToken(name, StringDecoder.decode(""), TextDecoder.decode("")) != -1)
				setter.set(evt.getDataValue());
			return true;
		}
		return false;
	}
}
