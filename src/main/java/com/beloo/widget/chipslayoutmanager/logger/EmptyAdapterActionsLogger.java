/*
 * Implements IAdapterActionsLogger with empty bodies, so every adapter callback for added,
 * removed, changed, updated or moved items is accepted and produces no log output.
 */
package com.beloo.widget.chipslayoutmanager.logger;

public class EmptyAdapterActionsLogger implements IAdapterActionsLogger {
    @Override
    public void onItemsAdded(int itemsCount, int positionStart) {
    }

    @Override
    public void onItemsRemoved(int itemsCount, int positionStart) {
    }

    @Override
    public void onItemsChanged() {
    }

    @Override
    public void onItemsUpdated(int itemsCount, int positionStart) {
    }

    @Override
    public void onItemsMoved(int fromPosition, int toPosition, int itemsCount) {
    }
}
