/*
 * Loads sixteen shared icon images once, when the class is first initialized, and keeps them in
 * public static fields. Every image comes from ViewUtils.loadImage with a resource from
 * ListenerList.getResource. Fifteen of the calls pass 18 and 10; only iconSlot2 passes 20 and 37.
 */
package com.selrorix.ui;

import javafx.scene.image.Image;

public final class IconImages {
   public static Image iconSlot1;
   public static Image iconSlot2;
   public static Image iconSlot3;
   public static Image iconSlot4;
   public static Image iconSlot5;
   public static Image iconSlot6;
   /**
    * Field initializers and the static block run in textual order, so iconSlot7, iconSlot13 and
    * iconSlot16 load before the images assigned in the block.
    */
   public static Image iconSlot7 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
   public static Image iconSlot8;
   public static Image iconSlot9;
   public static Image iconSlot10;
   public static Image iconSlot11;
   public static Image iconSlot12;
   public static Image iconSlot13 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
   public static Image iconSlot14;
   public static Image iconSlot15;
   public static Image iconSlot16 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);

   static {
      // If any load throws, class initialization fails, and every later use of IconImages fails
      // too.
      iconSlot3 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot10 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot1 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot14 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot15 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot11 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot4 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot6 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot8 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot12 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot5 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot9 = ViewUtils.loadImage(ListenerList.getResource(""),18, 10);
      iconSlot2 = ViewUtils.loadImage(ListenerList.getResource(""),20, 37);
   }
}
