/*
 * Task that, when executed, adds listeners to a group's level property, to the page tree's
 * selection when a page tree exists, and to the layout host's height property.
 */
package com.selrorix.ui;

public final class ListenerTask extends RunnableTask
{
    public final TrackHeader header;
    public final ItemGroup group;
    public final TrackHeader host;

    public ListenerTask( TrackHeader header, ItemGroup group )
    {
        this.header = header;
        this.host = header;
        this.group = group;
    }

    @Override
    public void execute() throws Exception
    {
        this.group.levelProperty.addListener( new LevelListener( this, true ) );
        // With no page tree, no selection listener is added; running execute twice adds every
        // listener twice.
        if ( this.header.track.context.getPageTree() != null )
        {
            this.header.track.context.getPageTree().selected.addListener( new ProjectListener( this ) );
        }
        this.group.levelProperty.addListener( new IndexChangeListener( this ) );
        this.header.track.context.getLayoutHost().heightProperty.addListener( new HeaderWidthListener( this, true ) );
    }
}
