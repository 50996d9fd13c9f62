/*
 * Final ViewableModule adding no behavior; its constructor just forwards model and playback.
 */
package com.selrorix.ui;

public final class BasicProcessor extends ViewableModule
{


    public BasicProcessor(final DeviceModel channelItem, final Playback session)
    {
        super(channelItem, session);
    }




}
