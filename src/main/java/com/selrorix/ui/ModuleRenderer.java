/*
 * Turns a ChildContainerNode into a Signal for a block of count samples. Each renderSignal variant
 * checks isReady: a ready node gets a fresh SampleBuffer from createBuffer, which may be reshaped
 * by a curve or a gain schedule and is then rendered with the same store, node list and time
 * context. A node that is not ready falls back to its current signal. The render, evaluate,
 * evaluateAt and createEnvelope methods only forward to the matching renderSignal, and the string
 * helpers either return their text or XOR-decode it.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class ModuleRenderer {
    /**
     * Renders the node as a signal, applying the provided curve if needed.
     */
    public static Signal renderSignal(
            final ChildContainerNode  node,
            final ArrayMap            streams,
            final ObjectStack         store,
            final Curve                curve,
            final int                  count,
            final ObservableArrayList  availableNodes,
            final ru.dalravik.TimeContext     ctx) {
        if (node.isReady()) {
            final SampleBuffer buf = node.createBuffer(streams, store, availableNodes, count, ctx);
            // Mapping has to come after createBuffer and before render, so the curve shapes all
            // count samples that render then emits.
            buf.map(curve, count);
            return buf.render(store, availableNodes, ctx);
        } else {
            // Without a buffer, only the first value of the node's signal goes through the curve,
            // and that single result is wrapped with the node list.
            return BufferPool.wrap(curve.apply(node.getSignal().get(0)), availableNodes);
        }
    }

    /**
     * Renders the node as a signal, applying the provided gain function if needed.
     */
    public static Signal renderSignal(
            final ChildContainerNode               node,
            final ArrayMap                  streams,
            final ObjectStack               store,
            final GainFunction               gain,
            final int                        count,
            final ObservableArrayList        availableNodes,
            final ru.dalravik.TimeContext                   ctx) {
        if (node.isReady()) {
            final SampleBuffer buf = node.createBuffer(streams, store, availableNodes, count, ctx);
            // Unlike the curve variant, the gain schedule also receives the time context.
            buf.scheduleGain(gain, count, ctx);
            return buf.render(store, availableNodes, ctx);
        } else {
            return BufferPool.wrap(gain.apply(node.getSignal().get(0), ctx), availableNodes);
        }
    }

    // Decodes a string by XOR-ing its characters with two alternating keys, starting from the end.
    public static String decode(final Object text) {
        int key1 = 4 << 3 ^ 2;
        final String base = (String) text;
        final int length = base.length();
        final char[] chars = new char[length];
        final int evenKey = 5 << 4 ^ 1;
        final int oddKey = 3 << 3 ^ 4;
        // Keys alternate by position counted from the end, so the last character always takes
        // oddKey. For a three-character input, indices 2 and 0 use oddKey and index 1 uses
        // evenKey. A null argument fails at length().
        for (int index = length - 1; index >= 0; index--) {
            chars[index] = (char) (base.charAt(index) ^ oddKey);
            // This decrement and the loop's own one together step two characters per pass; for odd
            // lengths, the break ends the loop once index 0 has been written.
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char) (base.charAt(index) ^ evenKey);
        }
        return new String(chars);
    }

    /**
     * Renders the node as a signal using its own buffer when positional.
     */
    public static Signal renderSignal(
            final ChildContainerNode  node,
            final ArrayMap            streams,
            final ObjectStack         store,
            final int                  count,
            final ObservableArrayList  availableNodes,
            final ru.dalravik.TimeContext     ctx) {
        if (node.isReady()) {
            final SampleBuffer buf = node.createBuffer(streams, store, availableNodes, count, ctx);
            return buf.render(store, availableNodes, ctx);
        } else {
            // The node's existing signal object is returned as is, with no curve or gain applied.
            return node.getSignal();
        }
    }

    /**
     * render and evaluate pass the same arguments to the plain variant, and render-with-curve and
     * evaluateAt pass them to the curve variant, so each pair gives identical results.
     */
    public static Signal render(final ChildContainerNode node, final ArrayMap streams, final ObjectStack store,
            final int count, final ObservableArrayList availableNodes, final ru.dalravik.TimeContext ctx) {
        return renderSignal(node, streams, store, count, availableNodes, ctx);
    }

    public static Signal render(final ChildContainerNode node, final ArrayMap streams, final ObjectStack store,
            final Curve curve, final int count, final ObservableArrayList availableNodes, final ru.dalravik.TimeContext ctx) {
        return renderSignal(node, streams, store, curve, count, availableNodes, ctx);
    }

    public static Signal evaluateAt(final ChildContainerNode node, final ArrayMap streams, final ObjectStack store,
            final Curve curve, final int count, final ObservableArrayList availableNodes, final ru.dalravik.TimeContext ctx) {
        return renderSignal(node, streams, store, curve, count, availableNodes, ctx);
    }

    public static Signal evaluate(final ChildContainerNode node, final ArrayMap streams, final ObjectStack store,
            final int count, final ObservableArrayList availableNodes, final ru.dalravik.TimeContext ctx) {
        return renderSignal(node, streams, store, count, availableNodes, ctx);
    }

    public static Signal createEnvelope(final ChildContainerNode node, final ArrayMap streams, final ObjectStack store,
            final GainFunction gain, final int count, final ObservableArrayList availableNodes,
            final ru.dalravik.TimeContext ctx) {
        return renderSignal(node, streams, store, gain, count, availableNodes, ctx);
    }

    /**
     * This helper and the next three return their argument unchanged, null included.
     */
    public static String translate(String s) {
        return s;
    }

    public static String colorText(String s) {
        return s;
    }

    public static String style(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
