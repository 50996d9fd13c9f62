/*
 * Keeps NodeHost items in a user-defined order. Each item's integer position is held in the
 * property returned by getStyle, and getOrder2 groups the items. accept and discard find an item's
 * nearest neighbour in the same group, after it or before it, and call reorder. reorder rewrites
 * positions and then notifies onChange, changeCallbacks and the invalidation listeners, in that
 * order. The other methods wire JavaFX drag handlers and a drop-indicator line to the shared
 * dropIndex, selection and flag properties.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.scene.Node;
import javafx.scene.input.GestureEvent;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Line;

import ru.telledor.binding.ColorPalette;

public final class OrderedItemList implements SampleTransform {
    public List items;
    public RunnableTask onChange;
    public NodeHost lastItem;
    public List changeCallbacks = new ArrayList<>();
    /**
     * Holds a Double from the start. setupDropTarget replaces the whole property object, so
     * listeners added to the earlier object stay on that object.
     */
    public SharedProperty dropIndex;
    public SharedProperty selection;
    public FlagProperty2 activeFlag;
    public FlagProperty2 visibleFlag;
    public boolean horizontal = true;
    public boolean fixedOrder;
    public List listeners = new ArrayList<>();

    public OrderedItemList(List items, boolean fixedOrder, RunnableTask onChange_H) {
        dropIndex = new SharedProperty((double) 9999);
        selection = new SharedProperty(null);
        activeFlag = new FlagProperty2(true);
        visibleFlag = new FlagProperty2(false);
        this.items = items;
        this.fixedOrder = fixedOrder;
        onChange = onChange_H;
    }


    /**
     * Sorts a copy with NodeHostCountComparator, so the caller's list keeps its order.
     */
    public static List sortedCopy(List items) {
        List ts = new ArrayList<>();
        ts.addAll(items);
        ts.sort(new NodeHostCountComparator());
        return ts;
    }

    /**
     * Returns exactly what sortedCopy returns; no items are filtered out.
     */
    public static List<SequencerTrack> visibleOf(List items) {
        return sortedCopy(items);
    }

    public List sortedItems() {
        return sortedCopy(items);
    }

    /**
     * target is the neighbour and result is the item being moved. With before set, the moved item
     * takes the neighbour's slot and the neighbour shifts up. Example: neighbour at 2 and moved
     * item at 3. Every position of 2 or more is incremented, so the neighbour becomes 3 and the
     * item becomes 4. The item is then set to 3 − 1 = 2. Without before, only positions above the
     * neighbour shift, and the item goes right after it.
     */
    public void reorder(boolean oversized, NodeHost target, NodeHost result) {
        boolean before = oversized;
        String id = RectUtil.text("");
        AppLog.logError(id);
        if (!fixedOrder) {
            if (before) {
                for (NodeHost le : (List<NodeHost>) items) {
                    if (((Integer) le.getStyle().get()).intValue() >= ((Integer) target.getStyle().get()).intValue()) {
                        le.getStyle().set(((Integer) le.getStyle().getValue()).intValue() + 1);
                    }
                }
                result.getStyle().set(((Integer) target.getStyle().get()).intValue() - 1);
            } else {
                for (NodeHost le2 : (List<NodeHost>) items) {
                    if (((Integer) le2.getStyle().get()).intValue() > ((Integer) target.getStyle().get()).intValue()) {
                        le2.getStyle().set(((Integer) le2.getStyle().getValue()).intValue() + 1);
                    }
                }
                result.getStyle().set(((Integer) target.getStyle().get()).intValue() + 1);
            }
        } else if (((Integer) result.getStyle().get()).intValue() > ((Integer) target.getStyle().get()).intValue()) {
            if (before) {
                result.getStyle().set(target.getStyle().get());
            } else {
                result.getStyle().set(((Integer) target.getStyle().get()).intValue() + 1);
            }
        } else if (before) {
            result.getStyle().set(((Integer) target.getStyle().get()).intValue() - 1);
        } else {
            result.getStyle().set(target.getStyle().get());
        }
        if (!fixedOrder) {
            String id2 = TextSource.text("");
            AppLog.logError(id2);
            // renumber all items consecutively; collapsible ones sort last
            Map<NodeHost, Integer> nodeOrderMap = new HashMap<>();
            // After shifting, positions can have gaps. Renumbering from zero in sorted order
            // turns, for example, 0, 2, 3, 5 into 0, 1, 2, 3.
            for (NodeHost le3 : (List<NodeHost>) items) {
                if (le3.isCollapsible()) {
                    nodeOrderMap.put(le3, Integer.valueOf(Integer.MAX_VALUE));
                } else {
                    nodeOrderMap.put(le3, (Integer) le3.getStyle().get());
                }
            }
            List<NodeHost> temporary = SortUtil.sortedKeysByIntValue(nodeOrderMap, true);
            int order = 0;
            for (NodeHost le4 : temporary) {
                le4.getStyle().set(order);
                order++;
            }
        }
        String id3 = RectUtil.text("");
        AppLog.logError(id3 + result.getStyle().get());
        if (onChange != null) {
            onChange.run();
        }
        for (RunnableTask r : (List<RunnableTask>) this.changeCallbacks) {
            r.run();
        }
        for (InvalidationListener fx : (List<InvalidationListener>) this.listeners) {
            fx.invalidated(null);
        }
    }

    @Override
    public void discard(NodeHost lr) {
        // Finds the previous item in the same group; this is null when lr is first in its group.
        NodeHost neighbor = normalize(lr);
        String id = TextSource.text("");
        AppLog.logError(id);
        if (neighbor != null) {
            reorder(true, neighbor, lr);
        }
    }

    @Override
    public NodeHost normalize(NodeHost lr) {
        NodeHost best = null;
        int bestOrder = -1;
        for (NodeHost le : (List<NodeHost>) items) {
            // The strict comparisons mean an item sharing lr's position is never picked as its
            // neighbour.
            if (le.getOrder2() == lr.getOrder2() && ((Integer) le.getStyle().get()).intValue() < ((Integer) lr.getStyle().get()).intValue() && ((Integer) le.getStyle().get()).intValue() > bestOrder) {
                bestOrder = ((Integer) le.getStyle().get()).intValue();
                best = le;
            }
        }
        return best;
    }

    @Override
    public void accept(NodeHost target) {
        // Finds the next item in the same group; this is null when the target is last, and then
        // nothing moves.
        NodeHost neighbor = convert(target);
        String id = RectUtil.text("");
        AppLog.logError(id);
        if (neighbor != null) {
            reorder(false, neighbor, target);
        }
    }

    /**
     * Returns −1 when no item has the given kind, so adding 1 gives 0 for an empty group.
     */
    public int maxOrderOfKind(int kind) {
        int best = -1;
        for (NodeHost le : (List<NodeHost>) items) {
            if (le.getOrder2() == kind && ((Integer) le.getStyle().get()).intValue() > best) {
                best = ((Integer) le.getStyle().get()).intValue();
            }
        }
        return best;
    }

    @Override
    public NodeHost convert(NodeHost target) {
        NodeHost best = null;
        int bestOrder = Integer.MAX_VALUE;
        for (NodeHost le : (List<NodeHost>) items) {
            // Mirrors normalize: it keeps the smallest position strictly greater than the target's
            // within the same group.
            if (le.getOrder2() == target.getOrder2() && ((Integer) le.getStyle().get()).intValue() > ((Integer) target.getStyle().get()).intValue() && ((Integer) le.getStyle().get()).intValue() < bestOrder) {
                bestOrder = ((Integer) le.getStyle().get()).intValue();
                best = le;
            }
        }
        return best;
    }

    public void setupDropTarget(Pane pane, SharedProperty dropIndex_H) {
        dropIndex = dropIndex_H;
        pane.addEventHandler(MouseDragEvent.MOUSE_DRAG_OVER, new DragTargetHandler(this, dropIndex_H));
    }

    public Line createIndicator(StackPane pane, LineStyle styleMode, boolean labelVisible) {
        Line line;
        // The line runs 1000 units along the list's axis: horizontal from (0,0) to (1000,0),
        // otherwise vertical.
        if (this.horizontal) {
            line = new Line(0.0d, 0.0d, 1000.0d, 0.0d);
        } else {
            line = new Line(0.0d, 0.0d, 0.0d, 1000.0d);
        }
        Line shape = line;
        // Unmanaged, so the StackPane does not lay it out or resize it; its position is left to
        // the updater.
        shape.setManaged(false);
        shape.setStrokeWidth(4.0d);
        if (styleMode == LineStyle.PRIMARY) {
            shape.setStroke(ColorPalette.grayFrame.deriveColor(1.0d, 1.0d, 0.7d, 1.0d));
        } else if (styleMode == LineStyle.SECONDARY) {
            shape.setStyle(TextSource.text(""));
        }
        pane.getChildren().add(shape);
        // Bound in both directions, so setting either visibleFlag or the line's visibility also
        // changes the other.
        shape.visibleProperty().bindBidirectional(this.visibleFlag);
        ConnectorLineUpdater connectorLineUpdater = new ConnectorLineUpdater(this, labelVisible, pane, shape);
        // Each call adds its own listeners to selection and activeFlag, so every indicator created
        // is updated separately.
        this.selection.addListener(new RunOnChangeListener3(this, connectorLineUpdater));
        this.activeFlag.addListener(new ActiveFlagListener(this, connectorLineUpdater));
        return shape;
    }

    public void wireDrag(StateAwareNode polyline, Node node, Region region) {
        node.addEventHandler(GestureEvent.ANY, new GestureFilter(this));
        node.setOnDragDetected(new DragSelectHandler(this, polyline, node));
        region.addEventHandler(MouseDragEvent.MOUSE_DRAG_OVER, new DragResizeHandler(this, region, polyline));
        region.addEventHandler(MouseEvent.MOUSE_RELEASED, new ReleaseHandler2(this));
    }

    public static ObjectPropertyBase2 indexProperty(List lrs, NodeHost localization) {
        return new ListIndexProperty(lrs, localization);
    }
}
