/*
 * Collects track controllers in the order they are attached, in a public list that other code
 * reads directly.
 */
package app;

import java.util.ArrayList;
import java.util.List;

import com.selrorix.ui.TrackController;

public final class ControllerRegistry {
    public final List<TrackController> controllers = new ArrayList<>();

    public void attach(TrackController controller) {
        controllers.add(controller);
    }
}
