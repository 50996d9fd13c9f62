package ru.dalravik;

public enum ChannelMode {
    NORMAL,
    SPLIT
}
