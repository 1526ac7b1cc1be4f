package com.lanvirel.acs.list.item;

/**
 * A section header in the list view, holding only its title.
 */
public class SectionItem implements Item {

    public final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
