/*
 * Marker interface with no methods; declares nothing for implementers to provide.
 */
package com.http;

public interface RequestListener {
}
