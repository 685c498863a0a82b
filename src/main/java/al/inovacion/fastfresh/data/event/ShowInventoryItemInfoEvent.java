/*
 * Carries one CustomInventoryItem from the models.app package, unlike most payloads here, which
 * come from models.api. It is stored as passed and returned by its getter without copying.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.app.CustomInventoryItem;

public class ShowInventoryItemInfoEvent {

    private CustomInventoryItem customInventoryItem;

    public ShowInventoryItemInfoEvent(CustomInventoryItem customInventoryItem) {
        this.customInventoryItem = customInventoryItem;
    }

    public CustomInventoryItem getCustomInventoryItem() {
        return customInventoryItem;
    }
}
