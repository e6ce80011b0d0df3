/*
 * Surroundings subclass that keeps Location as a class-wide default type, while the type field it
 * inherits still starts as Unspecified.
 */
package com.sybemex.jiffy.data;

public class SurroundingsLocation extends Surroundings {

	private static SurroundingsType defaultType = SurroundingsType.Location;
}
