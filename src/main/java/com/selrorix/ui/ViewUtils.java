/*
 * Static JavaFX view helpers build borders, backgrounds, boxes, buttons and spinners; load images
 * and streams; show context menus, error dialogs and file or folder choosers; and wire properties,
 * listeners and drag handlers onto nodes. Class-path lookups share one pattern: ask the class
 * loader for the name, and if that fails and the name starts with a decoded prefix, retry without
 * its first character. The menu helpers give one handler object to the node for mouse presses and
 * also to the menu's hidden and auto-hide callbacks. The class has no fields.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.StringConverter;

public final class ViewUtils {

    // Scrolls the pane by a fixed amount per wheel step, independent of the content height
    public static void setScrollSpeed(ScrollPane scrollPane, double scrollPerClick)
    {
        // A filter runs before the ScrollPane's own scroll handling, so consuming the event below
        // replaces the default step, and events left unconsumed still scroll the usual way.
        scrollPane.addEventFilter(javafx.scene.input.ScrollEvent.SCROLL, (event) -> {
            double contentHeight
                    = scrollPane.getContent().getLayoutBounds().getHeight();
            double viewportHeight
                    = scrollPane.getLayoutBounds().getHeight();
            // With the default vmax of 1 this holds only when the content is taller than the
            // viewport; a zero content height gives an infinite or NaN ratio, so nothing is done.
            double scrollableRatio = viewportHeight / contentHeight;
            if (scrollableRatio < scrollPane.getVmax())
            {
                double scrollableParts = scrollPane.getVmax() - scrollPane.getVmin();
                // Converts pixels to scroll-value units: with vmin 0, vmax 1 and content 2000 px
                // high one pixel is 0.0005, so a wheel delta of -40 with scrollPerClick 1 moves
                // the value by +0.02, downward.
                double amountPerClick = contentHeight > 0 ? scrollableParts / contentHeight : 0;
                double value = scrollPane.getVvalue();

                double deltaY = -event.getDeltaY() * scrollPerClick * amountPerClick;
                double newValue = value + deltaY;
                // Applies and consumes only when the value can still move in the wheel's
                // direction, where a positive delta scrolls toward vmin; at either end the event
                // is passed on.
                if (event.getDeltaY() > 0 && value > scrollPane.getVmin() || event.getDeltaY() < 0 && value < scrollPane.getVmax())
                {

                    scrollPane.setVvalue(newValue);
                    event.consume();
                }
            }
        });
    }


    public static void setIconFromResource(Stage stage, String iconPath, ClassLoader classLoader)
    {
        InputStream inputStream = classLoader.getResourceAsStream(iconPath);
        if (inputStream == null)
            if (iconPath.startsWith(TextDecoder.decode((Object) "")))
                inputStream = classLoader.getResourceAsStream(iconPath.substring(1));
        // Throws RuntimeException with a decoded message if both lookups fail; the image is added
        // after any icons the stage already has.
        if (inputStream == null)
            throw  new RuntimeException(LiteralDecoder.decode(""));
        Image image = new Image(inputStream);
        stage.getIcons().add(image);

    }
    public static Color toFxColor(java.awt.Color awtColor)
    {
        // AWT alpha runs 0..255 while JavaFX opacity runs 0..1, so alpha 128 becomes about 0.502;
        // the colour channels stay 0..255.
        return Color.rgb(awtColor.getRed(), awtColor.getGreen(), awtColor.getBlue(),
                awtColor.getAlpha() / 255.0);
    }

    public static Border createBorder(Color color, double top, double right, double bottom, double left)
    {
        // Widths follow CSS order top, right, bottom, left, and the corners are square.
        return new Border(new BorderStroke(color, BorderStrokeStyle.SOLID, CornerRadii.EMPTY,
                new BorderWidths(top, right, bottom, left)));
    }



    public static void addStylesheet(Scene scene, String stylesheetPath)
    {

        scene.getStylesheets().add(stylesheetPath);
    }

    public static Border createEmptyStyleBorder(Color color, double value)
    {
        // Style NONE draws no line, though the stroke still carries the given width on all four
        // sides.
        return new Border(new BorderStroke(color, BorderStrokeStyle.NONE, CornerRadii.EMPTY,
                new BorderWidths(value)));
    }
    public static Button createButton(String text, EventHandler<MouseEvent> buttonHandler)
    {
        Button button = new Button(text);
        // This reacts to mouse clicks only, so activating the button from the keyboard does not
        // call the handler.
        button.setOnMouseClicked(buttonHandler);
        return button;
    }


    public static ImageView loadImageView(String resourceName) throws FileNotFoundException {
        FileInputStream stream;
        // Reads a file-system path, relative to the working directory, not the class path; throws
        // FileNotFoundException if the file cannot be opened.
        stream = new FileInputStream(new File(resourceName));
        Image image = new Image(stream);
        return new ImageView(image);

    }

    public static Image loadSizedImage(String resourceName, int width, int height) {
        try {
            ClassLoader classLoader = ViewUtils.class.getClassLoader();
            InputStream inputStream = classLoader.getResourceAsStream(resourceName);
            if (inputStream == null)
                if (resourceName.startsWith(LiteralDecoder.decode("")))
                    inputStream = classLoader.getResourceAsStream(resourceName.substring(1));


            // preserveRatio and smooth are both false, so the image is stretched to exactly width
            // by height without filtering; any exception here or above is logged and null is
            // returned.
            return new Image(inputStream, width, height, false, false);
        } catch (Exception ex){
            AppLog.logError(ex.getMessage());
            return null;
        }
    }


    public static Image loadImage(String resourceName, int width, int height) { return loadSizedImage(resourceName, width, height); }

    public static Image loadImage(String resourceName, ClassLoader classLoader)
    {
        InputStream inputStream = classLoader.getResourceAsStream(resourceName);
        if (inputStream == null)
            if (resourceName.startsWith(TextDecoder.decode((Object) "")))
                inputStream = classLoader.getResourceAsStream(resourceName.substring(1));

        // Unlike loadSizedImage, a missing resource throws here instead of returning null.
        if (inputStream == null)
            throw new RuntimeException(LiteralDecoder.decode(""));
        return new javafx.scene.image.Image(inputStream);
    }
    public static InputStream openResource(String resourceName)
    {
        ClassLoader classLoader = ViewUtils.class.getClassLoader();
        InputStream inputStream = classLoader.getResourceAsStream(resourceName);
        if (inputStream == null)
            if (resourceName.startsWith(LiteralDecoder.decode("")))
                inputStream = classLoader.getResourceAsStream(resourceName.substring(1));

        // Throws a RuntimeException with no message when absent; the caller owns the returned
        // stream and must close it.
        if (inputStream == null)
            throw new RuntimeException();
        return inputStream;
    }
    public static InputStream openResourceFrom(ClassLoader classLoader, String resourceName)
    {

        InputStream inputStream = classLoader.getResourceAsStream(resourceName);
        if (inputStream == null)
            if (resourceName.startsWith(LiteralDecoder.decode("")))
                inputStream = classLoader.getResourceAsStream(resourceName.substring(1));
        if (inputStream == null)
            throw new RuntimeException();
        return inputStream;
    }

    public static void clipToBounds(Region control)
    {
        Rectangle clip = new Rectangle();
        control.setClip(clip);
        // The clip keeps origin 0,0 and follows every layout-bounds change, cutting off anything
        // drawn outside the region; it is 0 by 0 until the first change.
        control.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> {
            clip.setWidth(newValue.getWidth());
            clip.setHeight(newValue.getHeight());
        });
    }

    public static void showPopupMenu(MouseEvent mouseEvent, Node node, ContextMenu contextMenu) {
        // The same handler object is added to the node for mouse presses and given to the objects
        // set as the menu's hidden and auto-hide callbacks.
        ContextMenuHideHandler contextMenuHideHandler = new ContextMenuHideHandler(contextMenu);
        contextMenu.setOnHidden(new WindowCloseHandler3(node, contextMenuHideHandler));
        contextMenu.setOnAutoHide(new RemoveMousePressedOnEvent(node, contextMenuHideHandler));
        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_PRESSED, contextMenuHideHandler);

        // The triggering event's screen coordinates put the menu at the pointer.
        contextMenu.show(node, mouseEvent.getScreenX(), mouseEvent.getScreenY());
    }

    public static void showPopup(MouseEvent mouseEvent, Node node, ContextMenu contextMenu) {
        showPopupMenu(mouseEvent, node, contextMenu);
    }

    public static void showMenu(MouseEvent mouseEvent, Node node, ContextMenu contextMenu) {
        showPopupMenu(mouseEvent, node, contextMenu);
    }

    public static void showMenu(Node node, ContextMenu contextMenu, Side side) {
        showAnchoredContextMenu(node, contextMenu, side);
    }

    public static void showMenuInWindow(MouseEvent mouseEvent, Node control, ContextMenu contextMenu)
    {
        // Anchored to the node's window with no mouse-press handler added; the node must already
        // be in a scene with a window, or getScene() returns null and this throws.
        contextMenu.show(control.getScene().getWindow(), mouseEvent.getScreenX(), mouseEvent.getScreenY());

    }

    public static void showAnchoredContextMenu(Node node, ContextMenu contextMenu, Side side)
    {

        ContextMenuHider contextMenuHideHandler = new ContextMenuHider(contextMenu);
        contextMenu.setOnHidden(new RemoveMousePressedOnWindow(node, contextMenuHideHandler));
        contextMenu.setOnAutoHide(new MousePressedHandlerRemover(node, contextMenuHideHandler));
        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_PRESSED, contextMenuHideHandler);
        // Places the menu against the given side of the node with no offset, after the same
        // handler set-up as showPopupMenu, then logs a decoded message through AppLog.logError.
        contextMenu.show(node, side, 0, 0);
        AppLog.logError(LiteralDecoder.decode(""));
    }

    public static void showMenuBelow(Node control, ContextMenu contextMenu) {
        ContextMenuHider2 hider = new ContextMenuHider2(contextMenu);
        contextMenu.setOnHidden(new WindowCloseHandler4(control, hider));
        contextMenu.setOnAutoHide(new HandlerRemover(control, hider));

        control.addEventHandler(MouseEvent.MOUSE_PRESSED, hider);
        // Same sequence as showAnchoredContextMenu, fixed to Side.BOTTOM and using its own handler
        // classes.
        contextMenu.show(control, Side.BOTTOM, 0, 0);
        AppLog.logError(TextDecoder.decode((Object) ""));
    }



    public static void bindChoiceBox(ChoiceBox control, Property property, ObservableList observableList, StringConverter stringConverter) {
        // Binding first makes the ChoiceBox and the property share one value; the final setValue
        // pushes the property's current value through the binding once the items are in place.
        control.valueProperty().bindBidirectional(property);
        control.setItems(observableList);
        control.converterProperty().setValue(stringConverter);
        control.setValue(property.getValue());
    }

    public static void installWheelHandler(ScrollPane scrollPane) {
        // Added as a handler on ScrollEvent.ANY, so it runs after filters such as the one
        // setScrollSpeed installs and does not run if that filter consumed the event.
        scrollPane.addEventHandler(ScrollEvent.ANY, new ScrollPaneWheelHandler(scrollPane));
    }

    public static Spinner createIntSpinner(int min, int max, int initialValue) {
        Spinner spinner = new Spinner();
        spinner.getStyleClass().add(TextDecoder.decode((Object) ""));
        // Raw Spinner over integers in min..max starting at initialValue, with a decoded style
        // class added for CSS.
        spinner.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(min, max, initialValue));
        return spinner;
    }

    public static void showError(String headerText, String contentText) {

        Alert alert = new Alert(Alert.AlertType.ERROR, contentText);
        alert.setTitle("");
        // Modal to the whole application, but show() returns at once instead of waiting for the
        // user; the title is left empty.
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.getDialogPane().setHeaderText(headerText);
        alert.show();
    }

    public static void showError(Stage owner, String headerText, String contentText) {

        Alert alert = new Alert(Alert.AlertType.ERROR, contentText);

        alert.setTitle("");
        alert.initModality(Modality.APPLICATION_MODAL);
        // initOwner, like initModality, must be called before show(), and it ties the dialog to
        // the given stage.
        alert.initOwner(owner);
        alert.getDialogPane().setHeaderText(headerText);

        alert.show();
    }

    public static void bindPseudoClass(Property property, Node node) {
        PseudoClass pseudoClass = PseudoClass.getPseudoClass(TextDecoder.decode((Object) ""));
        property.addListener(new PseudoClassToggle(true, node, pseudoClass));
        // The listener only reacts to later changes, so the current state is applied here; the
        // property must hold a non-null Boolean or the unboxing cast throws.
        node.pseudoClassStateChanged(pseudoClass, (boolean)property.getValue());
    }

    public static String toCssString(Color color)
    {
        // Channels in 0..1 are scaled to 0..255 and rounded, so 0.5 gives 127.5 and then 128;
        // opacity is not included.
        int r = (int)Math.round(color.getRed() * 255.0);
        int g = (int)Math.round(color.getGreen() * 255.0);
        int b = (int)Math.round(color.getBlue() * 255.0);
        return LiteralDecoder.decode("") + String.format(TextDecoder.decode((Object) ""), r, g, b);
    }

    public static void bindInvalidation(InvalidationListener validator, Observable... observables) {
        for(Observable observable : observables)
            observable.addListener(validator);
        // Runs the listener once with a null observable so the initial state is handled, so every
        // listener passed here must accept null.
        validator.invalidated(null);
    }

    public static void listen(InvalidationListener validator, Observable... observables) {
        bindInvalidation(validator, observables);
    }

    public static Callback listCellFactory(StringConverter converter) {
        return new ListCellFactory2(converter);
    }

    public static void incrementIntProperty(Property property) {
        // The property must hold a non-null Integer; at Integer.MAX_VALUE the sum wraps to
        // Integer.MIN_VALUE.
        int value = ((int)property.getValue()) + 1;
        property.setValue(value);
    }

    public static void bindSceneDrag(Stage stage, Scene scene) {
        final WindowDragHandler windowDragHandler = new WindowDragHandler(stage);
        // One handler instance receives both press and drag events and replaces any earlier
        // pressed or dragged handler on the scene.
        scene.setOnMousePressed(windowDragHandler);
        scene.setOnMouseDragged(windowDragHandler);
    }

    public static void bindWindowDrag(Stage topStage, Node headerNode, SharedProperty sharedProperty) {
        final WindowDragHandler2 windowDragHandler = new WindowDragHandler2(sharedProperty, topStage);
        // Like bindSceneDrag, but set on a header node, with sharedProperty passed to the handler
        // along with the stage.
        headerNode.setOnMousePressed(windowDragHandler);
        headerNode.setOnMouseDragged(windowDragHandler);
    }

    public static HBox createHBox(int spacing, Node... nodes)
    {
        HBox hBox = new HBox(spacing);
        // A null or empty node array gives an empty box, and children are left-aligned and
        // vertically centred.
        if (nodes != null && nodes.length != 0)
            hBox.getChildren().addAll(nodes);
        hBox.setAlignment(Pos.CENTER_LEFT);
        return hBox;
    }

    public static Background createColorBackground(Color color)
    {
        // Fills the whole region with square corners and no inset.
        return new Background(new BackgroundFill(color, CornerRadii.EMPTY, Insets.EMPTY));
    }
    public static Background createImageBackground(Image image)
    {
        // The image repeats horizontally only, at the default position and size.
        BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
        return new Background(backgroundImage);
    }



    public static File chooseOpenFile(File activeDirectory, Stage stage, ExtensionFilter... filters) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(activeDirectory);
        // With no filters nothing is preselected, otherwise the first one is.
        if (filters.length > 0) fileChooser.setSelectedExtensionFilter(filters[0]);
        fileChooser.getExtensionFilters().addAll(filters);

        try {
            return fileChooser.showOpenDialog(stage);
        } catch (Exception ex) {
            AppLog.logError(LiteralDecoder.decode("") + ex.getMessage() + TextDecoder.decode((Object) "") + activeDirectory.toString());
        }
        // If the first attempt throws, the error is logged and the dialog is shown again with no
        // initial directory, and that second call is not caught; cancelling returns null.
        fileChooser.setInitialDirectory(null);
        return fileChooser.showOpenDialog(stage);
    }

    public static File chooseSaveFile(File activeFile, String chooserTitle, Window parentWindow,
                                      ExtensionFilter... filter)
    {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(activeFile);
        fileChooser.setInitialFileName(chooserTitle);
        // At least one filter must be passed; chooserTitle becomes the suggested file name and
        // activeFile the starting directory.
        fileChooser.setSelectedExtensionFilter(filter[0]);

        fileChooser.getExtensionFilters().addAll(filter);
        try {
            return fileChooser.showSaveDialog(parentWindow);
        } catch (Exception ex) {
            AppLog.logError(TextDecoder.decode((Object) "") + ex.getMessage()
                    + LiteralDecoder.decode("") + activeFile.toString());
        }
        // Same logged retry without an initial directory as in chooseOpenFile.
        fileChooser.setInitialDirectory(null);
        return fileChooser.showSaveDialog(parentWindow);
    }
    public static void enableFileDrag(Node sourceNode, Node snapshotNode, Rectangle2D bounds, ValueSupplier valueSupplier)
    {

        // Replaces any earlier drag-detected handler on the source node.
        sourceNode.setOnDragDetected(new FileDragStarter(sourceNode, snapshotNode, bounds, valueSupplier));
    }




    public static File chooseDirectory(File activeDirectory, Stage stage) {
        DirectoryChooser dlog = new DirectoryChooser();
        // Only an existing directory is used as the start, otherwise the platform default applies;
        // cancelling returns null.
        if (activeDirectory != null && activeDirectory.exists())
            dlog.setInitialDirectory(activeDirectory);
        return dlog.showDialog(stage);
    }

    // Undoes the per-character XOR applied to string literals, walking from the last character
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int firstKey = 1 << 3 ^ 4;
        int secondKey = 3;
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            // Keys alternate from the end, and this break stops after index 0 when the length is
            // odd: for length 3, indices 2 and 0 use the first key and index 1 the second.
            if (index < 0) break;
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    public static String label(Object s) {
        // Casts without converting, so a non-String throws ClassCastException and null comes back
        // unchanged; text, textOf and transform do the same.
        return (String) s;
    }

    public static String text(Object s) {
        return (String) s;
    }

    public static String text(String s) {
        return s;
    }

    public static String textOf(Object s) {
        return (String) s;
    }

    public static String transform(Object s) {
        return (String) s;
    }

    // Asks for a folder, starting in the given one.
    public static File chooseFile(File initial, javafx.stage.Window owner) {
        javafx.stage.DirectoryChooser chooser = new javafx.stage.DirectoryChooser();
        // isDirectory is false for missing paths, so a start folder that does not exist is
        // ignored; a null owner shows the dialog unowned.
        if (initial != null && initial.isDirectory()) {
            chooser.setInitialDirectory(initial);
        }
        return chooser.showDialog(owner);
    }
}
