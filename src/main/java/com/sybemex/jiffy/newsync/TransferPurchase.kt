/*
 * Purchase record serialized with Gson for sync; only sku and status are non-null.
 */
package com.sybemex.jiffy.newsync

import app.model3.PurchaseItem
import com.google.gson.annotations.SerializedName

data class TransferPurchase (
		@SerializedName("sku") val sku: String,
		@SerializedName("status") val status: String,
		@SerializedName("order_id") val orderId: String?,
		@SerializedName("purchase_time") val purchaseTime: Long?,
		@SerializedName("price") val price: String?,

		) {
	/**
	 * A purchase with no status is sent as "unset", and the other fields are copied unchanged.
	 */
	constructor(purchase: PurchaseItem) : this(
			purchase.sku,
			purchase.status?.name ?: "unset",
			purchase.orderId,
			purchase.purchaseTime,
			purchase.price
	)
}
