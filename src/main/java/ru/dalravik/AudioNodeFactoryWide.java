/*
 * Device model whose build creates an InvertNode for the given playback. It lets the shared
 * AudioSourceRegistry bind the node and supplies it the node's createPane method.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ViewableModule;

final class AudioNodeFactoryWide extends DeviceModel {

    final AudioSourceRegistry source;

    AudioNodeFactoryWide(AudioSourceRegistry source, ClipKind kind, String name, String description) {
        super(kind, name, description);
        this.source = source;
    }

    @Override
    public ViewableModule build(com.selrorix.ui.Playback playback) {
        InvertNode node = new InvertNode(this, playback);
        // bind receives the node and a reference to its createPane method. Its result is installed
        // as the node's parameter before the node is returned.
        node.setParameter(source.bind(node, node::createPane));
        return node;
    }

}
