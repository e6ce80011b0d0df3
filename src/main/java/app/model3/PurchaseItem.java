/*
 * Holds one purchase as an immutable value keyed by sku, which every construction path requires.
 * One constructor takes every field. The mask constructor forwards to it after blanking chosen
 * fields, and copy mixes fields of an existing item with replacement arguments under a mask.
 * Equality, hash and text form cover all ten fields.
 */
package app.model3;

import app.accounts.AccountType;

import com.sybemex.jiffy.mediate.PurchaseStatus;

import java.util.Objects;

public final class PurchaseItem {
  public final String sku;
  public final String originalJson;
  public final PurchaseStatus status;
  public final String orderId;
  public final String purchaseToken;
  public final AccountType type;
  public final String title;
  public final String description;
  public final Long purchaseTime;
  public final String price;

  // Each set bit in mask leaves that field null; originalJson is always null.
  public PurchaseItem(String sku, PurchaseStatus status, String orderId, String purchaseToken, AccountType type, String title, String description, Long purchaseTime, String price, int mask) {
    // Bit values follow field order, from 4 for status up to 512 for price. Bits 1 and 2 have no
    // effect, since sku is always kept and originalJson is always null. Example: mask 12 (4 plus
    // 8) drops status and orderId and keeps the rest.
    this(sku, null, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : orderId, (mask & 16) != 0 ? null : purchaseToken,
        (mask & 32) != 0 ? null : type, (mask & 64) != 0 ? null : title, (mask & 128) != 0 ? null : description,
        (mask & 256) != 0 ? null : purchaseTime, (mask & 512) != 0 ? null : price);
  }

  public PurchaseItem(String sku, String originalJson, PurchaseStatus status, String orderId, String purchaseToken, AccountType type, String title, String description, Long purchaseTime, String price) {
    // Every path ends here, so sku is never null in a built item and hashCode can read it without
    // a check.
    Objects.requireNonNull(sku, "sku");
    this.sku = sku;
    this.originalJson = originalJson;
    this.status = status;
    this.orderId = orderId;
    this.purchaseToken = purchaseToken;
    this.type = type;
    this.title = title;
    this.description = description;
    this.purchaseTime = purchaseTime;
    this.price = price;
  }

  // Each set bit in mask takes that field from the given item; the others use the arguments.
  public static PurchaseItem copy(PurchaseItem item, String originalJson, PurchaseStatus status, String orderId, String purchaseToken, AccountType type, String title, String description, Long purchaseTime, String price, int mask) {
    // sku has no argument, so bit 1 must be set or the check below throws NullPointerException.
    String sku = null;
    if ((mask & 1) != 0) {
      sku = item.sku;
    }

    // Bits run from 1 to 512 in field order. A set bit takes the item's field even when it is
    // null, and a clear bit keeps the argument. Example: mask 1 | 256 = 257 takes sku and
    // purchaseTime from the item and the other eight fields from the arguments.
    if ((mask & 2) != 0) {
      originalJson = item.originalJson;
    }

    if ((mask & 4) != 0) {
      status = item.status;
    }

    if ((mask & 8) != 0) {
      orderId = item.orderId;
    }

    if ((mask & 16) != 0) {
      purchaseToken = item.purchaseToken;
    }

    if ((mask & 32) != 0) {
      type = item.type;
    }

    if ((mask & 64) != 0) {
      title = item.title;
    }

    if ((mask & 128) != 0) {
      description = item.description;
    }

    if ((mask & 256) != 0) {
      purchaseTime = item.purchaseTime;
    }

    if ((mask & 512) != 0) {
      price = item.price;
    }

    Objects.requireNonNull(sku, "sku");
    return new PurchaseItem(sku, originalJson, status, orderId, purchaseToken, type, title, description, purchaseTime, price);
  }

  @Override
  public String toString() {
    return "PurchaseItem(sku=" + this.sku + ", originalJson=" + this.originalJson + ", status=" + this.status + ", orderId=" + this.orderId + ", purchaseToken=" + this.purchaseToken + ", type=" + this.type + ", title=" + this.title + ", description=" + this.description + ", purchaseTime=" + this.purchaseTime + ", price=" + this.price + ")";
  }

  @Override
  public int hashCode() {
    int result = this.sku.hashCode();
    result = result * 31 + (this.originalJson != null ? this.originalJson.hashCode() : 0);
    // status and type may be null here, and equals compares them by identity.
    result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
    result = result * 31 + (this.orderId != null ? this.orderId.hashCode() : 0);
    result = result * 31 + (this.purchaseToken != null ? this.purchaseToken.hashCode() : 0);
    result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
    result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
    result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
    result = result * 31 + (this.purchaseTime != null ? this.purchaseTime.hashCode() : 0);
    return result * 31 + (this.price != null ? this.price.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PurchaseItem) {
        PurchaseItem that = (PurchaseItem)other;
        // purchaseTime is a Long, so Objects.equals compares values, not boxes.
        if (Objects.equals(this.sku, that.sku) && Objects.equals(this.originalJson, that.originalJson) && this.status == that.status && Objects.equals(this.orderId, that.orderId) && Objects.equals(this.purchaseToken, that.purchaseToken) && this.type == that.type && Objects.equals(this.title, that.title) && Objects.equals(this.description, that.description) && Objects.equals(this.purchaseTime, that.purchaseTime) && Objects.equals(this.price, that.price)) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }
}
