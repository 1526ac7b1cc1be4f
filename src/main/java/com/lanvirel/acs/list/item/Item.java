package com.lanvirel.acs.list.item;

/**
 * Interface defining an item to display in the list view.
 *
 */
public interface Item {
    /**
     * True marks the item as a section; false marks an ordinary entry of the list view.
     */
    public boolean isSection();
}
