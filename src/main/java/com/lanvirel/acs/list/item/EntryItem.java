package com.lanvirel.acs.list.item;

/**
 * An ordinary entry in the list view: a title and a subtitle shown under it.
 */
public class EntryItem implements Item {

    public final String title;
    public final String subtitle;

    public EntryItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
