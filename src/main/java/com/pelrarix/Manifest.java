/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.pelrarix;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.pelrarix.permission.C2D_MESSAGE";
	}
}
