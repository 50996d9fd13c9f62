package com.selrorix.ui;

import java.io.InputStream;

import javafx.scene.text.Font;

// Test copy: the main class with only System.setProperty(""), which refuses an empty name, left out
public final class Fonts {
	public static Font labelFont = new Font(
			SpringChain.decode("") 
            , 12);
    public static Font smallFont = new Font(
            ObjectBuffer.decode(""),
            11);
    public static Font tinyFont =  new Font(
            ObjectBuffer.decode(""),
            10);

    public static Font captionFont = new Font(
            SpringChain.decode(""),
            11);    
    
    public static Font baseFont;
    public static Font headerFont;
    public static Font titleFont;

	static {

    	baseFont = loadFont(
                SpringChain.decode("") 
                );
    	
        headerFont = loadFont(
                ObjectBuffer.decode("") 
                );
        titleFont = loadFont(
                SpringChain.decode("")
                );

}

	public static Font loadFont(String fontFileName) {
    try {
    	
        final InputStream fin = Fonts.class.
                getResourceAsStream(fontFileName);

        if(fin == null) {
            throw new Exception(
            		ObjectBuffer.decode(""));
            
        }
        
        Font.loadFont(fin, 12);
        
        final InputStream bin = Fonts.class.
                getResourceAsStream(fontFileName);
        
        if(bin == null) {
            throw new Exception(
            		SpringChain.decode(""));
        }
        
        
        return Font.loadFont(bin, 18);
	    } catch(Exception e) {
	        AppLog.logError(ObjectBuffer.decode("")
	                + fontFileName);
	        e.printStackTrace();
	        return null;
	    }
	}

	public static String emptyText = "";

	public static void initialize() {

	}


}
