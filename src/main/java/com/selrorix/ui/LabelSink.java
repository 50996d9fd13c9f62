package com.selrorix.ui;

/** Receives text labels such as title, name, summary and description. */
public interface LabelSink
{
    void setTitle(String title);
    void setHint(String hint);
    void setName(String name);
    void setPath(String path);
    void setSummary(String summary);
    void setDescription(String description);
}
