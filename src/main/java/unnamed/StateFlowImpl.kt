package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A mutable state flow: collectors get the current value and then every change, equal
 * consecutive values conflated. It hands on to kotlinx's MutableStateFlow, of which it was a copy.
 */
public class StateFlowImpl(initialState: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initialState)
