package ink.aizs.apps.gqhl.db.kt.log

import ink.aizs.apps.gqhl.db.bean.BasePage
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem

/**
 * The reply of inventoryEntry: one page of stock rows in data.list.
 */
data class InventoryKt(
    val code: Int,
    val data: BasePage<InventoryItem>,
    val message: String
)
