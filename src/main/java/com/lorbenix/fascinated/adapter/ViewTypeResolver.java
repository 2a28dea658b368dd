package com.lorbenix.fascinated.adapter;

/**
 * Maps an item to a view type. It is called with the adapter position and the item at that
 * position.
 */
public interface ViewTypeResolver<T> {
    /**
     * Resolve the view type of an Item based on the position and data of the item.
     * @param position 	the position of the item
     * @param item	the data of the item
     * @return the view type of the item
     */
    int resolveViewType(int position, T item);
}
