/*
 * Three route kinds: endpoint, feature and other.
 */
package unnamed;

public enum RouteType {
    ENDPOINT,
    FEATURE,
    OTHER;
}
