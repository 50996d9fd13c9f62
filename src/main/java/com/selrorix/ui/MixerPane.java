package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

/**
 * Mixer pane that bundles channel-related controls and assets.
 */
public final class MixerPane extends Pane {
    /**
     * Adds a standard pane with default mode.
     *
     * @param viewport Viewport node.
     * @param title    Pane title.
     * @param x        X coordinate.
     * @param y        Y coordinate.
     * @param size     Pane size.
     * @return Created pane.
     */
    private Pane addPane(final Viewport viewport, final String title, final double x, final double y, final PaneSize size) {
        return addPane(viewport, title, x, y, size, PaneMode.DEFAULT);
    }

    /**
     * Adds icon images used by the mixer.
     */
    private void addIcons() {
        final ImageView bg = UiHelpers.loadImageView(getClass(), CollectionUtils.decode(""));
        bg.setMouseTransparent(true);
        bg.relocate(41, 29);

        final ImageView symbol = UiHelpers.loadImageView(getClass(), PanelController2.decode(""));
        symbol.setMouseTransparent(true);
        symbol.setOpacity(0.35d);

        getChildren().addAll(symbol, bg);
    }

    /**
     * Adds a pane with the provided mode.
     *
     * @param viewport Viewport node.
     * @param title    Pane title.
     * @param x        X coordinate.
     * @param y        Y coordinate.
     * @param size     Pane size.
     * @param mode     Pane mode.
     * @return Created pane.
     */
    private Pane addPane(final Viewport viewport, final String title, final double x, final double y, final PaneSize size, final PaneMode mode) {
        final NumericValueLabel binding = new NumericValueLabel(viewport, mode);
        final Pane pane = LabeledBoxFactory.wrapWithLabel(binding, title, size);
        pane.relocate(x, y);
        getChildren().add(pane);
        return pane;
    }

    /**
     * Binds two panes visibility to a filter-based property.
     *
     * @param mixer  Mixer model.
     * @param title  Pane title.
     * @param x      X coordinate.
     * @param y      Y coordinate.
     */
    private void bindPanes(final SettingsModel2 mixer, final String title, final int x, final int y) {
        final Pane disabledPane = addPane(mixer.gainProperty, title, x, y, PaneSize.WIDE);
        final Pane filteredPane = addPane(mixer.modeSelector, title, x, y, PaneSize.WIDE);
        final ObservableBinding disabled = new ObservableBinding(() -> mixer.filterSelector.getProperty().getValue() == 0f,
                new Observable[]{mixer.filterSelector.getProperty()});
        final FlagProperty2 filtered = FlagProperty2.allOf(disabled);
        disabledPane.visibleProperty().bind(disabled);
        disabledPane.managedProperty().bind(disabled);
        filteredPane.visibleProperty().bind(filtered);
        filteredPane.managedProperty().bind(filtered);
    }

    /**
     * Adds a panel bound to a channel.
     *
     * @param panel Panel model.
     * @param title Panel title.
     * @param x     X coordinate.
     * @param y     Y coordinate.
     */
    private void addPanel(final PanelModel panel, final String title, final double x, final double y) {
        final Pane pane = LabeledBoxFactory.wrapWithLabel(new ModelChoiceBox(panel), title, PaneSize.COMPACT);
        pane.relocate(x, y);
        getChildren().add(pane);
    }

    /**
     * Creates a mixer pane bound to channel settings.
     *
     * @param mixer Mixer model.
     */
    public MixerPane(final SettingsModel2 mixer) {
        this.sceneProperty().addListener(new StylesheetLoader(this));
        UiHelpers.setFixedSize(this, 600f, 300f);
        getChildren().add(UiHelpers.loadImageView(getClass(), CollectionUtils.decode("")));
        addPane(mixer.pitchProperty, PanelController2.decode(""), 267f, 28f, PaneSize.COMPACT);
        addPane(mixer.volumeProperty, CollectionUtils.decode(""), 456f, 28f, PaneSize.COMPACT);
        addPane(mixer.resonanceProperty, PanelController2.decode(""), 37f, 180f, PaneSize.WIDE);
        addPane(mixer.bendProperty, CollectionUtils.decode(""), 137f, 180f, PaneSize.WIDE);
        addPane(mixer.cutoffProperty, PanelController2.decode(""), 399f, 180f, PaneSize.WIDE);
        addPane(mixer.delayProperty, CollectionUtils.decode(""), 503f, 180f, PaneSize.WIDE);
        addPane(mixer.reverbProperty, PanelController2.decode(""), 90f, 122f, PaneSize.COMPACT, PaneMode.TOGGLE);
        addToggle(mixer.filterSelector, CollectionUtils.decode(""), 265f, 135f);
        addPanel(mixer.bitDepthSelector, PanelController2.decode(""), 400f, 132f);
        bindPanes(mixer, CollectionUtils.decode(""), 269, 180);
        addIcons();
    }

    /**
     * Adds a toggle row.
     *
     * @param viewport Settings node.
     * @param title    Row title.
     * @param x        X coordinate.
     * @param y        Y coordinate.
     */
    private void addToggle(final Viewport viewport, final String title, final double x, final double y) {
        final ToggleRow row = new ToggleRow(viewport, title);
        row.relocate(x, y);
        getChildren().add(row);
    }
}
