package app.work;

/**
 * Values kept between parses of one import; the settings hold the current one.
 */
public class DataCache {
}
