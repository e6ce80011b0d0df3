/*
 * Runs a suspending transform on one value, or on an array's first two entries, and passes the
 * result to j.
 */
package unnamed

suspend fun xl0.pipelineStage(
    value: Any?,
    transform: SuspendAction
) { j(transform(value)) }

suspend fun xl0.pipelinePair(
    values: Any,
    transform: PairTransform
) {
    val pair = values as Array<Any?>
    val result = transform(pair[0], pair[1])
    j(result)
}
