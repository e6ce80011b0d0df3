/*
 * A checked exception for purchases that carries no message or extra fields.
 */
package com.sybemex.jiffy.data.repositories;

public final class PurchaseException extends Exception {}
