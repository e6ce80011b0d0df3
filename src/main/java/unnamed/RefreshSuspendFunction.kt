/*
 * Both functions run an update inside withConnection by wrapping it in a DeferredInvokeCoroutine,
 * whose last argument selects variant 0 or 1.
 */
package unnamed

suspend fun DatabaseHandle.refreshVariantZero(
    force: Boolean,
    sync: Boolean,
    update: NextValueFunction
): Any? {
    // The force flag only survives when the handle is incompatible or not open; an open,
    // compatible handle always passes false.
    val value = (!isCompatible() || !isOpen()) && force
    return withConnection(sync, DeferredInvokeCoroutine(value, sync, this@refreshVariantZero, null, update, 0))
}

suspend fun DatabaseHandle.refreshVariantOne(
    sync: Boolean,
    force: Boolean,
    update: NextValueFunction
): Any? = withConnection(sync, DeferredInvokeCoroutine(force, sync, this@refreshVariantOne, null, update, 1))
