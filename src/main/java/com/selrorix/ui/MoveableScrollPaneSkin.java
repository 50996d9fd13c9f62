/*
 * Lays out the pane in each pass: decides which bars the policies want, gives the view what they
 * leave, sizes the content, clips the view and sets bar metrics. Scroll positions live in the
 * pane's hvalue and vvalue, which the bars edit two-way and which placeContent turns into a pixel
 * offset of the content. Dragging and wheel scrolling write those same values, so all three paths
 * meet there. Static accessors let helper classes read and set the layout state.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.geometry.Bounds;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.shape.Rectangle;

// Skin of the scroll pane: the content sits in a clipped view with a scroll bar on each side, and
// when the pane is pannable it can be moved by dragging it.
public final class MoveableScrollPaneSkin extends SkinBase<MoveableScrollPane> {
    /**
     * Its layout bounds are watched by contentListener until setContent replaces the node.
     */
    public Node content;
    public final ResizablePane viewRect;
    public final ResizableStackPane viewContent;
    public final Rectangle clip = new Rectangle();
    public final ScrollBar hsb = new ScrollBar();
    public final ScrollBar vsb = new ScrollBar();
    /**
     * These are the bars' own value properties, so they follow the pane's hvalue and vvalue.
     */
    public final DoubleProperty widthValue = hsb.valueProperty();
    public final DoubleProperty sizeProperty = vsb.valueProperty();
    /**
     * Bound to hvalue and vvalue in the constructor; placeContent reads the position from these.
     */
    public final SkinWidthProperty contentPosX = new SkinWidthProperty(this);
    public final OwnerSizeProperty contentPosY = new OwnerSizeProperty(this);
    public final InvalidationListener contentListener = new LayoutInvalidationListener(this);

    /**
     * True until computeContentSize runs, and true again after each setContent.
     */
    public boolean contentSizeInvalid = true;
    public double contentWidth;
    public double contentHeight;
    /**
     * These are -1 before the first layout, so no real size equals them.
     */
    public double lastContentWidth = -1.0;
    public double lastContentHeight = -1.0;
    public boolean hsbVisible;
    public boolean vsbVisible;
    public boolean dragging;
    /**
     * Scene position and scroll values captured on press; a drag measures from these.
     */
    public double pressX;
    public double pressY;
    public double pressH;
    public double pressV;

    public MoveableScrollPaneSkin(MoveableScrollPane pane) {
        super(pane);
        viewContent = new ResizableStackPane(this);
        viewRect = new ResizablePane(this);
        // The clip, sized in layoutChildren, hides content outside the view.
        viewRect.setClip(clip);
        viewRect.getChildren().add(viewContent);
        vsb.setOrientation(Orientation.VERTICAL);
        // The bars run from 0 to 1, the range clamp keeps the values in; placeContent scales that
        // by the scrollable range.
        hsb.setMin(0.0);
        hsb.setMax(1.0);
        vsb.setMin(0.0);
        vsb.setMax(1.0);
        getChildren().addAll(viewRect, hsb, vsb);

        setContent(pane.getContent());
        // Later content changes also go through setContent, so the bounds listener moves with the
        // node.
        pane.contentProperty().addListener((observable, oldValue, newValue) -> setContent(newValue));

        // Two-way: moving a bar sets the pane's value, and setting the value moves the bar.
        hsb.valueProperty().bindBidirectional(pane.hvalueProperty());
        vsb.valueProperty().bindBidirectional(pane.vvalueProperty());
        contentPosX.bind(pane.hvalueProperty());
        contentPosY.bind(pane.vvalueProperty());
        pane.hvalueProperty().addListener(observable -> placeContent());
        pane.vvalueProperty().addListener(observable -> placeContent());

        // A filter runs before the handlers of nodes inside the view, so the press is recorded
        // even when the content consumes it.
        viewRect.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            pressX = event.getSceneX();
            pressY = event.getSceneY();
            pressH = pane.getHvalue();
            pressV = pane.getVvalue();
        });
        // Pointer movement maps one to one onto content pixels: with content 1000 wide in a 400
        // view the range is 600, and dragging 60 left from hvalue 0.2 gives 0.2 + 60/600 = 0.3. A
        // range of 0 or less skips that axis, which also avoids dividing by zero.
        viewRect.addEventFilter(MouseEvent.MOUSE_DRAGGED, event -> {
            if (!pane.isPannable()) {
                return;
            }
            dragging = true;
            // These content sizes come from the last layout pass.
            double rangeX = contentWidth - viewRect.getWidth();
            double rangeY = contentHeight - viewRect.getHeight();
            if (rangeX > 0.0) {
                pane.setHvalue(clamp(pressH - (event.getSceneX() - pressX) / rangeX));
            }
            if (rangeY > 0.0) {
                pane.setVvalue(clamp(pressV - (event.getSceneY() - pressY) / rangeY));
            }
        });
        viewRect.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> dragging = false);
        // Vertical scrolling comes first; the horizontal delta is used only when no vertical move
        // happens. The event is consumed only when it moved something, so otherwise parents still
        // get it. A deltaY of 40 over a range of 800 lowers vvalue by 0.05, which is 40 pixels.
        viewRect.addEventHandler(ScrollEvent.SCROLL, event -> {
            double rangeY = contentHeight - viewRect.getHeight();
            double rangeX = contentWidth - viewRect.getWidth();
            if (rangeY > 0.0 && event.getDeltaY() != 0.0) {
                pane.setVvalue(clamp(pane.getVvalue() - event.getDeltaY() / rangeY));
                event.consume();
            } else if (rangeX > 0.0 && event.getDeltaX() != 0.0) {
                pane.setHvalue(clamp(pane.getHvalue() - event.getDeltaX() / rangeX));
                event.consume();
            }
        });
    }

    public void setContent(Node node) {
        // The old node's listener goes first, so that node no longer triggers layout.
        if (content != null) {
            content.layoutBoundsProperty().removeListener(contentListener);
        }
        content = node;
        if (node == null) {
            viewContent.getChildren().clear();
        } else {
            viewContent.getChildren().setAll(node);
            node.layoutBoundsProperty().addListener(contentListener);
        }
        // Marks the size stale and asks for a layout pass, where computeContentSize runs.
        contentSizeInvalid = true;
        getSkinnable().requestLayout();
    }

    public static double clamp(double value) {
        return Math.max(0.0, Math.min(1.0, value));
    }

    // Whether a bar is wanted for the present content and viewport, by the pane's policy.
    public boolean needsVerticalBar() {
        ScrollBarPolicy policy = getSkinnable().getVbarPolicy();
        // ALWAYS shows the bar even when the content fits; NEVER, fit-to-height or no content
        // hides it. Otherwise the bar is needed only when the content is taller than the whole
        // pane, not just the view: a pref height of 500 in a 400 pane gives true.
        if (policy == ScrollBarPolicy.ALWAYS) {
            return true;
        }
        if (policy == ScrollBarPolicy.NEVER || getSkinnable().isFitToHeight() || content == null) {
            return false;
        }
        return content.prefHeight(-1) > getSkinnable().getHeight();
    }

    public boolean needsHorizontalBar() {
        ScrollBarPolicy policy = getSkinnable().getHbarPolicy();
        if (policy == ScrollBarPolicy.ALWAYS) {
            return true;
        }
        if (policy == ScrollBarPolicy.NEVER || getSkinnable().isFitToWidth() || content == null) {
            return false;
        }
        return content.prefWidth(-1) > getSkinnable().getWidth();
    }

    // The size the content takes in a view of the given size.
    public void computeContentSize(double viewWidth, double viewHeight) {
        if (content == null) {
            contentWidth = 0.0;
            contentHeight = 0.0;
        } else {
            // Width comes first because the height is asked for at that width, so wrapping content
            // can grow taller when narrow. A 300 by 200 view with a pref width of 250 gives a
            // width of 300, and if prefHeight(300) is 500, a height of 500; neither is ever
            // smaller than the view.
            contentWidth = getSkinnable().isFitToWidth() ? viewWidth : Math.max(viewWidth, content.prefWidth(-1));
            contentHeight = getSkinnable().isFitToHeight() ? viewHeight : Math.max(viewHeight, content.prefHeight(contentWidth));
        }
        contentSizeInvalid = false;
    }

    public void updateVerticalScrollBar() {
        double view = viewRect.getHeight();
        // The visible amount is the fraction in view: 200 of 500 gives 0.4. A unit step moves 10
        // pixels and a block one view, so 10/300 and 200/300; when the content fits, the fixed 0.1
        // and 1.0 apply.
        vsb.setVisibleAmount(contentHeight > 0.0 ? Math.min(1.0, view / contentHeight) : 1.0);
        vsb.setUnitIncrement(contentHeight > view ? 10.0 / (contentHeight - view) : 0.1);
        vsb.setBlockIncrement(contentHeight > view ? view / (contentHeight - view) : 1.0);
        placeContent();
    }

    public void updateHorizontalScrollBar() {
        double view = viewRect.getWidth();
        hsb.setVisibleAmount(contentWidth > 0.0 ? Math.min(1.0, view / contentWidth) : 1.0);
        hsb.setUnitIncrement(contentWidth > view ? 10.0 / (contentWidth - view) : 0.1);
        hsb.setBlockIncrement(contentWidth > view ? view / (contentWidth - view) : 1.0);
        placeContent();
    }

    // Moves the content so that the part the values point at is in view.
    public void placeContent() {
        // With a value of 0.5 and a range of 300, the content sits at -150, rounded to whole
        // pixels; a range of 0 keeps it at 0.
        double rangeX = Math.max(0.0, contentWidth - viewRect.getWidth());
        double rangeY = Math.max(0.0, contentHeight - viewRect.getHeight());
        viewContent.setLayoutX(-Math.round(contentPosX.get() * rangeX));
        viewContent.setLayoutY(-Math.round(contentPosY.get() * rangeY));
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Bar visibility is settled first, since the view gets the room the bars leave.
        vsbVisible = needsVerticalBar();
        hsbVisible = needsHorizontalBar();
        double barWidth = vsbVisible ? vsb.prefWidth(-1) : 0.0;
        double barHeight = hsbVisible ? hsb.prefHeight(-1) : 0.0;
        // Clamped at 0, so a pane smaller than a bar gets no negative size.
        double viewWidth = Math.max(0.0, w - barWidth);
        double viewHeight = Math.max(0.0, h - barHeight);

        computeContentSize(viewWidth, viewHeight);
        viewRect.resizeRelocate(x, y, viewWidth, viewHeight);
        clip.setWidth(viewWidth);
        clip.setHeight(viewHeight);

        vsb.setVisible(vsbVisible);
        hsb.setVisible(hsbVisible);
        // The vertical bar runs down the right of the view and the horizontal one along its
        // bottom; neither covers the corner where both are shown.
        if (vsbVisible) {
            vsb.resizeRelocate(x + viewWidth, y, barWidth, viewHeight);
        }
        if (hsbVisible) {
            hsb.resizeRelocate(x, y + viewHeight, viewWidth, barHeight);
        }
        // Bar metrics use the view size set just above.
        updateVerticalScrollBar();
        updateHorizontalScrollBar();
        // Kept for lastWidth and lastHeight.
        lastContentWidth = contentWidth;
        lastContentHeight = contentHeight;
    }

    /**
     * isContentSizeChanging and needsUpdate return the same flag.
     */
    public static boolean isContentSizeChanging(MoveableScrollPaneSkin skin) {
        return skin.contentSizeInvalid;
    }

    public static Node getContent(MoveableScrollPaneSkin skin) {
        return skin.content;
    }

    /**
     * Recomputed from the policy now, unlike getVerticalBarWasVisible, which gives the result of
     * the last layout.
     */
    public static boolean getVerticalBarVisible(MoveableScrollPaneSkin skin) {
        return skin.needsVerticalBar();
    }

    public static boolean getVerticalBarWasVisible(MoveableScrollPaneSkin skin) {
        return skin.vsbVisible;
    }

    public static boolean getHorizontalBarVisible(MoveableScrollPaneSkin skin) {
        return skin.needsHorizontalBar();
    }

    public static boolean getHorizontalBarWasVisible(MoveableScrollPaneSkin skin) {
        return skin.hsbVisible;
    }

    public static double getContentWidth(MoveableScrollPaneSkin skin) {
        return skin.contentWidth;
    }

    public static double getContentHeight(MoveableScrollPaneSkin skin) {
        return skin.contentHeight;
    }

    public static boolean isDragging(MoveableScrollPaneSkin skin) {
        return skin.dragging;
    }

    public static void updateVerticalBar(MoveableScrollPaneSkin skin) {
        skin.updateVerticalScrollBar();
    }

    public static void updateHorizontalBar(MoveableScrollPaneSkin skin) {
        skin.updateHorizontalScrollBar();
    }

    public static boolean needsUpdate(MoveableScrollPaneSkin skin) {
        return skin.contentSizeInvalid;
    }

    /**
     * Recomputes the content size and clears the flag without laying out the children.
     */
    public static void updateSize(MoveableScrollPaneSkin skin, double width, double height) {
        skin.computeContentSize(width, height);
    }

    public static double targetWidth(MoveableScrollPaneSkin skin) {
        return skin.contentWidth;
    }

    public static double targetHeight(MoveableScrollPaneSkin skin) {
        return skin.contentHeight;
    }

    public static double lastWidth(MoveableScrollPaneSkin skin) {
        return skin.lastContentWidth;
    }

    public static double currentWidth(MoveableScrollPaneSkin skin) {
        return skin.contentWidth;
    }

    public static double lastHeight(MoveableScrollPaneSkin skin) {
        return skin.lastContentHeight;
    }

    public static double currentHeight(MoveableScrollPaneSkin skin) {
        return skin.contentHeight;
    }

    public static void setDirty(MoveableScrollPaneSkin skin, boolean dirty) {
        skin.contentSizeInvalid = dirty;
    }

    public static ResizableStackPane getResizer(MoveableScrollPaneSkin skin) {
        return skin.viewContent;
    }

    /**
     * These return the bound positions, that is, the pane's hvalue and vvalue.
     */
    public static double computeWidth(MoveableScrollPaneSkin skin) {
        return skin.contentPosX.get();
    }

    public static double computeSize(MoveableScrollPaneSkin skin) {
        return skin.contentPosY.get();
    }
}
