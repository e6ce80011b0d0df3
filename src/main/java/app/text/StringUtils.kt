package app.text

/** Text helpers of the queries. */
object StringUtils {
    /** The text with every occurrence of target replaced, such as "team meet" to "team%meet". */
    @JvmStatic
    fun replaceAllWith(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
