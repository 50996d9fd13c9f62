/*
 * Describes a plugin device, read from a file path or from an XML element, and creates its module
 * by reflection. build calls moduleClass's (DeviceModel, Playback) constructor, and any failure
 * prints the trace and returns a fallback module with this entry's style. getUnit reports the
 * stored path.
 */
package com.selrorix.ui;

import java.io.File;
import java.lang.reflect.Constructor;

import org.jdom2.Element;

public final class FileTypeEntry extends DeviceModel
{
    /**
     * Must be set before build runs. While it is null, getConstructor throws and build returns the
     * fallback.
     */
    public static Class moduleClass;
    public ru.telledor.binding.ParameterProperty path = new ru.telledor.binding.ParameterProperty(this, "", ModuleText.decode(""));
    
    /**
     * A file name shorter than four characters makes the substring call throw.
     */
    public FileTypeEntry(ClipKind kind, String fileName)
    {
        // the display name is the file name without its four-character extension
        super(kind, new File(fileName).getName().substring(
            0,
            new File(fileName).getName().length() - 4),
            new File(fileName).getName()
        );
        this.path.set(fileName);
    }

    @Override
    public final DeviceCategory getCategory()
    {
        return DeviceCategory.PLUGIN;
    }
    
    @Override public ViewableModule build(Playback node)
    {
        try
        {
            Constructor constructor =
                moduleClass.getConstructor(new Class[] {DeviceModel.class, Playback.class});
            ((AudioTrack) node).app.stats.moduleCount++;
            return (ViewableModule) constructor.newInstance(this, node);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return ZeroToken.createFallback(node, BooleanBufferCache.decode(""), getStyle());
        }
    }
    
    public FileTypeEntry(Element element)
    {
        super(element, DeviceCategory.PLUGIN);
    }
    
    @Override
    public String getUnit()
    {
        return (String) path.get();
    }
}
