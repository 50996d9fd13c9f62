/*
 * Lays out a chart with a horizontal scroll bar beneath it and, on the right, previous and next
 * buttons above a box for check toggles and action buttons. A top bar is added when the first
 * button is added. The scroll bar's max and value are bound both ways to the chart's zoom and
 * offset, so scrolling moves the chart and zoom changes resize the scroll range. The item list is
 * shared with the chart and with a selection model built on this panel.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;

import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class ScrollablePanel extends BorderPane {
	public Painter controller;
	public ChartPane chart;
	public ScrollBar scrollBar;
	public DeviceInfo model;
	public ValueSetter settings;
	/**
	 * leftBar and rightBar start as boxes that are not attached to anything. initTopBar replaces
	 * both, so children added to them before the first addButton call are not shown.
	 */
	public HBox leftBar = new HBox(5);
	public BorderPane topBar;
	public HBox rightBar = new HBox(5);
	public VBox bottomBox;
	public List items = new LinkedList();
	public String title = "";
	public SingleSelectionModel selectionModel = new ItemSelectionModel(this);

	public ScrollablePanel(ValueSetter settings, DeviceInfo model) {
		super();
		setPrefSize(600, 300);
		this.model = model;
		this.settings = settings;

		BorderPane mainPane = new BorderPane();
		setCenter(mainPane);

		chart = new ChartPane(this);
		chart.setStyle(ObservableWatcher.decode(""));
		mainPane.setCenter(chart);
		scrollBar = new ScrollBar();
		mainPane.setBottom(scrollBar);
		scrollBar.setOrientation(Orientation.HORIZONTAL);
		scrollBar.maxProperty().bindBidirectional(chart.zoom);
		scrollBar.valueProperty().bindBidirectional(chart.offset);
		BorderPane barPane = new BorderPane();
		barPane.setStyle(UndoHistory.decode(""));
		setRight(barPane);
		VBox navButtons = new VBox(5);

		barPane.setTop(navButtons);
		navButtons.getChildren().add(new StyledButton(IconSource.previousIcon, 12, Color.WHITE, new PreviousSelectHandler(this)));
		navButtons.getChildren().add(new StyledButton(IconSource.nextIcon, 12, Color.WHITE, new SelectNextHandler(this)));
		bottomBox = new VBox(5);
		barPane.setBottom(bottomBox);
	}

	/**
	 * Replacing the items also clears the selection, so no selection from the old list carries
	 * over.
	 */
	public void setItems(List newItems) {
		this.items = newItems;
		chart.setItems(newItems);
		selectionModel.clearSelection();
	}

	public void addCheckToggle(SharedProperty property) {
		final CheckToggleButton cgb = new CheckToggleButton(IconSource.checkIcon, 12, Color.WHITE, property);
		bottomBox.getChildren().add(cgb);
	}

	public void addAction(final RunnableTask action) {
		final StyledButton mb = new StyledButton(IconSource.actionIcon, 12, Color.WHITE, UndoHistory.decode(""), new PaneMouseHandler(this, action));
		bottomBox.getChildren().add(mb);
	}
	private void initTopBar() {
		topBar = new BorderPane();
		leftBar = new HBox(5);
		leftBar.setStyle(UndoHistory.decode(""));
		rightBar = new HBox(5);
		topBar.setLeft(leftBar);
		topBar.setRight(rightBar);
		topBar.setStyle(ObservableWatcher.decode(""));
		setTop(topBar);
	}

	public void addButton(String key, RunnableTask handler) {
		// The top bar is built lazily, on the first button.
		if (topBar == null) initTopBar();
		StyledButton button = new StyledButton(key, handler);
		leftBar.getChildren().add(button);
	}

	public List getItems() {
		return items;
	}
}
