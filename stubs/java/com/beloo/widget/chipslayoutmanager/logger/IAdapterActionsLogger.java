// Stand-in for ChipsLayoutManager 0.3.x (com.beloo.widget.chipslayoutmanager.logger), which no
// registry serves. The app's EmptyAdapterActionsLogger implements it.
package com.beloo.widget.chipslayoutmanager.logger;

/** Told of the adapter's changes. */
public interface IAdapterActionsLogger {
    void onItemsAdded(int itemsCount, int positionStart);

    void onItemsRemoved(int itemsCount, int positionStart);

    void onItemsChanged();

    void onItemsUpdated(int itemsCount, int positionStart);

    void onItemsMoved(int fromPosition, int toPosition, int itemsCount);
}
