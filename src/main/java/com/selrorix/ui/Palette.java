/*
 * Holds shared AWT colours and a small icon image in mutable static fields for drawing code. The
 * icon is drawn once by the static initialiser when the class loads.
 */
package com.selrorix.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Color palette usable in the application. */ 
public final class Palette
{    
    public  static  Color orange = new Color(0xff, 0x5e, 0x28);
    public  static  Color red    = new Color(0xff, 0x00, 0x00);
    public  static  Color purple = new Color(0x9f, 0x51, 0xff);     
    public  static  Color lilac  = new Color(0xca, 0x9b, 0xf2);
    public  static  Color blue   = new Color(0x66, 0x99, 0xff);
    public  static  Color tan    = new Color(0xd5, 0x9d, 0x88);
    public  static  Color green  = new Color(0x00, 0xbe, 0x74);            
    public  static  Color black      = new Color(0, 0, 0);
    public  static  Color white      = new Color(255, 255, 255);
    public  static  Color gray110    = new Color(110, 110, 110);
    public  static  Color mediumGray = new Color(90, 90, 90);
    public  static  Color dimGray    = new Color(70, 70, 70);
    public  static  Color darkGray   = new Color(50, 50, 50);
    public  static  Color charcoal   = new Color(55, 55, 55);
    public  static  Color gray128    = new Color(128, 128, 128);
    /**
     * Alpha 0 makes this colour fully transparent, unlike the opaque colours above.
     */
    public  static  Color transparent= new Color(0,0,0,0);    
    public  static  Color silver     = new Color(165,165,165);
    /**
     * TYPE_3BYTE_BGR has no alpha channel, and a new image of this type starts with every pixel
     * black.
     */
    public  static  BufferedImage roundIcon = new BufferedImage(30,30,BufferedImage.TYPE_3BYTE_BGR);
    static 
    {  
        Graphics2D drawer = (Graphics2D)roundIcon.getGraphics();
        drawer.setColor(black);
        // Outlines a 15 by 15 rounded rectangle with 8-pixel corner arcs in the top-left corner of
        // the 30 by 30 image.
        drawer.drawRoundRect(0, 0, 15,15,8,8);
    }
}
