/*
 * Base for a borderless tool window whose content, title bar and toolbar are built by buildContent
 * for a given Stage. The constructor records the device settings, the resizable flag and an
 * ItemContext, and for the DUAL_LIST or TREE context it creates the matching TabViewBase model.
 * buildContent then fills a title bar and picks createButtons or createToolbar by that same
 * context, both of which reuse createArrow for a drop-down label. Subclasses supply load and may
 * override the onShown and onClosed hooks.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.stage.Stage;
import app.StudioApp;

public abstract class ToolWindowBase extends ItemRegistry {

    public ru.es.SelrorixStudio.MainWindow app;
    private ItemContext context;
    private DeviceModel settings;
    private boolean resizable;
    /**
     * footerBox, contentBox and buttonBar stay null until buildContent runs.
     */
    public VBox footerBox;
    public VBox contentBox;
    public HBox buttonBar;
    public XmlSerializable2 item;

    /**
     * Builds back and forward arrows that move through the model, a drop-down arrow, and then the
     * menu buttons.
     */
    private HBox createButtons(TabViewBase model) {
        NameSetter provider = new NameSetter(this);
        HBox buttonContainer;
        (buttonContainer = new HBox(2)).setStyle(TimedCache.css(""));

        Button back = new StyledButton(IconSource.ARROW_LEFT, 8, Color.WHITE, new SelectPreviousHandler(this, model));
        buttonContainer.getChildren().add(back);

        StyledButton forward = new StyledButton(IconSource.ARROW_RIGHT, 8, Color.WHITE, new NextItemHandler(this, model));
        buttonContainer.getChildren().add(forward);

        back.setStyle(LocalizerCore.localize((Object) ""));
        forward.setStyle(TimedCache.css(""));

        buttonContainer.getChildren().add(createArrow(model.root, Side.BOTTOM));

        // the second menu button is only added in debug mode
        for (int i = 0; i < 2; i++) {
            boolean first = i == 0;
            if (!first && !StudioApp.debugMode) {
                return buttonContainer;
            }
            Button toggle = new StyledButton(IconSource.MENU, 14, Color.WHITE, new ClickHandler(this, first, provider));
            buttonContainer.getChildren().add(toggle);
            toggle.setStyle(LocalizerCore.localize((Object) ""));

            if (first) {
                toggle.setTooltip(new Tooltip(TimedCache.css("")));
            } else {
                toggle.setTooltip(new Tooltip(LocalizerCore.localize((Object) "")));
            }
        }

        return buttonContainer;
    }

    /**
     * Same row as createButtons, but the arrow handlers also receive the model's tabs array and
     * tab pane so they can step between tab entries.
     */
    private Node createToolbar(TabViewBase model) {
        TabbedPane tabs = model.tabModel;
        TreeEntry[] datas = model.tabs;
        StyledButton back, forward;
        StyledButton prevNode;
        HBox panel;
        (panel = new HBox(2)).setStyle(LocalizerCore.localize((Object) ""));
        panel.getChildren().add(back = new StyledButton(IconSource.ARROW_LEFT, 8, Color.WHITE, new PreviousItemHandler(this, model, datas, tabs)));
        // prevNode holds the right-arrow button, and forward is reused below for the menu buttons.
        panel.getChildren().add(prevNode = new StyledButton(IconSource.ARROW_RIGHT, 8, Color.WHITE, new ItemNavigationHandler(this, model, datas, tabs)));
        back.setStyle(LocalizerCore.localize((Object) ""));
        prevNode.setStyle(TimedCache.css(""));

        NameSetter handler = new NameSetter(this);

        panel.getChildren().add(createArrow(model.root, Side.BOTTOM));
        // the second menu button is only added in debug mode
        for (int i = 0; i < 2; i++) {
            boolean first = i == 0;
            if (!first && !StudioApp.debugMode) {
                return panel;
            }
            forward = new StyledButton(IconSource.MENU, 14, Color.WHITE, new ClickHandler(this, first, handler));
            panel.getChildren().add(forward);
            forward.setStyle(TimedCache.css(""));

            if (first) {
                forward.setTooltip(new Tooltip(LocalizerCore.localize((Object) "")));
            } else {
                forward.setTooltip(new Tooltip(TimedCache.css("")));
            }
        }
        return panel;
    }

    /**
     * Builds a BorderPane whose centre VBox holds the title bar above the footer box; the title
     * bar has the close cross on the right and the title label on the left.
     */
    public Pane buildContent(Stage window) {
        BorderPane layout;
        layout = new BorderPane();

        this.contentBox = new VBox();
        layout.setCenter(contentBox);

        BorderPane titleBar = new BorderPane();
        titleBar.setStyle(TimedCache.css(""));
        contentBox.getChildren().add(titleBar);

        this.footerBox = new VBox();
        footerBox.setStyle(LocalizerCore.localize((Object) ""));
        contentBox.getChildren().add(footerBox);

        contentBox.setStyle(TimedCache.css(""));

        // Dragging the title bar moves the window.
        ViewUtils.bindWindowDrag(window, titleBar, new FlagProperty2(true));

        StackPane closeButton = createIcon(25);
        closeButton.setOnMouseClicked(new CloseStageHandler(this, window));
        HBox buttons;

        (buttons = new HBox(5)).setStyle(LocalizerCore.localize((Object) ""));
        buttons.getChildren().add(closeButton);
        titleBar.setRight(buttons);

        this.buttonBar = new HBox(5);
        titleBar.setLeft(buttonBar);
        buttonBar.setStyle(TimedCache.css(""));

        Label titleLabel;

        (titleLabel = new Label()).setText(settings.getName2());
        titleLabel.setStyle(LocalizerCore.localize((Object) ""));
        buttonBar.getChildren().add(titleLabel);

        // The resizable flag sets both the stage and, further down, whether edge resize panes are
        // added, so the two stay in step.
        window.setResizable(this.resizable);
        window.setOnShowing(new StageCloseHandler(this, window));
        window.setOnHiding(new WindowCloseHandler2(this));

        // Any other context leaves the title bar centre empty; model is only created for these two
        // contexts, so each branch has a model to use.
        if (this.context == ItemContext.DUAL_LIST) {
            titleBar.setCenter(createButtons(this.model));
        } else if (this.context == ItemContext.TREE) {
            titleBar.setCenter(createToolbar(this.model));
        }

        if (this.resizable) {
            // The right and bottom edges become drag handles only for resizable windows.
            layout.setRight(new ResizableBorderPane(window, Anchor.RIGHT, 500, 1600, false));
            layout.setBottom(new ResizableBorderPane(window, Anchor.BOTTOM, 200, 1600, false));
        }
        return layout;
    }

    /**
     * Returns a label showing a small triangle: with arrowSize 8 the points are (0,0), (4,7) and
     * (8,0), where 8/2 uses integer division.
     */
    public Label createArrow(Node owner, Side c) {
        int arrowSize = 8;
        Polygon arrow;
        arrow = new Polygon(
                0.0, 0.0,
                arrowSize / 2, arrowSize - 1,
                arrowSize, 0.0
        );

        final Label btn;

        (btn = new Label(TimedCache.css(""))).textProperty().bind(titleProperty);
        btn.setGraphic(arrow);
        btn.setStyle(LocalizerCore.localize((Object) ""));
        btn.getStyleClass().addAll(TimedCache.css(""));
        arrow.getStyleClass().add(LocalizerCore.localize((Object) ""));
        contextMenu.getStyleClass().addAll(TimedCache.css(""));

        // A click is handed to the context menu handler with the owner node, the label and the
        // side, which createButtons and createToolbar pass as BOTTOM.
        btn.setOnMouseClicked(new ContextMenuHandler4(this, owner, btn, c));
        return btn;
    }

    public SharedProperty titleProperty = new SharedProperty(LocalizerCore.localize((Object) ""));
    public ContextMenu contextMenu = new ContextMenu();

    /**
     * Draws a cross from two lines inset 10 from each edge; at size 25 each line spans 10 to 15,
     * and a size of 20 or less leaves the lines empty or reversed.
     */
    public StackPane createIcon(int sizeA) {
        StackPane crossIcon = new StackPane();

        int size = sizeA;
        crossIcon.setPrefSize(size, size);
        Line diagonal1, diagonal2;
        int inset = 10;

        diagonal1 = new Line(inset, inset, size - inset, size - inset);
        diagonal2 = new Line(size - inset, inset, inset, size - inset);

        diagonal1.getStyleClass().add(LocalizerCore.localize((Object) ""));
        diagonal2.getStyleClass().add(TimedCache.css(""));
        crossIcon.getStyleClass().addAll(LocalizerCore.localize((Object) ""), TimedCache.css(""));
        crossIcon.getChildren().addAll(diagonal1, diagonal2);

        return crossIcon;
    }

    public TabViewBase model;

    /**
     * model stays null for any context other than DUAL_LIST or TREE.
     */
    public ToolWindowBase(ru.es.SelrorixStudio.MainWindow app, DeviceModel data, boolean resizable, ItemContext context, XmlSerializable2 item) {
        this.app = app;
        this.item = item;
        this.settings = data;
        this.resizable = resizable;
        this.context = context;

        if (context == ItemContext.DUAL_LIST) {
            model = new DualListPane(this);
        } else if (context == ItemContext.TREE) {
            model = new TreeSelectionPane(this);
        }
    }

    /**
     * Finds the index of the expanded tab in model.tabs and asks that tab's selection model
     * whether an item is selected.
     */
    public boolean hasSelection() {
        TreeEntry selectedTab = (TreeEntry) model.tabModel.expanded.get();
        int index = ArrayUtil.indexOf(model.tabs, selectedTab);
        javafx.scene.control.SelectionModel view = model.getSelectionModel(index);
        if (view.getSelectedItem() != null) {
            return true;
        }
        return false;
    }

    /**
     * Do nothing here; subclasses may override to react when the window hides or shows.
     */
    public void onClosed() {
    }

    public void onShown() {
    }

    public abstract void load(File directory);

    /**
     * settingsOf, getDevice and getModel are static accessors that all return the same private
     * settings.
     */
    public static DeviceModel settingsOf(ToolWindowBase instance) {
        return instance.settings;
    }

    public static DeviceModel getDevice(ToolWindowBase instance) {
        return settingsOf(instance);
    }

    public static DeviceModel getModel(ToolWindowBase instance) {
        return settingsOf(instance);
    }
}
