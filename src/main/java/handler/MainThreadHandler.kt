package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {
        /**
         * Any failure while building the handler leaves this null instead of failing class
         * initialization.
         */
        private val mainThreadHandler = runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Creates an asynchronous Handler for [looper]: through Handler.createAsync on API 28 and
         * above, else through the hidden constructor that takes the async flag, falling back to a
         * plain Handler when that constructor is missing.
         */
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Only NoSuchMethodException from the older constructor path falls back; every other
         * reflection failure reaches the caller.
         */
        fun createMainHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val method = Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)

                // The receiver is null because createAsync is static.
                val result = method.invoke(null, looper)

                result as Handler
            } else {
                // Hidden constructor that takes the async flag
                try {
                    // Arguments are the looper, no callback, and the async flag set to true.
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(
                        looper,
                        null,
                        true
                    )
                } catch (e: NoSuchMethodException) {
                    // OK, try a simple constructor
                    return Handler(looper)
                }

            }
        }
    }
}
