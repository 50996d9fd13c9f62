package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

/**
 * UI helper methods.
 */
public final class UiHelpers {
    /**
     * Adds double-click reset behavior for a node.
     */
    public static void addDoubleClickReset(final Node node, final Viewport knob) {
        final EventHandler<MouseEvent> mouseHandler = event -> {
            if (event.getClickCount() == 2) {
                knob.setScale(knob.getDefaultValue());
            }
        };
        node.setOnMouseClicked(mouseHandler);
    }

    public static String resourceUrl(final Class<?> owner, final String name) {
        return owner.getClassLoader().getResource(UiStrings.decode("") + name + ResourceStrings.decode("")).toExternalForm();
    }

    /**
     * Loads an image view from the resources folder.
     *
     * @param owner Owner class.
     * @param name  Resource name.
     * @return ImageView instance.
     */
    public static ImageView loadImageView(final Class<?> owner, final String name) {
        final String url = resourceUrl(owner, name);
        final ImageView image = new ImageView(url);
        return image;
    }

    /**
     * Fills an oval inset within the given size.
     *
     * @param context Graphics context.
     * @param width   Width.
     * @param height  Height.
     * @param inset   Inset.
     */
    public static void fillCircle(final GraphicsContext context, final double width, final double height, final double inset) {
        context.fillOval(inset, inset, width - inset * 2d, height - inset * 2d);
    }

    // Decodes a string by XOR-ing its characters with two alternating keys, starting from the end.
    public static String decode(final Object text) {
		int key1 = ((4 << 4) ^ 3);
		String base = (String)text;
		int last = (base.length() - 1);
		char[] chars = new char[last + 1];
		int evenKey = ((3 ^ 5) << 3 ^ 3);
		int oddKey = (5 << 4 ^ (2 << 2 ^ 3));
		for (int index = last; index >= 0; index--)
		{
			chars[index] = (char)(base.charAt(index) ^ oddKey);
			index--;
			if (index < 0) break;
			chars[index] = (char)(base.charAt(index) ^ evenKey);
		}
		return new String(chars);
	}

    /**
     * Fixes a region to the target square size.
     */
    public static void setSquareSize(final Region region, final double size) {
        setFixedSize(region, size, size);
    }

    /**
     * Fixes a region to the target size.
     */
    public static void setFixedSize(final Region region, final double width, final double height) {
        region.setMaxSize(width, height);
        region.setMinSize(width, height);
        region.setPrefSize(width, height);
    }

    /**
     * Formats a color's red, green and blue components as 0..255 integers.
     */
    public static String toRgbString(final Color color) {
        return String.format(UiStrings.decode(""),
                (int)(color.getRed() * 255d),
                (int)(color.getGreen() * 255d),
                (int)(color.getBlue() * 255d));
    }

 public static String lookup(String s) {
  return s;
 }

 public static String text(String s) {
  return s;
 }
}
